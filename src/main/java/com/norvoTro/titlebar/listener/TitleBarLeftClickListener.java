package com.norvoTro.titlebar.listener;

import android.view.View;

/**
 * Click on the left (back) view of a title bar.
 */
public interface TitleBarLeftClickListener {
    void onLeftClick(View view);
}
