/*
 * Stand-in for the photo-movie library's IMovieFilter (not served): a movie filter is a GlFilter,
 * so the renderer's setFilter takes it.
 */
package com.hw.photomovie.moviefilter;

import photo.movie.core.filter.GlFilter;

public interface IMovieFilter extends GlFilter {
}
