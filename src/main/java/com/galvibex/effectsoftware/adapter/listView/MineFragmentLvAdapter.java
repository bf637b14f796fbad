/*
 * Binds a list of MineFragmentItem rows to a ListView, each row showing a title with a left icon,
 * an optional count text and a red-dot indicator. getView inflates a row once, caches its three
 * views in a MineFragmentViewHolder stored as the view's tag, and on reuse reads them back. It
 * then sets every property from the item, so nothing carries over from the row that used the view
 * before. The icon and whether the count shows are both chosen from the item's mineType string,
 * and updateData swaps the backing list and asks the ListView to redraw.
 */
package com.galvibex.effectsoftware.adapter.listView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.MineFragmentItem;

import java.util.List;

public class MineFragmentLvAdapter extends BaseAdapter {
    /**
     * Used for resources and dp conversion inside getView; the row inflater uses the parent's
     * context instead.
     */
    private Context mContext;
    private List<MineFragmentItem> mineFragmentItemList;
    /**
     * Holds only the holder of the row most recently bound; it is reassigned at the start of every
     * getView call and read nowhere else.
     */
    private MineFragmentViewHolder mineFragmentViewHolder;

    public MineFragmentLvAdapter(Context context,List<MineFragmentItem> mineFragmentItemList){
        this.mineFragmentItemList = mineFragmentItemList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return mineFragmentItemList == null ? 0 : mineFragmentItemList.size();
    }

    @Override
    public Object getItem(int i) {
        return mineFragmentItemList == null ? null : mineFragmentItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an id can point at a different item after updateData.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView = convertView;
        if (convertView == null) {
            mineFragmentViewHolder = new MineFragmentViewHolder();
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fragment_mine_lv_item, parent, false);
            mineFragmentViewHolder.mTvTitle = mView.findViewById(R.id.layout_fragment_mine_lv_item_tv_title);
            mineFragmentViewHolder.mTvCount = mView.findViewById(R.id.layout_fragment_mine_lv_item_tv_more);
            mineFragmentViewHolder.mIvRedPoint = mView.findViewById(R.id.layout_fragment_mine_lv_item_iv_more);
            mView.setTag(mineFragmentViewHolder);
        } else {
            mineFragmentViewHolder = (MineFragmentViewHolder) mView.getTag();
        }
        MineFragmentItem  mMineFragmentItem = mineFragmentItemList.get(position);
        mineFragmentViewHolder.mTvTitle.setText(mMineFragmentItem.mineTitle); //提示文本

        // TextUtils.isEmpty covers both null and the empty string; writing the empty string
        // explicitly clears text left by a recycled row.
        if (TextUtils.isEmpty(mMineFragmentItem.mineCount)) {
            mineFragmentViewHolder.mTvCount.setText("");
        } else {
            mineFragmentViewHolder.mTvCount.setText(mMineFragmentItem.mineCount);
        }

        // The constant is on the left, so a null isShowRedPoint simply hides the dot.
        if ("IS_SHOW_RED_POINT_YES".equals(mMineFragmentItem.isShowRedPoint)) {
            mineFragmentViewHolder.mIvRedPoint.setVisibility(View.VISIBLE);
        } else {
            mineFragmentViewHolder.mIvRedPoint.setVisibility(View.GONE);
        }

        mineFragmentViewHolder.mTvCount.setCompoundDrawablePadding(SizeUtils.dp2px(mContext,10));
        Drawable drawable = null;
        // Each case sets both the icon and the count visibility, because a recycled view may carry
        // another type's visibility; for example a TYPE_ITEM_CALL_OUT row reusing a TYPE_ITEM_PLAN
        // view must hide the count again.
        switch (mMineFragmentItem.mineType) {
            case "TYPE_ITEM_CALL_OUT":
                drawable = mContext.getResources().getDrawable(R.drawable.shape_fragment_mine_call_out);
                mineFragmentViewHolder.mTvCount.setVisibility(View.GONE);
                break;
            case "TYPE_ITEM_PLAN":
                drawable = mContext.getResources().getDrawable(R.drawable.shape_fragment_mine_plan);
                mineFragmentViewHolder.mTvCount.setVisibility(View.VISIBLE);
                break;
            case "TYPE_ITEM_SETTING":
                mineFragmentViewHolder.mTvCount.setVisibility(View.VISIBLE);
                drawable = mContext.getResources().getDrawable(R.drawable.shape_fragment_mine_setting);
                break;
            case "TYPE_ITEM_TROOP_HOUSE":
                mineFragmentViewHolder.mTvCount.setVisibility(View.VISIBLE);
                drawable = mContext.getResources().getDrawable(R.drawable.shape_fragment_mine_troop_house);
                break;
            case "TYPE_ITEM_PHRASE":
                mineFragmentViewHolder.mTvCount.setVisibility(View.GONE);
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_phrase);
                break;
            case "TYPE_ITEM_MY_HOUSE":
                mineFragmentViewHolder.mTvCount.setVisibility(View.GONE);
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_user_my_house);
                break;
            case "TYPE_ITEM_SHOP_MANAGER":
                mineFragmentViewHolder.mTvCount.setVisibility(View.GONE);
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_user_mine_shop);
                break;
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mineFragmentViewHolder.mTvTitle.setCompoundDrawables(drawable, null, null, null);
        mineFragmentViewHolder.mTvTitle.setCompoundDrawablePadding(SizeUtils.dp2px(mContext,10));
        return mView;
    }

    public class MineFragmentViewHolder {
        public TextView mTvTitle;
        public TextView mTvCount;
        public ImageView mIvRedPoint;
    }

    /**
     * Keeps the passed list by reference, so changes made to it elsewhere are seen by the adapter.
     */
    public void updateData(List<MineFragmentItem> data) {
        this.mineFragmentItemList = data;
        notifyDataSetChanged();
    }

}
