/*
 * Turns a list of HouseSourceBean entries into rows inflated from layout_house_source_item. Each
 * row gets a title, a price line, a " | "-joined details line, up to four tag chips, a cover
 * image, a status badge and several indicator icons. The adapter keeps the list passed to its
 * constructor and reads it in onBindViewHolder. That method also calls initListener, so taps on a
 * row or its share icon pass the row's position and bean to callbacks set through the setters.
 * update appends a batch and redraws every row, and getItemCount treats a null list as empty.
 */
package com.galvibex.effectsoftware.adapter.recycler;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoTro.imageloader.CommonImageLoader;
import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.HouseListTypeFlag;
import com.galvibex.effectsoftware.data.entity.house.HouseSourceBean;
import com.galvibex.effectsoftware.widget.HouseFlagTextView;

import java.util.ArrayList;
import java.util.List;

public class HouseSourceAdapter extends RecyclerView.Adapter<HouseSourceAdapter.HouseListViewHolder> {

    /**
     * Edit modes. The four-argument constructor stores the chosen one in editAction, and the
     * three-argument constructor stores NONE_ACTION.
     */
    public static final int NONE_ACTION = 0;
    public static final int CHOOSE_ACTION = 1;
    public static final int REMOVE_ACTION = 2;

    /**
     * Holds the caller's list itself, not a copy, so outside edits to it appear only after a
     * notify call.
     */
    protected List<HouseSourceBean> houseInfoList;

    //是否显示分享按钮
    private boolean showShare;
    protected Context mContext;

    protected int editAction = NONE_ACTION;

    public static final String OWN_YES = "1";
    public static final String OWN_NO = "0";

    public HouseSourceAdapter(Context context, List<HouseSourceBean> list, boolean showShare, int editAction) {
        this.houseInfoList = list;
        this.mContext = context;
        this.showShare = showShare;
        this.editAction = editAction;
    }

    /**
     * Same as the full constructor, with editAction set to NONE_ACTION.
     */
    public HouseSourceAdapter(Context context, List<HouseSourceBean> list, boolean showShare) {
        this(context, list, showShare, NONE_ACTION);
    }


