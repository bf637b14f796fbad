package com.galvibex.effectsoftware.im;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.request.ForgetPwdSendSMSRequest;
import com.galvibex.effectsoftware.data.request.ForgetPwdValidateRequest;
import com.galvibex.effectsoftware.data.request.LoginRequest;
import com.galvibex.effectsoftware.data.request.register.PerfectInfoRequest;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.SpManager;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.InProcessImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.norvoTro.utils.JsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;
import rx.Observable;

/**
 * An agent of the IM tests, logged in and signed in to the IM stand-in. The other ends of its IM
 * sessions (customers, the system accounts) send through the IM stand-in's server side.
 */
final class ImAgents {

    static final String PASSWORD = "abc123";
    private static final AtomicLong sNextPhone = new AtomicLong(17000000000L + System.currentTimeMillis() % 900000000L);

    private ImAgents() {
    }

    /**
     * A new agent of store SZ0001 (the app's permissions granted at install), registered through the app's own calls, logged in as LoginActivity
     * does after its button (its screen re-lays itself out without end under the host): the server's
     * login, then the IM sign-in, then the profile; then the main screen it opens.
     */
    static MainActivity newAgentOnMain() throws Exception {
        PackageInfo app = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.requestedPermissions);
        String phone = String.valueOf(sNextPhone.getAndIncrement());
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

        LoginRequest request = new LoginRequest();
        request.operId = phone;
        request.operPwd = PASSWORD;
        UserDataCacheManager.getInstance().saveLoginInfo(await(ESRetrofitWrapper.getInstance().doLogin(request)));
        UserDataCacheManager.getInstance().saveUserId(phone);
        AtomicReference<StatusCode> status = new AtomicReference<>();
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(status::set, true);
        GlobalApp.getInstance().nimLogin();
        Host.waitFor(() -> status.get() == StatusCode.LOGINED);
        UserMineInfo mine = await(ESRetrofitWrapper.getInstance().queryUserMine());
        SpManager.getInstance().put("fullName", mine.operName);
        SpManager.getInstance().put("key_user_faceImage", mine.faceImage);
        SpManager.getInstance().put("KEY_USER_MINE_INFO", JsonUtils.gsonString(mine));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static <T> T await(Observable<T> call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribe(result::set, result::set);
        Host.waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError("call failed", (Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    /** The agent's phone, which the server stand-in knows the agent by. */
    static String phone() {
        return UserDataCacheManager.getInstance().getUserId();
    }

    /** The agent's own IM account. */
    static String accid() {
        return UserDataCacheManager.getInstance().getLoginInfo().accid;
    }

    /** The messages of a session as the IM stand-in keeps them, oldest first. */
    static List<IMMessage> history(String sessionId) throws Exception {
        AtomicReference<List<IMMessage>> result = new AtomicReference<>();
        NIMClient.getService(MsgService.class).queryMessageListByTypes(null,
                MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, Long.MAX_VALUE), 0,
                QueryDirectionEnum.QUERY_OLD, Integer.MAX_VALUE, true).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> messages) {
                result.set(messages);
            }

            @Override
            public void onFailed(int code) {
                throw new AssertionError("history query failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                throw new AssertionError("history query failed", exception);
            }
        });
        Host.waitFor(() -> result.get() != null);
        return result.get();
    }

    /** A customer's text message, with the name he goes by. */
    static void customerSays(String customer, String nick, String text) {
        Map<String, Object> extension = new HashMap<>();
        extension.put("fromNick", nick);
        InProcessImServer.deliverFrom(customer, text, null, extension);
        Host.advance(0);
    }

    /** A custom message of the given type from an account; data is its payload's JSON. */
    static void custom(String from, int type, String data) {
        InProcessImServer.deliverFrom(from, null, "{\"type\":" + type + ",\"data\":" + data + "}", null);
        Host.advance(0);
    }

    /** The payload of a system notice, report feedback, headline or market news. */
    static String notice(String title, String type, String dataId, String content, String linkContent) {
        JsonObject data = new JsonObject();
        data.addProperty("title", title);
        data.addProperty("type", type);
        data.addProperty("dataId", dataId);
        data.addProperty("content", content);
        data.addProperty("linkContent", linkContent);
        return data.toString();
    }
}
