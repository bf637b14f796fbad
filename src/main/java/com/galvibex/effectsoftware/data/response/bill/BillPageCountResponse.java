/*
 * Declares no fields, so an instance carries no response data.
 */
package com.galvibex.effectsoftware.data.response.bill;

public class BillPageCountResponse {
}
