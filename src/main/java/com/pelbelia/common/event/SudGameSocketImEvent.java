/*
 * Models a reply with a retcode, a retmsg and a list of MsgDTO entries. Each entry carries
 * SerializedName-keyed strings for method, ct, uname, uid, roomnum, action and equipment. The outer setters
 * return void, while MsgDTO's setters, except setTime, return this for chaining. retcode stays a
 * string, so a caller checking it compares text, not numbers. msg starts null, so readers must
 * null-check it before iterating.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SudGameSocketImEvent extends BaseModel {

    @SerializedName("retcode")
    private String retcode;
    @SerializedName("retmsg")
    private String retmsg;
    @SerializedName("msg")
    private List<MsgDTO> msg;

    public List<MsgDTO> getMsg() {
        return msg;
    }

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setMsg(List<MsgDTO> msg) {
        this.msg = msg;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public static class MsgDTO {

        /**
         * The Java field is named method, but its key is _method_, so searching by the Java name
         * will not find the key.
         */
        @SerializedName("_method_")
        private String method;
        @SerializedName("ct")
        private String ct;
        @SerializedName("uname")
        private String uname;
        @SerializedName("uid")
        private String uid;
        @SerializedName("roomnum")
        private String roomnum;
        @SerializedName("action")
        private String action;
        @SerializedName("equipment")
        private String equipment;
        /**
         * time is the only MsgDTO field without a SerializedName key. Its setter, setTime, returns void, so
         * it cannot sit inside a setter chain.
         */
        private String time;

        public String getAction() {
            return action;
        }

        public String getCt() {
            return ct;
        }

        public String getEquipment() {
            return equipment;
        }

        public String getMethod() {
            return method;
        }

        public String getRoomnum() {
            return roomnum;
        }

        public String getTime() {
            return time;
        }

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public MsgDTO setAction(String action) {
            this.action = action;
            return this;
        }

        public MsgDTO setCt(String ct) {
            this.ct = ct;
            return this;
        }

        public MsgDTO setEquipment(String equipment) {
            this.equipment = equipment;
            return this;
        }

        public MsgDTO setMethod(String method) {
            this.method = method;
            return this;
        }

        public MsgDTO setRoomnum(String roomnum) {
            this.roomnum = roomnum;
            return this;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public MsgDTO setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public MsgDTO setUname(String uname) {
            this.uname = uname;
            return this;
        }
    }


}
