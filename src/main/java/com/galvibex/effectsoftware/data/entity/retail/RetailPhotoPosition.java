/*
 * Locates a photo within a grouped list by its parent group index and its child index, and parcels
 * both ints in that order.
 */
package com.galvibex.effectsoftware.data.entity.retail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 图片在分组列表中的位置
 */
public class RetailPhotoPosition implements Parcelable {

    public int parentPosition;// 在列表中的Parent位置
    public int childPosition; // 在列表中的Child位置

    public RetailPhotoPosition() {

    }

    /**
     * Reads parentPosition before childPosition; swapping the order on only one side would
     * silently exchange the two indices, so (2, 5) would arrive as (5, 2).
     */
    protected RetailPhotoPosition(Parcel in) {
        parentPosition = in.readInt();
        childPosition = in.readInt();
    }

    public static final Creator<RetailPhotoPosition> CREATOR = new Creator<RetailPhotoPosition>() {
        @Override
        public RetailPhotoPosition createFromParcel(Parcel in) {
            return new RetailPhotoPosition(in);
        }

        @Override
        public RetailPhotoPosition[] newArray(int size) {
            return new RetailPhotoPosition[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only two ints are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parentPosition);
        dest.writeInt(childPosition);
    }
}
