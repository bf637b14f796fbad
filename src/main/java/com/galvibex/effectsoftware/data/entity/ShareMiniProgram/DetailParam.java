/*
 * Serializable holder for a single building id.
 */
package com.galvibex.effectsoftware.data.entity.ShareMiniProgram;

import java.io.Serializable;

public class DetailParam implements Serializable{

    public String buildingId;
}
