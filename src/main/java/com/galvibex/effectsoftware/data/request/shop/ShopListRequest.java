/*
 * Adds no fields, so it sends only what BaseOptionsRequest declares.
 */
package com.galvibex.effectsoftware.data.request.shop;

import com.galvibex.effectsoftware.data.request.BaseOptionsRequest;

public class ShopListRequest extends BaseOptionsRequest {
}
