/*
 * Extends BaseOptionsRequest with two string filters; time carries both ends of a range in one
 * comma-joined value rather than in separate fields.
 */
package com.galvibex.effectsoftware.data.request.home;

import com.galvibex.effectsoftware.data.request.BaseOptionsRequest;

public class HomeStatisticListRequest extends BaseOptionsRequest {

    public String time;  //时间（date）y 1.（2019-06-12）2.（2019-06）3.（2019-06-12,2019-06-18）4.（2019-06,2019-07）
    public String type;  //类型（1:拓客，2：录入新房，3：首复，4：新房带看，5：约饭店，6：二手房，7：商铺 ）
}
