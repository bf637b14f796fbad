package com.galvibex.effectsoftware.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.dy.DYDetailActivity;
import com.galvibex.effectsoftware.act.dy.DYListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class DynamicsJobTest {

    @Test
    public void listShowsAPageOfDynamics() throws Exception {
        Activity main = Accounts.newAgentOnMain();
        DYListActivity.launchDYListAct(main);
        DYListActivity list = Host.next();
        RecyclerView recycler = list.findViewById(R.id.fragment_dy_list_rv);
        Host.waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        // the dynamics of the agent's city (深圳: three of the four)
        assertEquals(3, recycler.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTheDynamicAndClosesWhenItIsGone() throws Exception {
        Activity main = Accounts.newAgentOnMain();
        DYDetailActivity.launchDYDetailAct(main, "801");
        DYDetailActivity detail = Host.next();
        TextView title = detail.findViewById(R.id.act_dy_detail_tv_title);
        Host.waitFor(() -> title.getText().length() > 0);
        assertEquals("香蜜湖壹号二期加推", title.getText().toString());
        assertEquals("香蜜湖壹号", ((TextView) detail.findViewById(R.id.act_dy_detail_tv_house)).getText().toString());

        DYDetailActivity.launchDYDetailAct(main, "899");
        DYDetailActivity gone = Host.next();
        Host.waitFor(() -> "该条动态已被删除".equals(ShadowToast.getTextOfLatestToast()));
        Host.advance(2000);
        assertTrue(gone.isFinishing());
    }
}
