/*
 * Describes one image: an id, a file path, a thumbnail path, a folder name, a name, a date and a
 * selected flag. It implements Parcelable: writeToParcel flattens the fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. Two
 * entities are equal when their paths match, whatever their other fields hold.
 */
package com.pelbelia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 照片实体类
 */

public class ImageEntity implements Parcelable {

    private int id;//图片ID
    private String path;//图片路径
    private String thumbPath;//缩略图路径
    /**
     * Kept with the other fields and written into the parcel, so a rebuilt entity keeps its
     * selected state.
     */
    private boolean isSelect;//是否选中
    private String folderName;//文件夹名称
    private String name;
    private long date;


    public ImageEntity() {

    }


    /**
     * Compares only path, so entities with path "/a.jpg" but ids 1 and 2 are equal. this.path must
     * be non-null before calling, since the call is made on it; any object that is not an
     * ImageEntity, including null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageEntity) {
            return this.path.equals(((ImageEntity) o).getPath());
        } else {
            return false;
        }
    }

    public long getDate() {
        return date;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.path);
        dest.writeString(this.thumbPath);
        // A boolean is written as byte 1 or 0, and the constructor reads it back as true for any
        // nonzero byte.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.folderName);
        dest.writeString(this.name);
        dest.writeLong(this.date);
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, three Strings, a byte, two Strings, a
     * long. Adding or reordering a field in one method without the other shifts every later read.
     */
    protected ImageEntity(Parcel in) {
        this.id = in.readInt();
        this.path = in.readString();
        this.thumbPath = in.readString();
        this.isSelect = in.readByte() != 0;
        this.folderName = in.readString();
        this.name = in.readString();
        this.date = in.readLong();
    }

    /**
     * Android requires this static CREATOR field to rebuild ImageEntity objects and arrays from a
     * Parcel.
     */
    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel source) {
            return new ImageEntity(source);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };
}
