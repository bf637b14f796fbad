/*
 * Adds one boroughInfoId string to the fields declared by BaseOptionsRequest.
 */
package com.galvibex.effectsoftware.data.request.dy;

import com.galvibex.effectsoftware.data.request.BaseOptionsRequest;

public class HouseDYListRequest extends BaseOptionsRequest {
    public String boroughInfoId;
}
