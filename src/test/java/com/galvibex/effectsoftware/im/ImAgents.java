package com.galvibex.effectsoftware.im;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.InProcessImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An agent of the IM tests, logged in (which signs it in to the IM stand-in). The other ends of its IM
 * sessions (customers, the system accounts) send through the IM stand-in's server side.
 */
final class ImAgents {

    private ImAgents() {
    }

    /** A new agent (the app's permissions granted at install), logged in through the login screen, on the main screen. */
    static MainActivity newAgentOnMain() throws Exception {
        PackageInfo app = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.requestedPermissions);
        return Accounts.newAgentOnMain();
    }

    /** The agent's phone, which the server stand-in knows the agent by. */
    static String phone() {
        return UserDataCacheManager.getInstance().getUserId();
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
