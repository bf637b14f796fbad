/*
 * Shows follow-up plan items as rows. Each row has the client name and number, a combined info
 * line, an optional level tag and star, and a colored time strip. The strip's text, icon and
 * colors depend on the plan type given at construction (0 overdue, 1 today, 2 tomorrow, per the
 * constructor comment). Row taps and phone-icon taps go to two optional listeners that can be set
 * at any time, and each listener is checked for null when used. update appends items to the same
 * list and redraws every row.
 */
package com.galvibex.effectsoftware.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.FollowUpPlanItem;
import com.galvibex.effectsoftware.fragment.followup.FollowUpPlanFragment;

import java.util.List;

public class FollowUpRvAdapter extends RecyclerView.Adapter<FollowUpRvAdapter.FollowUpViewHolder> {

    /**
     * An item whose isStar equals this value shows the star icon; any other value, including null,
     * hides it.
     */
    public static final String TYPE_STATUS_STAR = "1";

    private List<FollowUpPlanItem> mFollowUpPlanItemList;
    private FollowUpItemClickListener mFollowUpItemClickListener;
    private FollowUpTelephoneListener mFollowUpTelephoneListener;
    /**
     * Compared with the FollowUpPlanFragment type constants in onBindViewHolder to pick the time
     * strip's text and colors.
     */
    private int mFollowUpPlanType;
    private Context mContext;

    // type  0：逾期  1：今天  2：明天
    public FollowUpRvAdapter(Context context, List<FollowUpPlanItem> itemList, int type) {
        mFollowUpPlanItemList = itemList;
        mFollowUpPlanType = type;
        mContext = context;

    }

