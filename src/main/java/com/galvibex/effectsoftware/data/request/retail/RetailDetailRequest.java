/*
 * Detail request that names one retail record by its string id only.
 */
package com.galvibex.effectsoftware.data.request.retail;

/**
 * desc   : 商铺详情请求
 */
public class RetailDetailRequest {
    public String id;
}
