/*
 * Stand-in for the photo-movie library's PhotoMovie (not served): a LayerSource (one layer per
 * photo, see PhotoMovieFactory) that remembers its PhotoSource. T is only the type argument the app
 * writes; the layers draw into RenderData.
 */
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

import java.util.List;

import photo.movie.core.LayerSource;
import photo.movie.core.gl.RenderData;
import photo.movie.core.layer.Layer;

public class PhotoMovie<T> extends LayerSource<RenderData> {

    private final PhotoSource photoSource;

    PhotoMovie(PhotoSource photoSource, List<Layer<RenderData>> layers) {
        super(layers);
        this.photoSource = photoSource;
    }

    public PhotoSource getPhotoSource() {
        return photoSource;
    }
}
