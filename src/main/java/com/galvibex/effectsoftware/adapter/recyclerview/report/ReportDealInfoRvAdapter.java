/*
 * Shows a list of deal info items through the shared adapter base, which is given the list and the
 * item layout. Each row gets a title, a content text and a point marker that shows only when the
 * item's isHasPoint is set.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.report;

import android.view.View;
import android.widget.TextView;

import com.norvoTro.adapter.AbsBaseViewHolder;
import com.norvoTro.adapter.AbsRvBaseAdapter;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.report.ReportDealInfoItem;

import java.util.List;

public class ReportDealInfoRvAdapter extends AbsRvBaseAdapter<ReportDealInfoItem> {

    public ReportDealInfoRvAdapter(List<ReportDealInfoItem> dataList) {
        super(dataList, R.layout.layout_report_deal_info_item);
    }

    @Override
    protected void onCustomerBindViewHolder(AbsBaseViewHolder holder, int position) {
        ReportDealInfoItem item = mDataList.get(position);

        holder.setTextViewText(R.id.layout_report_deal_info_tv_title, item.dealInfoTitle);
        holder.setTextViewText(R.id.layout_report_deal_info_tv_content, item.dealInfoContent);

        TextView tv = holder.getTextView(R.id.layout_report_deal_info_tv_point);
        // Setting visibility in both branches means the marker reflects only this item, even if
        // the row view showed another before. A missing view is skipped.
        if (tv != null) {
            if (item.isHasPoint) {
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }
}
