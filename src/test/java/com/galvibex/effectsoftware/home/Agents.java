package com.galvibex.effectsoftware.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.login.BindstoresActivity;
import com.galvibex.effectsoftware.act.login.RegisterActivity;
import com.galvibex.effectsoftware.act.login.RegisterPersonalInfoActivity;
import com.galvibex.effectsoftware.act.login.RegisterValidateCodeActivity;
import com.norvoTro.widget.VerificationView;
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
 * An agent of the home tests: signed up through the app's registration screens, which end logged in on
 * the main screen.
 * Data the agent would have made elsewhere in the app is posted to the server with the agent's token.
 */
final class Agents {

    static final String PASSWORD = "abc123";
    private static final AtomicLong sNextPhone = new AtomicLong(16000000000L + System.currentTimeMillis() % 900000000L);

    private Agents() {
    }

    /** A new agent of the Shenzhen store SZ0001, signed up through the registration screens, on the main screen they open. */
    static MainActivity newAgentOnMain() throws Exception {
        String phone = String.valueOf(sNextPhone.getAndIncrement());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
        ((EditText) register.findViewById(R.id.act_register_edt_userName)).setText(phone);
        ((EditText) register.findViewById(R.id.act_register_edt_passWd)).setText(PASSWORD);
        ((CheckBox) register.findViewById(R.id.act_login_cb_xyys_checked)).setChecked(true);
        Host.tap(register.findViewById(R.id.act_register_btn_next));
        RegisterValidateCodeActivity validate = nextWhenAsked();
        Host.waitFor(() -> ApiServer.lastSmsCode(phone) != null);
        VerificationView code = validate.findViewById(R.id.act_register_validate_code_edit);
        code.onCreateInputConnection(new EditorInfo()).commitText(ApiServer.lastSmsCode(phone), 1);
        BindstoresActivity stores = nextWhenAsked();
        ((EditText) stores.findViewById(R.id.act_bindstores_edt_code)).setText("SZ0001");
        Host.tap(stores.findViewById(R.id.act_bindstores_btn_next));
        RegisterPersonalInfoActivity info = nextWhenAsked();
        ((EditText) info.findViewById(R.id.act_register_personal_info_edt_userName)).setText("经纪人" + phone.substring(7));
        Host.tap(info.findViewById(R.id.act_register_personal_info_finish_btn_next));
        return nextWhenAsked();
    }

    /** Waits for the app to ask for an activity (after the server's answer) and starts it. */
    static <T extends Activity> T nextWhenAsked() throws Exception {
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Host.next();
    }

    /** Posts the JSON body with the logged-in agent's token and answers the envelope's data. */
    static JsonObject postAsAgent(String path, String json) throws Exception {
        JsonObject envelope = post(UserDataCacheManager.getInstance().getToken(), path, json);
        return envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : envelope;
    }

    static JsonObject post(String token, String path, String json) throws Exception {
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
