/*
 * Describes one commission charge scheme: a headline commission, separate viewing-stage and
 * deal-stage values each with its type, a title, a remark and an id. It is Parcelable, and every
 * field is a string. The parcel order starts with id and title, which differs from the declaration
 * order; only the constructor and writeToParcel have to agree.
 */
package com.galvibex.effectsoftware.data.entity.retail.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 收费标准对象
 */
public class ChargeSchemeItem implements Parcelable {

    /**
     * The class never parses these values, so they stay strings from parcel to parcel.
     */
    public String commissionValue;     //佣金 或 佣金比例
    public String commissionType;      //佣金类型
    public String title;               //标题
    public String id;
    public String preCommissionValue;  //带看发放佣金
    public String preCommissionType;   //带看发放佣金类型
    public String afterCommissionValue;//成交拿佣
    public String afterCommissionType; //成交拿佣类型
    public String remark;              //备注

    public ChargeSchemeItem() {

    }

    /**
     * Nine readString calls run in the order id, title, the three value/type pairs, then remark;
     * any mismatch with writeToParcel shifts every later field.
     */
    protected ChargeSchemeItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        commissionValue = in.readString();
        commissionType = in.readString();
        preCommissionValue = in.readString();
        preCommissionType = in.readString();
        afterCommissionValue = in.readString();
        afterCommissionType = in.readString();
        remark = in.readString();
    }

    public static final Creator<ChargeSchemeItem> CREATOR = new Creator<ChargeSchemeItem>() {
        @Override
        public ChargeSchemeItem createFromParcel(Parcel in) {
            return new ChargeSchemeItem(in);
        }

        @Override
        public ChargeSchemeItem[] newArray(int size) {
            return new ChargeSchemeItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(commissionValue);
        dest.writeString(commissionType);
        dest.writeString(preCommissionValue);
        dest.writeString(preCommissionType);
        dest.writeString(afterCommissionValue);
        dest.writeString(afterCommissionType);
        dest.writeString(remark);
    }
}
