/*
 * Request naming a shop group by id; it has the same shape as ShopDetailDelRequest.
 */
package com.galvibex.effectsoftware.data.request.shop;

public class ShopGroupDelRequest {

    public String id;   //id
}
