// Stand-in for MagicIndicator: net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator (a rounded fill behind the current title text, sliding with the pager).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/** The fill reaches 10dp beyond the text on each side and 4dp above and below it. */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHorizontalPadding;
    private final float mVerticalPadding;
    private final RectF mRect = new RectF();
    private List<View> mTitleViews;
    private int mPosition;
    private float mPositionOffset;

    public WrapPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Both paddings are fixed here, while the library's class has setters for them.
        mHorizontalPadding = 10 * density;
        mVerticalPadding = 4 * density;
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
        invalidate();
    }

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

    /** left, top, right, bottom of the fill around one title's text. */
    private float[] fillEdges(View titleView) {
        float textWidth = titleView.getWidth();
        float textHeight = titleView.getHeight();
        if (titleView instanceof TextView) {
            TextView textView = (TextView) titleView;
            Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
            textWidth = textView.getPaint().measureText(textView.getText().toString());
            textHeight = metrics.descent - metrics.ascent;
        }
        float centerX = titleView.getLeft() + titleView.getWidth() / 2f;
        float centerY = titleView.getTop() + titleView.getHeight() / 2f;
        return new float[]{centerX - textWidth / 2 - mHorizontalPadding, centerY - textHeight / 2 - mVerticalPadding,
                centerX + textWidth / 2 + mHorizontalPadding, centerY + textHeight / 2 + mVerticalPadding};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleViews == null || mTitleViews.isEmpty() || mPosition >= mTitleViews.size()) {
            return;
        }
        float[] current = fillEdges(mTitleViews.get(mPosition));
        float[] next = fillEdges(mTitleViews.get(Math.min(mPosition + 1, mTitleViews.size() - 1)));
        mRect.set(current[0] + (next[0] - current[0]) * mPositionOffset, current[1] + (next[1] - current[1]) * mPositionOffset,
                current[2] + (next[2] - current[2]) * mPositionOffset, current[3] + (next[3] - current[3]) * mPositionOffset);
        // The radius is always half the height here, while the library's class also accepts a set
        // corner radius.
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
