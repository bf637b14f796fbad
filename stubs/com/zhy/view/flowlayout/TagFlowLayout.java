// Stand-in for hongyangAndroid FlowLayout: com.zhy.view.flowlayout.TagFlowLayout (a FlowLayout of selectable tags from a TagAdapter).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Each tag view is wrapped in a checkable frame; a selected tag's frame is checked and selected,
 * and the tag view shares that state (duplicateParentState). A click toggles the tag: with a max
 * of 1 the previous tag is replaced, with a larger max nothing happens once it is reached, and a
 * max of -1 means no limit.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private int mMaxSelectCount = -1;
    private final Set<Integer> mSelectedPositions = new LinkedHashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setTagFlowLayout(this);
        changeAdapter();
    }

    /**
     * Only the count is stored here; the library also clears the current selection when more tags
     * are already selected than the new count.
     */
    public void setMaxSelectCount(int count) {
        mMaxSelectCount = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedPositions);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        mSelectedPositions.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView tagViewContainer = new TagView(getContext());
            if (tagView.getLayoutParams() instanceof MarginLayoutParams) {
                tagViewContainer.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) tagView.getLayoutParams()));
            } else {
                tagViewContainer.setLayoutParams(new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            tagView.setDuplicateParentStateEnabled(true);
            tagViewContainer.addView(tagView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(tagViewContainer);
            if (mTagAdapter.getPreCheckedList().contains(i) || mTagAdapter.setSelected(i, mTagAdapter.getItem(i))) {
                mSelectedPositions.add(i);
                tagViewContainer.setChecked(true);
            }
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect((TagView) v, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(((TagView) v).getChildAt(0), position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    /**
     * Selection changes here reach only the select listener, whereas the library also calls the
     * adapter's onSelected and unSelected with the tag view.
     */
    private void doSelect(TagView tagViewContainer, int position) {
        if (tagViewContainer.isChecked()) {
            tagViewContainer.setChecked(false);
            mSelectedPositions.remove(position);
        } else if (mMaxSelectCount == 1 && mSelectedPositions.size() == 1) {
            Integer previous = mSelectedPositions.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            mSelectedPositions.clear();
            tagViewContainer.setChecked(true);
            mSelectedPositions.add(position);
        } else if (mMaxSelectCount > 0 && mSelectedPositions.size() >= mMaxSelectCount) {
            return;
        } else {
            tagViewContainer.setChecked(true);
            mSelectedPositions.add(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedPositions));
        }
    }

    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(states, CHECKED_STATE_SET);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }
    }
}
