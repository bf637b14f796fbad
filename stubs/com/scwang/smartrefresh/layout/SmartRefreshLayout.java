// Stand-in for SmartRefreshLayout 1.0.x: com.scwang.smartrefresh.layout.SmartRefreshLayout (pull-down refresh / pull-up load-more around one content view).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The header sits above the content and the footer below it; pulling moves all three by the same
 * offset. Releasing past the header (footer) height starts refreshing (loading), which calls the
 * listener at once and holds the offset until finishRefresh (finishLoadmore). A RecyclerView
 * content scrolled to its end starts loading by itself while auto load-more is on.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /**
     * These int constants and the one-argument onStateChanged exist only in this stub; the library
     * passes states to headers and footers as values of its RefreshState enum, with the old and
     * new state.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_RELEASE = 2;
    public static final int STATE_WORKING = 3;

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private int[] mPrimaryColors;
    private View mScrollableView;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mEnableLoadmoreWhenContentNotFull = false;
    private boolean mRefreshing;
    private boolean mLoading;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 when not dragging. */
    private int mDragDirection;
    /** Offset of the content: positive shows the header, negative the footer. */
    private int mSpinner;

    private final Runnable mFinishRefreshAction = new Runnable() {
        @Override
        public void run() {
            mRefreshing = false;
            if (mSpinner > 0) {
                moveSpinner(0);
            }
            mRefreshHeader.onStateChanged(STATE_NONE);
        }
    };

    private final Runnable mFinishLoadmoreAction = new Runnable() {
        @Override
        public void run() {
            mLoading = false;
            if (mSpinner < 0) {
                moveSpinner(0);
            }
            mRefreshFooter.onStateChanged(STATE_NONE);
        }
    };

    private final RecyclerView.OnScrollListener mAutoLoadmoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mEnableAutoLoadmore && !recyclerView.canScrollVertically(1)) {
                if (mEnableLoadmore && !mRefreshing && !mLoading) {
                    startLoadmore();
                }
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // The attrs are passed only to ViewGroup here, so XML settings such as the enable flags
        // and the primary colour have no effect in this stub, while the library reads its own
        // attributes from them.
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeader = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(context, this) : new ClassicsHeader(context);
        mRefreshFooter = sFooterCreater != null ? sFooterCreater.createRefreshFooter(context, this) : new ClassicsFooter(context);
        if (mPrimaryColors != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
        addView(mRefreshHeader.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    private boolean isHeaderOrFooter(View child) {
        return child == mRefreshHeader.getView() || child == mRefreshFooter.getView();
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!isHeaderOrFooter(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** The view whose scroll position decides whether a pull may start: the first scrolling view inside the content. */
    private static View findScrollableView(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollableView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void updateScrollableView() {
        View content = getContentView();
        View scrollable = content == null ? null : findScrollableView(content);
        if (scrollable == null) {
            scrollable = content;
        }
        if (scrollable != mScrollableView) {
            if (mScrollableView instanceof RecyclerView) {
                ((RecyclerView) mScrollableView).removeOnScrollListener(mAutoLoadmoreListener);
            }
            if (scrollable instanceof RecyclerView) {
                ((RecyclerView) scrollable).addOnScrollListener(mAutoLoadmoreListener);
            }
            mScrollableView = scrollable;
        }
    }

    private boolean canContentScroll(int direction) {
        return mScrollableView != null && mScrollableView.canScrollVertically(direction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        updateScrollableView();
        int contentWidth = 0;
        int contentHeight = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isHeaderOrFooter(child)) {
                measureChildWithMargins(child, widthMeasureSpec, 0, unspecified, 0);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View header = mRefreshHeader.getView();
        View footer = mRefreshFooter.getView();
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isHeaderOrFooter(child)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.layout(left + lp.leftMargin, top + lp.topMargin,
                        left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            }
        }
    }

    /**
     * This stub moves the header, content and footer to the new offset in one step, while the
     * library animates the offset as it opens, closes and rebounds.
     */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    /** Which way a drag of dy may pull, given the flags and where the content is scrolled. */
    private int dragDirectionFor(float dy) {
        if (mRefreshing || mLoading) {
            return 0;
        }
        if (dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && mEnableLoadmore && !canContentScroll(1)
                && (mEnableLoadmoreWhenContentNotFull || canContentScroll(-1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDragDirection == 0) {
            mDragDirection = dragDirectionFor(ev.getY() - mDownY);
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragDirection == 0) {
                    mDragDirection = dragDirectionFor(dy);
                }
                if (mDragDirection > 0) {
                    // Here the offset is always half the finger travel with no upper bound, while
                    // the library damps the pull more once it passes the header height and stops
                    // it at a maximum.
                    moveSpinner((int) Math.max(0, dy / 2));
                    mRefreshHeader.onStateChanged(mSpinner >= mRefreshHeader.getView().getHeight() ? STATE_RELEASE : STATE_PULLING);
                } else if (mDragDirection < 0) {
                    moveSpinner((int) Math.min(0, dy / 2));
                    mRefreshFooter.onStateChanged(-mSpinner >= mRefreshFooter.getView().getHeight() ? STATE_RELEASE : STATE_PULLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection > 0 && mSpinner >= mRefreshHeader.getView().getHeight()) {
                    startRefresh();
                } else if (mDragDirection < 0 && -mSpinner >= mRefreshFooter.getView().getHeight()) {
                    startLoadmore();
                } else if (!mRefreshing && !mLoading) {
                    moveSpinner(0);
                    mRefreshHeader.onStateChanged(STATE_NONE);
                    mRefreshFooter.onStateChanged(STATE_NONE);
                }
                mDragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        mHandler.removeCallbacks(mFinishRefreshAction);
        mRefreshing = true;
        moveSpinner(mRefreshHeader.getView().getMeasuredHeight());
        mRefreshHeader.onStateChanged(STATE_WORKING);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mHandler.removeCallbacks(mFinishLoadmoreAction);
        mLoading = true;
        moveSpinner(-mRefreshFooter.getView().getMeasuredHeight());
        mRefreshFooter.onStateChanged(STATE_WORKING);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public void autoRefresh() {
        // This stub jumps straight to the refreshing state, while the library first animates the
        // header open.
        if (mEnableRefresh && !mRefreshing && !mLoading) {
            startRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        // This stub finishes and closes the header at once, while the library may hold the
        // refreshing state for a short minimum time and then animates the header closed.
        mHandler.removeCallbacks(mFinishRefreshAction);
        mFinishRefreshAction.run();
    }

    @Override
    public void finishRefresh(int delayed) {
        mHandler.removeCallbacks(mFinishRefreshAction);
        mHandler.postDelayed(mFinishRefreshAction, delayed);
    }

    @Override
    public void finishLoadmore() {
        // As with finishRefresh, this stub closes the footer at once, while the library may hold
        // the loading state briefly and then animates it closed.
        mHandler.removeCallbacks(mFinishLoadmoreAction);
        mFinishLoadmoreAction.run();
    }

    @Override
    public void finishLoadmore(int delayed) {
        mHandler.removeCallbacks(mFinishLoadmoreAction);
        mHandler.postDelayed(mFinishLoadmoreAction, delayed);
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    @Override
    public void setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
    }

    @Override
    public void setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mEnableLoadmoreWhenContentNotFull = enable;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    /** May be called by the header creator before the header exists; the colours are applied once it does. */
    @Override
    public void setPrimaryColorsId(int... colorIds) {
        mPrimaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
