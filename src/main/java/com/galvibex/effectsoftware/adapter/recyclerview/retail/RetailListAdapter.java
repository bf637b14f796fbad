/*
 * Turns a list of retail project entries into RecyclerView rows, each showing a name, commission,
 * location, average price, thumbnail and a row of tag views, and forwards row, share and report
 * taps to optional callbacks. The caller passes the list and a Context at construction, and the
 * Context supplies string resources and builds the tag views at bind time. onCreateViewHolder
 * inflates one row layout and the holder looks up its child views once, after which
 * onBindViewHolder rewrites the shown fields for the given position. Each click handler reads its
 * listener field when tapped, not when bound, so the three listeners can be set at any time.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.retail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.HouseListTypeFlag;
import com.galvibex.effectsoftware.data.response.retail.RetailListItem;
import com.galvibex.effectsoftware.widget.HouseFlagTextView;

import java.util.ArrayList;
import java.util.List;

public class RetailListAdapter extends RecyclerView.Adapter<RetailListAdapter.RetailListViewHolder> {

    private Context mContext;
    /**
     * Stored exactly as given by the constructor, so count and bind always read the caller's
     * current list.
     */
    private List<RetailListItem> mRetailListItemList;
    /**
     * Each of the three listener fields may stay null, and the matching click handler then does
     * nothing.
     */
    private IRetailListItemClickListener mRetailListItemClickListener;
    private IRetailListItemShareListener mRetailListItemShareListener;
    private IRetailListItemReportListener mRetailListItemReportListener;

    public RetailListAdapter(Context context, List<RetailListItem> retailListItemList){
        this.mRetailListItemList = retailListItemList;
        this.mContext = context;
    }

    public void setRetailListItemClickListener(IRetailListItemClickListener retailListItemClickListener){
        this.mRetailListItemClickListener = retailListItemClickListener;
    }

    public void setRetailListItemShareListener(IRetailListItemShareListener retailListItemShareListener){
        this.mRetailListItemShareListener = retailListItemShareListener;
    }

    public void setRetailListItemReportListener(IRetailListItemReportListener retailListItemReportListener){
        this.mRetailListItemReportListener = retailListItemReportListener;
    }

    @NonNull
    @Override
    public RetailListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_act_retail_list_rv_item, parent, false);
        RetailListViewHolder viewHolder = new RetailListViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RetailListViewHolder holder, int position) {
        //列表item信息获取
        RetailListItem retailListItem = mRetailListItemList.get(position);
        holder.mTvName.setText(retailListItem.projectName);
        // Only a hasVideo value of exactly 1 shows the video badge; any other value hides it and
        // frees its space.
        holder.mIvVedioThumb.setVisibility(retailListItem.hasVideo == 1 ? View.VISIBLE : View.GONE);
        // With a commission value, the value and its type text are shown in the highlight color;
        // without one, a fixed placeholder text in the other color is shown and the unit view is
        // hidden. Both branches set the text color because a recycled holder keeps whatever color
        // its last bind left.
        if (!TextUtils.isEmpty(retailListItem.commissionValue)){
            holder.mTvCharge.setText(retailListItem.commissionValue);
            holder.mTvChargeUnit.setText(retailListItem.commissionType);
            holder.mTvCharge.setTextColor(Color.parseColor("#FF5A00"));
            holder.mTvChargeUnit.setTextColor(Color.parseColor("#FF5A00"));
            holder.mTvChargeUnit.setVisibility(View.VISIBLE);
        }else {
            holder.mTvCharge.setText("未公布");
            holder.mTvCharge.setTextColor(Color.parseColor("#999999"));
            holder.mTvChargeUnit.setVisibility(View.GONE);
        }

        // Joins city and area with one space, skipping either when empty: city A and area B give
        // "A B", area B alone gives " B", and neither gives an empty string.
        StringBuffer sbLocation = new StringBuffer();
        if (!TextUtils.isEmpty(retailListItem.cityName)){
            sbLocation.append(retailListItem.cityName);
        }
        if (!TextUtils.isEmpty(retailListItem.areaName)){
            sbLocation.append(" ");
            sbLocation.append(retailListItem.areaName);
        }
        holder.mTvLocation.setText(sbLocation);

        // A borough average price of exactly "0" shows one fixed resource string; any other value
        // is followed by a space and a second resource string, so "8000" becomes "8000 " plus that
        // string.
        StringBuffer sbPrice = new StringBuffer();
        if (TextUtils.isEmpty(sbLocation.toString())){
            if ("0".equals(retailListItem.boroughAvgprice)) {
                sbPrice.append(mContext.getResources().getString(R.string.str_fragment_house_list_price));
            } else {
                sbPrice.append(retailListItem.boroughAvgprice);
                sbPrice.append(" ");
                sbPrice.append(mContext.getResources().getString(R.string.str_fragment_house_list_size));
            }
        }else {
            if ("0".equals(retailListItem.boroughAvgprice)) {
                sbPrice.append(mContext.getResources().getString(R.string.str_fragment_house_list_price));
            } else {
                sbPrice.append(retailListItem.boroughAvgprice);
                sbPrice.append(" ");
                sbPrice.append(mContext.getResources().getString(R.string.str_fragment_house_list_size));
            }
        }
        holder.mTvPrice.setText(sbPrice);

        //图片加载
        if (!TextUtils.isEmpty(retailListItem.boroughThumb)) {
            CommonImageLoader.getInstance()
                    .load(retailListItem.boroughThumb)
                    .error(R.mipmap.icon_default_image)
                    .placeholder(R.mipmap.icon_default_image)
                    .into(holder.mIvThumb);
        } else {
            holder.mIvThumb.setImageResource(R.mipmap.icon_default_image);
        }

        //列表标签处理
        holder.mLlTag.removeAllViews();
        // Tags are added in a fixed order: status, then type, then at most two features, then a
        // blank filler only if none of these was added.
        if (!TextUtils.isEmpty(retailListItem.boroughStatus)) {
            HouseListTypeFlag houseListTypeFlag = new HouseListTypeFlag();
            houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_SALING;
            houseListTypeFlag.flagName = retailListItem.boroughStatus;
            final HouseFlagTextView flagTextView = new HouseFlagTextView(mContext);
            flagTextView.setHouseTypeFlag(houseListTypeFlag);
            holder.mLlTag.addView(flagTextView);
        }

        if (!TextUtils.isEmpty(retailListItem.boroughType)) {
            HouseListTypeFlag houseListTypeFlag = new HouseListTypeFlag();
            houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_RESIDENCE;
            houseListTypeFlag.flagName = retailListItem.boroughType;
            final HouseFlagTextView flagTextView = new HouseFlagTextView(mContext);
            flagTextView.setHouseTypeFlag(houseListTypeFlag);
            holder.mLlTag.addView(flagTextView);
        }

        String[] arrBoroughFeatureStrings = null;
        // Features arrive as one comma-separated string; "a,b,c" yields three flags, of which the
        // loop below adds only the first two.
        if (!TextUtils.isEmpty(retailListItem.boroughFeature)) {
            arrBoroughFeatureStrings = retailListItem.boroughFeature.split(",");
        }

        if (arrBoroughFeatureStrings != null) {
            List<HouseListTypeFlag> houseListTypeFlagList = new ArrayList<>();
            for (String item:arrBoroughFeatureStrings
            ) {
                HouseListTypeFlag houseListTypeFlag = new HouseListTypeFlag();
                houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_RETAIL;
                houseListTypeFlag.flagName = item;
                houseListTypeFlagList.add(houseListTypeFlag);
            }

            int size = houseListTypeFlagList.size();
            // Caps the number of feature tags at two: 1 gives 1, 2 gives 2, 5 gives 2.
            int addSize = size <= 2 ? size : 2;
            for (int i = 0; i < addSize; i++) {
                HouseFlagTextView flagTextView = new HouseFlagTextView(mContext);
                HouseListTypeFlag flag = houseListTypeFlagList.get(i);
                flagTextView.setHouseTypeFlag(flag);
                holder.mLlTag.addView(flagTextView);
            }
        }

        // The blank default tag keeps the tag row from being empty when the item has no status,
        // type or feature.
        if (holder.mLlTag.getChildCount() == 0){
            HouseListTypeFlag houseListTypeFlag = new HouseListTypeFlag();
            houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_DEFAULT;
            houseListTypeFlag.flagName = " ";
            final HouseFlagTextView flagTextView = new HouseFlagTextView(mContext);
            flagTextView.setHouseTypeFlag(houseListTypeFlag);
            holder.mLlTag.addView(flagTextView);
        }

        //RecycleView列表点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetailListItemClickListener != null){
                    mRetailListItemClickListener.onItemClickListener(retailListItem, position);
                }
            }
        });

        // The scheme count shows only when present and not exactly "0"; for "3" the text reads "(
        // 3个方案 )".
        if (!TextUtils.isEmpty(retailListItem.commissionNum) && !"0".equals(retailListItem.commissionNum)){
            holder.mTvBrokerage.setVisibility(View.VISIBLE);
            holder.mTvBrokerage.setText("( " + retailListItem.commissionNum + "个方案 )");
        }else {
            holder.mTvBrokerage.setVisibility(View.GONE);
        }

        // Taps on the share and report containers go to their own listeners, separate from the
        // whole-row tap.
        holder.mLlShareContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetailListItemShareListener != null){
                    mRetailListItemShareListener.onRetailListShare(retailListItem, position);
                }
            }
        });
        holder.mLlReportContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetailListItemReportListener != null){
                    mRetailListItemReportListener.onRetailListReport(retailListItem, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return mRetailListItemList == null ? 0 : mRetailListItemList.size();
    }

    /**
     * Looks up the child views once per inflated row so that binding does not repeat findViewById
     * calls.
     */
    public class RetailListViewHolder extends RecyclerView.ViewHolder{
        public ImageView mIvThumb;
        public ImageView mIvVedioThumb;
        public TextView mTvName;
        public TextView mTvPrice;
        public TextView mTvLocation;
        public TextView mTvCharge;
        public TextView mTvChargeUnit;
        public LinearLayout mLlTag;
        public TextView mTvBrokerage;
        public TextView mTvShare;
        public TextView mTvReport;
        public LinearLayout mLlBrokerage, mLlShareContainer, mLlReportContainer;

        public RetailListViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvThumb = itemView.findViewById(R.id.layout_retail_list_rv_image_iv);
            mIvVedioThumb = itemView.findViewById(R.id.layout_retail_list_rv_image_vedio);
            mTvName = itemView.findViewById(R.id.layout_retail_list_rv_info_tv_name);
            mTvPrice = itemView.findViewById(R.id.layout_retail_list_rv_info_tv_price);
            mTvLocation = itemView.findViewById(R.id.layout_retail_list_rv_info_tv_location);
            mTvCharge = itemView.findViewById(R.id.layout_retail_list_rv_info_tv_charge);
            mTvChargeUnit = itemView.findViewById(R.id.layout_retail_list_rv_info_tv_charge_unit);
            mLlTag = itemView.findViewById(R.id.layout_retail_list_rv_info_ll_tag);
            mTvBrokerage = itemView.findViewById(R.id.layout_retail_list_rv_info_tv_brokerage);
            mTvShare = itemView.findViewById(R.id.layout_retail_list_rv_info_tv_share);
            mTvReport = itemView.findViewById(R.id.layout_retail_list_rv_info_tv_report);
            mLlShareContainer = itemView.findViewById(R.id.layout_retail_list_rv_info_ll_share);
            mLlReportContainer = itemView.findViewById(R.id.layout_retail_list_rv_info_ll_report);
        }
    }

    /**
     * Callback for a tap on the row, given the bound item and its bind-time position.
     */
    public interface IRetailListItemClickListener{
        void onItemClickListener(RetailListItem retailListItem, int position);
    }

    public interface IRetailListItemShareListener{
        void onRetailListShare(RetailListItem retailListItem, int position);
    }

    public interface IRetailListItemReportListener{
        void onRetailListReport(RetailListItem retailListItem, int position);
    }
}
