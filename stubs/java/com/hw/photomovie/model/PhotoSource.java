/*
 * Stand-in for the photo-movie library's PhotoSource (not served): the photos of a movie, in order.
 */
package com.hw.photomovie.model;

import java.util.List;

public class PhotoSource {

    private final List<PhotoData> photos;

    public PhotoSource(List<PhotoData> photos) {
        this.photos = photos;
    }

    public int size() {
        return photos.size();
    }

    public PhotoData get(int index) {
        return photos.get(index);
    }
}
