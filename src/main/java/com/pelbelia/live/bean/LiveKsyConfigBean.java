/*
 * Holds seven integer push settings that travel only as a Parcelable. There are setters but no
 * getters, so a receiver reads the values only by unparcelling them. The parcel constructor and
 * writeToParcel keep the fields in the same fixed order.
 */
package com.pelbelia.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Push settings for the anchor (frame rate, GOP, video and audio bit rates), handed to the anchor
 * activity as the "liveKsyConfig" extra.
 */
public class LiveKsyConfigBean implements Parcelable {

    /**
     * All fields are ints and default to 0 until a setter runs.
     */
    private int targetFps;
    private int targetGop;
    private int videoKBitrate;
    private int videoKBitrateMax;
    private int videoKBitrateMin;
    private int audioKBitrate;
    private int previewFps;

    public LiveKsyConfigBean() {
    }

    /**
     * The seven ints are read in declaration order. A new field must be added at the same place in
     * writeToParcel, or every value after it shifts to the wrong field.
     */
    protected LiveKsyConfigBean(Parcel in) {
        targetFps = in.readInt();
        targetGop = in.readInt();
        videoKBitrate = in.readInt();
        videoKBitrateMax = in.readInt();
        videoKBitrateMin = in.readInt();
        audioKBitrate = in.readInt();
        previewFps = in.readInt();
    }

    public static final Creator<LiveKsyConfigBean> CREATOR = new Creator<LiveKsyConfigBean>() {
        @Override
        public LiveKsyConfigBean createFromParcel(Parcel in) {
            return new LiveKsyConfigBean(in);
        }

        @Override
        public LiveKsyConfigBean[] newArray(int size) {
            return new LiveKsyConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must mirror the constructor's read order exactly; the parcel holds no field names,
        // only position.
        dest.writeInt(targetFps);
        dest.writeInt(targetGop);
        dest.writeInt(videoKBitrate);
        dest.writeInt(videoKBitrateMax);
        dest.writeInt(videoKBitrateMin);
        dest.writeInt(audioKBitrate);
        dest.writeInt(previewFps);
    }

    /**
     * The setters store values as given, with no range checks.
     */
    public void setTargetFps(int targetFps) {
        this.targetFps = targetFps;
    }

    public void setTargetGop(int targetGop) {
        this.targetGop = targetGop;
    }

    public void setVideoKBitrate(int videoKBitrate) {
        this.videoKBitrate = videoKBitrate;
    }

    public void setVideoKBitrateMax(int videoKBitrateMax) {
        this.videoKBitrateMax = videoKBitrateMax;
    }

    public void setVideoKBitrateMin(int videoKBitrateMin) {
        this.videoKBitrateMin = videoKBitrateMin;
    }

    public void setAudioKBitrate(int audioKBitrate) {
        this.audioKBitrate = audioKBitrate;
    }

    public void setPreviewFps(int previewFps) {
        this.previewFps = previewFps;
    }
}
