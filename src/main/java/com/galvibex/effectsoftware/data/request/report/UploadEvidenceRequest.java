package com.galvibex.effectsoftware.data.request.report;

import java.util.List;

/**
 * desc   : 上传凭证
 */
public class UploadEvidenceRequest {
    public String id; // 主见值
    public String remark; // 备注
    public String visitTime; // 看房时间
    /**
     * Strings only; this list stays null until assigned.
     */
    public List<String> visitTickets; // 稍后上传

}
