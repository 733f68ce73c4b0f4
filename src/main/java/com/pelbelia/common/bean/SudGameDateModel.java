/*
 * Holds the details of one game room: room name, status and holder type; the holder's name, id,
 * liveuid, avatar and sex; observer and player totals; and the game's id, room id, bean amount,
 * name, icon and English name. Every field is a String that stays null until set, and each carries
 * a SerializedName key. Every setter returns this, so a room can be filled in one chained expression.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class SudGameDateModel extends BaseModel {
    @SerializedName("room_name")
    private String roomName;// Room name
    @SerializedName("room_holder_name")
    private String roomHolderName;// Room holder name
    /**
     * The existing comments call both this and liveuid the holder id, yet they are separate fields
     * with separate keys and setters, and nothing here keeps them equal.
     */
    @SerializedName("room_holder_id")
    private String roomHolderId;// Room holder Id
    @SerializedName("avatar")
    private String avatar; //  Room holder  avatar
    @SerializedName("liveuid")
    private String liveuid;// Room holder Id
    @SerializedName("sex")
    private String sex;// sex
    /**
     * Observer and player counts are strings; unlike SudRoomListModel, this class has no helper
     * that sums them.
     */
    @SerializedName("ob_total") // tourist
    private String obTotal;
    @SerializedName("player_total") // player
    private String playerTotal;
    @SerializedName("room_status")
    private String roomStatus;  //  Room status
    @SerializedName("room_holder_type")
    private String roomHolderType; //Room holder type
    @SerializedName("sud_game_id") // sud_game_id
    private String sudGameId;  //   游戏id
    @SerializedName("sud_game_room_id")
    private String sudGameRoomId;
    /**
     * The bean amount is kept as text, so any arithmetic on it needs parsing and a null check
     * first.
     */
    @SerializedName("golden_bean_number")
    private String goldenBeanNumber; // 金豆数
    @SerializedName("sud_game_name")
    private String sudGameName; // 游戏名字
    @SerializedName("sud_game_icon")
    private String sudGameIcon; // 游戏图标
    /**
     * This field and its accessors keep the snake_case name of the key, unlike the camelCase
     * fields around it, so callers use getSud_game_name_en.
     */
    @SerializedName("sud_game_name_en")
    private String sud_game_name_en; //英文名字

    public String getAvatar() {
        return avatar;
    }

    public String getGoldenBeanNumber() {
        return goldenBeanNumber;
    }

    public String getLiveuid() {
        return liveuid;
    }

    public String getObTotal() {
        return obTotal;
    }

    public String getPlayerTotal() {
        return playerTotal;
    }

    public String getRoomHolderId() {
        return roomHolderId;
    }

    public String getRoomHolderName() {
        return roomHolderName;
    }

    public String getRoomHolderType() {
        return roomHolderType;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public String getSex() {
        return sex;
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

    public String getSud_game_name_en() {
        return sud_game_name_en;
    }

    /**
     * Setters only store the value; none checks for null or empty input, so a getter returns
     * whatever was last set.
     */
    public SudGameDateModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public SudGameDateModel setGoldenBeanNumber(String goldenBeanNumber) {
        this.goldenBeanNumber = goldenBeanNumber;
        return this;
    }

    public SudGameDateModel setLiveuid(String liveuid) {
        this.liveuid = liveuid;
        return this;
    }

    public SudGameDateModel setObTotal(String obTotal) {
        this.obTotal = obTotal;
        return this;
    }

    public SudGameDateModel setPlayerTotal(String playerTotal) {
        this.playerTotal = playerTotal;
        return this;
    }

    public SudGameDateModel setRoomHolderId(String roomHolderId) {
        this.roomHolderId = roomHolderId;
        return this;
    }

    public SudGameDateModel setRoomHolderName(String roomHolderName) {
        this.roomHolderName = roomHolderName;
        return this;
    }

    public SudGameDateModel setRoomHolderType(String roomHolderType) {
        this.roomHolderType = roomHolderType;
        return this;
    }

    public SudGameDateModel setRoomName(String roomName) {
        this.roomName = roomName;
        return this;
    }

    public SudGameDateModel setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
        return this;
    }

    public SudGameDateModel setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public SudGameDateModel setSudGameIcon(String sudGameIcon) {
        this.sudGameIcon = sudGameIcon;
        return this;
    }

    public SudGameDateModel setSudGameId(String sudGameId) {
        this.sudGameId = sudGameId;
        return this;
    }

    public SudGameDateModel setSudGameName(String sudGameName) {
        this.sudGameName = sudGameName;
        return this;
    }

    public SudGameDateModel setSudGameRoomId(String sudGameRoomId) {
        this.sudGameRoomId = sudGameRoomId;
        return this;
    }

    public SudGameDateModel setSud_game_name_en(String sud_game_name_en) {
        this.sud_game_name_en = sud_game_name_en;
        return this;
    }
}
