/*
 * Adds to the simple second-hand house record a list of owner name and phone entries and a merge
 * count string.
 */
package com.galvibex.effectsoftware.data.entity.house;

import java.io.Serializable;
import java.util.List;

/**
 * 二手房房源详情对象
 */
public class SecondHandHouseDetail extends SecondHouseListBean.SimpleSecondHouseBean implements Serializable {
    public List<OwnerNamePhoneInfo> ownerList;//房东姓名和手机号列表
    public String roomMergeNum;//同一业主房源数量
}
