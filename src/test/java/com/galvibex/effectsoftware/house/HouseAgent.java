package com.galvibex.effectsoftware.house;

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

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;
import rx.Observable;

/**
 * A fresh agent of store SZ0001 (深圳), registered and logged in through the app's own calls, and
 * kept as LoginActivity keeps it.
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

        // LoginActivity's steps after its button (its screen re-lays itself out without end under the host).
        LoginRequest request = new LoginRequest();
        request.operId = phone;
        request.operPwd = PASSWORD;
        LoginInfo loginInfo = await(ESRetrofitWrapper.getInstance().doLogin(request));
        UserDataCacheManager.getInstance().saveLoginInfo(loginInfo);
        UserDataCacheManager.getInstance().saveUserId(phone);
        UserMineInfo mine = await(ESRetrofitWrapper.getInstance().queryUserMine());
        SpManager.getInstance().put("fullName", mine.operName);
        SpManager.getInstance().put("key_user_faceImage", mine.faceImage);
        SpManager.getInstance().put("KEY_USER_MINE_INFO", JsonUtils.gsonString(mine));
        return phone;
    }

    /**
     * Saves a listing of 百花园 (3001) for the logged-in agent through the app's save call; status
     * 1 on sale, 3 draft. Answers its id.
     */
    static String listing(String title, int totalPrice, String status) throws Exception {
        SecondHandHouseDetail detail = new SecondHandHouseDetail();
        detail.housingId = "3001";
        detail.estateName = "百花园";
        detail.title = title;
        detail.houseTotalPrice = totalPrice;
        detail.housePrice = totalPrice * 100;
        detail.houseArea = "100";
        detail.bedroomNum = "3室";
        detail.custNum = "2厅";
        detail.wcNum = "1卫";
        detail.infoOrientation = "南";
        detail.otherTag = "近地铁";
        detail.status = status;
        SecondHouseListBean.SimpleSecondHouseBean.Media photo = new SecondHouseListBean.SimpleSecondHouseBean.Media();
        photo.mediaType = 1;
        photo.url = ApiServer.start() + "img/listing.png";
        detail.mediaList = new ArrayList<>(Collections.singletonList(photo));
        return String.valueOf(await(ESRetrofitWrapper.getInstance().saveOrUpdateDetail(detail)));
    }

    /** The row view at the position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view with this id in the popup shown last over the activity. */
    static <T extends View> T inPopup(Activity activity, int id) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }

    /** The first view of this type under the root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T> T await(Observable<T> call) throws Exception {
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
