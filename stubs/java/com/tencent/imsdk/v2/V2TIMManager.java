// Stand-in for Tencent IM's V2TIMManager (com.tencent.imsdk.v2), not served by any registry: an in-process IM service with only the members this app calls.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private final List<V2TIMSimpleMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final V2TIMUserFullInfo self = new V2TIMUserFullInfo();
    private int lastMsgId;

    public static V2TIMManager getInstance() {
        return instance;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listeners.add(listener);
    }

    /**
     * Only the nickname and face URL are kept, in memory. They serve only to stamp the sender on
     * this stub's own outgoing messages.
     */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (info.getNickName() != null) self.setNickname(info.getNickName());
        if (info.getFaceUrl() != null) self.setFaceUrl(info.getFaceUrl());
        if (callback != null) post(callback::onSuccess);
    }

    /**
     * Succeeds without any server or login check, where the SDK reports failures such as not being
     * signed in through onError.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    /** No account signs in to this service here, so every text, the app's own too, reaches the simple-message listeners. */
    public String sendC2CTextMessage(String text, String userID, V2TIMSendCallback<V2TIMMessage> callback) {
        return send(text, null, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMSendCallback<V2TIMMessage> callback) {
        return send(text, groupID, callback);
    }

    private synchronized String send(String text, String groupID, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMMessage message = new V2TIMMessage(String.valueOf(++lastMsgId));
        V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo();
        sender.nickName = self.nickName;
        sender.faceUrl = self.faceUrl;
        post(() -> {
            if (callback != null) callback.onSuccess(message);
            for (V2TIMSimpleMsgListener listener : listeners) {
                if (groupID == null) listener.onRecvC2CTextMessage(message.getMsgID(), sender, text);
                else listener.onRecvGroupTextMessage(message.getMsgID(), groupID, sender, text);
            }
        });
        return message.getMsgID();
    }
}
