/*
 * Declares no fields, so each instance carries no data at all.
 */
package com.galvibex.effectsoftware.data.response;

import java.io.Serializable;

public class WXMarkInfo implements Serializable {
}
