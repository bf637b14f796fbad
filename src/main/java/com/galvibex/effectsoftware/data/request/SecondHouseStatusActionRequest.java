/*
 * Immutable pair of a listing id and a target status. The status is a string holding a number from
 * "1" to "11".
 */
package com.galvibex.effectsoftware.data.request;

public class SecondHouseStatusActionRequest {
  /**
   * 要操作的二手房关联的房源ID
   */
  public final String id;
  /**
   * 房源状态,1新建，2待发布，3待审核，4发布成功，5发布失败，6待更新，7更新成功，8更新失败，9已关闭，10审核不通过,11待激活
   */
  public final String status;

  public SecondHouseStatusActionRequest(String id, String status) {
    this.id = id;
    this.status = status;
  }
}
