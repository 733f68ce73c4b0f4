/*
 * Holds one fan-medal record of five properties, each mapped to an external key by JSONField annotations
 * on its getter and setter, not on the field.
 */
package com.pelbelia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class FansMedalBean {
    private String bgIcon;
    private String color;
    private int level;
    private String thumb;
    private String thumbIcon;
    /**
     * Each getter and its matching setter carry the same JSONField name; bgIcon, color, level and
     * thumbIcon use keys that differ from their field names, so keep both annotations of a pair in
     * step.
     */
    @JSONField(name = "bg")
    public String getBgIcon() {
        return bgIcon;
    }

    @JSONField(name = "colour")
    public String getColor() {
        return color;
    }

    @JSONField(name = "levelid")
    public int getLevel() {
        return level;
    }

    @JSONField(name = "thumb")
    public String getThumb() {
        return thumb;
    }

    @JSONField(name = "thumb_mark")
    public String getThumbIcon() {
        return thumbIcon;
    }

    @JSONField(name = "bg")
    public void setBgIcon(String bgIcon) {
        this.bgIcon = bgIcon;
    }

    @JSONField(name = "colour")
    public void setColor(String color) {
        this.color = color;
    }

    @JSONField(name = "levelid")
    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "thumb")
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @JSONField(name = "thumb_mark")
    public void setThumbIcon(String thumbIcon) {
        this.thumbIcon = thumbIcon;
    }
}
