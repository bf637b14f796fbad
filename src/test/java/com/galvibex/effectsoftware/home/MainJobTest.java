/*
 * Checks the bottom navigation of the main screen: tabs map to pager pages (customer 1, message 2,
 * mine 3), pages keep their views across switches, and the publish button opens community search.
 * It also checks that the four labels split one row evenly on a 360dp screen, and that a
 * logged-out tap on a tab asks for login and switches only after it.
 */
package com.galvibex.effectsoftware.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.CommunitySearchActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
public class MainJobTest {

    @Test
    public void tabsSwitchKeepingTheirPagesAndPublishOpensCommunitySearch() throws Exception {
        MainActivity main = Accounts.newAgentOnMain();
        ViewPager pager = main.findViewById(R.id.act_main_vp);
        assertEquals(0, pager.getCurrentItem());

        Host.tap(main.findViewById(R.id.act_main_navigation_rb_customer));
        assertEquals(1, pager.getCurrentItem());
        // The customer page's fragment and view are kept; seeing the same view after three
        // switches shows the page was not rebuilt.
        Fragment customers = main.getSupportFragmentManager().getFragments().get(1);
        View customersView = customers.getView();
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_mine));
        assertEquals(3, pager.getCurrentItem());
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_message));
        assertEquals(2, pager.getCurrentItem());
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_customer));
        assertEquals(1, pager.getCurrentItem());
        assertSame(customersView, customers.getView());

        Host.tap(main.findViewById(R.id.act_main_navigation_rl_publish_container));
        assertEquals(CommunitySearchActivity.class.getName(), Agents.nextScreen());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fourLabelledTabsShareOneRow() throws Exception {
        MainActivity main = Agents.main();
        Host.advance(100);
        View row = main.findViewById(R.id.act_main_navigation_rg);
        int[] tabs = {R.id.act_main_navigation_rb_home, R.id.act_main_navigation_rb_customer,
                R.id.act_main_navigation_rb_message, R.id.act_main_navigation_rb_mine};
        String[] labels = {"首页", "客户", "消息", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            RadioButton tab = main.findViewById(tabs[i]);
            assertEquals(labels[i], tab.getText().toString());
            // Each tab takes a quarter of the row, within 1 px for integer rounding; 360dp at
            // xhdpi is 720 px, so a full-width row gives about 180 per tab.
            assertEquals(row.getWidth() / 4, tab.getWidth(), 1);
        }
        assertEquals(0, main.findViewById(R.id.act_main_navigation_view).getHeight());
    }

    @Test
    public void loggedOutTabAsksForLoginAndSwitchesAfterIt() throws Exception {
        MainActivity main = Agents.main();
        ViewPager pager = main.findViewById(R.id.act_main_vp);
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_mine));
        // Logged out, the tab does not switch; the app asks for login instead.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(LoginActivity.class.getName(), Agents.nextScreen());

        Accounts.login(Accounts.register(), Accounts.PASSWORD);
        // After login the pending switch goes through to the mine page.
        assertEquals(3, pager.getCurrentItem());
    }
}
