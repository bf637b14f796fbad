/*
 * Shows follow-up plans on three swipeable pages, for today, tomorrow and overdue, under a row of
 * tab titles. initView first fills the title list and the fragment list, then hands the fragments
 * to the pager adapter and builds the indicator. The indicator reads its tab count and labels from
 * the title list, so both lists must keep the same length and order. The screen has no presenter
 * or view contract. Its back button sets result code 4 before finishing.
 */
package com.galvibex.effectsoftware.act.home;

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
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.widget.viewpagerindicator.ViewPagerHelper;
import com.norvoTro.widget.viewpagerindicator.ViewPagerIndicator;
import com.norvoTro.widget.viewpagerindicator.buildins.UIUtil;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.CommonNavigator;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.norvoTro.widget.viewpagerindicator.ext.ColorFlipPagerTitleView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.viewpager.FollowUpVpAdapter;
import com.galvibex.effectsoftware.fragment.followup.FollowUpPlanFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟进计划
 */
public class FollowUpPlanActivity extends AbsTemplateActivity {

    /**
     * Filled by the generated view binding from the layout id above; null after unbind.
     */
    @BindView(R.id.act_follow_up_plan_vp)
    ViewPager mViewPager;
    //指示器
    @BindView(R.id.act_follow_up_plan_vp_indicator)
    ViewPagerIndicator mViewPagerIndicator;
    //适配器
    private FollowUpVpAdapter mFollowUpVpAdapter;
    //计划类型
    private List<String> mTagList;
    /**
     * Index i here is shown under title i of mTagList, so both lists must be added to in the same
     * order.
     */
    private List<FollowUpPlanFragment> mFollowUpPlanFragmentList;

    /**
     * Builds the Intent without starting it, so the caller can start it, for example to receive
     * the result code set on back.
     */
    public static Intent launchIntent(Context packageContext) {
        return new Intent(packageContext, FollowUpPlanActivity.class);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // The tags and fragments must exist before the adapter and indicator are built, because
        // the navigator adapter calls mTagList.size() and get(index).
        initTags();
        initFollowUp();
        mFollowUpVpAdapter = new FollowUpVpAdapter(getSupportFragmentManager(), mFollowUpPlanFragmentList);
        mViewPager.setAdapter(mFollowUpVpAdapter);

        initIndicator();
    }

    /**
     * 设置标签指示器
     */
    private void initIndicator() {
        mViewPagerIndicator.setBackgroundResource(R.color.color_ffffff);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Scroll pivot as a fraction of the navigator's width.
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode set on the navigator.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Three titles, matching the three fragments given to the pager.
                return mTagList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mTagList.get(index));
                colorFlipPagerTitleView.setTextSize(16.0f);
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#FF5A00"));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The title's index is the page index, so tapping "明日" (index 1) selects
                        // the tomorrow fragment.
                        mViewPager.setCurrentItem(index);
                    }

                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In exact mode the underline is drawn at the fixed width set below (25dp), not at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF5A00"));
                return indicator;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);
        mViewPagerIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so page swipes move the underline and title colors.
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
    }

    private void initFollowUp() {
        mFollowUpPlanFragmentList = new ArrayList<>();
        FollowUpPlanFragment todayFragment = new FollowUpPlanFragment();
        Bundle bundle = new Bundle();
        // Each fragment is told which list to show through this argument key; the three differ
        // only in the type constant.
        bundle.putInt("KEY_TYPE_FOLLOW_UP_PLAN", FollowUpPlanFragment.TYPE_FOLLOW_UP_PLAN_TODAY);
        todayFragment.setArguments(bundle);
        mFollowUpPlanFragmentList.add(todayFragment);

        FollowUpPlanFragment tomorrowFragment = new FollowUpPlanFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("KEY_TYPE_FOLLOW_UP_PLAN", FollowUpPlanFragment.TYPE_FOLLOW_UP_PLAN_TOMORROW);
        tomorrowFragment.setArguments(bundle1);
        mFollowUpPlanFragmentList.add(tomorrowFragment);

        FollowUpPlanFragment timeOutFragment = new FollowUpPlanFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("KEY_TYPE_FOLLOW_UP_PLAN", FollowUpPlanFragment.TYPE_FOLLOW_UP_PLAN_OVERTIME);
        timeOutFragment.setArguments(bundle2);
        mFollowUpPlanFragmentList.add(timeOutFragment);
    }

    /**
     * 设置计划类型
     */
    private void initTags() {
        mTagList = new ArrayList<>();
        // Order must match the fragments in initFollowUp: today, tomorrow, then overdue.
        mTagList.add("今日");
        mTagList.add("明日");
        mTagList.add("已超时");
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitleBar() {
        // The parent sets up the title bar first; only a CommonTitleBarHelp gets the title and
        // back handler below.
        super.initTitleBar();

        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("跟进计划");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    Intent data = new Intent();
                    // Returns result code 4 with an empty Intent, so a caller that started this
                    // screen for a result can tell it was left with back.
                    setResult(4, data);
                    finish();
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter: this screen loads nothing itself, and the fragments do their own work.
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_follow_up_plan;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

}
