package com.galvibex.effectsoftware.data.event;

/**
 * 二手房保存筛选条件，收到通知后改变列表页筛选tab显示
 */

public class HouseListChooseAction {
}
