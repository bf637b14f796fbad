/*
 * Represents one named, typed group of gallery photos and parcels it together with its nested
 * photo items. writeToParcel writes the name, the type and then the typed list. The Parcel
 * constructor reads them back in that order and uses RetailBannerPhotoItem.CREATOR to rebuild each
 * child.
 */
package com.galvibex.effectsoftware.data.entity.retail;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvibex.effectsoftware.data.entity.retail.detail.RetailBannerPhotoItem;

import java.util.ArrayList;

/**
 * <p>
 * 楼盘图库主页Item对象
 */
public class RetailPhotoListItem implements Parcelable {

    // 视频的类型字段
    public static final String TYPE_RETAIL_PHOTO_LIST_VIDEO = "7";

    public String name;                                     // 列表的名字
    public String type;                                     // 列表的类型
    /**
     * Child photos; they are written with writeTypedList, so every element must be a
     * RetailBannerPhotoItem.
     */
    public ArrayList<RetailBannerPhotoItem> list;           // 该图片列表

    public RetailPhotoListItem() {

    }

    protected RetailPhotoListItem(Parcel in) {
        name = in.readString();
        type = in.readString();
        // createTypedArrayList yields null when the list was written as null, so readers must not
        // assume the list is non-null.
        list = in.createTypedArrayList(RetailBannerPhotoItem.CREATOR);
    }

    public static final Creator<RetailPhotoListItem> CREATOR = new Creator<RetailPhotoListItem>() {
        @Override
        public RetailPhotoListItem createFromParcel(Parcel in) {
            return new RetailPhotoListItem(in);
        }

        @Override
        public RetailPhotoListItem[] newArray(int size) {
            return new RetailPhotoListItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeTypedList(list);
    }
}
