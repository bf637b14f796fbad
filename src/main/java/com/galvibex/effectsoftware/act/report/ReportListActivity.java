/*
 * Shows the user's reports as four swipeable pages, each a ReportListFragment that is told which
 * status to list through its arguments. A tab strip above the pager takes its labels from a
 * parallel list. initData builds the labels, then the fragments and pager adapter, then the tab
 * strip, which reads the labels and is tied to the pager so swipes and tab taps stay in step. The
 * title bar adds a back action that returns result code 1 and a search action. A report button in
 * the layout goes through ReportUtils before opening CreateReportActivity.
 */
package com.galvibex.effectsoftware.act.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.galvibex.effectsoftware.adapter.viewpager.report.ReportListVpAdapter;
import com.galvibex.effectsoftware.fragment.report.ReportListFragment;
import com.galvibex.effectsoftware.utils.business.ReportUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：报备列表
 */
public class ReportListActivity extends AbsTemplateActivity {

    /**
     * Filled in by ReportListActivity_ViewBinding, which throws if either id is missing from the
     * layout.
     */
    @BindView(R.id.act_report_list_vp_indicator)
    ViewPagerIndicator mViewPagerIndicator;
    @BindView(R.id.act_report_list_vp)
    ViewPager mViewPager;

    /**
     * Fragments and tab labels are matched by list index, so the two lists must keep the same
     * length and order: label i names the page at pager position i.
     */
    private List<ReportListFragment> mReportListFragmentList;
    private ReportListVpAdapter mReportListVpAdapter;
    private List<String> mTagList;

    /**
     * Only builds the intent and does not start it; the caller starts it, and can use
     * startActivityForResult to receive the result code set by the title bar's left button.
     */
    public static Intent launchReportListAct(Context context) {
        Intent intent = new Intent(context, ReportListActivity.class);
        return intent;
    }

    /**
     * Returning null from both hooks means this screen gives the template base class no view
     * interface and no presenter.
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
    protected int getChildContentLayoutRes() {
        return R.layout.activity_report_list;
    }

    @Override
    protected void initView() {
    }

    /**
     * initTags must run before initIndicator, because the navigator adapter's getCount and
     * getTitleView read mTagList. The pager also gets its adapter in initReportList before
     * initIndicator binds the tab strip to it.
     */
    @Override
    protected void initData() {
        initTags();
        initReportList();
        initIndicator();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title, search icon and both click handlers are set only when the base class supplies
        // a CommonTitleBarHelp; with any other helper the bar keeps its defaults.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("我的报备");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightImageVisibility(View.VISIBLE);
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    // Returns result code 1 with an empty intent, so a caller that started this
                    // screen for a result can tell it was left through the title bar's left
                    // button.
                    Intent intent = new Intent();
                    setResult(1, intent);
                    finish();
                }
            });
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View v) {
                    // Starts search without waiting for a result, passing a fixed type string as
                    // the second argument.
                    startActivity(SearchActivity.launchIntent(ReportListActivity.this, "VALUE_SEARCH_COME_TYPE_REPORT_LIST"));
                }
            });
        }
    }


    /**
     * Only the report button is bound to this method; any other id falls through to the empty
     * default.
     */
    @OnClick({R.id.act_report_list_tv_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_report_list_tv_report:
                // CreateReportActivity opens, with a null second argument, only if
                // ReportUtils.isToReport calls toReport on this callback; otherwise the click does
                // nothing further here.
                ReportUtils.isToReport(mContext, new ReportUtils.ReportDialogCallBack() {
                    @Override
                    public void toReport() {
                        CreateReportActivity.startActivity(getContext(), null);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 构建导航指示器
     */
    private void initIndicator() {
        mViewPagerIndicator.setBackgroundResource(R.color.color_ffffff);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows mTagList, so it must equal the number of fragments given
                // to the pager adapter.
                return mTagList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mTagList.get(index));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF5A00"));
                // index is captured per title: tapping the third tab (index 2) moves the pager to
                // the third fragment, whose status argument is "3".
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
                // The underline is 2dp high and 25dp wide with 2dp rounded corners, in the same
                // color as a selected title. It speeds up as it leaves the old tab and slows down
                // as it reaches the new one.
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
        mViewPagerIndicator.setNavigator(commonNavigator);
        // Needs the navigator set first. Binding keeps the tab strip following pager swipes, while
        // tab taps reach the pager through the listeners created in getTitleView.
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
    }


    private void initReportList() {
        mReportListFragmentList = new ArrayList<>();
        ReportListFragment allFragment = new ReportListFragment();
        Bundle bundle0 = new Bundle();
        // The fragment for the first tab gets an empty status string. The other three get "2", "3"
        // and "4", the codes that ReportOperatorHelp labels with the same words as tabs 1 to 3.
        bundle0.putString("KEY_REPORT_LIST_STATUS", "");
        allFragment.setArguments(bundle0);
        mReportListFragmentList.add(allFragment);

        //1
        ReportListFragment reportedFragment = new ReportListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_REPORT_LIST_STATUS", "2");
        reportedFragment.setArguments(bundle);
        mReportListFragmentList.add(reportedFragment);

        //2
        ReportListFragment goLookFragment = new ReportListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("KEY_REPORT_LIST_STATUS", "3");
        goLookFragment.setArguments(bundle1);
        mReportListFragmentList.add(goLookFragment);

        //3
        ReportListFragment dealFragment = new ReportListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("KEY_REPORT_LIST_STATUS", "4");
        dealFragment.setArguments(bundle2);
        mReportListFragmentList.add(dealFragment);

        // The adapter receives the fragment instances built here, in the same order as the tab
        // labels.
        mReportListVpAdapter = new ReportListVpAdapter(getSupportFragmentManager(), mReportListFragmentList);
        mViewPager.setAdapter(mReportListVpAdapter);
    }


    private void initTags() {
        mTagList = new ArrayList<>();
        mTagList.add("全部");
        mTagList.add("已报备");
        mTagList.add("已带看");
        mTagList.add("已成交");
    }


}
