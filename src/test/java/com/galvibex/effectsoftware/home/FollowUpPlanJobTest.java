/*
 * Drives the follow-up plan screen for a new agent, reached from the first entry of the mine tab,
 * with planned customers posted to the server beforehand. Each test builds its data with
 * Agents.plannedCustomer and day(), opens the screen through openFromMineTab and waits on the
 * first ViewPager page before acting on it. The tests cover the three day pages, the dial button
 * with and without the phone permission, and the tip bar that follows connectivity broadcasts.
 */
package com.galvibex.effectsoftware.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.FollowCustomerActivity;
import com.galvibex.effectsoftware.act.home.FollowUpPlanActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(AppTestRunner.class)
public class FollowUpPlanJobTest {

    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void plansByDayFromTheMineTabAndADialLeadsToTheFollowRecord() throws Exception {
        // Granting the call permission up front makes the phone icon start the call at once; the
        // test below, without it, gets a permission request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = Accounts.newAgentOnMain();
        // One customer per page: today's date, the next day and two days back; only today's custid
        // is kept, as it is the one the dial later hands on.
        String todayId = Agents.plannedCustomer("今日客户", day(0) + " 23:00:00");
        Agents.plannedCustomer("明日客户", day(1) + " 10:00:00");
        Agents.plannedCustomer("超时客户", day(-2) + " 10:00:00");

        ActivityController<FollowUpPlanActivity> plans = openFromMineTab(main);
        Activity screen = plans.get();
        ViewPager pager = screen.findViewById(R.id.act_follow_up_plan_vp);
        Host.waitFor(() -> Agents.shows(pager.getChildAt(0), "今日客户"));
        pager.setCurrentItem(1);
        // Later pages are searched over the whole window, because a ViewPager orders its children
        // by page creation, not by position.
        Host.waitFor(() -> Agents.shows(screen.getWindow().getDecorView(), "明日客户"));
        pager.setCurrentItem(2);
        Host.waitFor(() -> Agents.shows(screen.getWindow().getDecorView(), "超时客户"));

        pager.setCurrentItem(0);
        RecyclerView today = pager.getChildAt(0).findViewById(R.id.layout_fragment_follow_up_rv);
        Host.tap(today.getChildAt(0).findViewById(R.id.layout_fragment_follow_up_rv_item_iv_telephone));
        // The call is started for a result, so its answer comes back to this screen below.
        Intent call = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The screen is paused and stopped as when the dialler covers it, then gets the call's
        // result before it restarts, the order Android uses on return; that return is what makes
        // it ask for the follow record of the dialled customer.
        plans.pause().stop();
        shadowOf(screen).receiveResult(call, Activity.RESULT_CANCELED, null);
        plans.restart().start().resume();
        Intent follow = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FollowCustomerActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals(todayId, follow.getStringExtra("customerId"));
    }

    @Test
    public void dialWithoutThePhonePermissionIsRefused() throws Exception {
        MainActivity main = Accounts.newAgentOnMain();
        Agents.plannedCustomer("今日客户", day(0) + " 23:00:00");
        FollowUpPlanActivity screen = openFromMineTab(main).get();
        RecyclerView today = ((ViewPager) screen.findViewById(R.id.act_follow_up_plan_vp)).getChildAt(0)
                .findViewById(R.id.layout_fragment_follow_up_rv);
        // Waits for a row to exist rather than for a name, as only the first row's phone icon is
        // needed.
        Host.waitFor(() -> today.getChildCount() > 0);
        Host.tap(today.getChildAt(0).findViewById(R.id.layout_fragment_follow_up_rv_item_iv_telephone));
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // The denial is fed back by hand with the request's own code, so the screen handles it as
        // a refusal and shows its toast.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("授权电话权限失败!", ShadowToast.getTextOfLatestToast());
    }

    /** Offline over a loaded list, a tip bar shows over it; back online, the tip goes. */
    @Test
    public void networkTipGoesWhenTheNetworkIsBack() throws Exception {
        MainActivity main = Accounts.newAgentOnMain();
        Agents.plannedCustomer("今日客户", day(0) + " 23:00:00");
        FollowUpPlanActivity screen = openFromMineTab(main).get();
        View page = ((ViewPager) screen.findViewById(R.id.act_follow_up_plan_vp)).getChildAt(0);
        Host.waitFor(() -> Agents.shows(page, "今日客户"));
        View tip = page.findViewById(R.id.customer_sort_network_ll);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so the same object can be restored after the offline phase.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The screen learns of each change through a CONNECTIVITY_ACTION broadcast, sent right
        // after the shadow's network is changed.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.waitFor(() -> tip.getVisibility() == View.VISIBLE);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.waitFor(() -> tip.getVisibility() == View.GONE);
    }

    /** 跟进计划, the first entry of the mine tab; answers the screen it opens, started as the host does. */
    private static ActivityController<FollowUpPlanActivity> openFromMineTab(MainActivity main) throws Exception {
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_mine));
        AdapterView<?> mine = main.findViewById(R.id.fragment_mine_lv_user_info);
        // The list fills after the tab is shown, so clicking before the count is positive would
        // find no child.
        Host.waitFor(() -> mine.getCount() > 0);
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        // The intent is only read here, not started, so the screen is built with setup(), which
        // runs create, start and resume; the controller is returned for later lifecycle steps.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(FollowUpPlanActivity.class, intent).setup();
    }

    /**
     * Date offset by whole days from now, formatted yyyy-MM-dd in the default time zone; offset *
     * DAY is computed in long since DAY is long, so day(-2) is 172800000 ms back.
     */
    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * DAY));
    }
}
