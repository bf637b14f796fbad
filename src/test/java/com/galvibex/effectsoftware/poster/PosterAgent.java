package com.galvibex.effectsoftware.poster;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.request.ForgetPwdSendSMSRequest;
import com.galvibex.effectsoftware.data.request.ForgetPwdValidateRequest;
import com.galvibex.effectsoftware.data.request.LoginRequest;
import com.galvibex.effectsoftware.data.request.register.PerfectInfoRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.SpManager;
import com.norvoTro.utils.JsonUtils;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;
import rx.Observable;

/**
 * A fresh agent of store SZ0001, registered and logged in through the app's own calls, and kept as
 * LoginActivity keeps it.
 */
final class PosterAgent {

    private static final AtomicInteger sCounter = new AtomicInteger();

    private PosterAgent() {
    }

    /** Registers a new agent, logs in with it and answers its "my" info, as the mine tab loads it. */
    static UserMineInfo login() throws Exception {
        String phone = String.format("137%04d%04d", (System.nanoTime() / 1000) % 10000, sCounter.incrementAndGet() % 10000);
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
        info.operPwd = "abc123";
        info.storeCode = "SZ0001";
        await(ESRetrofitWrapper.getInstance().doPerfectInfo(info));
        LoginRequest request = new LoginRequest();
        request.operId = phone;
        request.operPwd = "abc123";
        LoginInfo loginInfo = await(ESRetrofitWrapper.getInstance().doLogin(request));
        UserDataCacheManager.getInstance().saveLoginInfo(loginInfo);
        UserDataCacheManager.getInstance().saveUserId(phone);
        UserMineInfo mine = await(ESRetrofitWrapper.getInstance().queryUserMine());
        SpManager.getInstance().put("fullName", mine.operName);
        SpManager.getInstance().put("key_user_faceImage", mine.faceImage);
        SpManager.getInstance().put("KEY_USER_MINE_INFO", JsonUtils.gsonString(mine));
        return mine;
    }

    /** The view with this id in the popup shown last over the activity. */
    static <T extends View> T inPopup(Activity activity, int id) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }

    static <T> T await(Observable<T> call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribe(result::set, result::set);
        Host.waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError("call failed", (Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
