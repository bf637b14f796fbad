package com.galvibex.effectsoftware.data.response.shop;

/**
 * 删 商铺组
 */
public class ShopGroupDelInfo {

}
