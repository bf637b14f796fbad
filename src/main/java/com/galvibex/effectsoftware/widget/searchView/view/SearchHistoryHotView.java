/*
 * Shows two tag clouds, one for hot searches and one for search history, each filled from a list
 * of strings through a TagAdapter with a click callback per tag. setHotData and setHistory make
 * their title and cloud visible only for a non-empty list; a null or empty list leaves whatever
 * was shown before. The clear button empties the history cloud, notifies the clear listener, then
 * hides the history title and itself. Listeners stored in fields are reused by the one-argument
 * setHotData and the key-based setHistory.
 */
package com.galvibex.effectsoftware.widget.searchView.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvoTro.utils.JsonUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.utils.SpManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史，热点界面实现
 *
 */

public class SearchHistoryHotView extends LinearLayout {


    /**
     * 热点小标签集合布局 , 历史搜索小标签集合布局
     */
    private TagFlowLayout            mHotTagFlowLayout;
    private TagFlowLayout            mHistoryTagFlowLayout;

    /**
     * 清空历史搜索
     */
    private TextView                 mTvClear;

    /**
     * 热点，历史标题
     */
    private TextView                 mTvHotTitle;
    private TextView                 mTvHistoryTitle;

    public SearchHistoryHotView (Context context) {
        this (context, null);
    }

    public SearchHistoryHotView (Context context, AttributeSet attrs) {
        this (context, attrs, -1);
    }

    public SearchHistoryHotView (Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        initView ();
    }


    private void initView () {
        LayoutInflater.from (getContext ()).inflate (R.layout.layout_search_page_hot_history, this);
        mHotTagFlowLayout = findViewById (R.id.layout_search_page_hot_tf);
        mHistoryTagFlowLayout = findViewById (R.id.layout_search_page_history_tf);
        mTvClear = findViewById (R.id.layout_search_page_history_tv_clear);

        mTvHotTitle = findViewById (R.id.layout_search_page_hot_tv_title);
        mTvHistoryTitle = findViewById (R.id.layout_search_page_history_tv_title);

        // Order on tap: the adapter is swapped for an empty one, then the listener runs, then the
        // title and button are hidden; the history cloud itself keeps its visibility but shows no
        // tags.
        mTvClear.setOnClickListener (new OnClickListener() {
            @Override
            public void onClick (View view) {
                clearHistory ();
                if (mClearHistoryListener != null) {
                    mClearHistoryListener.onClearHistory ();
                }

                mTvHistoryTitle.setVisibility (View.GONE);
                mTvClear.setVisibility (View.GONE);
            }
        });

    }

    /**
     * 外界没有传递历史记录时，可通过spKey从sp中获取历史记录展示
     */
    public void setHistory (String sharedKey) {
        // Reads the string stored under the key through SpManager, turns it into a list of strings
        // with JsonUtils, and reuses the stored history listener; if that yields null or an empty
        // list, nothing is shown.
        setHistory (JsonUtils.jsonToList (SpManager.getInstance ().get (sharedKey), String.class), mHistoryItemClickListener);
    }

    public void setHistoryItemClickListener (HistoryItemClickListener listener) {
        mHistoryItemClickListener = listener;
    }

