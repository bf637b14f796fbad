/*
 * Delete request that names one shop detail by its string id only.
 */
package com.galvibex.effectsoftware.data.request.shop;

public class ShopDetailDelRequest {

    public String id;   //id
}
