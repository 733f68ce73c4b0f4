/*
 * Sends one Live.checkLive request as soon as it is built and routes the reply by room type: type
 * 0 enters at once, type 1 asks for a numeric password and compares it with the server's value,
 * and every other type shows a confirm dialog. Entering reports the room to NewActionListener with
 * defaults filled in; failures go to onCheckError. After cancel() the listener is cleared and gets
 * no more callbacks.
 */
package com.pelbelia.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.R;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

/**
 * Checks a room before entering it (Live.checkLive): whether it is live and its type. A password
 * room asks for the password, a fee or timed room for the user's consent, then the listener is
 * told to enter.
 */
public class LiveRoomCheckLivePresenter {

    private static final int TYPE_PASSWORD = 1;

    private final Context mContext;
    private final String mLiveUid;
    private final String mStream;
    /**
     * Not final because cancel() clears it; every callback checks it for null first.
     */
    private NewActionListener mListener;

    public LiveRoomCheckLivePresenter(Context context, String liveUid, String stream, NewActionListener listener) {
        mContext = context;
        mLiveUid = liveUid;
        mStream = stream;
        mListener = listener;
        // The request starts inside the constructor, so the listener must be ready before
        // construction.
        checkLive();
    }

    private void checkLive() {
        // The tag checkLive is what cancel() uses to abort this call.
        HttpClient.getInstance().get("Live.checkLive", "checkLive")
                .params("liveuid", mLiveUid)
                .params("stream", mStream)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (mListener == null) {
                            return;
                        }
                        // A nonzero code or an empty info array goes to onCheckError with the
                        // server's message.
                        if (code != 0 || info.length == 0) {
                            mListener.onCheckError(msg);
                            return;
                        }
                        JSONObject obj = JSON.parseObject(info[0]);
                        // is_shengwang gives true only for the exact string 1, and a missing type
                        // reads as 0.
                        onChecked(obj.getIntValue("type"), obj.getString("type_val"), obj.getString("type_msg"),
                                obj.getString("live_sdk"), "1".equals(obj.getString("is_shengwang")));
                    }
                });
    }

    private void onChecked(final int type, final String typeVal, String typeMsg, final String liveSdk, final boolean isSw) {
        if (type == 0) {
            enter(type, typeVal, liveSdk, isSw);
        } else if (type == TYPE_PASSWORD) {
            DialogUitl.showSimpleInputDialog(mContext, typeMsg, DialogUitl.INPUT_TYPE_NUMBER_PASSWORD, new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    // A wrong entry shows a toast and keeps the dialog open for another try.
                    if (!TextUtils.equals(content, typeVal)) {
                        ToastUtil.show(R.string.live_password_error);
                        return;
                    }
                    dialog.dismiss();
                    enter(type, typeVal, liveSdk, isSw);
                }
            });
        } else {
            // Fee, timed and any unknown type only need a confirm tap before entering.
            DialogUitl.showSimpleDialog(mContext, typeMsg, new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    dialog.dismiss();
                    enter(type, typeVal, liveSdk, isSw);
                }
            });
        }
    }

    private void enter(int type, String typeVal, String liveSdk, boolean isSw) {
        if (mListener != null) {
            // A null or empty typeVal becomes 0 and a null or empty liveSdk becomes 1, so the
            // listener never receives null or empty values for these two.
            mListener.onLiveRoomChanged(mLiveUid, mStream, type, TextUtils.isEmpty(typeVal) ? "0" : typeVal,
                    TextUtils.isEmpty(liveSdk) ? "1" : liveSdk, isSw);
        }
    }

    public void cancel() {
        mListener = null;
        HttpClient.getInstance().cancel("checkLive");
    }

    public interface NewActionListener {
        /** liveType: 0 public, 1 password, 2 fee, 3 timed; liveSdk: 1 Rong, 2 Agora. */
        void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal, String liveSdk, boolean isSw);

        void onCheckError(String msg);
    }
}
