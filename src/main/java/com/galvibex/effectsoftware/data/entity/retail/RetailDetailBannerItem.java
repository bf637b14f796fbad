/*
 * Pairs a banner image URL with the group and child position that the image has in the grouped
 * photo list.
 */
package com.galvibex.effectsoftware.data.entity.retail;

/**
 * <p>
 * 楼盘详情轮播图对象
 */
public class RetailDetailBannerItem {

    public String mUrl;                                 // 图片Url
    public RetailPhotoPosition mRetailPhotoPosition;    // 在列表中的位置
}
