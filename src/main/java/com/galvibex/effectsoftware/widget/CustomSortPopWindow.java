package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoTro.weight.BasePopWindow;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recycler.CustomerSortAdapter;

import java.util.List;

/**
 * Drop-down single-choice list under a filter bar (customer level/state, house filters). Picking a
 * row reports its position and text and closes the popup; a tap beside the list closes it too.
 */
public class CustomSortPopWindow extends BasePopWindow implements OnItemClickListener {

    private OnItemClickListener mItemListener;
    private CustomerSortAdapter mAdapter;
    private PopupWindow mPopupWindow;

    public CustomSortPopWindow(Context context) {
        super(context);
        mAdapter = new CustomerSortAdapter(getContext(), this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemListener = listener;
    }

    /**
     * Marks the row that is currently chosen; setData clears it, so call this after setData.
     */
    public void setCheckedPosition(int position) {
        mAdapter.setCheckedPosition(position);
    }

    public void setData(List<String> list) {
        mAdapter.resetValues();
        mAdapter.setDataList(list);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    @Override
    protected PopupWindow onCreatePopWindow(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.custom_sort_recycler, null);
        RecyclerView recyclerView = view.findViewById(R.id.simple_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.custom_sort_pop_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
            }
        });
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return mPopupWindow;
    }

    @Override
    public void onItemClick(int position, String value) {
        if (mItemListener != null) {
            mItemListener.onItemClick(position, value);
        }
        hideView();
    }
}
