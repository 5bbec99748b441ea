/*
 * Stand-in for the photo-movie library's BaseMovieFilter (not served): instead of a GL shader, a
 * filter computes each output cell of the pixel grid in plain Java from the input grid (the same
 * size) and the frame (ms). The filters keep no state, so release() has nothing to free.
 */
package com.hw.photomovie.moviefilter;

import photo.movie.core.LayerSource;
import photo.movie.core.gl.FrameBuffer;

public abstract class BaseMovieFilter implements IMovieFilter {

    @Override
    public void apply(LayerSource source, int frame, FrameBuffer in, FrameBuffer out) {
        for (int y = 0; y < out.rows; y++) {
            for (int x = 0; x < out.columns; x++) {
                out.pixels[y * out.columns + x] = filter(in, x, y, frame);
            }
        }
    }

    protected abstract int filter(FrameBuffer in, int x, int y, int frame);

    @Override
    public void release() {
    }

    /** The input cell at (x, y), clamped to the grid. */
    protected static int pixel(FrameBuffer in, int x, int y) {
        x = Math.min(in.columns - 1, Math.max(0, x));
        y = Math.min(in.rows - 1, Math.max(0, y));
        return in.pixels[y * in.columns + x];
    }

    protected static int luma(int color) {
        return (((color >> 16) & 255) * 299 + ((color >> 8) & 255) * 587 + (color & 255) * 114) / 1000;
    }

    protected static int rgb(int r, int g, int b) {
        r = Math.min(255, Math.max(0, r));
        g = Math.min(255, Math.max(0, g));
        b = Math.min(255, Math.max(0, b));
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
