/*
 * Carries one house type's image URLs, layout, size, total price and sale status, and makes it
 * Parcelable so it can be passed between Android components. The Parcel constructor and
 * writeToParcel must keep the same field order, because a Parcel stores values by position,
 * without names.
 */
package com.galvibex.effectsoftware.data.entity.retail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <p>
 * 带看的户型对象
 */
public class RetailHouseTypeItem implements Parcelable {

    public List<String> houseUrlArray;  // 图片地址
    public String houseType;            // 户型
    public String houseSize;            // 面积
    public String housePrice;           // 总价
    public String houseState;           // 在售状态

    public RetailHouseTypeItem() {

    }

    /**
     * Reads the URL list first and then the four strings, mirroring writeToParcel; a list written
     * as null comes back as null, not as an empty list.
     */
    protected RetailHouseTypeItem(Parcel in) {
        houseUrlArray = in.createStringArrayList();
        houseType = in.readString();
        houseSize = in.readString();
        housePrice = in.readString();
        houseState = in.readString();
    }

    public static final Creator<RetailHouseTypeItem> CREATOR = new Creator<RetailHouseTypeItem>() {
        @Override
        public RetailHouseTypeItem createFromParcel(Parcel in) {
            return new RetailHouseTypeItem(in);
        }

        @Override
        public RetailHouseTypeItem[] newArray(int size) {
            return new RetailHouseTypeItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(houseUrlArray);
        dest.writeString(houseType);
        dest.writeString(houseSize);
        dest.writeString(housePrice);
        dest.writeString(houseState);
    }
}
