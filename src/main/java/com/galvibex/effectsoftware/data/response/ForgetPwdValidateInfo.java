/*
 * Response holding a single string in data, which is null if not set.
 */
package com.galvibex.effectsoftware.data.response;

/**
 * desc   : 用户密码校验内容
 */
public class ForgetPwdValidateInfo {
    public String data;
}
