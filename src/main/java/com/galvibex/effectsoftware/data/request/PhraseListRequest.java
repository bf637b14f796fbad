package com.galvibex.effectsoftware.data.request;

/**
 * @Description :获取快捷回复的request
 */
public class PhraseListRequest {

}
