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
        HttpClient.getInstance().get("Im.getImUserInfo", "getImUserInfo")
                .params("type", type)
                .execute(callback);
    }

    public static void getSystemMessageList(String type, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Im.getSystemMessageList", "getSystemMessageList")
                .params("type", type)
                .params("p", p)
                .execute(callback);
    }

    public static void readMsg(String msgId, HttpCallback callback) {
        HttpClient.getInstance().get("Im.readMsg", "readMsg")
                .params("msgid", msgId)
                .execute(callback);
    }

    public static void delMsg(String msgId, HttpCallback callback) {
        HttpClient.getInstance().get("Im.delMsg", "delMsg")
                .params("msgid", msgId)
                .execute(callback);
    }

    /**
     * The gifts a compensation notice hands out.
     */
    public static void getMessageGiftInfo(String msgId, HttpCallback callback) {
        HttpClient.getInstance().get("Im.getMessageGiftInfo", "getMessageGiftInfo")
                .params("msgid", msgId)
                .execute(callback);
    }

    public static void receiveGift(String msgId, HttpCallback callback) {
        HttpClient.getInstance().get("Im.receiveGift", "receiveGift")
                .params("msgid", msgId)
                .execute(callback);
    }

    /**
     * Likes and comments on the user's community posts.
     */
    public static void getCommunityList(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Im.getCommunityList", "getCommunityList")
                .params("p", p)
                .execute(callback);
    }

    /**
     * Answers a comment (commentId) on post id.
     */
    public static void sendDynamicComment(String id, String content, String commentId, HttpCallback callback) {
        HttpClient.getInstance().get("Im.sendDynamicComment", "sendDynamicComment")
                .params("dynamicid", id)
                .params("content", content)
                .params("commentid", commentId)
                .execute(callback);
    }

    public static void setBlack(String touid, HttpCallback callback) {
        HttpClient.getInstance().get("Im.setBlack", "setBlack")
                .params("touid", touid)
                .execute(callback);
    }
}
