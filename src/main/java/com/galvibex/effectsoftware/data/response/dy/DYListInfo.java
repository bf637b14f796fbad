/*
 * Holds one page of DYItem entries, with pageNo, pageSize and count as ints.
 */
package com.galvibex.effectsoftware.data.response.dy;

import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.DYItem;

import java.util.List;

public class DYListInfo {
    public int pageNo;
    public int pageSize;
    public int count;

    public List<DYItem> list;
}
