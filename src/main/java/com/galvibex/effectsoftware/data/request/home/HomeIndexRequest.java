package com.galvibex.effectsoftware.data.request.home;

/**
 * description: Home页面请求
 */
public class HomeIndexRequest {

    /**
     * Stays null unless the caller sets a city id before sending.
     */
    public String cityId;  //城市ID
}
