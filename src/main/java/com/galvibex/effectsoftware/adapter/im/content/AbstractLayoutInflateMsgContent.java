/*
 * Base for message content views that inflate a layout and bind its views with ButterKnife. The
 * constructor checks its inputs, asks the subclass for a layout resource, inflates it into parent
 * without attaching it, and binds the annotated fields. Subclass constructors can therefore use
 * those fields as soon as super returns. bind stores the message and position before calling
 * onBind, so click handlers can read them later through the getters.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galvibex.effectsoftware.adapter.im.IChatFunction;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;

abstract class AbstractLayoutInflateMsgContent implements IMsgContent {
    protected final IChatFunction mChatFunction;
    protected final View mViewRoot;

    private IMMessageWrapper mIMMessageWrapper;
    private int mPosition;

    public AbstractLayoutInflateMsgContent(IChatFunction chatFunction, ViewGroup parent, boolean isRightContent) {
        if (chatFunction == null) {
            throw new NullPointerException("chat function can not be null");
        }

        LayoutInflater layoutInflater = chatFunction.getChatLayoutInflater();
        if (layoutInflater == null) {
            throw new NullPointerException("layout inflater can not be null");
        }

        mChatFunction = chatFunction;

        // Called from the base constructor before subclass instance fields are set, so
        // implementations may rely only on static values or the flag. A result of zero or less
        // throws.
        int resId = getMsgContentResId(isRightContent);
        if (resId <= 0) {
            throw new RuntimeException("illegal resource id " + resId);
        }

        mViewRoot = layoutInflater.inflate(resId, parent, false);

        //第一步：在构建方法中绑定控件
        ButterKnife.bind(this, mViewRoot);
    }

    protected abstract int getMsgContentResId(boolean isRightContent);

    protected abstract void onBind(IMMessageWrapper messageWrapper);

    @Override
    public final View getMsgContentView() {
        return mViewRoot;
    }

    @Override
    public final void bind(IMMessageWrapper messageWrapper, int position) {
        mIMMessageWrapper = messageWrapper;
        mPosition = position;
        onBind(messageWrapper);
    }

    protected final IMMessageWrapper getIMMessageWrapper() {
        return mIMMessageWrapper;
    }

    protected final int getPosition() {
        return mPosition;
    }
}
