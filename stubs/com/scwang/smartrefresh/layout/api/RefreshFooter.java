// Stand-in for SmartRefreshLayout 1.0.x: com.scwang.smartrefresh.layout.api.RefreshFooter (the view shown below the content while loading more).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** colors[0] background, colors[1] text. */
    void setPrimaryColors(int... colors);

    /** One of SmartRefreshLayout.STATE_*. */
    void onStateChanged(int state);
}
