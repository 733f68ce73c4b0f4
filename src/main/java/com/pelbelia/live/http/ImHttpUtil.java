package com.pelbelia.live.http;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

/**
 * Requests of the message centre (Im.* services): system notices, their gifts, the community
 * list and comments, and blocking a user.
 */
public class ImHttpUtil {

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * The unread counts of the message tabs; type "" for all tabs.
     */
    public static void getImUserInfo(String type, HttpCallback callback) {
        HttpClient.getInstance().get("Im.getImUserInfo", "getImUserInfo", callback, "type", type);
    }

    public static void getSystemMessageList(String type, int page, HttpCallback callback) {
        HttpClient.getInstance().get("Im.getSystemMessageList", "getSystemMessageList", callback, "type", type, "p", page);
    }

    public static void readMsg(String msgId, HttpCallback callback) {
        HttpClient.getInstance().get("Im.readMsg", "readMsg", callback, "msgid", msgId);
    }

    public static void delMsg(String msgId, HttpCallback callback) {
        HttpClient.getInstance().get("Im.delMsg", "delMsg", callback, "msgid", msgId);
    }

    /**
     * The gifts a compensation notice hands out.
     */
    public static void getMessageGiftInfo(String msgId, HttpCallback callback) {
        HttpClient.getInstance().get("Im.getMessageGiftInfo", "getMessageGiftInfo", callback, "msgid", msgId);
    }

    public static void receiveGift(String msgId, HttpCallback callback) {
        HttpClient.getInstance().get("Im.receiveGift", "receiveGift", callback, "msgid", msgId);
    }

    /**
     * Likes and comments on the user's community posts.
     */
    public static void getCommunityList(int page, HttpCallback callback) {
        HttpClient.getInstance().get("Im.getCommunityList", "getCommunityList", callback, "p", page);
    }

    /**
     * Answers a comment (commentId) on post id.
     */
    public static void sendDynamicComment(String id, String content, String commentId, HttpCallback callback) {
        HttpClient.getInstance().get("Im.sendDynamicComment", "sendDynamicComment", callback, "dynamicid", id,
                "content", content, "commentid", commentId);
    }

    public static void setBlack(String touid, HttpCallback callback) {
        HttpClient.getInstance().get("Im.setBlack", "setBlack", callback, "touid", touid);
    }
}
