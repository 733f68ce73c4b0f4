/*
 * Holds one game record: an id, a title, an end time, two integer codes and a list of user names,
 * each mapped to its key by a SerializedName annotation on the field.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameRecordModel extends BaseModel {

    @SerializedName("currency_type")
    private int currencyType;
    /**
     * The end time stays a string; nothing here parses it.
     */
    @SerializedName("game_end_time")
    private String gameEndTime;
    @SerializedName("id")
    private int id;
    @SerializedName("settlement")
    private int settlement;
    @SerializedName("title")
    private String title;
    /**
     * The list is stored and returned as the same reference, so changes made through getUserName
     * show in this record.
     */
    @SerializedName("user_name")
    private List<String> userName;

    public int getCurrencyType() {
        return currencyType;
    }

    public String getGameEndTime() {
        return gameEndTime;
    }

    public int getId() {
        return id;
    }

    public int getSettlement() {
        return settlement;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getUserName() {
        return userName;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public void setGameEndTime(String gameEndTime) {
        this.gameEndTime = gameEndTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSettlement(int settlement) {
        this.settlement = settlement;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(List<String> userName) {
        this.userName = userName;
    }
}
