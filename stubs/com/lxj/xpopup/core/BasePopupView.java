// Stand-in for XPopup: com.lxj.xpopup.core.BasePopupView (a full-size frame put over the activity content, holding the popup's content view).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * The content view is built in the constructor, so subclasses can find their views right after
 * super(context): getPopupLayoutId() is inflated when it is not 0, otherwise a frame holding
 * getImplLayoutId(). show() adds this view to the activity's content frame, calls onCreate() the
 * first time, then onShow() and the callback; dismiss() removes it and calls onDismiss() and the
 * callback.
 */
public class BasePopupView extends FrameLayout {
    private static final int SHADOW_BG_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();
    private boolean mShowing;
    private boolean mCreated;

    public BasePopupView(@NonNull Context context) {
        super(context);
        View contentView;
        if (getPopupLayoutId() != 0) {
            contentView = LayoutInflater.from(context).inflate(getPopupLayoutId(), this, false);
        } else {
            FrameLayout container = new FrameLayout(context);
            container.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(context).inflate(getImplLayoutId(), container, true);
            }
            contentView = container;
        }
        addView(contentView);
    }

    /** The layout of the popup's own views. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** A layout that replaces the default frame around the popup's own views. */
    protected int getPopupLayoutId() {
        return 0;
    }

    protected View getPopupContentView() {
        return getChildAt(0);
    }

    /** 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** The show animation; null shows the popup without one. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Called once, at the first show. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Places the content and the shadow for this show; the shadow covers only the area below the top padding. */
    protected void applyPopupPosition() {
        setBackground(popupInfo.hasShadowBg ? new InsetDrawable(new ColorDrawable(SHADOW_BG_COLOR), 0, getPaddingTop(), 0, 0) : null);
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup parent = ((Activity) context).findViewById(android.R.id.content);
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!mCreated) {
            mCreated = true;
            onCreate();
        }
        applyPopupPosition();
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        mShowing = true;
        PopupAnimator popupAnimator = getPopupAnimator();
        if (popupAnimator != null) {
            popupAnimator.animateShow();
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        clearFocus();
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    public boolean isShow() {
        return mShowing;
    }

    public boolean isDismiss() {
        return !mShowing;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Touches that no popup view took land here; one lifted outside the content closes the popup if allowed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            Rect contentRect = new Rect();
            getPopupContentView().getHitRect(contentRect);
            if (!contentRect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }
}
