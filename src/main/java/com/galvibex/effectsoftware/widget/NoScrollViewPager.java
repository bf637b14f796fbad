/*
 * ViewPager whose swiping is off until setScroll(true) is called, since isScroll starts false.
 * While swiping is off, it neither intercepts touches from its pages nor changes page on a swipe.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    private boolean isScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(isScroll) {
            return super.onInterceptTouchEvent(event);
        } else {
            // Returning false leaves the touches to the child pages.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(isScroll) {
            return super.onTouchEvent(event);
        } else {
            // Returning true consumes the event without changing page, so the event does not reach
            // views behind the pager.
            return true;
        }
    }

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }
}
