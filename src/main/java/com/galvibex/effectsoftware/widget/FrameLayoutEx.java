/*
 * Frame layout that lets one listener watch every touch event just before and just after it is
 * dispatched to the children, without changing the dispatch result. The listener is set through
 * the setter and receives its own copy of the event at both points.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class FrameLayoutEx extends FrameLayout {

    private DispatchTouchEventListener mDispatchTouchEventListener;

    public FrameLayoutEx(Context context) {
        super(context);
    }

    public FrameLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrameLayoutEx(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Read once so the same listener gets both calls even if it is replaced during dispatch.
        DispatchTouchEventListener listener = mDispatchTouchEventListener;
        if (listener != null) {
            // The listener receives a copy that is recycled right after its call, so it must not
            // keep the event beyond that call.
            MotionEvent ev = MotionEvent.obtain(event);
            listener.beforeDispatchTouchEvent(ev);
            ev.recycle();
        }
        boolean handled = super.dispatchTouchEvent(event);
        if (listener != null) {
            MotionEvent ev = MotionEvent.obtain(event);
            listener.afterDispatchTouchEvent(ev);
            ev.recycle();
        }
        // The result comes only from the normal dispatch, so listeners cannot consume events.
        return handled;
    }

    public void setDispatchTouchEventListener(DispatchTouchEventListener dispatchTouchEventListener) {
        mDispatchTouchEventListener = dispatchTouchEventListener;
    }

    public interface DispatchTouchEventListener {
        /**
         * 在dispatchTouchEvent之前调用
         */
        void beforeDispatchTouchEvent(MotionEvent ev);

        /**
         * 在dispatchTouchEvent之后调用
         */
        void afterDispatchTouchEvent(MotionEvent ev);
    }

}
