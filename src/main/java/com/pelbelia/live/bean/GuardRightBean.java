/*
 * Holds one guard privilege: a title, a description, two icon strings and a checked flag. Only the
 * icon accessors carry JSONField annotations, naming "thumb_g" for icon0 and "thumb_c" for icon1. The
 * getter and setter of each icon share the same name, so both directions use the same key.
 */
package com.pelbelia.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GuardRightBean {
    private String title;
    private String des;
    private String icon0;
    private String icon1;
    /**
     * Has no annotation and no key; set only through setChecked and false by default.
     */
    private boolean checked;

    public String getDes() {
        return des;
    }

    @JSONField(name = "thumb_g")
    public String getIcon0() {
        return icon0;
    }

    @JSONField(name = "thumb_c")
    public String getIcon1() {
        return icon1;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDes(String des) {
        this.des = des;
    }

    @JSONField(name = "thumb_g")
    public void setIcon0(String icon0) {
        this.icon0 = icon0;
    }

    @JSONField(name = "thumb_c")
    public void setIcon1(String icon1) {
        this.icon1 = icon1;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
