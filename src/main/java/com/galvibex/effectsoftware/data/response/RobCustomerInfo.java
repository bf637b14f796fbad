package com.galvibex.effectsoftware.data.response;

/**
 * desc   : 新房-去报备-返回信息
 */
public class RobCustomerInfo {
}