    @NonNull
    @Override
    public HouseListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's XML params apply while
        // RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_house_source_item, parent, false);
        HouseListViewHolder viewHolder = new HouseListViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HouseListViewHolder holder, int position) {
        // position must lie within houseInfoList, which getItemCount sizes.
        HouseSourceBean item = houseInfoList.get(position);
        holder.mTvTitle.setText(item.estateName);

        //价格
        StringBuffer priceStr = new StringBuffer();
        //如果是0的话，显示的是面议
        if ("0".equals(item.price)){
            // A price of exactly "0" shows only this string. Any other value is followed by the
            // unit string, so "120" becomes "120" plus the unit.
            priceStr.append(mContext.getResources().getString(R.string.str_fragment_house_list_price));
        }else {
            //显示价格
            priceStr.append(item.price);
            //显示单位
            priceStr.append(mContext.getResources().getString(R.string.str_fragment_house_list_size));
        }

        holder.mTvPrice.setText(priceStr.toString());

        // bedroomNum and custNum are joined with no separator. Each later part gets " | " only
        // when something is already in the buffer, so the line never starts with a separator. For
        // example, bedroomNum "3", houseArea "89" and floor "5/18" give "3 | 89m² | 5/18".
        StringBuffer buffer = new StringBuffer();
        //户型
        if (!TextUtils.isEmpty(item.bedroomNum)) {
            buffer.append(item.bedroomNum);
        }

        if (!TextUtils.isEmpty(item.custNum)) {
            buffer.append(item.custNum);
        }

        //面积
        if (!TextUtils.isEmpty(item.houseArea)) {
            if (!TextUtils.isEmpty(buffer)){
                buffer.append(" | ");
            }
            buffer.append(item.houseArea);
            buffer.append("m\u00B2");
        }

        //朝向
        if (!TextUtils.isEmpty(item.infoOrientation)){
            if (!TextUtils.isEmpty(buffer)){
                buffer.append(" | ");
            }

            buffer.append(item.infoOrientation);
        }

        //楼层
        if (!TextUtils.isEmpty(item.floor)){
            if (!TextUtils.isEmpty(buffer)){
                buffer.append(" | ");
            }

            buffer.append(item.floor);
        }

        //最后是区域
        if (!TextUtils.isEmpty(item.areaName)) {
            if (!TextUtils.isEmpty(buffer)){
                buffer.append(" | ");
            }

            // streetName follows areaName after one space and is appended whenever areaName is
            // present.
            buffer.append(item.areaName);
            buffer.append(" ");
            buffer.append(item.streetName);
        }

        holder.mTvLocation.setText(buffer.toString());

        // Holders are recycled, so chips from the row this holder showed before must be cleared or
        // they would pile up.
        holder.mLlFlagContainer.removeAllViews();


        String[] tagsArray = null;
        if (!TextUtils.isEmpty(item.tags)){
            // "a,b,c,d,e" splits into five tags. String.split drops trailing empty pieces but
            // keeps empty ones in the middle.
            tagsArray = item.tags.split(",");
        }

        //标签处理
        if (tagsArray != null){
            List<HouseListTypeFlag> flagData = new ArrayList<>();

            int tagLen = tagsArray.length;
            for (int i = 0; i < tagLen; i++){
                HouseListTypeFlag houseListTypeFlag = new HouseListTypeFlag();
                houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_HOUSE_SOURCE;
                houseListTypeFlag.flagName = tagsArray[i];
                flagData.add(houseListTypeFlag);
            }

            // Only the first four tags get chips, so five tags show four.
            int size = flagData.size();
            //最多显示四个
            if (size > 4) {
                size = 4;
            }

            for (int i = 0; i < size; i++) {
                // A new chip view is built for each tag on every bind, since the container was
                // emptied above.
                HouseFlagTextView flagTv = new HouseFlagTextView(mContext);
                flagTv.setHouseTypeFlag(flagData.get(i));
                holder.mLlFlagContainer.addView(flagTv);
            }
        }

        if (!TextUtils.isEmpty(item.url)) {
            // The same default drawable stands in while loading and on failure. An empty url sets
            // it directly so a recycled image is replaced.
            CommonImageLoader.getInstance().load(item.url).error(R.mipmap.ic_house_default).placeholder(R.mipmap.ic_house_default).into(holder.mImageView);
        } else {
            holder.mImageView.setImageResource(R.mipmap.ic_house_default);
        }

        // Listeners are reset on every bind so they capture this row's position and bean rather
        // than a recycled row's.
        initListener(holder, position, item);

        // The total and its unit are shown or hidden together. An empty value or "0" hides both.
        if (!TextUtils.isEmpty(item.totalPrice) && !"0".equals(item.totalPrice)){
            holder.mTotalPriceTv.setVisibility(View.VISIBLE);
            holder.mTotalPriceUnit.setVisibility(View.VISIBLE);
            holder.mTotalPriceTv.setText(String.valueOf(item.totalPrice));
        }else {
            holder.mTotalPriceTv.setVisibility(View.GONE);
            holder.mTotalPriceUnit.setVisibility(View.GONE);
        }

        // Each branch sets visibility itself so a recycled holder never keeps an old badge. Status
        // "1" sets text and colours but stays hidden, "5" or "6" gets an orange tint, "3" a grey
        // tint, and any other status hides the badge.
        if ("1".equals(item.status)) {
            //已上架不显示
            holder.mTvFlag.setText("已上架");
            holder.mTvFlag.setVisibility(View.GONE);
            holder.mTvFlag.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            holder.mTvFlag.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.common_color_FFFFFF)));
        } else if ("5".equals(item.status) || "6".equals(item.status)) {//已售
            holder.mTvFlag.setText("已售");
            holder.mTvFlag.setVisibility(View.VISIBLE);
            holder.mTvFlag.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
            holder.mTvFlag.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.common_color_FF5A00)));
        } else if ("3".equals(item.status)) {//草稿
            holder.mTvFlag.setText("草稿");
            holder.mTvFlag.setVisibility(View.VISIBLE);
            holder.mTvFlag.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
            holder.mTvFlag.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.common_color_999999)));
        } else {
            holder.mTvFlag.setVisibility(View.GONE);
        }

        // Rounds the badge to 2dp corners from the view's size at outline time. A new provider is
        // built on each bind.
        ViewOutlineProvider mOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        SizeUtils.dp2px(mContext, 2.0F));
            }
        };

        holder.mTvFlag.setClipToOutline(true);
        holder.mTvFlag.setOutlineProvider(mOutlineProvider);

        // The share icon needs both the constructor flag and status "1", the same status for which
        // the badge stays hidden.
        if (showShare && "1".equals(item.status)) {
            holder.mIvShare.setVisibility(View.VISIBLE);
        } else {
            holder.mIvShare.setVisibility(View.GONE);
        }

        if (item.hasKey){
            holder.mHasKeyView.setVisibility(View.VISIBLE);
        }else {
            holder.mHasKeyView.setVisibility(View.GONE);
        }

        if (item.hasOwner){
            holder.mHasOwnerView.setVisibility(View.VISIBLE);
        }else {
            holder.mHasOwnerView.setVisibility(View.GONE);
        }

        // The else branches clear the text so a recycled row does not keep the previous house's
        // values.
        if (!TextUtils.isEmpty(item.releaseTime)){
            holder.mHousePublishTimeTv.setText(item.releaseTime);
        } else {
            holder.mHousePublishTimeTv.setText("");
        }

        if (!TextUtils.isEmpty(item.roomMergeNum)){
            holder.mRoomMergeNumTv.setText(item.roomMergeNum);
        } else {
            holder.mRoomMergeNumTv.setText("");
        }

        if (item.hasVideo){
            holder.mVideo.setVisibility(View.VISIBLE);
        }else {
            holder.mVideo.setVisibility(View.GONE);
        }
    }

    //初始化事件
    private void initListener(HouseListViewHolder holder, int position, HouseSourceBean houseSourceBean) {
        // A null listener makes the tap do nothing. Otherwise the callback gets the position and
        // bean captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(holder, position, houseSourceBean);
                }
            }
        });

        holder.mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareClickListener != null){
                    mShareClickListener.onClickShare(position, houseSourceBean);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return houseInfoList == null ? 0 : houseInfoList.size();
    }

    /**
     * Appends rather than replaces, creating the list if it is null. list itself must be non-null
     * for addAll.
     */
    public void update(List<HouseSourceBean> list) {
        if (houseInfoList == null) {
            houseInfoList = new ArrayList<>();
        }
        houseInfoList.addAll(list);
        // Rebinds every visible row, not just the appended range.
        notifyDataSetChanged();
    }

    ///////////////////////////////////////////////////////////////////////////
    // viewHolder
    ///////////////////////////////////////////////////////////////////////////
    public static class HouseListViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvTitle;
        public TextView mTvFlag;
        public TextView mTvLocation;
        public TextView mTvPrice;
        public ImageView mImageView;
        public ImageView mIvShare;

        public LinearLayout mLlFlagContainer;
        public TextView mTotalPriceTv;
        public TextView mTotalPriceUnit;
        public View mMaskView;
        //动作
        public ImageView mActionIv;
        public ImageView mHasKeyView;
        public ImageView mHasOwnerView;
        public TextView mHousePublishTimeTv;
        public TextView mRoomMergeNumTv;
        public ImageView mVideo;

        /**
         * Leaves every view field null. Only the one-argument constructor looks views up.
         */
        public HouseListViewHolder(View v, int type) {
            super(v);

        }

        /**
         * Each child is found by id once per holder, so binds reuse these fields instead of
         * searching the tree again.
         */
        public HouseListViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.layout_home_list_rv_info_tv_name);
            mTvLocation = (TextView) itemView.findViewById(R.id.layout_home_list_rv_info_tv_location_and_size);
            mTvPrice = (TextView) itemView.findViewById(R.id.layout_home_list_rv_info_tv_price);
            mTvFlag = (TextView) itemView.findViewById(R.id.layout_home_list_rv_image_iv_flag);
            mImageView = (ImageView) itemView.findViewById(R.id.layout_home_list_rv_image_iv);
            mIvShare = (ImageView) itemView.findViewById(R.id.layout_house_list_rv_item_share);

            mLlFlagContainer = (LinearLayout) itemView.findViewById(R.id.layout_home_list_rv_info_ll_tag);
            mTotalPriceTv = (TextView) itemView.findViewById(R.id.layout_home_list_rv_info_tv_total);
            mTotalPriceUnit =  (TextView) itemView.findViewById(R.id.layout_home_list_rv_info_tv_unit);


            mHasKeyView = itemView.findViewById(R.id.has_key_iv);
            mHasOwnerView = itemView.findViewById(R.id.has_owner_iv);
            mHousePublishTimeTv = itemView.findViewById(R.id.house_publish_time_tv);
            mRoomMergeNumTv = itemView.findViewById(R.id.room_merge_num_tv);
            mActionIv = itemView.findViewById(R.id.action_iv);
            mVideo = itemView.findViewById(R.id.video_player_iv);

            mMaskView = itemView.findViewById(R.id.layout_home_list_image_mask_view);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 自定义点击事件
    ///////////////////////////////////////////////////////////////////////////
    public interface ItemClickListener {
        void onItemClickListener(HouseListViewHolder viewHolder, int position, HouseSourceBean houseSourceBean);
    }

    /**
     * Called from a row tap in initListener. While null, row taps do nothing.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    //--------------------------------------------

    public interface ShareToWXClickListener {
        void onClickSharedToWX(int position, HouseSourceBean houseSourceBean);
    }

    private ShareToWXClickListener mShareToWXClickListener;

    public void setShareToWXClickListener(ShareToWXClickListener mShareToWXClickListener) {
        this.mShareToWXClickListener = mShareToWXClickListener;
    }

    //--------------------------------------------

    public interface ShareToWXMomentClickListener {
        void onClickSharedToWXMoment(int position, HouseSourceBean houseSourceBean);
    }

    private ShareToWXMomentClickListener mShareToWXMomentClickListener;

    public void setShareToWXMomentClickListener(ShareToWXMomentClickListener mShareToWXMomentClickListener) {
        this.mShareToWXMomentClickListener = mShareToWXMomentClickListener;
    }

    //--------------------------------------------
    public interface IShareClickListener {
        void onClickShare(int position, HouseSourceBean houseSourceBean);
    }

    /**
     * Called when the share icon is tapped. While null, the tap does nothing.
     */
    private IShareClickListener mShareClickListener;

    public void setShareClickListener(IShareClickListener mShareClickListener) {
        this.mShareClickListener = mShareClickListener;
    }

}
