package com.galvibex.effectsoftware.report;

import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.common.SharedPrefsConstant;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.request.ForgetPwdSendSMSRequest;
import com.galvibex.effectsoftware.data.request.ForgetPwdValidateRequest;
import com.galvibex.effectsoftware.data.request.LoginRequest;
import com.galvibex.effectsoftware.data.request.register.PerfectInfoRequest;
import com.galvibex.effectsoftware.data.request.report.CreateReportRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.SpManager;
import com.norvoTro.utils.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * A fresh agent (of store SZ0001, 深圳, unless named): registered and logged in through the app's own calls, kept as
 * LoginActivity keeps it (whose screen re-lays itself out without end under the host), then on the main
 * screen that LoginActivity opens, which fetches the report permission.
 */
final class ReportAgents {

    private static final AtomicInteger sCounter = new AtomicInteger();
    static final String PASSWORD = "abc123";

    private ReportAgents() {
    }

    /** Registers a new agent of SZ0001, logs in with it and opens the main screen; answers the phone. */
    static String loginOnMain() throws Exception {
        return loginOnMain("SZ0001");
    }

    /**
     * Registers a new agent of the store, logs in with it and opens the main screen, which fetches the report
     * permission; answers the phone.
     */
    static String loginOnMain(String storeCode) throws Exception {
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
        info.operPwd = PASSWORD;
        info.storeCode = storeCode;
        Host.await(ESRetrofitWrapper.getInstance().doPerfectInfo(info));

        LoginRequest request = new LoginRequest();
        request.operId = phone;
        request.operPwd = PASSWORD;
        LoginInfo loginInfo = Host.await(ESRetrofitWrapper.getInstance().doLogin(request));
        UserDataCacheManager.getInstance().saveLoginInfo(loginInfo);
        UserDataCacheManager.getInstance().saveUserId(phone);
        UserMineInfo mine = Host.await(ESRetrofitWrapper.getInstance().queryUserMine());
        SpManager.getInstance().put("fullName", mine.operName);
        SpManager.getInstance().put("key_user_faceImage", mine.faceImage);
        SpManager.getInstance().put("KEY_USER_MINE_INFO", JsonUtils.gsonString(mine));
        Robolectric.buildActivity(MainActivity.class).create();
        Host.waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("share_effect_softWare", Context.MODE_PRIVATE)
                .contains(SharedPrefsConstant.KEY_USER_REPORT_STATUS_STATUS));
        return phone;
    }

    /** A report posted as CreateReportActivity posts it; answers its id. */
    static String report(String projectId, String name, String number) throws Exception {
        CreateReportRequest request = new CreateReportRequest();
        request.boroughInfoId = projectId;
        request.clientName = name;
        request.clientNumber = number;
        request.sex = "先生";
        return Host.await(ESRetrofitWrapper.getInstance().postReportData(request)).id;
    }

    /** Starts the activity with the Intent its starter builds. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the activity as start() does, with the server's answers held back until its first frame is
     * drawn, as a real network's answers come after it (the screen's tab pages exist only from then on).
     */
    static <T extends Activity> T startBeforeAnswers(Class<T> type, Intent intent) {
        synchronized (ApiServer.state()) {
            return start(type, intent);
        }
    }

    /** Hands the finished child's result back to the activity that started it for a result. */
    static void returnResult(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Host.advance(10);
    }

    /** Waits for the list to show the number of rows, then lets the clock run past the list's closing animation. */
    static void waitRows(RecyclerView list, int rows) throws Exception {
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        Host.advance(100);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /** Lets the clock run until the pull-to-refresh layout has closed its refresh and load-more. */
    static void waitSettled(SmartRefreshLayout layout) throws Exception {
        Host.waitFor(() -> {
            Host.advance(60);
            return !layout.isRefreshing() && !layout.isLoading();
        });
    }

    /** Taps a row of the list. */
    static void tapRow(RecyclerView list, int position) {
        Host.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The shown view whose text is the given one, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
