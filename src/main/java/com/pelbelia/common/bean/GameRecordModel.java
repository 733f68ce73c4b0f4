/*
 * Holds one game record: an id, a title, an end time, two integer codes and a list of user names,
 * each mapped to its key by a c_2 annotation on the field.
 */
package com.pelbelia.common.bean;

import j6.c_2;

import java.util.List;

public class GameRecordModel extends BaseModel {

    @c_2("currency_type")
    private int currencyType;
    /**
     * The end time stays a string; nothing here parses it.
     */
    @c_2("game_end_time")
    private String gameEndTime;
    @c_2("id")
    private int id;
    @c_2("settlement")
    private int settlement;
    @c_2("title")
    private String title;
    /**
     * The list is stored and returned as the same reference, so changes made through getUserName
     * show in this record.
     */
    @c_2("user_name")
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
