/*
 * Stand-in for the photo-movie core's DefaultRenderData (not public, not served): draws into the
 * current target of com.hw.photomovie.render.GlUtils (the bound FrameBuffer or the screen) with
 * plain Java pixel work instead of GL.
 */
package photo.movie.core.gl;

import com.hw.photomovie.render.GlUtils;

public class DefaultRenderData implements RenderData {

    @Override
    public void drawImage(int[] image, int columns, int rows, float dx, float dy, float scale,
                          float alpha, float dissolve) {
        FrameBuffer target = GlUtils.target();
        for (int y = 0; y < target.rows; y++) {
            for (int x = 0; x < target.columns; x++) {
                float u = ((x + 0.5f) / target.columns - 0.5f - dx) / scale + 0.5f;
                float v = ((y + 0.5f) / target.rows - 0.5f - dy) / scale + 0.5f;
                if (u < 0 || u >= 1 || v < 0 || v >= 1
                        || (((x * 73856093) ^ (y * 19349663)) & 1023) / 1024f < dissolve) {
                    continue;
                }
                int src = image[(int) (v * rows) * columns + (int) (u * columns)];
                int i = y * target.columns + x;
                target.pixels[i] = alpha >= 1 ? src : blend(src, target.pixels[i], alpha);
            }
        }
    }

    private static int blend(int src, int dst, float alpha) {
        int r = (int) (((src >> 16) & 255) * alpha + ((dst >> 16) & 255) * (1 - alpha));
        int g = (int) (((src >> 8) & 255) * alpha + ((dst >> 8) & 255) * (1 - alpha));
        int b = (int) ((src & 255) * alpha + (dst & 255) * (1 - alpha));
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    @Override
    public void release() {
        // holds no pixels of its own
    }
}
