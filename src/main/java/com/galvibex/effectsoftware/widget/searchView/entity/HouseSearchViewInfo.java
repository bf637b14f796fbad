/*
 * Plain holder of one house result's title, price and location, each kept as a string.
 */
package com.galvibex.effectsoftware.widget.searchView.entity;

public class HouseSearchViewInfo {

    public String houseInfoTitle;

    public String houseInfoPrice;

    public String houseInfoLocation;
}
