/*
 * Bottom popup that lists owner name and phone entries in a vertical RecyclerView. The dialog acts
 * as the adapter's item listener: on a pick it forwards the position and string to an optional
 * outside listener and then closes. The cancel view only dismisses.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recycler.HouseOwnerPhoneAdapter;
import com.galvibex.effectsoftware.data.entity.house.OwnerNamePhoneInfo;
import com.galvibex.effectsoftware.widget.OnItemClickListener;

import java.util.List;

public class HouseOwnerPhoneDialogView extends BaseCustomerBottomPopupView implements OnItemClickListener {
    private OnItemClickListener mItemListener;
    private HouseOwnerPhoneAdapter mAdapter;
    /**
     * Java runs this initializer after the base constructor returns but before the body below, so
     * the lookup relies on the base constructor having already put the layout in place.
     */
    RecyclerView mRecyclerView = findViewById(R.id.simple_rv);


    public HouseOwnerPhoneDialogView(Context context) {
        super(context);
        findViewById(R.id.cancel_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAdapter = new HouseOwnerPhoneAdapter(getContext(), this);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    public void setData(List<OwnerNamePhoneInfo> data) {
        mAdapter.setDataList(data);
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

    @Override
    protected int getImplLayoutId() {
        return R.layout.house_owner_phone_dialog;
    }
}
