/*
 * Tracks only the first child, taken after inflation. onLayout records that child's resting
 * bounds. While a drag goes past an edge, dispatchTouchEvent re-lays the child at an offset from
 * those bounds. On release it lays the child back and plays a translate animation from the pulled
 * offset to zero. Every event is still passed on to ScrollView, so ordinary scrolling keeps
 * working.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past the top or bottom edge (by half the finger's
 * travel) and springs back when released.
 */
public class ReboundScrollView extends ScrollView {

    /**
     * Share of the finger's travel the content follows while pulled past an edge.
     */
    private static final float MOVE_FACTOR = 0.5f;
    private static final int ANIM_TIME = 300;

    private View mContentView;
    /**
     * Resting bounds of the content, refreshed on each layout; pulls are offsets from here and the
     * release returns here.
     */
    private final Rect mOriginalRect = new Rect();
    /**
     * Finger Y that the pull distance is measured from. It is reset on ACTION_DOWN and when a
     * mid-scroll drag first reaches an edge.
     */
    private float mStartY;
    private boolean mCanPullDown;
    private boolean mCanPullUp;
    /**
     * Set once the content has been displaced; only then does a release animate it back.
     */
    private boolean mIsMoved;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mContentView == null) {
            return;
        }
        // Read after super.onLayout, so it holds the position ScrollView itself gave the child.
        mOriginalRect.set(mContentView.getLeft(), mContentView.getTop(), mContentView.getRight(), mContentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mContentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Edge state is sampled when the finger goes down, and is kept for the whole drag
                // unless neither edge applied.
                mCanPullDown = isCanPullDown();
                mCanPullUp = isCanPullUp();
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsMoved) {
                    break;
                }
                // Springs back from where the content was pulled to.
                TranslateAnimation anim = new TranslateAnimation(0, 0, mContentView.getTop() - mOriginalRect.top, 0);
                anim.setDuration(ANIM_TIME);
                mContentView.startAnimation(anim);
                // The child jumps back to its resting bounds at once, and the animation draws it
                // sliding there. For example, content pulled 60 px down slides from +60 to 0 over
                // 300 ms.
                mContentView.layout(mOriginalRect.left, mOriginalRect.top, mOriginalRect.right, mOriginalRect.bottom);
                // Cleared so the next gesture samples the edges afresh.
                mCanPullDown = false;
                mCanPullUp = false;
                mIsMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that started mid-scroll starts pulling once it reaches an edge.
                if (!mCanPullDown && !mCanPullUp) {
                    mStartY = ev.getY();
                    mCanPullDown = isCanPullDown();
                    mCanPullUp = isCanPullUp();
                    break;
                }
                int deltaY = (int) (ev.getY() - mStartY);
                // Down pulls only at the top and up pulls only at the bottom. When both flags
                // hold, as with content shorter than the view, either direction moves it.
                boolean shouldMove = (mCanPullDown && deltaY > 0) || (mCanPullUp && deltaY < 0) || (mCanPullUp && mCanPullDown);
                if (shouldMove) {
                    // The content follows half the finger's travel, e.g. a finger 80 px below
                    // mStartY moves it 40 px.
                    int offset = (int) (deltaY * MOVE_FACTOR);
                    mContentView.layout(mOriginalRect.left, mOriginalRect.top + offset, mOriginalRect.right, mOriginalRect.bottom + offset);
                    mIsMoved = true;
                }
                break;
        }
        // Reached for every action, so ScrollView still sees the whole gesture.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * At the top, or the content is shorter than the view.
     */
    private boolean isCanPullDown() {
        return getScrollY() == 0 || mContentView.getHeight() < getHeight() + getScrollY();
    }

    /**
     * At the bottom.
     */
    private boolean isCanPullUp() {
        // With content 1000 px tall in a 400 px view, this holds once getScrollY() reaches 600.
        return mContentView.getHeight() <= getHeight() + getScrollY();
    }
}
