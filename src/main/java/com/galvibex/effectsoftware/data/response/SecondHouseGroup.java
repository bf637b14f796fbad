/*
 * Group list response with a total count and SecondHouseItem rows; isDefault is a string, not a
 * boolean.
 */
package com.galvibex.effectsoftware.data.response;

import java.util.List;

public class SecondHouseGroup {

    public int count;
    public List<SecondHouseItem> list;

    public static class SecondHouseItem {
        public String id;
        public String storeGroupName;
        public int groupCount;  //当前房源数量
        public String isDefault;  //是否默认分组
    }
}
