/*
 * Carries one poster record across Android Parcel boundaries. writeToParcel flattens its int id
 * and twenty-four string fields in a fixed order, and CREATOR rebuilds an instance by passing the
 * Parcel to the protected constructor, which reads them back in that same order. That Parcel
 * constructor is the only one declared, so outside this package and its subclasses new instances
 * come only from CREATOR.
 */
package com.galvibex.effectsoftware.data.entity.bill;

import android.os.Parcel;
import android.os.Parcelable;

public class BillPageInfo implements Parcelable {

    public int id;
    public String posterName;
    public String type;
    public String posterMinUrl;
    public String posterUrl;
    public String posterParameter;
    public String coordinate;
    public String createTime;
    public String updateTime;
    public String posterTemplate;
    public String orgCode;
    public String qrcodeType;
    public String shareNum;
    public String browseNum;
    public String posterStatus;
    public String bottomText;
    public String creatorId;
    public String updatorId;
    public String qrcodeRefId;
    public String cityId;
    public String cityLetter;
    public String x;
    public String y;
    public String qrcodeRefName;
    public String qrcodeSize;

    /**
     * Reads must stay in exactly the order writeToParcel writes: one int, then the strings.
     * Adding, removing or reordering a field on only one side shifts every later value into the
     * wrong field. Null strings round-trip, since Parcel's writeString and readString carry null.
     */
    protected BillPageInfo(Parcel in) {
        id = in.readInt();
        posterName = in.readString();
        type = in.readString();
        posterMinUrl = in.readString();
        posterUrl = in.readString();
        posterParameter = in.readString();
        coordinate = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        posterTemplate = in.readString();
        orgCode = in.readString();
        qrcodeType = in.readString();
        shareNum = in.readString();
        browseNum = in.readString();
        posterStatus = in.readString();
        bottomText = in.readString();
        creatorId = in.readString();
        updatorId = in.readString();
        qrcodeRefId = in.readString();
        cityId = in.readString();
        cityLetter = in.readString();
        x = in.readString();
        y = in.readString();
        qrcodeRefName = in.readString();
        qrcodeSize = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR field to unparcel the type; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<BillPageInfo> CREATOR = new Creator<BillPageInfo>() {
        @Override
        public BillPageInfo createFromParcel(Parcel in) {
            return new BillPageInfo(in);
        }

        @Override
        public BillPageInfo[] newArray(int size) {
            return new BillPageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors, which matches the int and
        // strings actually written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format, so keep it matched field for field with the Parcel
        // constructor; the flags argument is ignored.
        dest.writeInt(id);
        dest.writeString(posterName);
        dest.writeString(type);
        dest.writeString(posterMinUrl);
        dest.writeString(posterUrl);
        dest.writeString(posterParameter);
        dest.writeString(coordinate);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(posterTemplate);
        dest.writeString(orgCode);
        dest.writeString(qrcodeType);
        dest.writeString(shareNum);
        dest.writeString(browseNum);
        dest.writeString(posterStatus);
        dest.writeString(bottomText);
        dest.writeString(creatorId);
        dest.writeString(updatorId);
        dest.writeString(qrcodeRefId);
        dest.writeString(cityId);
        dest.writeString(cityLetter);
        dest.writeString(x);
        dest.writeString(y);
        dest.writeString(qrcodeRefName);
        dest.writeString(qrcodeSize);
    }
}
