/*
 * Carries an id plus the preview and share URLs returned for a shared building list.
 */
package com.galvibex.effectsoftware.data.response.house;

/**
 * 分享楼盘，返回的地址 Bean
 */
public class SaveHouseListBean {

    public String id;
    public String preViewUrl;
    public String shareUrl;

}
