/*
 * Hosts the four main pages in a pager and drives it from a radio group in the bottom bar, with a
 * publish button beside it. A tap on home switches at once. A tap on any other button first puts
 * the check back on the page being shown, and the switch happens only when the login check calls
 * back. The message page can also be opened by an IM notification intent or by an RxBus event,
 * both through showTab. On start, the report permission of a logged-in user is fetched and cached.
 */
package com.galvibex.effectsoftware.act.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.rxbus.thread.EventThread;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.CommunitySearchActivity;
import com.galvibex.effectsoftware.adapter.viewpager.MainViewPagerAdapter;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.request.report.CheckReportRequest;
import com.galvibex.effectsoftware.fragment.CustomerFragment;
import com.galvibex.effectsoftware.fragment.MessageFragment;
import com.galvibex.effectsoftware.fragment.MineFragment;
import com.galvibex.effectsoftware.fragment.NewHomeFragment;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 主页：首页、客户、消息、我的四个标签页，底部导航中间是发布按钮。除首页外的标签页和发布都要先登录。
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Pages of the pager, in the order of TAB_IDS: home, customer, message, mine.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_MESSAGE = 2;
    /**
     * Put by the IM notification (GlobalIMMessageObserver); such a start opens the message tab.
     */
    private static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    /**
     * Radio button ids listed by page index: indexOfTab maps an id back to its index, and checkTab
     * maps an index to its id.
     */
    private static final int[] TAB_IDS = {R.id.act_main_navigation_rb_home, R.id.act_main_navigation_rb_customer,
            R.id.act_main_navigation_rb_message, R.id.act_main_navigation_rb_mine};

    @BindView(R.id.act_main_vp)
    NoScrollViewPager mViewPager;
    @BindView(R.id.act_main_navigation_view)
    BottomNavigationView mBottomNavigationView;
    @BindView(R.id.act_main_top_line)
    View topLine;
    @BindView(R.id.act_main_place_holder)
    View holderView;
    @BindView(R.id.act_main_navigation_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.act_main_navigation_rl_publish_container)
    RelativeLayout mRlPublish;

    private Unbinder mUnbinder;
    /**
     * Set while the code itself moves the check, so the change listener leaves it alone.
     */
    private boolean mIsCheckingTab = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mUnbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMoveToMessage receives events while
        // the activity lives.
        RxBus.get().register(this);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new NewHomeFragment());
        fragmentList.add(new CustomerFragment());
        fragmentList.add(new MessageFragment());
        fragmentList.add(new MineFragment());
        mViewPager.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Every tab stays alive, so switching back finds it as it was left.
        mViewPager.setOffscreenPageLimit(fragmentList.size() - 1);

        // This runs before the listener is set, so this first check switches no page.
        checkTab(TAB_HOME);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup.check calls this listener synchronously, so checks made by checkTab
                // end here.
                if (mIsCheckingTab) {
                    return;
                }
                final int index = indexOfTab(checkedId);
                // Ids not found in TAB_IDS are ignored.
                if (index < 0) {
                    return;
                }
                if (index == TAB_HOME) {
                    mViewPager.setCurrentItem(TAB_HOME, false);
                    return;
                }
                // The check stays on the page shown until the login check lets the switch happen.
                checkTab(mViewPager.getCurrentItem());
                // Example: on home, a tap on message moves the check back to home. Only if this
                // callback runs does showTab(2) move both the pager and the check to message;
                // otherwise the user stays on home.
                LoginUtils.doCheckLoginOperator(MainActivity.this, new IHasLoginOperatorListener() {
                    @Override
                    public void onHasLoginOperator() {
                        showTab(index);
                    }
                });
            }
        });
        handleNotifyIntent(getIntent());
        checkReportPermission();
    }

    /**
     * 报备权限：结果保存后由 ReportUtils.isToReport 读取，"1" 为可报备。
     */
    private void checkReportPermission() {
        // The request is sent only for a logged-in user.
        if (!LoginUtils.checkIsLogin()) {
            return;
        }
        ESRetrofitWrapper.getInstance().checkCrmPermission(new CheckReportRequest()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String result) {
                // Any other result, null included, is stored as false.
                UserDataCacheManager.getInstance().saveUserReportStatus("1".equals(result));
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest start for later reads.
        setIntent(intent);
        handleNotifyIntent(intent);
    }

    private void handleNotifyIntent(Intent intent) {
        // Opens the message page directly through showTab, without the login check that the radio
        // listener applies.
        if (intent != null && intent.hasExtra(EXTRA_NOTIFY_CONTENT)) {
            showTab(TAB_MESSAGE);
        }
    }

    private static int indexOfTab(int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                return i;
            }
        }
        return -1;
    }

    private void checkTab(int index) {
        // The flag is raised only while check runs, so later user taps are handled normally.
        mIsCheckingTab = true;
        mRadioGroup.check(TAB_IDS[index]);
        mIsCheckingTab = false;
    }

    private void showTab(int index) {
        // Switches without animation, then moves the check to match the page.
        mViewPager.setCurrentItem(index, false);
        checkTab(index);
    }

    @OnClick(R.id.act_main_navigation_rl_publish_container)
    public void onClick(View view) {
        // 发布房源：先选小区，再填写房源
        LoginUtils.doCheckLoginOperator(this, new IHasLoginOperatorListener() {
            @Override
            public void onHasLoginOperator() {
                CommunitySearchActivity.startActivity(MainActivity.this, CommunitySearchActivity.CHANNEL_FROM_ADD);
            }
        });
    }

    /**
     * 首页"我的消息"在登录后发来，切到消息页。
     */
    @Subscribe(tags = {@Tag("rxbus_tagmove_to_message")}, thread = EventThread.MAIN_THREAD)
    public void onMoveToMessage(String event) {
        // The string payload is not used; only the tag selects this handler.
        showTab(TAB_MESSAGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failing unregister is printed and swallowed, so unbind still runs.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUnbinder.unbind();
    }
}
