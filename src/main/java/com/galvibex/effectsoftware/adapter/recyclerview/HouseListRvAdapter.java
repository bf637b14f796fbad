/*
 * Binds house listings to RecyclerView rows. Each row shows the borough name, a price line, a line
 * that joins city area and floor-area range, up to four tag views, an ownership badge and a
 * thumbnail. onBindViewHolder builds these from the HouseListItem at the position, clearing the
 * tag container and resetting the image so recycled rows keep nothing from earlier items.
 * initListener sends row taps and share-icon taps to the listeners set through the two setters.
 * update appends a page of items and rebinds every row.
 */
package com.galvibex.effectsoftware.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.entity.house.HouseListTypeFlag;
import com.galvibex.effectsoftware.widget.HouseFlagTextView;

import java.util.ArrayList;
import java.util.List;

public class HouseListRvAdapter extends RecyclerView.Adapter<HouseListRvAdapter.HouseListViewHolder> {
    /**
     * The caller's list is used directly, so items added by update also appear in the caller's
     * list.
     */
    private List<HouseListItem> houseInfoList;
    private ItemClickListener mItemClickListener;
    private IShareClickListener mShareClickListener;
    private Context mContext;
    /**
     * Value of HouseListItem.own that makes the ownership badge visible; any other value, null
     * included, hides it.
     */
    public static final String OWN_YES = "1";
    public static final String OWN_NO = "0";

    public HouseListRvAdapter(Context context, List<HouseListItem> houseInfo) {
        houseInfoList = houseInfo;
        mContext = context;
    }

