/*
 * Pairs a LiveUserGiftBean with a LiveChatBean so both travel as one value. It has no logic of its
 * own.
 */
package com.pelbelia.live.bean;

import com.pelbelia.common.bean.LiveUserGiftBean;

public class LiveEnterRoomBean {
    private LiveUserGiftBean userBean;
    private LiveChatBean liveChatBean;
    /**
     * Leaves both references null until the setters run. The two-argument constructor sets them
     * together.
     */
    public LiveEnterRoomBean() {
    }
    public LiveChatBean getLiveChatBean() {
        return liveChatBean;
    }
    public LiveUserGiftBean getUserBean() {
        return userBean;
    }
    public void setLiveChatBean(LiveChatBean liveChatBean) {
        this.liveChatBean = liveChatBean;
    }

    public void setUserBean(LiveUserGiftBean userBean) {
        this.userBean = userBean;
    }

    public LiveEnterRoomBean(LiveUserGiftBean userBean, LiveChatBean liveChatBean) {
        this.userBean = userBean;
        this.liveChatBean = liveChatBean;
    }
}
