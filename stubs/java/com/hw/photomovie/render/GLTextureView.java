/*
 * Stand-in for the photo-movie library's GLTextureView (not served): a plain View with no GL
 * context. GLTextureMovieRender renders the player's frames and hands each finished screen here;
 * the view shows it scaled to its size. onPause() stops showing frames until onResume().
 */
package com.hw.photomovie.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import photo.movie.core.gl.FrameBuffer;

public class GLTextureView extends View {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap frame;
    private boolean paused;

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Here pausing only sets a flag that GLTextureMovieRender checks. The library's view, built on
     * the GLSurfaceView pattern, also pauses its GL rendering thread.
     */
    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    boolean isPaused() {
        return paused;
    }

    void showFrame(FrameBuffer screen) {
        frame = Bitmap.createBitmap(screen.pixels, screen.columns, screen.rows, Bitmap.Config.ARGB_8888);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
    }
}
