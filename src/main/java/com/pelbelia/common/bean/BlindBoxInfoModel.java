/*
 * Describes one blind box: its animation file, type and id, a threshold value, a dress reward with
 * its own threshold, effect source and name, and a list of item names. Every setter returns this,
 * so values can be chained, for example new
 * BlindBoxInfoModel().setBlindBoxId(id).setThresholdValue(v).
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlindBoxInfoModel extends BaseModel {

    @SerializedName("blind_box_swf")
    private String blindBoxSwf;
    @SerializedName("blind_box_type")
    private String blindBoxType;
    @SerializedName("blind_box_id")
    private String blindBoxId;
    /**
     * Starts as the text "0" rather than null, so getThresholdValue returns "0" until set.
     * dressThresholdValue, by contrast, starts null. Passing null to setThresholdValue removes
     * this default.
     */
    @SerializedName("threshold_value")
    private String thresholdValue = "0";
    @SerializedName("dress_threshold_value")
    private String dressThresholdValue;
    @SerializedName("threshold_effect_src")
    private String thresholdEffectSrc;
    @SerializedName("threshold_dress_name")
    private String thresholdDressName;
    /**
     * Holds several names under one annotation value. It is null until set, and the getter hands
     * back this same list reference.
     */
    @SerializedName("item_name")
    private List<String> itemName;

    public String getBlindBoxId() {
        return blindBoxId;
    }

    public String getBlindBoxSwf() {
        return blindBoxSwf;
    }

    public String getBlindBoxType() {
        return blindBoxType;
    }

    public String getDressThresholdValue() {
        return dressThresholdValue;
    }

    public List<String> getItemName() {
        return itemName;
    }

    public String getThresholdDressName() {
        return thresholdDressName;
    }

    public String getThresholdEffectSrc() {
        return thresholdEffectSrc;
    }

    public String getThresholdValue() {
        return thresholdValue;
    }

    public BlindBoxInfoModel setBlindBoxId(String blindBoxId) {
        this.blindBoxId = blindBoxId;
        return this;
    }

    public BlindBoxInfoModel setBlindBoxSwf(String blindBoxSwf) {
        this.blindBoxSwf = blindBoxSwf;
        return this;
    }

    public BlindBoxInfoModel setBlindBoxType(String blindBoxType) {
        this.blindBoxType = blindBoxType;
        return this;
    }

    public BlindBoxInfoModel setDressThresholdValue(String dressThresholdValue) {
        this.dressThresholdValue = dressThresholdValue;
        return this;
    }

    public BlindBoxInfoModel setItemName(List<String> itemName) {
        this.itemName = itemName;
        return this;
    }

    public BlindBoxInfoModel setThresholdDressName(String thresholdDressName) {
        this.thresholdDressName = thresholdDressName;
        return this;
    }

    public BlindBoxInfoModel setThresholdEffectSrc(String thresholdEffectSrc) {
        this.thresholdEffectSrc = thresholdEffectSrc;
        return this;
    }

    public BlindBoxInfoModel setThresholdValue(String thresholdValue) {
        this.thresholdValue = thresholdValue;
        return this;
    }
}
