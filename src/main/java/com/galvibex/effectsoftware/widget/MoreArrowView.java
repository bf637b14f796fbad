/*
 * Draws a right-pointing chevron with a rounded grey stroke 1.5 dp wide. onMeasure asks for a 16
 * dp square unless the parent imposes a size. onDraw fits the chevron to the padded content area,
 * so padding makes the arrow smaller while it stays centred.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "more" arrow at the end of a section header: a grey right-pointing chevron drawn in the
 * middle of the view. The page sets the click.
 */
public class MoreArrowView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public MoreArrowView(Context context) {
        this(context, null);
    }

    public MoreArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#999999"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Stroke width is scaled by density so the line keeps the same physical thickness on every
        // screen.
        mPaint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 16 dp rounded to the nearest pixel, e.g. 16 × 2.625 = 42 px plus 0.5 gives 42.
        // resolveSize keeps it when the spec is UNSPECIFIED, caps it under AT_MOST and replaces it
        // under EXACTLY.
        int defaultSize = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the shorter side of the padded area. For a 40×40 view without padding, size is 20,
        // so the chevron is 10 px wide (centerX ± 5) and 20 px tall (centerY ± 10).
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Cleared on every draw; otherwise each frame would append new segments to the old ones.
        mPath.reset();
        mPath.moveTo(centerX - size / 4, centerY - size / 2);
        mPath.lineTo(centerX + size / 4, centerY);
        mPath.lineTo(centerX - size / 4, centerY + size / 2);
        canvas.drawPath(mPath, mPaint);
    }
}
