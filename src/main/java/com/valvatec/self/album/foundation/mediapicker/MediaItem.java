/*
 * Describes one media file for the picker: path, name, size, duration, modification time, kind and
 * pixel size, plus separate display strings for size and duration. The Parcel constructor and
 * writeToParcel must keep the same field order and read and write types. equals and hashCode both
 * rest only on path, so list lookups such as contains and indexOf match by path.
 */
package com.valvatec.self.album.foundation.mediapicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file found by MediaUtils. type is 1 for an image (the default, which loadImages leaves as
 * is), 2 for a video and 3 for audio; lastModified is the file's modification time in
 * milliseconds. Two items are equal when their paths are equal, so a selection still finds its
 * items after a Parcel round trip.
 */
public final class MediaItem implements Parcelable {
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel parcel) {
            return new MediaItem(parcel);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    /**
     * Strings start as the empty string, so a new item holds null text only if a setter passes
     * null.
     */
    private String path = "";
    private String name = "";
    /**
     * sizeText and durationText are set on their own; this class never derives them from size or
     * duration.
     */
    private long size;
    private String sizeText = "";
    private long duration;
    private String durationText = "";
    private long lastModified;
    /**
     * Starts at 1, the image kind.
     */
    private int type = 1;
    /**
     * Width and height stay 0 until they are set.
     */
    private int width;
    private int height;

    public MediaItem() {
    }

    /**
     * Private, so only CREATOR builds items from a Parcel.
     */
    private MediaItem(Parcel parcel) {
        // Read in the order writeToParcel writes.
        path = parcel.readString();
        name = parcel.readString();
        size = parcel.readLong();
        sizeText = parcel.readString();
        duration = parcel.readLong();
        durationText = parcel.readString();
        lastModified = parcel.readLong();
        type = parcel.readInt();
        width = parcel.readInt();
        height = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(path);
        parcel.writeString(name);
        parcel.writeLong(size);
        parcel.writeString(sizeText);
        parcel.writeLong(duration);
        parcel.writeString(durationText);
        parcel.writeLong(lastModified);
        parcel.writeInt(type);
        parcel.writeInt(width);
        parcel.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false.
        return o instanceof MediaItem && path.equals(((MediaItem) o).path);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal paths give equal hash codes, so items behave correctly as keys in
        // hash-based collections.
        return path.hashCode();
    }

    public String getPath() {
        return path;
    }

    /**
     * Changing the path changes equality and hash code, so an item should not be changed while it
     * is held in a hash-based set.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSizeText() {
        return sizeText;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getDurationText() {
        return durationText;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
