package com.galvibex.effectsoftware.im;

import android.widget.EditText;

import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.login.LoginActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.InProcessImServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import apiserver.ApiServer;

/**
 * An agent of the IM tests: registered on the server stand-in through its public calls (as the
 * registration screens do), logged in through LoginActivity, which signs in to the IM stand-in and
 * opens the main screen. The other ends of the IM sessions (customers, the system accounts) send
 * through the IM stand-in's server side.
 */
final class ImAgents {

    static final String PASSWORD = "abc123";
    private static final AtomicLong sNextPhone = new AtomicLong(17000000000L + System.currentTimeMillis() % 900000000L);

    private ImAgents() {
    }

    /** A new agent of store SZ0001, logged in, on the main screen. */
    static MainActivity newAgentOnMain() throws Exception {
        String phone = String.valueOf(sNextPhone.getAndIncrement());
        post("app/api/public/1.0/open/send-sms", "{\"operId\":\"" + phone + "\",\"action\":\"register\"}");
        post("app/api/public/1.0/open/valid-sms", "{\"operId\":\"" + phone + "\",\"code\":\"" + ApiServer.lastSmsCode(phone) + "\"}");
        post("app/api/public/1.0/open/regist02", "{\"operId\":\"" + phone + "\",\"operName\":\"经纪人" + phone.substring(7)
                + "\",\"operPwd\":\"" + PASSWORD + "\",\"storeCode\":\"SZ0001\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.launchLoginActivity(
                RuntimeEnvironment.getApplication(), LoginActivity.VALUE_FROM_TYPE_NORMAL)).setup().get();
        ((EditText) login.findViewById(R.id.act_login_edt_userName)).setText(phone);
        ((EditText) login.findViewById(R.id.act_login_edt_passWd)).setText(PASSWORD);
        Host.tap(login.findViewById(R.id.act_login_btn_login));
        Host.waitFor(login::isFinishing);
        return Host.next();
    }

    /** The agent's own IM account. */
    static String accid() {
        return UserDataCacheManager.getInstance().getLoginInfo().accid;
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

    private static void post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiServer.start() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        JsonObject envelope = JsonParser.parseString(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!ApiServer.SUCCESS_CODE.equals(envelope.get("code").getAsString())) {
            throw new AssertionError(path + ": " + envelope);
        }
    }
}
