/*
 * Holds one statistics row for a client, with a numeric state and its comment, and implements
 * Parcelable so rows can travel inside HomeStatisticListInfo's list. The protected constructor and
 * writeToParcel mirror each other's field order, and CREATOR is the only way to build instances.
 */
package com.galvibex.effectsoftware.data.response.home;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeStatisticListItem implements Parcelable {
    public String id;
    public String clientName;
    public String clientNumber;
    public String boroughName;
    public String createTime;
    public int state;
    public String stateComment;

    /**
     * Reads must follow writeToParcel's order, with state as the only int in sixth place; a
     * mismatch shifts every later field.
     */
    protected HomeStatisticListItem(Parcel in) {
        id = in.readString();
        clientName = in.readString();
        clientNumber = in.readString();
        boroughName = in.readString();
        createTime = in.readString();
        state = in.readInt();
        stateComment = in.readString();
    }

    /**
     * HomeStatisticListInfo passes this CREATOR to createTypedArrayList to rebuild each row.
     */
    public static final Creator<HomeStatisticListItem> CREATOR = new Creator<HomeStatisticListItem>() {
        @Override
        public HomeStatisticListItem createFromParcel(Parcel in) {
            return new HomeStatisticListItem(in);
        }

        @Override
        public HomeStatisticListItem[] newArray(int size) {
            return new HomeStatisticListItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the constructor reads them; change both together when adding or
     * moving a field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(clientName);
        dest.writeString(clientNumber);
        dest.writeString(boroughName);
        dest.writeString(createTime);
        dest.writeInt(state);
        dest.writeString(stateComment);
    }
}
