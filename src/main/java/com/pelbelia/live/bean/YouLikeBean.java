/*
 * Holds one entry made of a dynamic id, the sender's id, name and avatar, an image string and two
 * flags, as seven string fields with accessors, no constructor and no logic, so each field is null
 * until set.
 */
package com.pelbelia.live.bean;

public class YouLikeBean {
    private String dynamic_id;
    /**
     * img_json stays one raw string; this class does no parsing of it.
     */
    private String img_json;
    /**
     * Both flags are strings, so a test must match the exact stored text; comparing the string "1"
     * with the int 1 or with true never matches.
     */
    private String is_attention;
    private String is_live;
    private String send_user_avatar;
    private String send_user_id;
    private String send_user_name;


    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getImg_json() {
        return img_json;
    }

    public void setImg_json(String img_json) {
        this.img_json = img_json;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getSend_user_avatar() {
        return send_user_avatar;
    }

    public void setSend_user_avatar(String send_user_avatar) {
        this.send_user_avatar = send_user_avatar;
    }

    public String getSend_user_id() {
        return send_user_id;
    }

    public void setSend_user_id(String send_user_id) {
        this.send_user_id = send_user_id;
    }

    public String getSend_user_name() {
        return send_user_name;
    }

    public void setSend_user_name(String send_user_name) {
        this.send_user_name = send_user_name;
    }
}
