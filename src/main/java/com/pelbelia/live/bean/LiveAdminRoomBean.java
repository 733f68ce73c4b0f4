/*
 * Holds the two strings of an admin room and carries them between components as a Parcelable.
 */
package com.pelbelia.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room in which the current user is an admin: the anchor's uid and nickname.
 */
public class LiveAdminRoomBean implements Parcelable {
    private String liveUid;
    private String userNiceName;

    public LiveAdminRoomBean() {
    }

    /**
     * Reads must follow writeToParcel's order, liveUid then userNiceName; swapping either side
     * swaps the values.
     */
    protected LiveAdminRoomBean(Parcel in) {
        liveUid = in.readString();
        userNiceName = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the bean from a parcel, for example from an intent extra.
     */
    public static final Creator<LiveAdminRoomBean> CREATOR = new Creator<LiveAdminRoomBean>() {
        @Override
        public LiveAdminRoomBean createFromParcel(Parcel in) {
            return new LiveAdminRoomBean(in);
        }

        @Override
        public LiveAdminRoomBean[] newArray(int size) {
            return new LiveAdminRoomBean[size];
        }
    };

    public String getLiveUid() {
        return liveUid;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @Override
    public int describeContents() {
        // The bean holds no file descriptors, so it reports no special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveUid);
        dest.writeString(userNiceName);
    }
}
