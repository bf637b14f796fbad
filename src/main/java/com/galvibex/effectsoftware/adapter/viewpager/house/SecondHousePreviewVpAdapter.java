/*
 * Builds ViewPager pages by hand from SecondHousePreviewBean items. Each page is inflated from one
 * layout that holds both an image view and a JzvdStd video player. instantiateItem shows exactly
 * one of the two, based on the item's type, and loads the item's url with Glide. It then adds the
 * page to the container and returns the view itself as the page key, which isViewFromObject and
 * destroyItem rely on.
 */
package com.galvibex.effectsoftware.adapter.viewpager.house;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.SecondHousePreviewBean;

import java.util.List;

public class SecondHousePreviewVpAdapter extends PagerAdapter {

    private List<SecondHousePreviewBean> mPreviewBeanList;

    public SecondHousePreviewVpAdapter(List<SecondHousePreviewBean> previewBeanList) {
        this.mPreviewBeanList = previewBeanList;
    }


    @Override
    public int getCount() {
        return mPreviewBeanList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the inflated view itself, so comparing the view with the key is enough
        // to match them.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.video_img_preview_item, container, false);
        ImageView photoView = view.findViewById(R.id.preview_photoview);
        JzvdStd jzvdStd = view.findViewById(R.id.preview_std);
        SecondHousePreviewBean item = mPreviewBeanList.get(position);

        // Type 0 is shown as a still image. Any other type is treated as a video, and its url also
        // supplies the player's thumbnail.
        if (item.type == 0) {
            photoView.setVisibility(View.VISIBLE);
            jzvdStd.setVisibility(View.GONE);

            Glide.with(container.getContext()).load(item.url).into(photoView);
        } else {
            photoView.setVisibility(View.GONE);
            jzvdStd.setVisibility(View.VISIBLE);

            jzvdStd.setUp(item.url, "");
            Glide.with(container.getContext()).load(item.url).into(jzvdStd.thumbImageView);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
