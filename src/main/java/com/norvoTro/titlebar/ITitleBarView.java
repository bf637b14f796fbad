/*
 * Supplies the title bar layout, optional styling options, and the helper built for them.
 */
package com.norvoTro.titlebar;

import com.norvoTro.titlebar.options.TitleBarOptions;

public interface ITitleBarView {

    int getTitleBarLayoutRes();

    TitleBarOptions getTitleBarOptions();

    AbsTitleBarHelp getAbsTitleBarHelp();

}
