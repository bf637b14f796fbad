package com.galvibex.effectsoftware.jiaozivideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * Player for a page of the retail media preview. The preview already fills the screen, so in its
 * normal (not full screen) state the player shows neither the full screen button nor the back
 * arrow.
 */
public class RetailJzvdStd extends JzvdStd {

    public RetailJzvdStd(Context context) {
        super(context);
    }

    public RetailJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        fullscreenButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
    }
}
