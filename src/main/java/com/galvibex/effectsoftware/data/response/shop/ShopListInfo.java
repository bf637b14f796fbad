/*
 * Adds a list of ShopListItem shop groups to whatever BaseOptionsResponse carries.
 */
package com.galvibex.effectsoftware.data.response.shop;

import com.galvibex.effectsoftware.data.response.BaseOptionsResponse;

import java.util.List;

/**
 * 商铺组
 */
public class ShopListInfo extends BaseOptionsResponse{

    public List<ShopListItem> list;

}
