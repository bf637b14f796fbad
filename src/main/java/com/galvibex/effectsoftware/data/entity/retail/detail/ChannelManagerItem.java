/*
 * Holds a channel manager's name, phone and id as strings and parcels them. The Parcel constructor
 * reads qdoperName, qdoperTel and then qdoperId, exactly as writeToParcel writes them, so any new
 * field must be added at the same position in both.
 */
package com.galvibex.effectsoftware.data.entity.retail.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 渠道经理对象
 */
public class ChannelManagerItem implements Parcelable {

    public String qdoperName;
    public String qdoperTel;
    public String qdoperId;

    public ChannelManagerItem() {

    }

    /**
     * Null fields survive the round trip, because readString returns null for a string that was
     * written as null.
     */
    protected ChannelManagerItem(Parcel in) {
        qdoperName = in.readString();
        qdoperTel = in.readString();
        qdoperId = in.readString();
    }

    public static final Creator<ChannelManagerItem> CREATOR = new Creator<ChannelManagerItem>() {
        @Override
        public ChannelManagerItem createFromParcel(Parcel in) {
            return new ChannelManagerItem(in);
        }

        @Override
        public ChannelManagerItem[] newArray(int size) {
            return new ChannelManagerItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qdoperName);
        dest.writeString(qdoperTel);
        dest.writeString(qdoperId);
    }
}
