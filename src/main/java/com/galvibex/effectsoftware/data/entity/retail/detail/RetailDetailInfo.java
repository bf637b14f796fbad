/*
 * Aggregates a project's detail data: photo groups, channel managers, the rules object, an
 * introduction object, materials, charge schemes, store groups, apartments, a share URL and a
 * detail page URL. It parcels the whole tree, writing the lists with writeTypedList and the two
 * nested objects with writeParcelable. Each nested type's own CREATOR and writeToParcel handle
 * that type's fields, so changing a nested class changes this parcel's layout too.
 */
package com.galvibex.effectsoftware.data.entity.retail.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvibex.effectsoftware.data.entity.retail.RetailPhotoListItem;

import java.util.ArrayList;

/**
 * <p>
 * 楼盘详情对象
 */
public class RetailDetailInfo implements Parcelable {

    public ArrayList<RetailPhotoListItem> photoList;                    // 图库列表
    public ArrayList<ChannelManagerItem> channelList;                   // 渠道经理列表
    /**
     * Written with writeParcelable, which records the class name before the fields so that
     * readParcelable can find the right CREATOR.
     */
    public RetailBoroughInfo boroughInfo;                               // 楼盘信息
    public RetailHouseIntroduce woniujia;                               // 房源详情
    public ArrayList<HouseMaterialItem> attachList;                     // 楼盘资料
    public ArrayList<ChargeSchemeItem> commissionList;                  // 收费标准列表
    /**
     * Store groups of this distributor; RetailStoreGroupItem must provide a CREATOR for the
     * typed-list read.
     */
    public ArrayList<RetailStoreGroupItem> myStoreGroupList;            // 该分销商下的门店组列表
    public ArrayList<RetailApartmentItem> apartmentList;                // 选房筛选相关列表
    public String shareUrl;
    public String detailUrl;                            // 详情H5界面

    public RetailDetailInfo() {

    }

    /**
     * Reads must follow writeToParcel order: photo list, channel list, the two nested objects,
     * four more lists, then shareUrl and detailUrl.
     */
    protected RetailDetailInfo(Parcel in) {
        photoList = in.createTypedArrayList(RetailPhotoListItem.CREATOR);
        channelList = in.createTypedArrayList(ChannelManagerItem.CREATOR);
        boroughInfo = in.readParcelable(RetailBoroughInfo.class.getClassLoader());
        woniujia = in.readParcelable(RetailBoroughInfo.class.getClassLoader());
        attachList = in.createTypedArrayList(HouseMaterialItem.CREATOR);
        commissionList = in.createTypedArrayList(ChargeSchemeItem.CREATOR);
        myStoreGroupList = in.createTypedArrayList(RetailStoreGroupItem.CREATOR);
        apartmentList = in.createTypedArrayList(RetailApartmentItem.CREATOR);
        shareUrl = in.readString();
        detailUrl = in.readString();
    }

    public static final Creator<RetailDetailInfo> CREATOR = new Creator<RetailDetailInfo>() {
        @Override
        public RetailDetailInfo createFromParcel(Parcel in) {
            return new RetailDetailInfo(in);
        }

        @Override
        public RetailDetailInfo[] newArray(int size) {
            return new RetailDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A list that is null is written as length -1 and read back as null, not as an empty list.
        dest.writeTypedList(photoList);
        dest.writeTypedList(channelList);
        dest.writeParcelable(boroughInfo, flags);
        dest.writeParcelable(woniujia, flags);
        dest.writeTypedList(attachList);
        dest.writeTypedList(commissionList);
        dest.writeTypedList(myStoreGroupList);
        dest.writeTypedList(apartmentList);
        // The two strings go last, and a null URL round-trips as null.
        dest.writeString(shareUrl);
        dest.writeString(detailUrl);
    }
}
