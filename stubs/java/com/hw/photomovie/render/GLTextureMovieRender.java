/*
 * Stand-in for the photo-movie library's GLTextureMovieRender (not served): the renderer of a
 * GLTextureView. On each frame the player asks for, it sets up the screen once the view has a size
 * (initGl + setViewport), draws the frame through GlSurfaceRenderer on the caller's thread, and shows
 * the screen in the view. Frames are skipped while the view is paused or not laid out.
 */
package com.hw.photomovie.render;

public class GLTextureMovieRender extends GlSurfaceRenderer {

    private final GLTextureView view;
    private int width;
    private int height;

    public GLTextureMovieRender(GLTextureView view) {
        this.view = view;
    }

    @Override
    public void requestFrame(int frameIndex) {
        if (view.isPaused() || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (view.getWidth() != width || view.getHeight() != height) {
            if (width == 0) {
                initGl();
            }
            width = view.getWidth();
            height = view.getHeight();
            setViewport(width, height);
        }
        super.requestFrame(frameIndex);
        view.showFrame(GlUtils.screen());
    }
}
