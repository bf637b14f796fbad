/*
 * Serializable request holding a single string id.
 */
package com.galvibex.effectsoftware.data.request;

import java.io.Serializable;

public class WXTalkUnReadRequest implements Serializable {

  /**
   * 微信id
   */
  public String id;
}
