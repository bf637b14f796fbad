/*
 * A selectable picture: its URL, a checked flag and an int checkNum. It passes between components
 * as a Parcelable in the order URL, checked byte, checkNum.
 */
package com.galvibex.effectsoftware.data.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

public class HousePicSelItem implements Parcelable {
    public String picUrl;
    public boolean isChecked;
    public int checkNum;

    public HousePicSelItem() {
    }

    /**
     * Must mirror writeToParcel's order exactly, or the fields misread.
     */
    protected HousePicSelItem(Parcel in) {
        picUrl = in.readString();
        // Nonzero means checked; the writer stores 1 or 0.
        isChecked = in.readByte() != 0;
        checkNum = in.readInt();
    }

    public static final Creator<HousePicSelItem> CREATOR = new Creator<HousePicSelItem>() {
        @Override
        public HousePicSelItem createFromParcel(Parcel in) {
            return new HousePicSelItem(in);
        }

        @Override
        public HousePicSelItem[] newArray(int size) {
            return new HousePicSelItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(checkNum);
    }
}
