/*
 * Holds a video's music id and title and implements Parcelable, so it can be put into a Parcel or
 * Bundle and rebuilt through CREATOR.
 */
package com.pelbelia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The music of a video.
 */
public class MusicBean implements Parcelable {
    private String id;
    private String title;

    public MusicBean() {
    }

    /**
     * Reads id then title, the same order writeToParcel writes them; a new field must go in at the
     * same position in both methods or the values shift.
     */
    protected MusicBean(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel in) {
            return new MusicBean(in);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };
}
