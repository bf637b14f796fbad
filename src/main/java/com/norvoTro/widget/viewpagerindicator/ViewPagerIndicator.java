package com.norvoTro.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Holds a navigator (titles in a row with an indicator line) and passes page events to it.
 * ViewPagerHelper.bind feeds it a ViewPager's events; a screen without a pager calls onPageSelected
 * and onPageScrolled itself.
 */
public class ViewPagerIndicator extends FrameLayout {
    private CommonNavigator mNavigator;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier navigator. The navigator's adapter must be set before this call, which
     * builds its titles.
     */
    public void setNavigator(CommonNavigator navigator) {
        removeAllViews();
        mNavigator = navigator;
        navigator.onAttachToIndicator();
        addView(navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }
}
