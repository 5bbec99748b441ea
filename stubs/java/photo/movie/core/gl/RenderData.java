/*
 * Stand-in for the photo-movie core's RenderData (not public, not served): the canvas the layers
 * draw into. No GL here: drawing goes into the pixel grid that GlUtils holds as the current target.
 */
package photo.movie.core.gl;

public interface RenderData {

    /**
     * Draws an image (ARGB, columns x rows) over the whole target, moved by dx/dy (fractions of the
     * target's size), scaled about the centre, blended with alpha, and with the share "dissolve"
     * (0 to 1) of its pixels left out.
     */
    void drawImage(int[] image, int columns, int rows, float dx, float dy, float scale, float alpha,
                   float dissolve);

    void release();
}
