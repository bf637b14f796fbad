/*
 * Opens the statistic cells of the home after the agent has reported clients, and checks the list
 * each cell leads to: reports paged by ten with a toast once none are left, and an empty state for
 * a cell with no entries. openCell refreshes the home, waits until the reported count shows, then
 * taps the cell and starts the activity the tap asks for.
 */
package com.galvibex.effectsoftware.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.HomeStatisticListActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class HomeStatisticListJobTest {

    @Test
    public void reportedCellOpensItsListPagedByTen() throws Exception {
        MainActivity main = Accounts.newAgentOnMain();
        for (int i = 1; i <= 12; i++) {
            Agents.report("客户" + i);
        }
        HomeStatisticListActivity list = openCell(main, 0, "12");
        assertTrue(Agents.shows(list.getWindow().getDecorView(), "累计报备量"));
        RecyclerView rows = list.findViewById(R.id.act_home_statistic_list_rv);
        // Twelve reports load as a first page of 10.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 10);

        // Scrolling far past the end asks for the next page, which brings the last 2.
        rows.scrollBy(0, 100000);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 12);
        Host.advance(100);
        // Moving up and down again asks once more; with all 12 loaded, the answer is the no-more
        // toast and the count stays.
        rows.scrollBy(0, -100);
        rows.scrollBy(0, 100000);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void cellWithoutEntriesShowsNoData() throws Exception {
        MainActivity main = Accounts.newAgentOnMain();
        Agents.report("客户");
        // One report puts 1 in the first cell, while the third cell, 累计成交量, still has nothing to
        // list.
        HomeStatisticListActivity list = openCell(main, 2, "1");
        assertTrue(Agents.shows(list.getWindow().getDecorView(), "累计成交量"));
        Host.waitFor(() -> Agents.shows(list.getWindow().getDecorView(), "暂无数据"));
    }

    /** Refreshes the home (pull down), waits for the count of reports, then taps the statistic cell. */
    private static HomeStatisticListActivity openCell(MainActivity main, int cell, String reported) throws Exception {
        ((SmartRefreshLayout) main.findViewById(R.id.frag_home_srl)).autoRefresh();
        ViewGroup statistics = main.findViewById(R.id.frag_home_statistic_gv);
        // Waiting for the expected count makes sure the refresh carrying the new reports has
        // landed before the cell is tapped.
        Host.waitFor(() -> reported.equals(
                ((TextView) statistics.getChildAt(0).findViewById(R.id.frag_home_statistic_tv_number)).getText().toString()));
        Host.tap(statistics.getChildAt(cell).findViewById(R.id.frag_home_statistic_ll_p));
        return Agents.nextWhenAsked();
    }
}
