/*
 * Keeps two search-condition requests, one for NewHouseListActivity and one shared by all other
 * callers. Each is created on first request and kept until cleared, so changes made through one
 * caller are seen by the next caller using the same key.
 */
package com.galvibex.effectsoftware.data.model;

import com.galvibex.effectsoftware.data.request.house.HouseSearchRequest;

/**
 * 该类是控制房源搜索相关的model，统一管理搜索条件
 */
public class HouseSourceSearchModel {

  private static HouseSourceSearchModel model;
  private static Object object = new Object();
  //除NewHouseListActivity以外使用的搜索条件
  private HouseSearchRequest searchBean;
  //NewHouseListActivity使用的搜索条件
  private HouseSearchRequest houseListSearchBean;

  private HouseSourceSearchModel() {
  }

  public static HouseSourceSearchModel getInstance() {
    if (model == null) {
      synchronized (object) {
        if (model == null) {
          model = new HouseSourceSearchModel();
        }
      }
    }
    return model;
  }

  /**
   * Any targetActivity other than exactly "NewHouseListActivity", null included, selects the
   * shared searchBean; calling equals on the literal keeps a null argument from throwing.
   */
  public HouseSearchRequest getSearchBean(String targetActivity) {
    if ("NewHouseListActivity".equals(targetActivity)) {
      if (houseListSearchBean == null) {
        houseListSearchBean = new HouseSearchRequest();
      }
      return houseListSearchBean;
    } else {
      if (searchBean == null) {
        searchBean = new HouseSearchRequest();
      }
      return searchBean;
    }
  }

  public void clearSearchBean(String targetActivity) {
    if ("NewHouseListActivity".equals(targetActivity)) {
      houseListSearchBean = null;
    } else {
      searchBean = null;
    }
  }

  /**
   * The instance is dropped only once clearSearchBean has cleared both beans; otherwise this call
   * does nothing.
   */
  public void resetModel() {
    if (houseListSearchBean == null && searchBean == null) {
      model = null;
    }
  }
}
