package com.galvibex.effectsoftware.data.response.shop;

/**
 * 编辑商铺组
 */
public class ShopGroupEditInfo {

}
