/*
 * Base for chat functions that share one parent ViewGroup, where showing one function hides the
 * others. show() builds the view lazily through getFunctionView and init, tags it with its owning
 * function, attaches it to the parent and makes the parent visible. It then hides each sibling
 * before revealing itself. hide() hides the view and collapses the parent. The listener fires only
 * on real visibility changes, and onCovered/onUncovered forward only while the function is shown.
 */
package com.galvibex.effectsoftware.chat;

import android.view.View;
import android.view.ViewGroup;

abstract class AbstractFunction implements IFunction {

    private OnFunctionStatusChangeListener mOnFunctionStatusChangeListener;
    protected final ViewGroup mParent;
    protected View mViewFunction;

    AbstractFunction(ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent can not be null");
        }
        mParent = parent;
    }

    @Override
    public final boolean isShown() {
        // A function counts as hidden whenever the shared parent is not VISIBLE, even if its own
        // view is VISIBLE.
        int visibility = mParent.getVisibility();
        //若父容器隐藏则表示功能不显示
        if (visibility != View.VISIBLE) {
            return false;
        }
        //检查功能本身
        if (mViewFunction == null) {
            return false;
        }
        visibility = mViewFunction.getVisibility();
        return visibility == View.VISIBLE;
    }

    @Override
    public final void show() {
        if (mViewFunction == null) {
            mViewFunction = getFunctionView(mParent);
            if (mViewFunction == null) {
                throw new NullPointerException("function view can not be null");
            }

            // Every child of mParent must carry an AbstractFunction tag, because the sibling loop
            // below casts each child's tag.
            mViewFunction.setTag(this);

            // init runs once, after tagging and before the view is hidden and attached.
            init();

            // Starting as GONE makes the check below see a change, so onShown fires on the first
            // show.
            mViewFunction.setVisibility(View.GONE);
        }
        //检查功能view是否已经加入到容器
        ViewGroup parent = ((ViewGroup) mViewFunction.getParent());
        if (parent == null) {
            mParent.addView(mViewFunction);
        } else if (parent != mParent) {
            parent.removeView(mViewFunction);
            mParent.addView(mViewFunction);
        }
        if (mParent.getVisibility() != View.VISIBLE) {
            mParent.setVisibility(View.VISIBLE);
        }
        int childCount = mParent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mParent.getChildAt(i);
            if (child == mViewFunction) {
                continue;
            }
            AbstractFunction siblingFunction = (AbstractFunction) child.getTag();
            // Only the sibling's view is hidden, not the shared parent, which must stay visible
            // for this function.
            siblingFunction.hideFuncViewOnly();
        }
        if (mViewFunction.getVisibility() != View.VISIBLE) {
            mViewFunction.setVisibility(View.VISIBLE);
            if (mOnFunctionStatusChangeListener != null) {
                mOnFunctionStatusChangeListener.onShown();
            }
        }
    }

    @Override
    public final void hide() {
        hideFuncViewOnly();
        // Collapses the shared parent as well.
        if (mParent.getVisibility() != View.GONE) {
            mParent.setVisibility(View.GONE);
        }
    }

    private void hideFuncViewOnly() {
        if (mViewFunction == null) {
            return;
        }
        if (mViewFunction.getVisibility() != View.GONE) {
            mViewFunction.setVisibility(View.GONE);
            if (mOnFunctionStatusChangeListener != null) {
                mOnFunctionStatusChangeListener.onHidden();
            }
        }
    }

    public final void setOnFunctionStatusChangeListener(OnFunctionStatusChangeListener listener) {
        mOnFunctionStatusChangeListener = listener;
    }

    /**
     * The listener is notified only if this function is currently shown.
     */
    final void onCovered() {
        if (isShown()) {
            if (mOnFunctionStatusChangeListener != null) {
                mOnFunctionStatusChangeListener.onCovered();
            }
        }
    }

    final void onUncovered() {
        if (isShown()) {
            if (mOnFunctionStatusChangeListener != null) {
                mOnFunctionStatusChangeListener.onUncovered();
            }
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Must not return null, or show() throws; a view already attached to mParent is not added
     * again.
     */
    protected abstract View getFunctionView(ViewGroup parent);

    protected void init() {

    }

}
