/*
 * Request carrying one storeCode string, the same field that PerfectInfoRequest sends.
 */
package com.galvibex.effectsoftware.data.request.register;

public class ValidateStoresRequest {

    public String storeCode;   //门店编码
}
