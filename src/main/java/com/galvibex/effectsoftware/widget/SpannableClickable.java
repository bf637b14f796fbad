/*
 * A clickable text span base class that recolours its text and removes the underline and shadow;
 * subclasses supply the click behaviour.
 */
package com.galvibex.effectsoftware.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.common.GlobalApp;

/**
 * 文本中的可点击超链接
 */

public abstract class SpannableClickable extends ClickableSpan implements View.OnClickListener {

    private int DEFAULT_COLOR_ID = R.color.color_8290AF;
    private int textColor;

    public SpannableClickable() {
        // Reads the colour through the global application instance, so that instance must exist
        // before this constructor runs.
        textColor = GlobalApp.getInstance().getApplicationContext().getResources().getColor(DEFAULT_COLOR_ID);
    }

    public SpannableClickable(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first so the colour and underline set below replace the link styling it
        // applies.
        super.updateDrawState(ds);
        ds.setColor(textColor);
        // 去除链接下划线
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
