/*
 * Pairs a borough id with its name for one list entry.
 */
package com.galvibex.effectsoftware.data.entity;

public class TroopHouseItem {

    // 楼盘id
    public String boroughId;
    // 楼盘名称
    public String boroughName;
}
