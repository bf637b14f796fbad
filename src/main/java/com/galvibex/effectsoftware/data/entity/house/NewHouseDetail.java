package com.galvibex.effectsoftware.data.entity.house;

import java.io.Serializable;

public class NewHouseDetail extends SecondHandHouseDetail implements Serializable {
    public EstateInfo estateInfo;
    public String  lastUpdateTime;//小区更新时间
    /**
     * Raw and formatted times are held side by side, and neither is derived from the other here.
     */
    public String  lastUpdateTimeFormat;//小区更新时间--格式化的时间
    public String  firstPublishTime;//首次上架时间
    public String  firstPublishTimeFormat;//首次上架时间--格式化的时间
    public String houseAge;//房龄
    public String keyRemark;//房源关键词
    /**
     * An int here, while HouseSourceBean.hasOwner is a boolean.
     */
    public int hasOwner;//是否有房主
    public String  roomNumType;//几室或者几房之类


    /**
     * Prices, counts and coordinates are Strings. Parse lng and lat before using them as numbers.
     */
    public static class EstateInfo {
        public String id;//小区ID
        public String title;//小区名称
        public String  city;//所在城市
        public String  area;//所在区域
        public String  boroughType;//物业类型
        public String avgPrice;//小区均价
        public String  boroughAddress;//区域地址
        public String estateYear;//小区所属年代
        public String boroughFloor;//总栋数
        public String boroughVolume;//总户数
        public String boroughCosts;//物业费
        public String boroughGreen;//绿化率
        public String boroughDeveloper;//开发商
        public String lng;//经度
        public String  lat;//纬度
    }
}
