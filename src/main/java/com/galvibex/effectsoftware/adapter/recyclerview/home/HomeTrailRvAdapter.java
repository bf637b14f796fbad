/*
 * Binds trail entries as a chain of nodes joined by connector lines, hiding the top line on the
 * first node and the bottom line on the last so the chain has open ends, then fills in each
 * entry's time and content text.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.home;

import android.view.View;

import com.norvoTro.adapter.AbsBaseViewHolder;
import com.norvoTro.adapter.AbsRvBaseAdapter;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.home.HomeTrailEntity;

import java.util.List;

/**
 * 首页用户足迹adapter
 */
public class HomeTrailRvAdapter extends AbsRvBaseAdapter<HomeTrailEntity> {

    public HomeTrailRvAdapter(List<HomeTrailEntity> items) {
        super(items, R.layout.layout_frag_home_trail_process_item);
    }

    @Override
    protected void onCustomerBindViewHolder(AbsBaseViewHolder holder, int position) {

        HomeTrailEntity data = mDataList.get(position);

        View topLine = holder.obtainItemView(R.id.layout_frag_home_trail_item_top_line);

        View bottomLine = holder.obtainItemView(R.id.layout_frag_home_trail_item_bottom_line);
        if (position == 0) {
            // With a single item only this branch runs, so it also hides the bottom line then.
            if (null != topLine) {
                topLine.setVisibility(View.INVISIBLE);
            }
            if (null != bottomLine) {
                bottomLine.setVisibility(mDataList.size() == 1 ? View.INVISIBLE : View.VISIBLE);
            }
        } else if (position == mDataList.size() - 1) {
            if (null != bottomLine) {
                bottomLine.setVisibility(View.INVISIBLE);
            }
            if (null != topLine) {
                topLine.setVisibility(View.VISIBLE);
            }
        } else {
            // Middle nodes set both lines explicitly, since a recycled view may still carry the
            // hidden state of an end node.
            if (null != bottomLine) {
                bottomLine.setVisibility(View.VISIBLE);
            }
            if (null != topLine) {
                topLine.setVisibility(View.VISIBLE);
            }
        }
        // Text is set after the line handling in every branch, so each node gets its time and
        // content whatever its position.
        holder.setTextViewText(R.id.layout_frag_home_trail_item_tv_time, data.traceTime);
        holder.setTextViewText(R.id.layout_act_report_detail_item_tv_des,data.traceContent );
    }

}
