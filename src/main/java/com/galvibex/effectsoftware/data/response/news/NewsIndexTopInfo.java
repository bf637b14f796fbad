/*
 * Splits news items into headline, liaoguest and more lists, each starting as an empty list, plus
 * the boolean isHaseNext, which defaults to false.
 */
package com.galvibex.effectsoftware.data.response.news;

import com.galvibex.effectsoftware.data.entity.news.NewsIndexItem;

import java.util.ArrayList;

/**
 * 资讯列表 核心大客
 */
public class NewsIndexTopInfo {
    public ArrayList<NewsIndexItem> headlinesList = new ArrayList<>();
    public ArrayList<NewsIndexItem> liaoguestList = new ArrayList<>();
    public ArrayList<NewsIndexItem> moreList = new ArrayList<>();
    public boolean isHaseNext;
}
