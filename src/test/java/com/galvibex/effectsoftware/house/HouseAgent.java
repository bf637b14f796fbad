package com.galvibex.effectsoftware.house;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.login.LoginActivity;
import com.galvibex.effectsoftware.data.request.ForgetPwdSendSMSRequest;
import com.galvibex.effectsoftware.data.request.ForgetPwdValidateRequest;
import com.galvibex.effectsoftware.data.request.register.PerfectInfoRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;
import rx.Observable;

/**
 * A fresh agent of store SZ0001 (深圳), registered through the app's own calls and logged in
 * through LoginActivity as a user does.
 */
final class HouseAgent {

    private static final AtomicInteger sCounter = new AtomicInteger();
    static final String PASSWORD = "abc123";

    private HouseAgent() {
    }

    /** Registers a new agent and logs in with it; answers the phone. */
    static String login() throws Exception {
        String phone = String.format("139%04d%04d", (System.nanoTime() / 1000) % 10000, sCounter.incrementAndGet() % 10000);
        ForgetPwdSendSMSRequest sms = new ForgetPwdSendSMSRequest();
        sms.operId = phone;
        sms.action = "register";
        await(ESRetrofitWrapper.getInstance().doSendSMS(sms));
        ForgetPwdValidateRequest validate = new ForgetPwdValidateRequest();
        validate.operId = phone;
        validate.code = ApiServer.lastSmsCode(phone);
        await(ESRetrofitWrapper.getInstance().doValidate(validate));
        PerfectInfoRequest info = new PerfectInfoRequest();
        info.operId = phone;
        info.operName = "经纪人" + phone.substring(7);
        info.operPwd = PASSWORD;
        info.storeCode = "SZ0001";
        await(ESRetrofitWrapper.getInstance().doPerfectInfo(info));

        Intent intent = LoginActivity.launchLoginActivity(RuntimeEnvironment.getApplication(), LoginActivity.VALUE_FROM_TYPE_WINDOW);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.act_login_edt_userName)).setText(phone);
        ((EditText) login.findViewById(R.id.act_login_edt_passWd)).setText(PASSWORD);
        Host.tap(login.findViewById(R.id.act_login_btn_login));
        Host.waitFor(login::isFinishing);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (main == null || !MainActivity.class.getName().equals(main.getComponent().getClassName())) {
            throw new AssertionError("login did not reach MainActivity: " + main);
        }
        return phone;
    }

    private static <T> T await(Observable<T> call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribe(result::set, result::set);
        Host.waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError("registration failed", (Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
