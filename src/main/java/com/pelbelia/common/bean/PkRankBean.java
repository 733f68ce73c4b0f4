/*
 * Carries one rank entry with a name, images, two win-continuity values, a click link, a versus
 * image link and an English name. Fields are public as well as having getters and setters, so
 * direct field reads skip the "0" default that getRedVal and getBlueVal apply.
 */
package com.pelbelia.common.bean;

import com.pelbelia.common.utils.StringUtil;

import com.google.gson.annotations.SerializedName;

/**
 * 主播 PK 排行榜配置 bean
 */
public class PkRankBean extends BaseModel {

    /**
     * id is filled from the anchor_id key, not from an id key.
     */
    @SerializedName(value = "anchor_id")
    public  int id;
    @SerializedName(value = "rank_name")
    public String name;
    @SerializedName(value = "rank_img")
    public String img;
    /**
     * win_continuity1 feeds redVal and win_continuity2 feeds blueVal; their getters below never
     * return an empty value.
     */
    @SerializedName(value = "win_continuity1")
    public String redVal;
    @SerializedName(value = "win_continuity2")
    public String blueVal;
    @SerializedName(value = "pktt_img")
    public String pkTopImgUrl;
    @SerializedName(value = "link")
    public String clickUrl;
    @SerializedName(value = "vs_img")
    public String vsImgUrl;
    @SerializedName(value = "new_rank_name_en")
    public String newRankNameEn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * An empty redVal is replaced by "0" and the replacement is written back to the field. Once
     * this getter has run, toString and direct field reads show "0".
     */
    public String getRedVal() {
        if (StringUtil.isEmpty(redVal)){
            redVal = "0";
        }
        return redVal;
    }

    public void setRedVal(String redVal) {
        this.redVal = redVal;
    }

    /**
     * Same defaulting as getRedVal, applied to blueVal.
     */
    public String getBlueVal() {
        if (StringUtil.isEmpty(blueVal)){
            blueVal = "0";
        }
        return blueVal;
    }

    public void setBlueVal(String blueVal) {
        this.blueVal = blueVal;
    }

    public String getPkTopImgUrl() {
        return pkTopImgUrl;
    }

    public void setPkTopImgUrl(String pkTopImgUrl) {
        this.pkTopImgUrl = pkTopImgUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getVsImgUrl() {
        return vsImgUrl;
    }

    public void setVsImgUrl(String vsImgUrl) {
        this.vsImgUrl = vsImgUrl;
    }

    public String getNewRankNameEn() {
        return newRankNameEn;
    }

    public void setNewRankNameEn(String newRankNameEn) {
        this.newRankNameEn = newRankNameEn;
    }

    @Override
    public String toString() {
        return "PkRankBean{" +
            "id=" + id +
            ", name='" + name + '\'' +
            ", img='" + img + '\'' +
            ", redVal='" + redVal + '\'' +
            ", blueVal='" + blueVal + '\'' +
            ", pkTopImgUrl='" + pkTopImgUrl + '\'' +
            ", clickUrl='" + clickUrl + '\'' +
            ", vsImgUrl='" + vsImgUrl + '\'' +
            ", newRankNameEn='" + newRankNameEn + '\'' +
            '}';
    }
}
