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

    /** Mine tab → call tasks → a task → a number dialled; the result picked after the call reaches the server. */
    @Test
    public void numberDialledAndResultRecorded() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_mine));
        ListView entries = main.findViewById(R.id.fragment_mine_lv_user_info);
        Host.waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 5);
        entries.performItemClick(null, 1, 1);
        CallTaskActivity tasks = Host.next();
        RecyclerView taskRows = tasks.findViewById(R.id.call_task_rv);
        Host.tap(firstRow(taskRows).findViewById(R.id.call_task_ll));

        Intent numbersIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CallNumActivity> controller = Robolectric.buildActivity(CallNumActivity.class, numbersIntent).setup();
        RecyclerView numbers = controller.get().findViewById(R.id.call_task_rv);
        Host.tap(firstRow(numbers).findViewById(R.id.call_type_ll));
        Host.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        String tel = dial.getData().getSchemeSpecificPart();

        controller.pause().stop().restart().start().resume();
        Host.advance(500);
        Dialog results = ShadowDialog.getLatestDialog();
        assertEquals(tel, ((TextView) results.findViewById(R.id.dialog_call_type_phone_num_tv)).getText().toString());
        ((ListView) results.findViewById(R.id.dialog_call_type_item_lv)).performItemClick(null, 5, 5);
        Host.waitFor(() -> !ApiServer.state().callResultsOf(phone).isEmpty());
        assertTrue(ApiServer.state().callResultsOf(phone).containsValue("6"));
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != results);
        assertEquals("新增客户", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /** The list's first row as the list shows it, once the server's rows have come. */
    @SuppressWarnings("unchecked")
    private static View firstRow(RecyclerView list) throws Exception {
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Host.advance(20);
        if (list.findViewHolderForAdapterPosition(0) != null) {
            return list.findViewHolderForAdapterPosition(0).itemView;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }
}
