package com.galvibex.effectsoftware.data.request;

public class ForgetPwdSendSMSRequest {

    /**
     * operId : string
     * action : string
     */

    public String operId;
    /**
     * This class does not constrain action. Callers supply the value the server expects.
     */
    public String action;

}
