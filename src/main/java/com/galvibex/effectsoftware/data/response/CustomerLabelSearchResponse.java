package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.data.entity.customer.CustomerSortLabel;
import com.galvibex.effectsoftware.net.base.BaseResponse;

/**
 * desc   : 客户标签搜索结果
 */
public class CustomerLabelSearchResponse extends BaseResponse<CustomerSortLabel> {

}
