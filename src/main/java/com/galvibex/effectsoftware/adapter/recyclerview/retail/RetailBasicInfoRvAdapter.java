/*
 * Binds title/content pairs to rows of the basic-info layout. A divider is drawn under every row
 * except the last, so the list ends without a trailing line.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.retail;

import android.view.View;

import com.norvoTro.adapter.AbsBaseViewHolder;
import com.norvoTro.adapter.AbsRvBaseAdapter;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.retail.RetailBasicInfo;
import com.galvibex.effectsoftware.widget.GrayViewDivider;

import java.util.List;

public class RetailBasicInfoRvAdapter extends AbsRvBaseAdapter<RetailBasicInfo> {

    public RetailBasicInfoRvAdapter(List<RetailBasicInfo> dataList) {
        super(dataList, R.layout.layout_retail_basic_info_item);
    }

    @Override
    protected void onCustomerBindViewHolder(AbsBaseViewHolder customerHolder, int position) {
        RetailBasicInfo item = mDataList.get(position);
        customerHolder.setTextViewText(R.id.layout_retail_basic_info_tv_title, item.infoTitle);
        customerHolder.setTextViewText(R.id.layout_retail_basic_info_tv_content, item.infoContent);
        GrayViewDivider divider = customerHolder.obtainItemView(R.id.layout_retail_basic_info_gd);
        // Position is checked against the current list size: with 3 items only position 2 hides
        // the divider. Both branches set visibility because rows are recycled.
        if (position == (mDataList.size() - 1)) {
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        } else {
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
