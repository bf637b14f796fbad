/*
 * One page of match results: string pageSize and pageNo, an int count, and the item list.
 */
package com.galvibex.effectsoftware.data.entity.customer;

import java.util.List;

public class CustomerMatchPropertyInfo {

    public String pageSize;
    public String pageNo;
    public int count;
    public List<CustomerMatchPropertyListItem> list;

}
