/*
 * Holds one album row with a name, a date string, a type and a folder, and lets it travel between
 * screens as a Parcel. writeToParcel and the Parcel constructor must list the fields in the same
 * order and with the same read and write types. A new field has to be added at the same place in
 * both. CREATOR is what Android calls to rebuild the object on the receiving side.
 */
package com.valvatec.self.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * A picture or video album, stored through LitePal and Parcelable. The Parcel carries the row id,
 * so an album passed through an Intent still saves to and deletes its own row.
 */
public class AlbumModel extends LitePalSupport implements Parcelable {

    /**
     * 数据库ID
     **/
    private long id;

    /**
     * 相册名称
     **/
    private String name;

    /**
     * 创建时间
     **/
    private String date;

    /**
     * 相册类型 0图片 1视频
     **/
    private int type;

    /**
     * 相册文件夹
     **/
    private String dir;

    /**
     * Leaves every field at null or 0 until the setters run.
     */
    public AlbumModel() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them.
     */
    protected AlbumModel(Parcel in) {
        // The leading long is the value writeToParcel took from id. It is handed to
        // assignBaseObjId, the LitePal setter, rather than written straight into the field.
        assignBaseObjId(in.readLong());
        name = in.readString();
        date = in.readString();
        type = in.readInt();
        dir = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(date);
        dest.writeInt(type);
        dest.writeString(dir);
    }

    public static final Creator<AlbumModel> CREATOR = new Creator<AlbumModel>() {
        @Override
        public AlbumModel createFromParcel(Parcel in) {
            return new AlbumModel(in);
        }

        @Override
        public AlbumModel[] newArray(int size) {
            // Array factory used when typed arrays are read from a Parcel; its elements start as
            // null.
            return new AlbumModel[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getDir() {
        return dir;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }
}
