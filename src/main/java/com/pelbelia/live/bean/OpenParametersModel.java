/*
 * Gathers the per-room settings of a live session in one mutable object: fan status and count,
 * live type and its value, danmu price, the chat and danmu levels the anchor accepts, the socket
 * user type, guard info and a background value. Every setter returns this, so the object can be
 * filled in one chained call and then read through the getters. Numeric fields start at 0 and
 * references at null until a setter runs.
 */
package com.pelbelia.live.bean;

import com.pelbelia.common.bean.BaseModel;

/**
 * 存储一些直播重要参数
 */
public class OpenParametersModel extends BaseModel {
    /**
     * 是否是关注的人
     */
    private  String is_fans;
    private int fansNum;
    /**
     * mLiveType and mLiveTypeVal are both set to 0 explicitly, which matches Java's default for
     * int.
     */
    private int mLiveType=0; //--------------------直播类型
    private int mLiveTypeVal=0;
    /**
     * The price is held as a String, unlike the int levels, so it stays as the text it was given.
     */
    private String mDanmuPrice;

    private int mChatLevel;  //主播接受聊天等级
    private int mDanMuLevel; //主播接受弹幕等级

    private int mSocketUserType;

    /**
     * Stays null until setmLiveGuardInfo is called, so callers of getmLiveGuardInfo must handle
     * null.
     */
    private LiveGuardInfo mLiveGuardInfo= null;

    private int liveBg = 0;
    /**
     * Empty constructor; all state comes from the chained setters afterwards.
     */
    public OpenParametersModel(){

    }

    public int getFansNum() {
        return fansNum;
    }

    public String getIs_fans() {
        return is_fans;
    }

    public int getmChatLevel() {
        return mChatLevel;
    }

    public int getLiveBg() {
        return liveBg;
    }

    public int getmDanMuLevel() {
        return mDanMuLevel;
    }

    public int getmLiveType() {
        return mLiveType;
    }

    public int getmLiveTypeVal() {
        return mLiveTypeVal;
    }

    public int getmSocketUserType() {
        return mSocketUserType;
    }

    public LiveGuardInfo getmLiveGuardInfo() {
        return mLiveGuardInfo;
    }

    public String getmDanmuPrice() {
        return mDanmuPrice;
    }

    public OpenParametersModel setFansNum(final int fansNum) {
        this.fansNum = fansNum;
        return this;
    }

    public OpenParametersModel setIs_fans(final String is_fans) {
        this.is_fans = is_fans;
        return this;
    }

    public OpenParametersModel setLiveBg(final int liveBg) {
        this.liveBg = liveBg;
        return this;
    }

    public OpenParametersModel setmChatLevel(final int mChatLevel) {
        this.mChatLevel = mChatLevel;
        return this;
    }

    public OpenParametersModel setmDanMuLevel(final int mDanMuLevel) {
        this.mDanMuLevel = mDanMuLevel;
        return this;
    }

    public OpenParametersModel setmDanmuPrice(final String mDanmuPrice) {
        this.mDanmuPrice = mDanmuPrice;
        return this;
    }

    public OpenParametersModel setmLiveGuardInfo(final LiveGuardInfo mLiveGuardInfo) {
        this.mLiveGuardInfo = mLiveGuardInfo;
        return this;
    }

    public OpenParametersModel setmLiveType(final int mLiveType) {
        this.mLiveType = mLiveType;
        return this;
    }

    public OpenParametersModel setmLiveTypeVal(final int mLiveTypeVal) {
        this.mLiveTypeVal = mLiveTypeVal;
        return this;
    }

    public OpenParametersModel setmSocketUserType(final int mSocketUserType) {
        this.mSocketUserType = mSocketUserType;
        return this;
    }
}
