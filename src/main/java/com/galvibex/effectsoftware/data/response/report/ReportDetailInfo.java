/*
 * Report detail that Android can pass between components as a Parcelable. writeToParcel writes
 * nineteen strings and then two lists, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order. Any field added, removed or reordered must
 * change both methods the same way, or later values land in the wrong fields.
 */
package com.galvibex.effectsoftware.data.response.report;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 报备详情
 */
public class ReportDetailInfo implements Parcelable {
    public String id; //id
    public String clientNumber; //用户账号
    public String clientName; //用户名
    public String sex; //性别
    public String boroughInfoName; //楼盘名称
    public String operName; //置业顾问名称
    public String operId; //置业顾问Id
    public String state; //状态
    public String beforeTime; //有效期时间（单位）
    public String beforeTimeType; //有效期时间类型
    public String effectiveTimeType; //有效期时间类型
    public String effectiveTime; //有效期时间
    public String boroughId; //楼盘id
    public String reportingTel; //报备电话
    public String isOut;
    public String templateStr;
    public String reportingType;
    public String visitTime;
    public String createTime;
    public List<ReportDetailItem> traceList;  //日志列表
    public List<ChannelManager> channelManagers; //渠道人员名单


    /**
     * Reads values in the exact sequence writeToParcel wrote them; a Parcel stores no field names,
     * so position alone decides where each value goes, including effectiveTimeType before
     * effectiveTime.
     */
    protected ReportDetailInfo(Parcel in) {
        id = in.readString();
        clientNumber = in.readString();
        clientName = in.readString();
        sex = in.readString();
        boroughInfoName = in.readString();
        operName = in.readString();
        operId = in.readString();
        state = in.readString();
        beforeTime = in.readString();
        beforeTimeType = in.readString();
        effectiveTimeType = in.readString();
        effectiveTime = in.readString();
        boroughId = in.readString();
        reportingTel = in.readString();
        isOut = in.readString();
        templateStr = in.readString();
        reportingType = in.readString();
        visitTime = in.readString();
        createTime = in.readString();
        // readArrayList needs a class loader to rebuild the elements; a list written as null comes
        // back as null, not empty.
        traceList = in.readArrayList(ReportDetailItem.class.getClassLoader());
        // ChannelManager is Serializable too, so its elements round-trip the same way as the trace
        // list.
        channelManagers = in.readArrayList(ChannelManager.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is ignored; the order of writes here defines the layout the constructor
     * depends on.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(clientNumber);
        parcel.writeString(clientName);
        parcel.writeString(sex);
        parcel.writeString(boroughInfoName);
        parcel.writeString(operName);
        parcel.writeString(operId);
        parcel.writeString(state);
        parcel.writeString(beforeTime);
        parcel.writeString(beforeTimeType);
        parcel.writeString(effectiveTimeType);
        parcel.writeString(effectiveTime);
        parcel.writeString(boroughId);
        parcel.writeString(reportingTel);
        parcel.writeString(isOut);
        parcel.writeString(templateStr);
        parcel.writeString(reportingType);
        parcel.writeString(visitTime);
        parcel.writeString(createTime);
        // writeList writes the size, or -1 for null, then each element; both element types
        // implement Serializable, which Parcel accepts.
        parcel.writeList(traceList);
        parcel.writeList(channelManagers);
    }

    /**
     * Static CREATOR that Android uses to rebuild instances from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<ReportDetailInfo> CREATOR = new Creator<ReportDetailInfo>() {
        @Override
        public ReportDetailInfo createFromParcel(Parcel in) {
            return new ReportDetailInfo(in);
        }

        @Override
        public ReportDetailInfo[] newArray(int size) {
            return new ReportDetailInfo[size];
        }
    };
}
