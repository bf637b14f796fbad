/*
 * Draws a left compound drawable and its text as one block centered horizontally, by shifting the
 * canvas before the normal text view drawing runs.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 左侧图标与文字整体水平居中绘制（按文字宽度、左侧图标宽度和compoundDrawablePadding计算偏移）
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the left drawable (index 0) triggers the shift; without one the view draws exactly
        // as a plain text view.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // The shift is half the unused width: with a view width of 300, text width 100,
                // icon 24 and padding 8, the block is 132 wide and moves right by 84.
                canvas.translate((getWidth() - bodyWidth) / 2f, 0);
            }
        }
        super.onDraw(canvas);
    }
}
