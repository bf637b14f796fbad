package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that folds to MAX_LINES lines with a "全文" (full text) link under it; the link unfolds it and
 * turns into "收起" (fold). Text that fits shows no link. The state comes from setExpand, and each
 * toggle is reported so a list can keep it per row.
 */
public class ExpandTextView extends LinearLayout {

    public static final int MAX_LINES = 4;

    private final TextView mContentText;
    private final TextView mTextPlus;
    private boolean isExpand;
    private ExpandStatusListener mExpandStatusListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mContentText = new TextView(context);
        mContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContentText.setTextColor(Color.parseColor("#333333"));
        mContentText.setLineSpacing(0, 1.2f);
        mContentText.setMovementMethod(LinkMovementMethod.getInstance());
        addView(mContentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mTextPlus = new TextView(context);
        mTextPlus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTextPlus.setTextColor(Color.parseColor("#576B95"));
        mTextPlus.setVisibility(GONE);
        mTextPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpand(!isExpand);
                showState();
                if (mExpandStatusListener != null) {
                    mExpandStatusListener.statusChange(isExpand);
                }
            }
        });
        addView(mTextPlus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the text; the fold link is decided once the text has been laid out and its lines are
     * known.
     */
    public void setText(CharSequence content) {
        mContentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mContentText.getViewTreeObserver().removeOnPreDrawListener(this);
                showState();
                return true;
            }
        });
        mContentText.setMaxLines(Integer.MAX_VALUE);
        mContentText.setText(content);
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.mExpandStatusListener = listener;
    }

    private void showState() {
        if (mContentText.getLineCount() > MAX_LINES) {
            mContentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
            mTextPlus.setText(isExpand ? "收起" : "全文");
            mTextPlus.setVisibility(VISIBLE);
        } else {
            mTextPlus.setVisibility(GONE);
        }
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
