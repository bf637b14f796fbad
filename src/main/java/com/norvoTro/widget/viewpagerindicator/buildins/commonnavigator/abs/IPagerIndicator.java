package com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs;

import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark drawn under the titles, following the pager's scroll.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /**
     * The bounds of every title, given after each layout of the navigator.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
