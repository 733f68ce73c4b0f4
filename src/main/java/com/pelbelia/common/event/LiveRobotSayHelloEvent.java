/*
 * Holds one int index starting at -1 rather than 0; setIndex replaces it and returns this for
 * chaining.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

/**
 * 开启自动打招呼
 */
public class LiveRobotSayHelloEvent extends BaseModel {

    private int index =-1;

    public int getIndex() {
        return index;
    }

    public LiveRobotSayHelloEvent setIndex(int index) {
        this.index = index;
        return this;
    }
}
