/*
 * Selects one news item by its int id, not a string.
 */
package com.galvibex.effectsoftware.data.request;

/**
 * @Description : 资讯详情request
 */
public class NewsDetailRequest {

    public int id;

}
