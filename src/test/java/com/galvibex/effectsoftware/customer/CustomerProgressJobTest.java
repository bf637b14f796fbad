/*
 * Moves a customer through report steps. It reports to a building from the detail, checks that a
 * report without a building is refused, and advances a building's step from the state list before
 * checking the step track. Server state is read through CustomerAgent.customer, whose reportings
 * field lists comma-separated entries of the two values that CustomerAgent.report takes. Each test
 * compares that field to see which steps reached the server.
 */
package com.galvibex.effectsoftware.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.CustomerDetailActivity;
import com.galvibex.effectsoftware.act.customer.CustomerStateActivity;
import com.galvibex.effectsoftware.act.customer.CustomerStepActivity;
import com.galvibex.effectsoftware.act.customer.ReportedBuildingActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CustomerProgressJobTest extends CustomerScreenTest {

    /** The detail's action reports the customer to a building picked on its own screen, then confirms the visit. */
    @Test
    public void reportedThenVisitedFromTheDetail() throws Exception {
        String phone = Accounts.register();
        String number = CustomerAgent.freshNumber();
        CustomerDetailActivity detail = openDetail(phone, "郑女士", number);
        Button action = detail.findViewById(R.id.customer_state_action_bt);
        // A customer with no report offers 报备 as its first action.
        assertEquals("报备", action.getText().toString());

        Host.tap(action);
        ReportedBuildingActivity pick = Host.next();
        TagFlowLayout buildings = pick.findViewById(R.id.reported_building_hv);
        // The three buildings arrive from the server, so they are awaited before the first is
        // tapped to select it.
        Host.waitFor(() -> buildings.getChildCount() == 3);
        Host.tap(buildings.getChildAt(0));
        Host.tap(pick.findViewById(R.id.report_customer_save_bt));
        Host.waitFor(pick::isFinishing);
        // After the save, the server holds a single entry for the chosen building.
        assertEquals("1001:1", CustomerAgent.customer(phone, number).get("reportings"));
        // The action label then moves on to 到访, and the state row names the chosen building.
        Host.waitFor(() -> "到访".equals(action.getText().toString()));
        assertEquals("香蜜湖壹号", ((TextView) detail.findViewById(R.id.customer_state_name_tv)).getText().toString());

        Host.tap(action);
        // The visit is confirmed through an alert; its positive button sends the step.
        Host.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Host.waitFor(() -> "认筹".equals(action.getText().toString()));
        // The visit is appended to the report rather than replacing it, so the field now holds two
        // entries.
        assertEquals("1001:1,1001:2", CustomerAgent.customer(phone, number).get("reportings"));
    }

    /** Without a building picked the report is refused. */
    @Test
    public void reportNeedsABuilding() throws Exception {
        String phone = Accounts.register();
        String number = CustomerAgent.freshNumber();
        CustomerDetailActivity detail = openDetail(phone, "冯先生", number);
        Host.tap(detail.findViewById(R.id.customer_state_action_bt));
        ReportedBuildingActivity pick = Host.next();
        TagFlowLayout buildings = pick.findViewById(R.id.reported_building_hv);
        Host.waitFor(() -> buildings.getChildCount() == 3);
        // Save is tapped with no building tag selected.
        Host.tap(pick.findViewById(R.id.report_customer_save_bt));
        assertTrue(ShadowToast.showedToast("请选择报备楼盘"));
        // An empty string rather than null shows that the customer exists but has no reports.
        assertEquals("", CustomerAgent.customer(phone, number).get("reportings"));
    }

    /** The report state list advances a building's step; the track lists every step. */
    @Test
    public void stateListAdvancesAReportAndTheTrackListsTheSteps() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        String number = CustomerAgent.freshNumber();
        String custid = CustomerAgent.addCustomer("陈女士", number);
        // Two entries for one building and one for another give the state list two rows, one per
        // building.
        CustomerAgent.report(custid, "1001", "1");
        CustomerAgent.report(custid, "1001", "2");
        CustomerAgent.report(custid, "1002", "1");
        CustomerDetailActivity detail = CustomerAgent.openDetail(main, "陈女士");

        Host.tap(detail.findViewById(R.id.customer_state_more_ll));
        CustomerStateActivity states = Host.next();
        RecyclerView rows = states.findViewById(R.id.refresh_rv);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Row 1 is the building with two entries, whose next action is 认筹.
        View visited = CustomerAgent.row(rows, 1);
        assertEquals("香蜜湖壹号", ((TextView) visited.findViewById(R.id.customer_state_name_tv)).getText().toString());
        Button next = visited.findViewById(R.id.customer_state_action_bt);
        assertEquals("认筹", next.getText().toString());
        Host.tap(next);
        Host.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The server is awaited until the third step for that building appears, before the list is
        // checked.
        Host.waitFor(() -> CustomerAgent.customer(phone, number).get("reportings").endsWith("1001:3"));
        // After the advance, the same building moves to row 0 with 成交 as its next action.
        Host.waitFor(() -> "成交".equals(((Button) CustomerAgent.row(rows, 0).findViewById(R.id.customer_state_action_bt)).getText().toString()));
        assertEquals("香蜜湖壹号", ((TextView) CustomerAgent.row(rows, 0).findViewById(R.id.customer_state_name_tv)).getText().toString());
        // Finishing the state screen returns to the detail, which the test still holds.
        states.finish();

        View moreSteps = detail.findViewById(R.id.customer_step_more_ll);
        Host.waitFor(() -> moreSteps.getVisibility() == View.VISIBLE);
        Host.tap(moreSteps);
        CustomerStepActivity track = Host.next();
        RecyclerView steps = track.findViewById(R.id.refresh_rv);
        // Five steps are listed newest first: adding the customer, the three seeded reports, and
        // the step just advanced.
        Host.waitFor(() -> steps.getAdapter().getItemCount() == 5);
        assertEquals("认筹香蜜湖壹号", ((TextView) CustomerAgent.row(steps, 0).findViewById(R.id.follow_recorder_content_tv)).getText().toString().split("\n")[0]);
        assertEquals("新增客户", ((TextView) CustomerAgent.row(steps, 4).findViewById(R.id.follow_recorder_content_tv)).getText().toString().split("\n")[0]);
    }

    /**
     * Logs in, adds a customer with only a name and number, and opens its detail from the customer
     * tab.
     */
    private static CustomerDetailActivity openDetail(String phone, String name, String number) throws Exception {
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        CustomerAgent.addCustomer(name, number);
        return CustomerAgent.openDetail(main, name);
    }
}
