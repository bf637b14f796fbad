// Stand-in for MagicIndicator: net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator (a line at the bottom under the current title, sliding with the pager).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * MODE_MATCH_EDGE: as wide as the title; MODE_WRAP_CONTENT: as wide as the title text;
 * MODE_EXACTLY: 10dp wide, centred. With several colours, page i uses colour i (repeating).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private final float mLineWidth;
    private List<Integer> mColors;
    private List<View> mTitleViews;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    /**
     * The library's indicators get PositionData records through onPositionDataProvide, not the
     * title views themselves.
     */
    @Override
    public void onTitleViewsProvide(List<View> titleViews) {
        mTitleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mPositionOffset = 0;
        invalidate();
    }

    private float[] lineEdges(View titleView) {
        float center = titleView.getLeft() + titleView.getWidth() / 2f;
        float width;
        if (mMode == MODE_WRAP_CONTENT && titleView instanceof TextView) {
            TextView textView = (TextView) titleView;
            width = textView.getPaint().measureText(textView.getText().toString());
        } else if (mMode == MODE_EXACTLY) {
            width = mLineWidth;
        } else {
            width = titleView.getWidth();
        }
        return new float[]{center - width / 2, center + width / 2};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleViews == null || mTitleViews.isEmpty() || mPosition >= mTitleViews.size()) {
            return;
        }
        float[] current = lineEdges(mTitleViews.get(mPosition));
        float[] next = lineEdges(mTitleViews.get(Math.min(mPosition + 1, mTitleViews.size() - 1)));
        float left = current[0] + (next[0] - current[0]) * mPositionOffset;
        float right = current[1] + (next[1] - current[1]) * mPositionOffset;
        if (mColors != null && !mColors.isEmpty()) {
            // The library blends the colours of the two pages with the scroll offset, but this
            // stub jumps straight to the colour of mPosition.
            mPaint.setColor(mColors.get(mPosition % mColors.size()));
        }
        // The library draws a rounded rectangle with a settable corner radius, but this stub draws
        // square corners.
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
