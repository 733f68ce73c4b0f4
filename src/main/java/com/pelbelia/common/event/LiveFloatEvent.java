/*
 * Describes a live room through three int codes (type, type value, SDK), a LiveBean, and an isTime
 * flag. Every setter returns this so they chain.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.LiveBean;

public class LiveFloatEvent extends BaseModel {
    /**
     * The int fields are 0 when never set, so 0 cannot be told apart from an unset value.
     */
    private int mLiveType;
    private int mLiveTypeVal;
    private int mLiveSDK;
    private LiveBean mLiveBean;
    /**
     * Defaults to true, unlike the other fields, so an event built without setTime(false) reports
     * isTime() as true.
     */
    private boolean isTime=true;

    public LiveBean getmLiveBean() {
        return mLiveBean;
    }

    public int getmLiveSDK() {
        return mLiveSDK;
    }

    public int getmLiveType() {
        return mLiveType;
    }

    public int getmLiveTypeVal() {
        return mLiveTypeVal;
    }

    public boolean isTime() {
        return isTime;
    }

    public LiveFloatEvent setTime(boolean time) {
        isTime = time;
        return this;
    }

    public LiveFloatEvent setmLiveBean(LiveBean mLiveBean) {
        this.mLiveBean = mLiveBean;
        return this;
    }

    public LiveFloatEvent setmLiveSDK(int mLiveSDK) {
        this.mLiveSDK = mLiveSDK;
        return this;
    }

    public LiveFloatEvent setmLiveType(int mLiveType) {
        this.mLiveType = mLiveType;
        return this;
    }

    public LiveFloatEvent setmLiveTypeVal(int mLiveTypeVal) {
        this.mLiveTypeVal = mLiveTypeVal;
        return this;
    }
}
