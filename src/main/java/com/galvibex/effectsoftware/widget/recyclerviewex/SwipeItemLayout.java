/*
 * Wraps a RecyclerView item's view in a container that can scroll sideways to reveal a row of menu
 * buttons placed to the right of the content. The layout's own scrollX is the menu state: 0 is
 * closed, the menu's measured width is fully open, and values in between are partly open.
 * onInterceptTouchEvent and onTouchEvent share the down position, the last x and the intercepted
 * flag, move the content through swipe while dragging, and on release pick open or closed and
 * animate there with the Scroller, which computeScroll advances frame by frame. Each scroll change
 * is reported to the state listener as closed, opened or a fraction of the menu width.
 */
package com.galvibex.effectsoftware.widget.recyclerviewex;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Created by SwipeMenuAdapter around each new view holder; the content view is added as the first
 * child and the menu, if any, as the second.
 */
final class SwipeItemLayout extends ViewGroup {

    /**
     * Length in milliseconds of each animated open or close; smoothClose also posts a forced close
     * 20 ms after this.
     */
    private static final int SCROLL_DURATION = 150;

    RecyclerView.ViewHolder mViewHolder;
    private View mContentView;
    private ViewGroup mSwipeMenuLayout;
    private Scroller mScroller;

    OnSwipeMenuClickListener mOnSwipeMenuClickListener;
    private OnSwipeMenuStateChangeListener mOnSwipeMenuStateChangeListener;

    private int mTouchSlop;
    /**
     * Once an intercepted drag has moved the scroll this far from its value at down, children get
     * a single ACTION_CANCEL.
     */
    private int mDoubleTouchSlop;
    private int mScrollSlop;

    /**
     * Posted by smoothClose to jump to scrollX 0 shortly after the close animation should have
     * ended; a new down and each smoothClose remove any pending copy first.
     */
    private final Runnable mRunnableScrollToZero = new Runnable() {
        @Override
        public void run() {
            closeImmediately();
        }
    };

    /**
     * scrollX at ACTION_DOWN; on release it is compared with the current scroll to get drag
     * direction and distance, and whether the gesture began nearer closed or nearer open.
     */
    private int mDownScrollX;

    /**
     * Down coordinates, used to measure total horizontal and vertical travel against the touch
     * slop.
     */
    private int mDownX;
    private int mDownY;

    /**
     * x of the previous event, set at the end of both touch methods; each move drags by x -
     * mLastX.
     */
    private int mLastX;
    /**
     * Keeps the synthetic ACTION_CANCEL to children to at most one per gesture; reset on each
     * down.
     */
    private boolean mDispatchCancelEventCalled;
    /**
     * Set once this layout has claimed the gesture, either because the menu was open at down or
     * because a horizontal drag past the slop was seen; onTouchEvent only drags the content while
     * it is set.
     */
    private boolean mIntercepted;

    /**
     * Reused for hit-testing the content on release so no Rect is allocated per touch.
     */
    private final Rect mRectContentView = new Rect();

    private long mItemId;

    /**
     * The holder's itemView becomes the content child and must not be null. Children are added
     * content first, then menu, so index 0 is always the content.
     */
    public SwipeItemLayout(Context context, RecyclerView.ViewHolder viewHolder, ViewGroup menuView, OnSwipeMenuClickListener onSwipeMenuClickListener, OnSwipeMenuStateChangeListener onSwipeMenuStateChangeListener) {
        super(context);

        this.mViewHolder = viewHolder;
        this.mContentView = viewHolder.itemView;
        if (mContentView == null) {
            throw new NullPointerException("content view can not be null");
        }

        this.mSwipeMenuLayout = menuView;
        this.mOnSwipeMenuClickListener = onSwipeMenuClickListener;
        mOnSwipeMenuStateChangeListener = onSwipeMenuStateChangeListener;

        // A decelerate factor of 1.3 makes the open and close animations slow down toward their
        // end.
        this.mScroller = new Scroller(getContext(), new DecelerateInterpolator(1.3f));

        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.mTouchSlop = configuration.getScaledTouchSlop();
        mDoubleTouchSlop = 2 * mTouchSlop;

        // 抬起手指时决定展开或关闭菜单的滑动距离阈值。单位：像素
        mScrollSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getContext().getResources().getDisplayMetrics());

