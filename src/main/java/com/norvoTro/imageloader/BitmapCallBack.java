/*
 * Receives either a loaded bitmap or a load failure; EmptyCallback does nothing, for callers that
 * ignore both outcomes.
 */
package com.norvoTro.imageloader;

import android.graphics.Bitmap;

public interface BitmapCallBack {
    void onBitmapFailed(Exception e);

    void onBitmapLoaded(Bitmap bitmap);

    public static class EmptyCallback implements BitmapCallBack {
        public EmptyCallback() {
        }

        public void onBitmapFailed(Exception e) {
        }

        public void onBitmapLoaded(Bitmap bitmap) {
        }
    }
}
