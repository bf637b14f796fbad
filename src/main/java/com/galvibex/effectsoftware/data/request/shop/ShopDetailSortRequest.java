/*
 * Pairs a group id with a list of entry ids; idList starts null.
 */
package com.galvibex.effectsoftware.data.request.shop;

import java.util.List;

public class ShopDetailSortRequest {

    public String groupId;  //商铺的分组id
    public List<String> idList;   //商铺详情的id
}
