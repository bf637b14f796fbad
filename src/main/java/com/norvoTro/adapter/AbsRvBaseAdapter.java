package com.norvoTro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list with one row layout. The list is used as given, not copied, so
 * a caller that changes it must notify the adapter. Subclasses fill rows in
 * onCustomerBindViewHolder.
 */
public abstract class AbsRvBaseAdapter<T> extends RecyclerView.Adapter<AbsBaseViewHolder> {
    protected List<T> mDataList;
    private final int mLayoutRes;
    private IItemClickListener<T> mItemClickListener;

    public AbsRvBaseAdapter(List<T> dataList, int layoutRes) {
        mDataList = dataList;
        mLayoutRes = layoutRes;
    }

    @NonNull
    @Override
    public AbsBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
        return new AbsBaseViewHolder(itemView);
    }

    /**
     * A click on the whole row goes to the item listener; clicks on child views are left to the
     * subclass.
     */
    @Override
    public void onBindViewHolder(@NonNull final AbsBaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it is still right after rows moved.
                int adapterPosition = holder.getAdapterPosition();
                if (mItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(mDataList.get(adapterPosition), adapterPosition);
                }
            }
        });
        onCustomerBindViewHolder(holder, position);
    }

    protected abstract void onCustomerBindViewHolder(AbsBaseViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Appends to the adapter's list and refreshes every row.
     */
    public void addAll(List<T> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IItemClickListener<T> itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
