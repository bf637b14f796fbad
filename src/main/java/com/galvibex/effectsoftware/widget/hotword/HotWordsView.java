/*
 * Keeps one child per adapter position and places the children in wrapped lines. setAdapter moves
 * the data observer to the new adapter and rebuilds. Each change notice then calls populate, which
 * keeps child i in step with position i. onMeasure and onLayout walk the children in the same
 * order with the same wrap test, so the lines that are measured are the lines that are laid out.
 * GONE children take no space in either pass.
 */
package com.galvibex.effectsoftware.widget.hotword;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its adapter's words out left to right, wrapping to a new line when a word does not fit,
 * with the given gaps between words and between lines. The words are rebuilt whenever the adapter
 * reports a change.
 */
public class HotWordsView extends ViewGroup {

    private BaseHotWordsAdapter<?> mAdapter;
    private int mHorizontalGap;
    private int mVerticalGap;

    /**
     * Held in a field so the same instance can later be unregistered from the old adapter.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public HotWordsView(Context context) {
        super(context);
    }

    public HotWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseHotWordsAdapter<?> adapter) {
        // Unregisters first so the old adapter's change notices stop rebuilding this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        // Clears the old children so the new adapter is never offered a convertView from the
        // previous one.
        removeAllViews();
        mAdapter.registerDataSetObserver(mDataSetObserver);
        populate();
    }

    public void setHorizontalGap(int horizontalGap) {
        mHorizontalGap = horizontalGap;
        requestLayout();
    }

    public void setVerticalGap(int verticalGap) {
        mVerticalGap = verticalGap;
        requestLayout();
    }

    /**
     * Asks the adapter for every word again, reusing the view that stood at the same position.
     */
    private void populate() {
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Offers child i for reuse. An adapter that returns it unchanged keeps it in place
            // with no add or remove.
            View convertView = i < getChildCount() ? getChildAt(i) : null;
            View view = mAdapter.getView(this, convertView, i);
            // A different view replaces the child at i, or is appended past the end, e.g. with 3
            // children and 5 words positions 3 and 4 are added.
            if (view != convertView) {
                if (convertView != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
        }
        // Drops surplus children after the data shrank, e.g. 5 children and 3 words removes
        // positions 3 and 4.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Width a line may fill. It is unbounded when the parent sets no width limit, which keeps
        // every word on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + mHorizontalGap + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                // Closes the finished line, adding its tallest word and one vertical gap.
                totalHeight += lineHeight + mVerticalGap;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? mHorizontalGap : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last line is never closed in the loop, so it is added here without a trailing gap.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // An exact width is kept. Otherwise the widest line plus padding is used, and resolveSize
        // caps it under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // r and l are in the parent's coordinates, so their difference is this view's width and
        // the limit is local.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x already includes the gap after the previous word, so this is the same test as in
            // onMeasure and gives the same lines.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalGap;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            // Moves past the word and the gap that goes before the next one.
            x += childWidth + mHorizontalGap;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
