/*
 * Describes one customer entry in a follow-up plan, with every field kept as a string, and lets it
 * cross Android Parcels. The Parcel constructor and writeToParcel handle the twelve fields in one
 * fixed order. A field added to one must go in at the same position in the other, or every later
 * read picks up the wrong value.
 */
package com.galvibex.effectsoftware.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 需要跟进的计划列表
 */
public class FollowUpPlanItem implements Parcelable {
    //客户姓名
    public String clientName;
    //来源 string
    public String dataSource;
    // 客户全號
    public String clientNumber;
    // 客户id
    public String custId;
    // 是否掛星
    public String isStar;
    // 楼盘名称
    public String projectName;
    // 未跟进天数
    public String days;
    // 客户阶段
    public String custStatus;
    /**
     * Has no label of its own; it is read and written in the ninth slot, between custStatus and
     * needTypeName.
     */
    public String custLevel;
    // 需求类型名称
    public String needTypeName;
    // 下次跟进时间
    public String nextFollowTime;
    // 客户状态
    public String clientStatus;

    /**
     * Reads strings in the exact order writeToParcel writes them; a null string round-trips as
     * null.
     */
    protected FollowUpPlanItem(Parcel in) {
        clientName = in.readString();
        dataSource = in.readString();
        clientNumber = in.readString();
        custId = in.readString();
        isStar = in.readString();
        projectName = in.readString();
        days = in.readString();
        custStatus = in.readString();
        custLevel = in.readString();
        needTypeName = in.readString();
        nextFollowTime = in.readString();
        clientStatus = in.readString();
    }

    /**
     * Framework entry point for rebuilding items and typed arrays from a Parcel.
     */
    public static final Creator<FollowUpPlanItem> CREATOR = new Creator<FollowUpPlanItem>() {
        @Override
        public FollowUpPlanItem createFromParcel(Parcel in) {
            return new FollowUpPlanItem(in);
        }

        @Override
        public FollowUpPlanItem[] newArray(int size) {
            return new FollowUpPlanItem[size];
        }
    };

    /**
     * No-argument constructor for building items in code; every field starts null.
     */
    public FollowUpPlanItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientName);
        dest.writeString(dataSource);
        dest.writeString(clientNumber);
        dest.writeString(custId);
        dest.writeString(isStar);
        dest.writeString(projectName);
        dest.writeString(days);
        dest.writeString(custStatus);
        dest.writeString(custLevel);
        dest.writeString(needTypeName);
        dest.writeString(nextFollowTime);
        dest.writeString(clientStatus);
    }
}
