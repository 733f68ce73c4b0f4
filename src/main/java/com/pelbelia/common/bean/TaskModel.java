/*
 * Holds a user's task record: a uid plus attent, sendgift and illumine strings, each under its SerializedName
 * key. All four stay null until set, and the setters return this so they can be chained.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class TaskModel extends BaseModel {
    @SerializedName("uid")
    private String uid;
    /**
     * These task values are strings, so callers comparing or parsing them must handle null
     * themselves.
     */
    @SerializedName("attent")
    private String attent;
    @SerializedName("sendgift")
    private String sendgift;
    @SerializedName("illumine")
    private String illumine;

    public String getAttent() {
        return attent;
    }

    public String getIllumine() {
        return illumine;
    }

    public String getSendgift() {
        return sendgift;
    }

    public String getUid() {
        return uid;
    }

    public TaskModel setAttent(String attent) {
        this.attent = attent;
        return this;
    }

    public TaskModel setIllumine(String illumine) {
        this.illumine = illumine;
        return this;
    }

    public TaskModel setSendgift(String sendgift) {
        this.sendgift = sendgift;
        return this;
    }

    public TaskModel setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
