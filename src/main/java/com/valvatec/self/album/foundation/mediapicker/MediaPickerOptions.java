/*
 * A Parcelable bag of media picker settings. It holds top-bar text and icons, colours, grid
 * columns, camera and crop flags, selection and file-size limits, the mode, MIME types,
 * preselected items and a request code. Callers build it with the chaining with* methods or the
 * setters, then pass it through a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. mimeTypes and selectedItems are not written to the Parcel, so a copy
 * rebuilt from a Parcel starts with empty lists for both.
 */
package com.valvatec.self.album.foundation.mediapicker;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.valvatec.self.album.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class MediaPickerOptions implements Parcelable {
  /**
   * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
   */
  public static final MediaPickerOptionsCreator CREATOR = new MediaPickerOptionsCreator(null);
  /**
   * "Light" is also the fallback when the Parcel holds a null theme.
   */
  private String theme = "Light";
  private int backIcon;
  private String leftText;
  private int buttonColor;
  private String title;
  private int titleColor;
  private int rightIcon;
  private String rightText;
  private int rightTextColor;
  private int barColor;
  private int barBackground;
  private int statusColor;
  /**
   * Unlike the neighbouring fields, which hold resource IDs, this holds a colour value already
   * parsed by Color.parseColor.
   */
  private int textColor;
  private int accentColor;
  private int checkedColor;
  private int uncheckedColor;
  private int columnCount;
  private boolean cropEnabled;
  private boolean singleSelect;
  private boolean showCamera;
  private int indicatorColor;
  private int previewColor;
  private int minCount;
  private int maxCount;
  private int minFileSize;
  private int maxFileSize;
  private String folder;
  /**
   * Defaults to 1. audioOnly() sets it to 3, and setMode can set any value.
   */
  private int mode;
  private ArrayList<String> mimeTypes;
  private ArrayList<MediaItem> selectedItems;
  private int requestCode;

  public final String getTheme() {
    return this.theme;
  }

  public final int getRightIcon() {
    return this.rightIcon;
  }

  public final String getRightText() {
    return this.rightText;
  }

  public final int getRightTextColor() {
    return this.rightTextColor;
  }

  public final String getTitle() {
    return this.title;
  }

  public final int getTitleColor() {
    return this.titleColor;
  }

  public final int getBarColor() {
    return this.barColor;
  }

  public final int getBarBackground() {
    return this.barBackground;
  }

  public final int getMode() {
    return this.mode;
  }

  public final boolean isCropEnabled() {
    return this.cropEnabled;
  }

  public final MediaPickerOptions withMaxCount(int maxCount) {
    // Clamps upward to minCount. With the defaults (min 1), withMaxCount(0) leaves maxCount at 1.
    if (maxCount < this.minCount) {
      this.maxCount = this.minCount;
    } else {
      this.maxCount = maxCount;
    }

    return this;
  }

  public final MediaPickerOptions withMimeTypes(ArrayList<String> mimeTypes) {
    this.mimeTypes = mimeTypes;
    return this;
  }

  public final MediaPickerOptions withMinCount(int minCount) {
    // Clamps down to the current maxCount, so call order matters. From the defaults (max 1),
    // withMinCount(3) gives min 1. To get min 3 and max 9, call withMaxCount(9) first, then
    // withMinCount(3).
    if (minCount > this.maxCount) {
      this.minCount = this.maxCount;
    } else {
      this.minCount = minCount;
    }

    return this;
  }

  public final MediaPickerOptions withRequestCode(int requestCode) {
    this.requestCode = requestCode;
    return this;
  }

  /**
   * Same effect as withSingleSelect, without returning this for chaining.
   */
  public final void setSingleSelect(boolean singleSelect) {
    this.singleSelect = singleSelect;
  }

  public final void setColumnCount(int columnCount) {
    this.columnCount = columnCount;
  }

  public final void setRightText(String rightText) {
    this.rightText = rightText;
  }

  public final void setMode(int mode) {
    this.mode = mode;
  }

  public final MediaPickerOptions withSingleSelect(boolean singleSelect) {
    this.singleSelect = singleSelect;
    return this;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final MediaPickerOptions audioOnly() {
    this.mode = 3;
    return this;
  }

  public final int getPreviewColor() {
    return this.previewColor;
  }

  public final int getBackIcon() {
    return this.backIcon;
  }

  public final String getLeftText() {
    return this.leftText;
  }

  public final int getButtonColor() {
    return this.buttonColor;
  }

  public final String getFolder() {
    return this.folder;
  }

  public final int getMaxCount() {
    return this.maxCount;
  }

  public final int getMaxFileSize() {
    return this.maxFileSize;
  }

  public final ArrayList<String> getMimeTypes() {
    return this.mimeTypes;
  }

  public final int getMinCount() {
    return this.minCount;
  }

  public final int getMinFileSize() {
    return this.minFileSize;
  }

  public final boolean isShowCamera() {
    return this.showCamera;
  }

  public final int getIndicatorColor() {
    return this.indicatorColor;
  }

  public final ArrayList<MediaItem> getSelectedItems() {
    return this.selectedItems;
  }

  public final int getRequestCode() {
    return this.requestCode;
  }

  /**
   * Most colour and icon defaults are resource IDs. The exceptions are statusColor (-1) and
   * textColor, which hold plain int values.
   */
  public MediaPickerOptions() {
    this.backIcon = R.mipmap.base_back;
    this.leftText = "";
    this.buttonColor = R.color.topbar_text_btn_color;
    this.title = "";
    this.titleColor = R.color.topBarTitle;
    this.rightText = "";
    this.rightTextColor = R.color.topbar_text_btn_color;
    this.barColor = R.color.topBar;
    this.statusColor = -1;
    this.textColor = Color.parseColor("#666666");
    this.accentColor = R.color.mainColor;
    this.checkedColor = R.color.mainColor;
    this.uncheckedColor = R.color.mainColor;
    this.columnCount = 4;
    this.showCamera = true;
    this.indicatorColor = R.color.mainColor;
    this.previewColor = R.color.mainColor;
    this.minCount = 1;
    this.maxCount = 1;
    this.minFileSize = 1024;
    this.maxFileSize = -1;
    this.folder = "";
    this.mode = 1;
    this.mimeTypes = new ArrayList<>();
    this.selectedItems = new ArrayList<>();
    this.requestCode = 4097;
  }

  /**
   * Applies the same defaults as the no-arg constructor, then overwrites every parcelled field.
   * The lists keep their fresh empty values because they are never read.
   */
  public MediaPickerOptions(Parcel parcel) {
    this.backIcon = R.mipmap.base_back;
    this.leftText = "";
    this.buttonColor = R.color.topbar_text_btn_color;
    this.title = "";
    this.titleColor = R.color.topBarTitle;
    this.rightText = "";
    this.rightTextColor = R.color.topbar_text_btn_color;
    this.barColor = R.color.topBar;
    this.statusColor = -1;
    this.textColor = Color.parseColor("#666666");
    this.accentColor = R.color.mainColor;
    this.checkedColor = R.color.mainColor;
    this.uncheckedColor = R.color.mainColor;
    this.columnCount = 4;
    this.showCamera = true;
    this.indicatorColor = R.color.mainColor;
    this.previewColor = R.color.mainColor;
    this.minCount = 1;
    this.maxCount = 1;
    this.minFileSize = 1024;
    this.maxFileSize = -1;
    this.folder = "";
    this.mode = 1;
    this.mimeTypes = new ArrayList<>();
    this.selectedItems = new ArrayList<>();
    this.requestCode = 4097;
    // A null string falls back to the same default the no-arg constructor uses. The same pattern
    // repeats for leftText, title and rightText.
    String value = parcel.readString();
    this.theme = value != null ? value : "Light";
    this.backIcon = parcel.readInt();
    value = parcel.readString();
    this.leftText = value != null ? value : "";
    this.buttonColor = parcel.readInt();
    value = parcel.readString();
    this.title = value != null ? value : "";
    this.titleColor = parcel.readInt();
    this.rightIcon = parcel.readInt();
    value = parcel.readString();
    this.rightText = value != null ? value : "";
    this.rightTextColor = parcel.readInt();
    this.barColor = parcel.readInt();
    this.barBackground = parcel.readInt();
    this.statusColor = parcel.readInt();
    this.textColor = parcel.readInt();
    this.accentColor = parcel.readInt();
    this.checkedColor = parcel.readInt();
    this.uncheckedColor = parcel.readInt();
    this.columnCount = parcel.readInt();
    // Booleans travel as one byte each: any non-zero byte reads as true, matching the 1/0 written
    // in writeToParcel.
    this.cropEnabled = parcel.readByte() != (byte) 0;
    this.singleSelect = parcel.readByte() != (byte) 0;
    this.showCamera = parcel.readByte() != (byte) 0;
    this.indicatorColor = parcel.readInt();
    this.previewColor = parcel.readInt();
    this.minCount = parcel.readInt();
    this.maxCount = parcel.readInt();
    this.minFileSize = parcel.readInt();
    this.maxFileSize = parcel.readInt();
    // A null folder becomes an empty string.
    String directory = parcel.readString();
    if (directory != null) {
      value = directory;
    } else {
      value = "";
    }

    this.folder = value;
    this.mode = parcel.readInt();
    this.requestCode = parcel.readInt();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The write order must match the read order in the Parcel constructor exactly. Adding,
    // removing or reordering a field on one side only shifts every later value.
    parcel.writeString(this.theme);
    parcel.writeInt(this.backIcon);
    parcel.writeString(this.leftText);
    parcel.writeInt(this.buttonColor);
    parcel.writeString(this.title);
    parcel.writeInt(this.titleColor);
    parcel.writeInt(this.rightIcon);
    parcel.writeString(this.rightText);
    parcel.writeInt(this.rightTextColor);
    parcel.writeInt(this.barColor);
    parcel.writeInt(this.barBackground);
    parcel.writeInt(this.statusColor);
    parcel.writeInt(this.textColor);
    parcel.writeInt(this.accentColor);
    parcel.writeInt(this.checkedColor);
    parcel.writeInt(this.uncheckedColor);
    parcel.writeInt(this.columnCount);
    parcel.writeByte(this.cropEnabled ? (byte) 1 : (byte) 0);
    parcel.writeByte(this.singleSelect ? (byte) 1 : (byte) 0);
    parcel.writeByte(this.showCamera ? (byte) 1 : (byte) 0);
    parcel.writeInt(this.indicatorColor);
    parcel.writeInt(this.previewColor);
    parcel.writeInt(this.minCount);
    parcel.writeInt(this.maxCount);
    parcel.writeInt(this.minFileSize);
    parcel.writeInt(this.maxFileSize);
    parcel.writeString(this.folder);
    parcel.writeInt(this.mode);
    parcel.writeInt(this.requestCode);
  }

  public final boolean isSingleSelect() {
    return this.singleSelect;
  }

  public final int getColumnCount() {
    return this.columnCount;
  }

  public static final class MediaPickerOptionsCreator implements Creator<MediaPickerOptions> {
    private MediaPickerOptionsCreator() {
    }

    @Override
    public MediaPickerOptions createFromParcel(Parcel parcel) {
      return new MediaPickerOptions(parcel);
    }

    @Override
    public MediaPickerOptions[] newArray(int size) {
      return new MediaPickerOptions[size];
    }

    /**
     * The marker argument is ignored. It only allows the null-argument call used to build CREATOR.
     */
    public MediaPickerOptionsCreator(DefaultConstructorMarker marker) {
      this();
    }
  }
}
