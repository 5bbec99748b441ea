/*
 * Stand-in for the photo-movie library's KuwaharaMovieFilter (not served): the Kuwahara painting
 * filter in plain Java; each cell takes the mean colour of the one of its four (RADIUS+1)^2
 * quadrants whose brightness varies least.
 */
package com.hw.photomovie.moviefilter;

import photo.movie.core.gl.FrameBuffer;

public class KuwaharaMovieFilter extends BaseMovieFilter {

    private static final int RADIUS = 2;

    @Override
    protected int filter(FrameBuffer in, int x, int y, int frame) {
        int best = 0;
        float bestVariance = Float.MAX_VALUE;
        for (int qy = -1; qy <= 1; qy += 2) {
            for (int qx = -1; qx <= 1; qx += 2) {
                int r = 0, g = 0, b = 0, sum = 0, sum2 = 0, n = 0;
                for (int j = 0; j <= RADIUS; j++) {
                    for (int i = 0; i <= RADIUS; i++) {
                        int c = pixel(in, x + qx * i, y + qy * j);
                        int l = luma(c);
                        r += (c >> 16) & 255;
                        g += (c >> 8) & 255;
                        b += c & 255;
                        sum += l;
                        sum2 += l * l;
                        n++;
                    }
                }
                float mean = sum / (float) n;
                float variance = sum2 / (float) n - mean * mean;
                if (variance < bestVariance) {
                    bestVariance = variance;
                    best = rgb(r / n, g / n, b / n);
                }
            }
        }
        return best;
    }
}
