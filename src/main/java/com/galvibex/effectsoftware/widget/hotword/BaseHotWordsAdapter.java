package com.galvibex.effectsoftware.widget.hotword;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the word views of a HotWordsView. After changing its data, a subclass calls
 * notifyDataSetChange and the view rebuilds its words.
 */
public abstract class BaseHotWordsAdapter<T> {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract T getItem(int position);

    /**
     * The view of one word; convertView is the view shown at this position before, or null.
     */
    public abstract View getView(ViewGroup parent, View convertView, int position);

    public void notifyDataSetChange() {
        mDataSetObservable.notifyChanged();
    }

    void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }
}
