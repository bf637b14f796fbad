/*
 * Pages through a caller-supplied list of ready-made Views, adding a view to the pager when its
 * page is created and removing it when the page is destroyed. Each page's key object is the View
 * itself, which is why isViewFromObject compares by identity.
 */
package com.galvibex.effectsoftware.adapter.viewpager.guide;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuideVpAdapter extends PagerAdapter {

    private List<View> mGuideViewList;

    public GuideVpAdapter(List<View> guideViewList) {
        this.mGuideViewList = guideViewList;
    }

    @Override
    public int getCount() {
        return mGuideViewList == null ? 0 : mGuideViewList.size();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so it must be removed before it is added again.
        // destroyItem does that removal.
        View v = mGuideViewList.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mGuideViewList.get(position));
    }
}
