package com.galvibex.effectsoftware.net.base;

/**
 * Envelope of every reply: {"code": "200", "msg": "...", "data": ...}. code is a string; only
 * SUCCESS_CODE means success, and then data holds the payload (it may be null or absent). Any other
 * code is a failure described by msg, which ESRetrofitUtil turns into an APIException.
 */
public class BaseResponse<T> {

    public static final String SUCCESS_CODE = "200";

    public String code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }
}
