/*
 * Update request keyed by id; the price travels as a string, not a number.
 */
package com.galvibex.effectsoftware.data.request.house;

public class UpdateKeyOrPriceRequest {
    public String id;  //主键ID
    public String keyRemark;  //钥匙备注（可不传）
    public String houseTotalPrice;  //挂牌价格（可不传）
}
