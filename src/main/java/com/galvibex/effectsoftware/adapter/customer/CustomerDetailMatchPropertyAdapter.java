/*
 * Builds the rows of a RecyclerView list of matched properties for a customer and fills each row
 * from one CustomerMatchPropertyListItem. onCreateViewHolder inflates a row layout and the
 * holder's constructor binds its views. onBind then writes the title, price and location/area
 * text, rebuilds the tag strip, shows or hides the own flag, loads the thumbnail and attaches
 * three click handlers. The handlers read the adapter's three listener fields at click time, so
 * listeners set after rows are bound still take effect, and a null listener makes the click do
 * nothing.
 */
package com.galvibex.effectsoftware.adapter.customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMatchPropertyListItem;
import com.galvibex.effectsoftware.data.entity.house.HouseListTypeFlag;
import com.galvibex.effectsoftware.widget.HouseFlagTextView;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 客户详情 - 匹配房源 列表Adapter
 */

public class CustomerDetailMatchPropertyAdapter extends AbstractRecyclerViewAdapter<CustomerMatchPropertyListItem, CustomerDetailMatchPropertyAdapter.CustomerDetailMatchPropertyViewHolder> {

    /**
     * Row-click callback that may stay null, in which case taps on a row are ignored. It is
     * public, so it can also be assigned directly instead of through setItemClickListener.
     */
    public ItemClickListener mItemClickListener;

    /**
     * Callback for each row's WX share view; null disables it the same way.
     */
    public ShareToWXClickListener mShareToWXClickListener;

    /**
     * Callback for each row's WX moment share view; null disables it.
     */
    public ShareToWXMomentClickListener mShareToWXMomentClickListener;

    public CustomerDetailMatchPropertyAdapter(Context context) {
        super(context);
    }

