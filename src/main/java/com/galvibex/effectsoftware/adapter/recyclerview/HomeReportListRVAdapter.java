/*
 * Shows home-screen client statistics in a RecyclerView, one row per HomeStatisticListItem.
 * onCreateViewHolder inflates a row, and the holder looks up its five TextViews once.
 * onBindViewHolder fills them from the item at that position, hands the state label to
 * ReportOperatorHelp, and wires a tap that opens ReportDetailActivity for the item's id.
 */
package com.galvibex.effectsoftware.adapter.recyclerview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.report.ReportDetailActivity;
import com.galvibex.effectsoftware.act.report.ReportOperatorHelp;
import com.galvibex.effectsoftware.data.response.home.HomeStatisticListItem;
import com.galvibex.effectsoftware.data.response.report.ReportListItem;

import java.util.ArrayList;

public class HomeReportListRVAdapter extends RecyclerView.Adapter<HomeReportListRVAdapter.ReportListViewHolder> {
    /**
     * The caller's list is stored as given, not copied, and may be null, which getItemCount treats
     * as empty.
     */
    private ArrayList<HomeStatisticListItem> homeStatisticListItems;
    private IReportListItemClickListener mReportListItemClickListener;

    public HomeReportListRVAdapter(ArrayList<HomeStatisticListItem> homeStatisticListItems) {
        this.homeStatisticListItems = homeStatisticListItems;
    }

    @Override
    public ReportListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_report_list_item_view, parent, false);
        ReportListViewHolder reportListViewHolder = new ReportListViewHolder(view);
        return reportListViewHolder;
    }

    @Override
    public void onBindViewHolder(final ReportListViewHolder reportListViewHolder, int position) {
        final HomeStatisticListItem homeStatisticListItem = homeStatisticListItems.get(position);
        reportListViewHolder.mTvClientName.setText(homeStatisticListItem.clientName);
        reportListViewHolder.mTvClientNumber.setText(homeStatisticListItem.clientNumber);
        reportListViewHolder.mTvTime.setText(homeStatisticListItem.createTime);
        // TextUtils.isEmpty is true for both null and "", so either case shows a fixed placeholder
        // text instead of a blank cell.
        if (TextUtils.isEmpty(homeStatisticListItem.boroughName)) {
            reportListViewHolder.mTvLastReport.setText("暂无报备");
        } else {
            reportListViewHolder.mTvLastReport.setText(homeStatisticListItem.boroughName);
        }
        setOutDateFlag(homeStatisticListItem, reportListViewHolder.mTvOutDated);
        // The listener is replaced on every bind, so a recycled row opens the detail for the item
        // it shows now, not the one it showed before.
        reportListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ReportDetailActivity builds the Intent from the item id; the row's own context
                // both builds and starts it.
                Intent intent = ReportDetailActivity.launchReportDetailAct(reportListViewHolder.itemView.getContext(), homeStatisticListItem.id);
                reportListViewHolder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return null == homeStatisticListItems ? 0 : homeStatisticListItems.size();
    }

    /**
     * Caches the row's TextViews so that binding does no view lookups.
     */
    public class ReportListViewHolder extends RecyclerView.ViewHolder {
        TextView mTvClientName;
        TextView mTvClientNumber;
        TextView mTvLastReport;
        TextView mTvTime;
        TextView mTvOutDated;

        public ReportListViewHolder(View itemView) {
            super(itemView);
            mTvClientName = itemView.findViewById(R.id.layout_report_list_item_tv_name);
            mTvClientNumber = itemView.findViewById(R.id.layout_report_list_item_tv_number);
            mTvLastReport = itemView.findViewById(R.id.layout_report_list_item_tv_last_report);
            mTvTime = itemView.findViewById(R.id.layout_report_list_item_tv_time);
            mTvOutDated = itemView.findViewById(R.id.layout_report_list_item_tv_outdated);
        }
    }

    /**
     * Turns the item's state into a string with String.valueOf and leaves the label's text and
     * look to ReportOperatorHelp.
     */
    private void setOutDateFlag(HomeStatisticListItem homeStatisticListItem, TextView state) {
        ReportOperatorHelp.setAllTextClientStateHome(String.valueOf(homeStatisticListItem.state), state);
    }

    public interface IReportListItemClickListener {
        void onReportListItemClick(ReportListItem item, int position);
    }
}
