/*
 * Shows thumbnails of retail banner photo items in a grid, loading each item's thumbUrl with
 * Glide. The default image is used as placeholder, on error, and when the URL is empty or null. A
 * type string fixed at construction decides, in the same way for every cell, whether a video-play
 * overlay is shown. Cells are reused through a holder in the view tag.
 */
package com.galvibex.effectsoftware.adapter.gridview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailBannerPhotoItem;

import java.util.List;

public class RetailDetailImageListPreGvAdapter extends BaseAdapter {

    private List<RetailBannerPhotoItem> mPhotoItems;
    private ImageListPreGvViewHolder mImageListPreGvViewHolder;

    /**
     * Set once in the constructor and compared with "7" on each bind, so all cells share the same
     * overlay state.
     */
    private String mType;

    public RetailDetailImageListPreGvAdapter(List<RetailBannerPhotoItem> photoItems, String type) {
        this.mPhotoItems = photoItems;
        this.mType = type;
    }

    @Override
    public int getCount() {
        return mPhotoItems == null ? 0 : mPhotoItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotoItems == null ? null : mPhotoItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_retail_detail_image_list_pre_gv_item, parent, false);
            mImageListPreGvViewHolder = new ImageListPreGvViewHolder();
            mImageListPreGvViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.layout_retail_detail_image_list_pre_iv);
            mImageListPreGvViewHolder.mIvVideoPlayer = (ImageView) convertView.findViewById(R.id.layout_retail_detail_image_list_pre_iv_video);
            convertView.setTag(mImageListPreGvViewHolder);
        } else {
            mImageListPreGvViewHolder = (ImageListPreGvViewHolder) convertView.getTag();
        }

        // Only the item's thumbUrl is read; a null or empty value leads to the default-image
        // branch.
        final String imageUrl = mPhotoItems.get(position).thumbUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            // Glide.with(parent.getContext()) binds the request to the grid's context. The error
            // and placeholder images are both the default icon.
            Glide.with(parent.getContext()).load(imageUrl)
                    .error(R.mipmap.icon_default_image)
                    .placeholder(R.mipmap.icon_default_image)
                    .into(mImageListPreGvViewHolder.mImageView);
        } else {
            // Set explicitly so a reused cell drops the previous row's thumbnail.
            mImageListPreGvViewHolder.mImageView.setImageResource(R.mipmap.icon_default_image);
        }
        // Calling equalsIgnoreCase on the literal tolerates a null mType, which hides the overlay.
        // Both branches set the visibility because a recycled cell keeps its last state.
        if ("7".equalsIgnoreCase(mType)) {
            mImageListPreGvViewHolder.mIvVideoPlayer.setVisibility(View.VISIBLE);
        } else {
            mImageListPreGvViewHolder.mIvVideoPlayer.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ImageListPreGvViewHolder {
        public ImageView mImageView;
        public ImageView mIvVideoPlayer;
    }
}
