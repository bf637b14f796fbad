/*
 * Paged system message query that is Serializable, with page number and size held as strings.
 */
package com.galvibex.effectsoftware.data.request;

import java.io.Serializable;

/**
 * @Description : 获取系统消息数据request
 */
public class SystemMessageListRequest  implements Serializable {

    public String pageNo;
    public String pageSize;
}
