package com.galvibex.effectsoftware.data.request.house;

/**
 * All five fields are plain text and start out null.
 */
public class SaveNewHouseRequest {

    public String title; // 小区名称
    public String city; // 所在城市
    public String area; // 所在区域
    public String street; // 所在板块
    public String boroughAddress; // 小区地址
}
