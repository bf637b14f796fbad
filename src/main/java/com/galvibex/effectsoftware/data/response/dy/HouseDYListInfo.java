/*
 * Holds one page of HouseDYItem entries, with pageNo, pageSize and count as ints.
 */
package com.galvibex.effectsoftware.data.response.dy;

import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.HouseDYItem;

import java.util.List;

public class HouseDYListInfo {
    public int pageNo;
    public int pageSize;
    public int count;

    public List<HouseDYItem> list;
}
