/*
 * Stand-in for the photo-movie core's GlFilter (not public, not served): a post-processing pass
 * from one FrameBuffer into another. The filters (com.hw.photomovie.moviefilter) do it in plain
 * Java on the buffers' pixel grids.
 */
package photo.movie.core.filter;

import photo.movie.core.LayerSource;
import photo.movie.core.gl.FrameBuffer;

public interface GlFilter {

    void apply(LayerSource source, int frame, FrameBuffer in, FrameBuffer out);

    void release();
}
