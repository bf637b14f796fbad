// Stand-in for MagicIndicator: net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView (a title of the navigator).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The page of this title is coming in while scrolling; enterPercent goes from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent);

    /** The page of this title is going out while scrolling; leavePercent goes from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent);
}
