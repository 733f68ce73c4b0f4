/*
 * Holds the fields of a game room: the holder's id, name and type, the room name and status, the
 * observer and player totals, and the game id, name, icon and room id. Each field is tied to the
 * key string in its SerializedName annotation. Every setter returns this, so several fields can be filled in
 * one chained expression. Besides the plain getters, getLongSudGameId gives the game id as a
 * number.
 */
package com.pelbelia.common.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CreateSudRoomModel extends BaseModel {
    /**
     * The observer and player totals and the game id are held as strings, and only the holder id
     * and holder type are int.
     */
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("mg_id")
    private String mgId;
    @SerializedName("ob_total")
    private String obTotal;
    @SerializedName("player_total")
    private String playerTotal;
    @SerializedName("room_holder_id")
    private int roomHolderId;
    @SerializedName("room_holder_name")
    private String roomHolderName;
    @SerializedName("room_holder_type")
    private int roomHolderType;
    @SerializedName("room_name")
    private String roomName;
    @SerializedName("room_status")
    private String roomStatus;
    @SerializedName("sud_game_icon")
    private String sudGameIcon;
    @SerializedName("sud_game_id")
    private String sudGameId;
    @SerializedName("sud_game_name")
    private String sudGameName;
    @SerializedName("sud_game_room_id")
    private String sudGameRoomId;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Turns the string game id into a long, so callers need no parsing of their own.
     */
    public long getLongSudGameId(){
        long l=0;
        try {
            // A null or empty id returns 0 before parsing is tried.
            if (TextUtils.isEmpty(sudGameId)){
                return 0;
            }
            // "123" yields 123. Text that is not a number, such as "abc", or a value beyond the
            // long range throws here, is caught, and leaves l at 0. So 0 stands for missing, empty
            // and unparsable ids alike.
            l= Long.parseLong(sudGameId);
        }catch (NumberFormatException e){

        }
        return l;
    }

    public String getMgId() {
        return mgId;
    }

    public String getObTotal() {
        return obTotal;
    }

    public String getPlayerTotal() {
        return playerTotal;
    }

    public int getRoomHolderId() {
        return roomHolderId;
    }

    public String getRoomHolderName() {
        return roomHolderName;
    }

    public int getRoomHolderType() {
        return roomHolderType;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public String getSudGameIcon() {
        return sudGameIcon;
    }

    public String getSudGameId() {
        return sudGameId;
    }

    public String getSudGameName() {
        return sudGameName;
    }

    public String getSudGameRoomId() {
        return sudGameRoomId;
    }

    /**
     * Like every setter in this class, it returns the same instance rather than a copy.
     */
    public CreateSudRoomModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public CreateSudRoomModel setMgId(String mgId) {
        this.mgId = mgId;
        return this;
    }

    public CreateSudRoomModel setObTotal(String obTotal) {
        this.obTotal = obTotal;
        return this;
    }

    public CreateSudRoomModel setPlayerTotal(String playerTotal) {
        this.playerTotal = playerTotal;
        return this;
    }

    public CreateSudRoomModel setRoomHolderId(int roomHolderId) {
        this.roomHolderId = roomHolderId;
        return this;
    }

    public CreateSudRoomModel setRoomHolderName(String roomHolderName) {
        this.roomHolderName = roomHolderName;
        return this;
    }

    public CreateSudRoomModel setRoomHolderType(int roomHolderType) {
        this.roomHolderType = roomHolderType;
        return this;
    }

    public CreateSudRoomModel setRoomName(String roomName) {
        this.roomName = roomName;
        return this;
    }

    public CreateSudRoomModel setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
        return this;
    }

    public CreateSudRoomModel setSudGameIcon(String sudGameIcon) {
        this.sudGameIcon = sudGameIcon;
        return this;
    }

    public CreateSudRoomModel setSudGameId(String sudGameId) {
        this.sudGameId = sudGameId;
        return this;
    }

    public CreateSudRoomModel setSudGameName(String sudGameName) {
        this.sudGameName = sudGameName;
        return this;
    }

    public CreateSudRoomModel setSudGameRoomId(String sudGameRoomId) {
        this.sudGameRoomId = sudGameRoomId;
        return this;
    }
}
