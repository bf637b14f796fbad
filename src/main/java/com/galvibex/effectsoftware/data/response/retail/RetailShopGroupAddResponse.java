package com.galvibex.effectsoftware.data.response.retail;

/**
 * Declares no fields; the response is recognised only by its type.
 */
public class RetailShopGroupAddResponse {

}
