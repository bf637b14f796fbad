/*
 * Describes the paged second-hand house list response: an outer list of SimpleSecondHouseBean
 * items, each a flat set of public fields plus a list of Media entries. Both nested classes are
 * Serializable so that an item can be put into an Intent or Bundle. Any field added to them must
 * also be serializable, or writing the item fails. Most fields are read and written directly. Only
 * six have getters.
 */
package com.galvibex.effectsoftware.data.entity.house;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 二手房房源分页列表返回，list 可能为 null
 */
public class SecondHouseListBean {

    /**
     * A public field with no accessor, so callers read it directly and must check it for null
     * before iterating.
     */
    public List<SimpleSecondHouseBean> list;

    /**
     * 二手房房源。列表、详情（SecondHandHouseDetail）与房源搜索（HouseSourceBean）共用这些字段；
     * 会放进 Intent/Bundle 传递，因此可序列化。
     */
    public static class SimpleSecondHouseBean implements Serializable {
        public String id;
        public String housingId;
        public String title;
        public String estateName;     //小区名称
        public String areaName;       //区域
        public String address;        //地址
        public String status;         //房源状态
        public String infoType;       //房屋类型
        /**
         * Splitting on a comma gives the individual tags. For example, "a,b" yields two tags.
         * otherTag below uses the same format.
         */
        public String tags;           //标签，逗号分隔
        public String otherTag;       //其它标签，逗号分隔
        public String url;            //封面图
        public String shareUrl;
        public String shareActivation;
        /**
         * As ints, price and housePrice read 0 whenever nothing sets them, which cannot be told
         * apart from a real zero.
         */
        public int price;             //单价（元/m²）
        public int housePrice;        //单价（元/m²）
        /**
         * Unlike houseTotalPrice, this field is a String, so it can hold a decimal or be null.
         */
        public String totalPrice;     //总价（万）
        public int houseTotalPrice;   //总价（万）
        public String houseArea;      //面积（m²）
        public String bedroomNum;     //室
        public String custNum;        //厅
        public String wcNum;          //卫
        public String infoOrientation; //朝向
        public String infoEvevator;   //电梯
        public String infoFix;        //装修
        public String infoEdu;        //学位
        public String infoHouse;      //房屋详情
        public String infoTime;       //年代
        public String infoCar;        //车位
        public String floorCurr;      //所在楼层
        public String floorCount;     //总楼层
        public String buildingNum;    //栋
        public String unitNum;        //单元
        public String roomNum;        //房号
        public String houseAgeType;   //房龄
        public String loanStatus;     //贷款情况
        public String houseCert;      //房产证
        public String onlyStatus;     //是否唯一住房
        /**
         * Primitive, so it reads false whenever nothing sets it.
         */
        public boolean hasKey;        //是否有钥匙
        public String multForm;       //图文详情（HTML）
        public List<Media> mediaList; //图片与视频

        /**
         * Each of these six getters returns its field unchanged, null included. All other fields
         * have no accessor.
         */
        public String getEstateName() {
            return estateName;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus() {
            return status;
        }

        public String getInfoType() {
            return infoType;
        }

        public String getTags() {
            return tags;
        }

        /**
         * 房源的一张图片或一段视频。mediaType 1 为图片，其余为视频；mediaOrder 为展示顺序（0 为封面）；
         * localUrl 为本机待上传的文件，compressUrl 为压缩后的文件，url 为上传后的地址。
         */
        public static class Media implements Serializable {
            /**
             * Public mutable fields with no getters. An unset mediaType reads 0, which is not 1,
             * so by the rule above it counts as a video.
             */
            public int mediaType;
            public int mediaOrder;
            public String url;
            public String localUrl;
            public String compressUrl;
        }
    }
}
