/*
 * Gates actions behind a login check. checkIsLogin reads the user cache, and doCheckLoginOperator
 * either runs the action or parks it in static state. A static RxBus subscriber later releases the
 * parked action. The receiver stays registered only while an action is waiting.
 */
package com.galvibex.effectsoftware.utils.login;

import android.content.Context;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.rxbus.thread.EventThread;

import com.galvibex.effectsoftware.act.login.LoginActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;

/**
 * 登录校验。doCheckLoginOperator 在已登录时直接执行操作；未登录时记下操作（只记最后一个），
 * 以弹窗方式（VALUE_FROM_TYPE_WINDOW，返回键回到当前页面）打开登录页，待登录成功
 * （GlobalApp.nimLogin 经 RxBus 发出 "rxbus_tagnim_login_result" 为 true）后在主线程执行它。
 * 登录失败时操作继续保留，用户在登录页重试成功后仍会执行。
 */
public class LoginUtils {

    private static final LoginResultReceiver sLoginResultReceiver = new LoginResultReceiver();
    private static IHasLoginOperatorListener sPendingOperator;

    /**
     * 已登录：本地有登录标记且存有登录信息（退出登录会清空登录信息）。
     */
    public static boolean checkIsLogin() {
        UserDataCacheManager cacheManager = UserDataCacheManager.getInstance();
        return cacheManager.isLogin() && cacheManager.getLoginInfo() != null;
    }

    public static void doCheckLoginOperator(Context context, IHasLoginOperatorListener listener) {
        if (checkIsLogin()) {
            listener.onHasLoginOperator();
            return;
        }
        // Registers only when nothing is pending, so repeated calls while logged out never
        // register the receiver twice; a later call just replaces the parked action.
        if (sPendingOperator == null) {
            RxBus.get().register(sLoginResultReceiver);
        }
        sPendingOperator = listener;
        context.startActivity(LoginActivity.launchLoginActivity(context, LoginActivity.VALUE_FROM_TYPE_WINDOW));
    }

    private static class LoginResultReceiver {
        @Subscribe(tags = {@Tag("rxbus_tagnim_login_result")}, thread = EventThread.MAIN_THREAD)
        public void onLoginResult(Boolean result) {
            // A false or null result leaves the action parked and the receiver registered, ready
            // for a later success.
            if (result == null || !result || sPendingOperator == null) {
                return;
            }
            IHasLoginOperatorListener operator = sPendingOperator;
            // Cleared before unregistering and running, so an operator that triggers another check
            // starts again from an empty state and re-registers.
            sPendingOperator = null;
            RxBus.get().unregister(this);
            operator.onHasLoginOperator();
        }
    }
}
