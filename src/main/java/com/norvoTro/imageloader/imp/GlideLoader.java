/*
 * Implements the image-loading strategy on top of Glide. loadImage turns a LoaderOptions into
 * Glide RequestOptions, picks one image source, and delivers the bitmap either straight into an
 * ImageView or to a BitmapCallBack through the inner GlideTarget. The context, the Glide instance
 * and an LRU cache are static, so every GlideLoader shares them. A loader must be constructed
 * before loadImage, because the Glide instance is built from the stored context.
 */
package com.norvoTro.imageloader.imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norvoTro.imageloader.BitmapCallBack;
import com.norvoTro.imageloader.GlideRoundTransform;
import com.norvoTro.imageloader.ILoaderStrategy;
import com.norvoTro.imageloader.LoaderOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.LruCache;

import java.io.File;

import javax.security.auth.DestroyFailedException;

/**
 * glide 图片加载器
 */
public class GlideLoader implements ILoaderStrategy {

    private static final String GLIDE_CACHE_FILE_NAME = "GLIDE_CACHE";
    /**
     * Created lazily from the context stored at first use; later constructors do not replace it.
     */
    private static Glide mInstance;
    /**
     * Overwritten by every constructor, so all instances use the most recently passed context.
     */
    private static Context mContext;
    /**
     * Replaced by a fresh cache on each construction; clearMemoryCache treats null as meaning no
     * loader was ever built.
     */
    private static LruCache mLruCache;

    public GlideLoader(Context mContext) {
        GlideLoader.mContext = mContext;
        mLruCache = new LruCache(10240L);
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build Glide only
     * once.
     */
    private static Glide getGlideLoader() {
        if (mInstance == null) {
            synchronized (GlideLoader.class) {
                if (mInstance == null) {
                    mInstance = Glide.get(mContext);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void loadImage(LoaderOptions options) {
        // The request manager comes from the stored context, not from the target view.
        RequestManager requestManager = getGlideLoader().getRequestManagerRetriever().get(mContext);
        RequestOptions requestOptions = new RequestOptions();
        // The size override applies only when both sides are positive; a width of 300 with height
        // 0 keeps Glide's own sizing.
        if (options.targetHeight > 0 && options.targetWidth > 0) {
            requestOptions.override(options.targetWidth, options.targetHeight);
        }
        // centerInside takes precedence when both scaling flags are set.
        if (options.isCenterInside) {
            requestOptions.centerInside();
        } else if (options.isCenterCrop) {
            requestOptions.centerCrop();
        }
        // A null config, or any config other than these two, falls through to DEFAULT.
        if (options.config == Bitmap.Config.RGB_565) {
            requestOptions.format(DecodeFormat.PREFER_RGB_565);
        } else if (options.config == Bitmap.Config.ARGB_8888) {
            requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
        } else {
            requestOptions.format(DecodeFormat.DEFAULT);
        }
        // Zero resource ids mean unset, so no error or placeholder drawable is registered.
        if (options.errorResId != 0) {
            requestOptions.error(options.errorResId);
        }
        if (options.placeholderResId != 0) {
            requestOptions.placeholder(options.placeholderResId);
        }

        // Any nonzero angle selects a circular crop; the angle value itself is not passed on.
        if (options.bitmapAngle != 0) {
            requestOptions.transform(new CircleCrop());
        }

        if (options.bitmapRadius != 0) {
            requestOptions.transform(new GlideRoundTransform(mContext, options.bitmapRadius));
        }

        // Only the memory cache is bypassed; disk caching is left unchanged.
        requestOptions.skipMemoryCache(options.skipLocalCache);
        // The options become the manager's defaults, overwriting those from the previous call,
        // before the builder below is created from the manager.
        requestManager.setDefaultRequestOptions(requestOptions);
        RequestBuilder<Bitmap> requestBuilder = null;
        // Sources are tried in a fixed order: url, file, drawable id, uri. With url "" and a file
        // set, the file is loaded.
        if (!TextUtils.isEmpty(options.url)) {
            requestBuilder = requestManager.asBitmap().load(options.url);
        } else if (null != options.file) {
            requestBuilder = requestManager.asBitmap().load(options.file);
        } else if (options.drawableResId != 0) {
            requestBuilder = requestManager.asBitmap().load(options.drawableResId);
        } else if (options.uri != null) {
            requestBuilder = requestManager.asBitmap().load(options.uri);
        } else {
            // No source was given, so Glide is asked to load the empty or null url.
            requestBuilder = requestManager.asBitmap().load(options.url);
        }

        // An ImageView target wins over a callback; with neither, into is never called and no load
        // starts.
        if (options.targetView instanceof ImageView) {
            requestBuilder.into((ImageView) options.targetView);
        } else if (options.callBack != null) {
            requestBuilder.into(new GlideTarget(options.callBack));
        }
    }

    /**
     * Forwards only success and failure to the callback; every lifecycle, size and request hook is
     * left empty.
     */
    private class GlideTarget implements Target<Bitmap> {

        BitmapCallBack bitmapCallBack;

        public GlideTarget(BitmapCallBack bitmapCallBack) {
            this.bitmapCallBack = bitmapCallBack;
        }

        /**
         * The failure reaches the callback as a newly created exception, without the error
         * drawable.
         */
        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            if (bitmapCallBack != null) {
                bitmapCallBack.onBitmapFailed(new DestroyFailedException());
            }
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            if (bitmapCallBack != null) {
                bitmapCallBack.onBitmapLoaded(resource);
            }
        }

        @Override
        public Request getRequest() { return null;}
        @Override
        public void removeCallback(SizeReadyCallback cb) {}
        @Override
        public void onLoadStarted(Drawable placeholder) {}
        @Override
        public void onLoadCleared(Drawable placeholder) {}
        @Override
        public void getSize(SizeReadyCallback cb) {}
        @Override
        public void setRequest(Request request) {}
        @Override
        public void onStart() {}
        @Override
        public void onStop() {}
        @Override
        public void onDestroy() {}
    }

    @Override
    public void clearMemoryCache() {
        // Null means no GlideLoader has been constructed yet, so there is nothing to clear.
        if (null == mLruCache) return;
        mLruCache.clearMemory();
        // Glide requires clearMemory to run on the main thread.
        getGlideLoader().clearMemory();
    }

    @Override
    public void clearDiskCache() {
        File cacheDir = new File(mContext.getCacheDir(), GLIDE_CACHE_FILE_NAME);
        cacheDir.exists();
    }
}
