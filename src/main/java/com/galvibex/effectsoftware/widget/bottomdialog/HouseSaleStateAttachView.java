/*
 * Drop-down popup built on the XPopup library's PartShadowPopupView that lists sale-state strings
 * and reports the picked row. The constructor binds views through ButterKnife and creates the
 * adapter, so setData and setCheckedPosition work right after construction. The popup is the
 * adapter's item listener: a pick goes to the optional outside listener, then the popup dismisses.
 * setData calls the adapter's resetValues before loading a new list.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recycler.HouseSaleStateAdapter;
import com.galvibex.effectsoftware.widget.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class HouseSaleStateAttachView extends PartShadowPopupView implements OnItemClickListener {
    private OnItemClickListener mItemListener;
    /**
     * Filled by ButterKnife.bind in initView through HouseSaleStateAttachView_ViewBinding, which
     * also routes clicks on custom_sort_pop_container to onClick.
     */
    @BindView(R.id.simple_rv)
    RecyclerView mRecyclerView;

    private HouseSaleStateAdapter mAdapter;

    public HouseSaleStateAttachView(Context context) {
        super(context);
        // Binding here needs the layout from getImplLayoutId to be present already; the
        // required-view lookup throws if simple_rv is missing.
        initView(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemListener = listener;
    }

    @Override
    public void onItemClick(int position, String dataItem) {
        if (mItemListener != null) {
            mItemListener.onItemClick(position, dataItem);
        }
        dismiss();
    }

    public void setCheckedPosition(int checkedPosition) {
        mAdapter.setCheckedPosition(checkedPosition);
    }

    private void initView(View view) {
        // This view is both target and source, so the ids are searched in the popup's own
        // hierarchy.
        ButterKnife.bind(this, view);
        mAdapter = new HouseSaleStateAdapter(getContext(), this);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.custom_sort_pop_container})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    public void setData(List<String> mList) {
        // resetValues is called before setDataList, so whatever it resets in the adapter is reset
        // before the new rows are set.
        mAdapter.resetValues();
        mAdapter.setDataList(mList);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_sort_recycler;
    }
}
