package com.galvibex.effectsoftware.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.im.SessionSystemMsgListActivity;
import com.galvibex.effectsoftware.act.im.SysMsgDetailActivity;
import com.galvibex.effectsoftware.data.im.CustomMsgData;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class MessageCentreJobTest {

    @Test
    public void systemNoticeIsCountedListedAndOpened() throws Exception {
        MainActivity main = ImAgents.newAgentOnMain();
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_message));
        ImAgents.custom("sys_notice", CustomMsgData.TYPE_SYSTEM_MESSAGE,
                ImAgents.notice("门店公告", CustomMsgData.TYPE_SYS_MSG_DETAIL, "", "本周六门店例会", ""));
        TextView count = main.findViewById(R.id.fragment_top_system_notice_tv_unread_msg_count);
        Host.waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("1", count.getText().toString());

        Host.tap(main.findViewById(R.id.fragment_top_fl_system_notice));
        SessionSystemMsgListActivity list = Host.next();
        RecyclerView rows = list.findViewById(R.id.act_system_message_list_recycler_view);
        Host.waitFor(() -> rows.getChildCount() == 1);
        Host.tap(rows.getChildAt(0));
        SysMsgDetailActivity detail = Host.next();
        assertEquals("门店公告", ((TextView) detail.findViewById(R.id.act_sys_msg_detail_tv_title)).getText().toString());
        assertEquals("本周六门店例会", ((TextView) detail.findViewById(R.id.act_sys_msg_detail_tv_des)).getText().toString());
    }
}
