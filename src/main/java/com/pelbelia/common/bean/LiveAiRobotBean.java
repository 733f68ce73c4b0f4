/*
 * Holds an AI robot configuration read from JSON: a name, a state, an interval time, and two caps
 * on how many users get automatic greetings and automatic follow requests. The nested Message
 * class carries one robot message, whose type field is meant to match TYPE_SAY_HI or TYPE_FOLLOW.
 * Both classes override toString to print every field, with the String ones quoted.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * AI机器人配置
 */

public class LiveAiRobotBean extends BaseModel {
    @SerializedName("ai_name")
    private String name;
    /**
     * Read through getStatus as a plain int; this class attaches no meaning to particular values.
     */
    @SerializedName("ai_state")
    private int status;
    /**
     * Kept as an int exactly as received; no unit conversion happens here.
     */
    @SerializedName("ai_time")
    private int time;//间隔时间
    @SerializedName("ai_sayhi")
    private int autoSeyHiNumber;//自动打招呼人数上限
    @SerializedName("ai_gz")
    private int autoRequestFollowNumber;//自动请求关注人数上限

    public int getAutoRequestFollowNumber() {
        return autoRequestFollowNumber;
    }

    public int getAutoSeyHiNumber() {
        return autoSeyHiNumber;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public void setAutoRequestFollowNumber(int autoRequestFollowNumber) {
        this.autoRequestFollowNumber = autoRequestFollowNumber;
    }

    public void setAutoSeyHiNumber(int autoSeyHiNumber) {
        this.autoSeyHiNumber = autoSeyHiNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "LiveAiRobotBean{" +
                "name='" + name + '\'' +
                ", status=" + status +
                ", time=" + time +
                ", autoSeyHiNumber=" + autoSeyHiNumber +
                ", autoRequestFollowNumber=" + autoRequestFollowNumber +
                '}';
    }

    /**
     * A static nested class with no link to an outer instance. Unlike the outer class, it does not
     * extend BaseModel.
     */
    public static class Message {
        /**
         * Type codes compared against Message.type: 1 marks a greeting and 3 marks a follow
         * request.
         */
        public static final int TYPE_SAY_HI=1;//招呼
        public static final int TYPE_FOLLOW=3;//关注
        @SerializedName("id")
        private int id;
        @SerializedName("uid")
        private int uid;
        /**
         * Holds the raw code from JSON. Nothing here checks that it equals one of the TYPE_
         * constants.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "Message{" +
                    "id=" + id +
                    ", uid=" + uid +
                    ", type=" + type +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
