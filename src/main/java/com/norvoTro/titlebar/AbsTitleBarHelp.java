/*
 * Picks and builds the title bar helper for a screen: create reads the layout resource the
 * ITitleBarView asks for and returns the subclass that knows that layout's views, or null for any
 * other layout. Each concrete helper inflates its layout in its constructor, so creating the
 * helper is what inflates the bar. The return type is this abstract class, so reaching a helper's
 * own setters needs its concrete type.
 */
package com.norvoTro.titlebar;

import android.view.View;

import com.norvoTro.R;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.helpImp.DefaultTitleBarHelp;
import com.norvoTro.titlebar.helpImp.HouseSearchBarHelp;
import com.norvoTro.titlebar.helpImp.HouseShareTitleBar;
import com.norvoTro.titlebar.helpImp.RightIvTitleBarHelp;
import com.norvoTro.titlebar.helpImp.RightMoreActionTitleBar;

public abstract class AbsTitleBarHelp {

    public static final int DEFAULT_TITLE_BAR = R.layout.layout_default_title_bar;
    public static final int DEFAULT_COMMON_TITLE_BAR = R.layout.layout_common_title;
    public static final int DEFAULT_RIGHT_IV_BAR = R.layout.ucrop_layout_right_iv_title;
    public static final int DEFAULT_HOUSE_SHARE_TITLE_BAR = R.layout.ucrop_layout_house_share_title_bar;
    public static final int DEFAULT_SECOND_HOUSE_SAVE_BAR = R.layout.layout_more_action_title;
    public static final int DEFAULT_SECOND_HOUSE_SEARCH_BAR = R.layout.layout_search_action_title;


    /**
     * Dispatch is by exact resource ID equality, so a screen returning any layout other than these
     * six gets null and no title bar is inflated; the result must be checked for null before use.
     */
    public static AbsTitleBarHelp create(ITitleBarView iTitleBarView, View rootView) {
        int titleBarLayoutRes = iTitleBarView.getTitleBarLayoutRes();

        if (titleBarLayoutRes == DEFAULT_TITLE_BAR)
            return new DefaultTitleBarHelp(iTitleBarView, rootView, titleBarLayoutRes);
        else if (titleBarLayoutRes == DEFAULT_COMMON_TITLE_BAR)
            return new CommonTitleBarHelp(iTitleBarView, rootView, titleBarLayoutRes);
        else if (titleBarLayoutRes == DEFAULT_RIGHT_IV_BAR) {
            return new RightIvTitleBarHelp(iTitleBarView, rootView, titleBarLayoutRes);
        } else if (titleBarLayoutRes == DEFAULT_HOUSE_SHARE_TITLE_BAR) {
            return new HouseShareTitleBar(iTitleBarView, rootView, titleBarLayoutRes);
        } else if (titleBarLayoutRes == DEFAULT_SECOND_HOUSE_SAVE_BAR) {
            return new RightMoreActionTitleBar(iTitleBarView, rootView, titleBarLayoutRes);
        } else if (titleBarLayoutRes == DEFAULT_SECOND_HOUSE_SEARCH_BAR) {
            return new HouseSearchBarHelp(iTitleBarView, rootView, titleBarLayoutRes);
        } else {
            return null;
        }
    }

    /**
     * In BaseTitleBarHelp this is the container the layout was inflated into, not the inflated
     * layout itself.
     */
    public abstract View getTitleBar();

    /**
     * 显示TitleBar
     */
    public abstract void showTiTleBar();

    /**
     * 隐藏TitleBar
     */
    public abstract void hiddenTitleBar();

}
