/*
 * Gathers what a client receives on entering a live room into one bean. It holds the room's
 * EnterRoomInfoModel plus live info, hourly rank, new-user task, wish list, guard user, two
 * activity lists, sud_* fields and a few int counters, each tagged with a SerializedName key. Most nested
 * models and both lists are created at construction, so their getters return non-null until a
 * setter stores null. sudGameDateModel, the two sud room strings, wishListProgress and model start
 * null, and the int fields start at 0. Setters store references as given and mostly return this.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EnterRoomNewModel extends BaseModel {

    /**
     * Eager default: getLiveInfo returns this empty LiveInfoModel rather than null until it is
     * replaced. The same holds for the five model fields and the two lists below that have
     * initialisers.
     */
    @SerializedName("liveInfo")
    private LiveInfoModel liveInfo = new LiveInfoModel();

    /**
     * getEnterRoomInfo returns this same object, so changes made through it show up here. Its
     * getIsconnection and getIsleave defaults apply when read through it.
     */
    @SerializedName("enterRoomInfo")
    private EnterRoomInfoModel enterRoomInfo = new EnterRoomInfoModel();

    @SerializedName("rankHour")
    private RankHourModel rankHour = new RankHourModel();

    @SerializedName("newPeopleTask")
    private NewPeopleTaskModel newPeopleTask = new NewPeopleTaskModel();

    @SerializedName("wishList")
    private WishListModel wishList = new WishListModel();

    /**
     * The field name guardUserAvatar does not match its SerializedName key guardUser; the accessors follow
     * the field name.
     */
    @SerializedName("guardUser")
    private GuardUserModel guardUserAvatar = new GuardUserModel();

    @SerializedName("activeList")
    private List<ActiveModel> activeList = new ArrayList<>();

    /**
     * Starts as an empty string rather than null, and toString prints it between single quotes.
     */
    @SerializedName("isUseHotCard")
    private String isUseHotCard = "";

    /**
     * Has no initialiser: this field and the two sud_game_room_* strings stay null until set, and
     * toString leaves all three out.
     */
    @SerializedName("sud_gameDate")
    private SudGameDateModel sudGameDateModel;
    @SerializedName("sud_game_room_name")
    private String sudGameRoomName;
    @SerializedName("sud_game_room_status")
    private String sudGameRoomStatus;


    @SerializedName("liveRoomActivity")
    private List<LiveRoomActivityModel> liveRoomActivityModels = new ArrayList<>();

    @SerializedName("wishListProgress")    //愿望清单进度
    private WishModel wishListProgress;

    /**
     * A primitive int, so it reads 0 until set, and its setter returns void instead of this.
     */
    @SerializedName("clarityType")
    private int clarityType;


    /**
     * An int that stays 0 until set; neither this flag nor the quick-gift count appears in
     * toString.
     */
    @SerializedName("if_viewing_duration_complete") //是否达到看播时长
    private int ifViewingDurationComplete;

    @SerializedName("quick_gift_remaining_quantity") //快捷礼物剩余数量
    private int quickGiftRemainingQuantity;



    /**
     * The generic name model stands for the sendMoneyLongStatus key. It starts null and, like
     * wishListProgress, is not printed by toString.
     */
    @SerializedName("sendMoneyLongStatus")
    private SendMoneyLongStatusModel model ;

    public SendMoneyLongStatusModel getModel() {
        return model;
    }

    public EnterRoomNewModel setModel(SendMoneyLongStatusModel model) {
        this.model = model;
        return this;
    }




    /**
     * Returns the list itself, not a copy, so adding to it changes this model's state.
     */
    public List<ActiveModel> getActiveList() {
        return activeList;
    }

    public int getClarityType() {
        return clarityType;
    }

    public EnterRoomInfoModel getEnterRoomInfo() {
        return enterRoomInfo;
    }

    public GuardUserModel getGuardUserAvatar() {
        return guardUserAvatar;
    }

    public int getIfViewingDurationComplete() {
        return ifViewingDurationComplete;
    }

    public String getIsUseHotCard() {
        return isUseHotCard;
    }

    public LiveInfoModel getLiveInfo() {
        return liveInfo;
    }

    public List<LiveRoomActivityModel> getLiveRoomActivityModels() {
        return liveRoomActivityModels;
    }

    public NewPeopleTaskModel getNewPeopleTask() {
        return newPeopleTask;
    }

    public int getQuickGiftRemainingQuantity() {
        return quickGiftRemainingQuantity;
    }

    public RankHourModel getRankHour() {
        return rankHour;
    }

    public SudGameDateModel getSudGameDateModel() {
        return sudGameDateModel;
    }

    public String getSudGameRoomName() {
        return sudGameRoomName;
    }

    public String getSudGameRoomStatus() {
        return sudGameRoomStatus;
    }

    public WishListModel getWishList() {
        return wishList;
    }

    public WishModel getWishListProgress() {
        return wishListProgress;
    }

    public EnterRoomNewModel setActiveList(List<ActiveModel> activeList) {
        this.activeList = activeList;
        return this;
    }

    public void setClarityType(int clarityType) {
        this.clarityType = clarityType;
    }

    public EnterRoomNewModel setEnterRoomInfo(EnterRoomInfoModel enterRoomInfo) {
        this.enterRoomInfo = enterRoomInfo;
        return this;
    }

    public EnterRoomNewModel setGuardUserAvatar(GuardUserModel guardUserAvatar) {
        this.guardUserAvatar = guardUserAvatar;
        return this;
    }

    public EnterRoomNewModel setIfViewingDurationComplete(int ifViewingDurationComplete) {
        this.ifViewingDurationComplete = ifViewingDurationComplete;
        return this;
    }

    public EnterRoomNewModel setIsUseHotCard(String isUseHotCard) {
        this.isUseHotCard = isUseHotCard;
        return this;
    }

    public EnterRoomNewModel setLiveInfo(LiveInfoModel liveInfo) {
        this.liveInfo = liveInfo;
        return this;
    }

    public EnterRoomNewModel setLiveRoomActivityModels(List<LiveRoomActivityModel> liveRoomActivityModels) {
        this.liveRoomActivityModels = liveRoomActivityModels;
        return this;
    }

    public EnterRoomNewModel setNewPeopleTask(NewPeopleTaskModel newPeopleTask) {
        this.newPeopleTask = newPeopleTask;
        return this;
    }

    public EnterRoomNewModel setQuickGiftRemainingQuantity(int quickGiftRemainingQuantity) {
        this.quickGiftRemainingQuantity = quickGiftRemainingQuantity;
        return this;
    }

    public EnterRoomNewModel setRankHour(RankHourModel rankHour) {
        this.rankHour = rankHour;
        return this;
    }

    public EnterRoomNewModel setSudGameDateModel(SudGameDateModel sudGameDateModel) {
        this.sudGameDateModel = sudGameDateModel;
        return this;
    }

    public EnterRoomNewModel setSudGameRoomName(String sudGameRoomName) {
        this.sudGameRoomName = sudGameRoomName;
        return this;
    }

    public EnterRoomNewModel setSudGameRoomStatus(String sudGameRoomStatus) {
        this.sudGameRoomStatus = sudGameRoomStatus;
        return this;
    }

    public EnterRoomNewModel setWishList(WishListModel wishList) {
        this.wishList = wishList;
        return this;
    }

    public EnterRoomNewModel setWishListProgress(WishModel wishListProgress) {
        this.wishListProgress = wishListProgress;
        return this;
    }

    /**
     * Builds its text from the nested models' own toString output, so its length depends on
     * theirs, and a null field prints as null. Only the ten fields named here are included.
     */
    @Override
    public String toString() {
        return "EnterRoomNewModel{" +
            "liveInfo=" + liveInfo +
            ", enterRoomInfo=" + enterRoomInfo +
            ", rankHour=" + rankHour +
            ", newPeopleTask=" + newPeopleTask +
            ", wishList=" + wishList +
            ", guardUserAvatar=" + guardUserAvatar +
            ", activeList=" + activeList +
            ", isUseHotCard='" + isUseHotCard + '\'' +
            ", liveRoomActivityModels=" + liveRoomActivityModels +
            ", clarityType=" + clarityType +
            '}';
    }
}
