/*
 * Holds only the image URL of one HomeDataInfo bannerList entry.
 */
package com.galvibex.effectsoftware.data.response.home;

public class BannerDataInfo {
    public String imgUrl;
}
