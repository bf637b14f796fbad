/*
 * Carries a flat's building, unit, current floor, total floor and door number as five strings, so
 * Android can pass them between components as a Parcelable. A Parcel has no field names, so
 * writeToParcel and the Parcel constructor must use the same order.
 */
package com.galvibex.effectsoftware.data.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

public class BuildNumberInfo implements Parcelable {
    public String buildNumber; //栋号
    public String buildUnitNumber;//单元号
    public String buildCurrentFloor;//所在楼层
    public String buildTotalFloor;//总楼层
    public String buildFlatNumber;//门牌号

    public BuildNumberInfo() {
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them; a null written comes
     * back as null.
     */
    protected BuildNumberInfo(Parcel in) {
        buildNumber = in.readString();
        buildUnitNumber = in.readString();
        buildCurrentFloor = in.readString();
        buildTotalFloor = in.readString();
        buildFlatNumber = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances and make typed arrays.
     */
    public static final Creator<BuildNumberInfo> CREATOR = new Creator<BuildNumberInfo>() {
        @Override
        public BuildNumberInfo createFromParcel(Parcel in) {
            return new BuildNumberInfo(in);
        }

        @Override
        public BuildNumberInfo[] newArray(int size) {
            return new BuildNumberInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no file descriptors or other special objects inside.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buildNumber);
        dest.writeString(buildUnitNumber);
        dest.writeString(buildCurrentFloor);
        dest.writeString(buildTotalFloor);
        dest.writeString(buildFlatNumber);
    }
}
