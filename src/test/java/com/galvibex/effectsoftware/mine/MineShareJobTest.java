/*
 * Robolectric tests that register and log in a fresh account, open the mine tab and check its card
 * share dialog against the test API server's state. Both tests grant storage permissions before
 * the first tap on the share button. inPopup finds dialog views by taking the last child of the
 * activity's content frame, so it must be called right after the tap that shows the dialog.
 */
package com.galvibex.effectsoftware.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.mine.UserInfoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class MineShareJobTest {

    /** The mine tab's share dialog: the card link is copied, and sent as a web page through the share package. */
    @Test
    public void cardLinkCopiedAndSent() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        // Storage permissions are granted before the share button is tapped, so the dialog steps
        // run with both permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_mine));
        // The tab's user name is non-empty only once the profile has arrived, so this wait marks
        // the tab as ready for taps.
        Host.waitFor(() -> main.findViewById(R.id.fragment_mine_tv_user_name) != null
                && ((TextView) main.findViewById(R.id.fragment_mine_tv_user_name)).getText().length() > 0);

        Host.tap(main.findViewById(R.id.fragment_mine_tv_edit_shared));
        Host.tap(inPopup(main, R.id.layout_act_user_info_share_dialog_ll_copy));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the scheme is checked: the copied text must begin with "http", whatever card
        // address follows.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http"));

        // A second tap opens the dialog again, and inPopup now finds the send-link item in that
        // newest popup.
        Host.tap(main.findViewById(R.id.fragment_mine_tv_edit_shared));
        Host.tap(inPopup(main, R.id.layout_act_user_info_share_dialog_ll_send_link));
        Host.waitFor(() -> !ApiServer.state().sharesOf(phone).isEmpty());
        // The server records each share as a string, and this one must start with "204:"; the
        // toast reads 分享成功 ("share succeeded").
        assertTrue(ApiServer.state().sharesOf(phone).get(0).startsWith("204:"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** One region picked as the agent's 熟悉地区 shows on the card shared from the mine tab. */
    @Test
    public void cardShowsASingleServeRegion() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        // Position 6 (with id 6) of the info list opens the region editor through ProfileJobTest's
        // helper.
        ProfileJobTest.openPersonalInfo(main).performItemClick(null, 6, 6);
        UserInfoEditActivity edit = Host.next();
        RecyclerView regions = edit.findViewById(R.id.act_familiar_area_rv);
        Host.waitFor(() -> regions.getChildCount() > 0);
        // The first region's label is kept to build the expected card text.
        String region = ((TextView) regions.getChildAt(0).findViewById(R.id.layout_act_familiar_item_tv)).getText().toString();
        Host.tap(regions.getChildAt(0));
        // The title bar's right button saves, and the edit screen finishing marks the save as
        // done.
        Host.tap(edit.findViewById(R.id.layout_common_title_tv_right));
        Host.waitFor(edit::isFinishing);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.tap(main.findViewById(R.id.fragment_mine_tv_edit_shared));
        // Each region is followed by a 、 separator, so even a single region ends with one: a
        // region R shows as "熟悉区域 : R、".
        assertEquals("熟悉区域 : " + region + "、", ((TextView) inPopup(main, R.id.layout_act_user_share_dialog_tv_area)).getText().toString());
    }

    /**
     * Returns the view with the given id inside the topmost child of the content frame, which
     * holds the shown popup; the result is null if that child has no such view.
     */
    private static <T extends View> T inPopup(MainActivity activity, int id) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }
}
