package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.data.entity.customer.CustomerKeyLabel;
import com.galvibex.effectsoftware.net.base.BaseResponse;

/**
 * desc   : 客户当前页面关键字返回
 */
public class CustomerKeyLabelResponse extends BaseResponse<CustomerKeyLabel> {


}
