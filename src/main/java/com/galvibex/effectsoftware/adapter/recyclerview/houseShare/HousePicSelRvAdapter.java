/*
 * Lets the user pick pictures up to mMaxImageCount, tracking picks both as flags on each item and
 * in a separate selected list that starts from the items already checked. Tapping the check mark
 * toggles a pick: with a limit of one a new pick replaces the old, otherwise picks are numbered in
 * order and renumbered when one is removed, and a pick past the limit calls the tip listener
 * instead. Tapping the thumbnail only reports the item. getSelPicList returns the chosen URLs in
 * pick order.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.houseShare;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.HousePicSelItem;
import com.galvibex.effectsoftware.widget.picselrv.CheckView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picture picker with numbered picks. Selected items carry checkNum 1..n in pick order, and
 * unselected ones carry CheckView.UNCHECKED. mSelectedItemList holds the items whose isChecked is
 * set.
 */
public class HousePicSelRvAdapter extends RecyclerView.Adapter<HousePicSelRvAdapter.HousePicSelRcViewHolder> {
    private List<HousePicSelItem> mHousePicSelItemList;
    private List<HousePicSelItem> mSelectedItemList;
    /**
     * Greatest number of pictures that may be checked at once; a value of 1 switches the check
     * mark to replace-on-pick behaviour.
     */
    private int mMaxImageCount;

    public HousePicSelRvAdapter(List<HousePicSelItem> housePicSelItemList, int maxImageCount) {
        mHousePicSelItemList = housePicSelItemList;
        mMaxImageCount = maxImageCount;
        initSelectedPicList();
    }

    /**
     * 根据已有的选中状态初始化已选列表
     */
    private void initSelectedPicList() {
        // Items that arrive checked keep the checkNum they came with; only null entries and
        // unchecked ones are left out.
        mSelectedItemList = new ArrayList<>();
        int size = mHousePicSelItemList.size();
        for (int i = 0; i < size; i++) {
            final HousePicSelItem housePicSelItem = mHousePicSelItemList.get(i);
            if (housePicSelItem != null && housePicSelItem.isChecked) {
                mSelectedItemList.add(housePicSelItem);
            }
        }
    }

