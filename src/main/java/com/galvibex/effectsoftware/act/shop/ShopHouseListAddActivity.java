/*
 * Screen that shows two pages of store lists under a tab indicator and lets the user search
 * whichever page is visible. The store item comes in through the launch intent; initView reads it
 * and wires the search box, and initData builds the two fragments, hands each the same item plus
 * its own list type, and binds the pager to the indicator. Text typed into the search box is
 * debounced through a Handler message, while Enter searches at once; both paths end in doSearch,
 * which passes the keyword to the current page's fragment. onDestroy drops any pending search
 * message.
 */
package com.galvibex.effectsoftware.act.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;

import butterknife.BindView;

import cn.melvetix.utils.SoftInputUtils;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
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
import com.galvibex.effectsoftware.adapter.viewpager.shop.ShopHouseAddListVpAdapter;
import com.galvibex.effectsoftware.data.contract.shop.ShopHouseAddContract;
import com.galvibex.effectsoftware.data.presenter.shop.ShopHouseAddPresenter;
import com.galvibex.effectsoftware.data.response.shop.ShopListItem;
import com.galvibex.effectsoftware.fragment.shop.ShopHouseAddListFragment;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ShopHouseListAddActivity extends AbsTemplateActivity<ShopHouseAddContract.IShopHouseListAddView, ShopHouseAddPresenter> {
    /**
     * Extra key under which launchShopHouseAddAct stores the store item and initView reads it
     * back.
     */
    public static final String KEY_SHOP_HOUSE_ADD_LIST_ITEM = "KEY_SHOP_HOUSE_ADD_LIST_ITEM";

    @BindView(R.id.act_shop_house_add_edt)
    EditText mEdtSearch;//搜索框

    @BindView(R.id.act_shop_house_add_indicator)
    ViewPagerIndicator mViewPagerIndicator;//指示器
    @BindView(R.id.act_shop_house_add_vp)
    NoScrollViewPager mViewPager;//碎片管理容器

    private List<ShopHouseAddListFragment> mShopHouseAddListFragmentItem;
    private ShopHouseAddListVpAdapter mShopHouseAddListVpAdapter;//适配器
    private List<String> mIndicatorList;//指示器标题
    private ShopListItem mShopListItem;
    /**
     * Carries the delayed MSG_SEARCH_TIME message that makes typing wait before a search runs.
     */
    private SearchHandle mSearchHandle = new SearchHandle();
    public static final int MSG_SEARCH_TIME = 1003;

    /**
     * Runs the search when a MSG_SEARCH_TIME message comes due and ignores every other message
     * code.
     */
    private class SearchHandle extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                if (msg.what == MSG_SEARCH_TIME) {
                    doSearch();
                }
        }
    }

    /**
     * Builds the intent for this screen with the store item attached; the caller starts it.
     */
    public static Intent launchShopHouseAddAct(Context context, ShopListItem shopListItem) {
        Intent intent = new Intent(context, ShopHouseListAddActivity.class);
        intent.putExtra(KEY_SHOP_HOUSE_ADD_LIST_ITEM, shopListItem);
        return intent;
    }

    @Override
    protected ShopHouseAddContract.IShopHouseListAddView getIView() {
        return null;
    }

    @Override
    protected ShopHouseAddPresenter createPresenter() {
        return new ShopHouseAddPresenter();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            // mShopListItem is set in initView, so the title shows the store group name only if
            // that has already run and the intent carried an item.
            if (mShopListItem != null) {
                ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle(mShopListItem.storeGroupName);
            }
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    ShopHouseListAddActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Fragment order must match the indicator titles: index 0 is the created list and index 1
        // the guarded list, and the tab click handler and doSearch both index this list by pager
        // position.
        mShopHouseAddListFragmentItem = new ArrayList<>();
        Bundle mineItemBundle = new Bundle();
        ShopHouseAddListFragment mineItemFragment = new ShopHouseAddListFragment();
        mineItemBundle.putString("KEY_SHOP_HOUSE_ADD_LIST_TYPE", "TYPE_SHOP_HOUSE_ADD_LIST_CREATE");
        // Both fragments receive the same store item and differ only in the list type string.
        mineItemBundle.putParcelable("KEY_SHOP_HOUSE_ADD_LIST_ITEM", mShopListItem);
        mineItemFragment.setArguments(mineItemBundle);
        mShopHouseAddListFragmentItem.add(mineItemFragment);

        ShopHouseAddListFragment troopItemFragment = new ShopHouseAddListFragment();
        Bundle troopItemBundle = new Bundle();
        troopItemBundle.putString("KEY_SHOP_HOUSE_ADD_LIST_TYPE", "TYPE_SHOP_HOUSE_ADD_LIST_TROOP");
        troopItemBundle.putParcelable("KEY_SHOP_HOUSE_ADD_LIST_ITEM", mShopListItem);
        troopItemFragment.setArguments(troopItemBundle);
        mShopHouseAddListFragmentItem.add(troopItemFragment);

        mShopHouseAddListVpAdapter = new ShopHouseAddListVpAdapter(getSupportFragmentManager(), mShopHouseAddListFragmentItem);
        mViewPager.setAdapter(mShopHouseAddListVpAdapter);

        initViewPagerIndication();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // The item stays null when the intent has no such extra, and the title and fragments
            // then get null.
            mShopListItem = intent.getParcelableExtra(KEY_SHOP_HOUSE_ADD_LIST_ITEM);
        }
        initEditText();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_shop_house_add;
    }

    @Override
    protected void onDestroy() {
        if (mSearchHandle != null) {
            // Removing all queued messages stops a pending debounced search from running against
            // the destroyed screen.
            mSearchHandle.removeCallbacksAndMessages(null);
            mSearchHandle = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化搜索框
     */
    private void initEditText() {
        mEdtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of an Enter press searches, so one press runs one search;
                // returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    doSearch();
                    SoftInputUtils.hideSoftForWindow(ShopHouseListAddActivity.this);//软键盘消失
                    return true;
                }
                return false;
            }
        });
        mEdtSearch.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Every edit cancels the pending search, so only the last edit in a burst triggers
                // one.
                if (mSearchHandle.hasMessages(MSG_SEARCH_TIME)) {
                    mSearchHandle.removeMessages(MSG_SEARCH_TIME);
                }
                // Clearing the box resets the current page instead of searching for an empty
                // keyword.
                if (TextUtils.isEmpty(s)) {
                    mShopHouseAddListFragmentItem.get(mViewPager.getCurrentItem()).resetFragment();
                    return;
                }
                // For example, typing "a" at 0 ms queues a search for 1000 ms; typing "b" at 300
                // ms cancels it and queues one for 1300 ms, which then searches "ab".
                mSearchHandle.sendEmptyMessageDelayed(MSG_SEARCH_TIME, 1000);
            }
        });
    }

    /**
     * 初始化指示器
     */
    private void initViewPagerIndication() {
        mIndicatorList = new ArrayList<>();
        // Title order must match the fragment order built in initData.
        mIndicatorList.add("我创建的");
        mIndicatorList.add("我驻守的");
        mViewPagerIndicator.setBackgroundResource(R.color.color_ffffff);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Sets how far across the bar the selected tab is kept when the navigator scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // This title view changes between the normal and selected colour as pages are
                // swiped.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mIndicatorList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));//normalcolor
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0073FF"));//selectedcolor
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that title's index.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // In exact mode the underline has the fixed 25dp width set below rather than
                // following the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 25));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#0073FF"));
                return linePagerIndicator;
            }
        });

        mViewPagerIndicator.setNavigator(commonNavigator);
        // Links the pager's scroll and selection events to the indicator so both stay in step.
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
    }

    private void doSearch() {
        // The text is read when the search runs, not when the message was queued, so a delayed
        // search uses the latest text.
        String keyword = mEdtSearch.getText().toString();
        mShopHouseAddListFragmentItem.get(mViewPager.getCurrentItem()).doSearch(keyword);
    }
}