    /**
     * 判断不同的集合数据，设置不同的历史搜索标题和历史搜索清空按钮显隐
     */
    private HistoryItemClickListener mHistoryItemClickListener;
    /**
     * The listener is stored before any early return, so a later setHistory(String) reuses it even
     * when this call shows nothing.
     */
    public void setHistory (List<String> list, HistoryItemClickListener clickListener) {

        //不论如何先更新mHistoryItemClickListener
        mHistoryItemClickListener = clickListener;

        if (mHistoryTagFlowLayout == null) {
            return;
        }

        // A null or empty list returns without hiding anything, so history already on screen
        // stays.
        if (list == null || list.isEmpty ()) {
            return;
        }
        mTvHistoryTitle.setVisibility (View.VISIBLE);
        mHistoryTagFlowLayout.setVisibility (View.VISIBLE);
        mTvClear.setVisibility (View.VISIBLE);


        mHistoryTagFlowLayout.setAdapter (new TagAdapter<String>(list) {
            @Override
            public View getView (FlowLayout parent, int position, String history) {
                TextView tvItem = (TextView) LayoutInflater.from (parent.getContext ()).inflate (R.layout.layout_search_history_hot_tv_item, parent, false);

                // Entries longer than 20 characters are cut to their first 17 plus "...", 20 in
                // total; a 25-character query shows 17 characters and the dots, while one of
                // exactly 20 is shown unchanged.
                tvItem.setText (!TextUtils.isEmpty (history) && history.length () > 20 ? history.substring (0, 17) + "..." : history);
                return tvItem;
            }
        });
        mHistoryTagFlowLayout.setOnTagClickListener (new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick (View view, int position, FlowLayout parent) {
                // Uses the clickListener captured by this call, not the field, so a later
                // setHistoryItemClickListener does not reach tags already bound until setHistory
                // runs again.
                if (clickListener != null) {
                    clickListener.onHistoryItemClick (view, position, parent);
                }
                return false;
            }
        });
    }

    /**
     * 通过集合数据，生成搜索标签
     */
    private HotItemClickListener mHotItemClickListener;
    /**
     * Same contract as setHistory: the listener is stored first, visibility is only turned on for
     * a non-empty list, and tags use the listener captured by this call.
     */
    public void setHotData (List<String> list, HotItemClickListener clickListener) {
        //不论如何，在这里先设置一下mHotItemClickListener点击事件
        mHotItemClickListener = clickListener;

        if (mHotTagFlowLayout == null) {
            return;
        }
        if (list == null || list.isEmpty ()) {
            return;
        }
        mHotTagFlowLayout.setVisibility (View.VISIBLE);
        mTvHotTitle.setVisibility (View.VISIBLE);
        mHotTagFlowLayout.setAdapter (new TagAdapter<String>(list) {
            @Override
            public View getView (FlowLayout parent, int position, String hotData) {
                TextView tvItem = (TextView) LayoutInflater.from (parent.getContext ()).inflate (R.layout.layout_search_history_hot_tv_item, parent, false);
                // Hot tags are shown in full, without the 20-character cut applied to history
                // entries.
                tvItem.setText (hotData);
                return tvItem;
            }
        });
        mHotTagFlowLayout.setOnTagClickListener (new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick (View view, int position, FlowLayout parent) {
                if (clickListener != null) {

                    clickListener.onHotItemClick (view, position, parent);
                }
                return true;
            }
        });
    }

    public void setHotData (List<String> list) {
        // Reuses the listener from setHotItemClickListener or from the last two-argument call.
        setHotData (list, mHotItemClickListener);
    }

    public void setHotItemClickListener (HotItemClickListener listener) {
        // Only reaches tags bound by later setHotData calls; tags already shown keep the listener
        // they captured.
        mHotItemClickListener = listener;
    }

    /**
     * 清空历史搜索内容
     */
    public void clearHistory () {
        // Swaps in an adapter over a new empty list instead of clearing the old one, so the
        // caller's list is left unchanged; titles, visibility and the value stored under any
        // SpManager key are not touched here.
        mHistoryTagFlowLayout.setAdapter(new TagAdapter<String>(new ArrayList<String>()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvItem = (TextView) LayoutInflater.from (parent.getContext ()).inflate (R.layout.layout_search_history_hot_tv_item, parent, false);
                tvItem.setText (s);
                return tvItem;
            }
        });
    }

    /**
     * 清空历史搜索内容监听
     */
    private ClearHistoryListener mClearHistoryListener;
    /**
     * This listener runs only when the clear button is tapped, not when clearHistory() is called
     * directly.
     */
    public void setClearHistoryListener (ClearHistoryListener listener) {
        mClearHistoryListener = listener;
    }

    /**
     * 历史搜索标签点击事件
     */
    public interface HistoryItemClickListener {
        void onHistoryItemClick (View view, int position, FlowLayout parent);
    }

    /**
     * 热点搜索标签点击事件
     */
    public interface HotItemClickListener {
        void onHotItemClick (View view, int position, FlowLayout parent);
    }


    /**
     * 清空历史搜索按钮监听回调
     */
    public interface ClearHistoryListener {
        void onClearHistory ();
    }

}
