/*
 * Shows a list of client report entries, filling each row with the client name, number, creation
 * time and borough name. When the borough name is empty, a fixed placeholder text is shown
 * instead. The adapter is built with a status string that chooses which ReportOperatorHelp method
 * draws each row's outdated flag. A row tap is passed to an optional listener together with the
 * item and its position.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.report;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.report.ReportOperatorHelp;
import com.galvibex.effectsoftware.data.response.report.ReportListItem;

import java.util.List;

/**
 * description：报备列表
 */
public class ReportListRVAdapter extends RecyclerView.Adapter<ReportListRVAdapter.ReportListViewHolder> {
    /**
     * The caller's list is kept by reference, so later changes only show once the caller notifies
     * the adapter.
     */
    private List<ReportListItem> mReportListItemList;
    private IReportListItemClickListener mReportListItemClickListener;
    /**
     * Compared only against "" and "2". A null value matches neither and falls through to the
     * default branch.
     */
    private String mCurrentStatus;

    /**
     * Receives the tapped item and the adapter position it had when it was bound.
     */
    public interface IReportListItemClickListener {
        void onReportListItemClick(ReportListItem reportListItem, int pos);
    }

    public ReportListRVAdapter(List<ReportListItem> list, String currentStatus) {
        mReportListItemList = list;
        mCurrentStatus = currentStatus;
    }

    public void setReportListItemClickListener(IReportListItemClickListener listener) {
        this.mReportListItemClickListener = listener;
    }

    @Override
    public ReportListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_report_list_item_view, parent, false);
        return new ReportListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReportListViewHolder holder, int position) {
        // Each bind overwrites every text view, so nothing leaks from a recycled holder.
        final ReportListItem reportListItem = mReportListItemList.get(position);
        holder.mTvClientName.setText(reportListItem.clientName);
        holder.mTvClientNumber.setText(reportListItem.clientNumber);
        //时间
        holder.mTvTime.setText(reportListItem.createTime);

        // An empty or null borough name is replaced by a fixed placeholder string rather than
        // leaving the view blank.
        if(TextUtils.isEmpty(reportListItem.boroughInfoName)){
            holder.mTvLastReport.setText("暂无报备");
        }else{
            holder.mTvLastReport.setText(reportListItem.boroughInfoName);
        }

        setOutDateFlag(reportListItem, holder.mTvOutDated);

        // The listener is read at click time, so taps before setReportListItemClickListener are
        // ignored and a later call still takes effect. The position is the one captured at bind
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mReportListItemClickListener) {
                    mReportListItemClickListener.onReportListItemClick(reportListItem, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mReportListItemList == null ? 0 : mReportListItemList.size();
    }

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
     * Only status "2" uses setReportedTextClientState. Both "" and any other value use
     * setAllTextClientState, and each call passes the item's state and isOut value with the target
     * view.
     */
    private void setOutDateFlag(ReportListItem reportListItem, TextView outDateView) {
        if ("".equals(mCurrentStatus)) {
            ReportOperatorHelp.setAllTextClientState(reportListItem.state, reportListItem.isOut, outDateView);
        } else if ("2".equals(mCurrentStatus)) {
            ReportOperatorHelp.setReportedTextClientState(reportListItem.state, reportListItem.isOut, outDateView);
        } else {
            ReportOperatorHelp.setAllTextClientState(reportListItem.state, reportListItem.isOut, outDateView);
        }
    }


}
