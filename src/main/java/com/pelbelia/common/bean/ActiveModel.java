/*
 * Holds one activity entry's id, name, image, page path, show type and two optional colors, and
 * builds that activity's page address. The five string fields start empty rather than null, while
 * textColor and bgColor start null. The color setters return void; the other setters return this
 * so they can be chained. activityUrl is the only method with logic: it joins CommonAppConfig.HOST,
 * the page path and a query built from the logged-in user, the anchor uid passed in, the activity
 * id and a language flag.
 */
package com.pelbelia.common.bean;

import android.content.Context;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.WordUtil;

import com.google.gson.annotations.SerializedName;

public class ActiveModel extends BaseModel {
    @SerializedName("active_id")
    private String activeId = "";
    @SerializedName("active_name")
    private String activeName = "";
    @SerializedName("active_img")
    private String activeImg = "";
    @SerializedName("active_src")
    private String activeSrc = "";
    @SerializedName("show_type")
    private String showType = "";

    @SerializedName("textColor")
    private String textColor;
    @SerializedName("bgColor")
    private String bgColor;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Reads the current user from IMLoginManager on every call and uses it without a null check,
     * so a logged-in user must be present. Example: with activeSrc "a.html", activeId "7", uid
     * "100" and WordUtil.isNewZh() true, the result is CommonAppConfig.HOST + "/a.html?uid=" + user
     * id + "&token=" + token + "&anchorUid=100&active_id=7&isZh=1". With isNewZh() false, the last
     * part is isZh=0.
     */
    public String activityUrl(Context context, String uid) {
        IMLoginModel model = IMLoginManager.get(context).getUserInfo();
        String temp = CommonAppConfig.HOST + "/" + activeSrc +
                "?uid=" + model.getId() +
                "&token=" + model.getToken() +
                "&anchorUid=" + uid +
                "&active_id=" + activeId +
                "&isZh=" + (WordUtil.isNewZh() ? 1 : 0);

        return temp;
    }

    public String getActiveId() {
        return activeId;
    }

    public ActiveModel setActiveId(String activeId) {
        this.activeId = activeId;
        return this;
    }

    public String getActiveName() {
        return activeName;
    }

    public ActiveModel setActiveName(String activeName) {
        this.activeName = activeName;
        return this;
    }

    public String getActiveImg() {
        return activeImg;
    }

    public ActiveModel setActiveImg(String activeImg) {
        this.activeImg = activeImg;
        return this;
    }

    public String getActiveSrc() {
        return activeSrc;
    }

    public ActiveModel setActiveSrc(String activeSrc) {
        this.activeSrc = activeSrc;
        return this;
    }

    public String getShowType() {
        return showType;
    }

    public ActiveModel setShowType(String showType) {
        this.showType = showType;
        return this;
    }
}
