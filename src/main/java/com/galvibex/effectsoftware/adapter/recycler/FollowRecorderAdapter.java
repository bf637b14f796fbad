/*
 * A RecyclerView adapter that draws customer follow-up records as a vertical timeline. It uses the
 * same row layout as the customer step list. AbstractRecyclerViewAdapter supplies the items, the
 * inflater and the bind position. Each row shows the follow time, operator, title and content. The
 * connector lines are hidden at the first and last rows and collapsed before an item marked as
 * last one. Such an item hides all its content views, and the else branch turns them back on when
 * a recycled row binds a normal record.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.customer.CustomerFollowRecorder;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public class FollowRecorderAdapter extends AbstractRecyclerViewAdapter<CustomerFollowRecorder, FollowRecorderAdapter.FollowRecorderViewHolder> {
    public FollowRecorderAdapter(Context context) {
        super(context);
    }

    @Override
    public FollowRecorderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root layout params from the XML are applied.
        View view = getLayoutInflater().inflate(R.layout.layout_follow_recorder_item, parent, false);
        return new FollowRecorderViewHolder(view);
    }

    /**
     * An inner class, not static, so it can read the adapter's count and items when drawing
     * connector lines.
     */
    public class FollowRecorderViewHolder extends AbstractRecyclerViewHolder<CustomerFollowRecorder> {
        @BindView(R.id.basic_info_tv)
        TextView mBasicInfo;
        @BindView(R.id.follow_recorder_content_tv)
        TextView mFollowContent;
        @BindView(R.id.tv_follow_oper)
        TextView mFollowOper;
        @BindView(R.id.recorder_vertical_top_line_view)
        View mTopLineView;
        @BindView(R.id.recorder_vertical_bottom_line_view)
        View mBottomLineView;
        @BindView(R.id.follow_method_tv)
        TextView mFollowMethodTv;
        @BindView(R.id.no_more_recorder_tv)
        TextView mNoMoreRecorderTv;
        @BindView(R.id.recorder_dot_iv)
        ImageView mRecorderDotIv;

        public FollowRecorderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(CustomerFollowRecorder followRecorder) {
            mBasicInfo.setText(followRecorder.getFollowTime());
            // The operator view is made visible on every bind, because the shared layout may hide
            // it by default.
            mFollowOper.setVisibility(View.VISIBLE);
            mFollowOper.setText(followRecorder.getOperName());
            mFollowContent.setText(followRecorder.getFollowContent());
            mFollowMethodTv.setText(followRecorder.getFollowTitle());
            mFollowMethodTv.setVisibility(View.VISIBLE);

            // The first row hides its upper line. INVISIBLE keeps the space, so the dot stays
            // aligned.
            if (getBindPosition() == 0) {
                mTopLineView.setVisibility(View.INVISIBLE);
            }
            else {
                mTopLineView.setVisibility(View.VISIBLE);
            }

            // The last row keeps its lower line's space. Other rows look one item ahead: a
            // following last-one item means the line is dropped entirely.
            if (getBindPosition() == getItemCount() - 1) {
                mBottomLineView.setVisibility(View.INVISIBLE);
            }
            else {
                CustomerFollowRecorder nextFollow = FollowRecorderAdapter.this.getItem(getBindPosition() + 1);
                if (nextFollow.isLastOne()) {
                    mBottomLineView.setVisibility(View.GONE);
                }
                else {
                    mBottomLineView.setVisibility(View.VISIBLE);
                }
            }

            // A last-one record collapses to an empty row. Each view hidden here is shown again in
            // the else branch.
            if (followRecorder.isLastOne()) {
                mNoMoreRecorderTv.setVisibility(View.GONE);
                mBasicInfo.setVisibility(View.GONE);
                mFollowContent.setVisibility(View.GONE);
                mFollowMethodTv.setVisibility(View.GONE);
                mRecorderDotIv.setVisibility(View.GONE);
            }
            else {
                mNoMoreRecorderTv.setVisibility(View.GONE);
                mBasicInfo.setVisibility(View.VISIBLE);
                mFollowContent.setVisibility(View.VISIBLE);
                mFollowMethodTv.setVisibility(View.VISIBLE);
                mRecorderDotIv.setVisibility(View.VISIBLE);
            }
        }
    }
}
