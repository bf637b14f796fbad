package com.galvibex.effectsoftware.widget.sidepageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that reports a swipe past either end: dragging right on the first page calls
 * onLeftSide, dragging left on the last page calls onRightSide. A drag counts once it is longer
 * than the touch slop.
 */
public class SideViewPager extends ViewPager {

    private final int mTouchSlop;
    private float mDownX;
    private onSideListener mSideListener;

    public SideViewPager(Context context) {
        this(context, null);
    }

    public SideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSideListener(onSideListener sideListener) {
        this.mSideListener = sideListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                float deltaX = ev.getX() - mDownX;
                if (mSideListener != null && getAdapter() != null) {
                    if (getCurrentItem() == 0 && deltaX > mTouchSlop) {
                        mSideListener.onLeftSide();
                    } else if (getCurrentItem() == getAdapter().getCount() - 1 && deltaX < -mTouchSlop) {
                        mSideListener.onRightSide();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface onSideListener {
        void onLeftSide();

        void onRightSide();
    }
}
