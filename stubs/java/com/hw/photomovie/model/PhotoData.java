/*
 * Stand-in for the photo-movie library's PhotoData (not served): one photo of the movie. Only the
 * decoded bitmap the movie's layers draw from.
 */
package com.hw.photomovie.model;

import android.graphics.Bitmap;

public abstract class PhotoData {

    /** The photo, decoded small; null when it can't be decoded. */
    public abstract Bitmap getBitmap();
}
