package com.galvibex.effectsoftware.widget.recyclerviewex;

import android.widget.LinearLayout;

/**
 * 菜单item view创建器接口，用于用户自定义菜单的显示内容
 * 
 * Menu item view creator interface, used to user defines the content of the menu
 *
 */
public interface ISwipeMenuItemViewCreator {

    /**
     * callback user creates the menu view.
     *
     * @param SwipeMenuItemContainer SwipeMenuItemContainer.
     * @param menuType menu type.
     */
    public void onCreateSwipeMenuItemView(LinearLayout SwipeMenuItemContainer, int menuType);

}
