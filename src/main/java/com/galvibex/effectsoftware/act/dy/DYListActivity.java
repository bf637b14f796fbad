/*
 * Shows a one-tab list page: initData first fills mTagList, then builds the single fragment and
 * hands it to the ViewPager's adapter, and last builds a tab strip whose count and titles come
 * from mTagList and whose taps and indicator are tied to the same pager. initIndicator reads both
 * mTagList and mViewPager, so it has to run after the other two setup steps. The title bar gets a
 * fixed title and a hidden right image, and its left button closes the page. No presenter or view
 * contract is used.
 */
package com.galvibex.effectsoftware.act.dy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.widget.viewpagerindicator.ViewPagerHelper;
import com.norvoTro.widget.viewpagerindicator.ViewPagerIndicator;
import com.norvoTro.widget.viewpagerindicator.buildins.UIUtil;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.CommonNavigator;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.norvoTro.widget.viewpagerindicator.ext.ColorFlipPagerTitleView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.viewpager.dy.DYListVpAdapter;
import com.galvibex.effectsoftware.fragment.dy.DYListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 楼盘动态页面
 */
public class DYListActivity extends AbsTemplateActivity {

    /**
     * Starts the page with an Intent that carries no extras, because everything it shows is built
     * in initData.
     */
    public static void launchDYListAct(Context context) {
        Intent intent = new Intent(context, DYListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Filled from the layout by DYListActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.act_dy_list_vp_indicator)
    ViewPagerIndicator mViewPagerIndicator;
    @BindView(R.id.act_dy_list_vp)
    ViewPager mViewPager;
    /**
     * Tab i shows mTagList.get(i), and tapping it moves the pager to page i, so each tag is meant
     * to pair with the fragment at the same index.
     */
    private DYListVpAdapter dyListVpAdapter;
    private List<DYListFragment> dyListFragments;
    private List<String> mTagList;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_dy_list;
    }

    /**
     * The page supplies neither a view contract nor a presenter.
     */
    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Title, hidden right image and the back-to-finish handler are applied only when the base
        // helper is a CommonTitleBarHelp; any other helper keeps its defaults.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("楼盘动态");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightImageVisibility(View.GONE);
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * The order matters: the navigator adapter reads mTagList, and the indicator binds to
     * mViewPager after its adapter is set.
     */
    @Override
    protected void initData() {
        initTags();
        initDYList();
        initIndicator();
    }

    private void initIndicator() {
        mViewPagerIndicator.setBackgroundResource(R.color.color_ffffff);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With the single tag added in initTags, this gives one title.
                return mTagList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mTagList.get(index));
                simplePagerTitleView.setTextSize(13);
                // Unselected and selected text colors are parsed from hex strings; the selected
                // color also matches the indicator line below.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF5A00"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The line's start edge speeds up and its end edge slows down (factor 2.0) as it
                // slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF5A00"));
                return indicator;
            }
        });
        // The navigator is attached first, and then bind links the pager's page changes to the
        // indicator so the highlighted tab follows swipes.
        mViewPagerIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
    }

    private void initDYList() {
        // A single fragment is created, given an arguments Bundle, and wrapped with the support
        // FragmentManager in the adapter.
        dyListFragments = new ArrayList<>();
        DYListFragment fragment = new DYListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_REPORT_LIST_STATUS", "");
        fragment.setArguments(bundle);
        dyListFragments.add(fragment);
        dyListVpAdapter = new DYListVpAdapter(getSupportFragmentManager(), dyListFragments);
        mViewPager.setAdapter(dyListVpAdapter);
    }

    /**
     * One tag, so the tab strip shows a single title that matches the page title.
     */
    private void initTags() {
        mTagList = new ArrayList<>();
        mTagList.add("楼盘动态");
    }

    /**
     * Nothing is done here; the bound views are configured in initData.
     */
    @Override
    protected void initView() {
    }
}
