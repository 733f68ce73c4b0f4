package com.pelbelia.common.manager.imrongcloud;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.manager.IMLoginManager;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * The app's RongCloud IM: start-up, the signed-in user's connection, sending and listening.
 */
public class RongcloudIMManager {

    private static final String TAG = "RongcloudIMManager";
    private static final String APP_KEY = System.getProperty("app.rongAppKey", "");
    private static RongIMClient.OnReceiveMessageWrapperListener sReceiveListener;

    public static void initRongIM(Context context) {
        RongIMClient.init(context, APP_KEY);
    }

    /** Connects the signed-in user with the IM token of the login info. */
    public static void connectIM(Context context) {
        IMLoginModel user = IMLoginManager.get(context).getUserInfo();
        if (user == null || TextUtils.isEmpty(user.getTokenRong())) {
            return;
        }
        RongIMClient.connect(user.getTokenRong(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Log.i(TAG, "connected " + userId);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                Log.e(TAG, "connect failed " + e);
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
            }
        });
    }

    public static void logoutIM() {
        RongIMClient.getInstance().logout();
    }

    public static void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public static void addRongcloudIMOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        sReceiveListener = listener;
        RongIMClient.addOnReceiveMessageListener(listener);
    }

    public static void removeRongcloudIMOnReceiveMessageListener() {
        if (sReceiveListener != null) {
            RongIMClient.removeOnReceiveMessageListener(sReceiveListener);
            sReceiveListener = null;
        }
    }
}
