package com.galvibex.effectsoftware.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(AppTestRunner.class)
public class FollowUpPlanJobTest {

    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void plansByDayFromTheMineTabAndADialLeadsToTheFollowRecord() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = Accounts.newAgentOnMain();
        Agents.plannedCustomer("今日客户", day(0) + " 23:00:00");
        Agents.plannedCustomer("明日客户", day(1) + " 10:00:00");
        Agents.plannedCustomer("超时客户", day(-2) + " 10:00:00");

        Host.tap(main.findViewById(R.id.act_main_navigation_rb_mine));
        AdapterView<?> mine = main.findViewById(R.id.fragment_mine_lv_user_info);
        Host.waitFor(() -> mine.getCount() > 0);
        mine.performItemClick(mine.getChildAt(0), 0, 0);   // 跟进计划
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<FollowUpPlanActivity> plans = Robolectric.buildActivity(FollowUpPlanActivity.class, intent).setup();
        Activity screen = plans.get();
        ViewPager pager = screen.findViewById(R.id.act_follow_up_plan_vp);
        Host.waitFor(() -> Agents.shows(pager.getChildAt(0), "今日客户"));
        pager.setCurrentItem(1);
        Host.waitFor(() -> Agents.shows(screen.getWindow().getDecorView(), "明日客户"));
        pager.setCurrentItem(2);
        Host.waitFor(() -> Agents.shows(screen.getWindow().getDecorView(), "超时客户"));

        pager.setCurrentItem(0);
        RecyclerView today = pager.getChildAt(0).findViewById(R.id.layout_fragment_follow_up_rv);
        Host.tap(today.getChildAt(0).findViewById(R.id.layout_fragment_follow_up_rv_item_iv_telephone));
        Intent call = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CALL, call.getAction());
        plans.pause().stop();
        shadowOf(screen).receiveResult(call, Activity.RESULT_CANCELED, null);
        plans.restart().start().resume();
        Intent follow = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FollowCustomerActivity.class.getName(), follow.getComponent().getClassName());
        assertTrue(follow.getExtras().toString().contains("今日客户"));
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * DAY));
    }
}
