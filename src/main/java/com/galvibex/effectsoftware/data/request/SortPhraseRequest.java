/*
 * Carries quick reply ids in their new order. The constructor stores the given list reference as
 * it is, without copying it.
 */
package com.galvibex.effectsoftware.data.request;

import java.util.List;

/**
 * @Description :保存排序快捷回复的request
 */
public class SortPhraseRequest {

  public final List<String> replyIdList;

  public SortPhraseRequest(List<String> replyIdList) {
    this.replyIdList = replyIdList;
  }
}