    @Override
    public HouseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_act_house_list_rv_item, parent, false);
        HouseListViewHolder houseListViewHolder = new HouseListViewHolder(view);
        return houseListViewHolder;
    }

    @Override
    public void onBindViewHolder(HouseListViewHolder houseListViewHolder, int i) {
        final HouseListItem houseListItem = houseInfoList.get(i);
        houseListViewHolder.mTvTitle.setText(houseListItem.boroughName);

        StringBuffer stringBuffer = new StringBuffer();
        // A price of exactly "0" shows one fixed string resource in place of a number. Any other
        // price is followed by a second resource string; for example, "15000" becomes "15000" plus
        // that suffix.
        if ("0".equals(houseListItem.boroughAvgprice)) {
            stringBuffer.append(mContext.getResources().getString(R.string.str_fragment_house_list_price));
        } else {
            stringBuffer.append(houseListItem.boroughAvgprice);
            stringBuffer.append(mContext.getResources().getString(R.string.str_fragment_house_list_size));
        }

        houseListViewHolder.mTvPrice.setText(stringBuffer.toString());

        // City area, then the floor-area range; "0" or "" means the bound is not set
        StringBuffer areaBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(houseListItem.cityArea)) {
            areaBuffer.append(houseListItem.cityArea);
        }
        // Trace with cityArea "X": interval "80" and max "120" give "X | 建面80-120m²"; interval "0"
        // and max "95" give "X | 建面95m²"; interval "0" and max "0" or "" leave just "X". The " | "
        // separator is added only after a non-empty cityArea, so the text never starts with it.
        if ("0".equals(houseListItem.areaInterval) || "".equals(houseListItem.areaInterval)) {
            if (!"0".equals(houseListItem.areaMax) && !"".equals(houseListItem.areaMax)) {
                if (!TextUtils.isEmpty(houseListItem.cityArea)) {
                    areaBuffer.append(" | ");
                }
                areaBuffer.append("建面");
                areaBuffer.append(houseListItem.areaMax);
                areaBuffer.append("m²");
            }

        } else {
            if (!"0".equals(houseListItem.areaMax) && !"".equals(houseListItem.areaMax)) {
                if (!TextUtils.isEmpty(houseListItem.cityArea)) {
                    areaBuffer.append(" | ");
                }
                areaBuffer.append("建面");
                areaBuffer.append(houseListItem.areaInterval);
                areaBuffer.append("-");
                areaBuffer.append(houseListItem.areaMax);
                areaBuffer.append("m²");
            } else {
                if (!TextUtils.isEmpty(houseListItem.cityArea)) {
                    areaBuffer.append(" | ");
                }
                areaBuffer.append("建面");
                areaBuffer.append(houseListItem.areaInterval);
                areaBuffer.append("m²");
            }
        }
        houseListViewHolder.mTvLocation.setText(areaBuffer.toString());
        // A recycled holder still carries the tags of its last item; without this clear, tags
        // would pile up on each rebind.
        houseListViewHolder.mLlFlagContainer.removeAllViews();
        // Tag order is fixed: the properties tag first, then the type tag, then the features. Each
        // tag is a new HouseFlagTextView given a flagType and a name.
        if (!TextUtils.isEmpty(houseListItem.boroughProperties)) {
            HouseListTypeFlag typeFlag = new HouseListTypeFlag();
            typeFlag.flagType = HouseFlagTextView.FLAG_TYPE_SALING;
            typeFlag.flagName = houseListItem.boroughProperties;
            HouseFlagTextView textView = new HouseFlagTextView(mContext);
            textView.setHouseTypeFlag(typeFlag);
            houseListViewHolder.mLlFlagContainer.addView(textView);
        }
        if (!TextUtils.isEmpty(houseListItem.boroughType)) {
            HouseListTypeFlag typeFlag = new HouseListTypeFlag();
            typeFlag.flagType = HouseFlagTextView.FLAG_TYPE_RESIDENCE;
            typeFlag.flagName = houseListItem.boroughType;
            HouseFlagTextView textView = new HouseFlagTextView(mContext);
            textView.setHouseTypeFlag(typeFlag);
            houseListViewHolder.mLlFlagContainer.addView(textView);
        }
        // boroughFeature is read without a null check, so every item must carry a list, which is
        // empty when there are no features.
        List<String> boroughFeature = houseListItem.boroughFeature;

        List<HouseListTypeFlag> featureList = new ArrayList<>();
        int listSize = boroughFeature.size();
        for (int j = 0; j < listSize; j++) {
            HouseListTypeFlag flag = new HouseListTypeFlag();
            flag.flagType = HouseFlagTextView.FLAG_TYPE_OTHER;
            flag.flagName = boroughFeature.get(j);
            featureList.add(flag);
        }
        int size = featureList.size();
        // Only the first two features become tags; for example, five features give two tags and
        // one feature gives one.
        int maxFeature = 2;
        int loopSize = size > maxFeature ? maxFeature : size;
        for (int k = 0; k < loopSize; k++) {
            HouseFlagTextView textView = new HouseFlagTextView(mContext);
            textView.setHouseTypeFlag(featureList.get(k));
            houseListViewHolder.mLlFlagContainer.addView(textView);
        }
        if (OWN_YES.equals(houseListItem.own)) {
            houseListViewHolder.mTvFlag.setVisibility(View.VISIBLE);
        } else {
            houseListViewHolder.mTvFlag.setVisibility(View.GONE);
        }
        // An empty thumbnail URL sets the default image directly, so a recycled ImageView never
        // keeps a previous item's picture. Otherwise the loader shows that same default while
        // loading and on error.
        if (!TextUtils.isEmpty(houseListItem.boroughThumb)) {
            CommonImageLoader.getInstance().load(houseListItem.boroughThumb)
                    .error(R.mipmap.icon_default_image)
                    .placeholder(R.mipmap.icon_default_image)
                    .into(houseListViewHolder.mImageView);
        } else {
            houseListViewHolder.mImageView.setImageResource(R.mipmap.icon_default_image);
        }
        initListener(houseListViewHolder, i, houseListItem);
    }

    /**
     * Both listeners capture position and item at bind time but read their listener field only on
     * click. A listener set after binding still gets taps, and while the field is null, taps do
     * nothing.
     */
    private void initListener(final HouseListViewHolder holder, final int position, final HouseListItem houseListItem) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(holder, position, houseListItem);
                }
            }
        });
        holder.mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareClickListener != null) {
                    mShareClickListener.onClickShare(position, houseListItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == houseInfoList ? 0 : houseInfoList.size();
    }

    /**
     * Appends rather than replaces, then notifyDataSetChanged rebinds every row. Unlike
     * getItemCount, this needs a non-null list.
     */
    public void update(List<HouseListItem> list) {
        houseInfoList.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setShareClickListener(IShareClickListener listener) {
        mShareClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClickListener(HouseListViewHolder holder, int position, HouseListItem item);
    }

    public interface IShareClickListener {
        void onClickShare(int position, HouseListItem item);
    }

    /**
     * Holds the row's views, looked up once per inflated row. The fields are public so callbacks
     * that receive the holder can reach them.
     */
    public class HouseListViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public TextView mTvLocation;
        public TextView mTvPrice;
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
        }
    }
}
