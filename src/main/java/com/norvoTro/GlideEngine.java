/*
 * Adapts the picture selector's image-loading calls to Glide, with one method for each place an
 * image is shown. Grid and folder thumbnails are decoded at a small fixed size and centre-cropped
 * behind a placeholder. GIFs load as animations. The preview methods decode a bitmap into
 * PreviewTarget, which picks the plain or the subsampling view by aspect and reports loading to an
 * optional callback. createGlideEngine returns one shared instance, and the engine holds no other
 * state.
 */
package com.norvoTro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector image engine backed by Glide. Long images in the preview go to the
 * subsampling view, other images to the plain ImageView.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created on first request. It is read without the lock first, and the lock guards only
     * creation.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // Checked again inside the lock, so two threads that both pass the first check still
        // create only one instance.
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview load; the callback is told when loading starts and when it ends either way.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // Decoded as a bitmap because the target needs its width and height to tell whether it is
        // a long image.
        Glide.with(context).asBitmap().load(url).into(new PreviewTarget(imageView, longImageView, callback));
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Same path with no callback; PreviewTarget checks for null before each callback call.
        Glide.with(context).asBitmap().load(url).into(new PreviewTarget(imageView, longImageView, null));
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Decoded at 180x180 and centre-cropped, so folder covers stay small whatever the source
        // size.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells use 200x200, and the placeholder shows until the load finishes.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }

    /**
     * Shows a long bitmap in the subsampling view (zoomable, starting at the top) and hides the
     * ImageView; any other bitmap goes to the ImageView.
     */
    private static class PreviewTarget extends ImageViewTarget<Bitmap> {
        /**
         * The long-image view that is swapped in for the ImageView this target wraps.
         */
        private final SubsamplingScaleImageView mLongImageView;
        private final OnImageCompleteCallback mCallback;

        PreviewTarget(ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            super(imageView);
            mLongImageView = longImageView;
            mCallback = callback;
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            super.onLoadStarted(placeholder);
            // Pairs with onHideLoading in onLoadFailed or setResource, so the indicator clears on
            // either outcome.
            if (mCallback != null) mCallback.onShowLoading();
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            if (mCallback != null) mCallback.onHideLoading();
        }

        @Override
        protected void setResource(@Nullable Bitmap resource) {
            if (mCallback != null) mCallback.onHideLoading();
            // A null bitmap leaves both views as they are; the loading indicator was already
            // hidden above.
            if (resource == null) {
                return;
            }
            // Aspect decides the view, and only one of the two stays visible after this.
            boolean isLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
            mLongImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
            view.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
            if (isLongImage) {
                mLongImageView.setQuickScaleEnabled(true);
                mLongImageView.setZoomEnabled(true);
                mLongImageView.setDoubleTapZoomDuration(100);
                mLongImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                mLongImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                // The centre (0,0) in the initial state opens the long image scrolled to its top
                // instead of centred.
                mLongImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
            } else {
                view.setImageBitmap(resource);
            }
        }
    }
}
