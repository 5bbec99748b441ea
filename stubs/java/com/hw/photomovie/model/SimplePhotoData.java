/*
 * Stand-in for the photo-movie library's SimplePhotoData (not served): a photo given by a local
 * file path (state 2, the only kind the app passes). Decoded once, on first use, with a sample size
 * that keeps the longer side at most MAX_SIDE pixels.
 */
package com.hw.photomovie.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class SimplePhotoData extends PhotoData {

    private static final int MAX_SIDE = 256;

    private final String uri;
    private Bitmap bitmap;
    private boolean decoded;

    public SimplePhotoData(Context context, String uri, int state) {
        this.uri = uri;
    }

    @Override
    public synchronized Bitmap getBitmap() {
        if (!decoded) {
            decoded = true;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(uri, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(uri, options);
        }
        return bitmap;
    }
}
