/*
 * Serializable response whose primitive boolean data field reads false whenever no value was
 * assigned.
 */
package com.galvibex.effectsoftware.data.response;

import java.io.Serializable;

/**
 * desc   : 想你忘记的密码 发送短信  返回值
 */
public class ForgetPwdSendSMSInfo implements Serializable {

    private static final long serialVersionUID = -7521167950235063363L;
    public boolean data;
}
