package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.data.entity.customer.CustomerSortLabel;
import com.galvibex.effectsoftware.net.base.BaseResponse;

/**
 * desc   : 客户排序标签筛选列表返回
 */
public class CustomerSortLabelResponse extends BaseResponse<CustomerSortLabel> {

}
