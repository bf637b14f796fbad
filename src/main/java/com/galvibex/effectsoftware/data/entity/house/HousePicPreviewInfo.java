/*
 * Describes one image in a preview: its URL, checked flag, current position, and maximum and total
 * selected counts. It passes between Android components as a Parcelable. The fields travel in a
 * fixed order that the constructor and writeToParcel share.
 */
package com.galvibex.effectsoftware.data.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

public class HousePicPreviewInfo implements Parcelable {
    public String imageUrl;
    public int maxImageCount;
    public int currentSelPosition;
    public int totalSelImageCount;
    public boolean isChecked;

    public HousePicPreviewInfo() {
    }

    /**
     * Reads in write order, not declaration order: max count, total selected, current position,
     * URL, checked byte. The three ints are read by position only, so swapping any two would
     * silently swap their values.
     */
    protected HousePicPreviewInfo(Parcel in) {
        maxImageCount = in.readInt();
        totalSelImageCount = in.readInt();
        currentSelPosition = in.readInt();
        imageUrl = in.readString();
        // Any nonzero byte counts as checked; writeToParcel writes 1 or 0.
        isChecked = in.readByte() != 0;
    }

    public static final Creator<HousePicPreviewInfo> CREATOR = new Creator<HousePicPreviewInfo>() {
        @Override
        public HousePicPreviewInfo createFromParcel(Parcel in) {
            return new HousePicPreviewInfo(in);
        }

        @Override
        public HousePicPreviewInfo[] newArray(int size) {
            return new HousePicPreviewInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxImageCount);
        dest.writeInt(totalSelImageCount);
        dest.writeInt(currentSelPosition);
        dest.writeString(imageUrl);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
