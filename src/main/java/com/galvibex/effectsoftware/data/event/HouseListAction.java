package com.galvibex.effectsoftware.data.event;

/**
 * 二手房保存或清除筛选条件，收到通知后改变列表页筛选tab显示执行刷新操作
 */

public class HouseListAction {
}
