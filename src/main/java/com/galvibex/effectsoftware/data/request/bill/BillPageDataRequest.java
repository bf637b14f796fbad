/*
 * Bill page query parameters, adding list type, organization code and city ID to the options
 * inherited from BaseOptionsRequest; all three are public strings that are null until assigned.
 */
package com.galvibex.effectsoftware.data.request.bill;

import com.galvibex.effectsoftware.data.request.BaseOptionsRequest;

public class BillPageDataRequest extends BaseOptionsRequest{
    public String type;      //：：列表类型（\"全部：all，个人：self，组织/个人选项：check）",
    public String orgCode;   //: 组织ID
    public String cityId;
}
