package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.net.base.BaseResponse;

/**
 * desc   : 报备列表
 */
public class CustomerReportListResponse extends BaseResponse {


}
