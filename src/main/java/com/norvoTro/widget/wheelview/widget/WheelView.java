package com.norvoTro.widget.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvoTro.utils.SizeUtils;
import com.norvoTro.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * A wheel picker: a list showing wheelSize rows (odd) whose middle row is the selection. When a
 * scroll stops the list settles on whole rows, and the middle row's item becomes the selection.
 * Set the adapter first, then size, selection and data.
 */
public class WheelView<T> extends ListView {

    /**
     * CUSTOMER paints the style's background colour and two border lines around the middle row;
     * NONE draws neither.
     */
    public enum Skin {
        NONE, CUSTOMER
    }

    /**
     * Colours and text size (sp) of the wheel; -1 leaves a colour at its default.
     */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = 16;
    }

    private static final int ITEM_HEIGHT_DP = 40;

    private final int mItemHeight;
    private final Paint mBorderPaint = new Paint();
    private ArrayWheelAdapter<T> mWheelAdapter;
    private Skin mSkin = Skin.NONE;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private List<T> mList;
    private int mWheelSize = 3;
    private int mSelection;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = SizeUtils.dp2px(context, ITEM_HEIGHT_DP);
        mBorderPaint.setStrokeWidth(SizeUtils.dp2px(context, 1));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDivider(null);
        setDividerHeight(0);
        setSelector(android.R.color.transparent);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                refreshTextColors();
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        applyBackground();
        invalidate();
    }

    /**
     * Number of visible rows; an even size is made odd so there is a middle row.
     */
    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize % 2 == 0 ? wheelSize + 1 : wheelSize;
        requestLayout();
    }

    public void setWheelData(List<T> list) {
        mList = list;
        applyData();
    }

    public WheelViewStyle getStyle() {
        return mStyle;
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        applyData();
    }

    /**
     * The item index to show in the middle row.
     */
    @Override
    public void setSelection(int selection) {
        mSelection = selection;
        // With wheelSize / 2 empty rows on top, the row at the top of the list puts this item in
        // the middle.
        super.setSelection(selection);
        refreshTextColors();
    }

    public T getSelectionItem() {
        if (mList == null || mList.isEmpty()) {
            return null;
        }
        return mList.get(Math.max(0, Math.min(mSelection, mList.size() - 1)));
    }

    private void applyData() {
        if (mWheelAdapter == null) {
            return;
        }
        mWheelAdapter.setWheelData(mList, mWheelSize / 2, mItemHeight, mStyle.textSize);
        applyBackground();
        setSelection(mSelection);
    }

    /**
     * The style's background colour with the custom skin, when it sets one; otherwise none.
     */
    private void applyBackground() {
        setBackgroundColor(mSkin == Skin.CUSTOMER && mStyle.backgroundColor != -1 ? mStyle.backgroundColor : Color.TRANSPARENT);
    }

    /**
     * Takes the nearer whole row as the selection and scrolls the rest of the way to it.
     */
    private void settle() {
        View first = getChildAt(0);
        if (first == null) {
            return;
        }
        int top = first.getTop();
        boolean toNext = -top >= mItemHeight / 2;
        mSelection = getFirstVisiblePosition() + (toNext ? 1 : 0);
        if (top != 0) {
            smoothScrollBy(toNext ? mItemHeight + top : top, 100);
        }
        refreshTextColors();
    }

    /**
     * The row nearest the middle takes the selected colour, the others the text colour.
     */
    private void refreshTextColors() {
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            boolean isMiddle = child.getTop() <= middle && child.getBottom() > middle;
            int color = isMiddle ? mStyle.selectedTextColor : mStyle.textColor;
            ((TextView) child).setTextColor(color != -1 ? color : (isMiddle ? Color.BLACK : Color.GRAY));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        refreshTextColors();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.CUSTOMER && mStyle.holoBorderColor != -1) {
            mBorderPaint.setColor(mStyle.holoBorderColor);
            float top = mItemHeight * (mWheelSize / 2);
            float bottom = top + mItemHeight;
            canvas.drawLine(0, top, getWidth(), top, mBorderPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mBorderPaint);
        }
    }
}
