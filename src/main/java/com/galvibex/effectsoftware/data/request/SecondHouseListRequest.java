/*
 * Paged second-hand listing query. Unlike BaseOptionsRequest, its paging fields are ints, and
 * status is also an int code rather than a string.
 */
package com.galvibex.effectsoftware.data.request;

    /**
     *
     "keyword" //搜索关键词，去除首尾空格
     "status" //房源状状态：1新建；2：待发布；3：待审核；4：发布成功；5；发布失败；6：待更新；7：更新成功；8：更新失败；9：关闭；10；审核不通过
     */
public class SecondHouseListRequest {
    public String keyword;
    public int status;
    public String bedroomNum;
    public int pageNo;
    public int pageSize;
    public int order;//0默认，1面积降序
}
