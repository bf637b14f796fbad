package com.galvibex.effectsoftware.adapter.recyclerview.dy;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the feed adapters: holds the rows in datas. setDatas keeps the list it is given (the
 * screens change that same list and set it again) and refreshes the whole list.
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> datas = new ArrayList<T>();

    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}
