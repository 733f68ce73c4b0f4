/*
 * Describes one level band parsed from JSON: its id, its lowest and highest level, image paths and
 * a colour. The bounds arrive as strings. getLeveMin and getLeveMax turn them into ints, while
 * getLevemin and getLevemax return the raw text.
 */
package com.pelbelia.common.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class NewLevelModel extends BaseModel {
    @SerializedName("id")
    private String id;
    @SerializedName("levelmin")
    private String levemin;
    @SerializedName("levelmax")
    private String levemax;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("icon")
    private String icon;
    @SerializedName("live_icon")
    private String liveIcon = "https://downs.example/level1/img_1-9.png";

    @SerializedName("colour")
    private String colour;

    /**
     * Builds a new Gson on every call; null or empty input returns null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static NewLevelModel objectFromData(String json) {
        return new Gson().fromJson(json, NewLevelModel.class);
    }

    public String getColour() {
        return colour;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    /**
     * A null or empty bound is written back into the field as "0" before parsing. After that,
     * getLevemax also returns "0" instead of null. "12" gives 12, while a non-numeric string such
     * as "12a" throws NumberFormatException.
     */
    public int getLeveMax() {
        if (TextUtils.isEmpty(levemax)) {
            levemax = "0";
        }
        return Integer.parseInt(levemax);
    }

    /**
     * Works the same way as getLeveMax on levemin: null becomes "0" in the field and gives 0.
     */
    public int getLeveMin() {
        if (TextUtils.isEmpty(levemin)) {
            levemin = "0";
        }
        return Integer.parseInt(levemin);
    }

    public String getLevemax() {
        return levemax;
    }

    public String getLevemin() {
        return levemin;
    }

    public String getLiveIcon() {
        return liveIcon;
    }

    public String getThumb() {
        return thumb;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public NewLevelModel setId(String id) {
        this.id = id;
        return this;
    }

    public NewLevelModel setLevemax(String levemax) {
        this.levemax = levemax;
        return this;
    }

    public NewLevelModel setLevemin(String levemin) {
        this.levemin = levemin;
        return this;
    }

    public void setLiveIcon(String liveIcon) {
        this.liveIcon = liveIcon;
    }

    public NewLevelModel setThumb(String thumb) {
        this.thumb = thumb;
        return this;
    }
}
