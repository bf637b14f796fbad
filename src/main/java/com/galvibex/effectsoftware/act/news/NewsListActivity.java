/*
 * Shows news as tabbed pages. It fetches the tab list from the server, puts a fixed home tab in
 * front, and builds one NewsFragment per tab in a ViewPager plus a title strip bound to it.
 * Control runs from initData, which reads the launch type, to loadData, which checks the network
 * and asks the presenter. The reply in onTabListSuccess drives initViewIndication, which builds
 * titles and pages from the same list so that tab index and page index match. The launch type then
 * decides whether the pager opens on the home tab or on the tab titled 全国资讯.
 */
package com.galvibex.effectsoftware.act.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melvetix.utils.NetWorkUtils;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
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
import com.galvibex.effectsoftware.act.SearchActivity;
import com.galvibex.effectsoftware.adapter.viewpager.NewsListViewPageAdapter;
import com.galvibex.effectsoftware.data.contract.NewsListContract;
import com.galvibex.effectsoftware.data.entity.news.NewsTabItem;
import com.galvibex.effectsoftware.data.presenter.NewListPresenter;
import com.galvibex.effectsoftware.data.request.NewsTabListRequest;
import com.galvibex.effectsoftware.fragment.news.NewsFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends AbsTemplateActivity<NewsListContract.INewTabView, NewListPresenter> implements NewsListContract.INewTabView {
    /**
     * Intent extra key for the launch type read in initData.
     */
    public static final String KEY_FROM_TYPE = "KEY_FROM_TYPE";
    /**
     * The only launch-type value that makes the pager open on the 全国资讯 tab; any other value opens
     * the first tab.
     */
    public static final String VALUE_FROM_TYPE = "VALUE_FROM_TYPE";
    @BindView(R.id.act_news_view_pager_indicator)
    ViewPagerIndicator mViewPagerIndicator;
    @BindView(R.id.act_news_vp)
    ViewPager mViewPager;
    /**
     * Titles shown in the strip, matched by index to mFragmentList and to the pager's pages.
     */
    private List<String> mIndicatorList;
    private String mFromType = null;

    private List<NewsFragment> mFragmentList;
    private NewsListViewPageAdapter mNewsListViewPageAdapter;
    /**
     * Local home tab with id -1 and sort 0, put in front of the server tabs.
     */
    private NewsTabItem mDefaultTabItem;

    /**
     * Builds the intent but does not start it; a null fromType is allowed and opens the first tab.
     */
    public static Intent launchNewsListIntent(Context context, String fromType){
        Intent intent = new Intent(context , NewsListActivity.class);
        intent.putExtra(KEY_FROM_TYPE, fromType);
        return intent;
    }

    @Override
    protected NewListPresenter createPresenter() {
        return new NewListPresenter();
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // fromType stays null when no intent is present, which later selects the first tab.
        if(null != intent){
            mFromType = intent.getStringExtra(KEY_FROM_TYPE);
        }
        loadData();
    }

    private void loadData(){
        // With no network, the retry listener calls loadData again, so the network is checked
        // again before each request.
        if(NetWorkUtils.isNetAvailable(this)){
            // The loading view shows only when a request really goes out.
            mPageViewStatusLayout.showLoadingStatusView();
            NewsTabListRequest request = new NewsTabListRequest();
            mPresenter.loadNewTab(request);
        }else {
            showNetworkError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if(mAbsTitleBarHelp instanceof CommonTitleBarHelp){
            ((CommonTitleBarHelp)mAbsTitleBarHelp).setTitle("资讯");
            ((CommonTitleBarHelp)mAbsTitleBarHelp).setRightTextVisibility(View.VISIBLE);
            ((CommonTitleBarHelp)mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
            ((CommonTitleBarHelp)mAbsTitleBarHelp).setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View v) {
                    Intent intent = SearchActivity.launchIntent(NewsListActivity.this, "VALUE_SEARCH_COME_TYPE_NEW");
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Creates one fragment per tab and gives it that tab's id, so fragment i matches title i; the
     * home tab's fragment gets id -1.
     */
    private void initViewPager(List<NewsTabItem> tabItems){
        mFragmentList = new ArrayList<>();

        final int count = tabItems.size();
        for (int i=0; i<count; i++){
            NewsFragment fragment = new NewsFragment();
            fragment.setFragmentId(tabItems.get(i).id);
            mFragmentList.add(fragment);
        }
        // Uses the activity's fragment manager, so the pages live as long as this activity.
        mNewsListViewPageAdapter = new NewsListViewPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mNewsListViewPageAdapter);
    }

    private void initViewPagerIndication(){
        mIndicatorList = new ArrayList<>();
        mIndicatorList.add("资讯首页");
        mIndicatorList.add("楼评导购");
        mIndicatorList.add("本地新闻");
        mIndicatorList.add("全国资讯");
        mViewPagerIndicator.setBackgroundResource(R.color.color_ffffff);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65F);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mIndicatorList.get(index));
                simplePagerTitleView.setTextSize(16);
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
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF5A00"));
                return indicator;
            }
        });
        mViewPagerIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
    }

    /**
     * Builds titles, pages and the strip from one list in one pass, so every index points to the
     * same tab in all three.
     */
    private void initViewIndication(List<NewsTabItem> tabItems){
        mIndicatorList = new ArrayList<>();
        // Stays 0 when no tab is titled 全国资讯, so that launch type then opens the home tab; if
        // several tabs match, the last one wins.
        int nationalNewsIndex = 0;

        mDefaultTabItem = new NewsTabItem();
        mDefaultTabItem.id = -1;
        mDefaultTabItem.name = "资讯首页";
        mDefaultTabItem.sort = 0;
        // Inserts into the caller's list, so the server list itself grows by one and every server
        // tab shifts one position right. Example: [A, 全国资讯, B] becomes [资讯首页, A, 全国资讯, B] and
        // nationalNewsIndex ends at 2.
        tabItems.add(0, mDefaultTabItem);

        final int count = tabItems.size();
        // The count is taken after the home tab is added, so the loop covers it as index 0.
        for (int i=0; i<count; i++){
            final String indicator = tabItems.get(i).name;
            mIndicatorList.add(indicator);
            if(!TextUtils.isEmpty(indicator)){
                if("全国资讯".equals(indicator)){
                    nationalNewsIndex = i;
                }
            }
        }
        // Pages are created before the strip is bound, so the pager already has its adapter when
        // the navigator is attached.
        initViewPager(tabItems);
        mViewPagerIndicator.setBackgroundResource(R.color.color_ffffff);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65F);
        //超过4个标签时不是平分模式
        commonNavigator.setAdjustMode(tabItems.size() > 4 ? false : true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                // Each title reads mIndicatorList by its index, which is the same index as its
                // page.
                simplePagerTitleView.setText(mIndicatorList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF5A00"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title view, so each title selects its own page.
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
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // The underline uses the same orange as the selected title text.
                indicator.setColors(Color.parseColor("#FF5A00"));
                return indicator;
            }
        });
        mViewPagerIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
        // Runs last, after the pager has its adapter, so the chosen index refers to pages that
        // exist.
        setNewsListStatus(nationalNewsIndex);

    }

    /**
     * 设置新闻列表的跳转状态
     * @param indext
     */
    private void setNewsListStatus(int indext) {
        // Switches page without animation; only VALUE_FROM_TYPE uses the given index, and an
        // empty, null or other type opens index 0.
        if(!TextUtils.isEmpty(mFromType)){
            if(VALUE_FROM_TYPE.equals(mFromType)){
                mViewPager.setCurrentItem(indext, false);
            }else {
                mViewPager.setCurrentItem(0, false);
            }
        }else {
            mViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    protected NewsListContract.INewTabView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public void onTabListSuccess(List<NewsTabItem> result) {
        // A null or empty reply shows the empty view and builds nothing, so no home tab is added
        // and no pages exist.
        if(null == result || result.isEmpty()){
            mPageViewStatusLayout.showEmptyStatusView();
            return;
        }
        // Content view shows before the tabs are built from the reply.
        mPageViewStatusLayout.showContentStatusView();

        initViewIndication(result);
    }

    @Override
    public void onTabListFail(String code, String errorMsg) {
        // Fetch failures replace the page with the error view and its message; no pages or tabs
        // are built.
        mPageViewStatusLayout.showErrorStatusView(errorMsg);

    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_news_list;
    }
}
