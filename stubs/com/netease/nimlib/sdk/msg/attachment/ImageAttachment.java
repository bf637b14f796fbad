// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.attachment.ImageAttachment (image of an image message).
package com.netease.nimlib.sdk.msg.attachment;

import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import java.io.File;

public class ImageAttachment implements MsgAttachment {
    private final String path;
    private final int width;
    private final int height;
    private String url;

    /**
     * Reads the image size from the file's header.
     */
    public ImageAttachment(File file) {
        path = file.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    public String getPath() {
        return path;
    }

    /**
     * Null until the message is sent; the in-process IM stand-in keeps the file itself, so the URL
     * is the file's URI.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The stand-in makes no thumbnails, so the thumb is the image itself.
     */
    public String getThumbUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
