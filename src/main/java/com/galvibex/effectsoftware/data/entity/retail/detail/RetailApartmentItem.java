/*
 * Holds one apartment listing from the room-selection filter: image and thumbnail URLs, sale
 * status, description, unit price, total price, area and id, all as strings. It parcels the eight
 * fields in declaration order.
 */
package com.galvibex.effectsoftware.data.entity.retail.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 选房筛选
 */
public class RetailApartmentItem implements Parcelable {

    //    picUrl 图片
    //    sellStatus 楼盘状态
    //    houseDesc 楼盘介绍
    //    boroughAvgprice 平方单价
    //    housePrice 总价
    //    houseArea 面积
    //    id

    public String picUrl;
    public String sellStatus;
    public String houseDesc;
    public String boroughAvgprice;
    public String housePrice;
    public String houseArea;
    public String id;
    /**
     * This field is parcelled last, after id, on both the write side and the read side.
     */
    public String picThumb;

    public RetailApartmentItem() {

    }

    /**
     * Reads eight strings in the same sequence that writeToParcel writes them; because the prices
     * and the area are strings, the round trip neither applies nor loses any number formatting.
     */
    protected RetailApartmentItem(Parcel in) {
        picUrl = in.readString();
        sellStatus = in.readString();
        houseDesc = in.readString();
        boroughAvgprice = in.readString();
        housePrice = in.readString();
        houseArea = in.readString();
        id = in.readString();
        picThumb = in.readString();
    }

    public static final Creator<RetailApartmentItem> CREATOR = new Creator<RetailApartmentItem>() {
        @Override
        public RetailApartmentItem createFromParcel(Parcel in) {
            return new RetailApartmentItem(in);
        }

        @Override
        public RetailApartmentItem[] newArray(int size) {
            return new RetailApartmentItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeString(sellStatus);
        dest.writeString(houseDesc);
        dest.writeString(boroughAvgprice);
        dest.writeString(housePrice);
        dest.writeString(houseArea);
        dest.writeString(id);
        dest.writeString(picThumb);
    }
}
