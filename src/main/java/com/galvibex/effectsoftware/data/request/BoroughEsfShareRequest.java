/*
 * Holds a single int id and no other field.
 */
package com.galvibex.effectsoftware.data.request;

/**
 * 楼盘二手房分享request
 */
public class BoroughEsfShareRequest {

  public int id;
}
