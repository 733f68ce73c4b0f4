/*
 * Carries two independent flags, isShowHomeDialoh and isShowHomeIcon, both false by default; each
 * setter returns this so both can be set in one chain.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

/**
 * 新手指导 事件
 */
public class NoviceInstructorEvent extends BaseModel {
    private boolean isShowHomeDialoh =false;//展示新手引导
    private boolean isShowHomeIcon =false;

    public boolean isShowHomeDialoh() {
        return isShowHomeDialoh;
    }

    public boolean isShowHomeIcon() {
        return isShowHomeIcon;
    }

    public NoviceInstructorEvent setShowHomeDialoh(boolean showHomeDialoh) {
        isShowHomeDialoh = showHomeDialoh;
        return this;
    }

    public NoviceInstructorEvent setShowHomeIcon(boolean showHomeIcon) {
        isShowHomeIcon = showHomeIcon;
        return this;
    }
}
