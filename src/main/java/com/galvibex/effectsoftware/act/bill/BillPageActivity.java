/*
 * Hosts three BillPageFragment pages in a ViewPager with a tab indicator above it, and opens on a
 * page chosen by a string intent extra. initView maps that extra to a page index, builds the tag
 * titles and the fragments, sets the pager adapter, and then calls initIndicator, which wires the
 * navigator to the pager and selects the start page. Tags and fragments are matched by list
 * position, so the two lists must stay the same length and order. No presenter, view contract or
 * title bar options are supplied; initTitleBar sets the title and makes the left button close the
 * activity.
 */
package com.galvibex.effectsoftware.act.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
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
import com.galvibex.effectsoftware.adapter.viewpager.bill.BillPageVpAdapter;
import com.galvibex.effectsoftware.fragment.bill.BillPageFragment;

import java.util.ArrayList;
import java.util.List;

public class BillPageActivity extends AbsTemplateActivity {
    /**
     * Intent extra key whose value is a string, not an int; see the mapping in initView.
     */
    public static final String INIT_PAGE_INDEX = "initPageIndex";

    @BindView(R.id.act_bill_vp_indicator)
    ViewPagerIndicator mViewPagerIndicator;

    @BindView(R.id.act_bill_vp)
    ViewPager mViewPager;

    private BillPageVpAdapter mBillPageVpAdapter;

    private List<BillPageFragment> mBillPageFragmentList;
    private List<String> mTagList;

    /**
     * Page shown first; stays 0 unless initView maps a known extra value.
     */
    private int initPageIndex = 0;

    /**
     * Maps the passed string in initView as "0"→1, "1"→2, "2"→0, and anything else →0. For
     * example, passing "1" opens the third page, striveFragment.
     */
    public static void startActivity(Context context, @NonNull String initPageIndex) {
        Intent intent = new Intent();
        intent.setClass(context, BillPageActivity.class);
        intent.putExtra(INIT_PAGE_INDEX, initPageIndex);
        context.startActivity(intent);
    }


    /**
     * Returns no presenter or view contract; all setup happens in initView and initIndicator.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // A null or empty extra becomes "" here, so the string switch below never sees null,
            // which would throw a NullPointerException.
            String initIndex = TextUtils.isEmpty(getIntent().getStringExtra(INIT_PAGE_INDEX)) ? "" : getIntent().getStringExtra(INIT_PAGE_INDEX);
            switch (initIndex) {
                case "0":
                    initPageIndex = 1;
                    break;
                case "1":
                    initPageIndex = 2;
                    break;
                case "2":
                    initPageIndex = 0;
                    break;
                default:
                    initPageIndex = 0;
            }
        }
        // Must run before initIndicator, because the navigator adapter reads mTagList for its
        // count and titles.
        initTags();
        // Created before initBillPageFragment, which appends to it, and before the adapter, which
        // receives it.
        mBillPageFragmentList = new ArrayList<>();
        initBillPageFragment();
        mBillPageVpAdapter = new BillPageVpAdapter(getSupportFragmentManager(), mBillPageFragmentList);
        mViewPager.setAdapter(mBillPageVpAdapter);
        initIndicator();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title and back action are applied only when the helper created by super.initTitleBar
        // is a CommonTitleBarHelp.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            CommonTitleBarHelp titleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            titleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View leftTextview) {
                    finish();
                }
            });
            titleBarHelp.setTitle("海报");
        }
    }

    /**
     * Titles are in page order: index 0 is the hot fragment, 1 is wiki and 2 is strive, as built
     * in initBillPageFragment.
     */
    private void initTags() {
        mTagList = new ArrayList<>();
        mTagList.add("毒鸡汤");
        mTagList.add("爱撩客");
        mTagList.add("正能量");
    }

    private void initIndicator() {

        mViewPagerIndicator.setBackgroundResource(R.color.color_ffffff);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        // getCount comes from mTagList, not from the fragment list, so a tag without a matching
        // fragment would produce a title for a page that does not exist.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTagList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView commonPagerTitleView =
                        new ColorFlipPagerTitleView(context);
                commonPagerTitleView.setText(mTagList.get(index));
                commonPagerTitleView.setTextSize(16);
                commonPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                // The selected color is the same orange as the indicator line set in getIndicator.
                commonPagerTitleView.setSelectedColor(Color.parseColor("#FF5A00"));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping a title jumps the pager to that
                        // title's page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);

                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Height, width and corner radius are given in dp and converted to pixels with
                // dip2px, so they scale with screen density.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 25));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#FF5A00"));
                return linePagerIndicator;
            }
        });

        mViewPagerIndicator.setNavigator(commonNavigator);

        //绑定viewpager
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
        // The start page is selected after binding, so the indicator already listens when the page
        // changes.
        mViewPager.setCurrentItem(initPageIndex);
    }

    private void initBillPageFragment() {
        BillPageFragment hotFragment = new BillPageFragment();
        // Each fragment's type string travels in its arguments bundle; the add order below sets
        // page order, and that order must match mTagList.
        hotFragment.setArguments(BillPageFragment.createBundle("VALUE_COMMON_FROM_TYPE_HOT"));

        BillPageFragment wikiFragment = new BillPageFragment();
        wikiFragment.setArguments(BillPageFragment.createBundle("VALUE_COMMON_FROM_TYPE_WIKI"));

        BillPageFragment striveFragment = new BillPageFragment();
        striveFragment.setArguments(BillPageFragment.createBundle("VALUE_COMMON_FROM_TYPE_STRIVE"));

        mBillPageFragmentList.add(hotFragment);
        mBillPageFragmentList.add(wikiFragment);
        mBillPageFragmentList.add(striveFragment);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_bill_page;
    }
}
