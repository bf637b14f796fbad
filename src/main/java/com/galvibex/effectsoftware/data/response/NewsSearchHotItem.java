/*
 * Hot-search entry with keyword and searchNum strings, made Parcelable so it can travel between
 * Android components. The constructor and writeToParcel handle the two fields in the same order,
 * keyword first.
 */
package com.galvibex.effectsoftware.data.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc   : 新闻搜索热搜返回项
 */
public class NewsSearchHotItem implements Parcelable {

    public String keyword;
    public String searchNum;

    protected NewsSearchHotItem(Parcel in) {
        keyword = in.readString();
        searchNum = in.readString();
    }

    public static final Creator<NewsSearchHotItem> CREATOR = new Creator<NewsSearchHotItem>() {
        @Override
        public NewsSearchHotItem createFromParcel(Parcel in) {
            return new NewsSearchHotItem(in);
        }

        @Override
        public NewsSearchHotItem[] newArray(int size) {
            return new NewsSearchHotItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor.
        dest.writeString(keyword);
        dest.writeString(searchNum);
    }
}
