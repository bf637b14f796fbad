/*
 * Serializable request holding one string id.
 */
package com.galvibex.effectsoftware.data.request;

import java.io.Serializable;

public class WXTalkDetailRequest implements Serializable {

  /**
   * 微信主id
   */
  public String id;

}
