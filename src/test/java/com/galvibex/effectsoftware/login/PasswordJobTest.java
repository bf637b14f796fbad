/*
 * Tests the forgotten-password reset by SMS code and the in-app password change, against the
 * ApiServer test backend. The forget and change screens are reached through the same links a user
 * taps. Each step waits on a visible effect: a queued activity start, a disabled button or a
 * toast. Results are then checked both in the UI and in the account the backend stores. The error
 * test uses a code that cannot match the issued one and a reset key the backend never issued.
 */
package com.galvibex.effectsoftware.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.login.ForgetPwdActivity;
import com.galvibex.effectsoftware.act.login.LoginActivity;
import com.galvibex.effectsoftware.act.login.ResetPwdActivity;
import com.galvibex.effectsoftware.act.mine.ModifyPwdActivity;
import com.galvibex.effectsoftware.act.mine.PersonalSettingActivity;
import com.galvibex.effectsoftware.utils.login.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class PasswordJobTest {

    /**
     * Uses peek rather than get, so the queued intent stays in place for Host.next to pick up
     * after the wait.
     */
    private static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The login screen's "forgot password" link, with the phone typed there. */
    private static ForgetPwdActivity openForget(String phone) throws Exception {
        // The login screen is built from its own launch intent with the normal from-type, as when
        // it is opened directly.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.launchLoginActivity(
                RuntimeEnvironment.getApplication(), LoginActivity.VALUE_FROM_TYPE_NORMAL)).setup().get();
        // The phone is typed before the forget link is tapped; the first test checks that the
        // forget screen receives it.
        type(login, R.id.act_login_edt_userName, phone);
        Host.tap(login.findViewById(R.id.act_login_tv_forget));
        return Host.next();
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCodeAndLogsIn() throws Exception {
        String phone = Accounts.register();
        ForgetPwdActivity forget = openForget(phone);
        assertEquals(phone, ((EditText) forget.findViewById(R.id.act_forget_pwd_edt_userName)).getText().toString());
        // Asking for a code disables the button. The test waits for that because the change may
        // only happen once the request is under way.
        Host.tap(forget.findViewById(R.id.act_forget_pwd_btn_confirm_code));
        Host.waitFor(() -> !forget.findViewById(R.id.act_forget_pwd_btn_confirm_code).isEnabled());
        // lastSmsCode reads the code the backend issued to this phone, so the test types the
        // genuine one.
        type(forget, R.id.act_forget_pwd_edt_confirm_code, ApiServer.lastSmsCode(phone));
        Host.tap(forget.findViewById(R.id.act_forget_pwd_btn_next));
        // The next step starts only after the server accepts the code, hence the wait for a queued
        // start.
        Host.waitFor(PasswordJobTest::started);

        ResetPwdActivity reset = Host.next();
        type(reset, R.id.act_reset_pwd_edt_new, "new456");
        type(reset, R.id.act_reset_pwd_edt_confirm_new, "new456");
        // A successful reset logs the user in and opens MainActivity directly, without passing
        // back through the login screen.
        Host.tap(reset.findViewById(R.id.act_reset_pwd_btn_login));
        Host.waitFor(PasswordJobTest::started);
        assertTrue(Host.next() instanceof MainActivity);
        assertEquals("new456", ApiServer.state().accountOf(phone).get("password"));
        assertTrue(LoginUtils.checkIsLogin());
    }

    @Test
    public void forgetAndResetShowTheirErrors() throws Exception {
        // freshPhone has no account, so asking for a code yields the unregistered toast and the
        // button stays enabled for a retry.
        ForgetPwdActivity forget = openForget(Accounts.freshPhone());
        Host.tap(forget.findViewById(R.id.act_forget_pwd_btn_confirm_code));
        Host.waitFor(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(forget.findViewById(R.id.act_forget_pwd_btn_confirm_code).isEnabled());

        String phone = Accounts.register();
        // The same forget screen is reused, with a registered phone typed over the fresh one.
        type(forget, R.id.act_forget_pwd_edt_userName, phone);
        Host.tap(forget.findViewById(R.id.act_forget_pwd_btn_confirm_code));
        Host.waitFor(() -> ApiServer.lastSmsCode(phone) != null);
        // The wrong code is chosen so it can never equal the issued one: if the issued code is
        // "000000" the test types "111111", otherwise it types "000000".
        type(forget, R.id.act_forget_pwd_edt_confirm_code, ApiServer.lastSmsCode(phone).equals("000000") ? "111111" : "000000");
        Host.tap(forget.findViewById(R.id.act_forget_pwd_btn_next));
        Host.waitFor(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        // The reset screen is built directly with a key the backend never issued, skipping the
        // forget step.
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class,
                ResetPwdActivity.launchIntent(RuntimeEnvironment.getApplication(), phone, "stale-key")).setup().get();
        type(reset, R.id.act_reset_pwd_edt_new, "new456");
        type(reset, R.id.act_reset_pwd_edt_confirm_new, "new457");
        // The toast is asserted with no wait, so the mismatch check is local and runs before any
        // request.
        Host.tap(reset.findViewById(R.id.act_reset_pwd_btn_login));
        assertEquals("新密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.act_reset_pwd_edt_confirm_new, "new456");
        Host.tap(reset.findViewById(R.id.act_reset_pwd_btn_login));
        // With matching entries the request reaches the server, which rejects the key; the
        // password is then confirmed unchanged.
        Host.waitFor(() -> "验证已失效，请重新获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Accounts.PASSWORD, ApiServer.state().accountOf(phone).get("password"));
    }

    /** Settings' "change password" row, as MineFragment opens the settings screen. */
    private static ModifyPwdActivity openModify() throws Exception {
        // The settings screen is built directly with a plain intent, just as the mine tab would
        // open it.
        PersonalSettingActivity settings = Robolectric.buildActivity(PersonalSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalSettingActivity.class)).setup().get();
        Host.tap(settings.findViewById(R.id.act_personal_setting_ll));
        return Host.next();
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        String phone = Accounts.register();
        // Changing the password needs a session, so the test logs in first; the returned
        // MainActivity is not needed here.
        Accounts.login(phone, Accounts.PASSWORD);
        ModifyPwdActivity modify = openModify();
        type(modify, R.id.act_modify_pwd_edt_original, Accounts.PASSWORD);
        type(modify, R.id.act_modify_pwd_edt_new, "chg789");
        type(modify, R.id.act_modify_pwd_edt_conform_new, "chg789");
        Host.tap(modify.findViewById(R.id.act_modify_pwd_btn));
        Host.waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The success toast comes first and the screen finishes only after a delay, so the clock
        // is advanced 2000 ms before checking isFinishing.
        Host.advance(2000);
        assertTrue(modify.isFinishing());
        assertEquals("chg789", ApiServer.state().accountOf(phone).get("password"));

        // A fresh login with the old password must now be refused by the server.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.launchLoginActivity(
                RuntimeEnvironment.getApplication(), LoginActivity.VALUE_FROM_TYPE_NORMAL)).setup().get();
        type(login, R.id.act_login_edt_userName, phone);
        type(login, R.id.act_login_edt_passWd, Accounts.PASSWORD);
        Host.tap(login.findViewById(R.id.act_login_btn_login));
        Host.waitFor(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Accounts.login(phone, "chg789") instanceof MainActivity);
    }

    @Test
    public void changePasswordChecksOldAndConfirmation() throws Exception {
        String phone = Accounts.register();
        Accounts.login(phone, Accounts.PASSWORD);
        ModifyPwdActivity modify = openModify();
        // A wrong original and a mismatched confirmation are entered together. The mismatch toast
        // appears at once with no wait, so the confirmation check runs locally before the server
        // judges the original.
        type(modify, R.id.act_modify_pwd_edt_original, "not-mine");
        type(modify, R.id.act_modify_pwd_edt_new, "chg789");
        type(modify, R.id.act_modify_pwd_edt_conform_new, "chg780");
        Host.tap(modify.findViewById(R.id.act_modify_pwd_btn));
        assertEquals("新密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.act_modify_pwd_edt_conform_new, "chg789");
        Host.tap(modify.findViewById(R.id.act_modify_pwd_btn));
        // Once the entries match, the server rejects the original password and the screen stays
        // open, so the user can correct it.
        Host.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        assertEquals(Accounts.PASSWORD, ApiServer.state().accountOf(phone).get("password"));
    }
}