    @NonNull
    @Override
    public HousePicSelRcViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_house_pic_sel_item, viewGroup, false);
        return new HousePicSelRcViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HousePicSelRcViewHolder housePicSelRcViewHolder, final int position) {
        final HousePicSelItem housePicSelItem = mHousePicSelItemList.get(position);
        //是否显示数字
        housePicSelRcViewHolder.mCheckView.setCountable(true);


        // Unchecked items are drawn with UNCHECKED whatever checkNum they still hold, since
        // unpicking with a limit above one clears isChecked but leaves checkNum.
        if (housePicSelItem.isChecked) {
            housePicSelRcViewHolder.mCheckView.setCheckedNum(housePicSelItem.checkNum);
        } else {
            housePicSelRcViewHolder.mCheckView.setCheckedNum(CheckView.UNCHECKED);
        }
        final String picUrl = housePicSelItem.picUrl;

        // An empty URL shows the default image directly instead of starting a load.
        if (!TextUtils.isEmpty(picUrl)) {
            CommonImageLoader.getInstance().load(picUrl)
                    .error(R.mipmap.icon_default_image)
                    .placeholder(R.mipmap.icon_default_image)
                    .into(housePicSelRcViewHolder.mIvThumb);
        } else {
            housePicSelRcViewHolder.mIvThumb.setImageResource(R.mipmap.icon_default_image);
        }


        housePicSelRcViewHolder.mCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMaxImageCount == 1) { //最多选择一张的情况
                    // Removing first makes the selected list correct for both branches: it is
                    // empty after an unpick and is cleared anyway before a new pick.
                    mSelectedItemList.remove(housePicSelItem);
                    if (housePicSelItem.isChecked) { //如果选择了这一张的情况
                        housePicSelItem.checkNum = CheckView.UNCHECKED;
                        housePicSelItem.isChecked = false;
                    } else {
                        //清空其他条目的选择状态
                        mSelectedItemList.clear();
                        clearSel();
                        // After clearSel and the cleared list, size is 0, so the new pick is
                        // always numbered 1.
                        housePicSelItem.checkNum = mSelectedItemList.size() + 1;
                        housePicSelItem.isChecked = true;
                        mSelectedItemList.add(housePicSelItem);
                    }
                    notifyDataSetChanged();
                } else { //超过一张的情况
                    //更改数据状态
                    if (housePicSelItem.isChecked) {
                        //移除了这一项，更新序号
                        mSelectedItemList.remove(housePicSelItem);
                        // Later picks move down by one to close the gap, e.g. A=1, B=2, C=3 with B
                        // removed leaves A=1, C=2.
                        for (HousePicSelItem selectedHousePicSelItem : mSelectedItemList) {
                            if (selectedHousePicSelItem.checkNum > housePicSelItem.checkNum) {
                                selectedHousePicSelItem.checkNum--;
                            }
                        }
                        housePicSelItem.isChecked = false;
                    } else {
                        // With a limit of 9 and 9 picks, the tap shows the tip and returns before
                        // any change or refresh.
                        if (mMaxImageCount <= mSelectedItemList.size()) {
                            if (mShowTipListener != null) {
                                mShowTipListener.onShowTip();
                            }
                            return;
                        }

                        // New picks go to the end: with picks numbered 1 and 2, the next one gets
                        // 3.
                        housePicSelItem.checkNum = mSelectedItemList.size() + 1;
                        housePicSelItem.isChecked = true;
                        mSelectedItemList.add(housePicSelItem);
                    }
                    notifyDataSetChanged();
                }
            }
        });

        //图片点击事件回调
        housePicSelRcViewHolder.mIvThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mHousePicSelRvItemClickListener) {
                    mHousePicSelRvItemClickListener.onItemClick(position, housePicSelItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHousePicSelItemList == null ? 0 : mHousePicSelItemList.size();
    }

    public class HousePicSelRcViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvThumb;

        public CheckView mCheckView;

        public HousePicSelRcViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvThumb = itemView.findViewById(R.id.layout_pic_sel_item_iv);
            mCheckView = itemView.findViewById(R.id.layout_pic_sel_item_cv);
        }
    }



    /**
     * Resets flags and numbers on every item but leaves mSelectedItemList alone, so a caller must
     * clear that list too to keep both in step.
     */
    public void clearSel(){
        int size = mHousePicSelItemList.size();
        for (int i = 0; i < size; i++) {
            HousePicSelItem housePicSelItem = mHousePicSelItemList.get(i);
            housePicSelItem.isChecked=false;
            housePicSelItem.checkNum =CheckView.UNCHECKED;
        }
    }

    public ArrayList<String> getSelPicList() {

        // Sorts the shared selected list in place, ascending by checkNum, so the URLs come out in
        // pick order.
        Collections.sort(mSelectedItemList, new Comparator<HousePicSelItem>() {
            @Override
            public int compare(HousePicSelItem o1, HousePicSelItem o2) {
                return o1.checkNum - o2.checkNum;
            }
        });

        ArrayList<String> selPicList = new ArrayList<>();

        int size = mSelectedItemList.size();
        for (int i = 0; i < size; i++) {
            selPicList.add(mSelectedItemList.get(i).picUrl);
        }

        return selPicList;
    }

    /**
     * Returns the adapter's own list, so changes made through it show up in the next bind.
     */
    public List<HousePicSelItem> getHousePicSelItem() {
        return mHousePicSelItemList;
    }

    /**
     * Also the adapter's own list; it is sorted in place whenever getSelPicList runs.
     */
    public List<HousePicSelItem> getSelectedItemList() {
        return mSelectedItemList;
    }

    /**
     * 图片选择点击事件回调
     */
    public interface IHousePicSelRvItemClickListener {
        void onItemClick(int position, HousePicSelItem housePicSelItem);
    }

    private IHousePicSelRvItemClickListener mHousePicSelRvItemClickListener;

    public void setIHousePicSelRvItemClickListener(IHousePicSelRvItemClickListener iHousePicSelRvItemClickListener) {
        mHousePicSelRvItemClickListener = iHousePicSelRvItemClickListener;
    }

    public interface IShowTipListener {
        void onShowTip();
    }

    private IShowTipListener mShowTipListener;

    public void setIShowTipListener(IShowTipListener iShowTipListener) {
        mShowTipListener = iShowTipListener;
    }
}
