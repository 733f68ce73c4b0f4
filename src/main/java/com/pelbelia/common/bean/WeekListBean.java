/*
 * Holds one weekly list row: an anchor's avatar, id and name, plus content and seconds, all
 * strings with plain accessors.
 */
package com.pelbelia.common.bean;

public class WeekListBean {
    private String anchor_avatar;
    private String anchor_id;
    private String anchor_name;
    /**
     * Defaults to "", so getContent returns non-null until null is set. Unlike the other setters,
     * setContent returns this for chaining.
     */
    private String content= "";
    private String seconds;

    public String getAnchor_avatar() {
        return anchor_avatar;
    }

    public void setAnchor_avatar(String anchor_avatar) {
        this.anchor_avatar = anchor_avatar;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public String getContent() {
        return content;
    }

    public WeekListBean setContent(String content) {
        this.content = content;
        return this;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }
}
