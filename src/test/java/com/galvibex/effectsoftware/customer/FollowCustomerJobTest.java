/*
 * Checks the follow screen opened from a customer's detail. A saved record must reach the server
 * and become the detail's first record, and saving is refused without a method or a phone number.
 * Both tests go through openDetail and then openFollow. openFollow returns only once the form's
 * labels have loaded, so the taps land on real tags.
 */
package com.galvibex.effectsoftware.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.CustomerDetailActivity;
import com.galvibex.effectsoftware.act.customer.FollowCustomerActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FollowCustomerJobTest extends CustomerScreenTest {

    /** A follow record added from the detail reaches the server and shows first among the customer's records. */
    @Test
    public void followRecordShowsInTheCustomersRecords() throws Exception {
        String phone = Accounts.register();
        String number = CustomerAgent.freshNumber();
        CustomerDetailActivity detail = openDetail(phone, "郑先生", number);
        // A new customer has no records, so the empty hint is visible before the save.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_follow_recorder_tv).getVisibility());

        FollowCustomerActivity follow = openFollow(detail);
        // The method tag at index 2 is tapped; the assertions below expect it stored as 3 and
        // shown as 微信/QQ.
        Host.tap(((TagFlowLayout) follow.findViewById(R.id.customer_follow_method_kv)).getChildAt(2));
        ((EditText) follow.findViewById(R.id.customer_follow_description_et)).setText("约周六看房");
        Host.tap(follow.findViewById(R.id.follow_customer_save_bt));
        Host.waitFor(follow::isFinishing);
        // The server stores the follow as the method and the text joined by a colon, and the level
        // stays as it was when the customer was added.
        assertEquals("3:约周六看房", CustomerAgent.customer(phone, number).get("follows"));
        assertEquals("202", CustomerAgent.customer(phone, number).get("levelCode"));

        View record = detail.findViewById(R.id.follow_recorder_one);
        Host.waitFor(() -> record.getVisibility() == View.VISIBLE);
        assertEquals("约周六看房", ((TextView) record.findViewById(R.id.follow_recorder_content_tv)).getText().toString());
        assertEquals("微信/QQ", ((TextView) record.findViewById(R.id.follow_method_tv)).getText().toString());
        // The empty hint hides once a record exists.
        assertEquals(View.GONE, detail.findViewById(R.id.no_follow_recorder_tv).getVisibility());
    }

    /** Without a follow method, or with the number cleared, nothing is saved. */
    @Test
    public void followMethodAndNumberAreRequired() throws Exception {
        String phone = Accounts.register();
        String number = CustomerAgent.freshNumber();
        FollowCustomerActivity follow = openFollow(openDetail(phone, "王女士", number));
        ((EditText) follow.findViewById(R.id.customer_follow_description_et)).setText("未接通");
        Host.tap(follow.findViewById(R.id.follow_customer_save_bt));
        // A description alone is not enough, because the method check comes first.
        assertTrue(ShadowToast.showedToast("请选择跟进方式"));

        Host.tap(((TagFlowLayout) follow.findViewById(R.id.customer_follow_method_kv)).getChildAt(0));
        ((EditText) follow.findViewById(R.id.customer_phone_et)).setText("");
        Host.tap(follow.findViewById(R.id.follow_customer_save_bt));
        // With a method picked, the cleared number is the next thing refused.
        assertTrue(ShadowToast.showedToast("请填写手机号"));
        // The clock is advanced so that any request sent would have reached the server before the
        // follows field is checked as still empty.
        Host.advance(100);
        assertEquals("", CustomerAgent.customer(phone, number).get("follows"));
    }

    /** Logs the agent in, adds a customer of level B and opens its detail from the customer tab. */
    private static CustomerDetailActivity openDetail(String phone, String name, String number) throws Exception {
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        CustomerAgent.addCustomer(name, number, "202");
        return CustomerAgent.openDetail(main, name);
    }

    /** The detail's add-follow button, and the follow screen once the server's labels are in. */
    private static FollowCustomerActivity openFollow(CustomerDetailActivity detail) throws Exception {
        Host.tap(detail.findViewById(R.id.follow_recorder_fl));
        FollowCustomerActivity follow = Host.next();
        TagFlowLayout levels = follow.findViewById(R.id.customer_level_kv);
        // The form preselects the customer's level once the labels load, and index 1 matches the
        // level given in openDetail, so this selection shows that the labels have arrived.
        Host.waitFor(() -> levels.getSelectedList().contains(1));
        return follow;
    }
}
