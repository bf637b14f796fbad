/*
 * Binds the rows of a building-number form, where each row is either a free-text field or a
 * tap-to-choose text whose choice is made through the listener set with setSelectorClickListener.
 * Typed text is written straight back into the row's item, while chosen text must already be in
 * the item when the row is rebound. The current-floor row's content is kept in a field while
 * binding so the flat-number row can show it as a prefix, which relies on the current-floor row
 * being bound first. getBuildInfo then reads the five rows by fixed position.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.house;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvoTro.adapter.AbsBaseViewHolder;
import com.norvoTro.adapter.AbsRvBaseAdapter;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.home.BuildingNumberItem;
import com.galvibex.effectsoftware.data.entity.house.BuildNumberInfo;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;

import java.util.List;

/**
 * 楼栋号适配器
 */

public class BuildingNumberRvAdapter extends AbsRvBaseAdapter<BuildingNumberItem> {

    public BuildingNumberRvAdapter(List<BuildingNumberItem> items) {
        super(items, R.layout.layout_building_number_item);
    }

    /**
     * Last content seen on a current-floor row; it stays null until such a row has been bound, and
     * while null no prefix is added to the flat number.
     */
    private String currentFloor;

    @Override
    protected void onCustomerBindViewHolder(AbsBaseViewHolder holder, final int position) {
        final BuildingNumberItem buildingNumberItem = mDataList.get(position);
        //item标题
        holder.setTextViewText(R.id.layout_building_number_item_tv_title, buildingNumberItem.mItemTitle);
        if ("BUILDING_ITEM_TYPE_CURRENT_FLOOR".equals(buildingNumberItem.mItemType)) {
            currentFloor = buildingNumberItem.mItemContent;
        }

        //item标志：字符串不为空显示，为空隐藏
        final ImageView imageFlag = holder.getImageView(R.id.layout_building_number_item_iv_flag);

        //edittext或者选择项 文本展示windows
        final LinearLayout itemLL = (LinearLayout) holder.obtainItemView(R.id.layout_building_number_item_ll_content);
        final EditText itemEdt = (EditText) holder.obtainItemView(R.id.layout_building_number_item_edt_content);
        // The watcher from this view's previous binding is kept as a tag and removed here; left in
        // place it would keep writing text into the item the view showed before.
        Object oldWatcher = itemEdt.getTag(R.id.layout_building_number_item_edt_content);
        if (oldWatcher instanceof DefaultTextWatcher) {
            itemEdt.removeTextChangedListener((DefaultTextWatcher) oldWatcher);
        }
        // Each edit is copied into the bound item, so reading mItemContent later returns what was
        // typed, and the flag icon follows whether the text is empty.
        final DefaultTextWatcher textWatcher = new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                buildingNumberItem.mItemContent = s.toString();
                if (TextUtils.isEmpty(s.toString())) {
                    imageFlag.setVisibility(View.GONE);
                } else {
                    imageFlag.setVisibility(View.VISIBLE);
                }
            }
        };

        //item内容type
        //edittext
        if ("BUILDING_CONTENT_TYPE_EDIT_TEXT".equals(buildingNumberItem.mItemContentType)) {
            itemLL.setVisibility(View.GONE);
            itemEdt.setVisibility(View.VISIBLE);
            //如果不为空，显示标志
            if (!TextUtils.isEmpty(buildingNumberItem.mItemContent)) {
                itemEdt.setText(buildingNumberItem.mItemContent);
                itemEdt.setSelection(buildingNumberItem.mItemContent.length());
                imageFlag.setVisibility(View.VISIBLE);
            } else {
                itemEdt.setText("");
                itemEdt.setHint("请输入，如：18栋、A座");
                imageFlag.setVisibility(View.GONE);
            }
        }

        //textview
        else if ("BUILDING_CONTENT_TYPE_TEXT_VIEW".equals(buildingNumberItem.mItemContentType)) {
            itemLL.setVisibility(View.VISIBLE);
            itemEdt.setVisibility(View.GONE);
            if (TextUtils.isEmpty(buildingNumberItem.mItemContent)) {
                holder.setTextViewText(R.id.layout_building_number_item_tv_content, "请选择");
                imageFlag.setVisibility(View.GONE);
            } else {
                String itemContent = buildingNumberItem.mItemContent;
                //房号前加上当前楼层
                if ("BUILDING_ITEM_TYPE_FLAT_NUMBER".equals(buildingNumberItem.mItemType) && !TextUtils.isEmpty(currentFloor)) {
                    // Example: current floor "5" and flat number "02" display as "502"; the stored
                    // content stays "02".
                    itemContent = currentFloor + itemContent;
                }
                // Floor rows gain a trailing 层 unless one is already present, so "12" shows as
                // "12层" and "12层" is left as is.
                if (("BUILDING_ITEM_TYPE_CURRENT_FLOOR".equals(buildingNumberItem.mItemType) || "BUILDING_ITEM_TYPE_TOTAL_FLOOR".equals(buildingNumberItem.mItemType)) && !TextUtils.isEmpty(itemContent) && !itemContent.contains("层")) {
                    itemContent = itemContent + "层";
                }
                holder.setTextViewText(R.id.layout_building_number_item_tv_content, itemContent);
                imageFlag.setVisibility(View.VISIBLE);
            }
        }

        // The watcher is attached only after the setText calls above, so restoring stored text
        // into a recycled view does not fire it.
        itemEdt.addTextChangedListener(textWatcher);
        itemEdt.setTag(R.id.layout_building_number_item_edt_content, textWatcher);

        itemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener receives the row's position and item as captured when this row was
                // bound.
                if (null != mISelectorClickListener) {
                    mISelectorClickListener.onSelectorClick(position, buildingNumberItem);
                }

            }
        });
    }

    /**
     * 返回房源楼栋号等信息
     *
     * @return BuildNumberInfo
     */
    public BuildNumberInfo getBuildInfo() {
        BuildNumberInfo buildNumberInfo = new BuildNumberInfo();
        // Rows are read by position: 0 building, 1 unit, 2 current floor, 3 total floor, 4 flat
        // number, so the list must hold at least five items or get throws; a null row gives an
        // empty string.
        buildNumberInfo.buildNumber = null == mDataList.get(0) ? "" : mDataList.get(0).mItemContent;
        buildNumberInfo.buildUnitNumber = null == mDataList.get(1) ? "" : mDataList.get(1).mItemContent;
        buildNumberInfo.buildCurrentFloor = null == mDataList.get(2) ? "" : mDataList.get(2).mItemContent;
        buildNumberInfo.buildTotalFloor = null == mDataList.get(3) ? "" : mDataList.get(3).mItemContent;
        buildNumberInfo.buildFlatNumber = null == mDataList.get(4) ? "" : mDataList.get(4).mItemContent;
        return buildNumberInfo;
    }

    public interface ISelectorClickListener {
        void onSelectorClick(int position, BuildingNumberItem buildingNumberItem);
    }

    private ISelectorClickListener mISelectorClickListener;

    public void setSelectorClickListener(ISelectorClickListener iSelectorClickListener) {
        mISelectorClickListener = iSelectorClickListener;
    }

}
