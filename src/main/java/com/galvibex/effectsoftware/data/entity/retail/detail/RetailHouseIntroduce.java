/*
 * Holds a project's introduction: description, highlights, property type, status, city, fit-out,
 * sales office, offers, floors, developer, fees, ratios, parking, surroundings, pricing, area and
 * room data, project code, sale time, tag, address and thumbnail. Every field is a string except
 * areaInterval, which is an int. It is Parcelable, and the Parcel constructor and writeToParcel
 * walk the thirty-five fields in the same declaration order. Reordering either side corrupts every
 * field after the change.
 */
package com.galvibex.effectsoftware.data.entity.retail.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 楼盘认识我吧详情
 */
public class RetailHouseIntroduce implements Parcelable {

    public String boroughContent;        // 项目介绍
    public String boroughFeature;        // 项目亮点
    public String boroughType;           // 项目物业类型
    public String boroughStatus;         // 项目状态
    public String cityName;              // 城市名称
    public String boroughFitmentName;    // 装修标准名称
    public String boroughFitment;        // 装修标准
    public String saleOffice;            // 销售地址
    public String descDisCount;          // 最新特价
    /**
     * Paired label and value fields such as boroughFloorName and boroughFloor are kept separate,
     * so the label and the value can each be read on their own.
     */
    public String boroughFloorName;      // 总层数名称
    public String boroughFloor;          // 总层数
    public String boroughDeveloper;      // 开发商
    public String boroughCompany;        // 产权
    public String boroughCosts;          // 物业费
    public String boroughArea;           // 容积率
    public String boroughTotalArea;      // 绿化率
    public String boroughNumber;         // 栋数
    public String property;              // 产权年限
    public String boroughParking;        // 停车位
    public String boroughVolume;         // 容积率名称
    public String boroughGreen;          // 绿化率名称
    public String trafficConditions;     // 交通状况
    public String couplingPeriphery;     // 配套环境
    public String projectName;           // 项目名字
    public String boroughAvgprice;       // 楼盘均价
    public String area;                  // 面积（为1时候地装面积区间,为0时候装主推户型）
    /**
     * This is the only int field, so it is parcelled with writeInt and readInt; a
     * default-constructed instance holds 0.
     */
    public int areaInterval;             // 是否有1房到2房楼盘
    public String areaMax;               // 面积一
    public String rooms;                 // 户型(为1时候地装面积区间,为0时候装主推户型)
    public String roomsName;             // 户型一
    public String projectCode;           // 项目编码
    public String sellTime;              // 在售
    public String letter;                // 楼盘标签
    public String address;               // 楼盘地址
    public String boroughThumb;          // 楼盘缩略图

    public RetailHouseIntroduce() {

    }

    /**
     * Reads twenty-six strings, then the areaInterval int in the twenty-seventh position, then
     * eight more strings.
     */
    protected RetailHouseIntroduce(Parcel in) {
        boroughContent = in.readString();
        boroughFeature = in.readString();
        boroughType = in.readString();
        boroughStatus = in.readString();
        cityName = in.readString();
        boroughFitmentName = in.readString();
        boroughFitment = in.readString();
        saleOffice = in.readString();
        descDisCount = in.readString();
        boroughFloorName = in.readString();
        boroughFloor = in.readString();
        boroughDeveloper = in.readString();
        boroughCompany = in.readString();
        boroughCosts = in.readString();
        boroughArea = in.readString();
        boroughTotalArea = in.readString();
        boroughNumber = in.readString();
        property = in.readString();
        boroughParking = in.readString();
        boroughVolume = in.readString();
        boroughGreen = in.readString();
        trafficConditions = in.readString();
        couplingPeriphery = in.readString();
        projectName = in.readString();
        boroughAvgprice = in.readString();
        area = in.readString();
        // readInt here must line up with writeInt in writeToParcel; reading this value as a string
        // instead would shift the remaining eight strings and misread the stream.
        areaInterval = in.readInt();
        areaMax = in.readString();
        rooms = in.readString();
        roomsName = in.readString();
        projectCode = in.readString();
        sellTime = in.readString();
        letter = in.readString();
        address = in.readString();
        boroughThumb = in.readString();
    }

    public static final Creator<RetailHouseIntroduce> CREATOR = new Creator<RetailHouseIntroduce>() {
        @Override
        public RetailHouseIntroduce createFromParcel(Parcel in) {
            return new RetailHouseIntroduce(in);
        }

        @Override
        public RetailHouseIntroduce[] newArray(int size) {
            return new RetailHouseIntroduce[size];
        }
    };

    /**
     * Returns 0 because only strings and one int are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in declaration order, using writeInt for areaInterval; a field added here must also
     * be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boroughContent);
        dest.writeString(boroughFeature);
        dest.writeString(boroughType);
        dest.writeString(boroughStatus);
        dest.writeString(cityName);
        dest.writeString(boroughFitmentName);
        dest.writeString(boroughFitment);
        dest.writeString(saleOffice);
        dest.writeString(descDisCount);
        dest.writeString(boroughFloorName);
        dest.writeString(boroughFloor);
        dest.writeString(boroughDeveloper);
        dest.writeString(boroughCompany);
        dest.writeString(boroughCosts);
        dest.writeString(boroughArea);
        dest.writeString(boroughTotalArea);
        dest.writeString(boroughNumber);
        dest.writeString(property);
        dest.writeString(boroughParking);
        dest.writeString(boroughVolume);
        dest.writeString(boroughGreen);
        dest.writeString(trafficConditions);
        dest.writeString(couplingPeriphery);
        dest.writeString(projectName);
        dest.writeString(boroughAvgprice);
        dest.writeString(area);
        dest.writeInt(areaInterval);
        dest.writeString(areaMax);
        dest.writeString(rooms);
        dest.writeString(roomsName);
        dest.writeString(projectCode);
        dest.writeString(sellTime);
        dest.writeString(letter);
        dest.writeString(address);
        dest.writeString(boroughThumb);
    }
}
