/*
 * Serializable operator details request; the fixed serialVersionUID keeps older serialized copies
 * readable after compatible class edits.
 */
package com.galvibex.effectsoftware.data.request.register;

import java.io.Serializable;

public class PerfectInfoRequest implements Serializable{

    private static final long serialVersionUID = -5320859746011574675L;

    public String operId; // 手机号码
    public String operName; // 昵称
    public String operPwd;
    public String storeCode;   //门店编码
}
