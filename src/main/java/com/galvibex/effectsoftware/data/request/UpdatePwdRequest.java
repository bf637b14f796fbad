package com.galvibex.effectsoftware.data.request;

public class UpdatePwdRequest {

    /**
     * operId : string
     * operPwd : string
     * editPwdKey : string
     */

    public String operId;
    public String operPwd;
    /**
     * editPwdKey is sent together with the new password. This class does not check it.
     */
    public String editPwdKey;

}
