/*
 * Shows a list of strings, one TextView per row, all in a single text colour chosen from the
 * position passed to the constructor. getView reuses row views through a holder stored as the tag
 * and sets both the text and the colour on every call, so recycled rows pick up the current
 * values.
 */
package com.galvibex.effectsoftware.adapter.listView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;

import java.util.List;

public class ReportDetailVisitLvAdapter extends BaseAdapter {

    private List<String> mStringList;
    private ReportDetailVisitViewHolder mReportDetailVisitViewHolder;
    /**
     * Fixed at construction and only compared with zero in getView, so every row of one adapter
     * gets the same colour.
     */
    private int mCUrrentPosition;

    public ReportDetailVisitLvAdapter(List<String> mStringList, int mCUrrentPosition) {
        this.mStringList = mStringList;
        this.mCUrrentPosition = mCUrrentPosition;
    }

    @Override
    public int getCount() {
        return  mStringList == null ? 0 :  mStringList.size();
    }

    @Override
    public Object getItem(int i) {
        return mStringList == null ? null : mStringList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView = convertView;
        if (convertView == null) {
            mReportDetailVisitViewHolder = new ReportDetailVisitViewHolder();
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_report_detail_visit_detail, parent, false);
            mReportDetailVisitViewHolder.mTvReportDetailVisit = mView.findViewById(R.id.layout_report_detail_visit_item_tv);
            mView.setTag(mReportDetailVisitViewHolder);
        } else {
            mReportDetailVisitViewHolder = (ReportDetailVisitViewHolder) mView.getTag();
        }

        String visitText = mStringList.get(position);
        mReportDetailVisitViewHolder.mTvReportDetailVisit.setText(visitText);

        // Any value above zero uses common_color_999999, and zero or below uses
        // common_color_333333; for example 2 gives every row the first colour, and 0 gives every
        // row the second.
        if (mCUrrentPosition > 0) {
            mReportDetailVisitViewHolder.mTvReportDetailVisit.setTextColor(parent.getContext().getResources().getColor(R.color.common_color_999999));
        } else {
            mReportDetailVisitViewHolder.mTvReportDetailVisit.setTextColor(parent.getContext().getResources().getColor(R.color.common_color_333333));
        }

        return mView;
    }

    public class ReportDetailVisitViewHolder {
        public TextView mTvReportDetailVisit;
    }
}
