/*
 * Mutable holder for one received room item. The only logic is getKey, which joins sender and gift
 * id. Everything else is a field with a getter and a setter that stores values without checks.
 * Ints and booleans default to 0 and false, and objects to null, until set.
 */
package com.pelbelia.live.bean;

import com.pelbelia.common.event.AllServerNotifyEvent;
import com.pelbelia.common.event.AllServerNotifyFFGGGDJANEvent;

/**
 * A gift, purchase or notice received in the room: parsed from the message's "ct" and filled from
 * its outer fields, with the chat line that goes with it. sendtype says which animation shows it.
 */
public class LiveReceiveGiftBean {
    /**
     * Sender identity and display fields, filled by whoever builds the bean.
     */
    private String uid;
    private String userNiceName;
    private String avatar;
    private int level;
    /**
     * The gift id is a string, so getKey uses it as given.
     */
    private String giftId;
    private String giftName;
    private String giftnameen;
    private String giftIcon;
    /**
     * giftCount, gitType and sendtype are ints and read as 0 when never set.
     */
    private int giftCount;
    private int gitType;
    private String gifUrl;
    private String pkTopUsers;
    private int sendtype;
    private String roomnum;
    private String ancherName;
    /**
     * The underscore names stand as they are in the code, so their getters and setters carry the
     * same underscores.
     */
    private String hot_num;
    private String drpk_status;
    private String vipName;
    private String vipTime;
    private String nobilityid;
    private String nobilityname;
    private String opentype;
    private String uname;
    private String uhead;
    private String liangName;
    private String carName;
    private String guardType;
    private String medal_name;
    /**
     * The naming values are all kept as strings, with no parsing here.
     */
    private String namingCoin;
    private String namingLiveName;
    private String namingUid;
    private String namingLiveuid;
    private String namingUserId;
    /**
     * This is a boxed Integer, so it can be null when never set, unlike the int fields; unboxing a
     * null throws.
     */
    private Integer user_naming_status;
    /**
     * The boolean flags default to false; only an explicit setter call turns them on.
     */
    private boolean allServerNotify;
    private boolean mTypeBuyGuard;
    private String mLiveUId;
    /**
     * An int with a default of 0 when never set.
     */
    private int lianCount;
    /**
     * The chat line is attached as a separate object and is null unless set.
     */
    private LiveChatBean liveChatBean;
    /**
     * Both event objects are held by reference and are null unless a setter stores one.
     */
    private AllServerNotifyEvent event;
    private boolean blindBox;
    private AllServerNotifyFFGGGDJANEvent notifyFFGGGDJANEvent;
    private boolean showB;

