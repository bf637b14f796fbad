/*
 * Holder that RecyclerView keeps for each swipe row: its itemView is the SwipeItemLayout and
 * target holds the inner adapter's own holder for binding and callbacks.
 */
package com.galvibex.effectsoftware.widget.recyclerviewex;

import androidx.recyclerview.widget.RecyclerView;

final class ViewHolderWrapper extends RecyclerView.ViewHolder {

    public final RecyclerView.ViewHolder target;

    /**
     * 以SwipeItemLayout作为itemView，target保存被包装的原ViewHolder。
     */
    public ViewHolderWrapper(SwipeItemLayout itemView, RecyclerView.ViewHolder target) {
        super(itemView);
        this.target = target;
    }
}
