package com.galvibex.effectsoftware.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.act.home.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicLong;


/**
 * The agent of the home tests: logged in on the main screen (Accounts), with data that the agent would have
 * made elsewhere in the app posted to the server with the agent's token.
 */
final class Agents {

    private static final AtomicLong sNextClientNumber = new AtomicLong(19000000000L + System.currentTimeMillis() % 900000000L);

    private Agents() {
    }

    /** The main screen as the splash starts it (logged in or with a city picked). */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    /** Waits for the app to ask for an activity (after the server's answer) and starts it. */
    static <T extends Activity> T nextWhenAsked() throws Exception {
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Host.next();
    }

    /** The class name of the activity that the app asked for last (not started). */
    static String nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Whether a shown TextView under the view has exactly this text. */
    static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A client number not used before in this run. */
    static String newClientNumber() {
        return String.valueOf(sNextClientNumber.getAndIncrement());
    }

    /** The logged-in agent reports a new client to the Shenzhen project 香蜜湖壹号 (as CreateReportActivity does). */
    static void report(String clientName) throws Exception {
        Accounts.postAsAgent("app/api/private/1.0/estimate-visit/save", "{\"boroughInfoId\":\"1001\",\"clientNumber\":\""
                + newClientNumber() + "\",\"clientName\":\"" + clientName + "\",\"sex\":\"先生\"}");
    }

    /** The logged-in agent adds a customer with the next follow-up planned at the time (as the customer editor does); answers its custid. */
    static String plannedCustomer(String clientName, String followPlanTime) throws Exception {
        return Accounts.postAsAgent("app/api/private/1.0/client/save-update", "{\"clientNumber\":\"" + newClientNumber()
                + "\",\"clientName\":\"" + clientName + "\",\"followPlanTime\":\"" + followPlanTime + "\"}")
                .getAsJsonObject().get("custid").getAsString();
    }

    /** Another agent, logged in on the server only, grabs the pool customer first. */
    static void grabbedByAnotherAgent(String custid) throws Exception {
        String phone = Accounts.register();
        String token = Accounts.post(null, "app/api/public/1.0/open/login",
                "{\"operId\":\"" + phone + "\",\"operPwd\":\"" + Accounts.PASSWORD + "\"}").getAsJsonObject().get("token").getAsString();
        Accounts.post(token, "app/api/private/1.0/homePage/distribute", "{\"custid\":\"" + custid + "\"}");
    }
}
