/*
 * Empty request type that declares no fields or methods.
 */
package com.galvibex.effectsoftware.data.request;

public class SecondHandSearchRequest {

}
