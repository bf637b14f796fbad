/*
 * Holds a longitude and latitude pair as strings, with an optional city name, for a local city
 * lookup.
 */
package com.galvibex.effectsoftware.data.request.city;

public class LocalCityRequest {

    public String lng;
    public String lat;
    /** 可不传 */
    public String cityName;

}
