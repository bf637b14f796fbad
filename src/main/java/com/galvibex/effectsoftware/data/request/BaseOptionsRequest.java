/*
 * Paging fields inherited by several list requests, with page number and size held as strings.
 */
package com.galvibex.effectsoftware.data.request;

public class BaseOptionsRequest {

    public String pageNo;
    public String pageSize;
}
