/*
 * A Gson-mapped payload carrying a method tag, message and button text in _cn and _en variants,
 * image references, a link with jump and H5 type values, user ids, and two lists of styled text
 * segments. Each field is bound to its snake_case JSON key by @SerializedName. The getters expose
 * the values, and the setters allow building an instance by hand. The nested ButtonStyleDTO and
 * StyleDTO share one shape: a colour plus a _cn and an _en string.
 */
package com.pelbelia.common.event;

import com.google.gson.annotations.SerializedName;
import com.pelbelia.common.bean.BaseModel;

import java.util.List;

public class AllServerNotifyFFGGGDJANEvent extends BaseModel {
    /**
     * The JSON key is _method_, with surrounding underscores, and Gson fills this field only when
     * the key matches exactly.
     */
    @SerializedName("_method_")
    private String method;
    @SerializedName("jump_type")
    private String jumpType;
    @SerializedName("msg_en")
    private String msgEn;

    @SerializedName("h5_type")
    private String h5Type;

    /**
     * Unlike the other setters in this class, this one returns the instance, so it can be chained.
     */
    public AllServerNotifyFFGGGDJANEvent setH5Type(String h5Type) {
        this.h5Type = h5Type;
        return this;
    }

    public String getH5Type() {
        return h5Type;
    }

    @SerializedName("liveuid")
    private String liveuid;
    @SerializedName("msg_cn")
    private String msgCn;
    @SerializedName("button_msg_en")
    private String buttonMsgEn;
    @SerializedName("action")
    private String action;
    @SerializedName("uid")
    private String uid;
    @SerializedName("button_msg_cn")
    private String buttonMsgCn;
    @SerializedName("left_image")
    private String leftImage;
    @SerializedName("background_image")
    private String backgroundImage;
    @SerializedName("link")
    private String link;
    @SerializedName("button_image")
    private String buttonImage;
    /**
     * Neither list has an initializer, so both stay null when the JSON omits the key. Callers must
     * check for null before iterating.
     */
    @SerializedName("button_style")
    private List<ButtonStyleDTO> buttonStyle;
    @SerializedName("style")
    private List<StyleDTO> style;

    public String getMethod() {
        return method;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getMsgEn() {
        return msgEn;
    }

    public String getLiveuid() {
        return liveuid;
    }

    public String getMsgCn() {
        return msgCn;
    }

    public String getButtonMsgEn() {
        return buttonMsgEn;
    }

    public String getAction() {
        return action;
    }

    public String getUid() {
        return uid;
    }

    public String getButtonMsgCn() {
        return buttonMsgCn;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getLink() {
        return link;
    }

    public String getButtonImage() {
        return buttonImage;
    }

    public List<ButtonStyleDTO> getButtonStyle() {
        return buttonStyle;
    }

    public List<StyleDTO> getStyle() {
        return style;
    }


    /**
     * These setters return void, so unlike setH5Type they cannot be chained.
     */
    public void setMethod(String method) {
        this.method = method;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setMsgEn(String msgEn) {
        this.msgEn = msgEn;
    }

    public void setLiveuid(String liveuid) {
        this.liveuid = liveuid;
    }

    public void setMsgCn(String msgCn) {
        this.msgCn = msgCn;
    }

    public void setButtonMsgEn(String buttonMsgEn) {
        this.buttonMsgEn = buttonMsgEn;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setButtonMsgCn(String buttonMsgCn) {
        this.buttonMsgCn = buttonMsgCn;
    }

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setButtonImage(String buttonImage) {
        this.buttonImage = buttonImage;
    }

    public void setButtonStyle(List<ButtonStyleDTO> buttonStyle) {
        this.buttonStyle = buttonStyle;
    }

    public void setStyle(List<StyleDTO> style) {
        this.style = style;
    }

    /**
     * One styled piece of button text, read from the colour, str_cn and str_en keys of each
     * button_style element.
     */
    public static class ButtonStyleDTO {
        @SerializedName("colour")
        private String colour;
        @SerializedName("str_cn")
        private String strCn;
        @SerializedName("str_en")
        private String strEn;

        public String getColour() {
            return colour;
        }

        public String getStrCn() {
            return strCn;
        }

        public String getStrEn() {
            return strEn;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public void setStrCn(String strCn) {
            this.strCn = strCn;
        }

        public void setStrEn(String strEn) {
            this.strEn = strEn;
        }
    }


    /**
     * Has the same fields and JSON keys as ButtonStyleDTO but is a separate type, filled from the
     * style list rather than from button_style.
     */
    public static class StyleDTO {
        @SerializedName("colour")
        private String colour;
        @SerializedName("str_cn")
        private String strCn;
        @SerializedName("str_en")
        private String strEn;

        public String getColour() {
            return colour;
        }

        public String getStrCn() {
            return strCn;
        }

        public String getStrEn() {
            return strEn;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public void setStrCn(String strCn) {
            this.strCn = strCn;
        }

        public void setStrEn(String strEn) {
            this.strEn = strEn;
        }
    }
}
