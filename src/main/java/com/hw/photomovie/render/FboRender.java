/*
 * Adds offscreen post-processing and deferred work to the layer rendering of BaseRender. With a
 * filter set, renderFrame draws the layers into one frame buffer and filters that buffer into a
 * second one. It then draws the second buffer's texture onto whichever frame buffer was bound
 * before. Without a filter it draws directly. Layer lists given to setLayers are only released at
 * the start of the next rendered frame. A task given to whenReady runs at once if a frame was
 * already rendered, or is posted to the main thread by the first frame; taskLock guards that
 * hand-off and filterLock guards filter swaps.
 */
package com.hw.photomovie.render;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;

import photo.movie.core.LayerSource;
import photo.movie.core.filter.GlFilter;
import photo.movie.core.gl.FrameBuffer;
import photo.movie.core.gl.RenderData;
import photo.movie.core.layer.CloneableLayer;
import photo.movie.core.layer.Layer;

import java.util.List;

/**
 * Offscreen Frame buffer object render.
 * bridge for {@link LayerSource} and your custom gl powered view.
 */
public abstract class FboRender extends BaseRender<RenderData> {

    private FrameBuffer frameBuffer;
    private FrameBuffer tempBuffer;

    protected float[] clearColor = new float[]{0, 0, 0, 1};
    /**
     * Set from any thread; consumed and cleared by the next renderFrame.
     */
    protected volatile List<Layer<RenderData>> pendingLayers;
    protected GlFilter filter;
    /**
     * Becomes true on the first renderFrame and is not reset here.
     */
    protected volatile boolean drawn;

    /**
     * Holds at most one waiting task; a second whenReady call before the first frame replaces the
     * earlier task.
     */
    private volatile PendingTask pendingTask;
    private Object taskLock = new Object();
    private Object filterLock = new Object();

    public FboRender() {
    }

    /**
     * Shares the same filter object with the given render, and clones its overlay only when that
     * overlay is a CloneableLayer; otherwise the copy has no overlay.
     */
    public FboRender(FboRender fboRender) {
        filter = fboRender.filter;
        if (fboRender.overlayLayer instanceof CloneableLayer) {
            overlayLayer = ((CloneableLayer) fboRender.overlayLayer).clone();
        }
    }

    /**
     * Both buffers are released and rebuilt together, always at the same size.
     */
    private void recreateBuffers(int width, int height) {
        if (frameBuffer != null) {
            frameBuffer.release();
        }
        if (tempBuffer != null) {
            tempBuffer.release();
        }
        frameBuffer = new FrameBuffer();
        frameBuffer.setSize(width, height);
        tempBuffer = new FrameBuffer();
        tempBuffer.setSize(width, height);
    }

    private void postToMain(Runnable runnable) {
        // A Handler on the main looper makes the task run on the main thread, whatever thread is
        // drawing.
        new Handler(Looper.getMainLooper()).post(runnable);
    }


    @Override
    public void renderFrame(int frame) {
        synchronized (taskLock) {
            // Set under the same lock that whenReady reads it under, so a task stored by whenReady
            // is picked up by the first frame that follows it.
            drawn = true;
            if (pendingTask != null) {
                final PendingTask task = pendingTask;
                pendingTask = null;
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        task.run();
                    }
                });
            }
        }
        // The pending list's layers, and the shared data, are released before this frame draws.
        if (pendingLayers != null) {
            releaseLayers(pendingLayers);
            pendingLayers = null;
        }
        if (filter != null) {
            // draw into the frame buffer, filter it into the temp buffer, then draw that
            if (frameBuffer == null || tempBuffer == null) {
                // Buffers are built lazily at the current bounds size, because setBounds rebuilds
                // them only once they exist.
                recreateBuffers(bounds.width(), bounds.height());
            }
            int[] fbos = new int[1];
            // Saves the bound frame buffer id so drawing returns to it (for example the default
            // buffer 0) after the layers are drawn offscreen.
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, fbos, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.getId());
            super.renderFrame(frame);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbos[0]);
            GlUtils.beginPass();
            synchronized (filterLock) {
                // Checked again under the lock because setFilter on another thread may have
                // cleared the filter since the outer check.
                if (filter != null) {
                    filter.apply(source, frame, frameBuffer, tempBuffer);
                }
            }
            GlUtils.endPass();
            // The filtered result in tempBuffer is what reaches the target, drawn over the full
            // bounds.
            GlUtils.drawTexture(tempBuffer, 0, 0, bounds.width(), bounds.height());
        } else {
            super.renderFrame(frame);
        }
    }

    @Override
    public void setLayers(List<Layer<RenderData>> layers) {
        pendingLayers = layers;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Rebuilt only when buffers exist and their size differs; for example, going from
        // (0,0,720,1280) to (0,0,1080,1920) recreates both at 1080x1920.
        if (frameBuffer != null && (frameBuffer.getWidth() != right - left || frameBuffer.getHeight() != bottom - top)) {
            recreateBuffers(right - left, bottom - top);
        }
    }

    public interface PendingTask {
        void run();
    }

    public void whenReady(PendingTask pendingTask) {
        synchronized (taskLock) {
            if (drawn) {
                // Runs on the caller's thread when a frame was already drawn; otherwise it runs
                // later on the main thread.
                pendingTask.run();
            } else {
                this.pendingTask = pendingTask;
            }
        }
    }

    public GlFilter getFilter() {
        return filter;
    }

    /**
     * release resources
     */
    protected void releaseResources() {
        // Order: source layers and data first, then overlay, buffers, filter and GL state, and
        // only then is the listener told.
        releaseLayers(source == null ? null : source.getLayers());
        releaseOverlay();
        releaseBuffers();
        if (filter != null) {
            filter.release();
        }
        GlUtils.releaseGl();
        if (releaseListener != null) {
            releaseListener.onRelease();
        }
    }

    protected void releaseLayers(List<Layer<RenderData>> layers) {
        if (layers != null) {
            for (Layer layer : layers) {
                // Each layer is marked released before its release call.
                layer.setReleased(true);
                layer.release();
            }
        }
        // The shared data is released on every call, even when the list is null or empty.
        if (data != null) {
            data.release();
        }
    }

    protected void releaseBuffers() {
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
        if (tempBuffer != null) {
            tempBuffer.release();
            tempBuffer = null;
        }
    }

    /**
     * set a filter Post processing
     */
    public void setFilter(GlFilter filter) {
        synchronized (filterLock) {
            this.filter = filter;
        }
    }
}
