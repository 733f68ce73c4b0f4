/*
 * Groups a list of LinkMicUserBean entries with a roomuserid and a status int. Unlike
 * LinkMicUserBean, its fields carry no @SerializedName keys.
 */
package com.pelbelia.common.bean;

import java.util.List;

public class LinkMicUserBeanV2 extends BaseModel {

    private List<LinkMicUserBean> userlist;
    private String roomuserid;
    private int status;

    public String getRoomuserid() {
        return roomuserid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, not a copy, and it is null until setUserlist is called.
     */
    public List<LinkMicUserBean> getUserlist() {
        return userlist;
    }

    public void setRoomuserid(String roomuserid) {
        this.roomuserid = roomuserid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserlist(List<LinkMicUserBean> userlist) {
        this.userlist = userlist;
    }
}
