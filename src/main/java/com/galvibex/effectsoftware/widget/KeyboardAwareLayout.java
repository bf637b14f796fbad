package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that watches the soft keyboard: after each layout of the window it compares the
 * visible frame with the root view, and a gap taller than a quarter of the root counts as the
 * keyboard. The listener hears when the keyboard appears (with its height, also when that height
 * changes) and when it goes.
 */
public class KeyboardAwareLayout extends RelativeLayout {

    private OnKeyboardStateChangeListener mListener;
    private boolean mIsKeyboardShown;
    private int mKeyboardHeight;
    private final Rect mVisibleRect = new Rect();

    private final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getWindowVisibleDisplayFrame(mVisibleRect);
            int rootHeight = getRootView().getHeight();
            int keyboardHeight = rootHeight - mVisibleRect.bottom;
            if (keyboardHeight > rootHeight / 4) {
                if (!mIsKeyboardShown || keyboardHeight != mKeyboardHeight) {
                    mIsKeyboardShown = true;
                    mKeyboardHeight = keyboardHeight;
                    if (mListener != null) {
                        mListener.onKeyboardShown(keyboardHeight);
                    }
                }
            } else if (mIsKeyboardShown) {
                mIsKeyboardShown = false;
                if (mListener != null) {
                    mListener.onKeyboardHidden();
                }
            }
        }
    };

    public KeyboardAwareLayout(Context context) {
        super(context);
    }

    public KeyboardAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangeListener(OnKeyboardStateChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        super.onDetachedFromWindow();
    }

    public interface OnKeyboardStateChangeListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }
}
