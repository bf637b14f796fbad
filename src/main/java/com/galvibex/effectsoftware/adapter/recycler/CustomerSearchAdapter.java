/*
 * Shows customer search results as rows of name, phone, project, need type and a days-since-update
 * note, and opens the customer detail screen when a row is tapped. ButterKnife binds the holder's
 * views in its constructor. onBind fills them from a SimpleCustomerResponse.List and hides
 * optional fields that are empty. A row tap goes through onClick, which passes the currently bound
 * item's id and the adapter's context to CustomerDetailActivity.startActivity.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.CustomerDetailActivity;
import com.galvibex.effectsoftware.data.entity.customer.SimpleCustomerResponse;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public class CustomerSearchAdapter extends AbstractRecyclerViewAdapter<SimpleCustomerResponse.List, CustomerSearchAdapter.CustomerSearchViewHolder> {

    public CustomerSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public CustomerSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.layout_customer_search_item, parent, false);
        return new CustomerSearchViewHolder(view);
    }

    public class CustomerSearchViewHolder extends AbstractRecyclerViewHolder<SimpleCustomerResponse.List> {
        @BindView(R.id.customer_name_tv)
        TextView mName;
        @BindView(R.id.customer_reported_tv)
        TextView mReportedTv;
        @BindView(R.id.customer_phone_tv)
        TextView mPhoneTv;
        @BindView(R.id.customer_project_tv)
        TextView mCustomerProjectTv;
        @BindView(R.id.customer_need_type_tv)
        TextView mCustomerNeedTypeTv;
        @BindView(R.id.customer_follow_tv)
        TextView mCustomerFollowTv;

        public CustomerSearchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void onBind(SimpleCustomerResponse.List simpleCustomer) {
            String name = simpleCustomer.getClientName();
            mName.setText(name);

            String phone = simpleCustomer.getClientNumber();
            mPhoneTv.setText(phone);

            // Optional fields collapse with GONE rather than showing an empty label, and each
            // branch sets visibility both ways because holders are reused across rows.
            if (TextUtils.isEmpty(simpleCustomer.getProjectName())) {
                mCustomerProjectTv.setVisibility(View.GONE);
            } else {
                mCustomerProjectTv.setVisibility(View.VISIBLE);
                mCustomerProjectTv.setText(simpleCustomer.getProjectName());
            }

            if (TextUtils.isEmpty(simpleCustomer.getNeedTypeName())) {
                mCustomerNeedTypeTv.setVisibility(View.GONE);
            } else {
                mCustomerNeedTypeTv.setVisibility(View.VISIBLE);
                mCustomerNeedTypeTv.setText(simpleCustomer.getNeedTypeName());
            }

            // The days value is compared as text: empty, null or exactly "0" hides the note, while
            // for example "3" is shown as "3" followed by the suffix.
            if (TextUtils.isEmpty(simpleCustomer.getDays()) || "0".equals(simpleCustomer.getDays())) {
                mCustomerFollowTv.setVisibility(View.GONE);
            } else {
                mCustomerFollowTv.setVisibility(View.VISIBLE);
                mCustomerFollowTv.setText(simpleCustomer.getDays() + "前更新");
            }
        }

        @OnClick({R.id.customer_search_rl})
        public void onClick(View view) {
            // Switching on the id lets one method serve several bound views; only the row
            // container is wired, and any other id does nothing.
            switch (view.getId()) {
                case R.id.customer_search_rl:
                    // getBindData returns the item bound to this holder at click time, so the id
                    // matches the row the user sees.
                    CustomerDetailActivity.startActivity(CustomerSearchAdapter.this.getContext(), getBindData().getCustid());
                    break;
                default:
                    break;
            }
        }
    }
}
