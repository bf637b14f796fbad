/*
 * Parcelable holder for a store group's id and name, which CREATOR rebuilds from a Parcel.
 */
package com.galvibex.effectsoftware.data.entity.retail.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailStoreGroupItem implements Parcelable {


    public String id;
    public String storeGroupName;

    public RetailStoreGroupItem() {
    }

    /**
     * Reads id, then storeGroupName, in the same order as writeToParcel; changing one order
     * without the other swaps the two values after a round trip.
     */
    protected RetailStoreGroupItem(Parcel in) {
        id = in.readString();
        storeGroupName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(storeGroupName);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    public static final Creator<RetailStoreGroupItem> CREATOR = new Creator<RetailStoreGroupItem>() {
        @Override
        public RetailStoreGroupItem createFromParcel(Parcel in) {
            return new RetailStoreGroupItem(in);
        }

        @Override
        public RetailStoreGroupItem[] newArray(int size) {
            return new RetailStoreGroupItem[size];
        }
    };
}
