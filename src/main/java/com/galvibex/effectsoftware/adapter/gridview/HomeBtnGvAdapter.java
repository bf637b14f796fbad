/*
 * Binds a list of button entities into grid cells, each showing an icon and a name. Recycled cells
 * are reused through a holder kept in the view's tag. The label's text size depends on the
 * entity's fromType string, so one adapter serves grids that need different label sizes.
 */
package com.galvibex.effectsoftware.adapter.gridview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.home.HomeGvBtnEntity;

import java.util.List;

public class HomeBtnGvAdapter extends BaseAdapter {

    /**
     * Holds the holder of the cell being bound; getView reassigns it on every call, so it refers
     * to the current row only during that call.
     */
    private HomeBtnGvViewHolder mHomeBtnGvViewHolder;
    private List<HomeGvBtnEntity> mHomeGvBtnEntityList;

    /**
     * The list is kept by reference, not copied, and a null list reads as an empty grid through
     * getCount.
     */
    public HomeBtnGvAdapter(List<HomeGvBtnEntity> mHomeGvBtnEntityList) {
        this.mHomeGvBtnEntityList = mHomeGvBtnEntityList;
    }

    @Override
    public int getCount() {
        return mHomeGvBtnEntityList == null ? 0 : mHomeGvBtnEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHomeGvBtnEntityList == null ? null : mHomeGvBtnEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mHomeBtnGvViewHolder = new HomeBtnGvViewHolder();
            // Inflating with attachToRoot false applies the parent's layout params while leaving
            // it to the grid to add the cell.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_btn_gv_item, parent, false);
            mHomeBtnGvViewHolder.mIvBtn = convertView.findViewById(R.id.frag_home_gv_btn_iv_item_image);
            mHomeBtnGvViewHolder.mTvBtnName = convertView.findViewById(R.id.frag_home_gv_btn_tv_item_title);
            convertView.setTag(mHomeBtnGvViewHolder);
        } else {
            mHomeBtnGvViewHolder = (HomeBtnGvViewHolder) convertView.getTag();
        }
        HomeGvBtnEntity homeGvBtnEntity = mHomeGvBtnEntityList.get(position);
        mHomeBtnGvViewHolder.mTvBtnName.setText(homeGvBtnEntity.btnName);
        mHomeBtnGvViewHolder.mIvBtn.setImageResource(homeGvBtnEntity.btnRes);
        // A recycled cell keeps the text size from its last binding, so a fromType matching
        // neither key leaves that earlier size, or the layout's default on a new cell.
        if ("KEY_FROM_TYPE_HOUSE".equals(homeGvBtnEntity.fromType)) {
            mHomeBtnGvViewHolder.mTvBtnName.setTextSize(12);
        } else if ("KEY_FROM_TYPE_MINE".equals(homeGvBtnEntity.fromType)) {
            mHomeBtnGvViewHolder.mTvBtnName.setTextSize(10.5f);
        }
        return convertView;
    }

    /**
     * Caches the two child views so that findViewById runs once per inflated cell instead of on
     * every bind.
     */
    private class HomeBtnGvViewHolder {
        private ImageView mIvBtn;
        private TextView mTvBtnName;
    }
}
