// Stand-in for NewbieGuide: com.app.hubert.guide.core.Controller (puts the guide pages over the activity one after another).
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/**
 * Each page is a full-size frame (its background colour, its layout) over the activity content,
 * which takes every touch. A click on one of the page's ids, or anywhere when the page is
 * everywhere-cancelable, plays the exit animation and then shows the next page, or removes the
 * guide after the last. Unless alwaysShow, a label is shown only once (kept in SharedPreferences).
 */
public class Controller {
    private static final String PREFERENCES_NAME = "NewbieGuide";

    private final Builder mBuilder;
    private final Activity mActivity;
    private ViewGroup mParent;
    private FrameLayout mPageLayout;
    private int mCurrent = -1;
    private boolean mLeaving;

    Controller(Builder builder) {
        mBuilder = builder;
        mActivity = builder.fragment.getActivity();
    }

    void show() {
        SharedPreferences preferences = mActivity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        if (mBuilder.guidePages.isEmpty() || (!mBuilder.alwaysShow && preferences.getBoolean(mBuilder.label, false))) {
            return;
        }
        preferences.edit().putBoolean(mBuilder.label, true).apply();
        mParent = mActivity.findViewById(android.R.id.content);
        if (mBuilder.onGuideChangedListener != null) {
            mBuilder.onGuideChangedListener.onShowed(this);
        }
        showPage(0);
    }

    public void showPage(int position) {
        GuidePage page = mBuilder.guidePages.get(position);
        mCurrent = position;
        mLeaving = false;
        mPageLayout = new FrameLayout(mActivity);
        mPageLayout.setBackgroundColor(page.getBackgroundColor());
        mPageLayout.setClickable(true);
        View pageView = LayoutInflater.from(mActivity).inflate(page.getLayoutResId(), mPageLayout, false);
        mPageLayout.addView(pageView);
        View.OnClickListener nextListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextPage();
            }
        };
        for (int id : page.getClickToDismissIds()) {
            View clickView = pageView.findViewById(id);
            if (clickView != null) {
                clickView.setOnClickListener(nextListener);
            }
        }
        if (page.isEverywhereCancelable()) {
            mPageLayout.setOnClickListener(nextListener);
        }
        mParent.addView(mPageLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getEnterAnimation() != null) {
            mPageLayout.startAnimation(page.getEnterAnimation());
        }
        if (mBuilder.onPageChangedListener != null) {
            mBuilder.onPageChangedListener.onPageChanged(position);
        }
    }

    private void showNextPage() {
        if (mLeaving) {
            return;
        }
        mLeaving = true;
        final FrameLayout leavingLayout = mPageLayout;
        Animation exitAnimation = mBuilder.guidePages.get(mCurrent).getExitAnimation();
        long delay = 0;
        if (exitAnimation != null) {
            leavingLayout.startAnimation(exitAnimation);
            delay = exitAnimation.getDuration();
        }
        leavingLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrent < mBuilder.guidePages.size() - 1) {
                    mParent.removeView(leavingLayout);
                    showPage(mCurrent + 1);
                } else {
                    remove();
                }
            }
        }, delay);
    }

    /** Takes the guide away and calls onRemoved. */
    public void remove() {
        mParent.removeView(mPageLayout);
        if (mBuilder.onGuideChangedListener != null) {
            mBuilder.onGuideChangedListener.onRemoved(this);
        }
    }
}
