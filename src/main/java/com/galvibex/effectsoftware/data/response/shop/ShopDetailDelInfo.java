package com.galvibex.effectsoftware.data.response.shop;

/**
 * 删 个商铺
 */
public class ShopDetailDelInfo {

}
