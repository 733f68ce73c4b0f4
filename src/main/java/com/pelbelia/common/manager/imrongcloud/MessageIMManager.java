package com.pelbelia.common.manager.imrongcloud;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.event.MessageIMEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

import org.greenrobot.eventbus.EventBus;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Counts of unread system notices and private messages, told to the screens by a sticky
 * MessageIMEvent; loads the system notices (Message.getSystemMessages).
 */
public class MessageIMManager {

    private static final String SYSTEM_ID = "__system__";
    private static MessageIMManager sInstance;
    private int mSystemNumber;
    private int mMessageNumber;

    public static MessageIMManager get(Context context) {
        if (sInstance == null) {
            sInstance = new MessageIMManager();
        }
        return sInstance;
    }

    public void setSystemNumber(int number) {
        mSystemNumber = number;
        postCounts();
    }

    /** Loads the system notices and counts the unread ones. */
    public void getSystemMessages() {
        getSystemMessages(new SystemMessagesHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0) {
                    return;
                }
                int total = 0;
                for (String item : info) {
                    JSONObject obj = JSON.parseObject(item);
                    if (obj != null && obj.getIntValue("num") > 0) {
                        total += obj.getIntValue("num");
                    }
                }
                setSystemNumber(total);
            }
        });
    }

    public void getSystemMessages(final SystemMessagesHttpCallback callback) {
        HttpClient.getInstance().get("Message.getSystemMessages", "getSystemMessages")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        callback.onSuccess(code, msg, info);
                    }
                });
    }

    /** Counts an arrived private message; a notice from the system account reloads the notices. */
    public void getSystemForRongcloud(Message message) {
        if (message.getConversationType() != Conversation.ConversationType.PRIVATE) {
            return;
        }
        if (TextUtils.equals(SYSTEM_ID, message.getTargetId())) {
            if (!(message.getContent() instanceof TextMessage)
                    || !((TextMessage) message.getContent()).getContent().contains("_method_")) {
                getSystemMessages();
            }
            return;
        }
        mMessageNumber++;
        postCounts();
    }

    /** Opening a conversation reads its messages. */
    public void addConversationClickListener() {
        mMessageNumber = 0;
        postCounts();
    }

    public void logout() {
        mSystemNumber = 0;
        mMessageNumber = 0;
        EventBus.getDefault().removeStickyEvent(MessageIMEvent.class);
    }

    private void postCounts() {
        EventBus.getDefault().postSticky(new MessageIMEvent().setNumber(mSystemNumber).setMessage(mMessageNumber));
    }

    public interface SystemMessagesHttpCallback {
        void onSuccess(int code, String msg, String[] info);
    }
}
