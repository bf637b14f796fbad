/*
 * Callback holding one action that may only run when logged in.
 */
package com.galvibex.effectsoftware.utils.login;

/**
 * 需要登录才能执行的操作，交给 LoginUtils.doCheckLoginOperator：已登录时立即执行，
 * 未登录时在用户登录成功后执行。
 */
public interface IHasLoginOperatorListener {
    void onHasLoginOperator();
}
