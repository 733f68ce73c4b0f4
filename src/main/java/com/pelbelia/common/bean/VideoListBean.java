/*
 * Holds one list entry as twenty string fields, each with a getter and setter and no other logic.
 * Nothing is validated or converted on the way in or out. The fields use snake_case and the
 * accessors keep it, as in getComment_num, so a mapper matching by field or by property name sees
 * those exact spellings.
 */
package com.pelbelia.common.bean;

public class VideoListBean {
    private String ai_content;
    /**
     * Counts such as comment_num, gift_num, hot_num, love_num and share_num are strings, so
     * arithmetic needs a parse first, and the caller must handle empty or non-numeric values. They
     * also compare as text, so "10" comes before "9".
     */
    private String comment_num;
    private String content;
    private String create_time;
    private String gift_num;
    private String hot_num;
    private String id;
    /**
     * img_json is one plain string; this class never parses any structure inside it, so callers
     * decode it themselves.
     */
    private String img_json;
    private String img_or_video;
    /**
     * is_attention, is_love and is_top are strings too, so checks must compare text, and null,
     * empty and any other value are separate cases for the caller.
     */
    private String is_attention;
    private String is_love;
    private String is_top;
    private String love_num;
    private String share_num;
    private String talk_id;
    private String talk_name;
    private String user_avatar;
    private String user_id;
    private String user_name;
    private String video;

    /**
     * Every accessor stores and returns the reference directly, so a null passed to a setter comes
     * back unchanged from its getter.
     */
    public String getAi_content() {
        return ai_content;
    }

    public void setAi_content(String ai_content) {
        this.ai_content = ai_content;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getHot_num() {
        return hot_num;
    }

    public void setHot_num(String hot_num) {
        this.hot_num = hot_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_json() {
        return img_json;
    }

    public void setImg_json(String img_json) {
        this.img_json = img_json;
    }

    public String getImg_or_video() {
        return img_or_video;
    }

    public void setImg_or_video(String img_or_video) {
        this.img_or_video = img_or_video;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getIs_love() {
        return is_love;
    }

    public void setIs_love(String is_love) {
        this.is_love = is_love;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getLove_num() {
        return love_num;
    }

    public void setLove_num(String love_num) {
        this.love_num = love_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getTalk_id() {
        return talk_id;
    }

    public void setTalk_id(String talk_id) {
        this.talk_id = talk_id;
    }

    public String getTalk_name() {
        return talk_name;
    }

    public void setTalk_name(String talk_name) {
        this.talk_name = talk_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
