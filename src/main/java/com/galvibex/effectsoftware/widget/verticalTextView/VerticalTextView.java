/*
 * Measures and draws a string as columns of single characters, filled top to bottom and placed
 * from the right edge leftwards. onMeasure and onDraw both get rows per column by dividing the
 * content height by the font's line height, so the columns drawn match the measured width. setText
 * requests a layout as well as a redraw because the width depends on the text length.
 */
package com.galvibex.effectsoftware.widget.verticalTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Text written top to bottom, one character under the other, for poster titles. Text longer than
 * the view's height goes on in a new column to the left, as vertical Chinese is read. Size and
 * colour come from android:textSize and android:textColor (18sp, #333333 by default).
 */
public class VerticalTextView extends View {

    /**
     * Order matters: the constructor reads the size at index 0 and the colour at index 1.
     */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mPaint.setTextSize(a.getDimension(0, defaultSize));
        mPaint.setColor(a.getColor(1, Color.parseColor("#333333")));
        a.recycle();
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    private float getCharHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Full line height for one character; descent is positive and ascent negative.
        return fm.descent - fm.ascent;
    }

    private float getColumnWidth() {
        // Column pitch is 1.2 times the text size, which leaves a gap between columns.
        return mPaint.getTextSize() * 1.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int length = mText.length();
        float charHeight = getCharHeight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int height;
        // With no height limit the view is as tall as a single column holding every character.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = (int) Math.ceil(length * charHeight) + verticalPadding;
        } else {
            height = resolveSize((int) Math.ceil(length * charHeight) + verticalPadding, heightMeasureSpec);
        }
        // At least one row even when less than a character fits, so the divisions below never use
        // zero. Example: 200px of content and 40px characters give 5 rows.
        int rows = Math.max(1, (int) ((height - verticalPadding) / charHeight));
        // Ceiling division: 12 characters over 5 rows need 3 columns.
        int columns = length == 0 ? 0 : (length + rows - 1) / rows;
        int width = (int) Math.ceil(columns * getColumnWidth()) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float charHeight = getCharHeight();
        float columnWidth = getColumnWidth();
        int rows = Math.max(1, (int) ((getHeight() - getPaddingTop() - getPaddingBottom()) / charHeight));
        float ascent = -mPaint.getFontMetrics().ascent;
        for (int i = 0; i < mText.length(); i++) {
            int column = i / rows;
            int row = i % rows;
            // Column 0 is centred in the rightmost slot, and each later column sits one column
            // width further left.
            float x = getWidth() - getPaddingRight() - columnWidth * column - columnWidth / 2;
            // Adding the ascent moves from the top of the cell to the text baseline.
            float y = getPaddingTop() + row * charHeight + ascent;
            // Draws only the character at index i.
            canvas.drawText(mText, i, i + 1, x, y, mPaint);
        }
    }
}
