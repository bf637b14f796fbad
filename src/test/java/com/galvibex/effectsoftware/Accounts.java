package com.galvibex.effectsoftware;

import android.app.Activity;
import android.widget.EditText;

import com.galvibex.effectsoftware.act.login.LoginActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

import apiserver.ApiServer;

/**
 * Agent accounts for tests: a new agent registered on the server stand-in through its public calls, in the
 * order the registration screens make them (send-sms, valid-sms, regist02; store SZ0001, Shenzhen), and a
 * login through LoginActivity as a user does it, which ends on the main screen.
 */
public final class Accounts {

    public static final String PASSWORD = "abc123";
    public static final String STORE = "SZ0001";
    private static final AtomicLong sNextPhone = new AtomicLong(13900000000L + System.nanoTime() % 90000000L);

    private Accounts() {
    }

    /** A cell phone number not registered yet in this run. */
    public static String freshPhone() {
        return String.valueOf(sNextPhone.getAndIncrement());
    }

    /** Registers a new agent with PASSWORD and answers its phone. */
    public static String register() throws Exception {
        String phone = freshPhone();
        post(null, "app/api/public/1.0/open/send-sms", "{\"operId\":\"" + phone + "\",\"action\":\"register\"}");
        post(null, "app/api/public/1.0/open/valid-sms", "{\"operId\":\"" + phone + "\",\"code\":\"" + ApiServer.lastSmsCode(phone) + "\"}");
        post(null, "app/api/public/1.0/open/regist02", "{\"operId\":\"" + phone + "\",\"operName\":\"经纪人" + phone.substring(7)
                + "\",\"operPwd\":\"" + PASSWORD + "\",\"storeCode\":\"" + STORE + "\"}");
        return phone;
    }

    /** Logs in through the login screen and answers the screen it opens (the main screen). */
    public static <T extends Activity> T login(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.launchLoginActivity(
                RuntimeEnvironment.getApplication(), LoginActivity.VALUE_FROM_TYPE_NORMAL)).setup().get();
        ((EditText) login.findViewById(R.id.act_login_edt_userName)).setText(phone);
        ((EditText) login.findViewById(R.id.act_login_edt_passWd)).setText(password);
        Host.tap(login.findViewById(R.id.act_login_btn_login));
        Host.waitFor(login::isFinishing);
        return Host.next();
    }

    /** A new agent, logged in, on the main screen. */
    public static <T extends Activity> T newAgentOnMain() throws Exception {
        return login(register(), PASSWORD);
    }

    /** Posts to the logged-in agent's private call, as the app does with its token; answers the reply's data. */
    public static JsonElement postAsAgent(String path, String json) throws Exception {
        return post(UserDataCacheManager.getInstance().getToken(), path, json);
    }

    /** Posts JSON to the server stand-in, with the token when one is given; answers the reply's data, failing on any other code. */
    public static JsonElement post(String token, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiServer.start() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) {
            connection.setRequestProperty(ApiServer.HEADER_TOKEN, token);
        }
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
        return envelope.get("data");
    }
}
