package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.net.base.BaseResponse;

/**
 * desc   : 客户联动返回
 */
public class CustomerFollowListResponse extends BaseResponse {


}
