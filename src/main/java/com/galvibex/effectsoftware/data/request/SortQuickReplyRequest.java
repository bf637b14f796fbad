/*
 * Orders quick replies by Long ids, serialized under the key replyIdList.
 */
package com.galvibex.effectsoftware.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortQuickReplyRequest {

    @SerializedName("replyIdList")
    public List<Long> replyIdList;
}
