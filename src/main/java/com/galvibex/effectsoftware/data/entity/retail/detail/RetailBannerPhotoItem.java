/*
 * Holds one gallery photo's full and thumbnail URLs and parcels them; RetailPhotoListItem uses
 * this class's CREATOR to rebuild its child list.
 */
package com.galvibex.effectsoftware.data.entity.retail.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 楼盘图片对象(列表中Child节点的item)
 */
public class RetailBannerPhotoItem implements Parcelable {

    public String picUrl;    // 图片地址
    public String thumbUrl;  // 图片缩略图地址

    /**
     * The only constructor takes a Parcel and reads picUrl and then thumbUrl, the order that
     * writeToParcel uses.
     */
    protected RetailBannerPhotoItem(Parcel in) {
        picUrl = in.readString();
        thumbUrl = in.readString();
    }

    /**
     * createTypedArrayList needs this CREATOR to rebuild each element.
     */
    public static final Creator<RetailBannerPhotoItem> CREATOR = new Creator<RetailBannerPhotoItem>() {
        @Override
        public RetailBannerPhotoItem createFromParcel(Parcel in) {
            return new RetailBannerPhotoItem(in);
        }

        @Override
        public RetailBannerPhotoItem[] newArray(int size) {
            return new RetailBannerPhotoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeString(thumbUrl);
    }
}
