/*
 * Extends BaseOptionsRequest with a state code string (for example "05"), a building id and a
 * keyword; each of these starts null.
 */
package com.galvibex.effectsoftware.data.request.report;

import com.galvibex.effectsoftware.data.request.BaseOptionsRequest;

/**
 * desc   : 报备列表请求
 */
public class ReportListRequest extends BaseOptionsRequest {

    public String state; // 01-已出行等待审核，02:审核不通过，03:带看完成，04:带看完成，第三方公司审核驳回，05:审核通过，06失效 ，10等待上传凭证，11:上传凭证完成等待审核，只是给我们自己使用，第三方系统没有这个状态

    public String boroughInfoId; //    楼盘ID
    public String keyword; // 关键词
}
