/*
 * Pairs a borough id with its name and lets the pair cross Android Parcels.
 */
package com.galvibex.effectsoftware.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectInfo implements Parcelable {

    public String boroughId;
    public String boroughName;


    /**
     * The only constructor and protected, so outside this package instances come from CREATOR or
     * subclasses; it reads id then name, matching writeToParcel.
     */
    protected ProjectInfo(Parcel in) {
        boroughId = in.readString();
        boroughName = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boroughId);
        dest.writeString(boroughName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProjectInfo> CREATOR = new Creator<ProjectInfo>() {
        @Override
        public ProjectInfo createFromParcel(Parcel in) {
            return new ProjectInfo(in);
        }

        @Override
        public ProjectInfo[] newArray(int size) {
            return new ProjectInfo[size];
        }
    };
}