    @NonNull
    @Override
    public FollowUpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fragment_follow_up_rv_item, parent, false);
        return new FollowUpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FollowUpViewHolder holder, final int position) {
        final FollowUpPlanItem followUpPlanItem = mFollowUpPlanItemList.get(position);
        holder.mTvName.setText(followUpPlanItem.clientName);
        holder.mTvPhone.setText(followUpPlanItem.clientNumber);
        StringBuilder sbInfo = new StringBuilder();
        if (!TextUtils.isEmpty(followUpPlanItem.projectName)) {
            sbInfo.append(followUpPlanItem.projectName);
            sbInfo.append("　|　");
        }
        if (!TextUtils.isEmpty(followUpPlanItem.needTypeName)) {
            sbInfo.append(followUpPlanItem.needTypeName);
            sbInfo.append("　|　");
        }
        if ("0".equals(followUpPlanItem.days) || TextUtils.isEmpty(followUpPlanItem.days)) {
            sbInfo.append("刚刚跟进");
        } else {
            sbInfo.append(followUpPlanItem.days);
            sbInfo.append("天前更新");
        }
        // The new-customer tag is hidden on every bind, whatever the item holds.
        holder.mTvNewCustomer.setVisibility(View.GONE);
        holder.mTvInfo.setText(sbInfo.toString());

        // The level tag is shown or hidden on every bind, so a recycled row cannot keep the level
        // of its previous item.
        if (TextUtils.isEmpty(followUpPlanItem.custLevel)) {
            holder.mTvLevel.setVisibility(View.GONE);
        } else {
            holder.mTvLevel.setVisibility(View.VISIBLE);
            holder.mTvLevel.setText(followUpPlanItem.custLevel);
        }

        if (TYPE_STATUS_STAR.equals(followUpPlanItem.isStar)) {
            holder.mIvStar.setVisibility(View.VISIBLE);
        } else {
            holder.mIvStar.setVisibility(View.GONE);
        }

        // Any type other than these three leaves the time views as the layout or an earlier bind
        // left them.
        switch (mFollowUpPlanType) {
            //逾期
            case FollowUpPlanFragment.TYPE_FOLLOW_UP_PLAN_OVERTIME:
                // Overdue and today use the same text, "计划 <time> 跟进", and differ only in icon and
                // colors. Tomorrow adds 明日 to the text.
                setTimeStatus(holder, "计划 " + followUpPlanItem.nextFollowTime + " 跟进", R.mipmap.ic_follow_up_overtime, R.color.common_color_FEF2F3, R.color.common_color_EC0016);
                break;
            //今天
            case FollowUpPlanFragment.TYPE_FOLLOW_UP_PLAN_TODAY:
                setTimeStatus(holder, "计划 " + followUpPlanItem.nextFollowTime + " 跟进", R.mipmap.ic_follow_up_today, R.color.common_color_FFF7F2, R.color.common_color_FF5A00);
                break;
            //明天
            case FollowUpPlanFragment.TYPE_FOLLOW_UP_PLAN_TOMORROW:
                setTimeStatus(holder, "计划明日 " + followUpPlanItem.nextFollowTime + " 跟进", R.mipmap.ic_follow_up_tomorrow, R.color.common_color_F2F8FF, R.color.common_color_0073FF);
                break;
            default:
                break;
        }
        // The call listener gets the position captured at bind time. The row tap reads
        // getLayoutPosition when the click happens instead.
        holder.mIvTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFollowUpTelephoneListener != null) {
                    mFollowUpTelephoneListener.onCallClick(position, followUpPlanItem);
                }
            }
        });
    }

    /**
     * res is the icon shown in the time strip. bgColor and textColor are color resource ids, which
     * are turned into color values through the context's resources on each bind.
     */
    private void setTimeStatus(FollowUpViewHolder holder, String time, int res, int bgColor, int textColor) {
        holder.mTvTime.setText(time);
        holder.mTvTime.setTextColor(mContext.getResources().getColor(textColor));
        holder.mIvTime.setImageResource(res);
        holder.mllTimeContainer.setBackgroundColor(mContext.getResources().getColor(bgColor));

    }

    @Override
    public int getItemCount() {
        return mFollowUpPlanItemList == null ? 0 : mFollowUpPlanItemList.size();
    }

    /**
     * Adds the new items after the existing ones rather than replacing them. Because the list is
     * shared with whoever passed it in, that list grows too. If the adapter was built with a null
     * list, the call does nothing.
     */
    public void update(List<FollowUpPlanItem> itemList) {
        if (mFollowUpPlanItemList != null) {
            mFollowUpPlanItemList.addAll(itemList);
            notifyDataSetChanged();
        }
    }

    public class FollowUpViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvName;
        public TextView mTvPhone;
        public TextView mTvInfo;
        public TextView mTvLevel;
        public TextView mTvReported;
        public TextView mTvNewCustomer;

        public ImageView mIvTelephone;
        public ImageView mIvTime;
        public ImageView mIvStar;
        public TextView mTvTime;
        public LinearLayout mllTimeContainer;
        public FollowUpViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.layout_fragment_follow_up_rv_item_tv_title);
            mTvPhone = itemView.findViewById(R.id.layout_fragment_follow_up_rv_item_tv_phone);
            mTvInfo = itemView.findViewById(R.id.layout_fragment_follow_up_rv_item_tv_info);
            mTvTime = itemView.findViewById(R.id.layout_fragment_follow_up_rv_item_tv_time);
            mTvLevel = itemView.findViewById(R.id.layout_fragment_follow_up_rv_item_tv_grade);
            mTvReported = itemView.findViewById(R.id.layout_fragment_follow_up_rv_item_tv_reported);
            mTvNewCustomer = itemView.findViewById(R.id.layout_fragment_follow_up_rv_item_tv_new_customer);

            mIvStar = itemView.findViewById(R.id.layout_fragment_follow_up_rv_item_iv_star);
            mIvTelephone = itemView.findViewById(R.id.layout_fragment_follow_up_rv_item_iv_telephone);
            mIvTime = itemView.findViewById(R.id.layout_fragment_follow_up_rv_item_iv_time);
            mllTimeContainer = itemView.findViewById(R.id.layout_fragment_follow_up_rv_item_ll_container);

            // The position is read when the tap happens, so the item passed on is whatever the
            // list holds at that position at that moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFollowUpItemClickListener != null) {
                        int position = getLayoutPosition();
                        mFollowUpItemClickListener.onItemClick(position, mFollowUpPlanItemList.get(position));
                    }

                }
            });

        }
    }

    public interface FollowUpItemClickListener {
        void onItemClick(int position, FollowUpPlanItem planItem);
    }

    public void setFollowUpItemClickListener(FollowUpItemClickListener listener) {
        mFollowUpItemClickListener = listener;
    }

    public interface FollowUpTelephoneListener {
        void onCallClick(int position, FollowUpPlanItem planItem);
    }

    public void setFollowUpTelephoneListener(FollowUpTelephoneListener listener) {
        mFollowUpTelephoneListener = listener;
    }
}
