/*
 * Holds one province name together with the list of its city names.
 */
package com.galvibex.effectsoftware.data.response.house;

import java.util.List;

/**
 * 省份信息
 */
public class ProvinceCityInfo {
    public String province;
    public List<String> city;
}