        // Adopting the content's layout params lets the RecyclerView size this wrapper as it would
        // the bare item view; the content itself is then re-added with MATCH_PARENT.
        ViewGroup.LayoutParams contentViewLP = mContentView.getLayoutParams();
        if (contentViewLP != null) {
            super.setLayoutParams(contentViewLP);
        }

        // Only buttons already in the menu at this point get click listeners.
        this.initSwipeMenuView();

        // 添加内容视图
        super.addView(mContentView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 添加滑动菜单
        if (mSwipeMenuLayout != null) {
            super.addView(mSwipeMenuLayout, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 为菜单按钮设置点击监听
     */
    private void initSwipeMenuView() {
        if (mSwipeMenuLayout == null) {
            return;
        }

        int count = mSwipeMenuLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each click first animates the item closed, then reports the item position and the
            // button's index in its parent; the index stays -1 if the button has no parent.
            mSwipeMenuLayout.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    smoothClose();
                    if (mOnSwipeMenuClickListener == null) {
                        return;
                    }

                    ViewParent parent = v.getParent();
                    int buttonIndex = -1;
                    if (parent != null) {
                        ViewGroup parentVG = (ViewGroup) parent;
                        buttonIndex = parentVG.indexOfChild(v);
                    }
                    int itemPosition = getItemPosition();

                    mOnSwipeMenuClickListener.onMenuItemClick(itemPosition, buttonIndex);
                }
            });
        }
    }

    View getContentView() {
        return mContentView;
    }

    ViewGroup getSwipeMenuLayout() {
        return mSwipeMenuLayout;
    }

    int getItemPosition() {
        return mViewHolder.getAdapterPosition();
    }

    long getItemId() {
        return mItemId;
    }

    void setItemId(long id) {
        mItemId = id;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mSwipeMenuLayout == null) {
            return super.onInterceptTouchEvent(ev);
        }

        boolean intercept = false;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int action = ev.getActionMasked();

        switch (action) {
            // A new down stops any running animation and cancels a pending forced close, so the
            // finger picks the item up where it is.
            case MotionEvent.ACTION_DOWN: {
                mScroller.abortAnimation();
                View parent = (View) getParent();
                if (parent != null) {
                    parent.removeCallbacks(mRunnableScrollToZero);
                }
                mDownX = x;
                mDownY = y;
                mDispatchCancelEventCalled = false;
                mDownScrollX = getScrollX();

                if (mDownScrollX == 0) {     // 菜单关闭时先不拦截
                    mIntercepted = false;
                } else {
                    // 菜单已打开，本次触摸序列交给自己处理，不让父容器拦截
                    super.getParent().requestDisallowInterceptTouchEvent(true);
                    mIntercepted = true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                {
                    // When the menu is fully open and the finger is not moving right, there is
                    // nothing more to reveal, so the move is not intercepted and children keep it.
                    int menuWidth = mSwipeMenuLayout.getMeasuredWidth();
                    if (x <= mLastX) {                          // 手指没有向右移动
                        if (super.getScrollX() == menuWidth) {  // 菜单已完全展开，无需继续向左拖动
                            break;
                        }
                    }
                }

                // 横向移动超过touchSlop且大于纵向移动时拦截
                int dx = Math.abs(x - mDownX);
                int dy = Math.abs(y - mDownY);
                // With a slop of 8 px, moving 10 px right and 4 px down intercepts, while 10 px
                // right and 12 px down does not, leaving vertical motion to the list.
                if (dx >= mTouchSlop && dx > dy) {
                    // This sets the flag here and passes it up the parent chain, so the
                    // RecyclerView stops intercepting this gesture.
                    super.requestDisallowInterceptTouchEvent(true);
                    mIntercepted = true;
                    intercept = true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                super.onInterceptTouchEvent(ev);
                break;
            }
            // The up event is never intercepted, but a tap on the visible part of the content
            // while the menu is open sends children a cancel instead and closes the menu.
            case MotionEvent.ACTION_UP: {
                if (isOpened()) {
                    mContentView.getHitRect(mRectContentView);
                    // The hit rect is in layout coordinates; shifting it by -scrollX gives where
                    // the content appears, e.g. content 0..1080 at scrollX 200 becomes -200..880,
                    // so a tap at x 900 is on the menu and is left alone.
                    mRectContentView.offset(-super.getScrollX(), 0);
                    if (mRectContentView.contains(x, y)) {
                        MotionEvent obtain = MotionEvent.obtain(ev);
                        obtain.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(obtain);
                        obtain.recycle();

                        smoothClose();
                    }
                }
                break;
            }
            default: {
                super.onInterceptTouchEvent(ev);
                break;
            }
        }

        // Recorded for every action including down, so the first move's delta is measured from the
        // down point.
        mLastX = x;

        // Only a qualifying move returns true; once intercepted, the rest of the gesture comes to
        // onTouchEvent and the framework cancels the child that had it.
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSwipeMenuLayout == null) {
            return super.onTouchEvent(event);
        }

        int x = (int) event.getX();
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // Once claimed, children get one cancel after the scroll has moved twice the slop
                // from its value at down (e.g. 16 px for an 8 px slop), then every move drags by
                // the delta since the previous event.
                if (mIntercepted == true) {
                    // 滑动超过双倍touchSlop后，给子元素发送一次ACTION_CANCEL
                    if (mDispatchCancelEventCalled == false) {
                        if (Math.abs(super.getScrollX() - mDownScrollX) >= mDoubleTouchSlop) {
                            mDispatchCancelEventCalled = true;

                            MotionEvent obtain = MotionEvent.obtain(event);
                            obtain.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(obtain);
                            obtain.recycle();
                        }
                    }

                    swipe(x - mLastX);
                } else {
                    // Moves can arrive here without the gesture being claimed; a rightward move
                    // with the menu closed has nothing to close and is ignored, otherwise the same
                    // horizontal-over-vertical test as interception claims the gesture.
                    if (super.getScrollX() == 0 && x >= mLastX) {
                        break;
                    }

                    int y = (int) event.getY();
                    int dx = Math.abs(x - mDownX);
                    int dy = Math.abs(y - mDownY);
                    if (dx >= mTouchSlop && dx > dy) {
                        super.requestDisallowInterceptTouchEvent(true);
                        mIntercepted = true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                super.onTouchEvent(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // The last delta is applied first, so the decision below sees the final scroll
                // position.
                swipe(x - mLastX);

                int upScrollX = super.getScrollX();
                int totalDistance = mSwipeMenuLayout.getMeasuredWidth();
                int distance = upScrollX - mDownScrollX;
                int dx = Math.abs(x - mDownX);
                // A tap (finger moved less than the slop): a scroll under the slop counts as
                // closed, is snapped to 0 and handled as a normal tap; otherwise the tap becomes a
                // cancel and the menu animates closed.
                if (dx < mTouchSlop) {
                    if (upScrollX < mTouchSlop) { // 左拉距离小于这个值，完全关闭
                        super.onTouchEvent(event);
                        super.scrollTo(0, 0);
                    } else{
                        MotionEvent obtain = MotionEvent.obtain(event);
                        obtain.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(obtain);
                        obtain.recycle();

                        smoothClose();
                    }
                } else {
                    // A menu with no width cannot open, so the drag is dropped and the scroll
                    // reset.
                    if (mSwipeMenuLayout == null || mSwipeMenuLayout.getMeasuredWidth() == 0) {
                        super.onTouchEvent(event);
                        super.scrollTo(0, 0);
                        break;
                    }

                    // After a real drag, ViewGroup's own handling gets a cancel so no click or
                    // press fires for the swipe.
                    MotionEvent obtain = MotionEvent.obtain(event);
                    obtain.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(obtain);
                    obtain.recycle();

                    // The finger moved but the scroll did not (e.g. held at an edge): the item
                    // jumps to whichever state is nearer, closed below half the menu width, open
                    // otherwise.
                    if (distance == 0) {
                        if (mDownScrollX < totalDistance * 0.5f) {
                            super.scrollTo(0, 0);
                        } else {
                            super.scrollTo(totalDistance, 0);
                        }
                    } else {
                        // mid is a quarter of the menu width, half is about half of it, and the
                        // threshold is the smaller of mid and 35 dp. Example: a 400 px menu with
                        // 35 dp at 105 px gives mid 100, half 200, threshold 100; from closed, a
                        // 90 px left drag closes again and 120 px opens; from 400, a 90 px right
                        // drag stays open and 120 px closes.
                        int mid = (int) (totalDistance * 0.25f);
                        int half = mid * 2;
                        int absDistance = Math.abs(distance);
                        // 滑动距离的阈值不超过mScrollSlop
                        int scrollSlop = Math.min(mid, mScrollSlop);
                        if (distance > 0) { // 向左滑
                            if (mDownScrollX < half) {     // 向左滑打开
                                if (absDistance < scrollSlop) {
                                    smoothClose();
                                } else {
                                    smoothOpen();
                                }
                            } else {                      // 半展开下，滑过头的向左打开
                                smoothOpen();
                            }
                        } else {            // 向右滑
                            if (mDownScrollX < half) {    // 半展开下，向右滑关闭
                                smoothClose();
                            } else {                        // 向右滑距离不足时保持打开
                                if (absDistance < scrollSlop) {
                                    smoothOpen();
                                } else {
                                    smoothClose();
                                }
                            }
                        }
                    }
                }

                break;
            }
            default: {
                super.onTouchEvent(event);
                break;
            }
        }

        mLastX = x;

        // Returning true for every event, down included, keeps the rest of the gesture coming to
        // this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; while the Scroller is running, each frame jumps
        // to its current x and invalidates again, which keeps the animation going until it ends.
        if (mScroller.computeScrollOffset()) {
            super.scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mSwipeMenuLayout == null) {
            return;
        }

        // Progress is a fraction of the menu width: l 0 reports 0 and then onClosed, l equal to
        // the width reports 1 and then onOpened, and l 150 of a 300 px menu reports 0.5. This runs
        // on every scroll change, so each animated frame reports too.
        if (mOnSwipeMenuStateChangeListener != null) {
            int itemPosition = getItemPosition();
            if (l == 0) {
                mOnSwipeMenuStateChangeListener.onScrolled(mContentView, itemPosition, 0);
                mOnSwipeMenuStateChangeListener.onClosed(mContentView, itemPosition);
            } else if (l == mSwipeMenuLayout.getMeasuredWidth()) {
                mOnSwipeMenuStateChangeListener.onScrolled(mContentView, itemPosition, 1);
                mOnSwipeMenuStateChangeListener.onOpened(mContentView, itemPosition);
            } else {
                int menuWidth = mSwipeMenuLayout.getMeasuredWidth();
                // A zero-width menu reports 0 here instead of dividing by zero.
                if (menuWidth == 0) {
                    mOnSwipeMenuStateChangeListener.onScrolled(mContentView, itemPosition, 0);
                } else {
                    mOnSwipeMenuStateChangeListener.onScrolled(mContentView, itemPosition, l * 1.0f / menuWidth);
                }
            }
        }
    }

    void smoothOpen() {
        if (mSwipeMenuLayout == null) {
            return;
        }
        // Touches the Scroller and scroll state, so it must run on the main thread; any other
        // thread gets a RuntimeException.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("should call on main thread");
        }

        mScroller.abortAnimation();
        int width = mSwipeMenuLayout.getMeasuredWidth();
        int scrollX = super.getScrollX();
        // Animates from the current scroll to the full menu width, e.g. scrollX 120 with a 300 px
        // menu starts a 180 px scroll over 150 ms; nothing starts if already fully open, and
        // postInvalidate leads to computeScroll driving it.
        if (scrollX != width) {
            mScroller.startScroll(scrollX, 0, width - scrollX, 0, SCROLL_DURATION);
            postInvalidate();
        }
    }

    void smoothClose() {
        if (mSwipeMenuLayout == null) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("should call on main thread");
        }

        mScroller.abortAnimation();
        int scrollX = super.getScrollX();
        if (scrollX != 0) {
            mScroller.startScroll(scrollX, 0, -scrollX, 0, SCROLL_DURATION);
            postInvalidate();
        }
        // The forced close is posted on the parent 20 ms after the animation should end, replacing
        // any earlier one; it is posted even if the item was already closed.
        View parent = (View) super.getParent();
        if (parent != null) {
            parent.removeCallbacks(mRunnableScrollToZero);
            parent.postDelayed(mRunnableScrollToZero, SCROLL_DURATION + 20);
        }
    }

    void closeImmediately() {
        if (mSwipeMenuLayout == null) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("should call on main thread");
        }

        // Stopping the Scroller first keeps a running animation from scrolling away again after
        // the jump to 0.
        mScroller.abortAnimation();
        super.scrollTo(0, 0);
    }

    /**
     * Any nonzero scroll, even a partial drag, counts as open.
     */
    boolean isOpened() {
        return super.getScrollX() != 0;
    }

    private void swipe(int dx) {
        if (dx == 0) {
            return;
        }
        if (mSwipeMenuLayout == null) {
            return;
        }

        // dx is finger movement: positive moves right and lowers scrollX, negative moves left and
        // raises it, kept within 0..menu width. Example with a 300 px menu: at scrollX 280, dx -50
        // gives max(-20, -50) = -20 and scrolls to 300; at scrollX 30, dx +50 gives min(30, 50) =
        // 30 and scrolls to 0.
        int morePixels = 0;
        int width = mSwipeMenuLayout.getMeasuredWidth();
        int scrollX = getScrollX();       // 当前偏移量

        boolean isSwipeRight = dx > 0;    // 是否向右滑动

        // An out-of-range scroll is only clamped back into range; this call's movement is dropped.
        if (scrollX < 0) {  // 误差
            super.scrollTo(0, 0);
        } else if (scrollX > width) {
            super.scrollTo(width, 0);
        } else if (scrollX == 0 && isSwipeRight) {     // 边界
            return;
        } else if (scrollX == width && !isSwipeRight) {  // 边界
            return;
        } else {
            if (isSwipeRight) {  // 向右滑动
                morePixels = Math.min(scrollX - 0, dx);
            } else {  // 向左滑动
                morePixels = Math.max(scrollX - width, dx);
            }

            super.scrollBy(-morePixels, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先测量内容视图，子View的测量不考虑ViewGroup的padding
        mContentView.measure(widthMeasureSpec, heightMeasureSpec);
        // The wrapper takes the content's measured width; the menu is measured with an unspecified
        // width so it takes its natural width.
        int width = mContentView.getMeasuredWidth();

        if (mSwipeMenuLayout == null) {
            super.setMeasuredDimension(width, mContentView.getMeasuredHeight());
        } else {
            // The shorter child is re-measured at the taller one's height with EXACTLY, so content
            // and menu end up the same height and the row grows to fit a taller menu.
            int menuMeasureWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mSwipeMenuLayout.measure(menuMeasureWidthSpec, heightMeasureSpec);
            int height = mContentView.getMeasuredHeight();
            int menuHeight = mSwipeMenuLayout.getMeasuredHeight();
            if (height > menuHeight) {              // 把菜单高度调整到内容视图一样高
                menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                mSwipeMenuLayout.measure(menuMeasureWidthSpec, menuHeight);
                super.setMeasuredDimension(width, height);
            } else if (height < menuHeight) {       // 把内容视图调整到和菜单一样高
                height = MeasureSpec.makeMeasureSpec(menuHeight, MeasureSpec.EXACTLY);
                mContentView.measure(widthMeasureSpec, height);
                super.setMeasuredDimension(width, menuHeight);
            } else {
                super.setMeasuredDimension(width, height);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 安置内容视图，子View的边距是以父视图为参照的，所以坐标不需要增加父容器的内边距。
        int contentWidth = mContentView.getMeasuredWidth();
        // Content fills 0..its width and the menu sits right after it, outside the visible area;
        // e.g. content 1080 and menu 300 put the menu at 1080..1380, and scrollX up to 300 slides
        // it into view.
        mContentView.layout(0, 0, contentWidth, mContentView.getMeasuredHeight());

        // 安置菜单布局
        if (mSwipeMenuLayout != null) {
            // 横向一字排序放置
            int menuRight = contentWidth + mSwipeMenuLayout.getMeasuredWidth();
            int menuBottom = mSwipeMenuLayout.getMeasuredHeight();
            mSwipeMenuLayout.layout(contentWidth, 0, menuRight, menuBottom);
        }
    }

}
