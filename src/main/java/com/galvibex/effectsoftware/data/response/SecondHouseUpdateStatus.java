package com.galvibex.effectsoftware.data.response;

/**
 * desc   : 移除 删除 调整顺序
 */
public class SecondHouseUpdateStatus {
}
