/*
 * Holds one seat in a game room: the user's id, nickname, avatar, sex, game status and mic status,
 * plus two local flags for an empty seat and a muted microphone. The SerializedName-keyed fields have
 * chainable setters. nullUser and mute have no key and change only through their setters, and
 * isGameIng compares the game status string with "2".
 */
package com.pelbelia.common.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SudGameUserModel extends BaseModel {

    @SerializedName("id")
    private int id;
    @SerializedName("user_nicename")
    private String userNicename;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("sex")
    private int sex;
    @SerializedName("game_status")
    private String gameStatus;
    @SerializedName("mic_status")
    private int micStatus;
    /**
     * Has no SerializedName key; it stays false until setNullUser(true) marks the seat as empty.
     */
    private boolean nullUser;//是否是空位置
    private boolean mute = false;// 是否关闭麦克风

    /**
     * game_status 是否为 "2"
     *
     * @return true 为 "2"
     */
    public boolean isGameIng() {
        // TextUtils.equals tolerates null, so a status that was never set returns false instead of
        // throwing; "2" gives true, while "1" or null gives false.
        return TextUtils.equals(getGameStatus(), "2");
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGameStatus() {
        return gameStatus;
    }

    public int getId() {
        return id;
    }

    public int getMicStatus() {
        return micStatus;
    }

    public int getSex() {
        return sex;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isNullUser() {
        return nullUser;
    }

    public SudGameUserModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public SudGameUserModel setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
        return this;
    }

    public SudGameUserModel setId(int id) {
        this.id = id;
        return this;
    }

    public SudGameUserModel setMicStatus(int micStatus) {
        this.micStatus = micStatus;
        return this;
    }

    public SudGameUserModel setMute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public SudGameUserModel setNullUser(boolean nullUser) {
        this.nullUser = nullUser;
        return this;
    }

    public SudGameUserModel setSex(int sex) {
        this.sex = sex;
        return this;
    }

    public SudGameUserModel setUserNicename(String userNicename) {
        this.userNicename = userNicename;
        return this;
    }
}
