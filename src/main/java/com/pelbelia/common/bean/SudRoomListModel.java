/*
 * Holds one entry of a game room list: room name, status and holder type; holder name, id, uid,
 * avatar and sex; observer and player counts; the game's id, room id, name and icon; a bean
 * amount; a currency type; and a list of playerObject entries. Every scalar value is kept as a
 * String with a SerializedName key and a chainable setter. getTotal turns the two count strings into one head
 * count, treating a missing count as zero.
 */
package com.pelbelia.common.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SudRoomListModel extends BaseModel {

    @SerializedName("id") //id
    private String id;
    @SerializedName("room_name")
    private String roomName;// Room name
    @SerializedName("room_holder_name")
    private String roomHolderName; // Room holder name
    @SerializedName("room_holder_id")
    private String roomHolderId;// Room holder Id
    @SerializedName("avatar")
    private String avatar;
    /**
     * liveUid and roomHolderId are separate fields with their own keys, and nothing here keeps
     * them equal.
     */
    @SerializedName("liveuid") // Room holder user id
    private String liveUid;
    @SerializedName("sex")
    private String sex;// //sex
    /**
     * Counts are held as strings; getTotal is the only place in this class that reads them as
     * numbers.
     */
    @SerializedName("ob_total") // tourist
    private String obTotal;
    @SerializedName("player_total") // player
    private String playerTotal;
    @SerializedName("room_status")
    private String roomStatus;  //Room status
    @SerializedName("room_holder_type")
    private String roomHolderType; //Room holder type
    @SerializedName("sud_game_id")
    private String sudGameId; // game id
    @SerializedName("sud_game_room_id")
    private String sudGameRoomId;

    @SerializedName("sud_game_name") // sud_game_name
    private String sudGameName;
    @SerializedName("golden_bean_number") // golden_bean_number
    private String goldenBeanNumber;
    /**
     * The currency type sits beside the bean amount as a separate string, and nothing in this
     * class combines the two.
     */
    @SerializedName("currency_type")
    private String currencyType;
    @SerializedName("sud_game_icon")
    private String sudgameicon; // sud_game_icon
    /**
     * Starts as an empty ArrayList, so getPlayerObjects never returns null unless setPlayerObjects
     * is given null; no other method here reads the list.
     */
    @SerializedName("player_object")
    private List<playerObject> playerObjects =new ArrayList<>();


    public String getAvatar() {
        return avatar;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getGoldenBeanNumber() {
        return goldenBeanNumber;
    }

    public String getId() {
        return id;
    }

    public String getLiveUid() {
        return liveUid;
    }

    public String getObTotal() {
        return obTotal;
    }

    public List<playerObject> getPlayerObjects() {
        return playerObjects;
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

    public String getSudGameId() {
        return sudGameId;
    }

    public String getSudGameName() {
        return sudGameName;
    }

    public String getSudGameRoomId() {
        return sudGameRoomId;
    }

    public String getSudgameicon() {
        return sudgameicon;
    }

    /**
     * Adds the observer and player counts. With obTotal "3" and playerTotal "5" it returns "8";
     * with obTotal "3" and playerTotal empty or null it returns "3"; with both empty or null it
     * returns "0". A count that is not a plain integer, such as " 3" or "3.0", makes
     * Integer.parseInt throw NumberFormatException, which this method does not catch. A sum past
     * Integer.MAX_VALUE wraps to a negative number.
     */
    public String getTotal() {
        // The guard only chooses between the parsing path and the literal "0". Inside it, each
        // count is still checked on its own because one of them may be empty.
        if (!TextUtils.isEmpty(obTotal) || !TextUtils.isEmpty(playerTotal)) {
            // an empty count is taken as 0
            int ob = TextUtils.isEmpty(obTotal) ? 0 : Integer.parseInt(obTotal);
            int player = TextUtils.isEmpty(playerTotal) ? 0 : Integer.parseInt(playerTotal);
            // String.valueOf turns the int sum back into text, so callers get a String just like
            // the raw counts.
            return String.valueOf(ob + player);
        }
        return "0";
    }

    public SudRoomListModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public SudRoomListModel setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
        return this;
    }

    public SudRoomListModel setGoldenBeanNumber(String goldenBeanNumber) {
        this.goldenBeanNumber = goldenBeanNumber;
        return this;
    }

    public SudRoomListModel setId(String id) {
        this.id = id;
        return this;
    }

    public SudRoomListModel setLiveUid(String liveUid) {
        this.liveUid = liveUid;
        return this;
    }

    public SudRoomListModel setObTotal(String obTotal) {
        this.obTotal = obTotal;
        return this;
    }

    /**
     * Stores the given list itself rather than a copy, so the caller's later edits show through
     * getPlayerObjects.
     */
    public SudRoomListModel setPlayerObjects(List<playerObject> playerObjects) {
        this.playerObjects = playerObjects;
        return this;
    }

    public SudRoomListModel setPlayerTotal(String playerTotal) {
        this.playerTotal = playerTotal;
        return this;
    }

    public SudRoomListModel setRoomHolderId(String roomHolderId) {
        this.roomHolderId = roomHolderId;
        return this;
    }

    public SudRoomListModel setRoomHolderName(String roomHolderName) {
        this.roomHolderName = roomHolderName;
        return this;
    }

    public SudRoomListModel setRoomHolderType(String roomHolderType) {
        this.roomHolderType = roomHolderType;
        return this;
    }

    public SudRoomListModel setRoomName(String roomName) {
        this.roomName = roomName;
        return this;
    }

    public SudRoomListModel setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
        return this;
    }

    public SudRoomListModel setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public SudRoomListModel setSudGameId(String sudGameId) {
        this.sudGameId = sudGameId;
        return this;
    }

    public SudRoomListModel setSudGameName(String sudGameName) {
        this.sudGameName = sudGameName;
        return this;
    }

    public SudRoomListModel setSudGameRoomId(String sudGameRoomId) {
        this.sudGameRoomId = sudGameRoomId;
        return this;
    }

    public SudRoomListModel setSudgameicon(String sudgameicon) {
        this.sudgameicon = sudgameicon;
        return this;
    }
}
