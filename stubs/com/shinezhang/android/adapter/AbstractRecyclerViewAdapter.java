// Stand-in for the shinezhang adapter library: com.shinezhang.android.adapter.AbstractRecyclerViewAdapter (a list-backed adapter that binds items into its holders).
package com.shinezhang.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbstractRecyclerViewAdapter<T, VH extends AbstractRecyclerViewHolder<T>> extends RecyclerView.Adapter<VH> {
    private final Context context;
    private final LayoutInflater layoutInflater;
    private List<T> dataList;

    public AbstractRecyclerViewAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    /**
     * Keeps the list itself, so later changes to it show after a notify call; this call notifies once.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(getItem(position), position);
    }
}
