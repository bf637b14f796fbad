package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView laid out at its full height, every line of cells shown, so the page around it does
 * the scrolling instead of the grid.
 */
public class LineScrollGridView extends GridView {

    public LineScrollGridView(Context context) {
        super(context);
    }

    public LineScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
