package com.galvibex.effectsoftware.data.request;

public class ForgetPwdValidateRequest {

    /**
     * operId : string
     * code : string
     */

    public String operId;
    /**
     * Pairs operId with code. No format is enforced here.
     */
    public String code;

}
