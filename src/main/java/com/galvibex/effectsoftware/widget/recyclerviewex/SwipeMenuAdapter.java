/*
 * Wraps an existing RecyclerView.Adapter so each item is shown inside a SwipeItemLayout with a
 * horizontal LinearLayout menu beside it. Item count, view types, ids, lifecycle callbacks and
 * data observers all go to the target adapter, and binding goes to the original holder kept in
 * ViewHolderWrapper. Menu buttons are filled in by the menu item creator at most once per menu
 * layout, tracked by a Boolean tag on that layout. The adapter itself is the click and state
 * listener for every row, passing each event on to whichever listener is set when it happens.
 */
package com.galvibex.effectsoftware.widget.recyclerviewex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

final class SwipeMenuAdapter extends RecyclerView.Adapter implements OnSwipeMenuClickListener, ISwipeMenuItemViewCreator, OnSwipeMenuStateChangeListener {

    private Context mContext;
    private RecyclerView.Adapter mTargetAdapter;
    private OnSwipeMenuClickListener mOnSwipeMenuClickListener;
    private ISwipeMenuItemViewCreator mSwipeMenuItemViewCreator;
    private OnSwipeMenuStateChangeListener mOnSwipeMenuStateChangeListener;

    /**
     * Context and target adapter are both required; a null fails here instead of on first use.
     */
    public SwipeMenuAdapter(Context context, RecyclerView.Adapter targetAdapter) {
        this.mContext = context;
        if (this.mContext == null) {
            throw new NullPointerException("context can not be null");
        }

        this.mTargetAdapter = targetAdapter;
        if (this.mTargetAdapter == null) {
            throw new NullPointerException("adapter can not be null");
        }
    }

    private void initMenuLayoutIfNeeded(LinearLayout menuLayout, int viewType) {
        if (menuLayout == null) {
            return;
        }

        try {
            // Tag false means the menu has not been filled yet; it becomes true only after the
            // creator runs, so with no creator set the menu stays empty and is tried again on each
            // bind.
            Object tag = menuLayout.getTag();
            if (tag != null && tag instanceof Boolean && (boolean) tag == false) {
                if (mSwipeMenuItemViewCreator != null) {
                    mSwipeMenuItemViewCreator.onCreateSwipeMenuItemView(menuLayout, viewType);
                    menuLayout.setTag(true);
                }
            }
        } finally {
            // Runs whether or not the creator throws, so the menu is always left horizontal and
            // its buttons sit in one row beside the content.
            if (menuLayout.getOrientation() != LinearLayout.HORIZONTAL) {
                menuLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mTargetAdapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The target's holder supplies the content view; the wrapper holder is the one
        // RecyclerView keeps.
        RecyclerView.ViewHolder targetViewHolder = mTargetAdapter.onCreateViewHolder(parent, viewType);
        LinearLayout menuLayout = new LinearLayout(mContext);
        menuLayout.setTag(false);
        initMenuLayoutIfNeeded(menuLayout, viewType);

        // This adapter is passed as both listeners, so listeners set later still apply to rows
        // that already exist.
        SwipeItemLayout itemLayout = new SwipeItemLayout(mContext, targetViewHolder, menuLayout, this, this);

        return new ViewHolderWrapper(itemLayout, targetViewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SwipeItemLayout itemLayout = (SwipeItemLayout) holder.itemView;
        itemLayout.setItemId(getItemId(position));

        LinearLayout menuLayout = (LinearLayout) itemLayout.getSwipeMenuLayout();
        int viewType = getItemViewType(position);
        initMenuLayoutIfNeeded(menuLayout, viewType);

        ViewHolderWrapper holderW = (ViewHolderWrapper) holder;
        // The target binds its own holder; this and the callbacks below cast to ViewHolderWrapper,
        // so every holder must come from onCreateViewHolder here.
        mTargetAdapter.onBindViewHolder(holderW.target, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        mTargetAdapter.onViewRecycled(((ViewHolderWrapper) holder).target);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return mTargetAdapter.onFailedToRecycleView(((ViewHolderWrapper) holder).target);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mTargetAdapter.onViewAttachedToWindow(((ViewHolderWrapper) holder).target);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        mTargetAdapter.onViewDetachedFromWindow(((ViewHolderWrapper) holder).target);
    }

    @Override
    public int getItemViewType(int position) {
        return mTargetAdapter.getItemViewType(position);
    }

    @Override
    public void onCreateSwipeMenuItemView(LinearLayout menuLayout, int viewType) {
        if (mSwipeMenuItemViewCreator != null) {
            mSwipeMenuItemViewCreator.onCreateSwipeMenuItemView(menuLayout, viewType);
        }
    }

    @Override
    public void onMenuItemClick(int itemPosition, int buttonIndex) {
        if (mOnSwipeMenuClickListener != null) {
            mOnSwipeMenuClickListener.onMenuItemClick(itemPosition, buttonIndex);
        }
    }

    @Override
    public void onOpened(View view, int position) {
        if (mOnSwipeMenuStateChangeListener != null) {
            mOnSwipeMenuStateChangeListener.onOpened(view, position);
        }
    }

    @Override
    public void onClosed(View view, int position) {
        if (mOnSwipeMenuStateChangeListener != null) {
            mOnSwipeMenuStateChangeListener.onClosed(view, position);
        }
    }

    @Override
    public void onScrolled(View view, int position, float offset) {
        if (mOnSwipeMenuStateChangeListener != null) {
            mOnSwipeMenuStateChangeListener.onScrolled(view, position, offset);
        }
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Observers go on the target, so its notify calls reach the RecyclerView directly without
        // this adapter passing them on.
        mTargetAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        mTargetAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public long getItemId(int position) {
        return mTargetAdapter.getItemId(position);
    }

    public void setOnSwipeMenuClickListener(OnSwipeMenuClickListener listener) {
        mOnSwipeMenuClickListener = listener;
    }

    public void setSwipeMenuItemViewCreator(ISwipeMenuItemViewCreator creator) {
        mSwipeMenuItemViewCreator = creator;
    }

    public void setOnSwipeMenuStateChangeListener(OnSwipeMenuStateChangeListener listener) {
        mOnSwipeMenuStateChangeListener = listener;
    }

    /**
     * Methods that use the target adapter throw NullPointerException after this runs.
     */
    public void destroy() {
        mOnSwipeMenuClickListener = null;
        mSwipeMenuItemViewCreator = null;
        mOnSwipeMenuStateChangeListener = null;

        mTargetAdapter = null;
        mContext = null;
    }
}
