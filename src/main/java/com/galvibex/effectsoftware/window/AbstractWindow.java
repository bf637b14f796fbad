/*
 * Puts a content view supplied by a subclass inside a full-window FrameLayout and adds or removes
 * that FrameLayout as a sub-panel window through WindowManager. The constructor calls
 * onCreateContentView, so it runs before any subclass field initializer or subclass constructor
 * body. show() and hide() must run on the main looper and are guarded by mIsShownOnScreen. They
 * call the hooks in a fixed order: onShow, addView, onShown, then onHide, removeView, onHidden.
 * The FrameLayout also hides the window on an outside tap or a Back key-up, depending on two
 * flags.
 */
package com.galvibex.effectsoftware.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

@SuppressWarnings("WeakerAccess")
public abstract class AbstractWindow {

    /**
     * Window parameters that show() passes to addView. Subclasses change them in their
     * constructors, for example softInputMode, before any show.
     */
    protected final WindowManager.LayoutParams mLpContent;
    private final LayoutInflater mLayoutInflater;
    /**
     * Root view handed to WindowManager. It is MATCH_PARENT in both directions, so touches around
     * the content still land on it.
     */
    private FrameLayout mFlParent;
    View mContentView;
    private FrameLayout.LayoutParams mLpContentView;

    private Context mContext;
    private WindowManager mWindowMgr;

    /**
     * True from just before addView until hide(). It makes repeated show() or hide() calls do
     * nothing.
     */
    private boolean mIsShownOnScreen = false;

    /**
     * Both flags are read on every dispatch by the anonymous FrameLayout, so changing them takes
     * effect on the next event.
     */
    boolean mHideByTouchOutside = false;
    boolean mHideByKeycodeBack = false;

    public AbstractWindow(Context context) {
        mContext = context;
        // The field is assigned first and then checked. A null context throws before anything else
        // is built.
        if (mContext == null) {
            throw new IllegalArgumentException("context is null");
        }


        mLayoutInflater = LayoutInflater.from(context);

        mWindowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        mLpContent = new WindowManager.LayoutParams();
        mLpContent.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;

        // A translucent pixel format lets the transparent or dimmed parent background show what
        // lies beneath the window.
        mLpContent.format = PixelFormat.TRANSLUCENT;
        mLpContent.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLpContent.height = WindowManager.LayoutParams.MATCH_PARENT;

        mFlParent = new FrameLayout(mContext) {

            // Remembers whether the current gesture began outside the content's hit rectangle. It
            // is set on DOWN and consumed on UP or CANCEL.
            private boolean mTouchDownOutside = false;
            private Rect mRectChild = new Rect();
            private int mTouchX;
            private int mTouchY;

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // The window hides only when both the DOWN and the UP/CANCEL fall outside the
                // child. Example: child rect (100,200)-(500,600), down at (50,50), up at (60,70)
                // hides the window; up at (300,300) instead passes through normally.
                if (mHideByTouchOutside) {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            View child = getChildAt(0);
                            if (child == null) {
                                mTouchDownOutside = true;
                            } else {
                                child.getHitRect(mRectChild);
                                mTouchX = (int) ev.getX();
                                mTouchY = (int) ev.getY();
                                mTouchDownOutside = !mRectChild.contains(mTouchX, mTouchY);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // With no child, any UP or CANCEL hides the window, whatever the DOWN
                            // was.
                            child = getChildAt(0);
                            if (child == null) {
                                mTouchDownOutside = false;
                                onTouchOutSideBeforeHide();
                                hide();
                                onTouchOutSideAfterHide();
                                // Returning true consumes the final event, so the child never
                                // receives it after the window is gone.
                                return true;
                            }
                            child.getHitRect(mRectChild);
                            mTouchX = (int) ev.getX();
                            mTouchY = (int) ev.getY();

                            if (!mRectChild.contains(mTouchX, mTouchY) && mTouchDownOutside) {
                                mTouchDownOutside = false;
                                onTouchOutSideBeforeHide();
                                hide();
                                onTouchOutSideAfterHide();
                                return true;
                            }
                            break;
                    }
                } else {
                    // Resetting the flag here means a DOWN seen while the feature was off cannot
                    // trigger a hide if it is switched on mid-gesture.
                    mTouchDownOutside = false;
                }
                return super.dispatchTouchEvent(ev);
            }

            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Only the key-up of Back is intercepted. The matching key-down still goes to
                // super.
                if (mHideByKeycodeBack && event.getAction() == KeyEvent.ACTION_UP
                        && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    hide();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        // 设置背景为透明
        mFlParent.setBackgroundColor(Color.TRANSPARENT);

        // At this point only mContext, mLayoutInflater, mWindowMgr and mLpContent are set, so
        // getContext() and getLayoutInflater() are usable here but subclass fields are not.
        mContentView = onCreateContentView(mFlParent);
        if (mContentView == null) {
            throw new RuntimeException("onCreateContentView return null");
        }
        // A view the subclass already attached to mFlParent is accepted as is. Any other parent is
        // rejected.
        final ViewParent parent = mContentView.getParent();
        if (parent == null) {
            mFlParent.addView(mContentView);
        } else {
            if (parent != mFlParent) {
                throw new RuntimeException("wrong parent has been assigned");
            }
        }
        // The cast relies on mFlParent having given the content FrameLayout params when it was
        // added.
        mLpContentView = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        /* 默认居中显示 */
        if (mLpContentView.gravity == Gravity.NO_GRAVITY
                || mLpContentView.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            mLpContentView.gravity = Gravity.CENTER;
            mContentView.requestLayout();
        }
    }

    public final Context getContext() {
        return mContext;
    }

    protected final View getContentView() {
        return mContentView;
    }

    public final LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    /**
     * @param width  allow width is [0, +∞) or MATCH_PARENT or WRAP_CONTENT
     * @param height allow height is [0, +∞) or MATCH_PARENT or WRAP_CONTENT
     */
    @SuppressWarnings("SameParameterValue")
    public final void setWindowViewDimen(int width, int height) {
        // 指定窗口宽度。可以为MATCH_PARENT、WRAP_CONTENT和特定大小
        if (width < 0 && width != ViewGroup.LayoutParams.MATCH_PARENT
                && width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            throw new IllegalArgumentException("illegal width --> " + width);
        }

        // Only MATCH_PARENT (-1) and WRAP_CONTENT (-2) are allowed below zero. For example, -3
        // throws.
        if (height < 0 && height != ViewGroup.LayoutParams.MATCH_PARENT
                && height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            throw new IllegalArgumentException("illegal height --> " + height);
        }

        // This sizes the content view inside the full-window parent; mLpContent stays
        // MATCH_PARENT.
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mContentView.requestLayout();
    }

    /**
     * Same width check as above; the content's current height is left unchanged.
     */
    public final void setWindowViewDimen(int width) {
        // 指定窗口宽度。可以为MATCH_PARENT、WRAP_CONTENT和特定大小
        if (width < 0 && width != ViewGroup.LayoutParams.MATCH_PARENT
                && width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            throw new IllegalArgumentException("illegal width --> " + width);
        }

        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        layoutParams.width = width;
        mContentView.requestLayout();
    }

    /**
     * Sets the margins for left, top, right and bottom sides.
     *
     * @param left   the left margin size
     * @param top    the top margin size
     * @param right  the right margin size
     * @param bottom the bottom margin size
     */
    @SuppressWarnings("unused")
    public final void setContentViewMargin(int left, int top, int right, int bottom) {
        mLpContentView.setMargins(left, top, right, bottom);
        mContentView.requestLayout();
    }

    /**
     * Colors the full-window parent, so the area around the content gets this color, for example a
     * translucent dim.
     */
    public final void setWindowBackground(@ColorInt int color) {
        mFlParent.setBackgroundColor(color);
    }

    @SuppressWarnings("SameParameterValue")
    public final void setContentGravity(int gravity) {
        mLpContentView.gravity = gravity;
        mContentView.requestLayout();
    }

    public final void show() {
        // Comparing loopers rejects any call made off the main thread with a RuntimeException.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("must call on ui thread");
        }

        if (mIsShownOnScreen) {
            return;
        }

        // onShow runs before addView, so it has already run even when addView fails and onShown is
        // then skipped.
        onShow();
        // The flag is set before addView and is cleared again if addView throws, which is caught
        // and logged; onShown then does not run.
        mIsShownOnScreen = true;
        try {
            mWindowMgr.addView(mFlParent, mLpContent);
        } catch (Exception e) {
            e.printStackTrace();
            mIsShownOnScreen = false;
            return;
        }
        onShown();
    }

