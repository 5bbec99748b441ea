/*
 * Turns a frame index into layer drawing calls on a shared data object. renderFrame asks the
 * source's timeline for the layer at that frame and its progress, then applies that layer. For a
 * time-based layer it first applies the next layer at progress 0. An optional overlay is applied
 * last. Subclasses decide when frames are drawn and when resources are freed through requestFrame
 * and requestRelease. Bounds are pushed to every layer of the source and to the overlay, and are
 * kept so that a source set later receives them too.
 */
package com.hw.photomovie.render;

import android.graphics.Rect;

import photo.movie.core.LayerSource;
import photo.movie.core.layer.Layer;
import photo.movie.core.gl.RenderData;

import java.util.List;

/**
 * The base render for handling {@link LayerSource} logic. it don't know anything about gl.
 */
public abstract class BaseRender<T> {

    protected LayerSource<T> source;
    /**
     * Last requested frame index: subclasses write it in requestFrame and read it when drawing,
     * which may happen on another thread.
     */
    protected volatile int frame;
    protected Rect bounds = new Rect();
    protected T data;

    protected Layer<T> currentLayer;
    protected Layer<T> overlayLayer;

    protected OnReleaseListener releaseListener;

    public interface OnReleaseListener {
        void onRelease();
    }

    /**
     * When false, renderFrame draws nothing at all, not even the overlay.
     */
    protected boolean enabled = true;

    /**
     * Sets the frame to render and has it drawn.
     */
    public abstract void requestFrame(int frameIndex);

    /**
     * render frame to current thread
     */
    public void renderFrame(int frame) {
        // With no source, or while disabled, the frame is skipped and currentLayer keeps its
        // earlier value.
        if ((source == null) || !enabled) {
            return;
        }
        LayerSource.Timeline timeline = source.getTimeline();
        Layer<T> layer = timeline.getLayerAt(frame);
        if (layer != null) {
            float progress = timeline.getProgress(layer, frame);
            if (layer.isTimeBased()) {
                Layer<T> nextLayer = timeline.getNextLayer(frame);
                // The next layer is applied at progress 0 before the current one, but only when it
                // exists and is a different layer.
                if (nextLayer != null && nextLayer != layer) {
                    nextLayer.apply(data, 0);
                }
            }
            layer.apply(data, progress);
            // Remembers the last drawn layer; if no layer covers this frame it is left unchanged.
            currentLayer = layer;
        }
        // The overlay is applied only when data is a RenderData, at progress 0 and after the
        // frame's layer.
        if (overlayLayer != null && data instanceof RenderData) {
            overlayLayer.apply(data, 0);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public LayerSource getSource() {
        return source;
    }

    /**
     * Releases the resources on the drawing thread, after the next frame.
     */
    public abstract void requestRelease();

    public abstract void setLayers(List<Layer<T>> layers);

    public void releaseOverlay() {
        if (overlayLayer != null) {
            overlayLayer.release();
        }
    }

    public void setBounds(int left, int top, int right, int bottom) {
        if (source != null) {
            for (Layer<T> layer : source.getLayers()) {
                layer.setBounds(left, top, right, bottom);
            }
        }
        if (overlayLayer != null) {
            overlayLayer.setBounds(left, top, right, bottom);
        }
        // Stored after being passed on, so setSource can replay the same rectangle onto a new
        // source's layers.
        bounds.set(left, top, right, bottom);
    }

    public void setReleaseListener(OnReleaseListener releaseListener) {
        this.releaseListener = releaseListener;
    }

    public BaseRender<T> setData(T data) {
        this.data = data;
        return this;
    }

    public void setSource(LayerSource source) {
        this.source = source;
        // Only a non-empty stored rectangle is replayed; for example, bounds (0,0,1080,0) have
        // zero height and are not pushed to the new layers.
        if (bounds.width() > 0 && bounds.height() > 0) {
            setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
    }
}
