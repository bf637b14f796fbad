/*
 * Callback for a RecyclerView row's click and long click, given the row position.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.dy;

/**
 * recycleview的子项点击和长按事件监听
 */
public interface RecycleViewItemListener {
    void onItemClick(int position);
    boolean onItemLongClick(int position);
}
