/*
 * Carries one targetId string that is empty rather than null until set, so getTargetId() on a
 * fresh event returns "".
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

/**
 * 这里的事件是  跳转去聊天
 */
public class MainHomeCommunityToChatEvent extends BaseModel {

    private String targetId = "";

    public String getTargetId() {
        return targetId;
    }

    public MainHomeCommunityToChatEvent setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }
}
