/*
 * Binds bill poster entries to RecyclerView rows, each showing the poster name and, when a
 * thumbnail URL exists, the image loaded through CommonImageLoader. The constructor keeps the
 * caller's list by reference, so the caller changes that list and notifies the adapter itself. A
 * click listener set at any time is read when a row is tapped.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.bill;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.bill.BillPageInfo;

import java.util.List;

public class BillPageRvAdapter extends RecyclerView.Adapter<BillPageRvAdapter.BillPageRvViewHolder> {

    private List<BillPageInfo> mBillPageInfoList;
    private BillPageItemClickListener mBillPageItemClickListener;

    public BillPageRvAdapter(List<BillPageInfo> billPageInfoList) {
        this.mBillPageInfoList = billPageInfoList;
    }

    @NonNull
    @Override
    public BillPageRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bill_page_rv_item, parent, false);
        return new BillPageRvViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BillPageRvViewHolder holder, final int position) {

        // The entry is captured here so that the click handler below reports the same entry this
        // row was bound with.
        final BillPageInfo billPageInfo = mBillPageInfoList.get(position);
        holder.mTvTitle.setText(billPageInfo.posterName);
        if(!TextUtils.isEmpty(billPageInfo.posterMinUrl)) {
            CommonImageLoader.getInstance().load(billPageInfo.posterMinUrl)
                    .skipLocalCache(false)
                    .into(holder.mIvBillPageBg);
        } else {
            // Recycled holders keep their old drawable, so an entry without a thumbnail URL must
            // blank the image or the row would show a previous poster.
            holder.mIvBillPageBg.setImageDrawable(null);
        }

        // The listener field is checked at tap time, not bind time, so a listener set after
        // binding still receives taps; with none set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBillPageItemClickListener != null) {
                    mBillPageItemClickListener.onBillPageItemClick(billPageInfo, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives and
        // onBindViewHolder is then never called.
        return mBillPageInfoList == null ? 0 : mBillPageInfoList.size();
    }

    public void setBillPageItemClickListener(BillPageItemClickListener billPageItemClickListener) {
        this.mBillPageItemClickListener = billPageItemClickListener;
    }

    public interface BillPageItemClickListener {
        void onBillPageItemClick(BillPageInfo billPageInfo, int position);
    }

    public class BillPageRvViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvBillPageBg;
        public TextView mTvTitle;

        public BillPageRvViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvBillPageBg = itemView.findViewById(R.id.layout_bill_page_rv_item_bg);
            mTvTitle = itemView.findViewById(R.id.layout_bill_page_rv_tv_title);
        }
    }
}
