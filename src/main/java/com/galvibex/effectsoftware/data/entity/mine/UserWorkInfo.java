/*
 * Parcelable holder of three strings. writeToParcel writes myHouseNum, popularNum and activation
 * in that order, and the protected constructor reads them back in the same order, so any change to
 * one must be matched in the other.
 */
package com.galvibex.effectsoftware.data.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

public class UserWorkInfo implements Parcelable {
    public String myHouseNum;
    public String popularNum;
    public String activation;

    /**
     * Reached through CREATOR; a null written by writeString comes back as null.
     */
    protected UserWorkInfo(Parcel in) {
        myHouseNum = in.readString();
        popularNum = in.readString();
        activation = in.readString();
    }

    public static final Creator<UserWorkInfo> CREATOR = new Creator<UserWorkInfo>() {
        @Override
        public UserWorkInfo createFromParcel(Parcel in) {
            return new UserWorkInfo(in);
        }

        @Override
        public UserWorkInfo[] newArray(int size) {
            return new UserWorkInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(myHouseNum);
        dest.writeString(popularNum);
        dest.writeString(activation);
    }
}
