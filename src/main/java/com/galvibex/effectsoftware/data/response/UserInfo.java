/*
 * Holds a user's profile as public fields and moves between Android components as a Parcelable.
 * writeToParcel writes the ten fields in a fixed order, and the protected constructor reads them
 * back in that same order. CREATOR rebuilds instances through that constructor.
 */
package com.galvibex.effectsoftware.data.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    public String id;
    public String operName;
    public String operId;
    public int age;
    public String exp;
    public String intro;
    public String serveRegion;
    public String faceImage;
    public String wxQrcodeUrl;
    public String orgName;

    /**
     * The empty constructor leaves every field null or zero, for code that fills the fields
     * directly.
     */
    public UserInfo() {
    }

    /**
     * Reads must match writeToParcel field by field, with age as the only int in fourth place;
     * adding or moving a field means changing both methods together, or every later value shifts.
     */
    protected UserInfo(Parcel in) {
        id = in.readString();
        operName = in.readString();
        operId = in.readString();
        age = in.readInt();
        exp = in.readString();
        intro = in.readString();
        serveRegion = in.readString();
        faceImage = in.readString();
        wxQrcodeUrl = in.readString();
        orgName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(operName);
        dest.writeString(operId);
        dest.writeInt(age);
        dest.writeString(exp);
        dest.writeString(intro);
        dest.writeString(serveRegion);
        dest.writeString(faceImage);
        dest.writeString(wxQrcodeUrl);
        dest.writeString(orgName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild a UserInfo from a parcel and to
     * allocate typed arrays.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
