/*
 * Shows a list of customer leads that can be claimed. Each row shows a masked phone number, a
 * shortened creation time, the data source, and a project-intention chip. The chip uses blue
 * styling when an intention is given and grey styling with a placeholder text when it is not.
 * Tapping the claim button passes the row's item to an optional RobClickListener.
 */
package com.galvibex.effectsoftware.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.response.LoadRobCustomerInfo;

import java.util.List;

// 抢单 列表
public class RobCustomerRvAdapter extends RecyclerView.Adapter<RobCustomerRvAdapter.RobCustomerViewHolder> {
    /**
     * Used only to resolve the chip colours.
     */
    private Context mContext;
    private RobClickListener mRobClickListener;

    private List<LoadRobCustomerInfo.LoadRobCustomerItem> loadRobCustomerItemList;

    public RobCustomerRvAdapter(Context context, List<LoadRobCustomerInfo.LoadRobCustomerItem> loadRobCustomerItemList) {
        this.loadRobCustomerItemList = loadRobCustomerItemList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RobCustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_act_rob_customer_rv_item, parent, false);
        return new RobCustomerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RobCustomerViewHolder holder, int position) {
        LoadRobCustomerInfo.LoadRobCustomerItem loadRobCustomerItem = loadRobCustomerItemList.get(position);
        // clientNumber must be non-null and at least three characters long, or markNumber throws.
        holder.mTvPhoneNumber.setText(markNumber(loadRobCustomerItem.clientNumber));
        String createTime = "";
        if (!TextUtils.isEmpty(loadRobCustomerItem.createTime)) {
            createTime = loadRobCustomerItem.createTime;
            // Removes the seconds only when the last colon is at index 16 or later. For
            // "yyyy-MM-dd HH:mm:ss" the last colon is at 16, giving "yyyy-MM-dd HH:mm"; a short
            // "HH:mm" has its colon at index 2 and is left unchanged.
            int index = loadRobCustomerItem.createTime.lastIndexOf(":");
            if (index != -1 && index >= 16) {
                createTime = loadRobCustomerItem.createTime.substring(0, index);
            }
        }
        holder.mTvCustomerTime.setText(createTime);


        holder.mTvCustomerSource.setText(loadRobCustomerItem.dataSource);
        // 项目意向
        if (!TextUtils.isEmpty(loadRobCustomerItem.intentProjects)) {
            holder.mTvIntention.setBackgroundResource(R.drawable.shape_common_flag_blue);
            holder.mTvIntention.setTextColor(mContext.getResources().getColor(R.color.common_color_0073FF));
            holder.mTvIntention.setText(loadRobCustomerItem.intentProjects);
        } else {
            holder.mTvIntention.setBackgroundResource(R.drawable.shape_common_flag);
            holder.mTvIntention.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            holder.mTvIntention.setText("意向待定");
        }

        // The handler captures this row's item and checks the listener at tap time, so the
        // listener may be set after binding.
        holder.mTvRob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRobClickListener != null) {
                    mRobClickListener.onClick(loadRobCustomerItem);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return loadRobCustomerItemList == null ? 0 : loadRobCustomerItemList.size();
    }

    // item View
    public class RobCustomerViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvPhoneNumber; // 客户手机号
        private TextView mTvIntention; //客户意向 项目意向
        private TextView mTvCustomerTime; // 客户抢单 时间
        private TextView mTvCustomerSource; // 客户数据来源
        //立即抢单
        private TextView mTvRob;

        public RobCustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvPhoneNumber = itemView.findViewById(R.id.layout_act_rob_customer_rv_item_tv_number);
            mTvIntention = itemView.findViewById(R.id.layout_act_rob_customer_rv_item_tv_intention);
            mTvCustomerTime = itemView.findViewById(R.id.layout_act_rob_customer_rv_item_tv_time);
            mTvCustomerSource = itemView.findViewById(R.id.layout_act_rob_customer_rv_item_tv_source);
            mTvRob = itemView.findViewById(R.id.layout_act_rob_customer_rv_item_tv_rob);
        }
    }

    /**
     * Replaces characters 3 to 6 with four asterisks, so "12345678901" becomes "123****8901".
     * StringBuilder.replace clamps an end past the length, so "12345" becomes "123****". A value
     * shorter than 3 characters throws StringIndexOutOfBoundsException, and a null value throws
     * NullPointerException.
     */
    public String markNumber(String value) {
        StringBuilder finalValue = new StringBuilder(value);
        finalValue.replace(3, 7, "****");
        return finalValue.toString();
    }

    public interface RobClickListener {
        void onClick(LoadRobCustomerInfo.LoadRobCustomerItem loadRobCustomerItem);
    }

    public void setOnRobClickListener(RobClickListener robClickListener) {
        this.mRobClickListener = robClickListener;
    }
}
