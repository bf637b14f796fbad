/*
 * Shows second-hand house listings in a RecyclerView from a list the caller passes in and the
 * adapter keeps by reference. onBindViewHolder sets the title, a price line, and a " | "-joined
 * line of room info, area and estate name. It also adds up to two tag flags, the cover image, the
 * total price, a status badge with rounded corners, and a share icon. initListener routes item and
 * share-icon taps to the ItemClickListener and IShareClickListener, if they are set. update
 * appends to the kept list, so the list given to the constructor must be non-null and mutable
 * before update is called.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvoTro.imageloader.CommonImageLoader;
import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.HouseListTypeFlag;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.widget.HouseFlagTextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleSecondHouseAdapter extends RecyclerView.Adapter<SimpleSecondHouseAdapter.HouseListViewHolder> {
    private Context mContext;
    /**
     * Shared with the caller rather than copied; a null list reads as empty in getItemCount, but
     * update needs it non-null.
     */
    private List<SecondHouseListBean.SimpleSecondHouseBean> houseInfoList;
    /**
     * Fixed at construction. The share icon can appear only when this is true.
     */
    private boolean showShare;
    private ItemClickListener mItemClickListener;
    private IShareClickListener mShareClickListener;
    private ShareToWXMomentClickListener mShareToWXMomentClickListener;
    private ShareToWXClickListener mShareToWXClickListener;

    public static final String OWN_YES = "1";

    public static final String OWN_NO = "0";


    public SimpleSecondHouseAdapter(Context context, List<SecondHouseListBean.SimpleSecondHouseBean> houseInfoList, boolean showShare) {
        this.houseInfoList = houseInfoList;
        this.mContext = context;
        this.showShare = showShare;
    }

    @Override
    public HouseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView;
        contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_simple_second_house_item, parent, false);
        return new HouseListViewHolder(contentView);
    }

    @SuppressLint("Range")
    @Override
    public void onBindViewHolder(HouseListViewHolder holder, int position) {
        // Reads the item at the bound position, so position must be below getItemCount.
        SecondHouseListBean.SimpleSecondHouseBean houseInfo = houseInfoList.get(position);
        holder.mTvTitle.setText(houseInfo.title);

        StringBuffer stringBuffer = new StringBuffer();
        // A price of exactly "0" shows a fixed string instead of a number. Any other value is
        // followed by the unit string, so "120" becomes "120" plus that unit.
        if ("0".equals(houseInfo.price)) {
            stringBuffer.append(mContext.getResources().getString(R.string.str_fragment_house_list_price));
        } else {
            stringBuffer.append(houseInfo.price);
            stringBuffer.append(mContext.getResources().getString(R.string.str_fragment_house_list_size));
        }
        holder.mTvPrice.setText(stringBuffer.toString());

        StringBuffer stringBufferAddress = new StringBuffer();
        // Bedroom and custNum values are joined with no separator. " | " goes in only before area
        // and estate, and only when text already comes before them. For example, bedroom "X", area
        // "89" and estate "E" give "X | 89m² | E", while estate alone gives "E".
        if (!TextUtils.isEmpty(houseInfo.bedroomNum)) {
            stringBufferAddress.append(houseInfo.bedroomNum);
        }

        if (!TextUtils.isEmpty(houseInfo.custNum)) {
            stringBufferAddress.append(houseInfo.custNum);
        }

        if (!TextUtils.isEmpty(houseInfo.houseArea)) {
            if (!TextUtils.isEmpty(stringBufferAddress)) {
                stringBufferAddress.append(" | ");
            }
            stringBufferAddress.append(houseInfo.houseArea);
            stringBufferAddress.append("m²");
        }

        if (!TextUtils.isEmpty(houseInfo.estateName)) {
            if (!TextUtils.isEmpty(stringBufferAddress)) {
                stringBufferAddress.append(" | ");
            }
            stringBufferAddress.append(houseInfo.estateName);
        }
        holder.mTvLocation.setText(stringBufferAddress.toString());

        // Recycled holders still hold the flag views from earlier items, so the container is
        // emptied before new flags are added.
        holder.mLlFlagContainer.removeAllViews();

        String[] tags = null;
        if (!TextUtils.isEmpty(houseInfo.tags)) {
            // Splits on commas, and split drops trailing empty pieces; "a,b,c" gives three flags,
            // of which only the first two are shown.
            tags = houseInfo.tags.split(",");
        }

        if (tags != null) {
            List<HouseListTypeFlag> flagList = new ArrayList<>();
            for (String tagsItem: tags) {
                HouseListTypeFlag flag = new HouseListTypeFlag();
                flag.flagType = HouseFlagTextView.FLAG_TYPE_OTHER;
                flag.flagName = tagsItem;
                flagList.add(flag);
            }

            int size = flagList.size();
            // Caps the count at two: five tags show two, one tag shows one.
            int num = size>2 ? 2 : size;
            for (int i = 0; i < num; i++) {
                HouseFlagTextView houseFlag = new HouseFlagTextView(mContext);
                houseFlag.setHouseTypeFlag(flagList.get(i));
                holder.mLlFlagContainer.addView(houseFlag);
            }
        }

        // An empty URL shows the default image directly. Otherwise the loader shows the same
        // default while loading and if loading fails.
        if (!TextUtils.isEmpty(houseInfo.url)){
            CommonImageLoader.getInstance()
                    .load(houseInfo.url)
                    .error(R.mipmap.icon_default_image)
                    .placeholder(R.mipmap.icon_default_image)
                    .into(holder.mImageView);

        }else {
            holder.mImageView.setImageResource(R.mipmap.icon_default_image);
        }

        // Listeners are attached on every bind so they capture this bind's holder, position and
        // item.
        initListener(holder, position, houseInfo);

        //总价展示
        if (!TextUtils.isEmpty(houseInfo.totalPrice) && !"0".equals(houseInfo.totalPrice)) {
            holder.mTotalPriceTv.setVisibility(View.VISIBLE);
            holder.mTotalPriceUnit.setVisibility(View.VISIBLE);
            holder.mTotalPriceTv.setText(String.valueOf(houseInfo.totalPrice));
        } else {
            holder.mTotalPriceTv.setVisibility(View.GONE);
            holder.mTotalPriceUnit.setVisibility(View.GONE);
        }

        // Only statuses 1, 2 and 3 show the badge. Any other value hides it.
        holder.mTvFlag.setVisibility(View.VISIBLE);
        // Visibility is reset to VISIBLE first because a recycled holder may have hidden the badge
        // for an earlier item. Each shown status sets text, text color and background tint
        // together, so no styling from the earlier item remains.
        if ("1".equals(houseInfo.status)){
            holder.mTvFlag.setText("已上架");
            holder.mTvFlag.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            holder.mTvFlag.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.common_color_FFFFFF)));

        }else if ("2".equals(houseInfo.status)){
            holder.mTvFlag.setText("已下架");
            holder.mTvFlag.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
            holder.mTvFlag.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.common_color_FF5A00)));

        }else if ("3".equals(houseInfo.status)){
            holder.mTvFlag.setText("草稿");
            holder.mTvFlag.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
            holder.mTvFlag.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.common_color_FF000000)));
        }else {
            holder.mTvFlag.setVisibility(View.GONE);
        }


        // A new provider is set on each bind. It rounds the badge with a 2dp radius at the view's
        // size when the outline is requested, and setClipToOutline makes the tinted background
        // follow that shape.
        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(mContext, 2f));
            }
        };
        holder.mTvFlag.setClipToOutline(true);
        holder.mTvFlag.setOutlineProvider(viewOutlineProvider);


        // Sharing is offered only when the adapter was built with showShare and the listing's
        // status is "1".
        if (showShare && "1".equals(houseInfo.status)) {
            holder.mIvShare.setVisibility(View.VISIBLE);
        }else {
            holder.mIvShare.setVisibility(View.GONE);
        }

    }

    /**
     * The position passed to the callbacks is the one from this bind, not one looked up at click
     * time. Both listeners check for null when clicked, so a callback set later still receives
     * taps.
     */
    private void initListener(HouseListViewHolder holder, int position, SecondHouseListBean.SimpleSecondHouseBean houseInfo){
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null){
                    mItemClickListener.onItemClickListener(holder, position, houseInfo);
                }
            }
        });

        holder.mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareClickListener != null){
                    mShareClickListener.onClickShare(position, houseInfo);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        return houseInfoList == null ? 0 : houseInfoList.size();
    }

    /**
     * Appends to the shared list rather than replacing it. notifyDataSetChanged then rebinds every
     * visible row; list must be non-null.
     */
    public void update(List<SecondHouseListBean.SimpleSecondHouseBean> list) {
        houseInfoList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up each view once when the holder is created, so each bind reuses the same references.
     */
    public class HouseListViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;

        public TextView mTvLocation;

        public TextView mTvPrice;

        public TextView mTotalPriceTv;

        public TextView mTotalPriceUnit;

        public TextView mTvFlag;

        public ImageView mImageView;

        public ImageView mIvShare;

        public LinearLayout mLlFlagContainer;

        public HouseListViewHolder(View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.layout_home_list_rv_info_tv_name);
            mTvLocation = itemView.findViewById(R.id.layout_home_list_rv_info_tv_location_and_size);
            mTvPrice = itemView.findViewById(R.id.layout_home_list_rv_info_tv_price);

            mTvFlag = itemView.findViewById(R.id.layout_home_list_rv_image_iv_flag);

            mImageView = itemView.findViewById(R.id.layout_home_list_rv_image_iv);
            mIvShare = itemView.findViewById(R.id.layout_house_list_rv_item_share);

            mLlFlagContainer = itemView.findViewById(R.id.layout_home_list_rv_info_ll_tag);

            mTotalPriceTv = itemView.findViewById(R.id.layout_home_list_rv_info_tv_total);
            mTotalPriceUnit = itemView.findViewById(R.id.layout_home_list_rv_info_tv_unit);
        }
    }

    /**
     * Read when a tap happens, so it may be set before or after items are bound.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setShareToWXClickListener(ShareToWXClickListener shareToWXClickListener) {
        this.mShareToWXClickListener = shareToWXClickListener;
    }

    public void setShareToWXMomentClickListener(ShareToWXMomentClickListener shareToWXMomentClickListener) {
        this.mShareToWXMomentClickListener = shareToWXMomentClickListener;
    }

    /**
     * Callback for the share icon, which is visible only for status "1" items when showShare is
     * on.
     */
    public void setShareClickListener(IShareClickListener shareClickListener) {
        this.mShareClickListener = shareClickListener;
    }


    /**
     * Receives the holder as well, so the caller can reach the tapped row's views.
     */
    public interface ItemClickListener {
        void onItemClickListener(HouseListViewHolder holderView, int position, SecondHouseListBean.SimpleSecondHouseBean houseInfo);
    }

    public interface ShareToWXClickListener{
        void onClickSharedToWX(int position, SecondHouseListBean.SimpleSecondHouseBean houseInfo);
    }

    public interface ShareToWXMomentClickListener{
        void onClickSharedToWXMoment(int position, SecondHouseListBean.SimpleSecondHouseBean houseInfo);
    }

    public interface IShareClickListener{
        void onClickShare(int position, SecondHouseListBean.SimpleSecondHouseBean houseInfo);
    }
}
