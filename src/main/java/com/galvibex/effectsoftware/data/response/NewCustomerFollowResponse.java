package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.net.base.BaseResponse;

/**
 * desc   : 跟进计划添加返回值
 */
public class NewCustomerFollowResponse extends BaseResponse{

}
