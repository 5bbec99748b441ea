/*
 * Holds three fixed MIME lists, for images, videos and audio. Each is wrapped as unmodifiable, so
 * an add or remove on them throws UnsupportedOperationException.
 */
package com.valvatec.self.album.foundation.mediapicker;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The MIME types MediaUtils queries when the caller passes an empty list. Read-only: the loaders
 * copy them into the caller's list.
 */
public final class MimeTypes {
    /**
     * Both image/jpeg and image/jpg are listed, so either spelling matches.
     */
    public static final List<String> imageTypes = Collections.unmodifiableList(Arrays.asList(
            "image/jpeg", "image/jpg", "image/png", "image/gif", "image/webp", "image/bmp",
            "image/heic"));

    public static final List<String> videoTypes = Collections.unmodifiableList(Arrays.asList(
            "video/mp4", "video/3gpp", "video/x-matroska", "video/webm", "video/quicktime",
            "video/avi"));

    public static final List<String> audioTypes = Collections.unmodifiableList(Arrays.asList(
            "audio/mpeg", "audio/mp4", "audio/aac", "audio/ogg", "audio/x-wav", "audio/flac",
            "audio/amr"));

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private MimeTypes() {
    }
}
