/*
 * Renders news search results as list rows showing a title, a date, a thumbnail and a row of tag
 * views. getView reuses recycled rows through a holder kept in the view's tag and binds an item
 * only when it is a NewsSearchItem. The tag row is rebuilt on every bind: first one category tag
 * from createTagView, then up to two tags taken from the item's comma-separated tag text.
 * Thumbnails load through CommonImageLoader, with a default image used while loading, on error, or
 * when no thumbnail is set.
 */
package com.galvibex.effectsoftware.widget.searchView.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.HouseListTypeFlag;
import com.galvibex.effectsoftware.data.entity.news.NewsSearchItem;
import com.galvibex.effectsoftware.widget.HouseFlagTextView;
import com.galvibex.effectsoftware.widget.searchView.entity.NewsSearchViewInfo;

import java.util.List;

public class NewsSearchResultAdapter extends SearchAdapter<NewsSearchViewInfo> {
    /**
     * Overwritten on every getView call; it only refers to the holder of the row currently being
     * bound.
     */
    private NewSearchResultViewHolder mNewSearchResultViewHolder;

    public NewsSearchResultAdapter(List<NewsSearchViewInfo> tList) {
        super(tList);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row inflates the layout and caches the image, the two texts and the tag container
        // in a holder set as the view's tag; a recycled row reads that holder back.
        if (view == null) {
            mNewSearchResultViewHolder = new NewSearchResultViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_result_new_lv_item, viewGroup, false);
            mNewSearchResultViewHolder.mIvUrl = (ImageView) view.findViewById(R.id.layout_search_result_new_lv_item_iv);
            mNewSearchResultViewHolder.mTvTitle = (TextView) view.findViewById(R.id.layout_search_result_new_lv_item_tv_title);
            mNewSearchResultViewHolder.mTvTime = (TextView) view.findViewById(R.id.layout_search_result_new_lv_item_tv_time);
            mNewSearchResultViewHolder.mllTagsContainer = (LinearLayout) view.findViewById(R.id.layout_search_result_new_lv_item_ll_tags);
            view.setTag(mNewSearchResultViewHolder);
        } else {
            mNewSearchResultViewHolder = (NewSearchResultViewHolder) view.getTag();
        }
        Object object = mTList.get(i);
        // Items of any other type are left unbound, so the row keeps whatever a recycled view last
        // showed.
        if (object instanceof NewsSearchItem) {
            mNewSearchResultViewHolder.mTvTitle.setText(((NewsSearchItem) object).title);
            //设置时间
            mNewSearchResultViewHolder.mTvTime.setText("");
            if (!TextUtils.isEmpty(((NewsSearchItem) object).editTime)) {
                // Only the part before the first space is shown, so "X Y" displays as "X"; a time of
                // spaces only splits into no parts and stays cleared.
                String[] time = ((NewsSearchItem) object).editTime.split(" ");
                if (time != null && time.length >= 1) {
                    mNewSearchResultViewHolder.mTvTime.setText(time[0]);
                }
            }
            // Recycled rows still hold the previous item's tag views, so the container is emptied
            // before new tags are added; without this, tags would pile up on each scroll.
            mNewSearchResultViewHolder.mllTagsContainer.removeAllViews();
            //设置一级分类
            if (!TextUtils.isEmpty(((NewsSearchItem) object).cidName)) {
                // The category tag is added first, so it always sits to the left of the tags added
                // below.
                mNewSearchResultViewHolder.mllTagsContainer.addView(createTagView(viewGroup.getContext(),((NewsSearchItem) object).cidName));
            }
            //设置二级制分类
            String[] twoLevelNews = new String[0];
            if(((NewsSearchItem) object).tags != null){
                twoLevelNews = ((NewsSearchItem) object).tags.split(",");
            }
            // Caps the number of tags at two: "a,b,c" splits into three parts, but only "a" and
            // "b" become tag views. A null tags field leaves the array empty, so no tags are
            // added.
            int count = twoLevelNews.length > 2 ? 2 : twoLevelNews.length;
            for(int index = 0; index < count;index++){
                // Each of these tags gets FLAG_TYPE_OTHER, whatever its text.
                HouseListTypeFlag houseListTypeFlag = new HouseListTypeFlag();
                houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_OTHER;
                houseListTypeFlag.flagName = twoLevelNews[index];
                HouseFlagTextView textView = new HouseFlagTextView(viewGroup.getContext());
                textView.setHouseTypeFlag(houseListTypeFlag);
                mNewSearchResultViewHolder.mllTagsContainer.addView(textView);
            }
            //设置图片
            if (!TextUtils.isEmpty(((NewsSearchItem) object).thumb)) {
                // The same default image serves as placeholder and error image, so a failed load
                // still shows a picture instead of a stale one.
                CommonImageLoader.getInstance().load(((NewsSearchItem) object).thumb).error(R.mipmap.icon_default_image).placeholder(R.mipmap.icon_default_image).into(mNewSearchResultViewHolder.mIvUrl);
            } else {
                // Setting the default image explicitly keeps a recycled row from showing the
                // previous item's thumbnail.
                mNewSearchResultViewHolder.mIvUrl.setImageResource(R.mipmap.icon_default_image);
            }

        }
        return view;
    }
    /**
     * Holds the views looked up once per inflated row; it is stored as the row's tag.
     */
    public class NewSearchResultViewHolder {
        public ImageView mIvUrl;
        public TextView mTvTitle;
        public TextView mTvTime;
        public LinearLayout mllTagsContainer;
    }

    /**
     * Builds a tag view whose style comes from the category name. Ten known names map onto seven
     * flag types, with some pairs sharing a type. A name matching none of the cases leaves
     * flagType at HouseListTypeFlag's initial value but still shows the name as text. The switch
     * on a String throws NullPointerException for null, so callers must pass a non-null name;
     * getView only calls this for non-empty names.
     */
    private HouseFlagTextView createTagView(Context context,String flagName){
        HouseListTypeFlag houseListTypeFlag = new HouseListTypeFlag();
        switch (flagName){
            case "政策":
                houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_POLICY;
                break;
            case "爱撩客":
                houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_POLICY;
                break;
            case "导购":
                houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_GUIDE;
                break;
            case "涨姿势":
                houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_GUIDE;
                break;
            case "评测":
                houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_EVALUATE;
                break;
            case "蜗有毒":
                houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_EVALUATE;
                break;
            case "规划":
                houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_PLAN;
                break;
            case "企业":
                houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_COMPANY;
                break;
            case "市场":
                houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_MARKET;
                break;
            case "观点":
                houseListTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_NEWS_POINT;
                break;
        }
        // The displayed text is always the name as passed in, whichever case matched.
        houseListTypeFlag.flagName = flagName;
        HouseFlagTextView houseFlagTextView = new HouseFlagTextView(context);
        houseFlagTextView.setHouseTypeFlag(houseListTypeFlag);
        return houseFlagTextView;
    }
}
