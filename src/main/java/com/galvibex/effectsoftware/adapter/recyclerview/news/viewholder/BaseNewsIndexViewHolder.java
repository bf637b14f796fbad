/*
 * Shared base for the news list row holders: the constructor records the row type, finds the row's
 * ViewStub by its fixed id and passes both to initSubView, where each subclass inflates its own
 * layout into that stub.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.news.viewholder;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;

public abstract class BaseNewsIndexViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_NO_PIC = 2;
    public static final int TYPE_ONE_PIC = 3;
    public static final int TYPE_THREE_PIC = 4;
    public static final int TYPE_ONE_VEDIO = 5;
    public static final int TYPE_DEFAULT = 6;

    public int viewType;

    public BaseNewsIndexViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;

        ViewStub viewStub = itemView.findViewById(R.id.item_news_index_viewStub);
        // This runs inside the superclass constructor, before any subclass field initializers. A
        // subclass field given an initializer would overwrite what initSubView set in it.
        initSubView(viewType, viewStub);
    }

    public abstract void initSubView(int viewType, ViewStub viewStub);

}
