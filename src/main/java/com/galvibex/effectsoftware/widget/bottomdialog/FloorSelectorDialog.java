/*
 * Shows a titled bottom popup listing floor items in a vertical RecyclerView, scrolled near a
 * starting position, with cancel and confirm entries. The constructor stores the title, list and
 * position, and onCreate uses them. The adapter decides which item is selected, and confirm hands
 * that item to the caller's listener.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.house.FloorSelectorRvAdapter;
import com.galvibex.effectsoftware.data.entity.house.FloorSelectorItem;

import java.util.List;

public class FloorSelectorDialog extends BaseCustomerBottomPopupView {

    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvTitle;
    private RecyclerView mRecyclerView;
    private List<FloorSelectorItem> mDataList;
    private FloorSelectorRvAdapter mFloorSelectorRvAdapter;
    /**
     * -1 means no starting position; any other value is used one lower as a list index.
     */
    private int mCurrentPosition ;
    private String mTitle ;

    private IConfirmClickListener mIConfirmClickListener;

    public FloorSelectorDialog(Context context, String title, List<FloorSelectorItem> dataList, int currentPosition) {
        super(context);
        mTitle = title;
        mDataList = dataList;
        mCurrentPosition = currentPosition;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvCancel = findViewById(R.id.layout_floor_selector_tv_cancel);
        mTvConfirm = findViewById(R.id.layout_floor_selector_tv_confirm);
        mTvTitle = findViewById(R.id.layout_floor_selector_tv_title);
        mRecyclerView = findViewById(R.id.layout_floor_selector_rv);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(manager);
        // The list is passed straight to the adapter, so the caller's list is the one shown.
        mFloorSelectorRvAdapter = new FloorSelectorRvAdapter(mDataList);
        mRecyclerView.setAdapter(mFloorSelectorRvAdapter);
        if (mCurrentPosition !=-1) {
            // Scrolls to the index one below the stored value; for example, currentPosition 5
            // brings index 4 into view.
            mRecyclerView.scrollToPosition(mCurrentPosition-1);
        }

        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(mTitle)){
            mTvTitle.setText(mTitle);
        }

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss: the popup stays open unless the caller closes it, and
                // nothing happens when no listener is set.
                if (mIConfirmClickListener!=null&&mFloorSelectorRvAdapter!=null){
                    FloorSelectorItem selectorItem = mFloorSelectorRvAdapter.getSelectorItem();
                    mIConfirmClickListener.onConfirmClickListener(selectorItem);
                }

            }
        });

    }

    public void setIConfirmClickListener(IConfirmClickListener iConfirmClickListener) {
        mIConfirmClickListener = iConfirmClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_floor_selector_item;
    }

    public interface IConfirmClickListener {
        void onConfirmClickListener(FloorSelectorItem selectorItem);
    }
}
