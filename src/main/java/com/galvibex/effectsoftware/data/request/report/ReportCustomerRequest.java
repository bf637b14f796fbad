/*
 * Serializable request that identifies one customer report entry by its string id alone.
 */
package com.galvibex.effectsoftware.data.request.report;

import java.io.Serializable;

/**
 * desc   : 正在报备中的客户，编辑请求
 */
public class ReportCustomerRequest implements Serializable {
    public String id;
}
