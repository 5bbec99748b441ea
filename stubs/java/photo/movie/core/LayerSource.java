/*
 * Stand-in for the photo-movie core's LayerSource (not public, not served): the movie as a list of
 * layers played one after another. Frames are the movie's milliseconds; each layer lasts
 * Layer.getDuration(). Only what the renderer, player and recorder call.
 */
package photo.movie.core;

import photo.movie.core.layer.Layer;

import java.util.List;

public class LayerSource<T> {

    private final List<Layer<T>> layers;
    private final Timeline<T> timeline;

    public LayerSource(List<Layer<T>> layers) {
        this.layers = layers;
        this.timeline = new Timeline<>(layers);
    }

    public List<Layer<T>> getLayers() {
        return layers;
    }

    public Timeline<T> getTimeline() {
        return timeline;
    }

    public int getDuration() {
        int duration = 0;
        for (Layer<T> layer : layers) {
            duration += layer.getDuration();
        }
        return duration;
    }

    /**
     * Finds the layer that plays at a frame (a millisecond of the movie).
     */
    public static class Timeline<T> {
        private final List<Layer<T>> layers;

        Timeline(List<Layer<T>> layers) {
            this.layers = layers;
        }

        private int indexAt(int frame) {
            int start = 0;
            for (int i = 0; i < layers.size(); i++) {
                start += layers.get(i).getDuration();
                if (frame < start) {
                    return i;
                }
            }
            return -1;
        }

        public Layer<T> getLayerAt(int frame) {
            int index = indexAt(frame);
            return index < 0 ? null : layers.get(index);
        }

        public Layer<T> getNextLayer(int frame) {
            int index = indexAt(frame);
            return index < 0 || index + 1 >= layers.size() ? null : layers.get(index + 1);
        }

        public float getProgress(Layer<T> layer, int frame) {
            int start = 0;
            for (Layer<T> l : layers) {
                if (l == layer) {
                    break;
                }
                start += l.getDuration();
            }
            return Math.min(1f, Math.max(0f, (frame - start) / (float) layer.getDuration()));
        }
    }
}
