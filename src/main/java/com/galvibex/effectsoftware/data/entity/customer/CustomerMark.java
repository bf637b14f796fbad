package com.galvibex.effectsoftware.data.entity.customer;

/**
 * desc   : 标记客户星级返回。界面只切换本地星标状态，不读取其中的字段
 */
public class CustomerMark {
}
