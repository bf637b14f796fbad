/*
 * Content for one share action: title, description, thumbnail, page address, id and activation
 * code.
 */
package com.galvibex.effectsoftware.data.entity;

public class ShareInfo {
    /**
     * Constant default page address; nothing in this class assigns it to webUrl.
     */
    public static final String DEFAULT_WEBURL = "https://m.propertyapp.example/";
    //分享的标题
    public String title;
    //分享的内容
    public String des;
    //分享的缩略图
    public String thumb;
    //分享的网页地址
    public String webUrl;
    //分享的标识id
    public String shareId;
    // 分享的激活码
    public String shareActivation;
}
