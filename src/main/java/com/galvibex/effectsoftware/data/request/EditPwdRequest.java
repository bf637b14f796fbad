package com.galvibex.effectsoftware.data.request;

public class EditPwdRequest {

    /**
     * oldPwd : string
     * newPwd : string
     */

    public String oldPwd;
    /**
     * This class does no checks. Both passwords are plain String fields filled in by the caller.
     */
    public String newPwd;

}
