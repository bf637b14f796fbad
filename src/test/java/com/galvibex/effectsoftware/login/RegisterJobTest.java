/*
 * Tests registration across its four screens, in order: phone and password, SMS code, store code,
 * then name. The run ends logged in on MainActivity, with the account fields stored by the
 * ApiServer backend. openRegister reaches the first screen through the login link and fills it.
 * started() lets each step wait until the next screen's intent is queued, after which Host.next
 * hands that screen over. A second test checks the agreement box and an already registered phone.
 * A third enters the code screen directly to see a wrong code and an unknown store code rejected
 * with server messages.
 */
package com.galvibex.effectsoftware.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.login.BindstoresActivity;
import com.galvibex.effectsoftware.act.login.LoginActivity;
import com.galvibex.effectsoftware.act.login.RegisterActivity;
import com.galvibex.effectsoftware.act.login.RegisterPersonalInfoActivity;
import com.galvibex.effectsoftware.act.login.RegisterValidateCodeActivity;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.norvoTro.widget.VerificationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class RegisterJobTest {

    /**
     * Peeks so the queued intent stays for Host.next after the wait.
     */
    private static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** The login screen's register link opens the first step, filled in as the user would. */
    private static RegisterActivity openRegister(String phone, boolean agreed) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.launchLoginActivity(
                RuntimeEnvironment.getApplication(), LoginActivity.VALUE_FROM_TYPE_NORMAL)).setup().get();
        // The register link is the same entry a user taps on the login screen.
        Host.tap(login.findViewById(R.id.act_login_tv_register));
        RegisterActivity register = Host.next();
        ((EditText) register.findViewById(R.id.act_register_edt_userName)).setText(phone);
        ((EditText) register.findViewById(R.id.act_register_edt_passWd)).setText("reg123");
        ((CheckBox) register.findViewById(R.id.act_login_cb_xyys_checked)).setChecked(agreed);
        return register;
    }

    @Test
    public void registersThroughAllStepsAndEndsLoggedInOnMainScreen() throws Exception {
        String phone = Accounts.freshPhone();
        RegisterActivity register = openRegister(phone, true);
        Host.tap(register.findViewById(R.id.act_register_btn_next));
        // Moving past the first step depends on a server check of the phone, so the test waits for
        // the next start.
        Host.waitFor(RegisterJobTest::started);

        RegisterValidateCodeActivity validate = Host.next();
        // The code screen asks for an SMS code on its own once it opens, so the test waits until
        // the backend has issued one.
        Host.waitFor(() -> ApiServer.lastSmsCode(phone) != null);
        VerificationView code = validate.findViewById(R.id.act_register_validate_code_edit);
        // The code is fed through the view's input connection, as a keyboard would commit it. A
        // full code moves on by itself, with no button tap.
        code.onCreateInputConnection(new EditorInfo()).commitText(ApiServer.lastSmsCode(phone), 1);
        Host.waitFor(RegisterJobTest::started);

        BindstoresActivity stores = Host.next();
        ((EditText) stores.findViewById(R.id.act_bindstores_edt_code)).setText("SZ0002");
        Host.tap(stores.findViewById(R.id.act_bindstores_btn_next));
        Host.waitFor(RegisterJobTest::started);

        RegisterPersonalInfoActivity info = Host.next();
        ((EditText) info.findViewById(R.id.act_register_personal_info_edt_userName)).setText("李新人");
        Host.tap(info.findViewById(R.id.act_register_personal_info_finish_btn_next));
        Host.waitFor(RegisterJobTest::started);

        assertTrue(Host.next() instanceof MainActivity);
        assertTrue(LoginUtils.checkIsLogin());
        // The earlier steps have all finished, so going back from the main screen cannot reach a
        // registration screen.
        assertTrue(register.isFinishing() && stores.isFinishing() && info.isFinishing());
        Map<String, String> account = ApiServer.state().accountOf(phone);
        assertEquals("李新人", account.get("operName"));
        assertEquals("SZ0002", account.get("storeCode"));
        assertEquals("reg123", account.get("password"));
    }

    @Test
    public void registerChecksAgreementAndRegisteredPhone() throws Exception {
        RegisterActivity register = openRegister(Accounts.freshPhone(), false);
        // The agreement check is local: the toast is there at once, and startsWith matches only
        // the opening words of the message.
        Host.tap(register.findViewById(R.id.act_register_btn_next));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("阅读并同意"));

        // An already registered phone passes the local checks, but the server refuses it and no
        // next screen is queued.
        register = openRegister(Accounts.register(), true);
        Host.tap(register.findViewById(R.id.act_register_btn_next));
        Host.waitFor(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongSmsCodeAndUnknownStoreShowServerMessages() throws Exception {
        String phone = Accounts.freshPhone();
        // The code screen is built directly with the phone and password extras the first step
        // would pass, which skips that step.
        RegisterValidateCodeActivity validate = Robolectric.buildActivity(RegisterValidateCodeActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), RegisterValidateCodeActivity.class)
                        .putExtra(RegisterActivity.PHONE_NUMBER, phone).putExtra(RegisterActivity.PWD, "reg123")).setup().get();
        Host.waitFor(() -> ApiServer.lastSmsCode(phone) != null);
        // Picks a code that differs from the issued one: "111111" if the issued code is "000000",
        // otherwise "000000".
        String wrong = ApiServer.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        VerificationView code = validate.findViewById(R.id.act_register_validate_code_edit);
        code.onCreateInputConnection(new EditorInfo()).commitText(wrong, 1);
        Host.waitFor(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        // The same view takes a second, correct entry after the rejection, and the flow moves on
        // to the store step.
        code.onCreateInputConnection(new EditorInfo()).commitText(ApiServer.lastSmsCode(phone), 1);
        Host.waitFor(RegisterJobTest::started);
        BindstoresActivity stores = Host.next();
        ((EditText) stores.findViewById(R.id.act_bindstores_edt_code)).setText("XX9999");
        Host.tap(stores.findViewById(R.id.act_bindstores_btn_next));
        Host.waitFor(() -> "门店编码不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));
    }
}
