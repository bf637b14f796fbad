/*
 * Paged response extending BaseOptionsResponse; its list holds LoadRobCustomerItem rows of five
 * string fields, including the client number, creation time and data source.
 */
package com.galvibex.effectsoftware.data.response;

import java.util.List;

/**
 * desc   : 抢客列表返回
 */
public class LoadRobCustomerInfo extends BaseOptionsResponse {

    public List<LoadRobCustomerItem> list;

    public class LoadRobCustomerItem {
        public String id;
        public String clientNumber;
        public String createTime;
        public String intentProjects;
        public String dataSource;
    }
}
