/*
 * Drives the customer detail screen against the API server. Each test registers and logs in a new
 * agent, seeds customers, follow records or a call through CustomerAgent, opens the detail from
 * the customer tab, and checks what the detail shows and where its taps lead. Server state is read
 * back through CustomerAgent.customer to confirm that a tap reached the server. Screen changes
 * that arrive after a response are awaited with Host.waitFor rather than asserted at once. The
 * shared customer model is dropped before each test by the inherited setup.
 */
package com.galvibex.effectsoftware.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.CustomerDetailActivity;
import com.galvibex.effectsoftware.act.customer.CustomerMatchPropertyActivity;
import com.galvibex.effectsoftware.act.customer.FollowRecorderActivity;
import com.galvibex.effectsoftware.act.customer.NewCustomerActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class CustomerDetailJobTest extends CustomerScreenTest {

    /** A row of the customer tab opens the detail with the server's data; the star marks the customer there and in the list. */
    @Test
    public void detailShowsTheCustomerAndTheStarMarksIt() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        // A fresh number per customer keeps each test's customer apart, since the server record is
        // looked up by this number and the detail's phone field is compared with it.
        String number = CustomerAgent.freshNumber();
        CustomerAgent.addCustomer("周女士", number, "201", "101", "301");
        RecyclerView list = CustomerAgent.customerTab(main).getView().findViewById(R.id.refresh_rv);
        // The agent has only this one customer, so row 0 is the one just added.
        Host.tap(CustomerAgent.row(list, 0).findViewById(R.id.simple_customer_rl));
        CustomerDetailActivity detail = Host.next();
        TextView name = detail.findViewById(R.id.customer_name_tv);
        // The detail's fields are filled after it opens, so the name is awaited first and the
        // other fields are read only once it has appeared.
        Host.waitFor(() -> "周女士".equals(name.getText().toString()));
        assertEquals(number, text(detail, R.id.customer_phone_tv));
        assertEquals("A级", text(detail, R.id.customer_level_et));
        assertEquals("福田区", text(detail, R.id.customer_focus_area_tv));
        assertEquals("住宅", text(detail, R.id.customer_require_type_tv));
        View firstStep = detail.findViewById(R.id.customer_step_one);
        Host.waitFor(() -> firstStep.getVisibility() == View.VISIBLE);
        // Only the first line of the step text is compared, because the text holds more lines
        // after the step's title.
        assertEquals("新增客户", text(firstStep, R.id.follow_recorder_content_tv).split("\n")[0]);

        ImageView star = detail.findViewById(R.id.layout_common_title_iv_right);
        // The customer starts without a star, so a selected star after the tap can only come from
        // this tap.
        assertFalse(star.isSelected());
        Host.tap(star);
        Host.waitFor(star::isSelected);
        // CustomerAgent returns the server's isStar as a string, so the starred state is compared
        // as "1".
        assertEquals("1", CustomerAgent.customer(phone, number).get("isStar"));
        // The list row's mark is awaited too: the tab behind the detail must refresh without the
        // test going back to it.
        Host.waitFor(() -> CustomerAgent.row(list, 0).findViewById(R.id.customer_mark_iv).getVisibility() == View.VISIBLE);
    }

    /** The detail shows the latest three follow records; "more" opens all of them. */
    @Test
    public void allFollowRecordsOpenFromTheDetail() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        String custid = CustomerAgent.addCustomer("吴先生", CustomerAgent.freshNumber());
        // Four records is one more than the detail shows, so the more link appears and the oldest
        // record is left out of the detail.
        for (int i = 1; i <= 4; i++) {
            CustomerAgent.addFollow(custid, "1", "第" + i + "次回访");
        }
        CustomerDetailActivity detail = CustomerAgent.openDetail(main, "吴先生");
        View more = detail.findViewById(R.id.customer_follow_recorder_more_ll);
        Host.waitFor(() -> more.getVisibility() == View.VISIBLE);
        // Records are shown newest first: the fourth heads the detail and the second is the third
        // shown, so the first is reachable only through more.
        assertEquals("第4次回访", text(detail.findViewById(R.id.follow_recorder_one), R.id.follow_recorder_content_tv));
        assertEquals("电话", text(detail.findViewById(R.id.follow_recorder_one), R.id.follow_method_tv));
        assertEquals("第2次回访", text(detail.findViewById(R.id.follow_recorder_three), R.id.follow_recorder_content_tv));

        Host.tap(more);
        FollowRecorderActivity all = Host.next();
        RecyclerView records = all.findViewById(R.id.refresh_rv);
        Host.waitFor(() -> records.getAdapter().getItemCount() == 4);
        // The full list keeps the newest-first order, so the first record is the last of the four
        // rows, at index 3.
        assertEquals("第1次回访", text(CustomerAgent.row(records, 3), R.id.follow_recorder_content_tv));
    }

    /** A customer added after a task call has the call centre's recording in its track; a tap plays it. */
    @Test
    public void callRecordingInTheTrackPlays() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        // The call is filed under the id 60202, and the same id names the recording file that the
        // player is expected to load below.
        CustomerAgent.fileCall("60202", "6");
        // Opens the add form as a finished call would, with the call type, so the saved customer
        // carries the call's recording in its track.
        NewCustomerActivity.startActivityFromCall(main, "新增客户", "13812340005", NewCustomerActivity.VALUE_NEW_CUSTOMER_TYPE_CALL_ADD);
        NewCustomerActivity add = Host.next();
        ((android.widget.EditText) add.findViewById(R.id.customer_name_et)).setText("孙先生");
        Host.tap(add.findViewById(R.id.new_customer_save_bt));
        // isFinishing turning true shows that the save went through and the form closed itself.
        Host.waitFor(add::isFinishing);

        CustomerDetailActivity detail = CustomerAgent.openDetail(main, "孙先生");
        View recordingStep = detail.findViewById(R.id.customer_step_two);
        TextView recordingContent = recordingStep.findViewById(R.id.follow_recorder_content_tv);
        // Both the visibility and the text are awaited, so the check cannot pass on a step that is
        // shown but still holds other content.
        Host.waitFor(() -> recordingStep.getVisibility() == View.VISIBLE && recordingContent.getText().toString().contains("外呼录音"));
        View voice = recordingStep.findViewById(R.id.customer_voice_ll);
        assertEquals(View.VISIBLE, voice.getVisibility());

        // The expected URL is the base that ApiServer.start() returns, followed by the download
        // path for the call id filed above.
        String recording = ApiServer.start() + "download/calls/60202.mp3";
        // The shadow player needs media info registered for this data source before it can
        // prepare; 78000 is the duration in milliseconds and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(78000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // The create listener collects each player made after this point, so the test can check
        // that the tap created exactly one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Host.tap(voice);
        // Advancing the clock lets the work posted by the tap run before the player's state is
        // read.
        Host.advance(10);
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(recording), shadowOf(players.get(0)).getDataSource());
        // STARTED rather than only prepared shows that the tap both loaded the file and began
        // playing it.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
    }

    /** Properties matched to the customer's areas and needs: two on the detail, all of them through "more". */
    @Test
    public void matchedPropertiesShowOnTheDetailAndInFull() throws Exception {
        MainActivity main = Accounts.login(Accounts.register(), Accounts.PASSWORD);
        // The customer gets focus codes for which the server returns three matched properties; the
        // detail shows two of them.
        CustomerAgent.addCustomer("何先生", CustomerAgent.freshNumber(), "101", "102", "301");
        CustomerDetailActivity detail = CustomerAgent.openDetail(main, "何先生");
        RecyclerView matched = detail.findViewById(R.id.customer_match_build_list_rl);
        // Two rows is where the detail stops, so the more link must still be visible for the third
        // property.
        Host.waitFor(() -> matched.getAdapter().getItemCount() == 2);
        assertEquals("香蜜湖壹号", text(CustomerAgent.row(matched, 0), R.id.layout_match_property_list_rv_info_tv_name));
        View more = detail.findViewById(R.id.customer_match_build_more_ll);
        assertEquals(View.VISIBLE, more.getVisibility());

        Host.tap(more);
        CustomerMatchPropertyActivity all = Host.next();
        RecyclerView properties = all.findViewById(R.id.act_match_property_recycler_view);
        // The full screen lists all three matches.
        Host.waitFor(() -> properties.getAdapter().getItemCount() == 3);
    }

    /** Without areas, needs or intended buildings nothing can be matched: the detail asks for them. */
    @Test
    public void customerWithoutNeedsIsAskedForThem() throws Exception {
        MainActivity main = Accounts.login(Accounts.register(), Accounts.PASSWORD);
        // Added with only a name and number, so no area, need or building is set for matching.
        CustomerAgent.addCustomer("冯女士", CustomerAgent.freshNumber());
        CustomerDetailActivity detail = CustomerAgent.openDetail(main, "冯女士");
        View hint = detail.findViewById(R.id.customer_match_build_loi_container);
        Host.waitFor(() -> hint.getVisibility() == View.VISIBLE);
        // The hint is compared word for word, so changing its wording breaks this test.
        assertEquals("客户信息不足，请完善关注区域、需求类型或意向楼盘后再匹配", text(detail, R.id.customer_match_build_loi_tv_content));
    }

    /**
     * Reads a TextView's text by id from the whole screen; the cast fails if the id names a view
     * of another type.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup scoped to one row or step view, which is needed where several included views
     * reuse the same child ids, such as follow_recorder_content_tv.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
