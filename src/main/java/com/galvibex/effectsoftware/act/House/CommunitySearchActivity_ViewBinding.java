/*
 * Binds CommunitySearchActivity's views and click handling to its layout. The constructor looks up
 * each required view by id, casts it to the field's type and assigns it into the activity. It also
 * hooks five clickable views to the activity's single onClick through debouncing listeners. unbind
 * reverses this by nulling the activity's fields and detaching the listeners, and it may run only
 * once per binding.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommunitySearchActivity_ViewBinding implements Unbinder {

    /**
     * Activity that receives the bound views. unbind sets it to null, which is also how a second
     * unbind call is detected.
     */
    private CommunitySearchActivity target;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required-view lookups below fail.
     */
    public CommunitySearchActivity_ViewBinding(CommunitySearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommunitySearchActivity_ViewBinding(CommunitySearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is absent
        // or the view has another type, so the layout and the activity's fields must stay in step.
        target.mSearchHv = Utils.findRequiredViewAsType(source, R.id.customer_search_hv, "field 'mSearchHv'", TagFlowLayout.class);
        target.mCustomerSearchEt = Utils.findRequiredViewAsType(source, R.id.customer_search_et, "field 'mCustomerSearchEt'", EditText.class);
        // These two are taken as plain View with no cast, so any view type under these ids is
        // accepted.
        target.mSearchContainer = Utils.findRequiredView(source, R.id.customer_search_container, "field 'mSearchContainer'");
        target.mHouseSearchTitleRl = Utils.findRequiredView(source, R.id.house_search_title_rl, "field 'mHouseSearchTitleRl'");
        target.mRefreshRv = Utils.findRequiredViewAsType(source, R.id.refresh_rv, "field 'mRefreshRv'", RecyclerView.class);
        target.mRvNearCommunity = Utils.findRequiredViewAsType(source, R.id.act_community_search_rv_near_community_list, "field 'mRvNearCommunity'", RecyclerView.class);
        target.mCustomerHotWordLl = Utils.findRequiredViewAsType(source, R.id.customer_hot_word_ll, "field 'mCustomerHotWordLl'", LinearLayout.class);
        target.mllNearCommunity = Utils.findRequiredViewAsType(source, R.id.act_community_search_ll_near_community, "field 'mllNearCommunity'", LinearLayout.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.act_community_search_tv_list_empty_tv, "field 'mEmptyTv'", TextView.class);
        View view;
        // Clickable views are fetched as plain View first so that one reference can be cast into
        // the activity field and also kept in a private field for listener removal in unbind.
        view = Utils.findRequiredView(source, R.id.customer_search_cancel_tv, "field 'mSearchCancelTv' and method 'onClick'");
        target.mSearchCancelTv = Utils.castView(view, R.id.customer_search_cancel_tv, "field 'mSearchCancelTv'", TextView.class);
        searchCancelTvView = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on
        // the main thread. All five handlers call the same onClick, which must tell them apart by
        // the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_community_search_tv_cityName, "field 'tvCityName' and method 'onClick'");
        target.tvCityName = Utils.castView(view, R.id.act_community_search_tv_cityName, "field 'tvCityName'", TextView.class);
        cityNameTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_community_search_tv_create, "field 'tvCreate' and method 'onClick'");
        target.tvCreate = Utils.castView(view, R.id.act_community_search_tv_create, "field 'tvCreate'", TextView.class);
        createTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_search_iv_clear, "field 'mSearchIvClear' and method 'onClick'");
        target.mSearchIvClear = Utils.castView(view, R.id.customer_search_iv_clear, "field 'mSearchIvClear'", ImageView.class);
        searchIvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Binding order has no effect here; mSmartRf sits between listener setups only by
        // position.
        target.mSmartRf = Utils.findRequiredViewAsType(source, R.id.smart_rf, "field 'mSmartRf'", SmartRefreshLayout.class);
        // This view has a click handler but no activity field, so clearTvView is its only stored
        // reference.
        view = Utils.findRequiredView(source, R.id.community_search_clear_tv, "method 'onClick'");
        clearTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        CommunitySearchActivity target = this.target;
        // A second call throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields are nulled, so the binding counts as used from this
        // point on.
        this.target = null;

        target.mSearchHv = null;
        target.mCustomerSearchEt = null;
        target.mSearchContainer = null;
        target.mHouseSearchTitleRl = null;
        target.mRefreshRv = null;
        target.mRvNearCommunity = null;
        target.mCustomerHotWordLl = null;
        target.mllNearCommunity = null;
        target.mEmptyTv = null;
        target.mSearchCancelTv = null;
        target.tvCityName = null;
        target.tvCreate = null;
        target.mSearchIvClear = null;
        target.mSmartRf = null;

        // Removing the listeners stops the views from holding anonymous classes that reference the
        // activity after unbind.
        searchCancelTvView.setOnClickListener(null);
        searchCancelTvView = null;
        cityNameTvView.setOnClickListener(null);
        cityNameTvView = null;
        createTvView.setOnClickListener(null);
        createTvView = null;
        searchIvClearView.setOnClickListener(null);
        searchIvClearView = null;
        clearTvView.setOnClickListener(null);
        clearTvView = null;
    }

    /**
     * These exist only so unbind can detach the click listeners. Each is assigned once in the
     * constructor and nulled once in unbind.
     */
    private View searchCancelTvView;
    private View cityNameTvView;
    private View createTvView;
    private View searchIvClearView;
    private View clearTvView;
}
