/*
 * Extends BaseOptionsRequest with the groupId whose shop entries are requested.
 */
package com.galvibex.effectsoftware.data.request.shop;

import com.galvibex.effectsoftware.data.request.BaseOptionsRequest;

public class ShopDetailRequest extends BaseOptionsRequest {

    public String groupId;  //商铺组ID
}
