/*
 * Lists the called numbers of a call task in a RecyclerView, one row per CallType.List item. Each
 * row shows name, location, phone, last call time and an outcome label. onBind maps the string
 * codes for call-out state and archive result to a label. Any combination it does not recognise is
 * logged and leaves the label empty. A row tap goes to a listener set through
 * setRecyclerItemClickLister, which receives the bound position and the item.
 */
package com.galvibex.effectsoftware.adapter.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melvetix.utils.log.QLog;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.mine.CallType;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public class TaskCalledItemAdapter extends AbstractRecyclerViewAdapter<CallType.List, TaskCalledItemAdapter.CalledTypeHolderView> {

    /**
     * The listener type comes from TaskNumItemAdapter and is used as a raw type, so the item
     * arrives without a generic type check.
     */
    private TaskNumItemAdapter.OnRecyclerItemClickLister recyclerItemClickLister;

    public TaskCalledItemAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier listener; while it is null, taps do nothing.
     */
    public void setRecyclerItemClickLister(TaskNumItemAdapter.OnRecyclerItemClickLister recyclerItemClickLister) {
        this.recyclerItemClickLister = recyclerItemClickLister;
    }

    @Override
    public CalledTypeHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalledTypeHolderView(getLayoutInflater().inflate(R.layout.layout_call_type_called_item, parent, false));
    }

    public class CalledTypeHolderView extends AbstractRecyclerViewHolder<CallType.List> {
        @BindView(R.id.call_type_phone_tv)
        TextView mPhone;
        @BindView(R.id.call_type_name_tv)
        TextView mName;
        @BindView(R.id.call_type_place_tv)
        TextView mPlace;
        @BindView(R.id.call_type_state_tv)
        TextView mStateTv;
        @BindView(R.id.call_type_time_tv)
        TextView mTime;
        @BindView(R.id.call_type_ll)
        View mRootView;

        public CalledTypeHolderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void onBind(CallType.List callType) {
            mName.setText(callType.getCallOutName());
            mPlace.setText(callType.getLOCAL());
            mPhone.setText(callType.getTel());
            mTime.setText(callType.getLastCallTime());
            // Cleared first, so a recycled row cannot keep the previous item's label when no case
            // below matches.
            mStateTv.setText("");
            // The codes are strings; "1".equals(...) also treats a null code as no match instead
            // of throwing.
            if ("1".equals(callType.getCallOutState())) {
                // With call-out state "1", archive results 1 to 6 map to vacant number, suspended,
                // powered off, not answered, not interested and interested.
                if ("1".equals(callType.getArchiveResult())) {
                    mStateTv.setText("空号");
                } else if ("2".equals(callType.getArchiveResult())) {
                    mStateTv.setText("停机");
                } else if ("3".equals(callType.getArchiveResult())) {
                    mStateTv.setText("关机");
                } else if ("4".equals(callType.getArchiveResult())) {
                    mStateTv.setText("未接听");
                } else if ("5".equals(callType.getArchiveResult())) {
                    mStateTv.setText("无意向 ");
                } else if ("6".equals(callType.getArchiveResult())) {
                    mStateTv.setText("有意向");
                }else {
                    // An unrecognised archive result, including null, is logged and the label
                    // stays empty.
                    QLog.e("TaskCalledItemAdapter", "ArchiveResult: " + callType.getArchiveResult());
                }
            } else {
                // Any call-out state other than "1" leaves the label empty and logs the value.
                QLog.e("TaskCalledItemAdapter", "CallOutState: " + callType.getCallOutState());
            }
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recyclerItemClickLister != null) {
                        // The position comes from the base holder at click time, while the item is
                        // the one captured when this row was bound.
                        recyclerItemClickLister.onItemClickListener(getBindPosition(),callType);
                    }
                }
            });
        }
    }

    /**
     * Generic callback that receives a row's position and its item.
     */
    public interface OnRecyclerItemClickLister<T> {
        void onItemClickListener(int position, T t);
    }
}
