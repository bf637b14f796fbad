/*
 * Connects RetailDetailActivity's annotated view fields and its click handler to the views in the
 * activity's layout. The constructor looks up each view by id and writes it into the activity's
 * package-visible field. For five clickable views it also installs a debouncing listener that
 * forwards to the activity's single onClick, which must tell the views apart by id. References to
 * those five views are kept in this object, so unbind can detach the listeners after nulling every
 * field on the activity.
 */
package com.galvibex.effectsoftware.act.retail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.galvibex.effectsoftware.R;

public class RetailDetailActivity_ViewBinding implements Unbinder {
    private RetailDetailActivity target;

    /**
     * Held only so unbind can remove the listeners installed here; the activity's own fields do
     * not cover the four views that are bound for clicks alone.
     */
    private View ivVideoView;
    private View titleLeftView;
    private View titleAddView;
    private View shareView;
    private View reportView;

    /**
     * Convenience form that uses the window's decor view as the search root.
     */
    public RetailDetailActivity_ViewBinding(RetailDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RetailDetailActivity_ViewBinding(final RetailDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view has another
        // type; the quoted text names the field in that message.
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_rl_title, "field 'mRlTitle'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_tv_title, "field 'mTvTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_view_Pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_tool_bar, "field 'mToolbar'", Toolbar.class);
        target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_vp_banner, "field 'mVpBanner'", ViewPager.class);
        target.mTvHouseName = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_house_info_tv_name, "field 'mTvHouseName'", TextView.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_house_info_tv_area, "field 'mTvArea'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_house_info_tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvPriceUnit = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_house_info_tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_house_info_size_tv, "field 'mTvSize'", TextView.class);
        target.mTvForm = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_house_info_form_tv, "field 'mTvForm'", TextView.class);
        target.mTvApartment = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_house_info_apartment_tv, "field 'mTvApartment'", TextView.class);
        target.mTvOpenTime = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_house_info_open_tv, "field 'mTvOpenTime'", TextView.class);
        target.mLlFlagContainer = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_house_info_flag_ll_container, "field 'mLlFlagContainer'", LinearLayout.class);
        target.mTvVpIndicator = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_tv_indicator, "field 'mTvVpIndicator'", TextView.class);
        // view is reused for each click-bound lookup below, and each result is copied into its own
        // field before the next assignment overwrites it.
        View view;
        // The video icon is both a field and a click target, so it is found untyped first and then
        // cast, and the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.act_retail_detail_iv_video, "field 'mIvVpVideo' and method 'onClick'");
        target.mIvVpVideo = Utils.castView(view, R.id.act_retail_detail_iv_video, "field 'mIvVpVideo'", ImageView.class);
        ivVideoView = view;
        // DebouncingOnClickListener drops further clicks that arrive before its re-enable step
        // runs on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The loading overlay and the title placeholder are bound as plain View, with no type
        // check or cast.
        target.mLoadingView = Utils.findRequiredView(source, R.id.act_retail_detail_view_load, "field 'mLoadingView'");
        target.mTitleBar = Utils.findRequiredView(source, R.id.act_retail_detail_view_place, "field 'mTitleBar'");
        // Bound for its click only, so no activity field receives it; the same holds for the add,
        // share and report views below.
        view = Utils.findRequiredView(source, R.id.act_retail_detail_title_tv_left, "method 'onClick'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_retail_detail_title_tv_add, "method 'onClick'");
        titleAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_retail_detail_ll_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_retail_detail_ll_report, "method 'onClick'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RetailDetailActivity target = this.target;
        // A second unbind throws; nulling target right after the check sends every later call into
        // it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After clearing, any use of these fields fails with NullPointerException instead of
        // reaching a view from the old layout.
        target.mRlTitle = null;
        target.mTvTitle = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mAppBarLayout = null;
        target.mToolbar = null;
        target.mVpBanner = null;
        target.mTvHouseName = null;
        target.mTvArea = null;
        target.mTvPrice = null;
        target.mTvPriceUnit = null;
        target.mTvSize = null;
        target.mTvForm = null;
        target.mTvApartment = null;
        target.mTvOpenTime = null;
        target.mLlFlagContainer = null;
        target.mTvVpIndicator = null;
        target.mIvVpVideo = null;
        target.mLoadingView = null;
        target.mTitleBar = null;

        // Listeners are removed before the references are dropped; these fields are non-null only
        // once the constructor has completed.
        ivVideoView.setOnClickListener(null);
        ivVideoView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        titleAddView.setOnClickListener(null);
        titleAddView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        reportView.setOnClickListener(null);
        reportView = null;
    }
}
