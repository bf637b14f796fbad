/*
 * Setup runs in a fixed order. setAdapter comes first. onAttachToIndicator then builds a content
 * frame holding the title container and the indicator, placed inside a HorizontalScrollView unless
 * adjust mode is on. onLayout next records each title's bounds as PositionData, hands them to the
 * indicator and replays the stored page state. Page events from ViewPagerIndicator then update the
 * titles, the indicator and the scroll position. Adjust mode is read only while building, so
 * changing it afterwards takes effect on the next onAttachToIndicator. The pivot is read on every
 * scroll.
 */
package com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles with an indicator under them. In adjust mode the titles share the full width;
 * otherwise they keep their own width and the row scrolls so that the selected title sits at the
 * scroll pivot (a fraction of the width, 0.5 = centre). Set it up with setAdapter before giving it
 * to ViewPagerIndicator.setNavigator, which builds the views.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    /**
     * Title bounds, refreshed on each layout. The list is empty until the first layout, and
     * scrolling is skipped while it is empty.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * The last selected page and the last scroll state are kept even before any views exist, so
     * onLayout can replay them.
     */
    private int mCurrentIndex;
    private int mCurrentPosition;
    private float mCurrentOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    /**
     * Builds the titles and the indicator from the adapter.
     */
    public void onAttachToIndicator() {
        // Clears views from any earlier build, so calling this again replaces the titles and the
        // indicator.
        removeAllViews();
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout content = new FrameLayout(getContext());
        if (mAdjustMode) {
            // Adjust mode has no scroll view, which also turns off the scrolling in
            // onPageScrolled.
            mScrollView = null;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            // If the titles are narrower than the viewport, the content is stretched to the
            // viewport's width, so the full-width indicator spans the whole row.
            mScrollView.setFillViewport(true);
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mScrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int count = getCount();
        for (int i = 0; i < count; i++) {
            // The loop runs only when an adapter is set, because getCount returns 0 without one.
            // Title views must also be Views for the cast below.
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            // In adjust mode each title gets zero width and weight 1, so all titles share the
            // width equally.
            LinearLayout.LayoutParams params = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTitleContainer.addView((View) titleView, params);
        }
        // An indicator that is not a View still receives callbacks but is never added to the
        // layout.
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            // Added after the titles, so the indicator is drawn over them.
            content.addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * After each layout the title bounds go to the indicator, and the current page is applied
     * again, so the first layout already shows page 0 selected.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Title bounds are only valid after super.onLayout has placed the children.
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        // Bounds are in the title container's coordinates. The container sits at the content's
        // origin, so they are also scroll-content coordinates.
        for (int i = 0, count = mTitleContainer.getChildCount(); i < count; i++) {
            View titleView = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = titleView.getLeft();
            data.top = titleView.getTop();
            data.right = titleView.getRight();
            data.bottom = titleView.getBottom();
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // Replaying the page state applies it to views that were created or moved since the last
        // call.
        onPageSelected(mCurrentIndex);
        onPageScrolled(mCurrentPosition, mCurrentOffset, 0);
    }

    /**
     * The pager shows page position plus positionOffset of the next one. Titles are told how far
     * they are being left or entered; every other title is fully left.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stored before the view check, so a later layout can replay it.
        mCurrentPosition = position;
        mCurrentOffset = positionOffset;
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = (IPagerTitleView) mTitleContainer.getChildAt(i);
            // For example, position 1 with offset 0.3 sends onLeave 0.3 to title 1 and onEnter 0.3
            // to title 2. Every other title gets onLeave 1.
            if (i == position) {
                titleView.onLeave(i, count, positionOffset);
            } else if (i == position + 1) {
                titleView.onEnter(i, count, positionOffset);
            } else {
                titleView.onLeave(i, count, 1f);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (mScrollView != null && !mPositionDataList.isEmpty()) {
            int last = mPositionDataList.size() - 1;
            // Clamping lets the last page use itself as next, where position + 1 has no title.
            PositionData current = mPositionDataList.get(Math.min(position, last));
            PositionData next = mPositionDataList.get(Math.min(position + 1, last));
            // Scroll targets put each title's centre at the pivot. With width 400, pivot 0.5,
            // centres 300 and 500, and offset 0.25, the targets are 100 and 300, so it scrolls to
            // 100 + 200 * 0.25 = 150. HorizontalScrollView clamps out-of-range values.
            float scrollTo = current.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX;
            float nextScrollTo = next.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX;
            mScrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
        }
    }

    public void onPageSelected(int position) {
        // Stored before the view check, so the first layout can show this page selected.
        mCurrentIndex = position;
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                titleView.onSelected(i, count);
            } else {
                titleView.onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }
}
