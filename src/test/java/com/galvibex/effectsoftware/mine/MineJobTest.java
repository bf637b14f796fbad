/*
 * Tests the mine tab against the ApiServer backend, then the settings upgrade path. First it waits
 * for the profile name, which is built from the phone. Then it opens settings from the fifth entry
 * and taps the version row until the update dialog appears. It confirms the update, runs the
 * queued DownLoadService by hand, and checks the install intent the service starts.
 */
package com.galvibex.effectsoftware.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.mine.PersonalSettingActivity;
import com.galvibex.effectsoftware.utils.downloader.DownLoadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class MineJobTest {

    /** The mine tab shows the server's profile; its settings entry checks the version and downloads the new one to install. */
    @Test
    public void mineTabShowsTheProfileAndSettingsUpgrade() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_mine));
        // The view is looked up on every poll, because the fragment's views may not exist yet when
        // waiting starts.
        Host.waitFor(() -> {
            TextView name = main.findViewById(R.id.fragment_mine_tv_user_name);
            // substring(7) keeps the phone from its eighth character on; for an 11-digit number
            // that is the last four digits.
            return name != null && ("经纪人" + phone.substring(7)).equals(name.getText().toString());
        });
        ListView entries = main.findViewById(R.id.fragment_mine_lv_user_info);
        assertEquals(5, entries.getAdapter().getCount());
        // Position 4, the last of the 5 entries, opens the settings screen.
        entries.performItemClick(null, 4, 4);
        PersonalSettingActivity settings = Host.next();
        assertEquals("V.2.0.0", ((TextView) settings.findViewById(R.id.act_personal_setting_tv_version)).getText().toString());

        // The version check answers asynchronously, so the tap is repeated on each poll until a
        // showing AlertDialog has the update button.
        Host.waitFor(() -> {
            Host.tap(settings.findViewById(R.id.act_personal_setting_ll_version));
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                    && "立即更新".equals(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        });
        Host.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming starts DownLoadService. Robolectric only records a started service, so the
        // test builds it and runs startCommand itself.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        Host.waitFor(() -> {
            // Peeks while waiting, so the install intent stays queued for the get that follows.
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return install != null && Intent.ACTION_VIEW.equals(install.getAction());
        });
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The install intent carries the APK MIME type and a content URI from the app's own
        // upgrade FileProvider authority.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.galvibex.effectsoftware.upgradeFileProvider", install.getData().getAuthority());
    }
}
