/*
 * Stand-in for the photo-movie core's Layer (not public, not served): one segment of the movie,
 * drawn into the render data at a progress from 0 to 1. Only the members the renderer and the
 * timeline call.
 */
package photo.movie.core.layer;

public abstract class Layer<T> {

    /** Set by the renderer when it has released the layer; a later apply() rebuilds what it needs. */
    protected volatile boolean released;

    /** How long the layer plays, in the movie's milliseconds. */
    public abstract int getDuration();

    /** A time-based layer blends into the next layer, which the renderer draws under it first. */
    public abstract boolean isTimeBased();

    public abstract void apply(T data, float progress);

    public abstract void setBounds(int left, int top, int right, int bottom);

    public abstract void release();

    /** Called when the GL context is new; the stand-in keeps no GL objects, so nothing to redo. */
    public void prepare() {
    }

    public void setReleased(boolean released) {
        this.released = released;
    }
}
