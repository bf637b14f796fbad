package com.galvibex.effectsoftware.data.response;

/**
 * description: 有分页头部部分response基类
 */
public class BaseOptionsResponse {

    public String pageNo;   // 当前第几页
    public String pageSize; // 显示条数
    /**
     * Count stays 0 when a reply omits it, so 0 may mean absent.
     */
    public int count;  // 总条数(有个没有)
}
