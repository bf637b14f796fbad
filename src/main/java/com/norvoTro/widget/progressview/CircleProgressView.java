/*
 * State is three paints plus mProgress. Each setter changes a paint or the progress, then calls
 * invalidate. onDraw recomputes the ring bounds from the current size and padding on every pass,
 * so nothing depends on a size callback. The ring is the largest square that fits the padded area,
 * centred in it.
 */
package com.norvoTro.widget.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvoTro.utils.SizeUtils;

/**
 * Circular progress: a full ring in the normal colour, the reached part drawn over it clockwise
 * from the top in the reach colour, and the percentage in the centre. Progress runs from 0 to 100.
 */
public class CircleProgressView extends View {
    private static final int MAX_PROGRESS = 100;

    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mReachPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so that onDraw makes no new objects.
     */
    private final RectF mArcRect = new RectF();
    private int mProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both rings share this stroke width; onDraw insets the bounds by half of the normal
        // paint's width.
        float barWidth = SizeUtils.dp2px(context, 4);
        mNormalPaint.setStyle(Paint.Style.STROKE);
        mNormalPaint.setStrokeWidth(barWidth);
        mNormalPaint.setColor(Color.LTGRAY);
        mReachPaint.setStyle(Paint.Style.STROKE);
        mReachPaint.setStrokeWidth(barWidth);
        // Round caps make the ends of the reached arc rounded; each cap reaches half a stroke past
        // its angle.
        mReachPaint.setStrokeCap(Paint.Cap.ROUND);
        mReachPaint.setColor(Color.BLUE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(SizeUtils.dp2px(context, 14));
        mTextPaint.setColor(Color.BLUE);
    }

    public void setNormalBarColor(int color) {
        mNormalPaint.setColor(color);
        invalidate();
    }

    /**
     * Also the colour of the percentage text.
     */
    public void setReachBarColor(int color) {
        mReachPaint.setColor(color);
        mTextPaint.setColor(color);
        invalidate();
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the ring inside
        // the view.
        float half = mNormalPaint.getStrokeWidth() / 2;
        // For example, a 200 x 120 view with no padding gives size 120 and left 40. With a stroke
        // of 8 px (4dp at density 2), the rect is 44, 4, 156, 116.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mArcRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawOval(mArcRect, mNormalPaint);
        // -90 degrees is twelve o'clock; progress 25 sweeps 360 * 25 / 100 = 90 degrees clockwise.
        canvas.drawArc(mArcRect, -90, 360f * mProgress / MAX_PROGRESS, false, mReachPaint);
        // Ascent is negative and descent positive, so subtracting their average moves the baseline
        // to centre the glyphs. For example, ascent -26 and descent 7 put the baseline 9.5 px
        // below the centre.
        float textY = mArcRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mProgress + "%", mArcRect.centerX(), textY, mTextPaint);
    }
}
