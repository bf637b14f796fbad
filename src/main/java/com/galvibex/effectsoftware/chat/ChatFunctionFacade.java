/*
 * Creates the chat panel functions on one parent and callback and makes each available by its
 * class. Keyboard, hide and destroy events go to ChatHelper with this facade. Activity and
 * permission results go to a SundryDispatcher built around it. Their boolean results come back
 * unchanged.
 */
package com.galvibex.effectsoftware.chat;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.util.Map;

public final class ChatFunctionFacade {

    private final SundryDispatcher mSundryDispatcher;
    /**
     * There is one instance per concrete class, and the getters cast each lookup back to that
     * class.
     */
    final Map<Class<? extends AbstractFunction>, AbstractFunction> mMapFunc;

    public ChatFunctionFacade(ViewGroup parent, ChatCallback chatCallback) {
        // The dispatcher gets this facade before mMapFunc is created and filled.
        mSundryDispatcher = new SundryDispatcher(this);
        mMapFunc = new ArrayMap<>();

        //快捷回复功能
        QuickReplyFunction quickReplyFunction = new QuickReplyFunction(parent, chatCallback);
        mMapFunc.put(QuickReplyFunction.class, quickReplyFunction);

        //扩展功能
        ExtraFunction extraFunction = new ExtraFunction(parent, chatCallback);
        mMapFunc.put(ExtraFunction.class, extraFunction);
    }

    public boolean hideFunction() {
        return ChatHelper.hideFunction(this);
    }

    public boolean existShownFunction() {
        return ChatHelper.existShownFunction(this);
    }

    public void onKeyboardShown() {
        ChatHelper.onKeyboardShown(this);
    }

    public void onKeyboardHidden() {
        ChatHelper.onKeyboardHidden(this);
    }

    public void onDestroy() {
        ChatHelper.destroyFunc(this);
    }

    public QuickReplyFunction getQuickReplyFunction() {
        return ((QuickReplyFunction) mMapFunc.get(QuickReplyFunction.class));
    }

    public ExtraFunction getExtraFunction() {
        return ((ExtraFunction) mMapFunc.get(ExtraFunction.class));
    }

    /**
     * The host should pass its results here; the return value is whatever the dispatcher reports.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return mSundryDispatcher.onActivityResult(requestCode, resultCode, data);
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return mSundryDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
