/*
 * Holds a type string and a nested data object with an id and a url.
 */
package com.galvibex.effectsoftware.data.entity.report;

public class ReportQrCode {
    public String type;
    public ReportQrCodeData data;
    /**
     * Static nested, so it can be built without a ReportQrCode instance.
     */
    public static class ReportQrCodeData{
        public String id;
        public String url;
    }
}
