/*
 * Empty class with no fields or methods; an instance carries no data.
 */
package com.galvibex.effectsoftware.data.entity;

public class SecondHouseSearchListBean {

}
