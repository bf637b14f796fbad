/*
 * Empty holder class that declares no members at all.
 */
package com.galvibex.effectsoftware.common;

public class OSSConstant {
}
