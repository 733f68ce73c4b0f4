/*
 * Coordinates invitations between anchors in different rooms, working through the RongCloud RTC
 * room set with setRtcRoom. requestJoinOtherRoom sends the invitation through the room's local
 * user, records the target room id as pending and starts a timeout. callPkSuccess clears the
 * pending id once the link is made; otherwise the timeout cancels the invitation after about 16
 * seconds and resets RandomPkManager's status. The remaining methods forward leave, response and
 * room-event calls to the SDK, and most report RongRTCCodeIMError when no room is set.
 */
package com.pelbelia.common.manager;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 本类处理连麦主播是互相影响的相关问题
 */
public class IMRTCManager {

    private static IMRTCManager instance;

    /**
     * Created on the first call and shared by every caller afterwards.
     */
    public static IMRTCManager getInstance() {
        if (instance == null) {
            instance = new IMRTCManager();
        }
        return instance;
    }

    /**
     * 当前房间
     */
    private RCRTCRoom room;

    private IMRTCManager() {
        // Ids of rooms invited but not yet answered; created here so the list is never null.
        pendingRoomIds = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * 待确认的房间列表
     */
    private List<String> pendingRoomIds;

    /**
     * 设置当前房间
     */
    public void setRtcRoom(RCRTCRoom room) {
        // Invitations, cancels, responses and listener registration all go through this room.
        // Until it is set they fail with RongRTCCodeIMError or do nothing.
        this.room = room;
    }

    /**
     * 注销等待
     */
    public void callPkSuccess(String roomId) {
        // Removing the id lets the running timeout task see it gone and stop without cancelling
        // the invitation; an unknown id is ignored.
        pendingRoomIds.remove(roomId);
    }

    /**
     * 超时设置
     */
    private void scheduleTimeout(String roomId) {
        // Each invitation gets its own Timer, which ticks every second after a one-second delay.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            // The check sees countdown values 15 down to 0 before decrementing, so the cancel runs
            // on the 16th tick, about 16 seconds after scheduling.
            int countdown = 15;

            @Override
            public void run() {
                // Stops as soon as the id leaves the pending list, whether through acceptance, a
                // failed invitation or another path.
                if (!pendingRoomIds.contains(roomId)) {
                    cancel();
                    timer.cancel();
                    return;
                }
                if (countdown-- == 0) {
                    // Whatever the cancel result, the id is dropped and a random PK goes to status
                    // 3; the cancel() that follows ends this TimerTask.
                    cancelRequestJoinOtherRoom(roomId, "extra", new IRCRTCResultCallback() {
                        @Override
                        public void onFailed(RTCErrorCode rtcErrorCode) {
                            pendingRoomIds.remove(roomId);
                            if (RandomPkManager.getInstance().isRandomModel()) {
                                RandomPkManager.getInstance().setPkStatus(3);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            pendingRoomIds.remove(roomId);
                            if (RandomPkManager.getInstance().isRandomModel()) {
                                RandomPkManager.getInstance().setPkStatus(3);
                            }
                        }
                    });
                    cancel();
                    timer.cancel();
                }
            }
        }, 1000, 1000);
    }

