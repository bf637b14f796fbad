/*
 * Holds only a title, one entry of HomeDataInfo's hotNews list.
 */
package com.galvibex.effectsoftware.data.response.home;

public class HotNewsInfo {

    public String title;
}
