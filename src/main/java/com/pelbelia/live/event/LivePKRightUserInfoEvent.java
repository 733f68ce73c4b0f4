/*
 * Carries uid, uHead and uName as three plain strings. An instance can be built empty and filled
 * through void setters, which do not chain, or filled at once through the three-argument
 * constructor.
 */
package com.pelbelia.live.event;

public class LivePKRightUserInfoEvent {

    public LivePKRightUserInfoEvent() {

    }

    String uid;
    String uHead;
    String uName;

    public String getUid() {
        return uid;
    }

    public String getuHead() {
        return uHead;
    }

    public String getuName() {
        return uName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setuHead(String uHead) {
        this.uHead = uHead;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public LivePKRightUserInfoEvent(String uid, String uHead, String uName) {
        this.uid = uid;
        this.uHead = uHead;
        this.uName = uName;
    }

}
