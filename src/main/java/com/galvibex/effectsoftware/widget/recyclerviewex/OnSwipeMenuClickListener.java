package com.galvibex.effectsoftware.widget.recyclerviewex;

/**
 * 菜单item监听事件
 * Menu Item Click Listener
 *
 */
public interface OnSwipeMenuClickListener {

    /**
     * Called when a menu Item is click.
     *
     * @param position     adapter position.
     * @param menuPosition menu Item position.
     */
    public void onMenuItemClick(int position, int menuPosition);

}
