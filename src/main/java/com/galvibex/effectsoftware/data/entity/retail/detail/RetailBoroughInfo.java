/*
 * Carries a project's reporting, viewing and commission rules: for each stage a label string, a
 * value, a type string, and free-text remarks or content, plus the project id. Every field is a
 * string, so values such as lead times and commission amounts are kept exactly as received. It
 * implements Parcelable and writes all twenty-two fields in one fixed sequence that the Parcel
 * constructor replays. A field added to only one side shifts every field after it.
 */
package com.galvibex.effectsoftware.data.entity.retail.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 楼盘信息
 */
public class RetailBoroughInfo implements Parcelable {

    /**
     * A field ending in Name holds a display label, and the matching field without the suffix
     * holds its value; for example, reportingTelName labels reportingTel.
     */
    public String reportingTelName;                 // 报备手机号laebl
    public String reportingTel;                     // 报备手机号
    public String beforeTimeName;                   // 离准客提前多久laebl
    /**
     * beforeTime, beforeTimeType and beforeTimeName work as one set: the amount, its type and its
     * label; the effectiveTime and visitEffectTime fields follow the same pattern.
     */
    public String beforeTimeType;                   // 离准客提前多久
    public String beforeTime;                       // 离准客提前多久time
    public String effectiveTimeName;                // 报备有效时间laebl
    public String effectiveTimeType;                // 报备有效时间天
    public String effectiveTime;                    // 报备有效时间time
    public String reportingRemark;                  // 报备注意事项
    public String visitEffectTimeName;              // 带看有效时间laebl
    public String visitEffectTimeType;              // 带看有效时间Type
    public String visitEffectTime;                  // 带看有效时间time
    public String visitRemark;                      // 带看注意事项
    public String commissionNum;                    // 带看次数laebl
    public String commissionValueName;              // 返佣金额laebl
    public String commissionValue;                  // 返佣金额
    public String commissionRemark;                 // 返佣注意事项
    public String id;                               // 楼盘Id
    // 内容
    public String reportingContent;
    /**
     * These content strings and commissionType are parcelled after id, at the end of the sequence.
     */
    public String visitContent;
    public String commissionContent;
    public String commissionType;

    public RetailBoroughInfo() {

    }

    /**
     * Reads twenty-two strings, with id in eighteenth place between commissionRemark and
     * reportingContent, so inserting a field before it moves the position from which id is read.
     */
    protected RetailBoroughInfo(Parcel in) {
        reportingTelName = in.readString();
        reportingTel = in.readString();
        beforeTimeName = in.readString();
        beforeTimeType = in.readString();
        beforeTime = in.readString();
        effectiveTimeName = in.readString();
        effectiveTimeType = in.readString();
        effectiveTime = in.readString();
        reportingRemark = in.readString();
        visitEffectTimeName = in.readString();
        visitEffectTimeType = in.readString();
        visitEffectTime = in.readString();
        visitRemark = in.readString();
        commissionNum = in.readString();
        commissionValueName = in.readString();
        commissionValue = in.readString();
        commissionRemark = in.readString();
        id = in.readString();
        reportingContent = in.readString();
        visitContent = in.readString();
        commissionContent = in.readString();
        commissionType = in.readString();
    }

    public static final Creator<RetailBoroughInfo> CREATOR = new Creator<RetailBoroughInfo>() {
        @Override
        public RetailBoroughInfo createFromParcel(Parcel in) {
            return new RetailBoroughInfo(in);
        }

        @Override
        public RetailBoroughInfo[] newArray(int size) {
            return new RetailBoroughInfo[size];
        }
    };

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in declaration order, with commissionType last, which is the same position the
     * constructor reads it from.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reportingTelName);
        dest.writeString(reportingTel);
        dest.writeString(beforeTimeName);
        dest.writeString(beforeTimeType);
        dest.writeString(beforeTime);
        dest.writeString(effectiveTimeName);
        dest.writeString(effectiveTimeType);
        dest.writeString(effectiveTime);
        dest.writeString(reportingRemark);
        dest.writeString(visitEffectTimeName);
        dest.writeString(visitEffectTimeType);
        dest.writeString(visitEffectTime);
        dest.writeString(visitRemark);
        dest.writeString(commissionNum);
        dest.writeString(commissionValueName);
        dest.writeString(commissionValue);
        dest.writeString(commissionRemark);
        dest.writeString(id);
        dest.writeString(reportingContent);
        dest.writeString(visitContent);
        dest.writeString(commissionContent);
        dest.writeString(commissionType);
    }
}