    /**
     * 取消邀请连麦
     */
    public void cancelRequestJoinOtherRoom(String roomId, String extra, IRCRTCResultCallback callback) {
        // Fails at once with RongRTCCodeIMError when there is no room or local user. Otherwise it
        // forwards to the SDK, passing roomId as both the room and user arguments.
        if (room == null || room.getLocalUser() == null) {
            callback.onFailed(RTCErrorCode.RongRTCCodeIMError);
            return;
        }
        room.getLocalUser().cancelRequestJoinOtherRoom(roomId, roomId, extra, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {
                callback.onFailed(rtcErrorCode);
            }
        });
    }

    /**
     * 发起视频连麦
     *
     * @param roomId   房间id
     * @param force    是否强制
     * @param extra    发起连麦时所携带的额外信息
     * @param callback 结果回调
     */
    public void requestJoinOtherRoom(String roomId, boolean force, String extra, IRCRTCResultCallback callback) {
        // 禁止重复连麦同一个主播
        if (pendingRoomIds.contains(roomId)) {
            // Rejects a second invitation to a room that is still pending, before any SDK call.
            callback.onFailed(RTCErrorCode.RongRTCCodeJoinRepeatedRoom);
            return;
        }
        if (room != null && room.getLocalUser() != null) {
            room.getLocalUser().requestJoinOtherRoom(roomId, roomId, force, extra, new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    // The caller hears first, then a toast shows outside random-PK mode. Only
                    // after the SDK confirms does the id become pending and the timeout start.
                    callback.onSuccess();
                    if (!RandomPkManager.getInstance().isRandomModel()) {
                        if (WordUtil.isNewZh()) {
                            ToastUtil.show("发起邀请成功");
                        } else {
                            ToastUtil.show("successful");
                        }
                    }
                    pendingRoomIds.add(roomId);
                    scheduleTimeout(roomId);
                }

                @Override
                public void onFailed(RTCErrorCode rtcErrorCode) {
                    if (!RandomPkManager.getInstance().isRandomModel()) {
                        if (WordUtil.isNewZh()) {
                            ToastUtil.show("邀请失败 " + rtcErrorCode.getValue());
                        } else {
                            ToastUtil.show("invite failed:" + rtcErrorCode.getValue());
                        }
                    }
                    // During a random PK request, a failed invitation resets status to 3 before
                    // the caller is told.
                    if (RandomPkManager.getInstance().isRequestPk()) {
                        RandomPkManager.getInstance().setPkStatus(3);
                    }
                    pendingRoomIds.remove(roomId);
                    callback.onFailed(rtcErrorCode);
                }
            });
        } else {
            callback.onFailed(RTCErrorCode.RongRTCCodeIMError);
        }
    }

    /**
     * 退出其他房间
     *
     * @param roomId   退出的房间 id
     * @param force    是否强制退出
     * @param callback 结果回调
     */
    public void leaveOtherRoom(String roomId, boolean force, IRCRTCResultCallback callback) {
        // Does not use the stored room; the engine leaves the other room by its id alone.
        RCRTCEngine.getInstance().leaveOtherRoom(roomId, force, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {
                callback.onFailed(rtcErrorCode);
            }
        });
    }

    /**
     * 应答请求连麦
     */
    public void responseJoinOtherRoom(String userId, boolean agree, String extra, IRCRTCResultCallback callback) {
        if (room != null) {
            // Passes userId for both user arguments and agree for both boolean arguments.
            room.getLocalUser().responseJoinOtherRoom(userId, userId, agree, agree, extra, callback);
        } else {
            callback.onFailed(RTCErrorCode.RongRTCCodeIMError);
        }
    }

    /**
     * Wraps the listener so every room event is forwarded unchanged; without a room or local user
     * nothing is registered and no error is reported.
     */
    public void registerRoomListener(IRCRTCRoomEventsListener listener) {
        if (room != null && room.getLocalUser() != null) {
            room.registerRoomListener(new IRCRTCRoomEventsListener() {
                @Override
                public void onUserJoined(RCRTCRemoteUser rcrtcRemoteUser) {
                    listener.onUserJoined(rcrtcRemoteUser);
                }

                @Override
                public void onUserLeft(RCRTCRemoteUser rcrtcRemoteUser) {
                    listener.onUserLeft(rcrtcRemoteUser);
                }

                @Override
                public void onUserOffline(RCRTCRemoteUser rcrtcRemoteUser) {
                    listener.onUserOffline(rcrtcRemoteUser);
                }

                @Override
                public void onRemoteUserPublishResource(RCRTCRemoteUser rcrtcRemoteUser, List<RCRTCInputStream> list) {
                    listener.onRemoteUserPublishResource(rcrtcRemoteUser, list);
                }

                @Override
                public void onRemoteUserUnpublishResource(RCRTCRemoteUser rcrtcRemoteUser, List<RCRTCInputStream> list) {
                    listener.onRemoteUserUnpublishResource(rcrtcRemoteUser, list);
                }

                @Override
                public void onPublishLiveStreams(List<RCRTCInputStream> list) {
                    listener.onPublishLiveStreams(list);
                }

                @Override
                public void onUnpublishLiveStreams(List<RCRTCInputStream> list) {
                    listener.onUnpublishLiveStreams(list);
                }

                @Override
                public void onRemoteUserMuteAudio(RCRTCRemoteUser rcrtcRemoteUser, RCRTCInputStream rcrtcInputStream, boolean mute) {
                    listener.onRemoteUserMuteAudio(rcrtcRemoteUser, rcrtcInputStream, mute);
                }

                @Override
                public void onRemoteUserMuteVideo(RCRTCRemoteUser rcrtcRemoteUser, RCRTCInputStream rcrtcInputStream, boolean mute) {
                    listener.onRemoteUserMuteVideo(rcrtcRemoteUser, rcrtcInputStream, mute);
                }
            });
        }
    }

}
