/*
 * Draws a badge over a radio button after its normal drawing: a small dot, a larger circle holding
 * a count, or both, each switched by its own flag and redrawn through invalidate. Both use
 * DotInfo's colour and top margin. A badge normally sits near the top-right corner. When a top
 * compound drawable has a positive width, it moves to just right of that drawable's edge.
 */
package com.galvibex.effectsoftware.widget.radioButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;

public class RedPointRadioButton extends AppCompatRadioButton {

    private int number = 0;
    /**
     * Created during field initialization, after the superclass constructor, so getContext already
     * returns the context for DotInfo.
     */
    private DotInfo mDotInfo = new DotInfo();

    private boolean isShowDot = false;
    private boolean isShowText = false;

    public RedPointRadioButton(Context context) {
        this(context, null);
    }

    public RedPointRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.radioButtonStyle);
    }

    public RedPointRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowDot) {
            // By default the dot stays inside the right edge by its margin plus radius, and its
            // top sits at dotMarginTop.
            float x = getWidth() - mDotInfo.dotMarginRight - mDotInfo.dotRadius;
            float y = mDotInfo.dotMarginTop + mDotInfo.dotRadius;
            Drawable[] tps = getCompoundDrawables(); // 返回四个方向的drawable 数组
            Drawable topDrawable = tps[1];
            if (topDrawable != null) {
                int drawableWdith = topDrawable.getIntrinsicWidth();
                if (drawableWdith > 0) {
                    // Integer division measures from the button's middle: a 100-pixel view with a
                    // 48-pixel icon puts the centre at 50 + 24 + radius, just right of the icon.
                    x = getWidth() / 2 + drawableWdith / 2 + mDotInfo.dotRadius;
                }
            }
            Paint mPaint = new Paint();
            int oldColor = mPaint.getColor();

            mPaint.setColor(mDotInfo.dotColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, mDotInfo.dotRadius, mPaint);
            mPaint.setColor(oldColor);
        }
        if (isShowText) {
            // The count badge uses a fixed 8 dp radius instead of DotInfo.dotRadius, and its
            // centre sits only 0.8 of that radius below the top margin.
            int radius = SizeUtils.dp2px(getContext(), 8);

            float x = getWidth() - mDotInfo.dotMarginRight - radius;
            float y = mDotInfo.dotMarginTop + radius * 0.8f;
            Drawable[] tps = getCompoundDrawables(); // 返回四个方向的drawable 数组
            Drawable topDrawable = tps[1];
            if (topDrawable != null) {
                int drawableWdith = topDrawable.getIntrinsicWidth();
                if (drawableWdith > 0) {
                    x = getWidth() / 2 + drawableWdith / 2 + radius;
                }
            }
            Paint mPaint = new Paint();
            mPaint.setColor(mDotInfo.dotColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, radius, mPaint);

            Paint mPaint1 = new Paint();
            mPaint1.setColor(getContext().getResources().getColor(R.color.common_color_FFFFFF));
            mPaint1.setStyle(Paint.Style.FILL);
            mPaint1.setTextSize(SizeUtils.dp2px(getContext(), 6));
            mPaint1.setTextAlign(Paint.Align.CENTER);

            String content = String.valueOf(number);
            // Counts above 99 show as 99+. Zero or negative counts still draw the circle but
            // return before the text, leaving an empty coloured circle.
            if (number > 99) {
                content = "99+";
            }
            if (number <= 0) {
                return;
            }
            // CENTER alignment centres the text on x, and dp2px(2) moves the baseline down from
            // the circle centre.
            canvas.drawText(content, x, y + SizeUtils.dp2px(getContext(), 2), mPaint1);
        }

    }

    public void setShowDot(boolean showDot) {
        this.isShowDot = showDot;
        invalidate();
    }

    public void setShowText(boolean showText) {
        isShowText = showText;
        invalidate();
    }

    /**
     * Only triggers a redraw; the count appears only while setShowText(true) is in effect.
     */
    public void setNumber(int number) {
        this.number = number;
        invalidate();
    }

    //小红点显示信息
    private class DotInfo {
        public int dotRadius;
        public int dotMarginRight;
        public int dotMarginTop;
        public int dotColor;

        public DotInfo() {
            // Sizes are scaled by density and truncated, so at density 2.75 the radius is 5 pixels
            // and both margins are 8.
            float f = getContext().getResources().getDisplayMetrics().density;
            dotRadius = (int) (2 * f);
            dotMarginRight = (int) (3 * f);
            dotMarginTop = (int) (3 * f);
            dotColor = getContext().getResources().getColor(R.color.common_color_FF5A00);
        }
    }

}
