package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.net.base.BaseResponse;

/**
 * desc   : 客户详情返回
 */
public class CustomerDetailResponse extends BaseResponse {


}
