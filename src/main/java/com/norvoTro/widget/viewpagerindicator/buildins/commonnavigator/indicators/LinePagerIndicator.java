/*
 * Draws a rounded line along the bottom of the view under the current title. onPositionDataProvide
 * stores the title bounds, then each onPageScrolled call derives the line's rectangle from the
 * current and next title, picks the page's colour and asks for a redraw, and onDraw paints
 * whatever rectangle was last derived. Scroll calls that come before any bounds are given, or with
 * an empty list, change nothing.
 */
package com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.norvoTro.widget.viewpagerindicator.buildins.UIUtil;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A rounded line at the bottom under the current title. While the pager scrolls its left end moves
 * to the next title along the start interpolator and its right end along the end interpolator, so
 * the line stretches and shrinks as it travels.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * The line spans the whole title.
     */
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * The line has the fixed line width, centred under the title.
     */
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Integer[] mColors;
    private List<PositionData> mPositionDataList;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    /**
     * Used in MODE_EXACTLY only.
     */
    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    /**
     * One colour per page, repeating when there are fewer colours than pages.
     */
    public void setColors(Integer... colors) {
        mColors = colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until a scroll call has found bounds, mLineRect is still all zeros, so nothing visible
        // is drawn.
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        if (mColors != null && mColors.length > 0) {
            // With 3 colours, page 4 takes colour 4 % 3 = 1. Without colours the paint keeps its
            // current colour.
            mPaint.setColor(mColors[Math.abs(position) % mColors.length]);
        }
        int last = mPositionDataList.size() - 1;
        // Both indices are clamped to the last title. On the last page next equals current, so the
        // line stays put whatever the offset is.
        PositionData current = mPositionDataList.get(Math.min(position, last));
        PositionData next = mPositionDataList.get(Math.min(position + 1, last));
        float currentLeft = lineLeft(current);
        float currentRight = lineRight(current);
        float nextLeft = lineLeft(next);
        float nextRight = lineRight(next);
        // Each end has its own interpolator. For example, with current left 0, next left 100,
        // offset 0.5 and a linear interpolator, left is 50. A faster end interpolator makes the
        // line stretch mid-way.
        mLineRect.left = currentLeft + (nextLeft - currentLeft) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = currentRight + (nextRight - currentRight) * mEndInterpolator.getInterpolation(positionOffset);
        // The rectangle runs from the view's bottom edge up by mLineHeight, so the view must be at
        // least that tall for the full line to show.
        mLineRect.top = getHeight() - mLineHeight;
        mLineRect.bottom = getHeight();
        invalidate();
    }

    private float lineLeft(PositionData data) {
        // Any mode other than MODE_EXACTLY uses the title's own edges. In MODE_EXACTLY a title
        // spanning 0..100 with width 10 gives 45..55.
        return mMode == MODE_EXACTLY ? data.horizontalCenter() - mLineWidth / 2 : data.left;
    }

    private float lineRight(PositionData data) {
        return mMode == MODE_EXACTLY ? data.horizontalCenter() + mLineWidth / 2 : data.right;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }
}
