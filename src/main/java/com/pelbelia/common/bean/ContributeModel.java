/*
 * Holds one contributor entry: a numeric uid, a total kept as text, a dress head string and an
 * IMLoginModel with the user's details. Every setter returns this, so values can be chained.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class ContributeModel extends BaseModel {

    /**
     * uid is a long, but total is a String, so sorting by total needs a parse. As text, "1200"
     * sorts before "900".
     */
    @SerializedName("uid")
    private long uid;
    @SerializedName("total")
    private String total;
    @SerializedName("dress_head")
    private String dressHead;
    @SerializedName("userinfo")
    private IMLoginModel userinfo;

    public String getDressHead() {
        return dressHead;
    }

    public String getTotal() {
        return total;
    }

    public long getUid() {
        return uid;
    }

    public IMLoginModel getUserinfo() {
        return userinfo;
    }

    public ContributeModel setDressHead(String dressHead) {
        this.dressHead = dressHead;
        return this;
    }

    public ContributeModel setTotal(String total) {
        this.total = total;
        return this;
    }

    public ContributeModel setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public ContributeModel setUserinfo(IMLoginModel userinfo) {
        this.userinfo = userinfo;
        return this;
    }

    @Override
    public String toString() {
        return "ContributeModel{" +
                "uid=" + uid +
                ", total='" + total + '\'' +
                ", userinfo=" + userinfo +
                ", dressHead='" + dressHead + '\'' +
                '}';
    }
}
