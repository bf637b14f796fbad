/*
 * Lists buildings to choose from in a RecyclerView. setChangedData swaps in the list and refreshes
 * every row. onBindViewHolder shows each building's title, a coloured commission text, the Cain
 * view only when isCain is "1", and a checked or default radio icon from isSelect. A click on a
 * row goes, with the row's layout position, to the listener given to setItemClickListener.
 * Selection lives in the BuildingInfo items, so changing it takes a change to the data and another
 * refresh.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.report;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.report.BuildingInfo;

import java.util.List;

public class ChooseBuildingRvAdapter extends RecyclerView.Adapter<ChooseBuildingRvAdapter.BuildingViewHolder> {

    private List<BuildingInfo> buildingInfos;
    private ItemClickListener mItemClickListener;
    private Context mContext;

    public ChooseBuildingRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list itself, not a copy. A null list is allowed and shows no rows.
     */
    public void setChangedData(List<BuildingInfo> list) {
        this.buildingInfos = list;
        notifyDataSetChanged();
    }

    @Override
    public BuildingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose_building, parent, false);
        return new BuildingViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(BuildingViewHolder holder, int position) {
        BuildingInfo buildingInfo = buildingInfos.get(position);
        holder.mTvTitle.setText(buildingInfo.title);
        StringBuffer buffer = new StringBuffer();
        int index = 0;
        ForegroundColorSpan colorSpan;
        // For example, commission 3 and commissionType % give the text "3 %" with index 1 at the
        // space. The colour then covers all three characters, and the smaller size covers the
        // space and the %. An empty or null commission gives 未公布 in grey with index 0, so the
        // whole text is shrunk.
        if (TextUtils.isEmpty(buildingInfo.commission)) {
            buffer.append("未公布");
            colorSpan = new ForegroundColorSpan(holder.mTvCommission.getContext().getResources().getColor(R.color.common_color_999999));
        } else {
            buffer.append(buildingInfo.commission);
            buffer.append(" ");
            // index points at the space just appended, so the 0.8 size span starts there and
            // leaves the commission number at full size.
            index = buffer.length() - 1;
            buffer.append(buildingInfo.commissionType);
            colorSpan = new ForegroundColorSpan(holder.mTvCommission.getContext().getResources().getColor(R.color.color_ff5400));
        }

        Spannable sp = new SpannableString(buffer.toString());
        sp.setSpan(colorSpan, 0, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new RelativeSizeSpan(0.8f), index, buffer.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvCommission.setText(sp);
        // Both outcomes set visibility, so a reused holder does not keep the state of the building
        // it showed before. Calling equals on the literal treats a null isCain as not "1".
        holder.mTvCain.setVisibility("1".equals(buildingInfo.isCain) ? View.VISIBLE : View.GONE);
        holder.mIvSelet.setImageResource(buildingInfo.isSelect ? R.mipmap.icon_gender_checked_radio : R.mipmap.icon_gender_default_radio);

    }

    @Override
    public int getItemCount() {
        return buildingInfos == null ? 0 : buildingInfos.size();
    }

    public class BuildingViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvSelet;
        public TextView mTvTitle;
        public TextView mTvCain;
        public TextView mTvCommission;
        public RelativeLayout mRllp;

        public BuildingViewHolder(final View itemView) {
            super(itemView);
            mIvSelet = itemView.findViewById(R.id.item_choose_builing_im_select);
            mTvTitle = itemView.findViewById(R.id.item_choose_builing_tv_title);
            mTvCain = itemView.findViewById(R.id.item_choose_builing_tv_cain);
            mTvCommission = itemView.findViewById(R.id.item_choose_builing_tv_commission);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position and the listener are both read at click time, so the position
                    // matches the row's current place and the listener may be set after rows are
                    // built.
                    int position = getLayoutPosition();
                    if (null != mItemClickListener) {
                        mItemClickListener.onItemClickListener(itemView, position);
                    }
                }
            });
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClickListener(View view, int adapterPos);
    }
}
