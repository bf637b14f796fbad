/*
 * Declares no fields and extends nothing, so it carries no data.
 */
package com.galvibex.effectsoftware.data.request.shop;

public class ShowDetailAddRequest {
}
