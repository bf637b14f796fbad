/*
 * Binds rule entries into a fixed row layout, showing each rule's title followed by a colon and
 * its content beside it.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.retail;

import androidx.annotation.NonNull;

import com.norvoTro.adapter.AbsBaseViewHolder;
import com.norvoTro.adapter.AbsRvBaseAdapter;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.retail.RetailRuleItem;

import java.util.List;

public class RetailRuleRvAdapter extends AbsRvBaseAdapter<RetailRuleItem> {
    public RetailRuleRvAdapter(List<RetailRuleItem> dataList) {
        super(dataList, R.layout.layout_retail_rule_item);
    }

    @Override
    protected void onCustomerBindViewHolder(@NonNull AbsBaseViewHolder absBaseViewHolder, int position) {
        RetailRuleItem item = mDataList.get(position);
        // A title of "Fee" appears as "Fee:".
        absBaseViewHolder.setTextViewText(R.id.layout_retail_rule_item_tv_title, item.ruleTitle + ":");
        absBaseViewHolder.setTextViewText(R.id.layout_retail_rule_item_tv_content, item.ruleContent);
    }
}
