/*
 * Login body holding the operator id and password as strings.
 */
package com.galvibex.effectsoftware.data.request;

public class LoginRequest {

    public String operId;
    public String operPwd;

}
