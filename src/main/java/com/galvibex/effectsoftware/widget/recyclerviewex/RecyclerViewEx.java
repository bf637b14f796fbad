/*
 * Extends RecyclerView so every row can carry a swipe menu: a plain adapter is wrapped in a
 * SwipeMenuAdapter. The menu click listener, menu view creator and state listener are stored here
 * and pushed into whichever adapter is current. On each touch-down, open rows other than the
 * touched one are closed. mOpenedSwipeItemLayout tracks the open row under the finger, or the last
 * row opened by code. The setters forward to an existing adapter and setAdapter forwards the
 * stored values, so listeners and adapter can be set in either order.
 */
package com.galvibex.effectsoftware.widget.recyclerviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义RecyclerView，支持添加菜单功能
 * Swipe menu recyclerView
 *
 */
public final class RecyclerViewEx extends RecyclerView {

    /**
     * The adapter actually installed on the RecyclerView: either the caller's own SwipeMenuAdapter
     * or a wrapper around a plain adapter.
     */
    private SwipeMenuAdapter mAdapter;
    private OnSwipeMenuClickListener mOnSwipeMenuClickListener;
    /**
     * The open row found under the finger at the last ACTION_DOWN, or the row set by
     * smoothOpenMenu. It is reset to null at every ACTION_DOWN.
     */
    private SwipeItemLayout mOpenedSwipeItemLayout;
    private ISwipeMenuItemViewCreator mSwipeMenuItemViewCreator;
    private OnSwipeMenuStateChangeListener mOnSwipeMenuStateChangeListener;

    public RecyclerViewEx(Context context) {
        super(context);
    }

