package com.pelbelia.common.manager.imrongcloud;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom Rong message recommending a live room; its content is the room as JSON.
 */
@MessageTag(value = "RecommendLiveRoom", flag = 3)
@SuppressLint("ParcelCreator")
public class RecommendLiveRoom extends MessageContent implements Parcelable {
    private String content;

    public RecommendLiveRoom(Parcel source) {
        setExtra(ParcelUtils.readFromParcel(source));
        content = ParcelUtils.readFromParcel(source);
    }

    public RecommendLiveRoom(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
            content = json.optString("content");
        } catch (JSONException ignored) {
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (getJSONUserInfo() != null) {
                json.putOpt("user", getJSONUserInfo());
            }
            json.put("content", content);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RecommendLiveRoom> CREATOR = new Parcelable.Creator<RecommendLiveRoom>() {
        @Override
        public RecommendLiveRoom createFromParcel(Parcel source) {
            return new RecommendLiveRoom(source);
        }

        @Override
        public RecommendLiveRoom[] newArray(int size) {
            return new RecommendLiveRoom[size];
        }
    };

    public String getContent() {
        return content;
    }
}
