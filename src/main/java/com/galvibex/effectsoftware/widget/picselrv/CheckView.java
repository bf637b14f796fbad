/*
 * Draws a fixed-size round pick marker whose look depends on two values: the checked number and
 * whether numbers are shown. Each setter stores its value and invalidates, and onDraw reads both.
 * The paints are set up once in the constructor from the display metrics. The white ring is drawn
 * last, over either disc.
 */
package com.galvibex.effectsoftware.widget.picselrv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round check mark on a picture cell. Unchecked it is a white ring over a dim disc; checked it is a
 * filled disc, showing the pick number when countable. setCheckedNum(Integer.MIN_VALUE) means
 * unchecked.
 */
public class CheckView extends View {

    /**
     * Sentinel for the unchecked state. Any other value, 0 included, counts as checked.
     */
    public static final int UNCHECKED = Integer.MIN_VALUE;

    /**
     * A 30dp box around a circle of 11dp radius leaves room outside the 1.5dp ring.
     */
    private static final float SIZE_DP = 30f;
    private static final float RADIUS_DP = 11f;
    private static final float STROKE_DP = 1.5f;

    private boolean mCountable;
    private int mCheckedNum = UNCHECKED;

    private final float mDensity;
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(STROKE_DP * mDensity);
        mStrokePaint.setColor(Color.WHITE);
        mShadowPaint.setColor(0x33000000);
        mFillPaint.setColor(Color.parseColor("#3F7CF6"));
        mTextPaint.setColor(Color.WHITE);
        // Uses scaled density, so the number follows the user's font size setting while the circle
        // stays in dp.
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    /**
     * Whether a checked mark shows its number.
     */
    public void setCountable(boolean countable) {
        mCountable = countable;
        invalidate();
    }

    public void setCheckedNum(int checkedNum) {
        mCheckedNum = checkedNum;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rounded to the nearest pixel, e.g. 30dp at density 2.75 is 82.5, plus 0.5 gives 83.
        int size = (int) (SIZE_DP * mDensity + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = RADIUS_DP * mDensity;
        if (mCheckedNum == UNCHECKED) {
            canvas.drawCircle(cx, cy, radius, mShadowPaint);
        } else {
            canvas.drawCircle(cx, cy, radius, mFillPaint);
            if (mCountable) {
                // Centres the digits vertically. Ascent is negative, so subtracting the mean of
                // descent and ascent moves the baseline down by half the glyph height.
                float baseline = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(mCheckedNum), cx, baseline, mTextPaint);
            }
        }
        // Drawn after the disc so the ring stays on top in both states.
        canvas.drawCircle(cx, cy, radius, mStrokePaint);
    }
}
