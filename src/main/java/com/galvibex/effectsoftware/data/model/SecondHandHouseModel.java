/*
 * Holds the currently selected second-hand house detail in one eagerly created instance so pages
 * can share it. The getter and setter are synchronized, and the stored detail stays until the
 * setter is called again.
 */
package com.galvibex.effectsoftware.data.model;

import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;

public class SecondHandHouseModel {
  //保存当前所选的二手房详情，供页面之间共享
  private static SecondHandHouseModel instance = new SecondHandHouseModel();

  public static SecondHandHouseModel getInstance() {
    return instance;
  }

  private volatile SecondHandHouseDetail houseDetail;

  private SecondHandHouseModel() {

  }

  public synchronized SecondHandHouseDetail getHouseDetail() {
    return houseDetail;
  }

  public synchronized void setHouseDetail(SecondHandHouseDetail houseDetail) {
    this.houseDetail = houseDetail;
  }
}
