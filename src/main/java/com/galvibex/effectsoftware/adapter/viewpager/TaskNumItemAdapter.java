/*
 * Shows CallType.List records as rows, one holder per row, filling in a phone, name, place and
 * result label and passing row taps to a listener the caller supplies. onCreateViewHolder inflates
 * the row, and the holder constructor binds its views through the generated binding class. onBind
 * then fills them from one record. The listener is a single adapter field that is read at click
 * time, so a listener set after rows are bound still takes effect.
 */
package com.galvibex.effectsoftware.adapter.viewpager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melvetix.utils.log.QLog;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.mine.CallType;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public class TaskNumItemAdapter extends AbstractRecyclerViewAdapter<CallType.List, TaskNumItemAdapter.CallTypeHolderView> {

    /**
     * Held as a raw type and may stay null, in which case taps are ignored.
     */
    private OnRecyclerItemClickLister recyclerItemClickLister;

    public TaskNumItemAdapter(Context context) {
        super(context);
    }

    public void setRecyclerItemClickLister(OnRecyclerItemClickLister recyclerItemClickLister) {
        this.recyclerItemClickLister = recyclerItemClickLister;
    }

    @Override
    public CallTypeHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so the row's layout params resolve.
        return new CallTypeHolderView(getLayoutInflater().inflate(R.layout.layout_call_type_no_call_item, parent, false));
    }

    public class CallTypeHolderView extends AbstractRecyclerViewHolder<CallType.List> {

        @BindView(R.id.call_type_phone_tv)
        TextView mPhone;

        @BindView(R.id.call_type_name_tv)
        TextView mName;

        @BindView(R.id.call_type_place_tv)
        TextView mPlace;

        @BindView(R.id.call_type_back_tv)
        TextView mBack;

        @BindView(R.id.call_type_ll)
        View mRootView;

        @BindView(R.id.type_call_phone_iv)
        ImageView mCallPhoneIv;

        public CallTypeHolderView(View itemView) {
            super(itemView);
            // Must run after super so itemView is set. It fills the six annotated fields and
            // throws if the layout lacks any of their ids.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(CallType.List callType) {
            mName.setText(callType.getCallOutName());
            // A null or empty place hides the field. VISIBLE is set again in the other branch
            // because a recycled holder may arrive with the field hidden.
            if (TextUtils.isEmpty(callType.getLOCAL())) {
                mPlace.setVisibility(View.GONE);
            } else {
                mPlace.setVisibility(View.VISIBLE);
                mPlace.setText(callType.getLOCAL());
            }

            mPhone.setText(callType.getTel());
            // The result label is only shown for call state "2" with a known archive result
            boolean showResultLabel = true;
            // State "3" hides the label without logging. Any state other than "2" or "3" also
            // hides it, but logs the value.
            if ("3".equals(callType.getCallOutState())) {
                showResultLabel = false;
            } else if ("2".equals(callType.getCallOutState())) {
                if ("1".equals(callType.getArchiveResult())) {
                    mBack.setText("空号");
                } else if ("2".equals(callType.getArchiveResult())) {
                    mBack.setText("停机");
                } else if ("3".equals(callType.getArchiveResult())) {
                    mBack.setText("关机");
                } else if ("4".equals(callType.getArchiveResult())) {
                    mBack.setText("未接听");
                } else if ("5".equals(callType.getArchiveResult())) {
                    mBack.setText("无意向 ");
                } else if ("6".equals(callType.getArchiveResult())) {
                    mBack.setText("有意向");
                } else {
                    // An unknown or null archive code leaves the previous text in place, hides it
                    // and logs the code.
                    showResultLabel = false;
                    QLog.e("TaskNumItemAdapter", "ArchiveResult: " + callType.getArchiveResult());
                }
            } else {
                showResultLabel = false;
                QLog.e("TaskNumItemAdapter", "CallOutState: " + callType.getCallOutState());
            }
            // Set on every bind, in both directions, so a recycled holder never keeps the previous
            // row's visibility. For example, state "2" with result "4" shows the label, while
            // state "2" with result "7" hides it.
            mBack.setVisibility(showResultLabel ? View.VISIBLE : View.GONE);

            // Each bind replaces the listener from the row this holder showed before. The new
            // listener captures this row's record.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerItemClickLister != null) {
                        // The position is looked up when the tap happens, not captured when the
                        // row was bound.
                        recyclerItemClickLister.onItemClickListener(getBindPosition(), callType);
                    }
                }
            });
        }
    }

    /**
     * Generic in the data type, but the adapter holds it raw and passes a CallType.List, so
     * implementations receive that type.
     */
    public interface OnRecyclerItemClickLister<T> {
        void onItemClickListener(int position, T data);
    }
}
