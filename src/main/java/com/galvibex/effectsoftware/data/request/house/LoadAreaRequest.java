/*
 * Request body with a single city string field, null until set.
 */
package com.galvibex.effectsoftware.data.request.house;

public class LoadAreaRequest {

    public String city;
}
