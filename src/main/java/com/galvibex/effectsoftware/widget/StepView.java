/*
 * A horizontal step indicator that places one child view per adapter item into an inflated
 * LinearLayout container, with a thin divider between neighbours. setAdapter must run before
 * setSteps, because setSteps reads the adapter count and the children that setAdapter recorded.
 * setSteps then marks every step before the given index as selected and clears the rest. Step
 * views are kept in mSubViews apart from the container, which also holds dividers, so a position
 * there maps to a step and not to a container index.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以根据数据自动生成子View的自定义ViewGroup
 * 一般用于流程选择分步显示
 */

public class StepView extends FrameLayout {

    private String[] mLabels;
    private final LayoutInflater layoutInflater;
    private StepSubviewAdapter mAdapter;
    private int mCompletedPosition = 0;
    private List<View> mSubViews = new ArrayList<>();
    private int mPadding = 0;
    /**
     * Stays -1 until setSteps is called; getCurStep returns it.
     */
    private int mCurStep = -1;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInflater = LayoutInflater.from(context);
        // Inflates the container layout into this view; setAdapter later looks up
        // step_subview_container inside it.
        layoutInflater.inflate(R.layout.layout_step_view_item_container, this, true);
        // Horizontal padding of 4 dp in pixels, applied to both sides of each step child.
        mPadding = DpUtils.dip2px(getContext(), 4);
    }

    /**
     * Indexes the step list rather than the container, so dividers are never returned;
     * out-of-range positions give null.
     */
    public View getSubView(int position) {
        if (position >= 0 && position < mSubViews.size()) {
            return mSubViews.get(position);
        }
        return null;
    }

    /**
     * step counts completed steps: with 4 items and step 2, items 0 and 1 are selected and items 2
     * and 3 are cleared.
     */
    public void setSteps(int step) {
        mCurStep = step;
        // Each recorded child is expected to contain an ImageView step_iv and a TextView step_tv.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View view = getSubView(i);
            ImageView step_iv = (ImageView) view.findViewById(R.id.step_iv);
            TextView step_tv = (TextView) view.findViewById(R.id.step_tv);
            if (i < step) {
                step_iv.setSelected(true);
                step_tv.setSelected(true);
            } else {
                step_iv.setSelected(false);
                step_tv.setSelected(false);
            }
        }
    }

    public int getCurStep() {
        return mCurStep;
    }

    public void setAdapter(StepSubviewAdapter adapter) {
        // Clearing both the list and the container lets setAdapter be called again without leaving
        // old children behind.
        mSubViews.clear();
        mAdapter = adapter;
        int count = mAdapter.getCount();
        LinearLayout container = (LinearLayout) findViewById(R.id.step_subview_container);
        container.removeAllViews();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(layoutInflater, container, i);
            child.setPadding(mPadding, 0, mPadding, 0);
            container.addView(child);
            mSubViews.add(child);
                // A divider follows every item except the last, so 3 items give item, divider,
                // item, divider, item.
                if (i != count - 1) {
                    View divider = new View(getContext());
                    // Zero width with weight 1 makes the dividers share the leftover width
                    // equally; each is 1 px tall and pushed 19 dp down.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 1);
                    layoutParams.weight = 1;
                    layoutParams.width = 0;
                    layoutParams.height = 1;
                    layoutParams.topMargin = DpUtils.dip2px(getContext(), 19);
                    layoutParams.leftMargin = DpUtils.dip2px(getContext(), 10);
                    layoutParams.rightMargin = DpUtils.dip2px(getContext(), 10);
                    divider.setBackgroundColor(getResources().getColor(R.color.grayDivider));
                    container.addView(divider, layoutParams);
                }
        }
    }

    /**
     * Gives the step count and inflates the view for each position; parent is the container the
     * view is added to.
     */
    public interface StepSubviewAdapter {

        View getView(LayoutInflater layoutInflater, ViewGroup parent, int pos);

        int getCount();
    }
}
