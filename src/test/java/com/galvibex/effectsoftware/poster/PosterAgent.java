package com.galvibex.effectsoftware.poster;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.request.BoroughEsfShareRequest;
import com.galvibex.effectsoftware.data.request.ForgetPwdSendSMSRequest;
import com.galvibex.effectsoftware.data.request.ForgetPwdValidateRequest;
import com.galvibex.effectsoftware.data.request.LoginRequest;
import com.galvibex.effectsoftware.data.request.register.PerfectInfoRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.SpManager;
import com.norvoTro.utils.JsonUtils;

import java.util.ArrayList;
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

    /**
     * Saves a listing of 百花园 (3001) on sale, with photos at the given paths of the server, for the
     * logged-in agent through the app's save call, and answers it as the share call answers it.
     */
    static SecondHouseListBean.SimpleSecondHouseBean listing(String title, String... photos) throws Exception {
        SecondHandHouseDetail detail = new SecondHandHouseDetail();
        detail.housingId = "3001";
        detail.estateName = "百花园";
        detail.title = title;
        detail.houseTotalPrice = 300;
        detail.housePrice = 30000;
        detail.houseArea = "100";
        detail.bedroomNum = "3室";
        detail.custNum = "2厅";
        detail.wcNum = "1卫";
        detail.infoOrientation = "南";
        detail.status = "1";
        detail.mediaList = new ArrayList<>();
        for (String path : photos) {
            SecondHouseListBean.SimpleSecondHouseBean.Media photo = new SecondHouseListBean.SimpleSecondHouseBean.Media();
            photo.mediaType = 1;
            photo.url = ApiServer.start() + path;
            detail.mediaList.add(photo);
        }
        BoroughEsfShareRequest request = new BoroughEsfShareRequest();
        request.id = await(ESRetrofitWrapper.getInstance().saveOrUpdateDetail(detail));
        return await(ESRetrofitWrapper.getInstance().boroughEsfShare(request));
    }

    /**
     * Lays the activity's window out at once, as a device's first frame does before a server's answer
     * comes (under the host the frame waits for the clock, and an early answer would find the pages
     * not yet attached).
     */
    static <T extends Activity> T firstFrame(T activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return activity;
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
