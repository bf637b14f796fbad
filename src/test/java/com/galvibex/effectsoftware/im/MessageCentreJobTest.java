/*
 * Drives the message tab of the main screen end to end: each test logs an agent in on the main
 * screen through ImAgents, opens the message tab and then has messages delivered through
 * ImAgents.custom or customerSays. The tests check what the message tab shows for those messages:
 * unread counts on the header entries, the rows of each header's list and of the conversation
 * list, and which screen a tapped row opens. Host.tap and Host.next carry control from one screen
 * to the next, and Host.waitFor polls until delivered data has reached the views. The private
 * helpers openList, openFirstItem and text hold the steps that open a header's list and read a
 * row's text.
 */
package com.galvibex.effectsoftware.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.dy.DYDetailActivity;
import com.galvibex.effectsoftware.act.im.ChatActivity;
import com.galvibex.effectsoftware.act.im.SessionSystemMsgListActivity;
import com.galvibex.effectsoftware.act.im.SysMsgDetailActivity;
import com.galvibex.effectsoftware.act.news.NewsDetailActivity;
import com.galvibex.effectsoftware.act.report.ReportDetailActivity;
import com.galvibex.effectsoftware.data.im.CustomMsgData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageCentreJobTest {

    @Test
    public void systemNoticeIsCountedListedAndOpened() throws Exception {
        MainActivity main = ImAgents.newAgentOnMain();
        // The message tab is opened before any message is sent, so the header views read below
        // belong to a page already on screen.
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_message));
        ImAgents.custom("sys_notice", CustomMsgData.TYPE_SYSTEM_MESSAGE,
                ImAgents.notice("门店公告", CustomMsgData.TYPE_SYS_MSG_DETAIL, "", "本周六门店例会", ""));
        TextView count = main.findViewById(R.id.fragment_top_system_notice_tv_unread_msg_count);
        // The badge is polled, not read at once, because the notice reaches it only after
        // delivery; checking its text before it turns visible could read a stale value.
        Host.waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("1", count.getText().toString());

        Host.tap(main.findViewById(R.id.fragment_top_fl_system_notice));
        SessionSystemMsgListActivity list = Host.next();
        RecyclerView rows = list.findViewById(R.id.act_system_message_list_recycler_view);
        // getChildCount counts laid-out rows, so the wait ends only when exactly one row shows the
        // notice.
        Host.waitFor(() -> rows.getChildCount() == 1);
        Host.tap(rows.getChildAt(0));
        SysMsgDetailActivity detail = Host.next();
        assertEquals("门店公告", ((TextView) detail.findViewById(R.id.act_sys_msg_detail_tv_title)).getText().toString());
        assertEquals("本周六门店例会", ((TextView) detail.findViewById(R.id.act_sys_msg_detail_tv_des)).getText().toString());
    }

    /** A notice that carries a title but no content is listed under its title. */
    @Test
    public void systemNoticeWithoutContentIsListed() throws Exception {
        // Same notice as the first test but with null content, which checks that the list still
        // builds a row from the title alone.
        MainActivity main = ImAgents.newAgentOnMain();
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_message));
        ImAgents.custom("sys_notice", CustomMsgData.TYPE_SYSTEM_MESSAGE,
                ImAgents.notice("门店公告", CustomMsgData.TYPE_SYS_MSG_DETAIL, "", null, ""));
        TextView count = main.findViewById(R.id.fragment_top_system_notice_tv_unread_msg_count);
        Host.waitFor(() -> count.getVisibility() == View.VISIBLE);

        RecyclerView rows = openList(main, R.id.fragment_top_fl_system_notice);
        assertEquals("门店公告", text(rows.getChildAt(0), R.id.tv_item_system_message_title));
    }

    @Test
    public void systemNoticeWithoutTitleOpensItsDetail() throws Exception {
        // Here the title is null, and the detail screen is expected to hide its title view rather
        // than show empty text.
        MainActivity main = ImAgents.newAgentOnMain();
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_message));
        ImAgents.custom("sys_notice", CustomMsgData.TYPE_SYSTEM_MESSAGE,
                ImAgents.notice(null, CustomMsgData.TYPE_SYS_MSG_DETAIL, "", "本周六门店例会", ""));

        // The cast holds because this notice is sent with the TYPE_SYS_MSG_DETAIL detail type,
        // which the first test shows opening SysMsgDetailActivity.
        SysMsgDetailActivity detail = (SysMsgDetailActivity) openFirstItem(main, R.id.fragment_top_fl_system_notice);
        assertEquals(View.GONE, detail.findViewById(R.id.act_sys_msg_detail_tv_title).getVisibility());
        assertEquals("本周六门店例会", ((TextView) detail.findViewById(R.id.act_sys_msg_detail_tv_des)).getText().toString());
    }

    @Test
    public void eachHeaderListOpensTheScreenOfItsItem() throws Exception {
        // One message goes to each of three header entries (report, headline, house update); each
        // has its own unread badge and its own list.
        MainActivity main = ImAgents.newAgentOnMain();
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_message));
        ImAgents.custom("sys_report", CustomMsgData.TYPE_REPORT_FEEDBACK,
                ImAgents.notice("报备成功", CustomMsgData.TYPE_REPORT_MESSAGE, "9001", "客户王先生报备成功", ""));
        ImAgents.custom("sys_headline", CustomMsgData.TYPE_BUILDING_BUILDINGHEADLINES,
                ImAgents.notice("深圳新房成交量环比上涨", CustomMsgData.TYPE_BUILDING_BUILDINGHEADLINES_APP_DETAIL, "501", "", ""));
        ImAgents.custom("sys_dy", CustomMsgData.TYPE_HOUSE_DY_MSG, ImAgents.notice("香蜜湖壹号二期加推", "", "801", "二期加推3栋", ""));
        TextView reportCount = main.findViewById(R.id.fragment_top_report_tv_unread_msg_count);
        // Only the report badge is waited for; the other two badges are then read straight away,
        // after the wait on the report badge.
        Host.waitFor(() -> reportCount.getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) main.findViewById(R.id.fragment_top_buildingHeadlines_tv_unread_msg_count)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.fragment_top_house_dy_tv_unread_msg_count)).getText().toString());

        // Each call leaves the main screen through a header and returns the detail screen; the
        // class checks tie each notice's detail type to its detail activity.
        assertTrue(openFirstItem(main, R.id.fragment_top_fl_report) instanceof ReportDetailActivity);
        assertTrue(openFirstItem(main, R.id.fragment_top_fl_buildingHeadlines) instanceof NewsDetailActivity);
        assertTrue(openFirstItem(main, R.id.fragment_top_fl_house_dy) instanceof DYDetailActivity);
    }

    @Test
    public void customerConversationIsListedAndOpensTheChat() throws Exception {
        MainActivity main = ImAgents.newAgentOnMain();
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_message));
        // A customer message goes to the conversation list, not to a header entry; the system
        // notice badge is checked below to stay hidden.
        ImAgents.customerSays("kh_2001", "王先生", "你好，香蜜湖还有三房吗");
        RecyclerView rows = main.findViewById(R.id.rv_conversation_list);
        // The name is checked inside the wait, so the wait ends only once the row shows the
        // customer's name, not just a row.
        Host.waitFor(() -> rows.getChildCount() == 1
                && "王先生".equals(text(rows.getChildAt(0), R.id.item_message_conversation_tv_name)));
        assertEquals("你好，香蜜湖还有三房吗", text(rows.getChildAt(0), R.id.item_message_conversation_tv_content));
        // One received message gives an unread count of "1" on the row.
        assertEquals("1", text(rows.getChildAt(0), R.id.item_message_conversation_tv_unread));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_top_system_notice_tv_unread_msg_count).getVisibility());

        Host.tap(rows.getChildAt(0));
        ChatActivity chat = Host.next();
        assertEquals("王先生", ((TextView) chat.findViewById(R.id.layout_common_title_tv)).getText().toString());
        RecyclerView messages = chat.findViewById(R.id.rv_chat_msg);
        // The chat is expected to hold two adapter items after the one customer message; this
        // counts adapter items, not laid-out rows.
        Host.waitFor(() -> messages.getAdapter().getItemCount() == 2);
        // the conversation is read: the message tab shows no unread count for it
        Host.waitFor(() -> rows.getChildAt(0).findViewById(R.id.item_message_conversation_tv_unread).getVisibility() == View.GONE);
    }

    /** Opens the list of a header entry and waits for its one item; answers the list's rows. */
    private static RecyclerView openList(MainActivity main, int header) throws Exception {
        // Host.next is expected to return the list screen started by the tap; every header list
        // here uses the same recycler view id.
        Host.tap(main.findViewById(header));
        Activity list = Host.next();
        RecyclerView rows = list.findViewById(R.id.act_system_message_list_recycler_view);
        Host.waitFor(() -> rows.getChildCount() == 1);
        return rows;
    }

    /** Opens the list of a header entry and taps its first item; answers the screen it opened. */
    private static Activity openFirstItem(MainActivity main, int header) throws Exception {
        Host.tap(openList(main, header).getChildAt(0));
        return Host.next();
    }

    /**
     * Reads a row's TextView by id; the id must name a TextView inside that row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
