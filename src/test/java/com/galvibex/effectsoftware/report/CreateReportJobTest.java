/*
 * Drives customer reports end to end. The first test creates a report from the report list,
 * choosing a building by search, and checks the record the server stored for the agent. It then
 * follows the customer and detail screens back to a list showing one row. The second test opens a
 * project that already has a report for the same client and checks, in order, the full-number
 * rule, the blank-name rule and the server's refusal. Results pass between activities through
 * ReportAgents.returnResult.
 */
package com.galvibex.effectsoftware.report;

import static com.galvibex.effectsoftware.report.ReportAgents.returnResult;
import static com.galvibex.effectsoftware.report.ReportAgents.start;
import static com.galvibex.effectsoftware.report.ReportAgents.tapRow;
import static com.galvibex.effectsoftware.report.ReportAgents.waitRows;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.report.ChooseBuildingActivity;
import com.galvibex.effectsoftware.act.report.CreateReportActivity;
import com.galvibex.effectsoftware.act.report.ReportCustomerActivity;
import com.galvibex.effectsoftware.act.report.ReportDetailActivity;
import com.galvibex.effectsoftware.act.report.ReportListActivity;
import com.galvibex.effectsoftware.act.retail.RetailDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class CreateReportJobTest {

    @Test
    public void reportOfChosenBuildingReachesServerAndList() throws Exception {
        // The returned phone keys the server's report records for this agent.
        String phone = ReportAgents.loginOnMain();
        ReportListActivity list = start(ReportListActivity.class, ReportListActivity.launchReportListAct(RuntimeEnvironment.getApplication()));
        // The first page's list is kept from the start, so its row count can be checked after
        // returning from the detail.
        RecyclerView rows = ((FragmentPagerAdapter) ((ViewPager) list.findViewById(R.id.act_report_list_vp)).getAdapter())
                .getItem(0).getView().findViewById(R.id.fragment_report_list_rv);
        Host.tap(list.findViewById(R.id.act_report_list_tv_report));
        CreateReportActivity create = Host.next();

        Host.tap(create.findViewById(R.id.act_create_report_ll_chooseBuilding));
        ChooseBuildingActivity choose = Host.next();
        RecyclerView buildings = choose.findViewById(R.id.act_choose_building_rv);
        // The list shows three buildings before the search and one after it, so the search text
        // must narrow the list.
        waitRows(buildings, 3);
        ((EditText) choose.findViewById(R.id.act_choose_building_et_search)).setText("科技园");
        waitRows(buildings, 1);
        tapRow(buildings, 0);
        // Passes the chooser's result to the create screen, which then shows the chosen building.
        returnResult(choose, create);
        assertEquals("深业科技园公寓", ((TextView) create.findViewById(R.id.act_create_report_tv_chooseBuildingTitle)).getText().toString());

        ((EditText) create.findViewById(R.id.act_create_report_et_phone)).setText("138****5678");
        ((EditText) create.findViewById(R.id.act_create_report_et_name)).setText("王五");
        Host.tap(create.findViewById(R.id.act_create_report_rb_woman));
        Host.tap(create.findViewById(R.id.act_create_report_ll_report));
        // The create screen is expected to finish only once the report is accepted.
        Host.waitFor(create::isFinishing);
        List<Map<String, String>> reports = ApiServer.state().reportRecordsOf(phone);
        // Five fields are joined with spaces: project id 1002 for the building found by search,
        // then client name, number, sex as a word and a state of "1".
        assertEquals("1002 王五 138****5678 女士 1", String.join(" ", reports.get(0).get("projectId"), reports.get(0).get("clientName"),
                reports.get(0).get("clientNumber"), reports.get(0).get("sex"), reports.get(0).get("state")));

        // The customer screen follows the report and shows the name and number just entered.
        ReportCustomerActivity customer = Host.next();
        assertEquals("王五 138****5678", ((TextView) customer.findViewById(R.id.act_report_customer_tv_customer)).getText().toString());
        Host.tap(customer.findViewById(R.id.act_report_customer_tv_finish));
        ReportDetailActivity detail = Host.next();
        Host.waitFor(() -> ((TextView) detail.findViewById(R.id.act_report_detail_tv_house_name)).getText().toString().equals("深业科技园公寓"));
        Host.tap(detail.findViewById(R.id.layout_common_title_tv_left));
        // Back on the list, the kept first page must show the new report as one row.
        waitRows(rows, 1);
    }

    @Test
    public void formChecksAndServerRefusalAreShown() throws Exception {
        ReportAgents.loginOnMain();
        // The same client is reported to project 1001 first, so the later submission meets the
        // server's duplicate refusal.
        ReportAgents.report("1001", "赵六", "13911112222");
        RetailDetailActivity retail = ReportAgents.startBeforeAnswers(RetailDetailActivity.class, RetailDetailActivity.launchRetailDetailActivity(RuntimeEnvironment.getApplication(), "1001"));
        Host.waitFor(() -> "香蜜湖壹号".equals(((TextView) retail.findViewById(R.id.act_retail_detail_house_info_tv_name)).getText().toString()));
        Host.tap(retail.findViewById(R.id.act_retail_detail_ll_report));
        CreateReportActivity create = Host.next();
        assertEquals("香蜜湖壹号", ((TextView) create.findViewById(R.id.act_create_report_tv_chooseBuildingTitle)).getText().toString());
        EditText number = create.findViewById(R.id.act_create_report_et_phone);
        EditText name = create.findViewById(R.id.act_create_report_et_name);

        // A masked number is refused for this project before any request, so the toast is checked
        // at once.
        number.setText("139****2222");
        Host.tap(create.findViewById(R.id.act_create_report_ll_report));
        assertEquals("该楼盘要求全号报备！", ShadowToast.getTextOfLatestToast());
        number.setText("13911112222");
        // A name of spaces only counts as empty.
        name.setText("  ");
        Host.tap(create.findViewById(R.id.act_create_report_ll_report));
        assertEquals("客户姓名不能为空!", ShadowToast.getTextOfLatestToast());
        name.setText("赵六");
        Host.tap(create.findViewById(R.id.act_create_report_ll_report));
        // This toast comes from the server's answer, so the test waits for it instead of reading
        // it at once.
        Host.waitFor(() -> "该客户已在有效期内报备过此楼盘".equals(ShadowToast.getTextOfLatestToast()));
    }
}
