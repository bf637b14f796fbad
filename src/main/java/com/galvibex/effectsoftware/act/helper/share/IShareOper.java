/*
 * Share actions a helper performs for one item of type T.
 */
package com.galvibex.effectsoftware.act.helper.share;

public interface IShareOper<T> {
    void onSendLink(T t);
    void onCopyLink(T t);
    void onSendBill(T t);
    void onShareToWxItem(T t);
}
