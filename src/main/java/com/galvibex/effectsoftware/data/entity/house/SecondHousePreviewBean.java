/*
 * One preview entry, an image or a video, stored as an int type and a URL and passable as a
 * Parcelable. The two-argument constructor fills both fields. The Parcel code writes and reads
 * type first, then url.
 */
package com.galvibex.effectsoftware.data.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

public class SecondHousePreviewBean implements Parcelable {

    public int type;//类型  图片或者视频
    public String url;//图片网址或者视频封面

    public SecondHousePreviewBean() {
    }

    public SecondHousePreviewBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    /**
     * Reads the int before the string, matching writeToParcel; reversing either side corrupts both
     * values.
     */
    protected SecondHousePreviewBean(Parcel in) {
        type = in.readInt();
        url = in.readString();
    }

    public static final Creator<SecondHousePreviewBean> CREATOR = new Creator<SecondHousePreviewBean>() {
        @Override
        public SecondHousePreviewBean createFromParcel(Parcel in) {
            return new SecondHousePreviewBean(in);
        }

        @Override
        public SecondHousePreviewBean[] newArray(int size) {
            return new SecondHousePreviewBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
    }
}
