package com.galvibex.effectsoftware.data.request;

/**
 * @Description : 获取资讯tab 文本数据request
 */
public class NewsTabListRequest {

}
