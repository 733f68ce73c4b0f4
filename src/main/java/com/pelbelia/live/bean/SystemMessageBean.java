/*
 * Holds one message as fourteen strings and three ints with getter and setter pairs and no logic.
 * Only the two image fields are renamed through JSONField: showImg pairs with key img and imgBanner
 * with key banner, while the other accessors carry no annotation and keep the snake_case field
 * names. Strings start null and the ints start at 0.
 */
package com.pelbelia.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class SystemMessageBean {
    private String id;
    private String uid;
    private String user_nicename;
    private String avatar;
    /**
     * Ids such as to_comment_id and dynamic_id are plain strings; an empty or null value is stored
     * as given, with no checks.
     */
    private String to_comment_id;
    private String avatar_thumb;
    private String type;
    private String dynamic_id;
    private String content;
    /**
     * addtime is kept as the raw string; this class does no date parsing.
     */
    private String addtime;
    private String showImg;
    private String imgBanner;
    private String title;
    private String link;
    /**
     * The three int fields default to 0, so an object whose setter never ran looks the same as one
     * set to 0; nothing here tells the two apart.
     */
    private int read_status;
    private int get_status;
    private int system_message_type;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public int getGet_status() {
        return get_status;
    }

    public void setGet_status(int get_status) {
        this.get_status = get_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Getter and setter both name key banner; if the key changes, change both so reading and
     * writing stay on one name.
     */
    @JSONField(name="banner")
    public String getImgBanner() {
        return imgBanner;
    }

    @JSONField(name = "banner")
    public void setImgBanner(String imgBanner) {
        this.imgBanner = imgBanner;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getRead_status() {
        return read_status;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }

    /**
     * Same pairing for key img, which feeds showImg rather than any field called img.
     */
    @JSONField(name="img")
    public String getShowImg() {
        return showImg;
    }

    @JSONField(name = "img")
    public void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    public int getSystem_message_type() {
        return system_message_type;
    }

    public void setSystem_message_type(int system_message_type) {
        this.system_message_type = system_message_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTo_comment_id() {
        return to_comment_id;
    }

    public void setTo_comment_id(String to_comment_id) {
        this.to_comment_id = to_comment_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }
}
