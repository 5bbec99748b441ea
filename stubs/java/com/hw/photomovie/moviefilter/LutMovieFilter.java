/*
 * Stand-in for the photo-movie library's LutMovieFilter (not served): a colour look-up table per
 * channel, built from the LutType's gain about mid-grey and lift (the library reads its tables from
 * images; these five are this stand-in's own), applied in plain Java.
 */
package com.hw.photomovie.moviefilter;

import photo.movie.core.gl.FrameBuffer;

public class LutMovieFilter extends BaseMovieFilter {

    public enum LutType {
        A(1.15f, 1f, 0.85f, 0), B(0.85f, 1f, 1.15f, 0), C(1.3f, 1.3f, 1.3f, 0),
        D(0.7f, 0.7f, 0.7f, 25), E(1.1f, 0.95f, 0.75f, 10);

        private final float[] gains;
        private final int lift;

        LutType(float red, float green, float blue, int lift) {
            this.gains = new float[]{red, green, blue};
            this.lift = lift;
        }
    }

    private final int[][] lut = new int[3][256];

    public LutMovieFilter(LutType type) {
        for (int c = 0; c < 3; c++) {
            for (int v = 0; v < 256; v++) {
                lut[c][v] = Math.round((v - 128) * type.gains[c] + 128 + type.lift);
            }
        }
    }

    @Override
    protected int filter(FrameBuffer in, int x, int y, int frame) {
        int c = pixel(in, x, y);
        return rgb(lut[0][(c >> 16) & 255], lut[1][(c >> 8) & 255], lut[2][c & 255]);
    }
}
