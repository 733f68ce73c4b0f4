// Stand-in for RongCloud IMLib's MessageContent (io.rong.imlib.model), not served by any registry: only the members this app calls.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageContent implements Parcelable {
    private String extra;
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    public abstract byte[] encode();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * There is no getter for the mentioned info here, unlike the SDK, so it can only be read back
     * through getJsonMentionInfo.
     */
    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) return null;
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            json.putOpt("name", userInfo.getName());
            json.putOpt("portrait", userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
            json.putOpt("extra", userInfo.getExtra());
        } catch (Exception e) {
            return null;
        }
        return json;
    }

    public UserInfo parseJsonToUserInfo(JSONObject json) {
        String id = json.optString("id");
        if (id.isEmpty()) return null;
        String portrait = json.optString("portrait");
        UserInfo info = new UserInfo(id, json.optString("name"), portrait.isEmpty() ? null : Uri.parse(portrait));
        info.setExtra(json.optString("extra", null));
        return info;
    }

    public JSONObject getJsonMentionInfo() {
        if (mentionedInfo == null) return null;
        JSONObject json = new JSONObject();
        try {
            // The type is the string the app passed, while in the SDK it is a MentionedType enum
            // written as its number.
            json.put("type", mentionedInfo.getType());
            json.put("userIdList", new JSONArray(mentionedInfo.getMentionedUserIdList() == null ? new ArrayList<String>() : mentionedInfo.getMentionedUserIdList()));
            json.putOpt("mentionedContent", mentionedInfo.getMentionedContent());
        } catch (Exception e) {
            return null;
        }
        return json;
    }

    public MentionedInfo parseJsonToMentionInfo(JSONObject json) {
        List<String> ids = new ArrayList<>();
        JSONArray array = json.optJSONArray("userIdList");
        for (int i = 0; array != null && i < array.length(); i++) ids.add(array.optString(i));
        return new MentionedInfo(json.optString("type"), ids, json.optString("mentionedContent", null));
    }
}
