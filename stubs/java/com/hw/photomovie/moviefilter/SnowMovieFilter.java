/*
 * Stand-in for the photo-movie library's SnowMovieFilter (not served): white flakes on about one
 * cell in 64, falling one cell every 60 ms of the movie, in plain Java.
 */
package com.hw.photomovie.moviefilter;

import photo.movie.core.gl.FrameBuffer;

public class SnowMovieFilter extends BaseMovieFilter {

    @Override
    protected int filter(FrameBuffer in, int x, int y, int frame) {
        int fy = y - frame / 60;
        if ((((x * 73856093) ^ (fy * 19349663)) & 63) == 0) {
            return 0xFFFFFFFF;
        }
        return pixel(in, x, y);
    }
}
