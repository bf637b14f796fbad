/*
 * Holds a single string result in its public data field.
 */
package com.galvibex.effectsoftware.data.response;

public class UpdateUserInfo {
    public String data;
}
