/*
 * Shows customer summaries in a RecyclerView, one card for each SimpleCustomerResponse.List item.
 * onCreateViewHolder inflates the item layout, the holder's constructor binds its views, and
 * onBind fills them from one customer: card margins by position, a colored level badge, the
 * project, the need type, follow-up text and a star mark. Tapping the phone icon passes the number
 * and the customer to the PhoneCallClick set through setCallClick. Tapping the card opens
 * CustomerDetailActivity with the customer's id. The callback field is read at click time, so
 * setting it after items are bound still takes effect.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.CustomerDetailActivity;
import com.galvibex.effectsoftware.data.entity.customer.SimpleCustomerResponse;
import com.galvibex.effectsoftware.utils.DpUtils;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public class SimpleCustomerAdapter extends AbstractRecyclerViewAdapter<SimpleCustomerResponse.List, SimpleCustomerAdapter.SimpleCustomerViewHolder> {

    /**
     * May stay null; phone-icon taps are then ignored.
     */
    private PhoneCallClick mCallClick;

    public SimpleCustomerAdapter(Context context) {
        super(context);
    }


    public void setCallClick(PhoneCallClick mCallClick) {
        this.mCallClick = mCallClick;
    }

    @NonNull
    @Override
    public SimpleCustomerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the item itself, while the
        // parent still supplies the layout params.
        View layout = getLayoutInflater().inflate(R.layout.layout_simple_customer_item, viewGroup, false);
        return new SimpleCustomerViewHolder(layout);
    }


    public class SimpleCustomerViewHolder extends AbstractRecyclerViewHolder<SimpleCustomerResponse.List> {
        @BindView(R.id.simple_customer_rl)
        View mRootView;

        @BindView(R.id.customer_name_tv)
        TextView mCustomerName;

        @BindView(R.id.customer_level_tv)
        TextView mCustomerLevel;

        @BindView(R.id.customer_phone_tv)
        TextView mCustomerPhone;

        @BindView(R.id.customer_label_tv)
        TextView mCustomerLabel;

        @BindView(R.id.customer_mark_iv)
        ImageView mCustomerMarkIv;

        @BindView(R.id.customer_phone_iv)
        ImageView mCustomerPhoneCall;

        @BindView(R.id.customer_reported_tv)
        TextView mCustomerReported;

        @BindView(R.id.customer_project_tv)
        TextView mCustomerProjectTv;

        // 需求类型
        @BindView(R.id.customer_need_type_tv)
        TextView mCustomerNeedTypeTv;

        // 跟进提示
        @BindView(R.id.customer_follow_tv)
        TextView mCustomerFollowTv;


        public SimpleCustomerViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; onBind depends on them being set by this call.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(final SimpleCustomerResponse.List customerBean) {

            // 设置item距离
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRootView.getLayoutParams();
            // Holders are recycled, so every branch sets both margins to keep values from an
            // earlier position from carrying over. The first card gets 18dp top and 8dp bottom,
            // the last gets 10dp and 18dp, and the rest get 10dp and 8dp. Neighbouring cards are
            // therefore 8 + 10 = 18dp apart, the same as the outer edges. In a one-item list the
            // first branch wins, giving 18dp and 8dp.
            if (getBindPosition() == 0){
                params.topMargin = DpUtils.dip2px(SimpleCustomerAdapter.this.getContext(), 18f);
                params.bottomMargin = DpUtils.dip2px(SimpleCustomerAdapter.this.getContext(), 8f);
            }else if (getBindPosition() == getItemCount() -1 ){
                params.topMargin = DpUtils.dip2px(SimpleCustomerAdapter.this.getContext(), 10f);
                params.bottomMargin = DpUtils.dip2px(SimpleCustomerAdapter.this.getContext(), 18f);
            }else {
                params.topMargin = DpUtils.dip2px(SimpleCustomerAdapter.this.getContext(), 10f);
                params.bottomMargin = DpUtils.dip2px(SimpleCustomerAdapter.this.getContext(), 8f);
            }
            mRootView.setLayoutParams(params);

            mCustomerName.setText(customerBean.getClientName());
            if (!TextUtils.isEmpty(customerBean.getCustLevel())) {
                // The letters are checked in the order A, B, C, D, so a level containing both "A"
                // and "B" takes the A style. A non-empty level with none of these letters keeps
                // the background and text color the view already had.
                if (customerBean.getCustLevel().contains("A")) {
                    mCustomerLevel.setBackgroundResource(R.drawable.shape_purple_a_label);
                    mCustomerLevel.setTextColor(SimpleCustomerAdapter.this.getContext().getResources().getColor(R.color.color_8f5fff));
                } else if (customerBean.getCustLevel().contains("B")) {
                    mCustomerLevel.setBackgroundResource(R.drawable.shape_blue_b_label);
                    mCustomerLevel.setTextColor(SimpleCustomerAdapter.this.getContext().getResources().getColor(R.color.text_blue));
                } else if (customerBean.getCustLevel().contains("C")) {
                    mCustomerLevel.setBackgroundResource(R.drawable.shape_cycan_c_label);
                    mCustomerLevel.setTextColor(SimpleCustomerAdapter.this.getContext().getResources().getColor(R.color.color_16b918));
                } else if (customerBean.getCustLevel().contains("D")) {
                    mCustomerLevel.setBackgroundResource(R.drawable.shape_d_label);
                    mCustomerLevel.setTextColor(SimpleCustomerAdapter.this.getContext().getResources().getColor(R.color.color_00B9DA));
                }
            }

            // The text is set even when it is empty; an empty level is hidden by the visibility
            // check further down.
            mCustomerLevel.setText(customerBean.getCustLevel());
            mCustomerPhone.setText(customerBean.getClientNumber());

            //意向项目
            if (TextUtils.isEmpty(customerBean.getProjectName())) {
                mCustomerProjectTv.setText("意向待定");
            } else {
                mCustomerProjectTv.setText(customerBean.getProjectName());
            }

            // 需求类型
            if (TextUtils.isEmpty(customerBean.getNeedTypeName())) {
                mCustomerNeedTypeTv.setVisibility(View.GONE);
            } else {
                mCustomerNeedTypeTv.setVisibility(View.VISIBLE);
                mCustomerNeedTypeTv.setText(customerBean.getNeedTypeName());
            }

            // 跟进状态
            if ("BULB01003001".equals(customerBean.getClientStatus()) && "0".equals(customerBean.getDays())) {
                mCustomerLabel.setVisibility(View.VISIBLE);
                mCustomerFollowTv.setVisibility(View.VISIBLE);
                mCustomerFollowTv.setText("未跟进");
            } else if ("0".equals(customerBean.getDays()) || TextUtils.isEmpty(customerBean.getDays())) {
                mCustomerLabel.setVisibility(View.INVISIBLE);
                mCustomerFollowTv.setVisibility(View.VISIBLE);
                mCustomerFollowTv.setText("刚刚跟进");
            } else {
                // Here days must be an integer string; anything else makes parseInt throw
                // NumberFormatException.
                if (Integer.parseInt(customerBean.getDays()) < 0) {
                    mCustomerLabel.setVisibility(View.INVISIBLE);
                    mCustomerFollowTv.setVisibility(View.VISIBLE);
                    mCustomerFollowTv.setText("未跟进");
                } else {
                    mCustomerLabel.setVisibility(View.INVISIBLE);
                    mCustomerFollowTv.setVisibility(View.VISIBLE);
                    mCustomerFollowTv.setText(customerBean.getDays() + "天前更新");
                }
            }

            //客户星标展示
            if ("1".equals(customerBean.getIsStar())) {
                mCustomerMarkIv.setVisibility(View.VISIBLE);
            } else {
                mCustomerMarkIv.setVisibility(View.GONE);
            }

            //客户等级展示
            if (TextUtils.isEmpty(customerBean.getCustLevel())) {
                mCustomerLevel.setVisibility(View.GONE);
            } else {
                mCustomerLevel.setText(customerBean.getCustLevel());
                mCustomerLevel.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on every bind so that it captures this item's customerBean
            // rather than one from a recycled earlier bind.
            mCustomerPhoneCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallClick != null) {
                        mCallClick.onPhoneCallListener(customerBean.getClientNumber(), customerBean);
                    }
                }
            });

            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the adapter's context, so the detail screen opens from whatever context
                    // the adapter was built with.
                    CustomerDetailActivity.startActivity(SimpleCustomerAdapter.this.getContext(), customerBean.getCustid());
                }
            });

        }
    }

    /**
     * Receives the number to call together with the full customer item, so the receiver can use
     * other fields as well.
     */
    public interface PhoneCallClick {
        void onPhoneCallListener(String phone, SimpleCustomerResponse.List customerBean);
    }

}
