/*
 * Binds report list entries to rows showing the client name, number and creation time. Each row
 * also has a divider, hidden on the last row, and an out-of-date label. The label is filled by
 * ReportOperatorHelp. Which helper method runs depends on the status string given to the
 * constructor, which stays fixed for the adapter's lifetime.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.retail;

import android.view.View;
import android.widget.TextView;

import com.norvoTro.adapter.AbsBaseViewHolder;
import com.norvoTro.adapter.AbsRvBaseAdapter;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.report.ReportOperatorHelp;
import com.galvibex.effectsoftware.data.response.report.ReportListItem;
import com.galvibex.effectsoftware.widget.GrayViewDivider;

import java.util.List;

public class NewRetailReportRvAdapter extends AbsRvBaseAdapter<ReportListItem> {

    //列表状态
    private String mCurrentStatus;

    /**
     * currentStatus picks the label rule in setOutDateFlag. There is no setter, so showing another
     * status needs a new adapter.
     */
    public NewRetailReportRvAdapter(List<ReportListItem> dataList, String currentStatus) {
        super(dataList, R.layout.layout_new_retail_report_item);
        mCurrentStatus = currentStatus;
    }

    @Override
    protected void onCustomerBindViewHolder(AbsBaseViewHolder customerHolder, int position) {
        ReportListItem item = mDataList.get(position);
        customerHolder.setTextViewText(R.id.layout_new_retail_report_item_tv_name, item.clientName);
        customerHolder.setTextViewText(R.id.layout_new_retail_report_item_tv_number, item.clientNumber);
        customerHolder.setTextViewText(R.id.layout_new_retail_report_item_tv_time, item.createTime);
        GrayViewDivider divider = customerHolder.obtainItemView(R.id.layout_new_retail_report_item_gd);
        // Last row in the current list hides its divider, for example position 4 of 5 items. Other
        // rows show it again after recycling.
        if (position == (mDataList.size() - 1)) {
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        } else {
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        }
        TextView tvOutDate = customerHolder.getTextView(R.id.layout_new_retail_report_tv_outdated);
        // The label is recomputed on every bind from the item's state and isOut values rather than
        // kept per row.
        setOutDateFlag(item, tvOutDate);
    }

    /**
     * 描述：设置是否过期
     */
    private void setOutDateFlag(ReportListItem item, TextView tvOutDate) {
        // Only status "2" uses the reported-list rule. The empty status and any other value go to
        // setAllTextClientState, including null, since equals is called on the literal.
        if ("".equals(mCurrentStatus)) {
            ReportOperatorHelp.setAllTextClientState(item.state, item.isOut, tvOutDate);
        } else if ("2".equals(mCurrentStatus)) {
            ReportOperatorHelp.setReportedTextClientState(item.state, item.isOut, tvOutDate);
        } else {
            ReportOperatorHelp.setAllTextClientState(item.state, item.isOut, tvOutDate);
        }
    }
}
