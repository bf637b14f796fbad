package com.galvibex.effectsoftware.poster;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.request.ForgetPwdSendSMSRequest;
import com.galvibex.effectsoftware.data.request.ForgetPwdValidateRequest;
import com.galvibex.effectsoftware.data.request.LoginRequest;
import com.galvibex.effectsoftware.data.request.SecondHouseListRequest;
import com.galvibex.effectsoftware.data.request.register.PerfectInfoRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.SpManager;
import com.norvoTro.utils.JsonUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;

import apiserver.ApiServer;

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
        Host.await(ESRetrofitWrapper.getInstance().doSendSMS(sms));
        ForgetPwdValidateRequest validate = new ForgetPwdValidateRequest();
        validate.operId = phone;
        validate.code = ApiServer.lastSmsCode(phone);
        Host.await(ESRetrofitWrapper.getInstance().doValidate(validate));
        PerfectInfoRequest info = new PerfectInfoRequest();
        info.operId = phone;
        info.operName = "经纪人" + phone.substring(7);
        info.operPwd = "abc123";
        info.storeCode = "SZ0001";
        Host.await(ESRetrofitWrapper.getInstance().doPerfectInfo(info));
        LoginRequest request = new LoginRequest();
        request.operId = phone;
        request.operPwd = "abc123";
        LoginInfo loginInfo = Host.await(ESRetrofitWrapper.getInstance().doLogin(request));
        UserDataCacheManager.getInstance().saveLoginInfo(loginInfo);
        UserDataCacheManager.getInstance().saveUserId(phone);
        UserMineInfo mine = Host.await(ESRetrofitWrapper.getInstance().queryUserMine());
        SpManager.getInstance().put("fullName", mine.operName);
        SpManager.getInstance().put("key_user_faceImage", mine.faceImage);
        SpManager.getInstance().put("KEY_USER_MINE_INFO", JsonUtils.gsonString(mine));
        return mine;
    }

    /** Saves a listing on sale at 百花园 (3001) with these photos (paths on the server), and answers it as my listings list it. */
    static SecondHouseListBean.SimpleSecondHouseBean listing(String title, String... photos) throws Exception {
        SecondHandHouseDetail detail = new SecondHandHouseDetail();
        detail.housingId = "3001";
        detail.estateName = "百花园";
        detail.title = title;
        detail.houseTotalPrice = 300;
        detail.houseArea = "100";
        detail.status = "1";
        detail.mediaList = new ArrayList<>();
        for (int i = 0; i < photos.length; i++) {
            SecondHouseListBean.SimpleSecondHouseBean.Media photo = new SecondHouseListBean.SimpleSecondHouseBean.Media();
            photo.mediaType = 1;
            photo.mediaOrder = i;
            photo.url = ApiServer.start() + photos[i];
            detail.mediaList.add(photo);
        }
        String id = String.valueOf(Host.await(ESRetrofitWrapper.getInstance().saveOrUpdateDetail(detail)));
        SecondHouseListRequest request = new SecondHouseListRequest();
        request.status = 1;
        request.pageNo = 1;
        request.pageSize = 20;
        for (SecondHouseListBean.SimpleSecondHouseBean bean : Host.await(ESRetrofitWrapper.getInstance().getSecondHouseList(request)).list) {
            if (id.equals(bean.id)) return bean;
        }
        throw new AssertionError("listing " + id + " not in my listings");
    }

    /** The view with this id in the popup shown last over the activity. */
    static <T extends View> T inPopup(Activity activity, int id) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }

    /**
     * Starts the activity and lets its first frame be drawn before the server answers, as on a device
     * (the server's handlers wait on its state while the test holds it).
     */
    static <T extends Activity> T startLaidOut(Class<T> type, Intent intent) {
        synchronized (ApiServer.state()) {
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            Host.advance(20);
            return activity;
        }
    }
}
