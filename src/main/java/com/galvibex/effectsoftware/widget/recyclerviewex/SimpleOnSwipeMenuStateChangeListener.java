/*
 * Gives empty implementations of all three OnSwipeMenuStateChangeListener callbacks, so a subclass
 * overrides only the ones it needs.
 */
package com.galvibex.effectsoftware.widget.recyclerviewex;

import android.view.View;

public class SimpleOnSwipeMenuStateChangeListener implements OnSwipeMenuStateChangeListener {
    @Override
    public void onScrolled(View swipeLayout, int positionStart, float positionOffset) {

    }

    @Override
    public void onOpened(View swipeLayout, int position) {

    }

    @Override
    public void onClosed(View swipeLayout, int position) {

    }
}
