/*
 * Describes one downloadable project material file by its URL, name, type tag and icon URL, and
 * parcels those four strings in declaration order. The public constants list the attachType tag
 * values, so callers can compare attachType against them when deciding how to open the file.
 */
package com.galvibex.effectsoftware.data.entity.retail.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 楼盘资料对象
 */
public class HouseMaterialItem implements Parcelable {

    // attachType字段,文件的类型如下
    public static final String TYPE_MATERIAL_VIDEO = "video";   // 视频
    public static final String TYPE_MATERIAL_MP3 = "music";     // 音乐
    public static final String TYPE_MATERIAL_PDF = "pdf";       // PDF
    public static final String TYPE_MATERIAL_PPT = "ppt";       // PPT
    public static final String TYPE_MATERIAL_EXCEL = "excel";   // excel
    public static final String TYPE_MATERIAL_WORD = "word";     // word
    public static final String TYPE_MATERIAL_PICTURE = "img";   // 图片
    /**
     * Image files may be tagged either img or the upper-case JPG; String comparison is case
     * sensitive, so a value such as jpg equals neither constant.
     */
    public static final String TYPE_MATERIAL_JPG = "JPG";       // 图片

    public String attachUrl;    // 文件地址
    public String attachName;   // 文件名
    /**
     * Compare this field with equals against the TYPE_MATERIAL constants; it is null after
     * unparcelling if it was null when written.
     */
    public String attachType;   // 文件类型
    public String iconUrl;      // 文件的图标地址

    public HouseMaterialItem() {

    }

    protected HouseMaterialItem(Parcel in) {
        attachUrl = in.readString();
        attachName = in.readString();
        attachType = in.readString();
        iconUrl = in.readString();
    }

    public static final Creator<HouseMaterialItem> CREATOR = new Creator<HouseMaterialItem>() {
        @Override
        public HouseMaterialItem createFromParcel(Parcel in) {
            return new HouseMaterialItem(in);
        }

        @Override
        public HouseMaterialItem[] newArray(int size) {
            return new HouseMaterialItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attachUrl);
        dest.writeString(attachName);
        dest.writeString(attachType);
        dest.writeString(iconUrl);
    }
}
