/*
 * Event class with no fields; only its type carries meaning.
 */
package com.galvibex.effectsoftware.data.event;

public class RefreshHouseDetail {
}
