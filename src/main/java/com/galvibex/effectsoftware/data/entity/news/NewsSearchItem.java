/*
 * Serializable news search result.
 */
package com.galvibex.effectsoftware.data.entity.news;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsSearchItem implements Serializable {
    public String id;
    public String title; //标题
    public String ccType;
    public String thumb;
    public String cidName;
    public String editTime;
    public String tags;
    public String digest;
    public String isTop;
    public String isSpecialty;
    public String shareUrl;
    public String detailUrl;

    /**
     * Elements are NewsIndexItem.NewsIndexImage, the class nested in NewsIndexItem, not the
     * NewsIndexImage declared below.
     */
    public ArrayList<NewsIndexItem.NewsIndexImage> thumbnailArr;

    /**
     * Ignores the thumb field; returns the first url in thumbnailArr, or the empty string when
     * that list is null or empty.
     */
    public String getThumb() {
        if (thumbnailArr!=null&&thumbnailArr.size()>0){
            return thumbnailArr.get(0).url;
        }
        return "";
    }

    public class NewsIndexImage{
        public String url;
        public int width;
        public int height;
    }
}
