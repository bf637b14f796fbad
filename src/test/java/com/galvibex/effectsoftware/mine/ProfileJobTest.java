/*
 * Robolectric tests for the personal info screen reached from the mine tab, and for the
 * serve-region editor. openPersonalInfo is package-visible and also used by MineShareJobTest: it
 * opens the info screen, waits for its nine rows and returns the list, and callers pick a row by
 * position through performItemClick. Saved values are checked both in the API server's profile
 * state and on the screens that show them.
 */
package com.galvibex.effectsoftware.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.mine.PersonalInfoActivity;
import com.galvibex.effectsoftware.act.mine.UserInfoEditActivity;
import com.galvibex.effectsoftware.data.entity.PersonalInfo;
import com.norvoTro.pagestatus.PageViewStatusLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class ProfileJobTest {

    /** The mine tab's edit button, the name row, a new name saved: on the server, on the info screen and the tab. */
    @Test
    public void nameEditedIsSavedAndShownBack() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        ListView rows = openPersonalInfo(main);
        // Position 1 (with id 1) is the name row, which opens the name editor.
        rows.performItemClick(null, 1, 1);
        UserInfoEditActivity edit = Host.next();

        EditText name = edit.findViewById(R.id.act_personal_age_name_setting_edt);
        // A name of only spaces counts as empty, so the save is refused with the 用户姓名不可以为空 toast.
        name.setText("  ");
        Host.tap(edit.findViewById(R.id.layout_common_title_tv_right));
        assertEquals("用户姓名不可以为空", ShadowToast.getTextOfLatestToast());

        name.setText("王小明");
        Host.tap(edit.findViewById(R.id.layout_common_title_tv_right));
        Host.waitFor(edit::isFinishing);
        // The server profile keeps the name under operName, and the mine tab shows the new name
        // without being reopened.
        assertEquals("王小明", ApiServer.state().profileOf(phone).get("operName"));
        assertEquals("王小明", ((TextView) main.findViewById(R.id.fragment_mine_tv_user_name)).getText().toString());
        // The info list still holds nine rows after the edit closes.
        assertEquals(9, rows.getAdapter().getCount());
        // the rows that the edit does not touch keep their values: 我的账号 and 我的门店
        assertEquals(phone, ((PersonalInfo) rows.getAdapter().getItem(3)).personalContent);
        assertEquals("深圳公司 福田中心店", ((PersonalInfo) rows.getAdapter().getItem(4)).personalContent);
    }

    /** The mine tab's edit button: the info screen's nine rows, once loaded. */
    static ListView openPersonalInfo(MainActivity main) throws Exception {
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_mine));
        // The tab's user name is non-empty only once the profile has loaded, which marks the tab
        // as ready for the edit tap.
        Host.waitFor(() -> main.findViewById(R.id.fragment_mine_tv_user_name) != null
                && ((TextView) main.findViewById(R.id.fragment_mine_tv_user_name)).getText().length() > 0);
        Host.tap(main.findViewById(R.id.fragment_mine_iv_edit));
        // The info screen is the next activity started, and its list is read straight from it.
        ListView rows = Host.<PersonalInfoActivity>next().findViewById(R.id.act_personal_info_lv);
        Host.waitFor(() -> rows.getAdapter().getCount() == 9);
        return rows;
    }

    /** The serve-region page opened without the profile handed to it still lists the city's districts. */
    @Test
    public void serveRegionsListedWithoutProfileHandedIn() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        // launchBundle gets null in place of a profile, which is the case under test.
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class,
                UserInfoEditActivity.launchBundle(main, UserInfoEditActivity.TYPE_COME_TYPE_SERVE_REGION, null)).setup().get();
        RecyclerView regions = edit.findViewById(R.id.act_familiar_area_rv);
        Host.waitFor(() -> regions.getAdapter() != null && regions.getAdapter().getItemCount() > 0);
        View page = regions;
        // Climbs the parents of the list until it reaches the PageViewStatusLayout that wraps it.
        while (!(page instanceof PageViewStatusLayout)) {
            page = (View) page.getParent();
        }
        // Once the districts are listed, the page must be in the content status.
        assertEquals(PageViewStatusLayout.STATUS_TYPE_CONTENT, ((PageViewStatusLayout) page).getCurrentStatusType());
    }
}
