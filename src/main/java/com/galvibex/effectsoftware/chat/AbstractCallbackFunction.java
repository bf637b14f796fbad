/*
 * Base for chat functions that need a ChatCallback; a null callback is rejected when the object is
 * built, so subclasses can use mChatCallback without checking it.
 */
package com.galvibex.effectsoftware.chat;

import android.view.ViewGroup;

abstract class AbstractCallbackFunction extends AbstractFunction {

    protected final ChatCallback mChatCallback;

    public AbstractCallbackFunction(ViewGroup parent, ChatCallback callback) {
        super(parent);
        if (callback == null) {
            throw new NullPointerException("call back can not be null");
        }
        mChatCallback = callback;
    }

}
