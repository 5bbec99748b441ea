/*
 * Stand-in for the photo-movie core's CloneableLayer (not public, not served): a layer that can be
 * copied for a second renderer. Only clone(), which FboRender's copy constructor calls.
 */
package photo.movie.core.layer;

public abstract class CloneableLayer<T> extends Layer<T> {

    @Override
    public abstract Layer<T> clone();
}
