/*
 * Single entry point for an expired login: it shows a toast, then hands the context to
 * UserDataCacheManager.tokenInvalidTip for everything else.
 */
package com.galvibex.effectsoftware.utils.login;

import android.content.Context;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;

/**
 * 登录失效处理。
 */
public class LogoutUtils {

    /**
     * 登录已过期（云信账号被踢下线、token 失效或云信登录失败）：提示用户，清空本地登录信息，
     * 退出云信并打开登录页（清空任务栈，可由 Application 的 context 调用）。
     */
    public static void tokenVverdueTip(Context context) {
        ToastUtil.showMidleToast("登录已过期，请重新登录");
        UserDataCacheManager.getInstance().tokenInvalidTip(context);
    }
}
