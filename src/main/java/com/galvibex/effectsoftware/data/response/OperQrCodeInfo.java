/*
 * Holds a single fileUrl string and implements Parcelable, with describeContents returning 0.
 */
package com.galvibex.effectsoftware.data.response;

import android.os.Parcel;
import android.os.Parcelable;

public class OperQrCodeInfo implements Parcelable {
    public String fileUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
