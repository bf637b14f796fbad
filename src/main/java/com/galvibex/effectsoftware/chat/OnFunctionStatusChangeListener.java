package com.galvibex.effectsoftware.chat;

/**
 * 功能页面状态变化监听
 */
public interface OnFunctionStatusChangeListener {

  /**
   * 功能页面被底部功能列表显示
   */
  void onShown();

  /**
   * 功能页面从底部功能页面隐藏
   */
  void onHidden();

  /**
   * 功能页面被键盘覆盖
   */
  void onCovered();

  /**
   * 功能页面被键盘从覆盖页面下拉
   */
  void onUncovered();
}
