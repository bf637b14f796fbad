/*
 * Follows the visitor leads that reach the message tab end to end. The test waits for the lead red
 * point, the reminder bar and the rotating lead text, opens the lead list, marks all leads read
 * and checks the server's read visitors. It then opens the first lead's detail, uses it to start a
 * new customer and, once the visitor's IM session is stored in the local database, opens a chat
 * with him and checks that a sent reply reaches the server as a message to that visitor.
 */
package com.galvibex.effectsoftware.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.NewCustomerActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.im.ChatActivity;
import com.galvibex.effectsoftware.act.im.WXTalkDetailActivity;
import com.galvibex.effectsoftware.act.im.WXTalkListActivity;
import com.galvibex.effectsoftware.data.db.DaoFacade;
import com.galvibex.effectsoftware.data.db.ReceivedInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WXTalkJobTest {

    @Test
    public void leadsAreMarkedReadAndALeadLeadsToChatOrANewCustomer() throws Exception {
        MainActivity main = ImAgents.newAgentOnMain();
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_message));
        View redPoint = main.findViewById(R.id.fragment_top_wxtalk_red_point);
        View reminder = main.findViewById(R.id.frag_message_ll_wx_notify);
        ViewFlipper leads = main.findViewById(R.id.frag_message_vf_wx_notify);
        // The three views are filled by leads delivered after the tab opens, so all are awaited
        // together.
        Host.waitFor(() -> redPoint.getVisibility() == View.VISIBLE && reminder.getVisibility() == View.VISIBLE && leads.getChildCount() > 0);
        assertEquals("阳光小王 楼盘", ((TextView) leads.getChildAt(0)).getText().toString());
        Host.tap(main.findViewById(R.id.fragment_top_fl_wxtalk));
        WXTalkListActivity list = Host.next();
        RecyclerView rows = list.findViewById(R.id.act_wxtalk_list_recycler_view);
        // Two leads are expected for the new agent; their ids are the ones the server later lists
        // as read.
        Host.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("阳光小王", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_wxtalk_name)).getText().toString());

        Host.tap(list.findViewById(R.id.layout_common_title_tv_right));
        // The title's right button asks for confirmation in a dialog, and the latest dialog shown
        // is taken as that confirmation.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Host.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Host.waitFor(() -> ApiServer.state().readVisitorsOf(ImAgents.phone()).size() == 2);
        // Both visitors are marked read in the order shown, and the red point is then expected to
        // go away.
        assertEquals(Arrays.asList("wx-o-001", "wx-o-002"), ApiServer.state().readVisitorsOf(ImAgents.phone()));
        Host.waitFor(() -> redPoint.getVisibility() == View.GONE);

        Host.tap(rows.getChildAt(0));
        WXTalkDetailActivity detail = Host.next();
        TextView name = detail.findViewById(R.id.tv_wxtalk_detail_name);
        Host.waitFor(() -> "阳光小王".equals(name.getText().toString()));
        Host.tap(detail.findViewById(R.id.ll_act_wxtalk_detail_add_client));
        // The new customer screen opens over the detail, which stays open for the copy-nickname
        // tap below.
        assertTrue(Host.next() instanceof NewCustomerActivity);

        // The visitor's IM session has come once the screen has kept who he is for the chat.
        Host.waitFor(() -> !DaoFacade.getInstance().getHecDaoSession().getReceivedInfoDao().queryBuilder()
                .where(ReceivedInfoDao.Properties.ConsultantAccount.eq("wx_wx-o-001")).list().isEmpty());
        // A customer message is sent into that session before the chat is opened.
        ImAgents.customerSays("wx_wx-o-001", "阳光小王", "香蜜湖壹号还有三房吗");
        Host.tap(detail.findViewById(R.id.ll_act_wxtalk_detail_copy_nickname));
        ChatActivity chat = Host.next();
        // Time is moved on so the chat has loaded before its title is read.
        Host.advance(1000);
        assertEquals("阳光小王", ((TextView) chat.findViewById(R.id.layout_common_title_tv)).getText().toString());
        ((EditText) chat.findViewById(R.id.et_chat_msg_input)).setText("您好，周末可以带您看房");
        Host.tap(chat.findViewById(R.id.btn_send_chat_msg));
        // The reply is expected as the only message sent to that visitor.
        Host.waitFor(() -> !ApiServer.state().messagesToVisitor("wx-o-001").isEmpty());
        assertEquals(Collections.singletonList("您好，周末可以带您看房"), ApiServer.state().messagesToVisitor("wx-o-001"));
    }
}
