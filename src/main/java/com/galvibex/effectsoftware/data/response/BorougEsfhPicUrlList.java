/*
 * One item of the picture list; url is stored as given, with no check that it is a valid address.
 */
package com.galvibex.effectsoftware.data.response;

/**
 * desc   : 二手房房源图片列表的一项，url 为图片地址
 */
public class BorougEsfhPicUrlList {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
