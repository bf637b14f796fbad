package com.galvibex.effectsoftware.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * Largest side, in pixels, of a compressed share thumbnail.
     */
    private static final float MAX_SIDE = 400f;

    /**
     * Shrinks a bitmap for a share thumbnail: JPEG at 90 (lower while the data is over 1 MB), then
     * decoded again with a power-of-two sample size so the larger side is at most MAX_SIDE
     * pixels. The source bitmap is left untouched.
     */
    public static Bitmap compressScale(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        int quality = 90;
        while (baos.toByteArray().length / 1024 > 1024 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int inSampleSize = 1;
        while (Math.max(width, height) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, options);
    }
}
