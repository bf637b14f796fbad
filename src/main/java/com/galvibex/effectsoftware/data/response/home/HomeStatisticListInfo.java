/*
 * Holds a page of HomeStatisticListItem rows with a hasNext flag, and moves between Android
 * components as a Parcelable. writeToParcel and the protected constructor handle the fields in the
 * same order, and CREATOR rebuilds instances through that constructor, which is the only one
 * declared.
 */
package com.galvibex.effectsoftware.data.response.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeStatisticListInfo implements Parcelable {
    public boolean hasNext;
    public String pageNo;
    public String count;
    public ArrayList<HomeStatisticListItem> list;



    protected HomeStatisticListInfo(Parcel in) {
        // hasNext travels as a byte because Parcel has no boolean here: true is written as 1 and
        // false as 0, and any nonzero byte reads back as true.
        hasNext = in.readByte() != 0;
        pageNo = in.readString();
        count = in.readString();
        // createTypedArrayList rebuilds each row with the item's CREATOR to match writeTypedList;
        // a list written as null reads back as null.
        list = in.createTypedArrayList(HomeStatisticListItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (hasNext ? 1 : 0));
        dest.writeString(pageNo);
        dest.writeString(count);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeStatisticListInfo> CREATOR = new Creator<HomeStatisticListInfo>() {
        @Override
        public HomeStatisticListInfo createFromParcel(Parcel in) {
            return new HomeStatisticListInfo(in);
        }

        @Override
        public HomeStatisticListInfo[] newArray(int size) {
            return new HomeStatisticListInfo[size];
        }
    };
}
