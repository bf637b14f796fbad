package com.galvibex.effectsoftware.data.entity.house;

import java.util.List;

/**
 * desc   : 房源搜索分页返回，list 可能为 null
 */
public class HouseSourceListBean {
    public List<HouseSourceBean> list;
}
