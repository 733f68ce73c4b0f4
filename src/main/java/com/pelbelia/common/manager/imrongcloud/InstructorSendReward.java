/*
 * Defines a custom RongCloud message that carries one content string, which
 * InstructorSendRewardProvider parses as JSON, plus optional user and mention info. encode writes
 * these as UTF-8 JSON, and the byte-array constructor reads them back. The Parcel form writes
 * extra and then content, and the Parcel constructor must read them in that same order.
 */
package com.pelbelia.common.manager.imrongcloud;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "InstructorSendReward", flag = 3)
@SuppressLint("ParcelCreator")
public class InstructorSendReward extends MessageContent implements Parcelable {
    private String content;

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The write order here, extra then content, must match the reads in the Parcel constructor, or
     * the two fields swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, content);
    }

    public static final Parcelable.Creator<InstructorSendReward> CREATOR = new Parcelable.Creator<InstructorSendReward>() {
        @Override
        public InstructorSendReward createFromParcel(Parcel source) {
            return new InstructorSendReward(source);
        }

        @Override
        public InstructorSendReward[] newArray(int size) {
            return new InstructorSendReward[size];
        }
    };

    public InstructorSendReward(Parcel source) {
        setExtra(ParcelUtils.readFromParcel(source));
        setContent(ParcelUtils.readFromParcel(source));
    }

    /**
     * Null data or failed UTF-8 decoding leaves every field unset. A JSONException is swallowed,
     * so fields parsed before the error are kept.
     */
    public InstructorSendReward(byte[] data) {
        String jsonStr = null;
        if (data == null) {
            return;
        }
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        if (jsonStr == null)
            return;

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("user"))
                this.setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            if (jsonObject.has("mentionedInfo"))
                this.setMentionedInfo(
                        this.parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            // optString returns an empty string, not null, when the value is JSON null.
            if (jsonObject.has("content"))
                this.setContent(jsonObject.optString("content"));
        } catch (JSONException e) {
        }
    }

    /**
     * User and mention info are written only when present. Content is always put, and org.json's
     * put with a null value removes the key, so a null content yields no content key.
     */
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());

            if (getJsonMentionInfo() != null)
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
            jsonObj.put("content", this.content);
        } catch (JSONException e) {
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Reached only if UTF-8 encoding is unsupported.
        return null;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns this so the setter can be chained.
     */
    public InstructorSendReward setContent(String content) {
        this.content = content;
        return this;
    }
}
