/*
 * Serializable request that identifies one report record by its string id.
 */
package com.galvibex.effectsoftware.data.request.report;

import java.io.Serializable;

/**
 * desc   : 正在跟进中，去报备请求
 */
public class GetReportRequest implements Serializable {
    public String id;
}
