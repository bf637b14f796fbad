/*
 * Implements all three ViewPager page-change callbacks with empty bodies, so a subclass can
 * override just the events it needs.
 */
package com.galvibex.effectsoftware.listener.viewpager;

import androidx.viewpager.widget.ViewPager;

/**
 *  每次修改页面之后，就会调用
 *
 */
public class DefaultPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
