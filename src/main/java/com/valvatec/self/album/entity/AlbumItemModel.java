/*
 * Holds one album entry: the stored file path, the path it came from and the owning album id. It
 * extends LitePalSupport so LitePal can persist it, and implements Parcelable so it can travel in
 * an Intent or Bundle, with writeToParcel and the Parcel constructor sharing one field order.
 */
package com.valvatec.self.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

public class AlbumItemModel extends LitePalSupport implements Parcelable {

    /**
     * 文件存储路径
     **/
    private String filePath;

    /**
     * 源文件路径
     **/
    private String initPath;

    /**
     * 相册ID
     **/
    private long albumId;

    public AlbumItemModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, two strings then a long;
     * changing one side without the other shifts every later value.
     */
    protected AlbumItemModel(Parcel in) {
        filePath = in.readString();
        initPath = in.readString();
        albumId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(initPath);
        dest.writeLong(albumId);
    }

    public static final Creator<AlbumItemModel> CREATOR = new Creator<AlbumItemModel>() {
        @Override
        public AlbumItemModel createFromParcel(Parcel in) {
            return new AlbumItemModel(in);
        }

        @Override
        public AlbumItemModel[] newArray(int size) {
            return new AlbumItemModel[size];
        }
    };

    public long getAlbumId() {
        return albumId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getInitPath() {
        return initPath;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setInitPath(String initPath) {
        this.initPath = initPath;
    }
}
