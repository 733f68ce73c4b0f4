/*
 * Carries one activity entry for a live room, which Gson reads from the keys img, is_hidden, link,
 * name and show_type. The setters can be chained. No field has an initial value, so a missing key
 * leaves that field null.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class LiveRoomActivityModel extends BaseModel {
    @SerializedName(value = "img")
    private String img;
    /**
     * is_hidden and show_type are kept as strings, so callers compare them as text rather than as
     * numbers or booleans.
     */
    @SerializedName(value = "is_hidden")
    private String isHidden;
    @SerializedName(value = "link")
    private String link;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "show_type")
    private String showType;

    public String getImg() {
        return img;
    }

    public LiveRoomActivityModel setImg(String img) {
        this.img = img;
        return this;
    }

    public String getIsHidden() {
        return isHidden;
    }

    public LiveRoomActivityModel setIsHidden(String isHidden) {
        this.isHidden = isHidden;
        return this;
    }

    public String getLink() {
        return link;
    }

    public LiveRoomActivityModel setLink(String link) {
        this.link = link;
        return this;
    }

    public String getName() {
        return name;
    }

    public LiveRoomActivityModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getShowType() {
        return showType;
    }

    public LiveRoomActivityModel setShowType(String showType) {
        this.showType = showType;
        return this;
    }
}
