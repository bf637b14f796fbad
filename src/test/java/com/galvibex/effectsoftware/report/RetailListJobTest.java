/*
 * Checks the project list of the logged-in agent: the first tab lists three projects, and a row's
 * report button opens the report form for that project. Typing into the search box moves the pager
 * to its result tab, whose row starts the project detail with the project's id.
 */
package com.galvibex.effectsoftware.report;

import static com.galvibex.effectsoftware.report.ReportAgents.start;
import static com.galvibex.effectsoftware.report.ReportAgents.tapRow;
import static com.galvibex.effectsoftware.report.ReportAgents.waitRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.report.CreateReportActivity;
import com.galvibex.effectsoftware.act.retail.RetailDetailActivity;
import com.galvibex.effectsoftware.act.retail.RetailListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class RetailListJobTest {

    @Test
    public void cityProjectsListedReportedAndSearchedToDetail() throws Exception {
        ReportAgents.loginOnMain();
        RetailListActivity list = start(RetailListActivity.class, RetailListActivity.launchRetailAct(RuntimeEnvironment.getApplication()));
        ViewPager pager = list.findViewById(R.id.act_retail_list_vp);
        RecyclerView projects = rows(pager, 0);
        waitRows(projects, 3);
        assertEquals("香蜜湖壹号", ((TextView) projects.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.layout_retail_list_rv_info_tv_name)).getText().toString());
        // The row's report button, not the row itself, opens CreateReportActivity with that
        // project's name as the chosen building.
        Host.tap(projects.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_retail_list_rv_info_ll_report));
        CreateReportActivity create = Host.next();
        assertEquals("香蜜湖壹号", ((TextView) create.findViewById(R.id.act_create_report_tv_chooseBuildingTitle)).getText().toString());

        ((EditText) list.findViewById(R.id.act_retail_list_edt_search)).setText("万科");
        Host.advance(1000);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView found = rows(pager, 1);
        waitRows(found, 1);
        tapRow(found, 0);
        // The detail Intent is read from the application's started list without building the
        // activity, and its class and project id extra are checked.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RetailDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra(RetailDetailActivity.KEY_RETAIL_DETAIL_ITEM_ID));
    }

    /**
     * Relies on getItem answering the fragment already attached, since its view is read at once.
     */
    private static RecyclerView rows(ViewPager pager, int page) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.act_retail_list_result_recycler_view);
    }
}
