/*
 * Holds one automatic AI speech line: bubble, user and AI names, name color, content, and an icon
 * with an English alternative. Two getters change values on read: getAiName appends a colon, and
 * getIcon picks the icon by language. Every setter returns this for chaining.
 */
package com.pelbelia.common.bean;

import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.WordUtil;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

public class AiAutomaticSpeechModel extends BaseModel {

    @SerializedName("system_bubble")
    private String systemBubble;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("ai_name")
    private String aiName;
    @SerializedName("name_color")
    private String nameColor;
    @SerializedName("content")
    private String content;
    @SerializedName("icon")
    private String icon;
    //英文图标
    @SerializedName("icon_en")
    @JSONField(name = "icon_en")
    private String iconEn;
    public String getSystemBubble() {
        return systemBubble;
    }

    public AiAutomaticSpeechModel setSystemBubble(String systemBubble) {
        this.systemBubble = systemBubble;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public AiAutomaticSpeechModel setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getAiName() {
        // Appends ":" on every read, so a stored "Bot" returns "Bot:" and an unset name returns
        // "null:". setAiName stores the bare name.
        return aiName+":";
    }

    public AiAutomaticSpeechModel setAiName(String aiName) {
        this.aiName = aiName;
        return this;
    }

    public String getNameColor() {
        return nameColor;
    }

    public AiAutomaticSpeechModel setNameColor(String nameColor) {
        this.nameColor = nameColor;
        return this;
    }

    public String getContent() {
        return content;
    }

    public AiAutomaticSpeechModel setContent(String content) {
        this.content = content;
        return this;
    }

    public String getIcon() {
        // Returns iconEn only when WordUtil.isNewZh() is false and iconEn is non-empty. A Chinese
        // locale, or an empty or null iconEn, falls back to icon.
        if (!WordUtil.isNewZh() &&!StringUtil.isEmpty(iconEn)) return iconEn;
        return icon;
    }

    public AiAutomaticSpeechModel setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getIconEn() {
        return iconEn;
    }

    public AiAutomaticSpeechModel setIconEn(String iconEn) {
        this.iconEn = iconEn;
        return this;
    }
}
