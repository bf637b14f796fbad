/*
 * Checks the customer tab's list: paging, the level filter, and calling a customer from a row,
 * each on a newly registered agent. The first test uses the MainActivity that login returns. The
 * second builds its own MainActivity with an ActivityController so that it can pause and resume
 * the screen around the call. On that resume the follow screen is expected to open.
 */
package com.galvibex.effectsoftware.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.FollowCustomerActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.fragment.CustomerFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(AppTestRunner.class)
public class CustomerListJobTest {

    /** The customer tab: first page of 10, the next page pulled up, then the level filter from the server's labels. */
    @Test
    public void tabPagesTheCustomersAndFiltersThemByLevel() throws Exception {
        MainActivity main = Accounts.login(Accounts.register(), Accounts.PASSWORD);
        // Ten customers of one level plus one of another make eleven, one more than a page of ten.
        for (int i = 1; i <= 10; i++) {
            CustomerAgent.addCustomer("乙客户" + i, CustomerAgent.freshNumber(), "202");
        }
        CustomerAgent.addCustomer("甲客户", CustomerAgent.freshNumber(), "201");
        View tab = CustomerAgent.customerTab(main).getView();
        RecyclerView list = tab.findViewById(R.id.refresh_rv);
        // Only the first page of 10 is loaded, while the toast reports the full count of 11.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(ShadowToast.showedToast("共有11个客户"));
        View first = CustomerAgent.row(list, 0);
        // The customer added last is listed first, and a customer without follow records shows as
        // 未跟进.
        assertEquals("甲客户", ((TextView) first.findViewById(R.id.customer_name_tv)).getText().toString());
        assertEquals("未跟进", ((TextView) first.findViewById(R.id.customer_follow_tv)).getText().toString());

        // The list is scrolled to its last row and the clock advanced before the pull-up, so the
        // load-more gesture starts from the bottom.
        list.scrollToPosition(9);
        Host.advance(20);
        CustomerAgent.pullUp(tab.findViewById(R.id.smart_rf));
        Host.waitFor(() -> list.getAdapter().getItemCount() == 11);
        Host.advance(100);
        // The level filter opens in a popup window, which is not part of the tab's views, so it is
        // fetched as the application's latest popup.
        Host.tap(tab.findViewById(R.id.custom_level_fl));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView levels = popup.getContentView().findViewById(R.id.simple_rv);
        // Five rows are built from the server's level labels; tapping row 1 is expected to select
        // A级 and leave only 甲客户.
        assertEquals(5, levels.getAdapter().getItemCount());
        Host.tap(CustomerAgent.row(levels, 1).findViewById(R.id.custom_sort_rl));
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("A级", ((TextView) tab.findViewById(R.id.custom_level_tv)).getText().toString());
        assertEquals("甲客户", ((TextView) CustomerAgent.row(list, 0).findViewById(R.id.customer_name_tv)).getText().toString());
    }

    /** Dialling a customer from the list: the call screen opens, and on return the follow record for the call. */
    @Test
    public void dialledCustomerGetsAFollowRecordOnReturn() throws Exception {
        // CALL_PHONE is granted beforehand so the tap dials at once; the last assertion confirms
        // that no permission refusal toast was shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Accounts.login(Accounts.register(), Accounts.PASSWORD);
        // The main screen as the splash opens it for a signed-in agent, with its controller: the call screen pauses it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        String number = CustomerAgent.freshNumber();
        CustomerAgent.addCustomer("张先生", number);
        CustomerFragment tab = CustomerAgent.customerTab(main);
        RecyclerView list = tab.getView().findViewById(R.id.refresh_rv);
        Host.tap(CustomerAgent.row(list, 0).findViewById(R.id.customer_phone_iv));

        // The dial is started for a result, and the result delivered below is what brings the
        // follow screen up.
        ShadowActivity.IntentForResult call = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CALL, call.intent.getAction());
        assertEquals("tel:" + number, call.intent.getData().toString());
        // Pausing, letting time pass, delivering a cancelled result with no data, and resuming
        // replay a return from the call screen in the order the activity sees it.
        controller.pause();
        Host.advance(500);
        shadowOf(main).receiveResult(call.intent, Activity.RESULT_CANCELED, null);
        controller.resume();

        FollowCustomerActivity follow = Host.next();
        assertEquals("张先生", ((EditText) follow.findViewById(R.id.customer_name_et)).getText().toString());
        assertEquals(number, ((EditText) follow.findViewById(R.id.customer_phone_et)).getText().toString());
        TagFlowLayout methods = follow.findViewById(R.id.customer_follow_method_kv);
        // A follow started from a call comes with the method tag at index 0 already selected.
        assertEquals(Collections.singleton(0), methods.getSelectedList());
        assertFalse(ShadowToast.showedToast("抱歉，请在设置中开启拨打电话的权限"));
    }
}
