package com.galvibex.effectsoftware.data.request;

/**
 * selectTab is "0", "1" or "2". Both time fields are date strings in yyyy-MM-dd form.
 */
public class FollowUpListRequest {
  /**
   * 当前登录人ID
   */
  public String operId;
  /**
   * selectTab	String	是	页签状态 0 跟进 1 成交 2 失效
   */
  public String selectTab;
  /**
   * selectStartTime	String	是	创建开始时间(yyyy-MM-dd)
   */
  public String selectStartTime;
  /**
   * selectEndTime	String	是	创建结束时间(yyyy-MM-dd)
   */
  public String selectEndTime;

}
