/*
 * Empty Serializable request type with no fields.
 */
package com.galvibex.effectsoftware.data.request;

import java.io.Serializable;

public class WXMarkMsgAllReadRequest implements Serializable {

}
