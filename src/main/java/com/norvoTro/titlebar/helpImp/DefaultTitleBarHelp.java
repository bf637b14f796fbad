/*
 * Inflates the plain default title bar layout and does nothing more: it looks up no views, ignores
 * the options, and its show and hide calls have no effect, so visibility stays as the layout
 * declares.
 */
package com.norvoTro.titlebar.helpImp;

import android.view.View;

import com.norvoTro.titlebar.BaseTitleBarHelp;
import com.norvoTro.titlebar.ITitleBarView;
import com.norvoTro.titlebar.options.TitleBarOptions;

public class DefaultTitleBarHelp extends BaseTitleBarHelp {

    public DefaultTitleBarHelp(ITitleBarView iTitleBarView, View rootView, int titleBarLayoutRes) {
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
