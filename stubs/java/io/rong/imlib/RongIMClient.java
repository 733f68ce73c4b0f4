// Stand-in for RongCloud IMLib's RongIMClient (io.rong.imlib), not served by any registry: an in-process IM service with only the members this app calls.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.MediaMessageContent;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private static final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private static final Set<Class<? extends MessageContent>> messageTypes = new HashSet<>();
    private static String currentUserId;
    /** Chat-room gags the app's server sets: "room/user" -> until (ms). */
    private static final Map<String, Long> gags = new HashMap<>();

    /** Each user's IM store on this device (messages, conversations, drafts, blacklist), by the user connected. */
    private final Map<String, Store> stores = new HashMap<>();
    private int lastMessageId;

    private static final class Store {
        final List<Message> messages = new ArrayList<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, String> drafts = new HashMap<>();
        final Set<String> blacklist = new HashSet<>();
    }

    /** The connected user's store. */
    private synchronized Store mine() {
        return stores.computeIfAbsent(String.valueOf(currentUserId), k -> new Store());
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Does nothing here, while the SDK's init sets up the client with the app key; nothing in this
     * in-process service needs setup.
     */
    public static void init(Context context, String appKey) {
    }

    /** Tokens have the form "<userId>@rong" (the app's server issues them at login). */
    public static void connect(String token, ConnectCallback callback) {
        post(() -> {
            // Unlike the SDK, which checks the token with the server, only the suffix is checked
            // here, and the part before it becomes the user id.
            if (token == null || !token.endsWith("@rong") || token.length() == 5) {
                if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                return;
            }
            currentUserId = token.substring(0, token.length() - 5);
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(currentUserId);
            }
        });
    }

    /**
     * This only forgets the user and leaves every store in place, while the SDK's logout also
     * disconnects from the server and stops push.
     */
    public void logout() {
        currentUserId = null;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        messageTypes.addAll(types);
    }

    public static boolean addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        return receiveListeners.add(listener);
    }

    public static boolean removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        return receiveListeners.remove(listener);
    }

    /**
     * As on the real service, the connected user's own messages are kept in their conversation but not echoed to the
     * receive listeners. A message sent under another sender (setSenderUserId, e.g. "__system__"), or while nobody is
     * connected, is received: kept, counted unread and delivered to every receive listener; a private one only on the
     * device of its recipient (its target is the connected user).
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (message.getSenderUserId() == null) message.setSenderUserId(currentUserId);
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM && gagged(message.getTargetId(), message.getSenderUserId())) {
            if (callback != null) post(() -> callback.onError(message, ErrorCode.FORBIDDEN_IN_CHATROOM));
            return;
        }
        boolean own = currentUserId != null && currentUserId.equals(message.getSenderUserId());
        message.setMessageDirection(Message.MessageDirection.SEND);
        synchronized (this) {
            message.setMessageId(++lastMessageId);
            if (message.getSentTime() == 0) message.setSentTime(System.currentTimeMillis());
            if (message.getObjectName() == null && message.getContent() != null) {
                MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
                message.setObjectName(tag == null ? null : tag.value());
            }
        }
        if (callback != null) callback.onAttached(message);
        post(() -> {
            if (own) store(message, message.getTargetId());
            if (callback != null) callback.onSuccess(message);
            if (!own) receive(message);
        });
    }

    /** The IM server's chat-room gag, as the app's server sets it: the user can't send to the room until the time (ms; 0 lifts it). */
    public static synchronized void gagChatRoomUser(String chatRoomId, String userId, long untilMillis) {
        gags.put(chatRoomId + "/" + userId, untilMillis);
    }

    private static synchronized boolean gagged(String chatRoomId, String userId) {
        Long until = gags.get(chatRoomId + "/" + userId);
        return until != null && until > System.currentTimeMillis();
    }

    /** The media stays where it is: its local file is its url. */
    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        if (message.getContent() instanceof MediaMessageContent) {
            MediaMessageContent media = (MediaMessageContent) message.getContent();
            if (media.getMediaUrl() == null) media.setMediaUrl(media.getLocalPath());
        }
        sendMessage(message, pushContent, pushData, callback);
    }

    private void receive(Message sent) {
        String sender = sent.getSenderUserId();
        synchronized (this) {
            if (mine().blacklist.contains(sender)) return;
        }
        if (sent.getConversationType() == Conversation.ConversationType.PRIVATE && !sent.getTargetId().equals(currentUserId)) return;
        Message message = Message.obtain(sent.getConversationType() == Conversation.ConversationType.PRIVATE && sender != null ? sender : sent.getTargetId(),
                sent.getConversationType(), decode(sent.getContent()));
        message.setSenderUserId(sender);
        message.setMessageId(sent.getMessageId());
        message.setObjectName(sent.getObjectName());
        message.setSentTime(sent.getSentTime());
        message.setReceivedTime(System.currentTimeMillis());
        message.setExtra(sent.getExtra());
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        if (message.getContent() != null && message.getContent().getUserInfo() != null) {
            RongUserInfoManager.getInstance().refreshUserInfoCache(message.getContent().getUserInfo());
        }
        Conversation conversation = store(message, message.getTargetId());
        conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        for (OnReceiveMessageWrapperListener listener : receiveListeners) {
            // The left count is always 0 and hasPackage and offline are always false here, while
            // the SDK uses them to report pending and offline batches.
            listener.onReceived(message, 0, false, false);
        }
    }

    private static MessageContent decode(MessageContent content) {
        if (content == null || !messageTypes.contains(content.getClass())) return content;
        try {
            return content.getClass().getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            return content;
        }
    }

    private synchronized Conversation store(Message message, String targetId) {
        mine().messages.add(message);
        String key = message.getConversationType() + ":" + targetId;
        Conversation conversation = mine().conversations.remove(key);
        if (conversation == null) conversation = new Conversation(message.getConversationType(), targetId);
        conversation.setLatestMessage(message);
        mine().conversations.put(key, conversation);
        return conversation;
    }

    private synchronized List<Message> conversationMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message m : mine().messages) {
            if (m.getConversationType() == type && targetId.equals(m.getTargetId())) list.add(m);
        }
        return list;
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> all = conversationMessages(type, targetId);
        Collections.reverse(all);
        List<Message> page = new ArrayList<>();
        for (Message m : all) {
            if (page.size() == count) break;
            if (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId) page.add(m);
        }
        post(() -> callback.onSuccess(page));
    }

    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count, Conversation.ConversationType... types) {
        List<Conversation> page = new ArrayList<>();
        synchronized (this) {
            List<Conversation> all = new ArrayList<>(mine().conversations.values());
            Collections.reverse(all);
            all.sort((a, b) -> Boolean.compare(b.isTop(), a.isTop()));
            for (Conversation c : all) {
                if (page.size() == count) break;
                boolean typeMatches = types.length == 0;
                for (Conversation.ConversationType t : types) typeMatches |= t == c.getConversationType();
                if (typeMatches && (timeStamp <= 0 || c.getSentTime() < timeStamp)) page.add(c);
            }
        }
        post(() -> callback.onSuccess(page));
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        int count;
        synchronized (this) {
            Conversation c = mine().conversations.get(type + ":" + targetId);
            count = c == null ? 0 : c.getUnreadMessageCount();
        }
        post(() -> callback.onSuccess(count));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        synchronized (this) {
            for (Conversation c : mine().conversations.values()) total += c.getUnreadMessageCount();
        }
        int result = total;
        post(() -> callback.onSuccess(result));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conversation c = mine().conversations.get(type + ":" + targetId);
            if (c != null) c.setUnreadMessageCount(0);
        }
        if (callback != null) post(() -> callback.onSuccess(true));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = mine().conversations.remove(type + ":" + targetId) != null;
        }
        if (callback != null) post(() -> callback.onSuccess(removed));
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conversation c = mine().conversations.get(type + ":" + targetId);
            if (c == null && needCreate) mine().conversations.put(type + ":" + targetId, c = new Conversation(type, targetId));
            if (c != null) c.setTop(isTop);
        }
        if (callback != null) post(() -> callback.onSuccess(true));
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (this) {
            for (int id : messageIds) {
                for (int i = mine().messages.size() - 1; i >= 0; i--) {
                    if (mine().messages.get(i).getMessageId() == id) mine().messages.remove(i);
                }
            }
        }
        if (callback != null) post(() -> callback.onSuccess(true));
    }

    /**
     * Only the local copies are deleted, as deleteMessages does; nothing is removed from a server
     * as in the SDK.
     */
    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] remove, OperationCallback callback) {
        int[] ids = new int[remove.length];
        for (int i = 0; i < remove.length; i++) ids[i] = remove[i].getMessageId();
        deleteMessages(ids, null);
        if (callback != null) post(callback::onSuccess);
    }

    /**
     * The recall only swaps this message's content for the notice, locally; unlike the SDK, no
     * server is asked and the other side's copy is untouched.
     */
    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        RecallNotificationMessage recall = new RecallNotificationMessage(message.getSenderUserId(), System.currentTimeMillis(), message.getObjectName());
        message.setContent(recall);
        message.setObjectName("RC:RcNtf");
        if (callback != null) post(() -> callback.onSuccess(recall));
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<String> callback) {
        String draft;
        synchronized (this) {
            draft = mine().drafts.get(type + ":" + targetId);
        }
        post(() -> callback.onSuccess(draft));
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content, ResultCallback<Boolean> callback) {
        synchronized (this) {
            if (content == null || content.isEmpty()) mine().drafts.remove(type + ":" + targetId);
            else mine().drafts.put(type + ":" + targetId, content);
        }
        if (callback != null) post(() -> callback.onSuccess(true));
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        synchronized (this) {
            mine().blacklist.add(userId);
        }
        if (callback != null) post(callback::onSuccess);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        synchronized (this) {
            mine().blacklist.remove(userId);
        }
        if (callback != null) post(callback::onSuccess);
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        BlacklistStatus status;
        synchronized (this) {
            status = mine().blacklist.contains(userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST;
        }
        post(() -> callback.onSuccess(status));
    }

    /**
     * Empty here: no typing status is sent, unlike the SDK.
     */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode e);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        FORBIDDEN_IN_CHATROOM(23408, "forbidden in chatroom");

        public int code;
        public String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }
}
