/*
 * Parcelable shop group with id, name, member count and default flag. writeToParcel and the Parcel
 * constructor both handle id, storeGroupName, isDefault and then groupCount, an order that differs
 * from the declarations but matches on both sides.
 */
package com.galvibex.effectsoftware.data.response.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopListItem implements Parcelable {
    public String id; //135
    public String storeGroupName; //悦城悦城悦城悦城悦城
    public int groupCount; //0
    public String isDefault; //1

    /**
     * No-argument constructor for building instances without a Parcel, leaving every field at its
     * default.
     */
    public ShopListItem(){

    }

    /**
     * Reads groupCount last as an int, matching the final writeInt below.
     */
    protected ShopListItem(Parcel in) {
        id = in.readString();
        storeGroupName = in.readString();
        isDefault = in.readString();
        groupCount = in.readInt();
    }

    public static final Creator<ShopListItem> CREATOR = new Creator<ShopListItem>() {
        @Override
        public ShopListItem createFromParcel(Parcel in) {
            return new ShopListItem(in);
        }

        @Override
        public ShopListItem[] newArray(int size) {
            return new ShopListItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Moving the writeInt before the strings would need the same move in the constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(storeGroupName);
        parcel.writeString(isDefault);
        parcel.writeInt(groupCount);
    }
}
