/*
 * Shows bill poster entries in a RecyclerView using two row layouts, chosen for each entry by its
 * posterTemplate field. getItemViewType maps an entry to a view-type code, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder works out the type again and
 * checks the holder class before filling it. Rows of the second layout also show an operator name
 * and ID, parsed on every bind from a JSON string stored under KEY_USER_MINE_INFO in SpManager.
 * Row taps go to an optional listener set through setBillPageItemClickListener.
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
import com.norvoTro.utils.JsonUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.bill.BillPageInfo;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.utils.SpManager;

import java.util.List;

@Deprecated
public class BillPageTemRvAdapter extends RecyclerView.Adapter<BillPageTemRvAdapter.AbsBillPageRvViewHolder> {

    /**
     * View-type codes returned by getItemViewType: template 1 is the default layout, and template
     * 2 is used only for entries whose posterTemplate is "2".
     */
    public final static int TYPE_ITEM_VIEW_TEMPLATE_1 = 0;
    public final static int TYPE_ITEM_VIEW_TEMPLATE_2 = 1;

    private List<BillPageInfo> mBillPageInfoList;
    private BillPageItemClickListener mBillPageItemClickListener;

    public BillPageTemRvAdapter(List<BillPageInfo> billPageInfoList) {
        this.mBillPageInfoList = billPageInfoList;
    }

    @NonNull
    @Override
    public AbsBillPageRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = null;
        // Only the two codes produced by getItemViewType arrive here, so in practice the trailing
        // null return is not reached.
        switch (viewType) {
            case TYPE_ITEM_VIEW_TEMPLATE_1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bill_page_rv_item, parent, false);
                return new BillPageRvViewHolder(itemView);
            case TYPE_ITEM_VIEW_TEMPLATE_2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bill_page_rv_item_tem_1, parent, false);
                return new BillPageRvTem1ViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull AbsBillPageRvViewHolder absHolder, final int position) {
        if (absHolder == null) {
            return;
        }
        // The type is recomputed from the entry, and each instanceof check below skips filling a
        // holder whose class does not match that type.
        int itemViewType = getItemViewType(position);
        final BillPageInfo billPageInfo = mBillPageInfoList.get(position);
        switch (itemViewType) {
            case TYPE_ITEM_VIEW_TEMPLATE_1:
                if (absHolder instanceof BillPageRvViewHolder) {
                    BillPageRvViewHolder holder = (BillPageRvViewHolder) absHolder;
                    holder.mTvTitle.setText(billPageInfo.posterName);
                    if (!TextUtils.isEmpty(billPageInfo.posterMinUrl)) {
                        CommonImageLoader.getInstance().load(billPageInfo.posterMinUrl)
                                .skipLocalCache(false)
                                .into(holder.mIvBillPageBg);
                    } else {
                        holder.mIvBillPageBg.setImageDrawable(null);
                    }
                }
                break;
            case TYPE_ITEM_VIEW_TEMPLATE_2:
                if (absHolder instanceof BillPageRvTem1ViewHolder) {
                    BillPageRvTem1ViewHolder holder = (BillPageRvTem1ViewHolder) absHolder;
                    // The stored user info is read and parsed again on each bind of a template-2
                    // row; an empty string or a null parse result leaves the user info text
                    // unchanged.
                    String json = SpManager.getInstance().get("KEY_USER_MINE_INFO");

                    holder.mTvTitle.setText(billPageInfo.posterName);
                    if (!TextUtils.isEmpty(json)) {
                        UserMineInfo userMineInfo = JsonUtils.gsonToBean(json, UserMineInfo.class);
                        if (userMineInfo != null){
                            // For example, operName "Store" with operId "1001" is shown as "Store
                            // | 1001".
                            holder.mTvUserInfo.setText(userMineInfo.operName + " | " + userMineInfo.operId);
                        }
                    }
                    // Only a non-empty bottomText is written; otherwise the tag keeps whatever
                    // text it already had.
                    if (!TextUtils.isEmpty(billPageInfo.bottomText)) {
                        holder.mTvUserTag.setText(billPageInfo.bottomText);
                    }
                    if (!TextUtils.isEmpty(billPageInfo.posterMinUrl)) {
                        CommonImageLoader.getInstance().load(billPageInfo.posterMinUrl)
                                .skipLocalCache(false)
                                .into(holder.mIvBillPageBg);
                    } else {
                        // Blanks the image so a recycled template-2 holder does not keep another
                        // entry's poster.
                        holder.mIvBillPageBg.setImageDrawable(null);
                    }
                }
                break;
        }

        // Attached after the switch, so rows of both templates report taps the same way, with the
        // entry and position from this bind.
        absHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBillPageItemClickListener != null) {
                    mBillPageItemClickListener.onBillPageItemClick(billPageInfo, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mBillPageInfoList == null ? 0 : mBillPageInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any posterTemplate other than exactly "2" falls back to template 1, including null,
        // empty or "1". For example, "2" yields 1 and "3" yields 0.
        BillPageInfo billPageInfo = mBillPageInfoList.get(position);
        if (!TextUtils.isEmpty(billPageInfo.posterTemplate)) {
            if ("2".equals(billPageInfo.posterTemplate)) {
                return TYPE_ITEM_VIEW_TEMPLATE_2;
            }
        }
        return TYPE_ITEM_VIEW_TEMPLATE_1;
    }

    public void setBillPageItemClickListener(BillPageItemClickListener billPageItemClickListener) {
        this.mBillPageItemClickListener = billPageItemClickListener;
    }

    public interface BillPageItemClickListener {
        void onBillPageItemClick(BillPageInfo billPageInfo, int position);
    }

    public class BillPageRvViewHolder extends AbsBillPageRvViewHolder {

        public ImageView mIvBillPageBg;
        public TextView mTvTitle;

        public BillPageRvViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvBillPageBg = itemView.findViewById(R.id.layout_bill_page_rv_item_bg);
            mTvTitle = itemView.findViewById(R.id.layout_bill_page_rv_tv_title);
        }
    }

    public class BillPageRvTem1ViewHolder extends AbsBillPageRvViewHolder {

        public ImageView mIvBillPageBg;
        public TextView mTvTitle;
        public ImageView mIvBillQrCode;
        public TextView mTvUserInfo;
        public TextView mTvUserTag;

        public BillPageRvTem1ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvBillPageBg = itemView.findViewById(R.id.layout_bill_page_rv_item_1_bg);
            mTvTitle = itemView.findViewById(R.id.layout_bill_page_rv_tem_1_tv_title);
            mIvBillQrCode = itemView.findViewById(R.id.layout_bill_page_iv_item_1_qr_code);
            mTvUserInfo = itemView.findViewById(R.id.layout_bill_page_tv_item_1_user_info);
            mTvUserTag = itemView.findViewById(R.id.layout_bill_page_tv_item_1_info);
        }
    }

    /**
     * Common base class that lets both row holders share the adapter's single holder type
     * parameter; it adds nothing beyond RecyclerView.ViewHolder.
     */
    public abstract class AbsBillPageRvViewHolder extends RecyclerView.ViewHolder {

        public AbsBillPageRvViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
