/*
 * Deletes one Rong IM message and, if the private conversation with that user then has no history
 * left, removes the conversation itself. deleteMessages starts the chain. Its success callback
 * calls getChatApt, which fetches recent history and calls removeMessage only when the list is
 * empty. Every step completes asynchronously, and failures are only logged or shown as a toast.
 */
package com.pelbelia.live.utils;

import android.util.Log;

import com.pelbelia.common.utils.ToastUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Collections;
import java.util.List;

public class LiveImDeletUtil {

    public void deleteMessages(final String userId, int message) {
        // Nothing is deleted when "__system__" ends with userId, for example when userId is
        // "__system__".
        if(!"__system__".endsWith(userId)){
            int[] messageIds = new int[]{message};
            RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {

                @Override
                public void onSuccess(Boolean bool) {
                    Log.i("Log", "删除指定消息success");
                    getChatApt(userId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    Log.i("Log", "删除指定消息errorCode" + e);
                }
            });
        }
    }

    public void getChatApt(final String userId) {
        // Starts from the latest message and asks for at most 10 messages of the private conversation.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, -1, 10, new RongIMClient.ResultCallback<List<Message>>() {
            public void onSuccess(List<Message> apts) {
                if (apts == null) { removeMessage(userId); return; }
                Log.i("Log", "消息success=" + apts.size());
                Collections.reverse(apts);
                // The conversation is removed only when no message is left in it.
                if(apts.size() <= 0){
                    removeMessage(userId);
                }
            }

            public void onError(RongIMClient.ErrorCode e) {
                ToastUtil.show("消息获取失败");
            }
        });
    }


    public void removeMessage(final String userId) {
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, userId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bool) {
                Log.i("Log", "删除会话success");
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Log.i("Log", "删除会话onError" + e);
            }
        });
    }
}
