/*
 * Shows the reports for one listing as four swipeable tabs. The listing name and id come from the
 * Intent that launchRetailReportActivity builds. initView reads those two values. initTitleBar
 * puts the name into the title and wires the back and search buttons. initData builds the tab
 * labels, one RetailReportFragment per tab and a top indicator bound to the ViewPager. The
 * fragments receive the house id, so initView has to run before initData and initTitleBar, or the
 * fragments and the title get null.
 */
package com.galvibex.effectsoftware.act.retail;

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
import com.galvibex.effectsoftware.act.SearchActivity;
import com.galvibex.effectsoftware.adapter.viewpager.retail.RetailReportVpAdapter;
import com.galvibex.effectsoftware.fragment.retail.RetailReportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Works through the AbsTemplateActivity hooks, which take the place of onCreate for this screen.
 */
public class RetailReportActivity extends AbsTemplateActivity {

    @BindView(R.id.act_retail_report_vp_indicator)
    ViewPagerIndicator mPagerIndicator;
    @BindView(R.id.act_retail_report_vp)
    ViewPager mViewPager;

    public static final String KEY_RETAIL_REPORT_HOUSE_NAME = "KEY_RETAIL_REPORT_HOUSE_NAME";
    public static final String KEY_RETAIL_REPORT_HOUSE_ID = "KEY_RETAIL_REPORT_HOUSE_ID";

    /**
     * Tab labels. Index i here has to match index i in mRetailReportFragmentList, because the
     * indicator and the ViewPager both page by that shared index.
     */
    private List<String> mTagList;
    private List<RetailReportFragment> mRetailReportFragmentList;

    private String mHouseName;
    private String mHouseId;
    private RetailReportVpAdapter mRetailReportVpAdapter;

    public static Intent launchRetailReportActivity(Context context, String houseName, String houseId) {
        Intent intent = new Intent(context, RetailReportActivity.class);
        intent.putExtra(KEY_RETAIL_REPORT_HOUSE_NAME, houseName);
        intent.putExtra(KEY_RETAIL_REPORT_HOUSE_ID, houseId);
        return intent;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_retail_report;
    }

    @Override
    protected IView getIView() {
        // This screen supplies no view interface and no presenter; both hooks return null.
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The order is required: initIndicator reads mTagList for its count, and
        // ViewPagerHelper.bind expects the ViewPager to already have the adapter that
        // initReportData sets.
        initTags();
        initReportData();
        initIndicator();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            mHouseName = intent.getStringExtra(KEY_RETAIL_REPORT_HOUSE_NAME);
            mHouseId = intent.getStringExtra(KEY_RETAIL_REPORT_HOUSE_ID);
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title bar is customised only when the base class created a CommonTitleBarHelp; any
        // other helper is left as it is.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightImageVisibility(View.VISIBLE);
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("报备:" + mHouseName);
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View view) {
                    // The search screen gets a fixed origin value that marks it as opened from
                    // this report screen.
                    startActivity(SearchActivity.launchIntent(RetailReportActivity.this, "VALUE_SEARCH_COME_TYPE_RETAIL_REPORT"));
                }
            });
        }
    }

    private void initTags() {
        mTagList = new ArrayList<>();
        mTagList.add("全部");
        mTagList.add("已报备");
        mTagList.add("已带看");
        mTagList.add("已成交");
    }

    private void initReportData() {
        mRetailReportFragmentList = new ArrayList<>();
        // Each fragment gets a status filter and the same house id in its arguments. The first tab
        // passes an empty status, and the other tabs pass "2", "3" and "4" in tab order. Adding or
        // reordering a tab means changing both this list and mTagList.
        RetailReportFragment retailReportAllFragment = new RetailReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_RETAIL_REPORT_STATUS", "");
        bundle.putString(KEY_RETAIL_REPORT_HOUSE_ID, mHouseId);
        retailReportAllFragment.setArguments(bundle);
        mRetailReportFragmentList.add(retailReportAllFragment);

        RetailReportFragment retailReportedFragment = new RetailReportFragment();
        Bundle reportedBundle = new Bundle();
        reportedBundle.putString("KEY_RETAIL_REPORT_STATUS", "2");
        reportedBundle.putString(KEY_RETAIL_REPORT_HOUSE_ID, mHouseId);
        retailReportedFragment.setArguments(reportedBundle);
        mRetailReportFragmentList.add(retailReportedFragment);

        RetailReportFragment seeFragment = new RetailReportFragment();
        Bundle seeBundle = new Bundle();
        seeBundle.putString("KEY_RETAIL_REPORT_STATUS", "3");
        seeBundle.putString(KEY_RETAIL_REPORT_HOUSE_ID, mHouseId);
        seeFragment.setArguments(seeBundle);
        mRetailReportFragmentList.add(seeFragment);

        RetailReportFragment soldFragment = new RetailReportFragment();
        Bundle soldBundle = new Bundle();
        soldBundle.putString("KEY_RETAIL_REPORT_STATUS", "4");
        soldBundle.putString(KEY_RETAIL_REPORT_HOUSE_ID, mHouseId);
        soldFragment.setArguments(soldBundle);
        mRetailReportFragmentList.add(soldFragment);
        // The fragments are handed to the adapter through the support FragmentManager.
        mRetailReportVpAdapter = new RetailReportVpAdapter(getSupportFragmentManager(), mRetailReportFragmentList);
        mViewPager.setAdapter(mRetailReportVpAdapter);
    }

    private void initIndicator() {
        mPagerIndicator.setBackgroundResource(R.color.color_ffffff);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles across the full width instead of letting the bar
        // scroll. The pivot sets where the selected title settles while the bar scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTagList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title shows its label in grey and turns orange when selected, and tapping
                // it jumps the ViewPager to the same index.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTagList.get(index));
                colorTransitionPagerTitleView.setTextSize(13);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF5A00"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF5A00"));
                return indicator;
            }
        });
        mPagerIndicator.setNavigator(commonNavigator);
        // Connects page scroll and selection events to the indicator so the highlight follows
        // swipes as well as title taps.
        ViewPagerHelper.bind(mPagerIndicator, mViewPager);
    }
}
