/*
 * Robolectric tests of ending a session and of the login gate on main-screen entries. Each test
 * builds a real activity, drives it with Host taps and waits, and then checks three things: the
 * intent the application shadow recorded as started, the MainActivity ViewPager page, and the
 * login state from LoginUtils. The logout test starts from a session prepared by Accounts. The
 * gate tests start either with a registered account that is not logged in, or with no account at
 * all.
 */
package com.galvibex.effectsoftware.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.login.LoginActivity;
import com.galvibex.effectsoftware.act.mine.PersonalSettingActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.utils.login.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class LogoutJobTest {

    @Test
    public void logoutFromSettingsClearsLoginAndOpensLogin() throws Exception {
        Accounts.newAgentOnMain();
        PersonalSettingActivity settings = Robolectric.buildActivity(PersonalSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalSettingActivity.class)).setup().get();
        // The first tap opens the logout confirmation and the second confirms it, so the two taps
        // must stay in this order.
        Host.tap(settings.findViewById(R.id.act_personal_setting_un_login));
        Host.tap(settings.findViewById(R.id.layout_act_modify_pwd_bottom_dialog_tv_un_login));
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call would
        // not see it again.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The CLEAR_TASK bit means the login screen replaces the whole back stack instead of
        // opening on top of settings.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(LoginUtils.checkIsLogin());
        // Logout also empties the cached city data, not just the login flag.
        assertNull(UserDataCacheManager.getInstance().getCityData());
    }

    @Test
    public void gatedTabSendsLoggedOutUserToLoginAndBack() throws Exception {
        // The account exists on the server but no login happens, so the mine tab is gated.
        String phone = Accounts.register();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ViewPager pager = main.findViewById(R.id.act_main_vp);
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_mine));
        // The gated tap leaves the pager on page 0 and opens the login screen instead.
        assertEquals(0, pager.getCurrentItem());

        // Host.next hands back the activity the gate started, typed here as LoginActivity.
        LoginActivity login = Host.next();
        ((EditText) login.findViewById(R.id.act_login_edt_userName)).setText(phone);
        ((EditText) login.findViewById(R.id.act_login_edt_passWd)).setText(Accounts.PASSWORD);
        Host.tap(login.findViewById(R.id.act_login_btn_login));
        // Login is answered asynchronously, so the test waits for the screen to finish before
        // checking the pager.
        Host.waitFor(login::isFinishing);
        // After a successful login the pager moves to page 3, the tab originally tapped, so the
        // gate carries the requested destination through login.
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void backOnGateLoginReturnsWithoutLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // The publish entry is gated the same way; no account is set up here at all.
        Host.tap(main.findViewById(R.id.act_main_navigation_rl_publish_container));
        LoginActivity login = Host.next();
        // The back key goes straight to onKeyDown, which is the path a hardware back press takes.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        // Nothing else is queued after backing out, so main is left as it was and no second login
        // attempt is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(LoginUtils.checkIsLogin());
    }
}
