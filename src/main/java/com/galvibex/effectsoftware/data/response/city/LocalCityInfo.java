/*
 * Pairs a city's display name with its id, both as strings.
 */
package com.galvibex.effectsoftware.data.response.city;

public class LocalCityInfo {
    public String cityName;
    public String cityId;
}
