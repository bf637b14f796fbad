package com.norvoTro.widget.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Links an indicator to a ViewPager.
 */
public class ViewPagerHelper {

    /**
     * From now on the pager's scroll and selection move the indicator. Title clicks do not move
     * the pager; the titles' own listeners do that.
     */
    public static void bind(final ViewPagerIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
