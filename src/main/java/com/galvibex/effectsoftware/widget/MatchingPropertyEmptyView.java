/*
 * Builds its content in code as a vertical, horizontally centred block: a grey centred message,
 * filled in by setEmptyContent, above a blue tappable "编辑客户信息" line. A tap on that line goes to
 * the single listener registered through onEditClickListener. Until a listener is set, taps on it
 * do nothing.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown in place of the matching property list when nothing can be matched: a grey explanation
 * and an "edit customer" link that the screen answers by opening the customer editor.
 */
public class MatchingPropertyEmptyView extends LinearLayout {

    private final TextView mEmptyContentTv;
    private IMatchingPropertyEditClickListener mEditClickListener;

    public MatchingPropertyEmptyView(Context context) {
        this(context, null);
    }

    public MatchingPropertyEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 15 dp turned into pixels for the current screen density, e.g. 30 px at density 2. It
        // pads all four sides of the block, and its half pads the top and bottom of the edit link.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        mEmptyContentTv = new TextView(context);
        mEmptyContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEmptyContentTv.setTextColor(Color.parseColor("#999999"));
        mEmptyContentTv.setGravity(Gravity.CENTER);
        addView(mEmptyContentTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView editTv = new TextView(context);
        editTv.setText("编辑客户信息");
        editTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editTv.setTextColor(Color.parseColor("#3F7CF6"));
        // The padding around the link text enlarges its touch area beyond the glyphs.
        editTv.setPadding(padding, padding / 2, padding, padding / 2);
        editTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is registered, or after it is set to null, are dropped.
                if (mEditClickListener != null) {
                    mEditClickListener.onClickListener();
                }
            }
        });
        addView(editTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyContent(String content) {
        mEmptyContentTv.setText(content);
    }

    /**
     * Holds one listener only; a later call replaces the earlier one, and null turns the link's
     * callback off.
     */
    public void onEditClickListener(IMatchingPropertyEditClickListener listener) {
        this.mEditClickListener = listener;
    }

    public interface IMatchingPropertyEditClickListener {
        void onClickListener();
    }
}
