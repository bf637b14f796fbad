/*
 * Carries one area name plus a selection flag across Android Parcels; the Parcel constructor reads
 * back exactly what writeToParcel writes, in the same order.
 */
package com.galvibex.effectsoftware.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FamiliarAreaInfo implements Parcelable {

    public boolean isSelected;
    public String areaName;

    public FamiliarAreaInfo() {
    }

    protected FamiliarAreaInfo(Parcel in) {
        // The boolean travels as a byte: any nonzero byte reads as true, matching the 1 or 0
        // written below.
        isSelected = in.readByte() != 0;
        areaName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(areaName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this; the framework calls it to rebuild single instances and typed
     * arrays.
     */
    public static final Creator<FamiliarAreaInfo> CREATOR = new Creator<FamiliarAreaInfo>() {
        @Override
        public FamiliarAreaInfo createFromParcel(Parcel in) {
            return new FamiliarAreaInfo(in);
        }

        @Override
        public FamiliarAreaInfo[] newArray(int size) {
            return new FamiliarAreaInfo[size];
        }
    };
}
