/*
 * Holds one eagerly created, shared ImageViewFactory whose still-image views have zoom switched
 * off. ImageMsgContent installs it on each BigImageView, so chat images do not zoom on gestures.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.content.Context;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.view.ImageViewFactory;

final class MyImageViewFactory {

    private static final MyImageViewFactory INSTANCE = new MyImageViewFactory();

    private ImageViewFactory mZoomDisableImageViewFactory = new ImageViewFactory() {
        @Override
        protected SubsamplingScaleImageView createStillImageView(Context context) {
            // The base factory builds the view; only zoom is switched off, and its other settings
            // are left as built.
            SubsamplingScaleImageView ssiv = super.createStillImageView(context);
            ssiv.setZoomEnabled(false);
            return ssiv;
        }
    };

    private MyImageViewFactory() {
    }

    public static MyImageViewFactory getInstance() {
        return INSTANCE;
    }

    public ImageViewFactory getZoomDisableImageViewFactory() {
        return mZoomDisableImageViewFactory;
    }
}
