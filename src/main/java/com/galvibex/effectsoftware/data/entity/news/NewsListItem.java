/*
 * Plain news list entry with eleven string fields and two constructors.
 */
package com.galvibex.effectsoftware.data.entity.news;

import android.os.Parcel;

import java.io.Serializable;

public class NewsListItem implements Serializable {
    public String id;
    public String title; //标题
    public String editTime;
    public String cidName;
    public String thumb;
    public String tags;
    public String digest;
    public String isTop;
    public String isSpecialty;
    public String shareUrl;
    public String detailUrl;


    /**
     * Reads ten strings from the Parcel in this exact order, which must match the order they were
     * written; detailUrl is not read and stays null.
     */
    protected NewsListItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        editTime = in.readString();
        cidName = in.readString();
        isTop = in.readString();
        isSpecialty = in.readString();
        thumb = in.readString();
        tags = in.readString();
        shareUrl = in.readString();
        digest = in.readString();
    }

    /**
     * No-arg constructor, needed because declaring the Parcel constructor removes the default one;
     * it leaves every field null.
     */
    public NewsListItem() {

    }
}
