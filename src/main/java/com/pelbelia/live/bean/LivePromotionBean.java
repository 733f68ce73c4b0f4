/*
 * Describes one promotion entry by its name, image, source, id and show type, all Strings. Every
 * getter and setter maps one-to-one onto a field, with no defaults or checks.
 */
package com.pelbelia.live.bean;

public class LivePromotionBean {
    /**
     * The fields have no access modifier, so classes in com.pelbelia.live.bean can read and write
     * them directly, bypassing the accessors.
     */
    String activeName;
    String activeImg;
    String activeSrc;
    String activeId;
    String showType;

    public String getActive_id() {
        return activeId;
    }

    public String getActive_img() {
        return activeImg;
    }

    public String getActive_name() {
        return activeName;
    }

    public String getActive_src() {
        return activeSrc;
    }

    public void setActive_id(String active_id) {
        this.activeId = active_id;
    }

    public void setActive_img(String active_img) {
        this.activeImg = active_img;
    }

    public void setActive_name(String active_name) {
        this.activeName = active_name;
    }

    public void setActive_src(String active_src) {
        this.activeSrc = active_src;
    }

    public String getShow_type() {
        return showType;
    }

    /**
     * The only setter that returns this, so it is the only one that can be chained.
     */
    public LivePromotionBean setShow_type(String show_type) {
        this.showType = show_type;
        return this;
    }
}
