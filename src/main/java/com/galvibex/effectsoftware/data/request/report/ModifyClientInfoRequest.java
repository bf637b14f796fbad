package com.galvibex.effectsoftware.data.request.report;

/**
 * desc   : 后续修改客户信息
 */
public class ModifyClientInfoRequest {
    /**
     * The id picks the record, and only the name and number change.
     */
    public String id; // id 主键id
    public String clientName; // 客户名称（修改只传这个字段）
    public String clientNumber; // 客户手机号码（修改只传这个字段）
}