    @Override
    public CustomerDetailMatchPropertyAdapter.CustomerDetailMatchPropertyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while passing parent
        // lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_act_customer_detail_match_property_list_rv_item, parent, false);
        CustomerDetailMatchPropertyAdapter.CustomerDetailMatchPropertyViewHolder holder = new CustomerDetailMatchPropertyAdapter.CustomerDetailMatchPropertyViewHolder(view);
        return holder;
    }

    public class CustomerDetailMatchPropertyViewHolder extends AbstractRecyclerViewHolder<CustomerMatchPropertyListItem> {

        /**
         * Value of the item's own field that makes the flag view visible; any other value,
         * including null, hides it.
         */
        public static final String OWN_YES = "1";

        @BindView(R.id.layout_match_property_list_rv_info_tv_name)
        public TextView mTvTitle;

        @BindView(R.id.layout_match_property_list_rv_info_tv_location_and_size)
        public TextView mTvLocation;

        @BindView(R.id.layout_match_property_list_rv_info_tv_price)
        public TextView mTvPrice;

        @BindView(R.id.item_list_share_wx)
        public TextView mTvWXShared;

        @BindView(R.id.item_list_share_wx_moment)
        public TextView mTvWXMomentShares;

        @BindView(R.id.layout_match_property_list_rv_image_iv_flag)
        public TextView mTvFlag;

        @BindView(R.id.layout_match_property_list_rv_info_tv_match_rate)
        public TextView mTvMatchRate;

        @BindView(R.id.layout_match_property_list_rv_info_ll_tag)
        public LinearLayout mLlFlagContainer;

        @BindView(R.id.layout_match_property_list_rv_image_iv)
        public ImageView mImageView;

        public CustomerDetailMatchPropertyViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view, and onBind depends on this because
            // those fields are null until it runs.
            ButterKnife.bind(this, view);
        }


        /**
         * Runs for every item shown, including on reused holders, so each view is given a value on
         * every path to avoid leftovers from the previous item.
         */
        @Override
        protected void onBind(final CustomerMatchPropertyListItem customerMatchPropertyListItem) {
            mTvTitle.setText(customerMatchPropertyListItem.boroughName);
            StringBuffer priceBuffer = new StringBuffer();
            // A price of exactly "0" shows a fixed string resource in place of a number. Any other
            // price is written followed by a unit string resource.
            if ("0".equals(customerMatchPropertyListItem.boroughAvgprice)){
                priceBuffer.append(CustomerDetailMatchPropertyAdapter.this.getContext().getResources().getString(R.string.str_fragment_house_list_price));
            }else {
                priceBuffer.append(customerMatchPropertyListItem.boroughAvgprice);
                priceBuffer.append(CustomerDetailMatchPropertyAdapter.this.getContext().getResources().getString(R.string.str_fragment_house_list_size));
            }
            mTvPrice.setText(priceBuffer.toString());
            // The location line is the city area, followed by a separator and the building area
            // when an area figure is usable. For example, cityArea "A", areaInterval "50" and
            // areaMax "90" give "A | " + the fixed area label + "50-90m²".
            StringBuffer locationBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(customerMatchPropertyListItem.cityArea)){
                locationBuffer.append(customerMatchPropertyListItem.cityArea);
            }
            // An interval of "0" or empty means there is no lower bound, so only a nonzero,
            // non-empty areaMax is shown, as a single value. With neither, the text is the city
            // area alone.
            if ("0".equals(customerMatchPropertyListItem.areaInterval) || TextUtils.isEmpty(customerMatchPropertyListItem.areaInterval)){
                if (!"0".equals(customerMatchPropertyListItem.areaMax) && !TextUtils.isEmpty(customerMatchPropertyListItem.areaMax)){
                    // The separator is written only when a city area precedes it, so an empty city
                    // area never leaves a leading " | ".
                    if (!TextUtils.isEmpty(customerMatchPropertyListItem.cityArea)){
                        locationBuffer.append(" | ");
                    }
                    locationBuffer.append("建面");
                    locationBuffer.append(customerMatchPropertyListItem.areaMax);
                    locationBuffer.append("m²");
                }
            }else {
                // With a lower bound, a usable areaMax gives the range "interval-max". Otherwise
                // the interval is shown alone, e.g. areaInterval "60" and areaMax "0" give the
                // label + "60m²".
                if (!"0".equals(customerMatchPropertyListItem.areaMax) && !TextUtils.isEmpty(customerMatchPropertyListItem.areaMax)){
                    if (!TextUtils.isEmpty(customerMatchPropertyListItem.cityArea)){
                        locationBuffer.append(" | ");
                    }
                    locationBuffer.append("建面");
                    locationBuffer.append(customerMatchPropertyListItem.areaInterval);
                    locationBuffer.append("-");
                    locationBuffer.append(customerMatchPropertyListItem.areaMax);
                    locationBuffer.append("m²");
                }else {
                    if (!TextUtils.isEmpty(customerMatchPropertyListItem.cityArea)){
                        locationBuffer.append(" | ");
                    }
                    locationBuffer.append("建面");
                    locationBuffer.append(customerMatchPropertyListItem.areaInterval);
                    locationBuffer.append("m²");
                }
            }
            mTvLocation.setText(locationBuffer.toString());

            // Tags from the previously bound item are removed first because holders are reused.
            mLlFlagContainer.removeAllViews();
            // Up to four tags are added in this order: the properties tag, the type tag, then at
            // most two feature tags. Each is a new HouseFlagTextView with its own flag type.
            if (!TextUtils.isEmpty(customerMatchPropertyListItem.boroughProperties)) {
                HouseListTypeFlag typeFlag = new HouseListTypeFlag();
                typeFlag.flagType = HouseFlagTextView.FLAG_TYPE_SALING;
                typeFlag.flagName = customerMatchPropertyListItem.boroughProperties;
                HouseFlagTextView flag = new HouseFlagTextView(CustomerDetailMatchPropertyAdapter.this.getContext());
                flag.setHouseTypeFlag(typeFlag);
                mLlFlagContainer.addView(flag);
            }

            if (!TextUtils.isEmpty(customerMatchPropertyListItem.boroughType)) {
                HouseListTypeFlag typeFlag = new HouseListTypeFlag();
                typeFlag.flagType = HouseFlagTextView.FLAG_TYPE_RESIDENCE;
                typeFlag.flagName = customerMatchPropertyListItem.boroughType;
                HouseFlagTextView flag = new HouseFlagTextView(CustomerDetailMatchPropertyAdapter.this.getContext());
                flag.setHouseTypeFlag(typeFlag);
                mLlFlagContainer.addView(flag);
            }

            List<String> tips = customerMatchPropertyListItem.boroughFeature;
            List<HouseListTypeFlag> newTips = new ArrayList<>();
            // Every feature is wrapped as a FLAG_TYPE_OTHER flag, but only the first two are
            // added. With five features, newTipSize is 2 and features three to five are dropped.
            if (tips != null && tips.size() > 0) {
                int tipsSize = tips.size();
                for (int i = 0; i < tipsSize; i++) {
                    HouseListTypeFlag flag = new HouseListTypeFlag();
                    flag.flagType = HouseFlagTextView.FLAG_TYPE_OTHER;
                    flag.flagName = tips.get(i);
                    newTips.add(flag);
                }
                int newTipSize = newTips.size() > 2 ? 2 : newTips.size();
                for (int i = 0; i < newTipSize; i++) {
                    HouseFlagTextView flag = new HouseFlagTextView(CustomerDetailMatchPropertyAdapter.this.getContext());
                    flag.setHouseTypeFlag(newTips.get(i));
                    mLlFlagContainer.addView(flag);
                }
            }

            // Only an own value equal to OWN_YES shows the flag. Null or any other value hides it
            // with GONE, so it takes no space.
            if (OWN_YES.equals(customerMatchPropertyListItem.own)){
                mTvFlag.setVisibility(View.VISIBLE);
            }else {
                mTvFlag.setVisibility(View.GONE);
            }
            // The default image is the placeholder while loading and the fallback on load failure.
            // It is also set directly when there is no thumbnail, so a reused row does not keep
            // the previous item's image.
            if (!TextUtils.isEmpty(customerMatchPropertyListItem.boroughThumb)) {
                CommonImageLoader.getInstance().load(customerMatchPropertyListItem.boroughThumb)
                        .error(R.mipmap.icon_default_image)
                        .placeholder(R.mipmap.icon_default_image)
                        .into(mImageView);
            }else {
                mImageView.setImageResource(R.mipmap.icon_default_image);
            }
            mTvMatchRate.setText(customerMatchPropertyListItem.percent);

            // Listeners are replaced on every bind so each one captures the item now bound. The
            // position passed is getLayoutPosition() at click time, not the position at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null){
                        mItemClickListener.onItemClickListener(getLayoutPosition(),customerMatchPropertyListItem);

                    }
                }
            });
            mTvWXShared.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShareToWXClickListener != null){
                        mShareToWXClickListener.onClickSharedToWX(getLayoutPosition(),customerMatchPropertyListItem);
                    }
                }
            });
            mTvWXMomentShares.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShareToWXMomentClickListener != null){
                        mShareToWXMomentClickListener.onClickSharedToWXMoment(getLayoutPosition(),customerMatchPropertyListItem);
                    }
                }
            });
        }
    }

    /**
     * listItem点击
     */
    public void setItemClickListener(ItemClickListener listener){
        // Replaces any earlier listener; null turns row clicks off.
        this.mItemClickListener = listener;
    }

    /**
     * Receives the clicked row's layout position and its item.
     */
    public interface ItemClickListener{
        void onItemClickListener(int position,CustomerMatchPropertyListItem listItem);
    }

    /**
     * 分享至微信
     */
    public void setShareToWXClickListener(ShareToWXClickListener listener){
        this.mShareToWXClickListener = listener;
    }

    public interface ShareToWXClickListener{
        void onClickSharedToWX(int position,CustomerMatchPropertyListItem listItem);
    }

    /**
     * 分享至朋友圈
     */
    public void setShareToWXMomentClickListener(ShareToWXMomentClickListener listener){
        this.mShareToWXMomentClickListener = listener;
    }

    public interface ShareToWXMomentClickListener{
        void onClickSharedToWXMoment(int position,CustomerMatchPropertyListItem listItem);
    }

}
