/*
 * Shows RetailDetailBannerItem images as hand-built ViewPager pages and passes taps on them to an
 * optional listener. Each page is an inflated layout whose root is the ImageView itself. Its url
 * is loaded with Glide, and the default image is used as the placeholder, on error, or directly
 * when the url is empty. The view is added to the container and returned as its own page key,
 * which isViewFromObject compares by identity and destroyItem removes.
 */
package com.galvibex.effectsoftware.adapter.viewpager.retail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.retail.RetailDetailBannerItem;

import java.util.List;

public class RetailDetailBannerVpAdapter extends PagerAdapter {

    private List<RetailDetailBannerItem> mImageList;
    private IRetailDetailBannerItemClickListener mItemClickListener;

    public void setOnIRetailDetailBannerItemClickListener(IRetailDetailBannerItemClickListener listener) {
        mItemClickListener = listener;
    }

    public RetailDetailBannerVpAdapter(List<RetailDetailBannerItem> list) {
        this.mImageList = list;
    }

    @Override
    public int getCount() {
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object == view;
    }

    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_retail_detail_banner_vp_item,
                container, false);
        // The cast requires the layout's root element to be an ImageView, and destroyItem relies
        // on the same layout when it removes the page.
        ImageView imageView = (ImageView) view;

        final String mUrl = mImageList.get(position).mUrl;

        if (!TextUtils.isEmpty(mUrl)) {
            Glide.with(container.getContext()).load(mUrl).error(R.mipmap.icon_default_image).placeholder(R.mipmap.icon_default_image).into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.icon_default_image);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the pages are built still
                // receives taps. The item is looked up again from the list using the captured
                // position.
                if (mItemClickListener != null) {
                    mItemClickListener.bannerItemClickListener(mImageList.get(position), position);
                }
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ImageView) object);
    }

    public interface IRetailDetailBannerItemClickListener {
        void bannerItemClickListener(RetailDetailBannerItem item, int position);
    }
}
