/*
 * Loads an image URL into an ImageView with Glide and reports success or failure to an optional
 * listener. The shared instance is created lazily with double-checked locking. Requests are
 * started with the application context rather than the view's host.
 */
package com.galvibex.effectsoftware.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvibex.effectsoftware.common.GlobalApp;

public class GlideUtils {
    /**
     * volatile makes the fully built instance visible to other threads that read it without taking
     * the lock.
     */
    private static volatile GlideUtils sInstance = null;

    private GlideUtils() {
    }

    public static GlideUtils getInstance() {
        if (sInstance == null) {
            synchronized (GlideUtils.class) {
                if (sInstance == null) {
                    sInstance = new GlideUtils();
                }
            }
        }
        return sInstance;
    }

    public void loadPic(ImageView imageView
            , String url
            , LoadPicListener loadPicListener) {
        // Both callbacks return false, which leaves Glide to do its normal work of setting the
        // drawable or error placeholder on the view. The listener only observes, and the boolean
        // from its onResourceReady is ignored.
        Glide.with(GlobalApp.getInstance())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (loadPicListener != null) {
                            loadPicListener.onLoadFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadPicListener != null) {
                            loadPicListener.onResourceReady(resource);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    public interface LoadPicListener {
        void onLoadFailed();

        boolean onResourceReady(Drawable resource);
    }
}
