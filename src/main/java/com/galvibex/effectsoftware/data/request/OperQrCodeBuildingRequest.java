/*
 * Two-field request in which path is the string code "0" or "1", not a file path.
 */
package com.galvibex.effectsoftware.data.request;

public class OperQrCodeBuildingRequest {
  /**
   * 是否透明
   */
  public boolean isHyaline;
  /**
   * 0楼盘，1名片
   */
  public String path;
}
