// Stand-in for RongCloud IMKit's IMCenter (io.rong.imkit), not served by any registry: the kit's front to the in-process IM service, refreshing the open kit screens.
package io.rong.imkit;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one list of screen refresh callbacks and runs them all on every received message and after
 * each successful send. Recall, remote delete, removal, unread clear and pinning run them straight
 * after issuing the call, not when its result arrives.
 */
public class IMCenter {
    private static final IMCenter instance = new IMCenter();
    private final List<Runnable> screens = new CopyOnWriteArrayList<>();

    private IMCenter() {
        RongIMClient.addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                refreshScreens();
                return false;
            }
        });
    }

    public static IMCenter getInstance() {
        return instance;
    }

    public void addScreen(Runnable refresh) {
        screens.add(refresh);
    }

    public void removeScreen(Runnable refresh) {
        screens.remove(refresh);
    }

    public void refreshScreens() {
        for (Runnable screen : screens) screen.run();
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, refreshing(callback));
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, refreshing(callback));
    }

    private IRongCallback.ISendMediaMessageCallback refreshing(IRongCallback.ISendMessageCallback callback) {
        return new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (callback != null) callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                if (callback != null) callback.onSuccess(message);
                refreshScreens();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onError(message, errorCode);
            }

            @Override
            public void onProgress(Message message, int progress) {
                // Progress and cancel reach the caller only when it passed a media callback; a
                // plain send callback gets neither.
                if (callback instanceof IRongCallback.ISendMediaMessageCallback) ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(message, progress);
            }

            @Override
            public void onCanceled(Message message) {
                if (callback instanceof IRongCallback.ISendMediaMessageCallback) ((IRongCallback.ISendMediaMessageCallback) callback).onCanceled(message);
            }
        };
    }

    public void recallMessage(Message message, String pushContent, RongIMClient.ResultCallback<RecallNotificationMessage> callback) {
        RongIMClient.getInstance().recallMessage(message, pushContent, callback);
        refreshScreens();
    }

    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] messages, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().deleteRemoteMessages(type, targetId, messages, callback);
        refreshScreens();
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
        refreshScreens();
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
        refreshScreens();
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, needCreate, callback);
        refreshScreens();
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().saveTextMessageDraft(type, targetId, content, callback);
    }

    public void clearTextMessageDraft(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().saveTextMessageDraft(type, targetId, null, callback);
    }
}
