/*
 * Stand-in for the photo-movie library's PhotoMovieFactory (not served): builds a movie with one
 * layer per photo, PHOTO_DURATION ms each. A photo is shown still for the first HOLD part of its
 * layer, then leaves by the movie type's transition over the next photo (the last photo just
 * stays). The photo is fitted into the layer's bounds on black, at the GlUtils grid size.
 */
package com.hw.photomovie;

import android.graphics.Bitmap;

import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.render.GlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import photo.movie.core.gl.RenderData;
import photo.movie.core.layer.Layer;

/**
 * Gives every photo the same fixed 2000 ms layer and draws it as a small pixel grid through
 * RenderData, whereas the photo-movie library renders its movies with OpenGL.
 */
public class PhotoMovieFactory {

    private static final int PHOTO_DURATION = 2000;
    private static final float HOLD = 0.6f;

    public enum PhotoMovieType {
        GRADIENT, HORIZONTAL_TRANS, VERTICAL_TRANS, SCALE_TRANS, THAW, SCALE
    }

    public static <T> PhotoMovie<T> generatePhotoMovie(PhotoSource photoSource, PhotoMovieType type) {
        List<Layer<RenderData>> layers = new ArrayList<>();
        for (int i = 0; i < photoSource.size(); i++) {
            layers.add(new PhotoLayer(photoSource.get(i), type, i < photoSource.size() - 1));
        }
        return new PhotoMovie<>(photoSource, layers);
    }

    private static class PhotoLayer extends Layer<RenderData> {
        private final PhotoData photo;
        private final PhotoMovieType type;
        private final boolean transition;
        private int width;
        private int height;
        private int[] image;
        private int columns;
        private int rows;

        PhotoLayer(PhotoData photo, PhotoMovieType type, boolean transition) {
            this.photo = photo;
            this.type = type;
            this.transition = transition;
        }

        @Override
        public int getDuration() {
            return PHOTO_DURATION;
        }

        @Override
        public boolean isTimeBased() {
            return transition;
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            width = right - left;
            height = bottom - top;
            image = null;
        }

        @Override
        public void release() {
            image = null;
        }

        @Override
        public void apply(RenderData data, float progress) {
            if (image == null) {
                build();
            }
            float transitionProgress = transition ? Math.max(0f, (progress - HOLD) / (1f - HOLD)) : 0f;
            switch (type) {
                case GRADIENT:
                    data.drawImage(image, columns, rows, 0, 0, 1, 1 - transitionProgress, 0);
                    break;
                case HORIZONTAL_TRANS:
                    data.drawImage(image, columns, rows, -transitionProgress, 0, 1, 1, 0);
                    break;
                case VERTICAL_TRANS:
                    data.drawImage(image, columns, rows, 0, -transitionProgress, 1, 1, 0);
                    break;
                case SCALE_TRANS:
                    data.drawImage(image, columns, rows, 0, 0, Math.max(0.01f, 1 - transitionProgress), 1, 0);
                    break;
                case THAW:
                    data.drawImage(image, columns, rows, 0, 0, 1, 1, transitionProgress);
                    break;
                case SCALE:
                    data.drawImage(image, columns, rows, 0, 0, 1 + transitionProgress, 1 - transitionProgress, 0);
                    break;
            }
        }

        private void build() {
            columns = GlUtils.grid(width);
            rows = GlUtils.grid(height);
            int[] pixels = new int[columns * rows];
            Arrays.fill(pixels, 0xFF000000);
            Bitmap bitmap = photo.getBitmap();
            if (bitmap != null) {
                float scale = Math.min(columns / (float) bitmap.getWidth(), rows / (float) bitmap.getHeight());
                int w = Math.max(1, Math.min(columns, Math.round(bitmap.getWidth() * scale)));
                int h = Math.max(1, Math.min(rows, Math.round(bitmap.getHeight() * scale)));
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
                scaled.getPixels(pixels, (rows - h) / 2 * columns + (columns - w) / 2, columns, 0, 0, w, h);
            }
            image = pixels;
        }
    }
}
