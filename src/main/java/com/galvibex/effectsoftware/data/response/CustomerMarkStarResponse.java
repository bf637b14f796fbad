package com.galvibex.effectsoftware.data.response;

/**
 * desc   : 标记客户星级
 */
public class CustomerMarkStarResponse {
}
