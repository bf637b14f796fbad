package com.galvibex.effectsoftware.data.entity.retail;

import com.galvibex.effectsoftware.data.response.report.ReportListItem;

/**
 * <p>
 * 楼盘报备Item对象
 */
public class RetailReportItem extends ReportListItem {

}
