/*
 * Serializable news detail with id, title, thumb, digest, and separate detail and share URLs.
 */
package com.galvibex.effectsoftware.data.response.im;

import java.io.Serializable;

/**
 * 大聊客号，新闻详情
 */
public class IMNewsDetailResponse implements Serializable {
    public String id;
    public String title;
    public String thumb;
    public String digest;
    public String detailUrl;
    public String shareUrl;
}
