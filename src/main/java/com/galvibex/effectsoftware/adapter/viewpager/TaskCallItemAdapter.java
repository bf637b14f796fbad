/*
 * Lists call tasks in a RecyclerView, one row per CallTask.List item, showing the task name,
 * called/total progress and a finished or unfinished label. AbstractRecyclerViewAdapter supplies
 * the inflater, context and data, and calls onBind for each row. The holder's fields are filled by
 * ButterKnife.bind. Tapping a row opens CallNumActivity with that task's name and id.
 */
package com.galvibex.effectsoftware.adapter.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.mine.CallNumActivity;
import com.galvibex.effectsoftware.data.entity.mine.CallTask;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public class TaskCallItemAdapter extends AbstractRecyclerViewAdapter<CallTask.List, TaskCallItemAdapter.TaskCallItemHolderView> {

    /**
     * Set once by the constructor and public, but not read anywhere in this class.
     */
    public final int mType;

    public TaskCallItemAdapter(Context context, int type) {
        super(context);
        this.mType = type;
    }

    @Override
    public TaskCallItemHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from the call-task item layout and attached to parent only by
        // RecyclerView.
        return new TaskCallItemHolderView(getLayoutInflater().inflate(R.layout.layout_call_task_item, parent, false));
    }

    public class TaskCallItemHolderView extends AbstractRecyclerViewHolder<CallTask.List> {
        @BindView(R.id.call_task_title_tv)
        TextView mTitle;
        @BindView(R.id.call_task_state_tv)
        TextView mState;
        @BindView(R.id.call_task_number_tv)
        TextView mNumber;
        @BindView(R.id.call_task_ll)
        View mRootView;

        public TaskCallItemHolderView(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields, so those fields must not be private and
            // each id must exist in the row layout.
            ButterKnife.bind(this, view);
        }

        @Override
        protected void onBind(CallTask.List callTask) {
            mTitle.setText(callTask.getMissionName());
            // Example: 3 calls made out of 10 shows "3/10".
            mNumber.setText(callTask.getCalled() + "/" + callTask.getTotal());
            // Only state 1 gives the orange unfinished label; every other value, including
            // unexpected ones, gives the green finished label.
            if (callTask.getState() == 1) {
                mState.setText("未完成");
                mState.setTextColor(TaskCallItemAdapter.this.getContext().getResources().getColor(R.color.text_orange));
            } else {
                mState.setText("已完成");
                mState.setTextColor(TaskCallItemAdapter.this.getContext().getResources().getColor(R.color.text_green));
            }
            // A new listener is set on every bind, so a recycled row opens the task it currently
            // shows.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallNumActivity.startActivity(TaskCallItemAdapter.this.getContext(), callTask.getMissionName(),callTask.getId());
                }
            });
        }
    }
}
