package com.galvibex.effectsoftware.data.response.report;

/**
 * Holds no fields, so instances carry no data beyond their type.
 */
public class ReportCustomerResponse {

}
