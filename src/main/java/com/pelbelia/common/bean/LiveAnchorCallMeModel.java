/*
 * Holds an anchor's contact-me settings read from JSON: show and get flags, a gift, content, a
 * link, and contact entries for WeChat, Line and WhatsApp. Each contact is an AppBean holding a
 * number and a show flag. The contact getters create an empty AppBean on first access, so callers
 * never receive null from them. AppBean.toJSONObject turns a single entry back into JSON through
 * JSON.
 */
package com.pelbelia.common.bean;

import com.pelbelia.common.utils.StringUtil;

import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.JSONObject;

import com.google.gson.annotations.SerializedName;

public class LiveAnchorCallMeModel extends BaseModel {

    @SerializedName("id")
    private int id;
    @SerializedName("isShow")
    private int isShow;
    @SerializedName("gift_id")
    private int giftId;
    @SerializedName("giftImage")
    private String giftImage;
    @SerializedName("content")
    private String content;
    /**
     * This field and the two below may be null after mapping; read them through their getters to
     * get the lazy default.
     */
    @SerializedName("wechat")
    private AppBean wechat;//微信
    @SerializedName("line")
    private AppBean line;
    @SerializedName("whatsApp")
    private AppBean whatsApp;
    @SerializedName("isGet")
    private int isGet;
    @SerializedName("link")
    private String link;

    public String getContent() {
        return content;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public int getId() {
        return id;
    }

    public int getIsGet() {
        return isGet;
    }

    public int getIsShow() {
        return isShow;
    }

    /**
     * Replaces a null line with an empty AppBean and keeps it. Later calls therefore return the
     * same instance, and edits made to it stay in this model.
     */
    public AppBean getLine() {
        if (line == null) line = new AppBean();
        return line;
    }

    public String getLink() {
        return link;
    }

    /**
     * Uses the same null-to-empty pattern as getLine, so the returned AppBean is stored and
     * shared.
     */
    public AppBean getWechat() {
        if (wechat == null) wechat = new AppBean();
        return wechat;
    }

    /**
     * Uses the same lazy default as getLine; an empty entry's getIsShow returns 0.
     */
    public AppBean getWhatsApp() {
        if (whatsApp == null) whatsApp = new AppBean();
        return whatsApp;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsGet(int isGet) {
        this.isGet = isGet;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setLine(AppBean line) {
        this.line = line;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setWechat(AppBean wechat) {
        this.wechat = wechat;
    }

    public void setWhatsApp(AppBean whatsApp) {
        this.whatsApp = whatsApp;
    }

    /**
     * The contact fields are read directly here and not through the getters, so a contact never
     * fetched or set prints as null.
     */
    @Override
    public String toString() {
        return "LiveAnchorCallMeModel{" +
                "id=" + id +
                ", isShow=" + isShow +
                ", giftId=" + giftId +
                ", giftImage='" + giftImage + '\'' +
                ", content='" + content + '\'' +
                ", wechat=" + wechat +
                ", line=" + line +
                ", whatsApp=" + whatsApp +
                ", isGet=" + isGet +
                ", link='" + link + '\'' +
                '}';
    }

    /**
     * Stores isShow as a String but exposes it as an int. The constructor and setIsShow convert
     * with "" + value, so 1 becomes "1".
     */
    public static class AppBean {
        private String isShow;
        private String number;
        /**
         * Converts the int show flag to text at construction, keeping the field in the same String
         * form that mapping would produce.
         */
        public AppBean(String number, int isShow) {
            this.number = number;
            this.isShow = "" + isShow;
        }

        public AppBean() {
        }

        /**
         * Returns 0 when StringUtil.isEmpty reports isShow empty. Otherwise it parses the text, so
         * a non-numeric value such as "yes" throws NumberFormatException.
         */
        public int getIsShow() {
            if (StringUtil.isEmpty(isShow)) {
                return 0;
            }
            return Integer.parseInt(isShow);
        }

        public String getNumber() {
            return number;
        }

        public void setIsShow(int isShow) {
            this.isShow = "" + isShow;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Serialises this entry with JSON.toJSON and casts the result to JSONObject. The cast
         * throws ClassCastException if toJSON returns another type.
         */
        public JSONObject toJSONObject() {
            return (JSONObject) JSON.toJSON(this);
        }

        @Override
        public String toString() {
            return "AppBean{" +
                    "number='" + number + '\'' +
                    ", isShow=" + isShow +
                    '}';
        }
    }
}
