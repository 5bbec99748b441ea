/*
 * Stand-in for the photo-movie library's CameoMovieFilter (not served): a grey relief (emboss) from
 * the brightness step along the diagonal, in plain Java.
 */
package com.hw.photomovie.moviefilter;

import photo.movie.core.gl.FrameBuffer;

public class CameoMovieFilter extends BaseMovieFilter {

    @Override
    protected int filter(FrameBuffer in, int x, int y, int frame) {
        int v = 128 + 2 * (luma(pixel(in, x + 1, y + 1)) - luma(pixel(in, x - 1, y - 1)));
        return rgb(v, v, v);
    }
}
