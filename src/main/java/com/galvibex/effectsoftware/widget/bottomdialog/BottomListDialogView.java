/*
 * Shows a bottom popup holding a list of strings in a RecyclerView, lets the caller mark one row
 * as checked, and reports the tapped row. The adapter is given this view as its click listener, so
 * a row tap arrives in onItemClick. onItemClick passes the position and text on to the caller's
 * listener and closes the popup.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recycler.HouseSaleStateAdapter;
import com.galvibex.effectsoftware.widget.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 *底部选择
 *
 */
public class BottomListDialogView extends BottomPopupView implements OnItemClickListener {

    @BindView(R.id.simple_rv)
    RecyclerView mRecyclerView;


    private HouseSaleStateAdapter mAdapter;

    private OnItemClickListener mItemListener;

    public BottomListDialogView(Context context) {
        super(context);
        // Binding must come before the next lines, which use mRecyclerView as filled in by the
        // generated binding class.
        ButterKnife.bind(this);
        mAdapter = new HouseSaleStateAdapter(getContext(),this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }


    public void setData(List<String> dataLists) {
        mAdapter.resetValues();
        mAdapter.setDataList(dataLists);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemListener = itemClickListener;
    }

    public void setCheckedPosition(int position) {
        mAdapter.setCheckedPosition(position);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.list_view_dialog;
    }

    @Override
    public void onItemClick(int position, String reason) {
        if (mItemListener!=null) {
            mItemListener.onItemClick(position,reason);
        }
        // Closes after any row tap, with or without a caller listener.
        dismiss();
    }
}
