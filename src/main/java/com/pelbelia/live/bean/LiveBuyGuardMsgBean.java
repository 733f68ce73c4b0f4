/*
 * Carries the details of a guard purchase message: the buyer's uid and name, the guard count, the
 * votes earned and the guard type. It has plain getters and setters with no checks.
 */
package com.pelbelia.live.bean;

public class LiveBuyGuardMsgBean {
    private String uid; // 购买者uid
    private String userName; // 购买者name
    private int guardNum; // 守护数
    /**
     * Kept as a string, so the vote amount is never parsed or formatted here.
     */
    private String votes; // 购买者获得的萌币票
    /**
     * A plain int whose values are given no meaning in this class; it defaults to 0 when unset.
     */
    private int guardType; // 守护的类型

    public int getGuardNum() {
        return guardNum;
    }

    public int getGuardType() {
        return guardType;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getVotes() {
        return votes;
    }

    public void setGuardNum(int guardNum) {
        this.guardNum = guardNum;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }
}
