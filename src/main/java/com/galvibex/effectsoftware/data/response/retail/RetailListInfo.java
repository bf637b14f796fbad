/*
 * Paged wrapper holding count, page number, page size and the RetailListItem list, matching the
 * JSON keys sketched above.
 */
package com.galvibex.effectsoftware.data.response.retail;

import java.util.List;

/**
 * 商铺列表
 */
public class RetailListInfo {
    /**
     * count : 108
     * pageNo : 2
     * pageSize : 10
     * list : []
     */

    public int count;
    public int pageNo;
    public int pageSize;
    public List<RetailListItem> list;

}
