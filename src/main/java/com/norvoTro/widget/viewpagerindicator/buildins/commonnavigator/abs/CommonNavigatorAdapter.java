package com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies the navigator's titles and its indicator. The title and indicator must be Views.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * May return null for titles without an indicator.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
