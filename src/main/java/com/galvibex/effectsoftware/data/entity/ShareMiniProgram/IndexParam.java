/*
 * Serializable class with no fields; an instance carries no data.
 */
package com.galvibex.effectsoftware.data.entity.ShareMiniProgram;

import java.io.Serializable;

public class IndexParam implements Serializable {
}
