/*
 * Holds the same five keys as FansMedalBean (bg, colour, levelid, thumb, thumb_mark), but maps
 * them through SerializedName annotations on the fields, with field names equal to the keys except thumbMark.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class FansModel extends BaseModel {

    @SerializedName("bg")
    private String bg;
    @SerializedName("colour")
    private String colour;
    /**
     * levelid is an int, so it reads 0 until set, while the four string fields read null.
     */
    @SerializedName("levelid")
    private int levelid;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("thumb_mark")
    private String thumbMark;

    public String getBg() {
        return bg;
    }

    public String getColour() {
        return colour;
    }

    public int getLevelid() {
        return levelid;
    }

    public String getThumb() {
        return thumb;
    }

    public String getThumbMark() {
        return thumbMark;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setLevelid(int levelid) {
        this.levelid = levelid;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setThumbMark(String thumbMark) {
        this.thumbMark = thumbMark;
    }
}
