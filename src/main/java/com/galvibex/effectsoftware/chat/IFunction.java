package com.galvibex.effectsoftware.chat;

/**
 * 聊天界面中附加功能总接口
 */
public interface IFunction {

  /**
   * 通知需要显示该附加功能
   */
  void show();

  /**
   * 通知需要隐藏该附加功能
   */
  void hide();

  /**
   * 该功能是否正在显示中
   *
   * @return 是否正在显示中
   */
  boolean isShown();

  /**
   * 屏幕关闭前需要及时清屏动作
   */
  void onDestroy();
}
