/*
 * A Parcelable holding the path, status-bar theme and caption for a media preview. A caller sets
 * path and theme with the chaining with* methods and passes the object through a Parcel. Caption
 * has no setter, so it stays empty unless a Parcel supplies one. The Parcel constructor starts
 * from the same defaults as the no-arg constructor, then reads statusTheme, path and caption in
 * the order writeToParcel writes them.
 */
package com.valvatec.self.album.foundation.mediapicker;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PreviewOptions implements Parcelable {
  public static final PreviewOptionsCreator CREATOR = new PreviewOptionsCreator(null);
  private String path;
  private String statusTheme;
  private String caption;

  @Override
  public int describeContents() {
    return 0;
  }

  public final String getPath() {
    return this.path;
  }

  public final String getStatusTheme() {
    return this.statusTheme;
  }

  public final String getCaption() {
    return this.caption;
  }

  public final PreviewOptions withPath(String path) {
    this.path = path;
    return this;
  }

  public final PreviewOptions withStatusTheme(String statusTheme) {
    this.statusTheme = statusTheme;
    return this;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The order is statusTheme, path, caption, and it must stay in step with the reads in the
    // Parcel constructor.
    parcel.writeString(this.statusTheme);
    parcel.writeString(this.path);
    parcel.writeString(this.caption);
  }

  public PreviewOptions() {
    this.statusTheme = "Light";
    this.path = "";
    this.caption = "";
  }

  public PreviewOptions(Parcel parcel) {
    this.statusTheme = "Light";
    this.path = "";
    this.caption = "";
    // A null string in the Parcel maps back to the default: "Light" for the theme and "" for path
    // and caption.
    String value = parcel.readString();
    if (value == null) {
      value = "Light";
    }

    this.statusTheme = value;
    value = parcel.readString();
    if (value == null) {
      value = "";
    }

    this.path = value;
    value = parcel.readString();
    if (value == null) {
      value = "";
    }

    this.caption = value;
  }

  public static final class PreviewOptionsCreator implements Creator<PreviewOptions> {
    private PreviewOptionsCreator() {
    }

    @Override
    public PreviewOptions createFromParcel(Parcel parcel) {
      return new PreviewOptions(parcel);
    }

    @Override
    public PreviewOptions[] newArray(int size) {
      return new PreviewOptions[size];
    }

    /**
     * Ignores the marker and delegates. It exists so CREATOR can be built with a null argument.
     */
    public PreviewOptionsCreator(DefaultConstructorMarker marker) {
      this();
    }
  }
}
