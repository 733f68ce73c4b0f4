// Stand-in for RongCloud IMLib's Message (io.rong.imlib.model), not served by any registry: only the members this app calls.
package io.rong.imlib.model;

import io.rong.message.TextMessage;

/**
 * Unlike the SDK's Message, this one is not Parcelable and has no UId, so it cannot be passed
 * through an Intent or Bundle.
 */
public class Message {
    private int messageId;
    private String targetId;
    private Conversation.ConversationType conversationType;
    private String senderUserId;
    private MessageContent content;
    private String objectName;
    private long sentTime;
    private long receivedTime;
    private String extra;
    private MessageDirection messageDirection;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    /** A text message's text: the app hands a sent room message's text form to its socket handler, which parses it as the room's JSON. */
    @Override
    public String toString() {
        return content instanceof TextMessage ? ((TextMessage) content).getContent() : super.toString();
    }

    public enum MessageDirection {
        SEND, RECEIVE
    }
}
