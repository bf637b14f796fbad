/*
 * Renders retail report search results as list rows showing client name, client number, creation
 * time and a state label. It works like the report list adapter but inflates its own layout and
 * shows no last-report field. getView reuses recycled rows through a holder kept in the view's
 * tag, and the state label is filled by ReportOperatorHelp.setAllTextClientState from the item's
 * state and isOut.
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

public class RetailReportSearchResultAdapter extends SearchAdapter<ReportListItem> {

    /**
     * Overwritten on every getView call; it only refers to the holder of the row currently being
     * bound.
     */
    private RetailReportSearchResultViewHolder mRetailReportSearchResultViewHolder;

    public RetailReportSearchResultAdapter(List<ReportListItem> tList) {
        super(tList);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row inflates the retail layout and caches its four TextViews in a holder set as
        // the view's tag; a recycled row reads that holder back.
        if(view == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_new_retail_report_item,viewGroup,false);
            mRetailReportSearchResultViewHolder = new RetailReportSearchResultViewHolder();
            mRetailReportSearchResultViewHolder.mTvClientName = (TextView) view.findViewById(R.id.layout_new_retail_report_item_tv_name);
            mRetailReportSearchResultViewHolder.mTvClientNumber = (TextView) view.findViewById(R.id.layout_new_retail_report_item_tv_number);
            mRetailReportSearchResultViewHolder.mTvTime = (TextView) view.findViewById(R.id.layout_new_retail_report_item_tv_time);
            mRetailReportSearchResultViewHolder.mTvOutDated = (TextView) view.findViewById(R.id.layout_new_retail_report_tv_outdated);
            view.setTag(mRetailReportSearchResultViewHolder);
        }else {
            mRetailReportSearchResultViewHolder = (RetailReportSearchResultViewHolder) view.getTag();
        }
        // Every text is set on each call, so a recycled row never keeps the previous item's
        // values.
        ReportListItem reportListItem = mTList.get(i);
        mRetailReportSearchResultViewHolder.mTvClientName.setText(reportListItem.clientName);
        mRetailReportSearchResultViewHolder.mTvClientNumber.setText(reportListItem.clientNumber);
        mRetailReportSearchResultViewHolder.mTvTime.setText(reportListItem.createTime);
        // The state label's text and look are decided inside ReportOperatorHelp from state and
        // isOut.
        ReportOperatorHelp.setAllTextClientState(reportListItem.state,reportListItem.isOut, mRetailReportSearchResultViewHolder.mTvOutDated);

        return view;
    }

    public class RetailReportSearchResultViewHolder {
        public TextView mTvClientName;
        public TextView mTvClientNumber;
        public TextView mTvTime;
        public TextView mTvOutDated;
    }
}
