/*
 * Serializable request whose only field, boroughInfoName, starts null until set.
 */
package com.galvibex.effectsoftware.data.request.report;

import java.io.Serializable;

/**
 * desc   : 新增报备-选择楼盘请求
 */
public class ChooseBuildingRequest implements Serializable {

    public String boroughInfoName;   // 筛选搜索
}
