/*
 * Tests the online grab screen, opened from the ninth cell of the home's function grid by a new
 * agent. Pool customers are seeded straight into the test server's state, each with a fresh client
 * number, and the seeded one is expected at the top of the list. The tests check a successful
 * grab, a grab lost to another agent on the server, and the count in the title after a refresh.
 */
package com.galvibex.effectsoftware.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.home.RobCustomerActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class RobCustomerJobTest {

    @Test
    public void grabbingTheFirstCustomerMovesItToTheAgent() throws Exception {
        String number = Agents.newClientNumber();
        String custid = ApiServer.state().poolCustomer(number, "深业科技园公寓", "小程序");
        RobCustomerActivity screen = openFromHome();
        RecyclerView rows = screen.findViewById(R.id.act_rob_customer_rv);
        int before = rows.getAdapter().getItemCount();
        // Phone numbers show masked: the first three digits, four stars, then the digits from
        // index 7, so 19012345678 shows as 190****5678.
        assertTrue(Agents.shows(rows.getChildAt(0), number.substring(0, 3) + "****" + number.substring(7)));

        Host.tap(rows.getChildAt(0).findViewById(R.id.layout_act_rob_customer_rv_item_tv_rob));
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Agents.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "抢客成功"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Host.tap(dialog.findViewById(android.R.id.button2));   // 继续抢客
        assertFalse(dialog.isShowing());
        // The grabbed customer leaves the list, and the server now records this agent's user id as
        // its owner.
        assertEquals(before - 1, rows.getAdapter().getItemCount());
        assertEquals(UserDataCacheManager.getInstance().getUserId(), ApiServer.state().ownerPhoneOf(custid));
    }

    @Test
    public void aCustomerTakenMeanwhileIsReportedLateAndDropped() throws Exception {
        String custid = ApiServer.state().poolCustomer(Agents.newClientNumber(), "龙岗万科城", "400电话");
        RobCustomerActivity screen = openFromHome();
        RecyclerView rows = screen.findViewById(R.id.act_rob_customer_rv);
        int before = rows.getAdapter().getItemCount();
        // The other agent grabs after the list has loaded, so the row is still there to tap.
        Agents.grabbedByAnotherAgent(custid);

        Host.tap(rows.getChildAt(0).findViewById(R.id.layout_act_rob_customer_rv_item_tv_rob));
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Agents.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "来晚一步，该客户已被抢走"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Host.tap(dialog.findViewById(android.R.id.button1));   // 返回抢客
        // A customer lost this way is dropped from the list too.
        assertEquals(before - 1, rows.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshShowsTheNewCountInTheTitle() throws Exception {
        RobCustomerActivity screen = openFromHome();
        RecyclerView rows = screen.findViewById(R.id.act_rob_customer_rv);
        TextView title = screen.findViewById(R.id.layout_common_title_tv);
        String before = title.getText().toString();
        // The title reads 抢客(n); the count is cut between the prefix and the closing bracket, so
        // 抢客(5) gives 5.
        int count = Integer.parseInt(before.substring("抢客(".length(), before.length() - 1));
        String number = Agents.newClientNumber();
        ApiServer.state().poolCustomer(number, "深业科技园公寓", "小程序");

        ((SmartRefreshLayout) screen.findViewById(R.id.act_rob_customer_smart_refresh_layout)).autoRefresh();
        // The new pool customer at the top row shows the refresh has loaded; the title then counts
        // one more.
        Host.waitFor(() -> Agents.shows(rows.getChildAt(0), number.substring(0, 3) + "****" + number.substring(7)));
        assertEquals("抢客(" + (count + 1) + ")", title.getText().toString());
    }

    /** 在线抢客 on the home's function grid, for a new agent; answers the list once loaded. */
    private static RobCustomerActivity openFromHome() throws Exception {
        MainActivity main = Accounts.newAgentOnMain();
        AdapterView<?> functions = main.findViewById(R.id.frag_home_gv_btn);
        functions.performItemClick(functions.getChildAt(8), 8, 8);
        RobCustomerActivity screen = Agents.nextWhenAsked();
        RecyclerView rows = screen.findViewById(R.id.act_rob_customer_rv);
        // The list is awaited before returning, as callers read the item count and the first row
        // at once.
        Host.waitFor(() -> rows.getChildCount() > 0);
        return screen;
    }
}
