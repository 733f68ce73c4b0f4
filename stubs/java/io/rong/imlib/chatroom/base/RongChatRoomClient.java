// Stand-in for RongCloud IMLib's RongChatRoomClient (io.rong.imlib.chatroom.base), not served by any registry: chat-room join and quit of the in-process IM service.
package io.rong.imlib.chatroom.base;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.IRongCoreCallback;

public class RongChatRoomClient {
    private static final RongChatRoomClient instance = new RongChatRoomClient();

    public static RongChatRoomClient getInstance() {
        return instance;
    }

    public void joinChatRoom(String chatRoomId, int defMessageCount, IRongCoreCallback.OperationCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public void quitChatRoom(String chatRoomId, IRongCoreCallback.OperationCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
