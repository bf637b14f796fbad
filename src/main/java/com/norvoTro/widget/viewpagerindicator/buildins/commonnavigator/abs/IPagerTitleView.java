package com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs;

/**
 * A title of the navigator. Besides the selected page it is told, while the pager scrolls, how far
 * it is being left or entered (0 = fully its own page, 1 = fully the neighbour's).
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * leavePercent grows from 0 to 1 as the pager moves away from this title's page.
     */
    void onLeave(int index, int totalCount, float leavePercent);

    /**
     * enterPercent grows from 0 to 1 as the pager moves onto this title's page.
     */
    void onEnter(int index, int totalCount, float enterPercent);
}
