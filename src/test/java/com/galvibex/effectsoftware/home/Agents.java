package com.galvibex.effectsoftware.home;

import android.widget.EditText;

import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.login.LoginActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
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
 * An agent of the home tests: registered on the server stand-in through its public calls (as the
 * registration screens do), then logged in through LoginActivity, which opens the main screen.
 * Data the agent would have made elsewhere in the app is posted to the server with the agent's token.
 */
final class Agents {

    static final String PASSWORD = "abc123";
    private static final AtomicLong sNextPhone = new AtomicLong(16000000000L + System.currentTimeMillis() % 900000000L);

    private Agents() {
    }

    /** Registers a new agent of the Shenzhen store SZ0001 and answers its phone. */
    static String register() throws Exception {
        String phone = String.valueOf(sNextPhone.getAndIncrement());
        post(null, "app/api/public/1.0/open/send-sms", "{\"operId\":\"" + phone + "\",\"action\":\"register\"}");
        post(null, "app/api/public/1.0/open/valid-sms",
                "{\"operId\":\"" + phone + "\",\"code\":\"" + ApiServer.lastSmsCode(phone) + "\"}");
        post(null, "app/api/public/1.0/open/regist02", "{\"operId\":\"" + phone + "\",\"operName\":\"经纪人" + phone.substring(7)
                + "\",\"operPwd\":\"" + PASSWORD + "\",\"storeCode\":\"SZ0001\"}");
        return phone;
    }

    /** Logs the agent in through the login screen and answers the main screen it opens. */
    static MainActivity login(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.launchLoginActivity(
                RuntimeEnvironment.getApplication(), LoginActivity.VALUE_FROM_TYPE_NORMAL)).setup().get();
        ((EditText) login.findViewById(R.id.act_login_edt_userName)).setText(phone);
        ((EditText) login.findViewById(R.id.act_login_edt_passWd)).setText(PASSWORD);
        Host.tap(login.findViewById(R.id.act_login_btn_login));
        Host.waitFor(() -> login.isFinishing());
        return Host.next();
    }

    /** A new agent, logged in, on the main screen. */
    static MainActivity newAgentOnMain() throws Exception {
        return login(register());
    }

    /** Posts the JSON body with the logged-in agent's token and answers the envelope's data. */
    static JsonObject postAsAgent(String path, String json) throws Exception {
        JsonObject envelope = post(UserDataCacheManager.getInstance().getToken(), path, json);
        return envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : envelope;
    }

    private static JsonObject post(String token, String path, String json) throws Exception {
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
        return envelope;
    }
}
