/*
 * Holds display text for one listing, namely type, name, location, size and price, and can cross
 * Android Parcels. Only those five strings are written and read. houseTypeFlags is left out, so an
 * instance rebuilt from a Parcel has it null and callers must fill it again.
 */
package com.galvibex.effectsoftware.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HouseInfo implements Parcelable {

    //房源类型
    public String houseType;
    //楼盘
    public String houseName;
    //楼盘位置
    public String houseLocation;
    //楼盘尺寸
    public String houseSize;
    //楼盘价格
    public String housePrice;


    // 不随 Parcel 传递
    public ArrayList<HouseTypeFlag> houseTypeFlags;

    /**
     * Reads the five strings in writeToParcel's order and leaves houseTypeFlags unset.
     */
    protected HouseInfo(Parcel in) {
        houseType = in.readString();
        houseName = in.readString();
        houseLocation = in.readString();
        houseSize = in.readString();
        housePrice = in.readString();
    }

    public HouseInfo() {

    }

    public static final Creator<HouseInfo> CREATOR = new Creator<HouseInfo>() {
        @Override
        public HouseInfo createFromParcel(Parcel in) {
            return new HouseInfo(in);
        }

        @Override
        public HouseInfo[] newArray(int size) {
            return new HouseInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(houseType);
        dest.writeString(houseName);
        dest.writeString(houseLocation);
        dest.writeString(houseSize);
        dest.writeString(housePrice);
    }


    /**
     * Inner, not static, so each flag is tied to an enclosing HouseInfo; creating one in code
     * needs an outer instance, as in house.new HouseTypeFlag().
     */
    public class HouseTypeFlag {
        //flagType	房源类型标签
        public int flagType;
        //flagName	房源类型标签名称
        public String flagName;
    }
}
