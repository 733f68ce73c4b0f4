/*
 * Joins a voice game room on two channels, an RTC meeting room for audio and a chat room for text,
 * both keyed by "v" plus the given room id. joinRoom stores the id and joins the chat room every
 * time. For voice rooms it also joins RTC, and on success it keeps the room and registers
 * roomEventsListener. Outgoing text is wrapped as SudGameSocketImEvent JSON inside a TextMessage,
 * and once sent it is parsed back through processingMessage, which dispatches on its method to the
 * attached MeetingCallback. Stream publish, subscribe and mute calls need room set by a successful
 * RTC join, and every view callback needs attachView first.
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

public class GameRyMicManager {
    /**
     * The attached view; null until attachView and again after detachView, in which case getView
     * throws.
     */
    MeetingCallback meetingCallback = null;
    /**
     * Set only by a successful RTC join and stays null in text-only rooms, so the publish and
     * subscribe methods return early there.
     */
    private RCRTCRoom room = null;
    /**
     * Raw room id from the last joinRoom; sending, joining and quitting all prefix it with "v". It
     * is an empty string until joinRoom runs.
     */
    private String roomId="";

    /**
     * 直播间事件回调
     */
    private final IRCRTCRoomEventsListener roomEventsListener = new IRCRTCRoomEventsListener() {

        @Override
        public void onLeaveRoom(int reason) {
        }

        @Override
        public void onUserJoined(RCRTCRemoteUser remoteUser) {
            // Join and leave events go straight to the view; a detached view only prints the stack
            // trace, so the exception never escapes into the SDK callback.
            try {
                getView().onUserJoined(remoteUser);
            } catch (IllegalStateException ignored) {
                ignored.printStackTrace();
            }
        }

        @Override
        public void onUserOffline(RCRTCRemoteUser remoteUser) {
        }

        @Override
        public void onUserLeft(RCRTCRemoteUser remoteUser) {
            try {
                getView().onUserLeft(remoteUser);
            } catch (IllegalStateException ignored) {
                ignored.printStackTrace();
            }
        }

        @Override
        public void onPublishLiveStreams(List<RCRTCInputStream> streams) {

        }

        @Override
        public void onUnpublishLiveStreams(List<RCRTCInputStream> streams) {

        }

        @Override
        public void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {

        }

        @Override
        public void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {

        }

        @Override
        public void onRemoteUserMuteAudio(RCRTCRemoteUser remoteUser, RCRTCInputStream stream, boolean mute) {

        }

        @Override
        public void onRemoteUserMuteVideo(RCRTCRemoteUser remoteUser, RCRTCInputStream stream, boolean mute) {

        }
    };




    /**
     * 自己发送消息
     * text 发送的信息
     * method 消息的method值
     */
    private void sendChatMessage(String text,String method) {
        // The logged-in user is read on every send; if getUserInfo returned null, getId would
        // throw here.
        IMLoginModel loginModel = IMLoginManager.get(CommonAppContext.sInstance.getApplicationContext()).getUserInfo();
        SudGameSocketImEvent socketImEvent = new SudGameSocketImEvent();
        // The envelope carries fixed retcode and retmsg values and a one-element msg list, the
        // same shape processingMessage reads back by taking element 0.
        socketImEvent.setRetcode("000000");
        socketImEvent.setRetmsg("ok");
        List<SudGameSocketImEvent.MsgDTO> list = new ArrayList<>();
        SudGameSocketImEvent.MsgDTO msgDTO = new SudGameSocketImEvent.MsgDTO();
        // action is always "0" and equipment "app"; method picks the branch in processingMessage,
        // and ct holds the chat text or, for "welcomMessage", the nickname.
        msgDTO.setAction("0")
                .setCt(text)
                .setEquipment("app")
                .setUid(String.valueOf(loginModel.getId()))
                .setMethod(method)
                .setUname(loginModel.getUserNicename())
                .setRoomnum(roomId);
        list.add(msgDTO);
        socketImEvent.setMsg(list);
        // 这儿是融云
        TextMessage textMessage = TextMessage.obtain(new Gson().toJson(socketImEvent));
        Conversation.ConversationType conversationType = Conversation.ConversationType.CHATROOM;
        // The target is the chat room "v"+roomId, the same id joined in joinRoom.
        RongcloudIMManager.sendMessage(Message.obtain("v"+roomId,  conversationType, textMessage), null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx","发送成功");
                TextMessage textMessage = (TextMessage) message.getContent();
                String content = textMessage.getContent();
                Log.e("wewe",content);
                Gson gson = new Gson();
                SudGameSocketImEvent parsedEvent = gson.fromJson(content, SudGameSocketImEvent.class);
                try {
                    processingMessage(parsedEvent);
                } catch (IllegalStateException ignored) {
                    ignored.printStackTrace();
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // On failure nothing is added to the chat list; the error is only logged.
                Log.i("tx","发送成功"+errorCode.toString());
            }
        });
    }

    /**
     * Must be called before joinRoom if the join callbacks are to reach a view; it replaces any
     * earlier callback rather than adding one.
     */
    public void attachView(MeetingCallback meetingCallback) {
        this.meetingCallback = meetingCallback;
    }

    // 语音配置
    public void config(Context context) {
        // 开启扬声器
        RCRTCEngine.getInstance().enableSpeaker(true);
        // 开启耳返
        RCRTCEngine.getInstance().getDefaultAudioStream().enableEarMonitoring(true);
        // 关闭静音
        RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(false);
        // Sets music-grade quality for a chat-room scenario on the default audio stream, which is
        // the stream publishDefaultAVStream and unPublishStreams later use.
        RCRTCEngine.getInstance().getDefaultAudioStream().setAudioQuality(RCRTCParamsType.AudioQuality.MUSIC_HIGH,RCRTCParamsType.AudioScenario.MUSIC_CHATROOM);
    }

    /**
     * Callbacks that arrive later hit getView and throw. Every SDK callback here, the send echo
     * included, catches and prints that exception, but processingMessage itself does not catch it.
     */
    public void detachView() {
        this.meetingCallback = null;
    }



    /**
     * 进入房间
     */
    public void enterRoom() {
        // The welcome sends the user's nickname as ct, and processingMessage turns it into a
        // localized welcome line.
        IMLoginModel loginModel = IMLoginManager.get(CommonAppContext.sInstance.getApplicationContext()).getUserInfo();
        sendChatMessage(loginModel.getUserNicename(),"welcomMessage");
    }

    /**
     * Single guard for all view access: it returns the attached callback or throws
     * IllegalStateException, which is why each SDK callback wraps its call in try/catch.
     */
    protected MeetingCallback getView() {
        if (meetingCallback == null) {
            throw new IllegalStateException("view is not attached");
        }
        return meetingCallback;
    }

    public void joinRoom(String roomId_, boolean isVoice) {
        // Stored first so the chat room join and later messages use this id even when the voice
        // join is skipped.
        roomId = roomId_;
        // Only voice rooms join the RTC engine; text-only rooms never set room, so the stream
        // methods do nothing there.
        if (isVoice){
            RCRTCRoomConfig config = RCRTCRoomConfig.Builder.create()
                    .setRoomType(RCRTCRoomType.MEETING)
                    .build();
            // Joined as a MEETING-type room under the prefixed id, for example roomId_ "123" joins
            // "v123".
            RCRTCEngine.getInstance().joinRoom("v"+roomId_, config, new IRCRTCResultDataCallback<RCRTCRoom>() {
                @Override
                public void onSuccess(RCRTCRoom room) {
                    // The room is stored and the listener registered before the view hears of
                    // success, so the view can publish or subscribe directly from
                    // onJoinRoomSuccess.
                    setRoom(room);
                    room.registerRoomListener(roomEventsListener);
                    try {
                        getView().onJoinRoomSuccess(room);
                    } catch (IllegalStateException ignored) {
                        ignored.printStackTrace();
                    }
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    try {
                        getView().onJoinRoomFailed(errorCode);
                    } catch (IllegalStateException ignored) {
                        ignored.printStackTrace();
                    }
                }
            });
        }
        // 加入融云房间
        RongChatRoomClient.getInstance().joinChatRoom("v"+roomId_, -1, new IRongCoreCallback.OperationCallback() {
            // The chat room join runs in both modes and does not wait for the RTC result.
            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                Log.i("tx","加入失败"+coreErrorCode);
                // The toast language follows WordUtil.isNewZh; nothing here retries, so the user
                // must enter the room again.
                if(WordUtil.isNewZh()){
                    ToastUtil.show("網絡不佳無法連接，請重新進入");
                }else {
                    ToastUtil.show("The network is not connected, please re-enter");
                }
            }

            @Override
            public void onSuccess() {
                Log.i("tx","加入成功");
                // The welcome is sent only after the chat room join succeeds, so it never targets
                // a room that has not been joined.
                enterRoom();
            }
        });
    }

    /**
     * 消息
     */
    public void sendMessage(String text){
        // Plain chat text uses method "SendMsg", which processingMessage shows as a non-welcome
        // item.
        sendChatMessage(text,"SendMsg");
    }
    /**
     * 退房
     */
    public void leaveRoom() {
        // Leaves RTC and the chat room unconditionally, whether or not a voice join happened, and
        // ignores both results; room is cleared and roomId keeps its value afterwards.
        setRoom(null);
        RCRTCEngine.getInstance().leaveRoom(new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
            }
        });

        RongChatRoomClient.getInstance().quitChatRoom("v"+roomId, new IRongCoreCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.i("tx","退出成功");
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                Log.i("tx","退出"+coreErrorCode);
            }
        });
    }

    /**
     * 融云消息处理
     */
    public void processingMessage(SudGameSocketImEvent socketImEvent) {
        // Only the first msg entry is handled; an empty list is ignored, while a null list would
        // throw on isEmpty.
        List<SudGameSocketImEvent.MsgDTO> msgList = socketImEvent.getMsg();
        if (msgList.isEmpty()){
            return;
        }
        SudGameSocketImEvent.MsgDTO msgDTO = msgList.get(0);
        // A method matching none of the three branches is dropped without any view call.
        if ( TextUtils.equals(msgDTO.getMethod(),"SendMsg")){
            getView().insertItem(new SudGameChatImModel()
                    .setWelcomMessage(false)
                    .setNickname(msgDTO.getUname())
                    .setTextMessage(msgDTO.getCt()));
        } else if (TextUtils.equals(msgDTO.getMethod(),"welcomMessage")){
            // For example ct "Tom" gives "歡迎 Tom 進入房間" in Chinese or "Welcome  Tom  to enter the
            // room" in English, and the nickname is stored as ct.
            StringBuffer stringBuffer = new StringBuffer();
            if(WordUtil.isNewZh()){
                stringBuffer.append("歡迎 ");
                stringBuffer.append(msgDTO.getCt());
                stringBuffer.append(" 進入房間");
            }else {
                stringBuffer.append("Welcome "+" ");
                stringBuffer.append(msgDTO.getCt());
                stringBuffer.append(" "+" to enter the room");
            }
            getView().insertItem(new SudGameChatImModel()
                    .setWelcomMessage(true)
                    .setNickname(msgDTO.getCt())
                    .setTextMessage(stringBuffer.toString()));
        } else if (TextUtils.equals(msgDTO.getMethod(),"sudGameRoomVoiceList")){
            // For the voice list, ct is itself a JSON array of SudGameUserModel parsed through a
            // TypeToken; the view list is refreshed first, then mute states and subscriptions are
            // applied to the room.
            List<SudGameUserModel> sudGameUserModelList = new Gson().fromJson(msgDTO.getCt(), new TypeToken<List<SudGameUserModel>>() {}.getType());
            getView().refreshSudGameUserList(sudGameUserModelList);
            refreshStreams(sudGameUserModelList);
        }
    }


    private void setRoom(RCRTCRoom room) {
        this.room = room;
    }

    /**
     * 发布默认音视频流
     */
    public void publishDefaultAVStream() {
        // Does nothing before a successful voice join; only the default audio stream set up by
        // config is published.
        if (room == null) {
            return;
        }
        room.getLocalUser().publishStream(RCRTCEngine.getInstance().getDefaultAudioStream(), new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                try {
                    getView().onPublishSuccess();
                } catch (IllegalStateException ignored) {
                    ignored.printStackTrace();
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                try {
                    getView().onPublishFailed();
                } catch (IllegalStateException ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }

    /**
     * 订阅音视频流
     */
    public void subscribeAVStream() {
        // Collects the streams of every remote user currently in the room and subscribes to all of
        // them in one call; users without streams are skipped, and no call is made when nothing
        // remains.
        if (room == null || room.getRemoteUsers() == null) {
            return;
        }
        List<RCRTCInputStream> streams = new ArrayList<>();
        for (RCRTCRemoteUser user : room.getRemoteUsers()) {
            if (user.getStreams().size()==0){
                continue;
            }
            streams.addAll(user.getStreams());
        }
        if (streams.size()==0){
            return;
        }
        room.getLocalUser().subscribeStreams(streams, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                try {
                    // The captured streams list is the exact list that was subscribed, so the view
                    // receives what was requested.
                    getView().onSubscribeSuccess(streams);
                } catch (IllegalStateException ignored) {
                    ignored.printStackTrace();
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                try {
                    getView().onSubscribeFailed();
                } catch (IllegalStateException ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }
    /**
     * 取消发布自己音视频资源。
     */
    public void unPublishStreams() {
        if (room == null) {
            return;
        }
        // Mirrors publishDefaultAVStream: it removes the same default audio stream and reports
        // through the matching unpublish callbacks.
        room.getLocalUser().unpublishStream(RCRTCEngine.getInstance().getDefaultAudioStream(), new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                try {
                    getView().onUnPublishStreamsSuccess();
                } catch (IllegalStateException ignored) {
                    ignored.printStackTrace();
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                try {
                    getView().onUnPublishStreamsFailed();
                } catch (IllegalStateException ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }

    public void refreshStreams(List<SudGameUserModel> sudGameUserModelList) {
        // 未加入语音房间时没有可订阅的流
        if (room == null) {
            return;
        }
        List<RCRTCInputStream> streams = new ArrayList<>();
        // Each listed user is matched to the remote user whose id equals the numeric id as a
        // string, so id 42 matches "42"; listed users not in the room are skipped.
        for(SudGameUserModel sudGameUserModel:sudGameUserModelList){
            for(RCRTCRemoteUser rcrtcRemoteUser:room.getRemoteUsers()){
                    if (TextUtils.equals(rcrtcRemoteUser.getUserId(),String.valueOf(sudGameUserModel.getId()))){
                        for(RCRTCInputStream rcrtcInputStream:rcrtcRemoteUser.getStreams()){
                            // Mic status 3 mutes every stream of that user and any other status
                            // unmutes it, all set before the streams are subscribed.
                            if (sudGameUserModel.getMicStatus() == 3){
                                rcrtcInputStream.mute(true);
                            }else {
                                rcrtcInputStream.mute(false);
                            }

                        }
                        // All matched streams, muted or not, are subscribed in one call; no call
                        // is made when no listed user is present.
                        streams.addAll(rcrtcRemoteUser.getStreams());
                    }
            }
        }
        if (streams.size()==0){
            return;
        }
        room.getLocalUser().subscribeStreams(streams, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                try {
                    getView().onSubscribeSuccess(streams);
                } catch (IllegalStateException ignored) {
                    ignored.printStackTrace();
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                try {
                    getView().onSubscribeFailed();
                } catch (IllegalStateException ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }

    /**
     * Single-user variant: it mutes the streams of userId when mute is true or unmutes them when mute is
     * false, resubscribes them, and passes userId, mute and status back to the view unchanged. It
     * reads room without a null check, so it needs room set by a voice join.
     */
    public void refreshStreams(String userId, boolean mute,int status) {
        List<RCRTCInputStream> streams = new ArrayList<>();
        for(RCRTCRemoteUser rcrtcRemoteUser:room.getRemoteUsers()){
            // String.valueOf on a String changes only a null userId, which becomes "null".
            if (TextUtils.equals(rcrtcRemoteUser.getUserId(),String.valueOf(userId))){
                for(RCRTCInputStream rcrtcInputStream:rcrtcRemoteUser.getStreams()){
                    rcrtcInputStream.mute(mute);
                }
                streams.addAll(rcrtcRemoteUser.getStreams());
            }
        }
        if (streams.size()==0){
            return;
        }
        room.getLocalUser().subscribeStreams(streams, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                try {
                    // These overloads carry userId so the view can update a single user rather
                    // than the whole list.
                    getView().onSubscribeSuccess(userId,mute,status);
                } catch (IllegalStateException ignored) {
                    ignored.printStackTrace();
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                try {
                    getView().onSubscribeFailed(userId);
                } catch (IllegalStateException ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }
    /**
     * Implemented by the view, and every method is reached only through getView.
     */
    public interface MeetingCallback {
        void onUserJoined(RCRTCRemoteUser user);

        void onUserLeft(RCRTCRemoteUser user);

        void onPublishSuccess();

        void onPublishFailed();

        void onSubscribeSuccess(List<RCRTCInputStream> streams);

        void onSubscribeFailed();

        void insertItem(SudGameChatImModel sudGameChatImModel);

        void onJoinRoomSuccess(RCRTCRoom room);

        void onJoinRoomFailed(RTCErrorCode errorCode);

        void refreshSudGameUserList(List<SudGameUserModel> sudGameUserModelList);

        /**
         * Receives the user id string from the single-user refreshStreams, with the mute flag
         * and status passed through unchanged.
         */
        void onSubscribeSuccess(String userId, boolean mute,int status);

        void onUnPublishStreamsSuccess();

        void onSubscribeFailed(String model);

        void onUnPublishStreamsFailed();
    }
}
