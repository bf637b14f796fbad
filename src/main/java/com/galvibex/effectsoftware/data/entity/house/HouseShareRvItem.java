package com.galvibex.effectsoftware.data.entity.house;

import com.galvibex.effectsoftware.data.entity.base.BaseRvItem;

/**
 * 房源分享列表数据类
 */
public class HouseShareRvItem extends BaseRvItem {
}
