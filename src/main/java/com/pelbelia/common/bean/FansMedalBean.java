/*
 * Holds one fan-medal record of five properties, each mapped to an external key by b_2 annotations
 * on its getter and setter, not on the field.
 */
package com.pelbelia.common.bean;

import e1.b_2;

public class FansMedalBean {
    private String bgIcon;
    private String color;
    private int level;
    private String thumb;
    private String thumbIcon;
    /**
     * Each getter and its matching setter carry the same b_2 name; bgIcon, color, level and
     * thumbIcon use keys that differ from their field names, so keep both annotations of a pair in
     * step.
     */
    @b_2(name = "bg")
    public String getBgIcon() {
        return bgIcon;
    }

    @b_2(name = "colour")
    public String getColor() {
        return color;
    }

    @b_2(name = "levelid")
    public int getLevel() {
        return level;
    }

    @b_2(name = "thumb")
    public String getThumb() {
        return thumb;
    }

    @b_2(name = "thumb_mark")
    public String getThumbIcon() {
        return thumbIcon;
    }

    @b_2(name = "bg")
    public void setBgIcon(String bgIcon) {
        this.bgIcon = bgIcon;
    }

    @b_2(name = "colour")
    public void setColor(String color) {
        this.color = color;
    }

    @b_2(name = "levelid")
    public void setLevel(int level) {
        this.level = level;
    }

    @b_2(name = "thumb")
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @b_2(name = "thumb_mark")
    public void setThumbIcon(String thumbIcon) {
        this.thumbIcon = thumbIcon;
    }
}
