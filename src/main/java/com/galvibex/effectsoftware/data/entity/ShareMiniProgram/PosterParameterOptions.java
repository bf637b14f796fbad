/*
 * Flat poster options: city id, city letter and a QR code reference id.
 */
package com.galvibex.effectsoftware.data.entity.ShareMiniProgram;

public class PosterParameterOptions {


    public String cityId;
    public String qrcodeRefId;//二维码ID
    public String cityLetter;
}
