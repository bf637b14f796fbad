/*
 * Serializable request carrying one string id, so it can be passed through Java serialization.
 */
package com.galvibex.effectsoftware.data.request.dy;

import java.io.Serializable;

public class DYDetailRequest implements Serializable {
    public String id;
}
