/*
 * Holds the current user's mic-link state, a status code and a target room id, in one shared
 * instance, and notifies registered listeners when that state is set or cleared. Leaving the link
 * is a chain: a server request, then a switch to audience in the RongCloud RTC room, then leaving
 * that room. The chain ends on the main thread, where the state is cleared and a toast is shown. A
 * second, separate request resets the anchor-open-room flag. isMic reports whether the user is
 * linked in a room other than the one given.
 */
package com.pelbelia.common.utils;

import io.reactivex.functions.Consumer;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCSwitchRoleCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.http.API;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.ResponseModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MicStatusManager {
    /**
     * clear sets 0 and isMic treats 2 as linked; any other value comes only from setMicData
     * callers.
     */
    private int micStatus;
    /**
     * Null until setMicData or clear runs; isMic dereferences it only when the status is 2.
     */
    private String micLiveId;
    private boolean anchorOpenRoom = false;
    /**
     * Listeners are called in the order they were added, and one added twice is called twice.
     */
    private List micListeners = new ArrayList<OnMicStatusListener>();
    private static MicStatusManager instance;

    /**
     * Not synchronized, so the first call needs to come from a single thread for all callers to
     * share one instance.
     */
    public static MicStatusManager getInstance() {
        if (instance == null) {
            instance = new MicStatusManager();
        }
        return instance;
    }

    private MicStatusManager() {
    }

    /**
     * Both fields are assigned before notifying, so listeners reading the getters inside onStart
     * see the new values.
     */
    public void setMicData(int status, String targetLiveUid) {
        this.micLiveId = targetLiveUid;
        this.micStatus = status;
        for (int i = 0; i < micListeners.size(); i++) {
            ((OnMicStatusListener) micListeners.get(i)).onStart();
        }
    }

    public void closeMic(Context mContext) {
        // The request runs on the IO scheduler and its result is handled on the main thread;
        // errors are only printed and leave the flag unchanged.
        API.get().quareFenApi(mContext).delDrLm().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ResponseModel<BaseModel>>) stringResponseModel -> {
                    System.out.println("stringResponseModel.getData() = " + stringResponseModel.getData());
                    setAnchorOpenRoom(false);
                }, Throwable::printStackTrace).isDisposed();
    }

    public void downMic() {
        // Only onSuccess is overridden, so the RTC steps below run only after the server accepts
        // the request.
        HttpClient.getInstance()
                .get("live.leaveDrLm", "live.leaveDrLm")
                .params("roomid", micLiveId)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        Log.e("ry", code + "退出多人");
                        // Switches to audience before leaving the room; if the switch fails, the
                        // room is not left and the stored mic data stays.
                        RCRTCEngine.getInstance().getRoom().getLocalUser().switchToAudience(new IRCRTCSwitchRoleCallback() {
                            @Override
                            public void onSuccess() {
                                Log.e("ry", "下麦成功");
                                RCRTCEngine.getInstance().leaveRoom(new IRCRTCResultCallback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.e("ry", "退出多人房间成功");
                                        // Posting to the main looper makes clear's listener
                                        // callbacks and the toast run on the main thread,
                                        // whichever thread delivered the RTC callback.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                MicStatusManager.getInstance().clear();
                                                ToastUtil.show(WordUtil.isNewZh() ? "已成功退出語音連麥" : "You have successfully exited the voice connection");
                                            }
                                        });

                                    }

                                    @Override
                                    public void onFailed(RTCErrorCode rtcErrorCode) {
                                        Log.e("ry", rtcErrorCode + "退出多人房间成功");
                                    }
                                });
                            }

                            @Override
                            public void onFailed(RTCErrorCode rtcErrorCode) {
                                Log.e("ry", "下麦失败" + rtcErrorCode);
                            }

                            @Override
                            public void onKicked() {

                            }
                        });
                    }

                });
    }

    /**
     * Only informs the user; the confirm callback does nothing.
     */
    public void showDownMicDialog(Context mContext) {
        DialogUitl.showSimpleDialog(mContext, WordUtil.isNewZh() ? "當前正在連麥中" : "Currently connecting the wheat", new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
            }
        });
    }


    public void clear() {
        this.micStatus = 0;
        // Reset to an empty string rather than null, so later reads of the id are safe to
        // dereference.
        this.micLiveId = "";
        for (int i = 0; i < micListeners.size(); i++) {
            ((OnMicStatusListener) micListeners.get(i)).onClose();
        }
    }

    public int getMicStatus() {
        return micStatus;
    }

    public String getMicLiveId() {
        return micLiveId;
    }

    /**
     * With status 2 and id "A", isMic("B") is true and isMic("A") is false; with any other status
     * it is always false.
     */
    public boolean isMic(String liveId) {
        return micStatus == 2 && !micLiveId.equals(liveId);
    }

    public void addOnMicListener(OnMicStatusListener onMicListener) {
        micListeners.add(onMicListener);
    }

    public void removeOnMicListener(OnMicStatusListener onMicListener) {
        micListeners.remove(onMicListener);
    }

    public boolean isAnchorOpenRoom() {
        return anchorOpenRoom;
    }

    /**
     * Callers set this; closeMic clears it only after a successful response.
     */
    public void setAnchorOpenRoom(boolean anchorOpenRoom) {
        this.anchorOpenRoom = anchorOpenRoom;
    }

    public interface OnMicStatusListener {
        void onStart();

        void onClose();
    }

    @Override
    public String toString() {
        return "MicStatusManager{" +
                "micStatus=" + micStatus +
                ", micLiveId='" + micLiveId + '\'' +
                '}';
    }
}
