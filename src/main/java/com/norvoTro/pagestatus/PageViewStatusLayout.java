package com.norvoTro.pagestatus;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvoTro.R;

/**
 * Stacks a page's content view and its loading, empty, error and network views at full size and
 * shows one at a time. setViewStatus adds them all at once, content first, so views of every state
 * can be looked up (and bound) right after it; the content state is shown until a show call.
 */
public class PageViewStatusLayout extends FrameLayout {

    public final static int STATUS_TYPE_CONTENT = 0;
    public final static int STATUS_TYPE_EMPTY = 1;
    public final static int STATUS_TYPE_ERROR = 2;
    public final static int STATUS_TYPE_LOADING = 3;
    public final static int STATUS_TYPE_NETWORK = 4;

    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mNetworkView;
    private int mCurrentStatusType = STATUS_TYPE_CONTENT;

    public PageViewStatusLayout(Context context) {
        this(context, null);
    }

    public PageViewStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageViewStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calling this again replaces all five views with new ones.
     */
    public PageViewStatusLayout setViewStatus(DefaultPageViewStatus pageViewStatus) {
        removeAllViews();
        mContentView = pageViewStatus.createContentView(this);
        addView(mContentView);
        mLoadingView = addStatusView(pageViewStatus.createLoadingView(this));
        mEmptyView = addStatusView(pageViewStatus.createEmptyView());
        mErrorView = addStatusView(pageViewStatus.createErrorView());
        mNetworkView = addStatusView(pageViewStatus.createNetworkView(this));
        show(STATUS_TYPE_CONTENT);
        return this;
    }

    private View addStatusView(View statusView) {
        addView(statusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return statusView;
    }

    private void show(int statusType) {
        mCurrentStatusType = statusType;
        setStatusVisibility(mContentView, statusType == STATUS_TYPE_CONTENT);
        setStatusVisibility(mLoadingView, statusType == STATUS_TYPE_LOADING);
        setStatusVisibility(mEmptyView, statusType == STATUS_TYPE_EMPTY);
        setStatusVisibility(mErrorView, statusType == STATUS_TYPE_ERROR);
        setStatusVisibility(mNetworkView, statusType == STATUS_TYPE_NETWORK);
    }

    private void setStatusVisibility(View view, boolean visible) {
        // Nothing to do before setViewStatus has run.
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * One of the STATUS_TYPE_ values; STATUS_TYPE_LOADING (3) while a first load is on screen.
     */
    public int getCurrentStatusType() {
        return mCurrentStatusType;
    }

    public void showContentStatusView() {
        show(STATUS_TYPE_CONTENT);
    }

    public void showLoadingStatusView() {
        show(STATUS_TYPE_LOADING);
    }

    /**
     * Keeps the text the empty view already has.
     */
    public void showEmptyStatusView() {
        showEmptyStatusView(null);
    }

    /**
     * Null or empty text keeps the text the empty view already has.
     */
    public void showEmptyStatusView(String desc) {
        setStatusText(mEmptyView, R.id.layout_page_status_empty_tv, desc);
        show(STATUS_TYPE_EMPTY);
    }

    /**
     * Puts the page in its empty state with the text the empty view already has.
     */
    public void setEmptyView() {
        showEmptyStatusView();
    }

    public void showErrorStatusView(String errorMessage) {
        setStatusText(mErrorView, R.id.layout_page_status_error_tv, errorMessage);
        show(STATUS_TYPE_ERROR);
    }

    /**
     * The listener covers the whole network view and replaces the previous one; null leaves it
     * without a retry action.
     */
    public void showNetworkView(OnClickListener retryListener) {
        if (mNetworkView != null) {
            mNetworkView.setOnClickListener(retryListener);
        }
        show(STATUS_TYPE_NETWORK);
    }

    private void setStatusText(View statusView, int textViewId, String text) {
        if (statusView == null || TextUtils.isEmpty(text)) {
            return;
        }
        TextView textView = statusView.findViewById(textViewId);
        if (textView != null) {
            textView.setText(text);
        }
    }
}
