/*
 * Has the same paged shape as HouseListInfo, but its list holds HouseSearchItem entries.
 */
package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.data.entity.house.HouseSearchItem;

import java.util.List;

/**
 * desc   : 房源搜索返回
 */
public class HouseSearchInfo extends BaseOptionsResponse {

    public List<HouseSearchItem> list;
}
