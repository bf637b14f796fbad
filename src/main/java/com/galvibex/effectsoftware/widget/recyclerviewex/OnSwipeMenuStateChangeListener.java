package com.galvibex.effectsoftware.widget.recyclerviewex;

import android.view.View;

/**
 * 菜单属性改变监听事件
 * 菜单打开\关闭\滑动
 * Menu status changed Listener
 *
 */
public interface OnSwipeMenuStateChangeListener {

    /**
     * Called while a swipe layout scrolls; unlike onOpened and onClosed it also reports a float
     * offset.
     */
    void onScrolled(View swipeLayout, int positionStart, float positionOffset);

    /**
     * Called when a Menu was opened.
     *
     * @param position  index of swipeLayout.
     */
    void onOpened(View swipeLayout, int position);

    /**
     * Called when a Menu was closed.
     *
     * @param position  index of swipeLayout.
     */
    void onClosed(View swipeLayout, int position);
}
