/*
 * List request that adds a state string and a keyword string to the fields inherited from
 * BaseOptionsRequest.
 */
package com.galvibex.effectsoftware.data.request.dy;

import com.galvibex.effectsoftware.data.request.BaseOptionsRequest;

public class DYListRequest extends BaseOptionsRequest {
    public String state;
    public String keyword;
}
