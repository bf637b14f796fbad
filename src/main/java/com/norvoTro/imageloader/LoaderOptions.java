package com.norvoTro.imageloader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * One image request, built by chaining from CommonImageLoader.load(..) and sent by into(..). The
 * fields are read by the loader strategy; zero resource ids and null sources mean "not set".
 */
public class LoaderOptions {
    public String url;
    public File file;
    public Uri uri;
    public int drawableResId;
    public int placeholderResId;
    public int errorResId;
    public View targetView;
    public BitmapCallBack callBack;
    public int targetWidth;
    public int targetHeight;
    public boolean isCenterCrop;
    public boolean isCenterInside;
    public int bitmapAngle;
    public int bitmapRadius;
    public Bitmap.Config config;
    public boolean skipLocalCache;

    public LoaderOptions(String url) {
        this.url = url;
    }

    public LoaderOptions placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public LoaderOptions error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    /**
     * true loads past the memory cache.
     */
    public LoaderOptions skipLocalCache(boolean skipLocalCache) {
        this.skipLocalCache = skipLocalCache;
        return this;
    }

    /**
     * Ends the chain: sets the target and hands the request to the global loader.
     */
    public void into(ImageView imageView) {
        this.targetView = imageView;
        CommonImageLoader.getInstance().loadOptions(this);
    }
}
