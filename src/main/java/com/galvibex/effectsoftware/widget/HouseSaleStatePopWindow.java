/*
 * Full-size popup listing sale-state options. The adapter is built in the constructor with this
 * window as its click listener, and the list is bound when onCreatePopWindow builds the popup
 * view. A tapped row is forwarded to the outside listener, and then the window hides itself.
 * Callers fill the list with setData and mark the current choice with setCheckedPosition.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvoTro.weight.BasePopWindow;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recycler.HouseSaleStateAdapter;

import java.util.List;

/**
 * 首页在售状态下拉
 */
public class HouseSaleStatePopWindow extends BasePopWindow implements OnItemClickListener {

    @BindView(R.id.simple_rv)
    RecyclerView mRecyclerView;

    private OnItemClickListener mItemListener;
    private HouseSaleStateAdapter mAdapter;

    public HouseSaleStatePopWindow(Context context) {
        super(context);
        // Passing this makes row clicks from the adapter arrive at onItemClick below.
        mAdapter = new HouseSaleStateAdapter(getContext(), this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemListener = listener;
    }

    public void setCheckedPosition(int position) {
        mAdapter.setCheckedPosition(position);
    }

    @Override
    protected PopupWindow onCreatePopWindow(LayoutInflater mInflater) {
        View mView = mInflater.inflate(R.layout.custom_sort_recycler, null);
        initView(mView);
        // The popup matches its parent in both width and height.
        return new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initView(View mView) {
        // Binding fills mRecyclerView and wires the container click to onClick, so neither is
        // usable before this runs.
        ButterKnife.bind(this, mView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setData(List<String> list) {
        // resetValues runs before the new list is handed to the adapter.
        mAdapter.resetValues();
        mAdapter.setDataList(list);
    }


    @Override
    public void onItemClick(int position, String value) {
        if (mItemListener != null) {
            mItemListener.onItemClick(position, value);
        }
        // The popup closes after every row click, even when no outside listener is set.
        hideView();
    }

    @OnClick(R.id.custom_sort_pop_container)
    public void onClick(View view) {
        // Tapping the container view dismisses the popup without making a selection.
        if (view.getId() == R.id.custom_sort_pop_container) {
            hideView();
        }
    }
}
