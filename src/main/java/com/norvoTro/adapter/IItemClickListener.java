package com.norvoTro.adapter;

/**
 * Click on a whole list row: the row's item and its adapter position.
 */
public interface IItemClickListener<T> {
    void onItemClick(T item, int position);
}
