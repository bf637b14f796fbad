/*
 * Wraps a list of province and city entries with a long save time stored beside it.
 */
package com.galvibex.effectsoftware.data.entity.house;

import com.galvibex.effectsoftware.data.response.house.ProvinceCityInfo;

import java.util.List;

/**
 * 选择城市的列表缓存类
 */
public class ProvinceCityCacheInfo {
    public List<ProvinceCityInfo> mProvinceCityInfoList; //列表缓存数据
    public long saveTime;//保存时间
}
