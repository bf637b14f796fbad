/*
 * Empty base type, extended here by the phone call result and setting requests.
 */
package com.galvibex.effectsoftware.data.request;

public class BaseRequest {
}
