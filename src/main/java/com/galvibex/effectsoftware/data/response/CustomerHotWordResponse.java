package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.data.entity.customer.CustomerHotWord;
import com.galvibex.effectsoftware.net.base.BaseResponse;

/**
 * desc   : 热词筛选
 */
public class CustomerHotWordResponse extends BaseResponse<CustomerHotWord> {

}
