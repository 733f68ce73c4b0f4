/*
 * Holds one gift's naming detail: a user's avatar, uid and nickname, plus default_naming_coin and
 * naming_coin kept as strings. The setters return this so calls can be chained, and only the
 * nickname getter changes what it returns.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class GiftWallGiftDetail extends BaseModel {
    @SerializedName(value = "avatar")
    private String avatar;
    @SerializedName(value = "default_naming_coin")
    private String default_naming_coin;
    @SerializedName(value = "naming_coin")
    private String namingCoin;
    @SerializedName(value = "uid")
    private int uid;
    @SerializedName(value = "user_nicename")
    private String userNicename;



    public String getAvatar() {
        return avatar;
    }

    public String getDefault_naming_coin() {
        return default_naming_coin;
    }

    public String getNamingCoin() {
        return namingCoin;
    }

    public int getUid() {
        return uid;
    }


    /**
     * Cuts names longer than five chars to the first five plus "..." and saves that back, so
     * "abcdefg" becomes "abcde...". Later calls return the same text, since the first five chars
     * of the shortened name are unchanged. userNicename must be set first, because a null value
     * throws NullPointerException at length().
     */
    public String getUserNicename() {
        if(userNicename.length() > 5){
            userNicename = userNicename.substring(0,5)+"...";
        }
        return userNicename;
    }

    public GiftWallGiftDetail setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public GiftWallGiftDetail setDefault_naming_coin(String default_naming_coin) {
        this.default_naming_coin = default_naming_coin;
        return this;
    }

    public GiftWallGiftDetail setNamingCoin(String namingCoin) {
        this.namingCoin = namingCoin;
        return this;
    }

    public GiftWallGiftDetail setUid(int uid) {
        this.uid = uid;
        return this;
    }

    /**
     * Stores the full name; the five-char cut happens only in the getter, so a name set here is
     * cut again on its next read.
     */
    public GiftWallGiftDetail setUserNicename(String userNicename) {
        this.userNicename = userNicename;
        return this;
    }

}
