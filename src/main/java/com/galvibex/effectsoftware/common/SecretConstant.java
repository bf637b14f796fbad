/*
 * Holds one constant, the HTTPS base path of the API.
 */
package com.galvibex.effectsoftware.common;

public class SecretConstant {

    public static final String API_HOST = "https://api.example/cc1.2/";
}
