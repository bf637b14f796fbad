/*
 * Inflates the house search title bar layout with no further wiring; view lookup, options and show
 * or hide are all no-ops, so any behaviour must be attached by the screen through getTitleBar.
 */
package com.norvoTro.titlebar.helpImp;

import android.view.View;

import com.norvoTro.titlebar.BaseTitleBarHelp;
import com.norvoTro.titlebar.ITitleBarView;
import com.norvoTro.titlebar.options.TitleBarOptions;

public class HouseSearchBarHelp extends BaseTitleBarHelp {

    public HouseSearchBarHelp(ITitleBarView iTitleBarView, View rootView, int titleBarLayoutRes) {
        super(iTitleBarView, rootView, titleBarLayoutRes);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void setTitleBarOptions(TitleBarOptions titleBarOptions) {

    }

    @Override
    public void showTiTleBar() {

    }

    @Override
    public void hiddenTitleBar() {

    }
}
