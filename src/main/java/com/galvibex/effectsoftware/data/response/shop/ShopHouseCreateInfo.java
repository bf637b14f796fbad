package com.galvibex.effectsoftware.data.response.shop;

/**
 * 创建商铺组
 */
public class ShopHouseCreateInfo {

}