    public RecyclerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 替换原setAdapter,修饰自定义可以滑动的adapter
     * 支持两种adapter类型，添加了菜单滑动的adapter,正常的adapter
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // Null detaches the list first and then destroys the previous SwipeMenuAdapter.
        if (adapter == null) {
            super.setAdapter(null);
            if (mAdapter != null) mAdapter.destroy();
            mAdapter = null;
        } else {
            //相等的时候
            if (adapter == this.mAdapter) {
                // Only the installed SwipeMenuAdapter matches here. Passing the same plain adapter
                // again does not match, because mAdapter holds the wrapper, so the else branch
                // destroys the old wrapper and builds a new one.
                super.setAdapter(adapter);
            } else {
                //如果加入的adapter是SwipeMenuAdapter类型，直接赋值
                if (adapter instanceof SwipeMenuAdapter) {
                    SwipeMenuAdapter swipeMenuAdapter = (SwipeMenuAdapter) adapter;
                    //设置item click事件
                    swipeMenuAdapter.setOnSwipeMenuClickListener(mOnSwipeMenuClickListener);
                    //设置item swipe view 创建器
                    swipeMenuAdapter.setSwipeMenuItemViewCreator(mSwipeMenuItemViewCreator);
                    //设置swipe view 滑动监听事件
                    swipeMenuAdapter.setOnSwipeMenuStateChangeListener(mOnSwipeMenuStateChangeListener);
                    swipeMenuAdapter.setHasStableIds(adapter.hasStableIds());
                    super.setAdapter(adapter);
                    //如果swipeAdapter已存在，销毁
                    if (mAdapter != null)
                        mAdapter.destroy();
                    // The old adapter is destroyed only after the new one is attached.
                    mAdapter = swipeMenuAdapter;
                } else {
                    //如果swipeAdapter已存在，销毁
                    if (mAdapter != null)
                        mAdapter.destroy();
                    //重新new SwipeMenuAdapter
                    mAdapter = new SwipeMenuAdapter(this.getContext(), adapter);
                    // The wrapper copies the inner adapter's stable-ids flag, so item ids keep
                    // their meaning after wrapping.
                    mAdapter.setHasStableIds(adapter.hasStableIds());
                    mAdapter.setOnSwipeMenuClickListener(mOnSwipeMenuClickListener);
                    mAdapter.setSwipeMenuItemViewCreator(mSwipeMenuItemViewCreator);
                    mAdapter.setOnSwipeMenuStateChangeListener(mOnSwipeMenuStateChangeListener);
                    super.setAdapter(mAdapter);
                }
            }
        }
    }

    /**
     * 滑动view 分发touch事件处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masking with ACTION_MASK removes the pointer-index bits before the action is compared.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        boolean isConsumeEvent = false;
        if (action == MotionEvent.ACTION_DOWN) {
            mOpenedSwipeItemLayout = null;
            int downX = (int) ev.getX();
            int downY = (int) ev.getY();
            int count = super.getChildCount();
            //找到当前正在touch view
            View touchedChild = super.findChildViewUnder(downX, downY);
            // Only attached children are checked, so rows scrolled off screen are not closed here.
            for (int i = 0; i < count; i++) {
                View child = super.getChildAt(i);
                //如果有子view被打开,swipeLayout
                if (child != null && child instanceof SwipeItemLayout) {
                    SwipeItemLayout slTmp = (SwipeItemLayout) child;
                    if (slTmp.isOpened()) {
                        if (touchedChild == slTmp) {
                            //记录当前被touch的已打开view
                            mOpenedSwipeItemLayout = slTmp;
                        } else {
                            //关闭打开的子view
                            slTmp.smoothClose();
                            //让动画执行完
                            isConsumeEvent = true;
                        }
                    }
                }
            }
            // If another open row was closed, the down event is reported as unhandled and never
            // reaches super. The list and its rows do not receive this touch while that menu
            // animates shut.
            if (isConsumeEvent)
                //不再分发本次事件
                return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 消费点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mOpenedSwipeItemLayout == null)
            return super.onTouchEvent(e);
        // Lifting the finger closes the touched open row, even after a plain tap. The event is
        // still passed on to RecyclerView.
        if ((e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            //滑动结束时关闭
            mOpenedSwipeItemLayout.smoothClose();
        }

        return super.onTouchEvent(e);
    }


    /**
     * 侧面打开菜单
     */
    public void smoothOpenMenu(int position) {
        // A layout manager must be set. A position that is not laid out, or whose view is not a
        // SwipeItemLayout, does nothing.
        View view = super.getLayoutManager().findViewByPosition(position);
        SwipeItemLayout swipeItemLayout = (view != null && view instanceof SwipeItemLayout) ? (SwipeItemLayout) view : null;

        if (swipeItemLayout == null) return;
        if (swipeItemLayout.isOpened()) return;

        //存在打开的view
        if (mOpenedSwipeItemLayout != null && mOpenedSwipeItemLayout.isOpened()) {
            // Only the recorded row is closed; other open rows stay open, and closeAllMenu handles
            // those.
            mOpenedSwipeItemLayout.smoothClose();
        }
        swipeItemLayout.smoothOpen();
        mOpenedSwipeItemLayout = swipeItemLayout;
    }

    /**
     * 关闭所有菜单View
     *
     * @param smoothly 是否平滑关闭（带动画），否则直接关闭
     */
    public void closeAllMenu(boolean smoothly) {
        // Acts on attached children only, so rows that were recycled while open are left as they
        // are.
        int l = super.getChildCount();
        for (int i = 0; i < l; i++) {
            View view = super.getChildAt(i);
            if (view != null && view instanceof SwipeItemLayout) {
                SwipeItemLayout swipeItemLayout = (SwipeItemLayout) view;
                if (swipeItemLayout.isOpened()) {
                    if (smoothly)
                        swipeItemLayout.smoothClose();
                    else
                        swipeItemLayout.closeImmediately();
                }
            }
        }
    }

    /**
     * 设置swipe menu 创建器
     */
    public void setMenuViewCreator(ISwipeMenuItemViewCreator swipeMenuItemViewCreator) {
        // Stored for adapters set later and forwarded to the current one, if any. The other two
        // setters below follow the same pattern.
        this.mSwipeMenuItemViewCreator = swipeMenuItemViewCreator;
        if (this.mAdapter != null)
            this.mAdapter.setSwipeMenuItemViewCreator(mSwipeMenuItemViewCreator);
    }

    /**
     * 设置item click点击事件
     */
    public void setOnMenuClickListener(OnSwipeMenuClickListener onSwipeMenuClickListener) {
        this.mOnSwipeMenuClickListener = onSwipeMenuClickListener;
        if (this.mAdapter != null)
            this.mAdapter.setOnSwipeMenuClickListener(mOnSwipeMenuClickListener);
    }

    public void setOnSwipeMenuStateChangeListener(OnSwipeMenuStateChangeListener swipeMenuStateChangeListener) {
        this.mOnSwipeMenuStateChangeListener = swipeMenuStateChangeListener;
        if (this.mAdapter != null)
            this.mAdapter.setOnSwipeMenuStateChangeListener(mOnSwipeMenuStateChangeListener);
    }

}
