package com.galvibex.effectsoftware.customer;

import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import apiserver.ApiServer;

import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.login.BindstoresActivity;
import com.galvibex.effectsoftware.act.login.RegisterActivity;
import com.galvibex.effectsoftware.act.login.RegisterPersonalInfoActivity;
import com.galvibex.effectsoftware.act.login.RegisterValidateCodeActivity;
import com.norvoTro.widget.VerificationView;

import android.content.Intent;
import android.widget.CheckBox;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Signs a new agent up through the app's registration screens (store SZ0001) and answers the main screen
 * that registration ends on.
 */
final class Agents {

    private static final AtomicInteger sCounter = new AtomicInteger();

    private Agents() {
    }

    /** A phone number not used before in this run. */
    static String freshPhone() {
        long base = (System.currentTimeMillis() / 1000) % 100000;
        return String.format("158%05d%03d", base, sCounter.incrementAndGet() % 1000);
    }

    static MainActivity signUp(String phone) throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
        ((EditText) register.findViewById(R.id.act_register_edt_userName)).setText(phone);
        ((EditText) register.findViewById(R.id.act_register_edt_passWd)).setText("secret1");
        ((CheckBox) register.findViewById(R.id.act_login_cb_xyys_checked)).setChecked(true);
        Host.tap(register.findViewById(R.id.act_register_btn_next));
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RegisterValidateCodeActivity validate = Host.next();
        Host.waitFor(() -> ApiServer.lastSmsCode(phone) != null);
        VerificationView code = validate.findViewById(R.id.act_register_validate_code_edit);
        code.onCreateInputConnection(new EditorInfo()).commitText(ApiServer.lastSmsCode(phone), 1);
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BindstoresActivity stores = Host.next();
        ((EditText) stores.findViewById(R.id.act_bindstores_edt_code)).setText("SZ0001");
        Host.tap(stores.findViewById(R.id.act_bindstores_btn_next));
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RegisterPersonalInfoActivity info = Host.next();
        ((EditText) info.findViewById(R.id.act_register_personal_info_edt_userName)).setText("王经纪");
        Host.tap(info.findViewById(R.id.act_register_personal_info_finish_btn_next));
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Host.next();
    }
}