    public final void hide() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("must call on ui thread");
        }

        if (mContentView == null) {
            return;
        }

        if (!mIsShownOnScreen) {
            return;
        }

        // onHide runs while the view is still attached. The flag is cleared before removeView, so
        // a failed removal still leaves the window marked hidden and onHidden still runs.
        onHide();
        mIsShownOnScreen = false;

        try {
            mWindowMgr.removeView(mFlParent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onHidden();
    }

    /**
     * 点击窗口外是否自动隐藏窗口
     */
    public final void setHideByTouchOutside(boolean hideByTouchOutside) {
        mHideByTouchOutside = hideByTouchOutside;
    }

    /**
     * 点击back键是否自动隐藏窗口
     */
    public final void setHideByKeycodeBack(boolean hideByKeycodeBack) {
        mHideByKeycodeBack = hideByKeycodeBack;
    }

    protected void onShow() {
    }

    protected void onShown() {
    }

    protected void onTouchOutSideBeforeHide() {

    }

    protected void onTouchOutSideAfterHide() {

    }

    protected void onHide() {
    }

    protected void onHidden() {
    }

    /**
     * Must return a non-null view that is either unattached or already a child of the given
     * parent. It is called from the base constructor.
     */
    protected abstract View onCreateContentView(ViewGroup parent);

    public boolean isShownOnScreen() {
        return mIsShownOnScreen;
    }



    private static boolean isSysStatusBarShowing(Context context) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams layoutParams =
                    ((Activity) context).getWindow().getAttributes();
            return (layoutParams.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            return false;
        }
    }

    private static void decorateWindowLayoutParams(Context context, ViewGroup.LayoutParams lp) {
        if (lp instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) lp;
            if (layoutParams.type >= WindowManager.LayoutParams.FIRST_APPLICATION_WINDOW
                    && layoutParams.type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW) {
                layoutParams.token = null;
            }

            if (layoutParams.type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                if (!isSysStatusBarShowing(context)) {
                    layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
                    layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                } else {
                    layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    layoutParams.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
                }
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels and truncates toward zero. For example, 1.5 dp
     * at density 1.5 gives 2.25, which becomes 2.
     */
    protected static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
