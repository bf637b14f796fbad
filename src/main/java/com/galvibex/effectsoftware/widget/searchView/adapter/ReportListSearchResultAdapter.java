/*
 * Renders report search results as list rows showing client name, client number, creation time,
 * the last reported name and a state label. getView reuses recycled rows through a holder kept in
 * the view's tag. The state label is not set here: the item's state and isOut values go to
 * ReportOperatorHelp.setAllTextClientState together with the target TextView.
 */
package com.galvibex.effectsoftware.widget.searchView.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.report.ReportOperatorHelp;
import com.galvibex.effectsoftware.data.response.report.ReportListItem;

import java.util.List;

public class ReportListSearchResultAdapter extends SearchAdapter<ReportListItem> {

    /**
     * Overwritten on every getView call, so it only refers to the holder of the row currently
     * being bound.
     */
    private ReportListSearchResultViewHolder mReportListSearchResultViewHolder;

    public ReportListSearchResultAdapter(List<ReportListItem> tList) {
        super(tList);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row inflates the layout and caches its five TextViews in a holder set as the
        // view's tag; a recycled row reads that holder back.
        if(view == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_report_list_item_view,viewGroup,false);
            mReportListSearchResultViewHolder = new ReportListSearchResultViewHolder();
            mReportListSearchResultViewHolder.mTvClientName = (TextView) view.findViewById(R.id.layout_report_list_item_tv_name);
            mReportListSearchResultViewHolder.mTvClientNumber = (TextView) view.findViewById(R.id.layout_report_list_item_tv_number);
            mReportListSearchResultViewHolder.mTvLastReport = (TextView) view.findViewById(R.id.layout_report_list_item_tv_last_report);
            mReportListSearchResultViewHolder.mTvTime = (TextView) view.findViewById(R.id.layout_report_list_item_tv_time);
            mReportListSearchResultViewHolder.mTvOutDated = (TextView) view.findViewById(R.id.layout_report_list_item_tv_outdated);
            view.setTag(mReportListSearchResultViewHolder);
        }else {
            mReportListSearchResultViewHolder = (ReportListSearchResultViewHolder) view.getTag();
        }
        // The list is typed, so no instanceof check is needed; every row is bound, and every text
        // is set on each call so no value carries over from a recycled row.
        ReportListItem reportListItem = mTList.get(i);
        mReportListSearchResultViewHolder.mTvClientName.setText(reportListItem.clientName);
        mReportListSearchResultViewHolder.mTvClientNumber.setText(reportListItem.clientNumber);
        mReportListSearchResultViewHolder.mTvTime.setText(reportListItem.createTime);
        mReportListSearchResultViewHolder.mTvLastReport.setText(reportListItem.boroughInfoName);
        // How the label text and look follow from state and isOut is decided inside
        // ReportOperatorHelp, not in this adapter.
        ReportOperatorHelp.setAllTextClientState(reportListItem.state,reportListItem.isOut, mReportListSearchResultViewHolder.mTvOutDated);
        return view;
    }

    /**
     * Holds the five views looked up once per inflated row; it is stored as the row's tag.
     */
    public class ReportListSearchResultViewHolder {
        public TextView mTvClientName;
        public TextView mTvClientNumber;
        public TextView mTvLastReport;
        public TextView mTvTime ;
        public TextView mTvOutDated;
    }
}
