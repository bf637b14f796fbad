/*
 * Nearby-area request; latitude and longitude are held as strings, with the city name alongside.
 */
package com.galvibex.effectsoftware.data.request.shop;

public class SecondNearAreaRequest {
    public String lat;
    public String lng;
    public String cityName;
}
