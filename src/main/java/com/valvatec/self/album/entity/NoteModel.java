/*
 * Holds one note row with a title, content and modification date, and lets it travel between
 * screens as a Parcel. The Parcel constructor must read the id and then the three strings in
 * exactly the order writeToParcel writes them. Adding a field means changing both at the same
 * place. CREATOR rebuilds the object on the receiving side.
 */
package com.valvatec.self.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * A note, stored through LitePal and Parcelable. The Parcel carries the row id, so a note passed
 * through an Intent still updates, saves to and deletes its own row.
 */
public class NoteModel extends LitePalSupport implements Parcelable {

    /**
     * 数据库ID
     **/
    private long id;

    /**
     * 标题
     **/
    private String title;

    /**
     * 内容
     **/
    private String content;

    /**
     * 修改时间
     **/
    private String date;

    /**
     * Leaves every field null or 0 until the setters run.
     */
    public NoteModel() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them.
     */
    protected NoteModel(Parcel in) {
        // The leading long is the value writeToParcel took from id. It goes through
        // assignBaseObjId, the LitePal setter, instead of into the field directly.
        assignBaseObjId(in.readLong());
        title = in.readString();
        content = in.readString();
        date = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(date);
    }

    public static final Creator<NoteModel> CREATOR = new Creator<NoteModel>() {
        @Override
        public NoteModel createFromParcel(Parcel in) {
            return new NoteModel(in);
        }

        @Override
        public NoteModel[] newArray(int size) {
            // Array factory for typed Parcel reads; its elements start as null.
            return new NoteModel[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
