/*
 * City-scoped keyword search that declares its own string paging fields instead of extending
 * BaseOptionsRequest.
 */
package com.galvibex.effectsoftware.data.request;

public class SearchRequest {
    public String searchKey;
    public String cityId;
    public String pageNo;
    public String pageSize;
}
