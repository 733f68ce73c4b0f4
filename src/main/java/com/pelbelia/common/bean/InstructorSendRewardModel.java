/*
 * Holds two Strings, img and adminNickname, both starting as "" and each tied to a c_2 key string,
 * with setters that return this for chaining.
 */
package com.pelbelia.common.bean;

import j6.c_2;

public class InstructorSendRewardModel extends BaseModel {

    @c_2("img")
    private String img = "";

    public String getImg() {
        return img;
    }

    public InstructorSendRewardModel setImg(String img) {
        this.img = img;
        return this;
    }

    @c_2("admin_nickname")
    private String   adminNickname="";

    public String getAdminNickname() {
        return adminNickname;
    }

    public InstructorSendRewardModel setAdminNickname(String adminNickname) {
        this.adminNickname = adminNickname;
        return this;
    }
}
