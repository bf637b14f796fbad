/*
 * Adds a HouseListItem list to the pageNo, pageSize and count inherited from BaseOptionsResponse.
 */
package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.data.entity.house.HouseListItem;

import java.util.List;

/**
 * desc   : 房源列表返回
 */
public class HouseListInfo extends BaseOptionsResponse {

    public List<HouseListItem> list;
}
