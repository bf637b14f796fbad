/*
 * Serializable holder of one news item's id, title, digest, thumbnail, detail URL and share URL,
 * all as strings.
 */
package com.galvibex.effectsoftware.data.entity.news;

import java.io.Serializable;

public class NewsDetailInfo implements Serializable {
    public String id;
    public String title; //标题
    public String digest;
    public String detailUrl;
    public String thumb;
    public String shareUrl;
}
