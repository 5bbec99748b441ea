/*
 * Stand-in for the photo-movie core's FrameBuffer (not public, not served): an offscreen buffer,
 * here a small ARGB pixel grid (one cell per GlUtils.CELL pixels) instead of a GL texture. GLES20
 * does nothing on the JVM, so asking for the id (which the renderer does just to bind the buffer)
 * makes this buffer the thread's drawing target; GlUtils.beginPass() hands the target back.
 */
package photo.movie.core.gl;

import com.hw.photomovie.render.GlUtils;

public class FrameBuffer {

    public int[] pixels;
    public int columns;
    public int rows;
    private int width;
    private int height;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        columns = GlUtils.grid(width);
        rows = GlUtils.grid(height);
        pixels = new int[columns * rows];
    }

    public int getId() {
        GlUtils.bind(this);
        return System.identityHashCode(this);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void release() {
        pixels = null;
    }
}
