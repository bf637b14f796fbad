/*
 * Checks the customer form. It adds a customer from the tab with labels and a focus building,
 * edits a customer from the detail with the form filled in, and checks the save for a missing name
 * and for a number the agent already has. Saves are confirmed on the server through
 * CustomerAgent.customer. They are also confirmed in the screen the form returns to, which must
 * refresh without being reopened.
 */
package com.galvibex.effectsoftware.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.CustomerDetailActivity;
import com.galvibex.effectsoftware.act.customer.FocusBuildingActivity;
import com.galvibex.effectsoftware.act.customer.NewCustomerActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(AppTestRunner.class)
public class NewCustomerJobTest extends CustomerScreenTest {

    /** Added from the customer tab with the server's labels and a focus building picked on its own screen; it shows in the list. */
    @Test
    public void addedCustomerShowsInTheList() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        View tab = CustomerAgent.customerTab(main).getView();
        Host.tap(tab.findViewById(R.id.customer_add_customer_tv));
        NewCustomerActivity add = Host.next();
        TagFlowLayout levels = add.findViewById(R.id.customer_level_kv);
        // The four level tags from the server must be in place before one is tapped.
        Host.waitFor(() -> levels.getChildCount() == 4);
        String number = CustomerAgent.freshNumber();
        ((EditText) add.findViewById(R.id.customer_name_et)).setText("赵女士");
        ((EditText) add.findViewById(R.id.customer_phone_et)).setText(number);
        Host.tap(add.findViewById(R.id.woman_rb));
        // Level tag 1 is picked, and the saved levelCode asserted below follows from this pick.
        Host.tap(levels.getChildAt(1));
        Host.tap(((TagFlowLayout) add.findViewById(R.id.customer_require_type_kv)).getChildAt(0));

        // Focus buildings are chosen on their own screen and handed back to the form on confirm.
        Host.tap(add.findViewById(R.id.customer_focus_building_tv));
        FocusBuildingActivity focus = Host.next();
        TagFlowLayout buildings = focus.findViewById(R.id.act_focus_building_tfl);
        assertEquals(3, buildings.getChildCount());
        Host.tap(buildings.getChildAt(0));
        Host.tap(focus.findViewById(R.id.act_focus_building_tv_confirm));
        TagFlowLayout chosen = add.findViewById(R.id.customer_focus_building_kv);
        assertEquals(View.VISIBLE, chosen.getVisibility());
        // Each chosen tag is a view group whose first child holds the building name.
        assertEquals("香蜜湖壹号", ((TextView) ((ViewGroup) chosen.getChildAt(0)).getChildAt(0)).getText().toString());

        Host.tap(add.findViewById(R.id.new_customer_save_bt));
        Host.waitFor(add::isFinishing);
        Map<String, String> saved = CustomerAgent.customer(phone, number);
        assertEquals("赵女士", saved.get("clientName"));
        assertEquals("202", saved.get("levelCode"));
        assertEquals("402,301", saved.get("labelCodes"));
        // Each pick on the form is checked as stored on the server, so any change to the codes the
        // form sends shows up here.
        assertEquals("1001", saved.get("projectCodes"));
        RecyclerView list = tab.findViewById(R.id.refresh_rv);
        // The tab's list refreshes to the one new customer without being reopened.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = CustomerAgent.row(list, 0);
        assertEquals("赵女士", ((TextView) row.findViewById(R.id.customer_name_tv)).getText().toString());
        // The row shows the focus building picked on the form.
        assertEquals("香蜜湖壹号", ((TextView) row.findViewById(R.id.customer_project_tv)).getText().toString());
    }

    /** Edited from the customer's detail: the form comes filled in, and the change reaches the server and the detail. */
    @Test
    public void editedCustomerChangesOnTheDetail() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        String number = CustomerAgent.freshNumber();
        // Added at a level whose tag the edit form is expected to preselect at index 2.
        CustomerAgent.addCustomer("钱先生", number, "203");
        CustomerDetailActivity detail = CustomerAgent.openDetail(main, "钱先生");
        TextView name = detail.findViewById(R.id.customer_name_tv);

        Host.tap(detail.findViewById(R.id.customer_detail_edit_iv));
        NewCustomerActivity edit = Host.next();
        EditText nameInput = edit.findViewById(R.id.customer_name_et);
        // The name is filled in at once, while the level tag has to wait for the labels from the
        // server.
        assertEquals("钱先生", nameInput.getText().toString());
        TagFlowLayout levels = edit.findViewById(R.id.customer_level_kv);
        Host.waitFor(() -> levels.getSelectedList().contains(2));
        nameInput.setText("钱经理");
        ((EditText) edit.findViewById(R.id.customer_backup_et)).setText("预算五百万");
        Host.tap(edit.findViewById(R.id.new_customer_save_bt));
        Host.waitFor(edit::isFinishing);

        Map<String, String> saved = CustomerAgent.customer(phone, number);
        assertEquals("钱经理", saved.get("clientName"));
        // The edit leaves the level alone, so saving keeps the original level.
        assertEquals("203", saved.get("levelCode"));
        assertEquals("预算五百万", saved.get("remark"));
        // The detail shows the new name and remark without being reopened.
        Host.waitFor(() -> "钱经理".equals(name.getText().toString()));
        assertEquals("预算五百万", ((TextView) detail.findViewById(R.id.customer_backup_tv)).getText().toString());
    }

    /** The name is required; a number the agent already has offers to follow that customer instead. */
    @Test
    public void nameIsRequiredAndAKnownNumberOpensItsCustomer() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        String number = CustomerAgent.freshNumber();
        String custid = CustomerAgent.addCustomer("孙女士", number);
        Host.tap(CustomerAgent.customerTab(main).getView().findViewById(R.id.customer_add_customer_tv));
        NewCustomerActivity add = Host.next();
        String other = CustomerAgent.freshNumber();
        ((EditText) add.findViewById(R.id.customer_phone_et)).setText(other);
        // Saving with only a number is refused for the missing name.
        Host.tap(add.findViewById(R.id.new_customer_save_bt));
        assertTrue(ShadowToast.showedToast("请填写用户名"));
        // Null means that no customer exists on the server under that number.
        assertNull(CustomerAgent.customer(phone, other));

        ((EditText) add.findViewById(R.id.customer_name_et)).setText("孙小姐");
        ((EditText) add.findViewById(R.id.customer_phone_et)).setText(number);
        // The known number leads to a dialog instead of a save.
        Host.tap(add.findViewById(R.id.new_customer_save_bt));
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Host.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        CustomerDetailActivity detail = Host.next();
        // The detail opened belongs to the existing customer, identified by the clientId extra.
        assertEquals(custid, detail.getIntent().getStringExtra("clientId"));
        // The existing customer keeps its name, so the name typed into the form was not saved.
        assertEquals("孙女士", CustomerAgent.customer(phone, number).get("clientName"));
    }
}
