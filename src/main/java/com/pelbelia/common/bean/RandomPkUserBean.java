/*
 * Extends UserBean with a PK flag, an attention string and its own nickname field. The first two
 * are exposed both raw and as booleans. toString combines these with the inherited profile fields.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class RandomPkUserBean extends UserBean {
    @SerializedName("is_pk")
    private int pk;
    @SerializedName("isattention")
    private String attention;
    @SerializedName("user_nicename")
    private String userNiceName;

    public String getAttention() {
        return attention;
    }

    public int getPk() {
        return pk;
    }

    /**
     * Reads this class's own userNiceName field, and the overriding setter below writes it. A
     * nickname set through this type therefore stays in this field rather than in anything
     * UserBean keeps.
     */
    @Override
    public String getUserNiceName() {
        return userNiceName;
    }

    /**
     * True only when attention equals the string "1"; "0", any other text or a missing value gives
     * false.
     */
    public boolean isAttention() {
        return "1".equals(attention);
    }

    /**
     * pk starts at 0, so an unset flag reads false; only the value 1 gives true.
     */
    public boolean isPk() {
        return pk == 1;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }

    @Override
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @Override
    public String toString() {
        return "RandomPkUserBean{" +
                "pk=" + pk +
                ", attention='" + attention + '\'' +
                ", userNiceName='" + userNiceName + '\'' +
                ", id='" + id + '\'' +
                ", userNiceName='" + userNiceName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", avatarThumb='" + avatarThumb + '\'' +
                ", sex=" + sex +
                ", signature='" + signature + '\'' +
                ", coin='" + coin + '\'' +
                ", gold='" + gold + '\'' +
                ", votes='" + votes + '\'' +
                ", consumption='" + consumption + '\'' +
                ", votestotal='" + votestotal + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", location='" + location + '\'' +
                ", birthday='" + birthday + '\'' +
                ", level=" + level +
                ", levelAnchor=" + levelAnchor +
                ", lives=" + lives +
                ", follows=" + follows +
                ", fans=" + fans +
                ", vip=" + vip +
                ", liang=" + liang +
                ", car=" + car +
                ", medal_level=" + medal_level +
                ", medal_name='" + medal_name + '\'' +
                ", Dress=" + Dress +
                ", noble_id='" + noble_id + '\'' +
                ", yuanbao='" + yuanbao + '\'' +
                '}';
    }
}
