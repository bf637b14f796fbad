/*
 * Fills a grid with images taken from a list of URL strings. Each image is loaded through
 * CommonImageLoader, which shows a default image as placeholder and on error. Empty or null URLs
 * skip the loader and show the default image directly. Recycled cells look up their holder under a
 * keyed tag.
 */
package com.galvibex.effectsoftware.adapter.gridview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;

import java.util.List;

public class ReportGVAdapter extends BaseAdapter {

    /**
     * Reassigned on each getView call to the holder of the cell being bound.
     */
    private ReportViewHolder mReportViewHolder;
    private List<String> mImageList;

    public ReportGVAdapter(List<String> mImageList) {
        this.mImageList = mImageList;
    }

    @Override
    public int getCount() {
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageList == null ? null : mImageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mReportViewHolder = new ReportViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_report_iv_layout, parent, false);
            mReportViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.layout_report_item_iv);
            // Storing the holder under a resource key leaves the view's plain tag free; the read
            // in the else branch must use the same key.
            convertView.setTag(R.id.tag_report_detail_rv_view_holder, mReportViewHolder);
        } else {
            mReportViewHolder = (ReportViewHolder) convertView.getTag(R.id.tag_report_detail_rv_view_holder);
        }
        final String imageUrl = mImageList.get(position);

        mReportViewHolder.mImageView.setTag(null);
        // TextUtils.isEmpty is true for both null and "", so neither value reaches the loader.
        if(!TextUtils.isEmpty(imageUrl)) {
            CommonImageLoader.getInstance().load(imageUrl)
                    .placeholder(R.mipmap.icon_default_image)
                    .error(R.mipmap.icon_default_image)
                    .into(mReportViewHolder.mImageView);
        } else {
            // The default is set explicitly so that a recycled cell with an empty URL stops
            // showing the previous row's image.
            mReportViewHolder.mImageView.setImageResource(R.mipmap.icon_default_image);
        }

        return convertView;
    }

    public class ReportViewHolder {
        public ImageView mImageView;
    }
}
