/*
 * Holds a user's profile fields, several counts kept as strings, a nullable Integer callCount and
 * a nested UserWorkInfo, and moves between Android components as a Parcelable. writeToParcel and
 * the protected constructor walk the fields in the same order, and CREATOR rebuilds instances
 * through that constructor. Any field added must be placed at the same position in both methods.
 */
package com.galvibex.effectsoftware.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvibex.effectsoftware.data.entity.mine.UserWorkInfo;

public class UserMineInfo implements Parcelable {
    public String id;
    public String operId;
    public String operName;
    public int age;
    public String exp;
    public String intro;
    public String serveRegion;
    public String faceImage;
    /**
     * Counts such as this one are strings, apart from age and callCount, so callers parse them
     * before doing arithmetic.
     */
    public String custCount;
    public String operScore;
    //带看
    public String followTotalCount;
    //带看足迹完善数量
    public String followCount;
    //跟访
    public String callTotalCount;
    //跟访足迹完善数量
    public Integer callCount;
    public String projectCount;
    public String cardUrl;
    public String projectForSaleCount;
    public String orgName;
    public UserWorkInfo otherData;

    public UserMineInfo() {
    }


    /**
     * Reads follow writeToParcel exactly: twelve strings and the age int, then the callCount
     * marker, four more strings and the nested object last.
     */
    protected UserMineInfo(Parcel in) {
        id = in.readString();
        operId = in.readString();
        operName = in.readString();
        age = in.readInt();
        exp = in.readString();
        intro = in.readString();
        serveRegion = in.readString();
        faceImage = in.readString();
        custCount = in.readString();
        operScore = in.readString();
        followTotalCount = in.readString();
        followCount = in.readString();
        callTotalCount = in.readString();
        // A marker byte precedes callCount because a Parcel int cannot be null: 0 means null with
        // no int after it, and any other value means an int follows; for example, callCount 5 is
        // written as byte 1 then int 5.
        if (in.readByte() == 0) {
            callCount = null;
        } else {
            callCount = in.readInt();
        }
        projectCount = in.readString();
        cardUrl = in.readString();
        projectForSaleCount = in.readString();
        orgName = in.readString();
        // Uses UserWorkInfo's class loader so the nested Parcelable's class can be found while
        // unparcelling; this read stays last to match the final write.
        otherData = in.readParcelable(UserWorkInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(operId);
        dest.writeString(operName);
        dest.writeInt(age);
        dest.writeString(exp);
        dest.writeString(intro);
        dest.writeString(serveRegion);
        dest.writeString(faceImage);
        dest.writeString(custCount);
        dest.writeString(operScore);
        dest.writeString(followTotalCount);
        dest.writeString(followCount);
        dest.writeString(callTotalCount);
        // Writes the null marker the constructor expects; writing the int without the marker would
        // misalign every field read after it.
        if (callCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(callCount);
        }
        dest.writeString(projectCount);
        dest.writeString(cardUrl);
        dest.writeString(projectForSaleCount);
        dest.writeString(orgName);
        // Forwards the caller's flags to the nested object and writes it last, mirroring the
        // constructor's final read.
        dest.writeParcelable(otherData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserMineInfo> CREATOR = new Creator<UserMineInfo>() {
        @Override
        public UserMineInfo createFromParcel(Parcel in) {
            return new UserMineInfo(in);
        }

        @Override
        public UserMineInfo[] newArray(int size) {
            return new UserMineInfo[size];
        }
    };
}
