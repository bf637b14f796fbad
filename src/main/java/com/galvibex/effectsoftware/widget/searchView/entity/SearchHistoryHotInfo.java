/*
 * Bundles the hot and history tag lists with the three callback types that SearchHistoryHotView
 * accepts, so all history and hot settings travel together in one object.
 */
package com.galvibex.effectsoftware.widget.searchView.entity;

import com.galvibex.effectsoftware.widget.searchView.view.SearchHistoryHotView;

import java.util.List;

public class SearchHistoryHotInfo {

    public List<String> hotList;

    public List<String> historyList;

    public SearchHistoryHotView.HotItemClickListener hotItemClickListener;

    public SearchHistoryHotView.HistoryItemClickListener historyItemClickListener;

    public SearchHistoryHotView.ClearHistoryListener clearHistoryListener;
}
