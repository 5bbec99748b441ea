/*
 * Stand-in for the photo-movie library's GrayMovieFilter (not served): grey scale, in plain Java.
 */
package com.hw.photomovie.moviefilter;

import photo.movie.core.gl.FrameBuffer;

public class GrayMovieFilter extends BaseMovieFilter {

    @Override
    protected int filter(FrameBuffer in, int x, int y, int frame) {
        int l = luma(pixel(in, x, y));
        return rgb(l, l, l);
    }
}
