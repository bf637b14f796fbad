// Stand-in for the shinezhang adapter library: com.shinezhang.android.adapter.AbstractRecyclerViewHolder (a holder that knows its bound item and position).
package com.shinezhang.android.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerViewHolder<T> extends RecyclerView.ViewHolder {
    private T bindData;
    private int bindPosition = RecyclerView.NO_POSITION;

    public AbstractRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called by the adapter for each bind; keeps the item and position, then lets the subclass show the item.
     */
    void bind(T data, int position) {
        bindData = data;
        bindPosition = position;
        onBind(data);
    }

    protected abstract void onBind(T data);

    public T getBindData() {
        return bindData;
    }

    public int getBindPosition() {
        return bindPosition;
    }
}
