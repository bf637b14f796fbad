// Stand-in for SmartRefreshLayout 1.0.x: com.scwang.smartrefresh.layout.api.RefreshHeader (the view shown above the content while pulling down).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** colors[0] background, colors[1] text. */
    void setPrimaryColors(int... colors);

    /** One of SmartRefreshLayout.STATE_*. */
    void onStateChanged(int state);
}
