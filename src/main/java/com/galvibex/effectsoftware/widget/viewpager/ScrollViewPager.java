/*
 * Extends ViewPager so that a drag which is mostly vertical is reported as not consumed.
 * ACTION_DOWN stores the start point in mDownX/mDownY, and each later ACTION_MOVE compares
 * vertical travel from that point with horizontal travel.
 */
package com.galvibex.effectsoftware.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 解决viewpager横向滚动时，上下会跟随滚动的问题
 */
public class ScrollViewPager extends ViewPager {

    private float mDownX, mDownY;

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getY();
                float moveX = ev.getX();
                // super.onTouchEvent has already run, so the pager still sees the move; only the
                // returned value changes. Example: down at (0, 0), move to (20, 100) gives 100 -
                // 20 = 80, which is over 50, so false is returned.
                float verticalExcess = Math.abs(moveY - mDownY) - Math.abs(moveX - mDownX);
                if (verticalExcess > 50) {
                    result = false;
                }
                break;
            default:
                break;
        }
        return result;
    }
}
