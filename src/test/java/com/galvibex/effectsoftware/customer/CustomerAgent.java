package com.galvibex.effectsoftware.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.CustomerDetailActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.fragment.CustomerFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import apiserver.ApiServer;

/**
 * The customer tests' agent: the customer tab as the main screen shows it, rows of lists, and data the agent
 * would have made elsewhere in the app (customers added, task calls filed), posted to the server with the
 * logged-in agent's token.
 */
final class CustomerAgent {

    private static final AtomicLong sNextNumber = new AtomicLong(14700000000L + System.nanoTime() % 90000000L);

    private CustomerAgent() {
    }

    /** A customer's cell number not used before in this run. */
    static String freshNumber() {
        return String.valueOf(sNextNumber.getAndIncrement());
    }

    /** Adds a customer as the add screen does (name, number, label codes); answers its custid. */
    static String addCustomer(String name, String number, String... tagCodes) throws Exception {
        StringBuilder codes = new StringBuilder();
        for (String code : tagCodes) {
            codes.append(codes.length() == 0 ? "" : ",").append("{\"ftype\":\"").append(code).append("\"}");
        }
        return Accounts.postAsAgent("app/api/private/1.0/client/save-update", "{\"clientName\":\"" + name + "\",\"clientNumber\":\""
                + number + "\",\"lableCodes\":[" + codes + "],\"projects\":[]}").getAsJsonObject().get("custid").getAsString();
    }

    /** A follow record as the follow screen adds it (followType 1 电话 .. 4 其他). */
    static void addFollow(String custid, String followType, String content) throws Exception {
        Accounts.postAsAgent("app/api/private/1.0/follow/add", "{\"custid\":\"" + custid + "\",\"followType\":\"" + followType
                + "\",\"followContent\":\"" + content + "\",\"followProduct\":\"4\"}");
    }

    /** Records the next step of the customer with a project as the detail does (reportingType 1 报备 .. 4 成交). */
    static void report(String custid, String projectId, String reportingType) throws Exception {
        Accounts.postAsAgent("app/api/private/1.0/reporting/addorupdate", "{\"custid\":\"" + custid + "\",\"projectinfoId\":\""
                + projectId + "\",\"reportingType\":\"" + reportingType + "\",\"reportingStatus\":\"1\"}");
    }

    /** Files the result of a task call after dialling it, as the call task screen does (6: 有意向). */
    static void fileCall(String callItemId, String archiveResult) throws Exception {
        Accounts.postAsAgent("app/api/private/1.0/myMission/archive", "{\"id\":\"" + callItemId + "\",\"archiveResult\":\"" + archiveResult + "\"}");
    }

    /** The server's record of the logged-in agent's customer with this number (see State.customerRecordsOf). */
    static Map<String, String> customer(String agentPhone, String number) {
        for (Map<String, String> record : ApiServer.state().customerRecordsOf(agentPhone)) {
            if (record.get("clientNumber").equals(number)) {
                return record;
            }
        }
        return null;
    }

    /** Taps the customer tab and answers its fragment once its first page has come and the refresh header has closed. */
    static CustomerFragment customerTab(MainActivity main) throws Exception {
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_customer));
        CustomerFragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomerFragment) {
                tab = (CustomerFragment) fragment;
            }
        }
        RecyclerView list = tab.getView().findViewById(R.id.refresh_rv);
        View empty = tab.getView().findViewById(R.id.list_empty_tv);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        Host.advance(100);
        return tab;
    }

    /** Opens the first customer's detail from the customer tab, once its data has come. */
    static CustomerDetailActivity openDetail(MainActivity main, String name) throws Exception {
        RecyclerView list = customerTab(main).getView().findViewById(R.id.refresh_rv);
        Host.tap(row(list, 0).findViewById(R.id.simple_customer_rl));
        CustomerDetailActivity detail = Host.next();
        TextView shownName = detail.findViewById(R.id.customer_name_tv);
        Host.waitFor(() -> name.equals(shownName.getText().toString()));
        return detail;
    }

    /** The row at the position as the list shows it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        Host.advance(20);
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
        if (shown != null) {
            return shown.itemView;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Pulls the content of a refresh layout up past its footer, as a finger does for the next page. */
    static void pullUp(View refreshLayout) {
        long now = android.os.SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 900, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 600, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Waits for the app to ask for an activity (after the server's answer) and starts it. */
    static <T extends Activity> T nextWhenAsked() throws Exception {
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Host.next();
    }
}
