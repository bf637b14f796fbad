package com.norvoTro.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that looks row views up by id and keeps them, so each id is searched once per row. The
 * getters return null when the row layout has no view with that id, and the setters then do
 * nothing.
 */
public class AbsBaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mItemViews = new SparseArray<>();

    public AbsBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The result is cast to whatever view type the caller assigns it to.
     */
    public <V extends View> V obtainItemView(int viewId) {
        View view = mItemViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mItemViews.put(viewId, view);
            }
        }
        return (V) view;
    }

    public TextView getTextView(int viewId) {
        return obtainItemView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return obtainItemView(viewId);
    }

    public void setTextViewText(int viewId, String text) {
        TextView textView = getTextView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setImageViewResouse(int viewId, int resId) {
        ImageView imageView = getImageView(viewId);
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }
}
