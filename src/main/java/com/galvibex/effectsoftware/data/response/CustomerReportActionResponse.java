package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.net.base.BaseResponse;

/**
 * desc   : 报备准客户
 */
public class CustomerReportActionResponse extends BaseResponse {

}
