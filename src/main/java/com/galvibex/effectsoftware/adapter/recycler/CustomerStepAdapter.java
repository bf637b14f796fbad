/*
 * A RecyclerView adapter that draws customer steps as a vertical timeline.
 * AbstractRecyclerViewAdapter supplies the item list, the inflater and the bind position used
 * here. Each row shows the step's time and a styled text: an action title, then content colored by
 * the action code. It also shows a voice clip that plays through MediaPlayManager when tapped, and
 * connector lines whose visibility depends on the row's place and on the next item. An item marked
 * as last one hides its content views.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.customer.CustomerStep;
import com.galvibex.effectsoftware.utils.MediaPlayManager;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public class CustomerStepAdapter extends AbstractRecyclerViewAdapter<CustomerStep, CustomerStepAdapter.CustomerStepViewHolder> {

    /**
     * Used only to read colors in onBind.
     */
    private Context context;

    public CustomerStepAdapter(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public CustomerStepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root layout params from the XML are applied.
        View view = getLayoutInflater().inflate(R.layout.layout_follow_recorder_item, parent, false);
        return new CustomerStepViewHolder(view);
    }

    public class CustomerStepViewHolder extends AbstractRecyclerViewHolder<CustomerStep> {
        @BindView(R.id.basic_info_tv)
        TextView mBasicInfo;
        @BindView(R.id.follow_recorder_content_tv)
        TextView mFollowContentTv;
        @BindView(R.id.recorder_vertical_top_line_view)
        View mTopLineView;
        @BindView(R.id.recorder_vertical_bottom_line_view)
        View mBottomLineView;
        @BindView(R.id.customer_voice_ll)
        View mVoiceLl;
        @BindView(R.id.voice_icon_iv)
        ImageView mVoiceIconIv;
        @BindView(R.id.voice_time_tv)
        TextView mVoiceTimeTv;
        @BindView(R.id.follow_method_tv)
        TextView mFollowMethodTv;
        @BindView(R.id.no_more_recorder_tv)
        TextView mNoMoreRecorderTv;
        @BindView(R.id.recorder_dot_iv)
        ImageView mRecorderDotIv;

        public CustomerStepViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(final CustomerStep customerStep) {
        mBasicInfo.setText(customerStep.getLocusTime());

        String actionTitle = customerStep.actionWay;
        // A repeat visit gets a count prefix, e.g. accessTimes 3 and actionWay "X" give "第3次X". A
        // count of 0 or 1 leaves the title unchanged.
        if (customerStep.accessTimes > 1) {
            actionTitle = "第" + customerStep.accessTimes + "次" + actionTitle;
        }
        String actionContent = customerStep.locusContent;
        ForegroundColorSpan span = null;
        // Action codes "1", "2" and "3" each pick a color, and "1" also swaps the content for a
        // fixed label. Any other code leaves span null.
        if("1".equals(customerStep.action)){
            span = new ForegroundColorSpan(context.getResources().getColor(R.color.blue_label));
            actionContent = "个人名片";
        }else if("2".equals(customerStep.action)){
            span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_16b918));
            actionContent = customerStep.locusContent;
        }else if("3".equals(customerStep.action)){
            span = new ForegroundColorSpan(context.getResources().getColor(R.color.common_color_FF6F21));
            actionContent = customerStep.locusContent;
        }

        // Ensures the title is a non-null string, because its length marks where the span starts.
        if (TextUtils.isEmpty(actionTitle)) {
            actionTitle = "";
        }
        String content = "";
        // When either the action code or the action way is empty, the content becomes the locus
        // title, a newline and the content. Otherwise it becomes the content in 【】 brackets.
        if (TextUtils.isEmpty(customerStep.action) || TextUtils.isEmpty(customerStep.actionWay)) {
            content = customerStep.getLocusTitle() + "\n" + actionContent;
        } else {
            content = "【" + actionContent + "】";
        }

        Spannable textSpanString = new SpannableString(actionTitle + content );
        // The color covers only the part after the title. For example, a title "第2次X" of length 4
        // puts the span from 4 to the end.
        textSpanString.setSpan(span, actionTitle.length(), textSpanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        mFollowContentTv.setText(textSpanString);

        mVoiceTimeTv.setText(customerStep.getCalltimes());
        // The voice row and its click handler exist only when a file is set. A recycled row
        // without one is hidden, so its old handler cannot be reached.
        if (TextUtils.isEmpty(customerStep.getVoicesFile())) {
            mVoiceLl.setVisibility(View.GONE);
        }
        else {
            mVoiceLl.setVisibility(View.VISIBLE);
            mVoiceLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaPlayManager.getInstance().startPlay(customerStep.getVoicesFile());
                }
            });
        }

        // The first row hides its upper line. INVISIBLE keeps the space, so the dot stays aligned.
        if (getBindPosition() == 0) {
            mTopLineView.setVisibility(View.INVISIBLE);
        }
        else {
            mTopLineView.setVisibility(View.VISIBLE);
        }

        // The last row keeps its lower line's space but hides it. Other rows drop the line
        // entirely when the next item is the last one.
        if (getBindPosition() == getItemCount() - 1) {
            mBottomLineView.setVisibility(View.INVISIBLE);
        }
        else {
            CustomerStep nextFollow = getItem(getBindPosition() + 1);
            if (nextFollow.isLastOne()) {
                mBottomLineView.setVisibility(View.GONE);
            }
            else {
                mBottomLineView.setVisibility(View.VISIBLE);
            }
        }

        // A last-one item collapses to an empty row. The else branch restores the views the
        // last-one branch hid, for recycled rows.
        if (customerStep.isLastOne()) {
            mNoMoreRecorderTv.setVisibility(View.GONE);
            mBasicInfo.setVisibility(View.GONE);
            mFollowContentTv.setVisibility(View.GONE);
            mFollowMethodTv.setVisibility(View.GONE);
            mRecorderDotIv.setVisibility(View.GONE);
        }
        else {
            mNoMoreRecorderTv.setVisibility(View.GONE);
            mBasicInfo.setVisibility(View.VISIBLE);
            mFollowContentTv.setVisibility(View.VISIBLE);
            mRecorderDotIv.setVisibility(View.VISIBLE);
        }
        }
    }
}
