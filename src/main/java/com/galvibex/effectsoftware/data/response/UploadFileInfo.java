/*
 * Holds a single string, fileUrl, and declares no other fields.
 */
package com.galvibex.effectsoftware.data.response;

public class UploadFileInfo {
    public String fileUrl;
}
