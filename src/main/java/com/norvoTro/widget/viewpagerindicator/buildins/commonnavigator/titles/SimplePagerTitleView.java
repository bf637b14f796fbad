/*
 * A centred, single-line text title that is ellipsized at its end. onSelected and onDeselected
 * swap its text colour between the two set colours, while leave and enter progress is ignored here
 * and left to subclasses to override.
 */
package com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.norvoTro.widget.viewpagerindicator.buildins.UIUtil;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A single-line centred text title that takes the selected colour on its page and the normal
 * colour elsewhere.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mSelectedColor;
    /**
     * Both colours start at 0, which is fully transparent, until the setters are called. A title
     * selected before then shows invisible text.
     */
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        // Only horizontal padding of 10 dp is added, so the vertical centring is left to the
        // gravity.
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
    }
}
