/*
 * Runs a game voice room by joining a RongCloud RTC meeting room and a chat room under the same
 * "v"-prefixed id, publishing and subscribing audio streams, and relaying chat as Gson-encoded
 * TextMessages. Every SDK result is forwarded to the MeetingCallback set by attachView. getView
 * throws IllegalStateException when no callback is attached, and most callbacks catch it and print
 * it. Two fields are shared by all methods: room, set only when the RTC join succeeds, and roomId,
 * used by every send and quit. Call attachView and config first, then joinRoom with rtcJoin true;
 * publish, subscribe and refreshStreams return early while room is null.
 */
package com.pelbelia.common.manager.imrongcloud;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.RCRTCRoomConfig;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.SudGameChatImModel;
import com.pelbelia.common.bean.SudGameUserModel;
import com.pelbelia.common.event.SudGameSocketImEvent;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class GameSwMicManager {
    /**
     * Receiver of all room, stream and chat events; null means detached, set by attachView and
     * cleared by detachView.
     */
    MeetingCallback meetingCallback = null;
    /**
     * 当前房间
     */
    private RCRTCRoom room = null;

    /**
     * Bare room id without the "v" prefix; each SDK call adds the prefix itself, so the RTC room
     * and the chat room always use the same target id.
     */
    private String roomId = "";

    /**
     * 房间相关事件监听
     */
    private final IRCRTCRoomEventsListener roomEventsListener = new IRCRTCRoomEventsListener() {
        @Override
        public void onLeaveRoom(int reasonCode) {

        }

        // Only join and leave events reach the view; every other listener method here is empty.
        @Override
        public void onUserJoined(RCRTCRemoteUser remoteUser) {
            // The SDK may call back after detachView, so the IllegalStateException from getView is
            // caught and the event is dropped.
            try {
                getView().onUserJoined(remoteUser);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUserOffline(RCRTCRemoteUser remoteUser) {

        }

        @Override
        public void onUserLeft(RCRTCRemoteUser remoteUser) {
            try {
                getView().onUserLeft(remoteUser);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> list) {

        }

        @Override
        public void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> list) {

        }

        @Override
        public void onRemoteUserMuteAudio(RCRTCRemoteUser remoteUser, RCRTCInputStream rcrtcInputStream, boolean mute) {

        }

        @Override
        public void onRemoteUserMuteVideo(RCRTCRemoteUser remoteUser, RCRTCInputStream rcrtcInputStream, boolean mute) {

        }

        @Override
        public void onPublishLiveStreams(List<RCRTCInputStream> streams) {

        }

        @Override
        public void onUnpublishLiveStreams(List<RCRTCInputStream> streams) {

        }
    };

    /**
     * Wraps ct and method into a one-element MsgDTO list carrying the logged-in user's id and
     * nickname plus roomnum, serializes it with Gson and sends it to chat room "v"+roomId. On
     * success the sent text is parsed back and passed to processingMessage, so the sender sees
     * their own message through the same path as incoming ones. For example, sendMessage("hi")
     * sends method "SendMsg" with ct "hi" and then inserts a chat row with the user's nickname.
     */
    private void sendImMessage(String ct, String method) {
        // getUserInfo is dereferenced without a null check, so a logged-in user is required before
        // any message is sent.
        IMLoginModel model = IMLoginManager.get(CommonAppContext.sInstance.getApplicationContext()).getUserInfo();
        SudGameSocketImEvent sudGameSocketImEvent = new SudGameSocketImEvent();
        sudGameSocketImEvent.setRetcode("000000");
        sudGameSocketImEvent.setRetmsg("ok");
        SudGameSocketImEvent.MsgDTO msg = new SudGameSocketImEvent.MsgDTO();
        msg.setAction("0").setCt(ct).setEquipment("app").setUid(String.valueOf(model.getId())).setMethod(method).setUname(model.getUserNicename()).setRoomnum(roomId);
        List<SudGameSocketImEvent.MsgDTO> list = new ArrayList<>();
        list.add(msg);
        sudGameSocketImEvent.setMsg(list);
        Conversation.ConversationType conversationType = Conversation.ConversationType.CHATROOM;
        Gson gson = new Gson();
        TextMessage textMessage = TextMessage.obtain((gson.toJson(sudGameSocketImEvent)));
        // The target id matches the chat room joined in joinRoom; sending before that join gives
        // the target the id "v" plus whatever roomId currently holds.
        Message message = Message.obtain("v" + roomId, conversationType, textMessage);
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");
                // The cast holds because the message was built from a TextMessage just above.
                String value = ((TextMessage) message.getContent()).getContent();
                Log.e("wewe", value);
                SudGameSocketImEvent receivedEvent = new Gson().fromJson(value, SudGameSocketImEvent.class);
                receivedEvent.getMsg().get(0).setTime("11");
                try {
                    processingMessage(receivedEvent);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.i("tx", "发送成功" + errorCode.toString());
            }
        });
    }

    /**
     * Must come before joinRoom or any stream call, otherwise every result callback is dropped by
     * the getView catch.
     */
    public void attachView(MeetingCallback callback) {
        meetingCallback = callback;
    }

    /**
     * Sets engine-wide audio options: speaker on, ear monitoring on, microphone enabled, and high
     * music quality for a chatroom scenario, all on the default audio stream that
     * publishDefaultAVStream later sends.
     */
    public void config(Context context) {
        RCRTCEngine.getInstance().enableSpeaker(true);
        RCRTCEngine.getInstance().getDefaultAudioStream().enableEarMonitoring(true);
        // 开启麦克风
        RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(false);
        RCRTCEngine.getInstance().getDefaultAudioStream().setAudioQuality(RCRTCParamsType.AudioQuality.MUSIC_HIGH, RCRTCParamsType.AudioScenario.MUSIC_CHATROOM);
    }

    /**
     * After this, SDK callbacks are dropped silently, the send echo included; a direct
     * processingMessage call reaches getView without a catch and throws IllegalStateException.
     */
    public void detachView() {
        meetingCallback = null;
    }

    /**
     * Sends the user's nickname with method "welcomMessage", which processingMessage turns into a
     * localized welcome line; it runs only after the chat-room join succeeds.
     */
    public void enterRoom() {
        IMLoginModel model = IMLoginManager.get(CommonAppContext.sInstance.getApplicationContext()).getUserInfo();

        sendImMessage(model.getUserNicename(), "welcomMessage");
    }

    /**
     * Throws instead of returning null, so every caller either catches IllegalStateException or
     * requires an attached view.
     */
    protected MeetingCallback getView() {
        if (null == meetingCallback) {
            throw new IllegalStateException("view is not attached");
        } else {
            return meetingCallback;
        }
    }

    /**
     * @param roomId  房间Id
     * @param rtcJoin true 加入rtc  ,false 不加入rtc
     */
    public void joinRoom(String roomId, boolean rtcJoin) {
        // Stored before anything else so the chat join, messages and leaveRoom use the new id even
        // when rtcJoin is false.
        this.roomId = roomId;
        if (rtcJoin) {
            RCRTCRoomConfig config = RCRTCRoomConfig.Builder.create().setRoomType(RCRTCRoomType.MEETING).build();
            RCRTCEngine.getInstance().joinRoom("v" + roomId, config, new IRCRTCResultDataCallback<RCRTCRoom>() {
                @Override
                public void onSuccess(RCRTCRoom room) {
                    // room is assigned only here, so publishDefaultAVStream, subscribeAVStream and
                    // both refreshStreams overloads do nothing until the RTC join has succeeded.
                    GameSwMicManager.this.room = room;
                    // Registering the listener on the joined room is what makes remote join and
                    // leave events reach the view.
                    room.registerRoomListener(roomEventsListener);
                    try {
                        getView().onJoinRoomSuccess(room);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    try {
                        getView().onJoinRoomFailed(errorCode);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // The chat room is joined whether or not RTC was requested, so chat works without voice.
        RongChatRoomClient.getInstance().joinChatRoom("v" + roomId, -1, new IRongCoreCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.i("tx", "加入成功");
                // The welcome message is sent only after membership succeeds, so it goes to a room
                // the user is actually in.
                enterRoom();
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                Log.i("tx", "加入失败" + coreErrorCode);
                // The failure toast language follows WordUtil.isNewZh.
                if (WordUtil.isNewZh()) {
                    ToastUtil.show("網絡不佳無法連接，請重新進入");
                } else {
                    ToastUtil.show("The network is not connected, please re-enter");
                }
            }
        });
    }

    /**
     * Leaves the RTC room and quits chat room "v"+roomId independently; RTC results are ignored
     * and the chat result is only logged.
     */
    public void leaveRoom() {
        room = null;
        RCRTCEngine.getInstance().leaveRoom(new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {

            }
        });
        RongChatRoomClient.getInstance().quitChatRoom("v" + roomId, new IRongCoreCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.i("tx", "退出成功");
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {

                Log.i("tx", "退出" + coreErrorCode);
            }
        });
    }

    /**
     * Only the first MsgDTO is read, and an empty list is ignored. "SendMsg" inserts a plain chat
     * row. "welcomMessage" treats ct as a nickname and inserts a localized welcome row.
     * "sudGameRoomVoiceList" parses ct as a JSON list of SudGameUserModel, hands it to the view,
     * then mutes or unmutes streams through refreshStreams. Any other method is ignored.
     */
    public void processingMessage(SudGameSocketImEvent sudGameSocketImEvent) {
        List<SudGameSocketImEvent.MsgDTO> msg = sudGameSocketImEvent.getMsg();
        if (msg.isEmpty()) {
            return;
        }
        SudGameSocketImEvent.MsgDTO msgDTO = msg.get(0);
        if (TextUtils.equals(msgDTO.getMethod(), "SendMsg")) {
            getView().insertItem(new SudGameChatImModel().setWelcomMessage(false).setNickname(msgDTO.getUname()).setTextMessage(msgDTO.getCt()));
        } else if (TextUtils.equals(msgDTO.getMethod(), "welcomMessage")) {
            // With ct "Ann" in English this builds "Welcome  Ann  to enter the room", with two
            // spaces on each side.
            StringBuffer stringBuffer = new StringBuffer();
            if (WordUtil.isNewZh()) {
                stringBuffer.append("歡迎 ");
                stringBuffer.append(msgDTO.getCt());
                stringBuffer.append(" 進入房間");
            } else {
                stringBuffer.append("Welcome  ");
                stringBuffer.append(msgDTO.getCt());
                stringBuffer.append("  to enter the room");
            }
            getView().insertItem(new SudGameChatImModel().setWelcomMessage(true).setNickname(msgDTO.getCt()).setTextMessage(stringBuffer.toString()));
        } else if (TextUtils.equals(msgDTO.getMethod(), "sudGameRoomVoiceList")) {
            Gson gson = new Gson();
            List<SudGameUserModel> voiceListDTO = gson.fromJson(msgDTO.getCt(), new TypeToken<List<SudGameUserModel>>() {
            }.getType());
            getView().refreshSudGameUserList(voiceListDTO);
            refreshStreams(voiceListDTO);
        }
    }

    /**
     * Publishes the engine's default audio stream, configured in config, as the local user's
     * stream; it needs a joined room.
     */
    public void publishDefaultAVStream() {
        if (null == room) {
            return;
        }
        // 本端用户发布 默认的音频流
        room.getLocalUser().publishStream(RCRTCEngine.getInstance().getDefaultAudioStream(), new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                try {
                    getView().onPublishSuccess();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                try {
                    getView().onPublishFailed();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For each listed user, finds remote users whose userId equals the text of the user's id,
     * mutes all of their streams when micStatus is 3 and unmutes them otherwise, then subscribes
     * to every matched stream in one call. For example, users 7 with micStatus 3 and 9 with
     * micStatus 1 leave 7 muted and 9 unmuted, and both are subscribed. Listed users who are not
     * in the room are skipped.
     */
    public void refreshStreams(List<SudGameUserModel> voiceListDTO) {
        List<RCRTCInputStream> courseInputStreams = new ArrayList<>();
        if (null != room) {
            for (SudGameUserModel voiceListDTO1 : voiceListDTO) {
                for (RCRTCRemoteUser remoteUser : room.getRemoteUsers()) {
                    if (TextUtils.equals(remoteUser.getUserId(), String.valueOf(voiceListDTO1.getId()))) {
                        for (RCRTCInputStream remoteUserStream : remoteUser.getStreams()) {
                            remoteUserStream.mute(voiceListDTO1.getMicStatus() == 3);
                        }
                        courseInputStreams.addAll(remoteUser.getStreams());
                    }
                }

            }
            // When nothing matched, no subscribe call is made and the view gets no callback.
            if (courseInputStreams.size() == 0) {
                return;
            }
            room.getLocalUser().subscribeStreams(courseInputStreams, new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    try {
                        getView().onSubscribeSuccess(courseInputStreams);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    try {
                        getView().onSubscribeFailed();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The message shows up locally only through the success echo in sendImMessage.
     */
    public void sendMessage(String ct) {
        sendImMessage(ct, "SendMsg");
    }

    /**
     * Changes the target id for later messages and for leaveRoom without joining or leaving
     * anything.
     */
    public void setmRoomID(String mRoomID) {
        this.roomId = mRoomID;
    }

    /**
     * Subscribes to every stream of every remote user currently in the room, in one call.
     */
    public void subscribeAVStream() {
        if (room == null) {
            return;
        }

        if (room.getRemoteUsers() == null) {
            return;
        }

        // 本端订阅远端所有用户的流
        List<RCRTCInputStream> streams = new ArrayList<>();
        for (RCRTCRemoteUser remoteUser : room.getRemoteUsers()) {
            // Users with no published streams add nothing and are skipped.
            if (remoteUser.getStreams().size() == 0) {
                continue;
            }
            streams.addAll(remoteUser.getStreams());
        }
        // With no streams there is no subscribe call and no view callback.
        if (streams.size() == 0) {
            return;
        }

        room.getLocalUser().subscribeStreams(streams, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                try {
                    getView().onSubscribeSuccess(streams);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                try {
                    getView().onSubscribeFailed();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reverses publishDefaultAVStream by unpublishing the same default audio stream; it needs a
     * joined room.
     */
    public void unPublishStreams() {
        if (null == room) {
            return;
        }
        room.getLocalUser().unpublishStream(RCRTCEngine.getInstance().getDefaultAudioStream(), new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                try {
                    getView().onUnPublishStreamsSuccess();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                try {
                    getView().onUnPublishStreamsFailed();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Single-user form: applies mute directly to every stream of the remote user whose id equals
     * useId, then resubscribes. micStatus is not used for muting; it is only passed back in
     * onSubscribeSuccess. A null useId is compared as the text "null".
     */
    public void refreshStreams(String useId, boolean mute, int micStatus) {
        if (null == room) {
            return;
        }
        List<RCRTCInputStream> courseInputStreams = new ArrayList<>();

        for (RCRTCRemoteUser remoteUser : room.getRemoteUsers()) {
            if (TextUtils.equals(remoteUser.getUserId(), String.valueOf(useId))) {
                for (RCRTCInputStream remoteUserStream : remoteUser.getStreams()) {
                    remoteUserStream.mute(mute);
                }
                courseInputStreams.addAll(remoteUser.getStreams());
            }
        }
        if (courseInputStreams.size() == 0) {
            return;
        }
        room.getLocalUser().subscribeStreams(courseInputStreams, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                try {
                    getView().onSubscribeSuccess(useId, mute, micStatus);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                try {
                    getView().onSubscribeFailed(useId);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The only way results leave the manager. The list form of onSubscribeSuccess and
     * onSubscribeFailed comes from subscribeAVStream and the list refreshStreams; the userId form
     * comes from the single-user refreshStreams.
     */
    public interface MeetingCallback {
        //已经加入房间
        void onJoinRoomSuccess(RCRTCRoom data);

        //加入房间失败
        void onJoinRoomFailed(RTCErrorCode code);

        //房间内有用户加入
        void onUserJoined(RCRTCRemoteUser data);

        //房间内有用户离开
        void onUserLeft(RCRTCRemoteUser data);

        //资源订阅成功
        void onSubscribeSuccess(List<RCRTCInputStream> streams);

        //资源订阅失败
        void onSubscribeFailed();

        /**
         * Receives each chat or welcome row built by processingMessage, including the sender's own
         * echoed messages.
         */
        void insertItem(SudGameChatImModel sudGameChatImModel);

        /**
         * Receives the parsed voice list before the matching streams are muted and resubscribed.
         */
        void refreshSudGameUserList(List<SudGameUserModel> voiceListDTOList);

        //资源订阅成功
        void onSubscribeSuccess(String userId, boolean mic, int status);

        //资源订阅失败
        void onSubscribeFailed(String userId);

        //取消发布流成功
        void onUnPublishStreamsSuccess();

        //取消发布流失败
        void onUnPublishStreamsFailed();

        /**
         * Called when publishing the default audio stream succeeds; onPublishFailed covers the
         * failed case.
         */
        void onPublishSuccess();

        void onPublishFailed();
    }

}
