/*
 * Stand-in for the GL helper of the photo-movie renderer (not served). GLES20 calls do nothing on
 * the JVM (Robolectric), so this keeps the thread's "GL state" itself: the screen, a small ARGB
 * pixel grid of the viewport (one cell per CELL x CELL pixels), and the bound FrameBuffer. Drawing
 * is plain Java on those grids. Only what the carried renderer files and the other stand-ins call.
 */
package com.hw.photomovie.render;

import photo.movie.core.gl.FrameBuffer;

public class GlUtils {

    private static final int CELL = 20;

    private static class State {
        FrameBuffer screen;
        FrameBuffer bound;
    }

    private static final ThreadLocal<State> STATE = ThreadLocal.withInitial(State::new);

    /** Grid cells for a size in pixels. */
    public static int grid(int pixels) {
        return Math.max(1, (pixels + CELL - 1) / CELL);
    }

    static void setSize(int width, int height) {
        FrameBuffer screen = new FrameBuffer();
        screen.setSize(width, height);
        STATE.get().screen = screen;
    }

    public static void bind(FrameBuffer frameBuffer) {
        STATE.get().bound = frameBuffer;
    }

    /** The caller has bound its previous target again; here that is the screen. */
    static void beginPass() {
        STATE.get().bound = null;
    }

    static void endPass() {
    }

    static void drawTexture(FrameBuffer texture, int x, int y, int width, int height) {
        FrameBuffer target = target();
        int x0 = x / CELL;
        int y0 = y / CELL;
        int w = grid(width);
        int h = grid(height);
        for (int j = 0; j < h && y0 + j < target.rows; j++) {
            for (int i = 0; i < w && x0 + i < target.columns; i++) {
                target.pixels[(y0 + j) * target.columns + x0 + i] =
                        texture.pixels[(j * texture.rows / h) * texture.columns + i * texture.columns / w];
            }
        }
    }

    static void releaseGl() {
        STATE.remove();
    }

    /** Where drawing goes now: the bound FrameBuffer, else the screen. */
    public static FrameBuffer target() {
        State state = STATE.get();
        return state.bound != null ? state.bound : state.screen;
    }

    /** The screen of this thread, as last drawn. */
    public static FrameBuffer screen() {
        return STATE.get().screen;
    }
}
