/*
 * Tests the call-task flow from the mine tab to a recorded call result. dialAsCustomer does the
 * shared walk for both tests. It logs in, opens the first task, dials the number at the given row
 * and checks the ACTION_CALL intent. It then simulates returning from the call, picks a result,
 * and hands back whichever dialog follows. row() gets a row view from a RecyclerView whether or
 * not the list has laid it out. The second test first seeds a public-pool customer under
 * NUMBERS[1], so dialing row 1 leads to a claim.
 */
package com.galvibex.effectsoftware.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.mine.CallNumActivity;
import com.galvibex.effectsoftware.act.mine.CallTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class CallTaskJobTest {

    /** The numbers of the first call task in the server's data. */
    private static final String[] NUMBERS = {"13712340001", "13712340002"};

    /** Mine tab → call tasks → a task → a number dialled; the result picked after the call reaches the server. */
    @Test
    public void numberDialledAndResultRecorded() throws Exception {
        String phone = Accounts.register();
        AlertDialog next = dialAsCustomer(phone, 0);
        // The first test expects the pick made inside dialAsCustomer to be stored as "6" among
        // this agent's call results.
        assertTrue(ApiServer.state().callResultsOf(phone).containsValue("6"));
        // For a number with no customer behind it, the follow-up dialog offers to add one.
        assertEquals("新增客户", next.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /** A number of a customer in the public pool is offered for claiming; claimed, the customer is the agent's. */
    @Test
    public void pooledCustomerDialledIsClaimed() throws Exception {
        String phone = Accounts.register();
        // The pool customer is created with the second task number, so dialing row 1 reaches it;
        // the returned id is used to check ownership.
        String custid = ApiServer.state().poolCustomer(NUMBERS[1], "香蜜湖壹号", "外呼");
        AlertDialog next = dialAsCustomer(phone, 1);
        assertEquals("领取客户", next.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Host.tap(next.getButton(DialogInterface.BUTTON_POSITIVE));
        // Claiming runs through the server, so the test waits until the customer's owner is the
        // agent's phone.
        Host.waitFor(() -> phone.equals(ApiServer.state().ownerPhoneOf(custid)));
    }

    /** Logs in, dials the first task's number at this row, answers "6" (a customer) after the call; answers the dialog that follows. */
    private static AlertDialog dialAsCustomer(String phone, int row) throws Exception {
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        // With CALL_PHONE granted, the screen can start ACTION_CALL without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_mine));
        ListView entries = main.findViewById(R.id.fragment_mine_lv_user_info);
        // The mine list fills from the server, so the test waits until all 5 entries are there.
        // Position 1 is then the call-task entry.
        Host.waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 5);
        entries.performItemClick(null, 1, 1);
        CallTaskActivity tasks = Host.next();
        RecyclerView taskRows = tasks.findViewById(R.id.call_task_rv);
        // Row 0 is the first task, whose numbers NUMBERS lists.
        Host.tap(row(taskRows, 0).findViewById(R.id.call_task_ll));

        // CallNumActivity is built by hand from the queued intent, with its controller kept so the
        // test can drive its lifecycle after the call.
        Intent numbersIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CallNumActivity> controller = Robolectric.buildActivity(CallNumActivity.class, numbersIntent).setup();
        RecyclerView numbers = controller.get().findViewById(R.id.call_task_rv);
        Host.tap(row(numbers, row).findViewById(R.id.call_type_ll));
        // Dialing is confirmed in a dialog, and the positive button starts the call.
        Host.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The scheme-specific part of the call URI is the bare number, so it can be compared with
        // NUMBERS directly.
        assertEquals(NUMBERS[row], dial.getData().getSchemeSpecificPart());

        // This lifecycle run stands for leaving the app for the call and coming back. The results
        // dialog appears on return.
        controller.pause().stop().restart().start().resume();
        // The results dialog shows up a little after resume, so the clock is moved 500 ms forward.
        Host.advance(500);
        Dialog results = ShadowDialog.getLatestDialog();
        assertEquals(NUMBERS[row], ((TextView) results.findViewById(R.id.dialog_call_type_phone_num_tv)).getText().toString());
        ((ListView) results.findViewById(R.id.dialog_call_type_item_lv)).performItemClick(null, 5, 5);
        // Two waits run in turn: first the server must record a result, then a newer dialog must
        // replace the results dialog. That newer dialog is the one returned.
        Host.waitFor(() -> !ApiServer.state().callResultsOf(phone).isEmpty());
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != results);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The list's row at this position as the list shows it, once the server's rows have come. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) throws Exception {
        // The test waits until the adapter holds more items than the position asked for, so
        // position 1 needs at least 2 items.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A short clock advance lets a pending layout pass create holders for the visible rows.
        Host.advance(20);
        // If the list has laid out this row, its real view is returned. Otherwise a detached
        // holder is created and bound, the same way the adapter binds on-screen rows.
        if (list.findViewHolderForAdapterPosition(position) != null) {
            return list.findViewHolderForAdapterPosition(position).itemView;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
