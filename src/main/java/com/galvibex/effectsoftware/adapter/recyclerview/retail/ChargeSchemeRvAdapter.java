/*
 * Binds each charge-scheme entry in the base adapter's list to one row of the charge-scheme item
 * layout. The title is numbered from the row position, and the commission value and its unit are
 * styled by whether a value exists. The post-commission, pre-commission and explanation blocks are
 * shown or hidden by whether their text is empty. Each visibility is set in both branches, so a
 * recycled row does not keep the state of the item it showed before.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.retail;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvoTro.adapter.AbsBaseViewHolder;
import com.norvoTro.adapter.AbsRvBaseAdapter;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.retail.detail.ChargeSchemeItem;

import java.util.List;

public class ChargeSchemeRvAdapter extends AbsRvBaseAdapter<ChargeSchemeItem> {

    public ChargeSchemeRvAdapter(List<ChargeSchemeItem> dataList) {
        super(dataList, R.layout.layout_charge_scheme_item);
    }

    @Override
    protected void onCustomerBindViewHolder(AbsBaseViewHolder customerHolder, int position) {
        ChargeSchemeItem item = mDataList.get(position);
        // Rows are numbered from one, so position 0 gets the prefix "方案1: " and position 2 gets
        // "方案3: ", each followed by the item's title.
        customerHolder.setTextViewText(R.id.layout_charge_scheme_item_tv_title, "方案" + (position + 1) + ": " + item.title);
        customerHolder.setTextViewText(R.id.layout_charge_scheme_item_tv_explain, item.remark);

        TextView tvCharge = customerHolder.getTextView(R.id.layout_charge_scheme_item_tv_charge);
        TextView tvChargeUnit = customerHolder.getTextView(R.id.layout_charge_scheme_item_tv_charge_unit);
        if (item != null) {
            // An empty commission value shows the fixed placeholder text in gray (#999999) and
            // removes the unit view with GONE. Otherwise the value and unit are both drawn in
            // #FF5A00.
            if (TextUtils.isEmpty(item.commissionValue)) {
                tvCharge.setText("未公布");
                tvCharge.setTextColor(Color.parseColor("#999999"));
                tvChargeUnit.setVisibility(View.GONE);
            } else {
                tvCharge.setText(item.commissionValue);
                tvCharge.setTextColor(Color.parseColor("#FF5A00"));
                tvChargeUnit.setTextColor(Color.parseColor("#FF5A00"));
                tvChargeUnit.setText(item.commissionType);
                // The unit must be made visible again here because a recycled row may still have
                // it hidden from an earlier item with an empty value.
                tvChargeUnit.setVisibility(View.VISIBLE);
            }
        }
        TextView tvAfterCharge = customerHolder.getTextView(R.id.layout_charge_scheme_item_tv_after_charge);
        LinearLayout tvAfterChargeParent = customerHolder.obtainItemView(R.id.layout_charge_scheme_item_ll_after_charge);
        // The whole after-commission container follows the value. The inner text view is only
        // touched when a value exists.
        if (TextUtils.isEmpty(item.afterCommissionValue)) {
            if (tvAfterChargeParent != null) {
                tvAfterChargeParent.setVisibility(View.GONE);
            }
        } else {
            if (tvAfterChargeParent != null) {
                tvAfterChargeParent.setVisibility(View.VISIBLE);
                if (tvAfterCharge != null) {
                    tvAfterCharge.setVisibility(View.VISIBLE);
                    // Value and type are joined with no separator, so any spacing or symbol has to
                    // come from the type text. A null type is appended as the text "null".
                    tvAfterCharge.setText(item.afterCommissionValue + item.afterCommissionType);
                }
            }
        }

        TextView tvBeforeCharge = customerHolder.getTextView(R.id.layout_charge_scheme_item_tv_before_charge);
        LinearLayout tvBeforeChargeParent = customerHolder.obtainItemView(R.id.layout_charge_scheme_item_ll_before_charge);
        // The pre-commission block uses the same show/hide rule as the after-commission block
        // above.
        if (TextUtils.isEmpty(item.preCommissionValue)) {
            if (tvBeforeChargeParent != null) {
                tvBeforeChargeParent.setVisibility(View.GONE);
            }
        } else {
            if (tvBeforeChargeParent != null) {
                tvBeforeChargeParent.setVisibility(View.VISIBLE);
                if (tvBeforeCharge != null) {
                    tvBeforeCharge.setVisibility(View.VISIBLE);
                    tvBeforeCharge.setText(item.preCommissionValue + item.preCommissionType);
                }
            }
        }

        LinearLayout layoutExplain = customerHolder.obtainItemView(R.id.layout_charge_scheme_item_ll_explain);
        // Only the container's visibility depends on the remark here, since the remark text itself
        // was already set at the top of the method.
        if (TextUtils.isEmpty(item.remark)) {
            if (layoutExplain != null) {
                layoutExplain.setVisibility(View.GONE);
            }
        } else {
            if (layoutExplain != null) {
                layoutExplain.setVisibility(View.VISIBLE);
            }
        }
    }
}
