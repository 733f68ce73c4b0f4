/*
 * Holds one chat line for a game room: the sender's nickname, the message text and a flag marking
 * a room-entry message. No field carries a @SerializedName key, and the setters return this for chaining.
 */
package com.pelbelia.common.bean;

public class SudGameChatImModel extends BaseModel {
    private String nickname; // 昵称
    private String textMessage; // 消息

    private boolean welcomMessage; // 是否为进入房间消息


    public String getNickname() {
        return nickname;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public boolean isWelcomMessage() {
        return welcomMessage;
    }

    public SudGameChatImModel setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public SudGameChatImModel setTextMessage(String textMessage) {
        this.textMessage = textMessage;
        return this;
    }

    public SudGameChatImModel setWelcomMessage(boolean welcomMessage) {
        this.welcomMessage = welcomMessage;
        return this;
    }
}
