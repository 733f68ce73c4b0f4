/*
 * Holds two Strings, img and adminNickname, both starting as "" and each tied to a SerializedName key string,
 * with setters that return this for chaining.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class InstructorSendRewardModel extends BaseModel {

    @SerializedName("img")
    private String img = "";

    public String getImg() {
        return img;
    }

    public InstructorSendRewardModel setImg(String img) {
        this.img = img;
        return this;
    }

    @SerializedName("admin_nickname")
    private String   adminNickname="";

    public String getAdminNickname() {
        return adminNickname;
    }

    public InstructorSendRewardModel setAdminNickname(String adminNickname) {
        this.adminNickname = adminNickname;
        return this;
    }
}
