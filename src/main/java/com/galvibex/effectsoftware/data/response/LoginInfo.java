/*
 * Login session data held as strings and passed between Android components as a Parcelable.
 * writeToParcel writes the fourteen fields in a fixed order and the Parcel constructor reads them
 * back in that same order. Adding, removing or reordering a field must change both methods in
 * step, or values shift into the wrong fields.
 */
package com.galvibex.effectsoftware.data.response;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginInfo implements Parcelable {
    public String token;
    public String woToken;
    public String accid;
    public String key1;
    public String key2;
    public String key3;
    public String cardUrl;
    public String woUserId;
    public String cityName;
    public String cityLetter;
    public String id;
    public String cityId;
    public String orgCode;
    public String faceImage;

    /**
     * Called through CREATOR; writeString and readString round-trip null, so unset fields come
     * back null.
     */
    protected LoginInfo(Parcel in) {
        token = in.readString();
        woToken = in.readString();
        accid = in.readString();
        key1 = in.readString();
        key2 = in.readString();
        key3 = in.readString();
        cardUrl = in.readString();
        woUserId = in.readString();
        cityName = in.readString();
        cityLetter = in.readString();
        id = in.readString();
        cityId = in.readString();
        orgCode = in.readString();
        faceImage = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android uses CREATOR to rebuild single instances and
     * arrays when unparcelling.
     */
    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel in) {
            return new LoginInfo(in);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, and every field is written as a string in the same order the constructor
     * reads it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(woToken);
        dest.writeString(accid);
        dest.writeString(key1);
        dest.writeString(key2);
        dest.writeString(key3);
        dest.writeString(cardUrl);
        dest.writeString(woUserId);
        dest.writeString(cityName);
        dest.writeString(cityLetter);
        dest.writeString(id);
        dest.writeString(cityId);
        dest.writeString(orgCode);
        dest.writeString(faceImage);
    }
}
