/*
 * Holds a display name and an int code for one flag.
 */
package com.galvibex.effectsoftware.data.entity.house;

/**
 * 房源筛选标签的数据类
 */
public class HouseListTypeFlag {
    public String flagName;
    public int flagType;
}
