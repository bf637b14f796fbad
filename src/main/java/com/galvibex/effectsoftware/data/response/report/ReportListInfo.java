/*
 * One page of report list items with page size, page number and count.
 */
package com.galvibex.effectsoftware.data.response.report;

import java.util.List;

/**
 * 客户报备-列表，外层
 */
public class ReportListInfo {

    public int pageSize;
    public int pageNo;
    public int count;
    public List<ReportListItem> list;

}