    /**
     * Same sender and same gift give the same key; the gift animation merges such gifts.
     */
    public String getKey() {
        // String concatenation joins the two ids, so uid "12" and gift "5" give "12_5". A null on
        // either side becomes the text "null", as in "null_5", rather than an exception.
        return uid + "_" + giftId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftnameen() {
        return giftnameen;
    }

    public void setGiftnameen(String giftnameen) {
        this.giftnameen = giftnameen;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGitType() {
        return gitType;
    }

    public void setGitType(int gitType) {
        this.gitType = gitType;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getPkTopUsers() {
        return pkTopUsers;
    }

    public void setPkTopUsers(String pkTopUsers) {
        this.pkTopUsers = pkTopUsers;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public String getRoomnum() {
        return roomnum;
    }

    public void setRoomnum(String roomnum) {
        this.roomnum = roomnum;
    }

    public String getAncherName() {
        return ancherName;
    }

    public void setAncherName(String ancherName) {
        this.ancherName = ancherName;
    }

    public String getHot_num() {
        return hot_num;
    }

    public void setHot_num(String hot_num) {
        this.hot_num = hot_num;
    }

    public String getDrpk_status() {
        return drpk_status;
    }

    public void setDrpk_status(String drpk_status) {
        this.drpk_status = drpk_status;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public String getNobilityid() {
        return nobilityid;
    }

    public void setNobilityid(String nobilityid) {
        this.nobilityid = nobilityid;
    }

    public String getNobilityname() {
        return nobilityname;
    }

    public void setNobilityname(String nobilityname) {
        this.nobilityname = nobilityname;
    }

    public String getOpentype() {
        return opentype;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUhead() {
        return uhead;
    }

    public void setUhead(String uhead) {
        this.uhead = uhead;
    }

    public String getLiangName() {
        return liangName;
    }

    public void setLiangName(String liangName) {
        this.liangName = liangName;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getGuardType() {
        return guardType;
    }

    public void setGuardType(String guardType) {
        this.guardType = guardType;
    }

    public String getMedal_name() {
        return medal_name;
    }

    public void setMedal_name(String medal_name) {
        this.medal_name = medal_name;
    }

    public String getNamingCoin() {
        return namingCoin;
    }

    public void setNamingCoin(String namingCoin) {
        this.namingCoin = namingCoin;
    }

    public String getNamingLiveName() {
        return namingLiveName;
    }

    public void setNamingLiveName(String namingLiveName) {
        this.namingLiveName = namingLiveName;
    }

    public String getNamingUid() {
        return namingUid;
    }

    public void setNamingUid(String namingUid) {
        this.namingUid = namingUid;
    }

    public String getNamingLiveuid() {
        return namingLiveuid;
    }

    public void setNamingLiveuid(String namingLiveuid) {
        this.namingLiveuid = namingLiveuid;
    }

    public String getNamingUserId() {
        return namingUserId;
    }

    public void setNamingUserId(String namingUserId) {
        this.namingUserId = namingUserId;
    }

    /**
     * This may return null; callers must check before comparing with an int.
     */
    public Integer getUser_naming_status() {
        return user_naming_status;
    }

    public void setUser_naming_status(Integer user_naming_status) {
        this.user_naming_status = user_naming_status;
    }

    /**
     * Reads false unless setAllServerNotify(true) was called.
     */
    public boolean isAllServerNotify() {
        return allServerNotify;
    }

    public void setAllServerNotify(boolean allServerNotify) {
        this.allServerNotify = allServerNotify;
    }

    /**
     * The accessor names keep the field's m prefix, so JavaBean-style tools see the property as
     * mTypeBuyGuard.
     */
    public boolean ismTypeBuyGuard() {
        return mTypeBuyGuard;
    }

    public void setmTypeBuyGuard(boolean mTypeBuyGuard) {
        this.mTypeBuyGuard = mTypeBuyGuard;
    }

    public String getmLiveUId() {
        return mLiveUId;
    }

    public void setmLiveUId(String mLiveUId) {
        this.mLiveUId = mLiveUId;
    }

    public int getLianCount() {
        return lianCount;
    }

    public void setLianCount(int lianCount) {
        this.lianCount = lianCount;
    }

    /**
     * Returns the attached chat bean, or null if none was set.
     */
    public LiveChatBean getLiveChatBean() {
        return liveChatBean;
    }

    public void setLiveChatBean(LiveChatBean liveChatBean) {
        this.liveChatBean = liveChatBean;
    }

    /**
     * Returns the stored event object itself, not a copy.
     */
    public AllServerNotifyEvent getEvent() {
        return event;
    }

    public void setEvent(AllServerNotifyEvent event) {
        this.event = event;
    }

    public boolean isBlindBox() {
        return blindBox;
    }

    public void setBlindBox(boolean blindBox) {
        this.blindBox = blindBox;
    }

    /**
     * Returns the stored event, or null when this item carries none.
     */
    public AllServerNotifyFFGGGDJANEvent getNotifyFFGGGDJANEvent() {
        return notifyFFGGGDJANEvent;
    }

    public void setNotifyFFGGGDJANEvent(AllServerNotifyFFGGGDJANEvent notifyFFGGGDJANEvent) {
        this.notifyFFGGGDJANEvent = notifyFFGGGDJANEvent;
    }

    /**
     * Reads false unless set.
     */
    public boolean isShowB() {
        return showB;
    }

    public void setShowB(boolean showB) {
        this.showB = showB;
    }
}
