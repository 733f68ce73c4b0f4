/*
 * Carries a single int index that is -1 until setIndex stores another value; setIndex returns this
 * for chaining.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

/**
 * 开启自动消息的回复
 */
public class LiveRobotMessageEvent extends BaseModel {

    private int index =-1;

    public int getIndex() {
        return index;
    }

    public LiveRobotMessageEvent setIndex(int index) {
        this.index = index;
        return this;
    }
}
