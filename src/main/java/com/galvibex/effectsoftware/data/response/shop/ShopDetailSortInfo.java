package com.galvibex.effectsoftware.data.response.shop;

/**
 * 排序
 */
public class ShopDetailSortInfo {

}
