/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.galvibex.effectsoftware.data.entity.mine;

public class BaseCall {
}
