/*
 * Drives FboRender from a GLSurfaceView. requestFrame stores the frame index and either asks the
 * view to render, which later calls onDrawFrame on its GL thread, or draws at once on the calling
 * thread. It draws at once when the surface isn't ready or manual rendering is on. A release
 * request is a flag that the next onDrawFrame consumes after drawing one last frame.
 * onSurfaceCreated drops GL-side objects and installs fresh render data, and onSurfaceChanged sets
 * the viewport and bounds.
 */
package com.hw.photomovie.render;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import photo.movie.core.gl.DefaultRenderData;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * {@link GLSurfaceView} renderer built on {@link FboRender}.
 */
public class GlSurfaceRenderer extends FboRender implements GLSurfaceView.Renderer {

    protected AtomicBoolean releaseRequested = new AtomicBoolean(false);
    protected volatile boolean surfaceReady;
    /**
     * When true, requestFrame draws synchronously instead of going through requestRender.
     */
    protected boolean manualRender = false;

    private GLSurfaceView glSurfaceView;

    public GlSurfaceRenderer() {
    }

    /**
     * Draws on the given view: its GL thread calls this renderer, and each frame is asked of it
     * with requestRender.
     */
    public GlSurfaceRenderer(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        // In WHEN_DIRTY mode the view draws only when requestRender is called.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public GlSurfaceRenderer(GlSurfaceRenderer glSurfaceRenderer) {
        // No view is attached, so requestFrame draws directly until onSurfaceCreated runs, and
        // requestRelease does nothing.
        super(glSurfaceRenderer);
    }

    @Override
    public void requestFrame(int frameIndex) {
        frame = frameIndex;
        if (surfaceReady && !manualRender) {
            glSurfaceView.requestRender();
        } else {
            // GL calls here need a GL context that is current on the calling thread.
            onDrawFrame(null);
        }
    }

    @Override
    public void requestRelease() {
        if (glSurfaceView != null) {
            // Before the surface is ready, the flag just waits for the next onDrawFrame.
            releaseRequested.set(true);
            if (surfaceReady) {
                glSurfaceView.requestRender();
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (releaseRequested.get()) {
            // a pending request draws one last frame, then releases the resources
            releaseRequested.set(false);
            // The one last frame is drawn before releaseResources, so it is drawn while the layers
            // are still live.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            renderFrame(frame);
            releaseResources();
        } else {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            renderFrame(frame);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        setViewport(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        surfaceReady = true;
        // A new surface drops any pending release request; the old context's filter, overlay and
        // buffers are released, and the buffers are rebuilt lazily on the next filtered frame.
        releaseRequested.set(false);
        if (filter != null) {
            filter.release();
        }
        if (overlayLayer != null) {
            overlayLayer.release();
        }
        releaseBuffers();
        initGl();
    }

    public boolean isSurfaceReady() {
        return surfaceReady;
    }

    public void initGl() {
        GLES20.glClearColor(0, 0, 0, 1);
        // Each surface creation installs a new DefaultRenderData as the shared data.
        setData(new DefaultRenderData());
        if (currentLayer != null) {
            // The last drawn layer is prepared again for the new context.
            currentLayer.prepare();
        }
    }

    public void release() {
        releaseResources();
    }

    public void setManualRender(boolean manualRender) {
        this.manualRender = manualRender;
    }

    /**
     * Sets the gl viewport and the render bounds.
     */
    public void setViewport(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        GlUtils.setSize(width, height);
        // Bounds always start at 0,0, so a 1080x1920 surface gives bounds (0,0,1080,1920).
        setBounds(0, 0, width, height);
    }
}
