/*
 * Carries four customer strings between Android components by writing them to a Parcel and reading
 * them back. The no-argument constructor builds an empty instance whose fields stay null until
 * assigned.
 */
package com.galvibex.effectsoftware.data.entity.customer;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowCustomerDetailInfo implements Parcelable {
    public String customerId;// 客户id
    public String fromType;// 来源
    public String phoneNumber;
    public String customerName;

    public FollowCustomerDetailInfo() {
    }

    /**
     * Reads fields in the same order that writeToParcel writes them, so reordering one side
     * without the other would put values into the wrong fields. A null written by writeString
     * reads back as null.
     */
    protected FollowCustomerDetailInfo(Parcel in) {
        customerId = in.readString();
        fromType = in.readString();
        phoneNumber = in.readString();
        customerName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerId);
        dest.writeString(fromType);
        dest.writeString(phoneNumber);
        dest.writeString(customerName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FollowCustomerDetailInfo> CREATOR = new Creator<FollowCustomerDetailInfo>() {
        @Override
        public FollowCustomerDetailInfo createFromParcel(Parcel in) {
            return new FollowCustomerDetailInfo(in);
        }

        @Override
        public FollowCustomerDetailInfo[] newArray(int size) {
            return new FollowCustomerDetailInfo[size];
        }
    };
}
