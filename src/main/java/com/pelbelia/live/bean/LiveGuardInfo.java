/*
 * Holds the room's guard count and the current user's guard state as Parcelable data. isGuard is a
 * null-safe check on the guard type.
 */
package com.pelbelia.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The room's guard count and the current user's own guard in that room (type 0 = none).
 */
public class LiveGuardInfo implements Parcelable {

    private int guardNum;
    private int myGuardType;
    private String myGuardEndTime;

    public LiveGuardInfo() {
    }

    /**
     * The read order must match writeToParcel: count, then type, then end time.
     */
    protected LiveGuardInfo(Parcel in) {
        guardNum = in.readInt();
        myGuardType = in.readInt();
        myGuardEndTime = in.readString();
    }

    public static final Creator<LiveGuardInfo> CREATOR = new Creator<LiveGuardInfo>() {
        @Override
        public LiveGuardInfo createFromParcel(Parcel in) {
            return new LiveGuardInfo(in);
        }

        @Override
        public LiveGuardInfo[] newArray(int size) {
            return new LiveGuardInfo[size];
        }
    };

    /**
     * A null info gives false, as does type 0; any other type, negative ones included, counts as a
     * guard.
     */
    public static boolean isGuard(LiveGuardInfo info) {
        return info != null && info.getMyGuardType() != 0;
    }

    public int getGuardNum() {
        return guardNum;
    }

    public void setGuardNum(int guardNum) {
        this.guardNum = guardNum;
    }

    public int getMyGuardType() {
        return myGuardType;
    }

    public void setMyGuardType(int myGuardType) {
        this.myGuardType = myGuardType;
    }

    public String getMyGuardEndTime() {
        return myGuardEndTime;
    }

    public void setMyGuardEndTime(String myGuardEndTime) {
        this.myGuardEndTime = myGuardEndTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guardNum);
        dest.writeInt(myGuardType);
        // The end time is written last, as a string, to match the constructor's last read.
        dest.writeString(myGuardEndTime);
    }
}
