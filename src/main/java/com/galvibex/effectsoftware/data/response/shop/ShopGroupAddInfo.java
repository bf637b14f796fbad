package com.galvibex.effectsoftware.data.response.shop;

/**
 * Empty type with no fields, so it carries no data.
 */
public class ShopGroupAddInfo {

}
