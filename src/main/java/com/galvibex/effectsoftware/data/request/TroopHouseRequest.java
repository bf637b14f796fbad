package com.galvibex.effectsoftware.data.request;

/**
 * @Description : 查看楼盘的request
 */
public class TroopHouseRequest {

  /**
   * 客户ID
   */
  public String custid;
}
