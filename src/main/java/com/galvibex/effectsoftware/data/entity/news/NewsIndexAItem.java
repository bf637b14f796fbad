/*
 * Serializable list row for a news index.
 */
package com.galvibex.effectsoftware.data.entity.news;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsIndexAItem implements Serializable {
    /**
     * The six TYPE_ constants run from 1 to 6; type holds one of them, though nothing here checks
     * it, and banners and content can both be set whatever type is.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_NO_PIC = 2;
    public static final int TYPE_ONE_PIC = 3;
    public static final int TYPE_THREE_PIC = 4;
    public static final int TYPE_ONE_VEDIO = 5;
    public static final int TYPE_DEFAULT = 6;

    public int type;
    public ArrayList<NewsIndexItem> banners;
    public  NewsIndexItem content;
}
