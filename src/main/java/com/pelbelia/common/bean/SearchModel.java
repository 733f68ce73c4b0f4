/*
 * Holds one user from a search result, with each value mapped to a JSON key: id, name, avatar,
 * sex, signature, totals, live value, levels and follow value. Every field starts at 0 or an empty
 * string, so an instance made with the no-argument constructor returns no nulls until a setter
 * stores one. Setters return this for chaining.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索结果中的用户信息
 */
public class SearchModel extends BaseModel {
    /**
     * Numeric codes such as id, sex and islive are long here, while level, level_anchor and
     * isattention stay strings.
     */
    @SerializedName("id")
    private long id = 0;
    @SerializedName("user_nicename")
    private String userNicename = "";
    @SerializedName("avatar")
    private String avatar = "";
    @SerializedName("sex")
    private long sex = 0;
    @SerializedName("signature")
    private String signature = "";
    @SerializedName("consumption")
    private long consumption = 0;
    @SerializedName("votestotal")
    private long votestotal = 0;
    /**
     * A long rather than a boolean; no method here turns it into a flag, so callers compare the
     * number themselves.
     */
    @SerializedName("islive")
    private long islive = 0;
    @SerializedName("level")
    private String level = "";
    @SerializedName("level_anchor")
    private String levelAnchor = "";
    /**
     * Returned unchanged; unlike RedPacketInfoModel.getIsFans, no conversion to boolean is done
     * here.
     */
    @SerializedName("isattention")
    private String isattention = "";

    /**
     * Adds nothing beyond the field initializers, which already run before its body.
     */
    public SearchModel() {

    }

    public long getId() {
        return id;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public long getConsumption() {
        return consumption;
    }

    public long getVotestotal() {
        return votestotal;
    }

    public long getIslive() {
        return islive;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelAnchor() {
        return levelAnchor;
    }

    public String getIsattention() {
        return isattention;
    }

    /**
     * Setters accept any value, and passing null to a string setter overrides that field's
     * empty-string default.
     */
    public SearchModel setId(long id) {
        this.id = id;
        return this;
    }

    public SearchModel setUserNicename(String userNicename) {
        this.userNicename = userNicename;
        return this;
    }

    public SearchModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public SearchModel setSex(long sex) {
        this.sex = sex;
        return this;
    }

    public SearchModel setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public SearchModel setConsumption(long consumption) {
        this.consumption = consumption;
        return this;
    }

    public SearchModel setVotestotal(long votestotal) {
        this.votestotal = votestotal;
        return this;
    }

    public SearchModel setIslive(long islive) {
        this.islive = islive;
        return this;
    }

    public SearchModel setLevel(String level) {
        this.level = level;
        return this;
    }

    public SearchModel setLevelAnchor(String levelAnchor) {
        this.levelAnchor = levelAnchor;
        return this;
    }

    public SearchModel setIsattention(String isattention) {
        this.isattention = isattention;
        return this;
    }
}
