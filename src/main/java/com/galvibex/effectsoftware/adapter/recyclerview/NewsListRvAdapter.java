/*
 * Binds a list of news items into rows of a RecyclerView, one inflated layout per row. Each row
 * shows a title, the date part of the edit time, optional top and specialty badges, a thumbnail
 * with a default image, and up to three tag chips: a category chip plus at most two
 * comma-separated tags. Row taps and the share buttons are passed to three optional callbacks set
 * through setters; the bound position and item are captured when the row is bound. update()
 * changes the list given to the constructor in place and redraws every row, so the caller's list
 * changes with it.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.HouseListTypeFlag;
import com.galvibex.effectsoftware.data.entity.news.NewsListItem;
import com.galvibex.effectsoftware.widget.DrawableCenterTextView;
import com.galvibex.effectsoftware.widget.HouseFlagTextView;

import java.util.List;

//资讯列表

public class NewsListRvAdapter extends RecyclerView.Adapter<NewsListRvAdapter.NewsListViewHolder> {
    /**
     * Optional callback for a tap anywhere on a row; when it is null the tap is ignored.
     */
    private ItemClickListener mItemClickListener;

    /**
     * Optional callback for the share-to-WeChat button; when it is null the tap is ignored.
     */
    private ShareToWXClickListener mShareToWXClickListener;

    /**
     * Optional callback used by both the share icon and the moments button.
     */
    private ShareToWXMomentClickListener mShareToWXMomentClickListener;

    private Context mContext;

    /**
     * Server flags are compared as strings; only the exact value "1" shows the matching badge, and
     * null or any other value hides it.
     */
    private static final String TYPE_IS_TOP_YES = "1";
    private static final String TYPE_IS_SPECIALTY = "1";

    /**
     * Backing list that is shared with the caller and changed in place by update().
     */
    private List<NewsListItem> newsListInfoList;

    public NewsListRvAdapter(Context context, List<NewsListItem> newsListItemList) {
        this.newsListInfoList = newsListItemList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public NewsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_act_news_list_rv_item, parent, false);
        return new NewsListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsListViewHolder newsListViewHolder, int position) {
        // Every view is set on every bind, including hidden and cleared states, because recycled
        // holders still hold the previous row's values.
        NewsListItem newsListItem = newsListInfoList.get(position);
        newsListViewHolder.mTvTitle.setText(newsListItem.title);

        // Cleared first so that a recycled row never shows an old date when editTime is empty.
        newsListViewHolder.mTvTime.setText("");
        if (!TextUtils.isEmpty(newsListItem.editTime)) {
            // Keeps only the text before the first space, so "yyyy-MM-dd HH:mm:ss" shows as
            // "yyyy-MM-dd"; a value with no space is shown unchanged.
            String[] editTime = newsListItem.editTime.split(" ");
            if (editTime != null && editTime.length >= 1) {
                newsListViewHolder.mTvTime.setText(editTime[0]);
            }
        }

        if (TYPE_IS_TOP_YES.equals(newsListItem.isTop)) {
            newsListViewHolder.mTvTopTag.setVisibility(View.VISIBLE);
        } else {
            newsListViewHolder.mTvTopTag.setVisibility(View.GONE);
        }

        if (TYPE_IS_SPECIALTY.equals(newsListItem.isSpecialty)) {
            newsListViewHolder.mTvSpecialtyTag.setVisibility(View.VISIBLE);
        } else {
            newsListViewHolder.mTvSpecialtyTag.setVisibility(View.GONE);
        }

        // With no thumbnail URL the default image is set directly, which replaces any image left
        // from a recycled row.
        if (!TextUtils.isEmpty(newsListItem.thumb)) {
            CommonImageLoader.getInstance()
                    .load(newsListItem.thumb)
                    .error(R.mipmap.icon_default_image)
                    .placeholder(R.mipmap.icon_default_image)
                    .into(newsListViewHolder.mIvImage);
        } else {
            newsListViewHolder.mIvImage.setImageResource(R.mipmap.icon_default_image);
        }

        // Chips are rebuilt from scratch on each bind, because a recycled container still holds
        // the last row's chips.
        newsListViewHolder.mLlTagContainer.removeAllViews();
        if (!TextUtils.isEmpty(newsListItem.cidName)) {
            HouseFlagTextView typeTv = createTagView(newsListItem.cidName);
            newsListViewHolder.mLlTagContainer.addView(typeTv);
        }
        // An empty array stands in when tags is null, so the loop below simply adds nothing.
        String[] tags = new String[]{};
        if (newsListItem.tags != null) {
            tags = newsListItem.tags.split(",");
        }
        // At most two tags are shown: "a,b,c" adds chips for "a" and "b" only. Together with the
        // category chip, a row has up to three chips.
        int length = tags.length > 2 ? 2 : tags.length;
        for (int i = 0; i < length; i++) {
            HouseListTypeFlag tag = new HouseListTypeFlag();
            // Plain tags always use the generic style; only the category chip gets a styled type.
            tag.flagType = HouseFlagTextView.FLAG_TYPE_OTHER;
            tag.flagName = tags[i];
            HouseFlagTextView typeTv = new HouseFlagTextView(mContext);
            typeTv.setHouseTypeFlag(tag);
            newsListViewHolder.mLlTagContainer.addView(typeTv);
        }

        // Listeners are set again on every bind so that they capture this row's position and item
        // rather than the recycled holder's old ones.
        initListener(newsListViewHolder, position, newsListItem);
    }

    /**
     * Builds the category chip and picks its style from the fixed Chinese category name. An
     * unknown name leaves flagType at its default and still shows the name as text.
     */
    private HouseFlagTextView createTagView(String cidName) {
        HouseListTypeFlag tag = new HouseListTypeFlag();
        switch (cidName) {
            case "政策":
                tag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_POLICY;
                break;
            case "评测":
                tag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_EVALUATE;
                break;
            case "市场":
                tag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_MARKET;
                break;
            case "导购":
                tag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_GUIDE;
                break;
            case "企业":
                tag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_COMPANY;
                break;
            case "规划":
                tag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_PLAN;
                break;
            case "观点":
                tag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_POINT;
                break;
            default:
                break;
        }
        tag.flagName = cidName;
        HouseFlagTextView typeTv = new HouseFlagTextView(mContext);
        typeTv.setHouseTypeFlag(tag);
        return typeTv;
    }

    /**
     * Each handler checks its listener at tap time, so setters may be called before or after
     * binding. The position passed on is the one from bind time, which update() keeps fresh
     * because it rebinds every row.
     */
    private void initListener(NewsListViewHolder newsListViewHolder, int position, NewsListItem newsListItem) {
        // 普通点击事件
        newsListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(newsListViewHolder, view, position, newsListItem);
                }
            }
        });

        // 分享点击事件
        newsListViewHolder.mIvshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShareToWXMomentClickListener != null) {
                    mShareToWXMomentClickListener.onClickSharedToWXMoment(newsListViewHolder, position, newsListItem);
                }
            }
        });

        // 分享到微信
        newsListViewHolder.mTvWXShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareToWXClickListener != null) {
                    mShareToWXClickListener.onClickSharedToWX(newsListViewHolder, position, newsListItem);
                }
            }
        });

        // 分享到微信朋友圈
        newsListViewHolder.mTvWXMomentShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareToWXMomentClickListener != null) {
                    mShareToWXMomentClickListener.onClickSharedToWXMoment(newsListViewHolder, position, newsListItem);
                }
            }
        });
    }

    // 列表总共条目
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return newsListInfoList == null ? 0 : newsListInfoList.size();
    }

    // update时候加载数据
    // 是否清空数据重新加载
    public void update(List<NewsListItem> newsListInfo, boolean isClear) {
        if (isClear) {
            newsListInfoList.clear();
        }
        newsListInfoList.addAll(newsListInfo);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views, looked up once per inflated layout so that binding does not
     * search the view tree again.
     */
    public class NewsListViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvImage;
        public TextView mTvTopTag;
        public TextView mTvSpecialtyTag;
        public TextView mTvTitle;
        // 标签 区
        public LinearLayout mLlTagContainer;
        public TextView mTvTime;
        //微信分享
        public DrawableCenterTextView mTvWXShare;
        //朋友圈分享
        public DrawableCenterTextView mTvWXMomentShare;
        public ImageView mIvshare;

        public NewsListViewHolder(View itemView) {
            super(itemView);
            mTvTopTag = itemView.findViewById(R.id.layout_news_list_rv_iv_top_flag);
            mTvSpecialtyTag = itemView.findViewById(R.id.layout_news_list_rv_iv_specialty_flag);
            mIvImage = (ImageView) itemView.findViewById(R.id.layout_news_list_rv_image_iv);
            mTvTitle = (TextView) itemView.findViewById(R.id.layout_news_list_rv_info_tv_name);
            mLlTagContainer = (LinearLayout) itemView.findViewById(R.id.layout_news_list_rv_info_ll_tag);
            mTvTime = (TextView) itemView.findViewById(R.id.layout_news_list_rv_info_tv_time);
            mTvWXShare = (DrawableCenterTextView) itemView.findViewById(R.id.item_list_share_wx);
            mTvWXMomentShare = (DrawableCenterTextView) itemView.findViewById(R.id.item_list_share_wx_moment);
            mIvshare = (ImageView) itemView.findViewById(R.id.layout_news_list_rv_item_share);
        }
    }

    public interface ShareToWXClickListener {
        void onClickSharedToWX(NewsListViewHolder viewHolder, int position, NewsListItem newsListItem);
    }

    //分享到微信
    public void setShareToWXClickListener(ShareToWXClickListener mShareToWXClickListener) {
        this.mShareToWXClickListener = mShareToWXClickListener;
    }

    public interface ShareToWXMomentClickListener {
        void onClickSharedToWXMoment(NewsListViewHolder viewHolder, int position, NewsListItem newsListItem);
    }

    //分享到微信朋友圈
    public void setShareToWXMomentClickListener(ShareToWXMomentClickListener mShareToWXMomentClickListener) {
        this.mShareToWXMomentClickListener = mShareToWXMomentClickListener;
    }

    public interface ItemClickListener {
        void onItemClickListener(NewsListViewHolder viewHolder, View view, int position, NewsListItem newsListItem);
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
