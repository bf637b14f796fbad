/*
 * Checks login: a registered agent's login caches the profile and opens the main screen, a wrong
 * password shows the server's message and stays logged out, and a bad phone or a blank password is
 * refused before any request. The open helper builds LoginActivity and fills in both fields, and
 * Accounts registers agents and logs them in.
 */
package com.galvibex.effectsoftware.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.login.LoginActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.utils.SpManager;
import com.galvibex.effectsoftware.utils.login.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LoginJobTest {

    private static LoginActivity open(String phone, String password) {
        // Through a stop, a saved state and a restart first: LoginActivity calls its super hooks twice.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.launchLoginActivity(
                RuntimeEnvironment.getApplication(), LoginActivity.VALUE_FROM_TYPE_NORMAL)).setup()
                .pause().stop().saveInstanceState(new android.os.Bundle()).restart().start().resume().get();
        ((EditText) login.findViewById(R.id.act_login_edt_userName)).setText(phone);
        ((EditText) login.findViewById(R.id.act_login_edt_passWd)).setText(password);
        return login;
    }

    @Test
    public void loginCachesProfileAndOpensMainScreen() throws Exception {
        String phone = Accounts.register();
        // Accounts.login is given the password the account was registered with.
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        assertTrue(main instanceof MainActivity);
        assertTrue(LoginUtils.checkIsLogin());
        assertEquals(phone, UserDataCacheManager.getInstance().getUserId());
        // The full name is the expected prefix plus the phone from index 7, so an 11-character
        // phone gives its last four characters.
        assertEquals("经纪人" + phone.substring(7), SpManager.getInstance().get("fullName"));
        assertTrue(SpManager.getInstance().get("KEY_USER_MINE_INFO").contains(phone));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        String phone = Accounts.register();
        LoginActivity login = open(phone, "wrong-password");
        Host.tap(login.findViewById(R.id.act_login_btn_login));
        // The server's error reaches the screen as a toast, so the latest toast text is polled.
        Host.waitFor(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginUtils.checkIsLogin());
    }

    @Test
    public void badPhoneOrEmptyPasswordIsNotSent() throws Exception {
        // A 4-character phone is refused with its own toast, before any request is made.
        LoginActivity login = open("1234", "abc123");
        Host.tap(login.findViewById(R.id.act_login_btn_login));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.act_login_edt_userName)).setText(Accounts.freshPhone());
        ((EditText) login.findViewById(R.id.act_login_edt_passWd)).setText("  ");
        Host.tap(login.findViewById(R.id.act_login_btn_login));
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        // No login info is cached after the refused attempts.
        assertNull(UserDataCacheManager.getInstance().getLoginInfo());
    }
}
