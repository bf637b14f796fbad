/*
 * Binds groups of retail photos to rows. Each row has a title with the group name and photo count,
 * and a grid of the group's photos. Every bind builds a fresh RetailDetailImageListPreGvAdapter
 * from the group's list and type. Clicks in that grid are reported to a single listener as the
 * group, the outer row position and the photo index within the group.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.retail;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norvoTro.adapter.AbsBaseViewHolder;
import com.norvoTro.adapter.AbsRvBaseAdapter;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.gridview.RetailDetailImageListPreGvAdapter;
import com.galvibex.effectsoftware.data.entity.retail.RetailPhotoListItem;

import java.util.List;

public class RetailDetailImageListPreRvAdapter extends AbsRvBaseAdapter<RetailPhotoListItem> {

    /**
     * Optional; grid clicks are ignored while it is null.
     */
    private IImageClickListener<RetailPhotoListItem> mImageClickListener;

    public void setImageClickListener(IImageClickListener<RetailPhotoListItem> listener) {
        mImageClickListener = listener;
    }

    public RetailDetailImageListPreRvAdapter(List<RetailPhotoListItem> dataList) {
        super(dataList, R.layout.layout_retail_detail_image_list_pre_item);
    }

    @Override
    protected void onCustomerBindViewHolder(AbsBaseViewHolder customerHolder, int position) {
        RetailPhotoListItem retailPhotoListItem = mDataList.get(position);
        // Title is the name followed by the count in parentheses, so a group named "A" with 5
        // photos shows "A(5)". A null list would throw here, because its size is read.
        customerHolder.setTextViewText(R.id.layout_retail_detail_image_list_pre_tv_title,
                retailPhotoListItem.name + "(" + retailPhotoListItem.list.size() + ")"
        );
        // Building a new grid adapter per bind means a recycled row always shows the new group's
        // photos.
        RetailDetailImageListPreGvAdapter imageListPreGvAdapter = new RetailDetailImageListPreGvAdapter(retailPhotoListItem.list, retailPhotoListItem.type);
        // The grid is used without a null check, so the row layout has to contain this id.
        GridView gridView = customerHolder.obtainItemView(R.id.layout_retail_detail_image_list_pre_sv);
        gridView.setAdapter(imageListPreGvAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (mImageClickListener != null) {
                    // index is the photo's place inside the grid; position is the outer row
                    // captured at bind time.
                    mImageClickListener.onImageClick(retailPhotoListItem, position, index);
                }
            }
        });
    }

    /**
     * Generic callback taking the clicked group, its row position and the child index within it.
     */
    public interface IImageClickListener<T> {
        void onImageClick(T t, int position, int childIndex);
    }

}
