package com.galvibex.effectsoftware.data.entity.house;

/**
 * 房源标签的数据类
 */
public class SecondHouseLabel {
}
