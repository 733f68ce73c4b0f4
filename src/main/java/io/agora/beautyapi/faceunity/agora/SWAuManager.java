/*
 * Wraps one Agora RtcEngineEx for viewing a live room. One of the init methods creates the engine.
 * Callers then set the FrameLayout containers, join the main channel as audience, and may open
 * extra connections to other channels whose remote video is drawn into the PK containers. Joins,
 * mic role changes and remote audio muting all act on the single engine in mRtcEngine, so an init
 * method must run before any other call. The Activity passed at init is kept both to build
 * TextureViews and to post rendering from SDK callbacks to the UI thread.
 */
package io.agora.beautyapi.faceunity.agora;

import android.app.Activity;
import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.manager.base.BaseCacheManager;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.StringUtil;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.VideoCanvas;

import java.util.List;

public class SWAuManager extends BaseCacheManager {

    /**
     * Holds the shared instance that get() creates on demand; because the field is public, callers
     * can also replace it directly.
     */
    public static SWAuManager manager;

    /**
     * The first call builds the manager from the application's base context, and every later call
     * returns that same object.
     */
    public static SWAuManager get() {
        if (manager == null) {
            manager = new SWAuManager(CommonAppContext.sInstance.getBaseContext());
        }
        return manager;
    }


    public SWAuManager(Context mContext) {
        super(mContext);
    }

    /**
     * These containers are null until their setters run; the methods that add TextureViews to them
     * assume they were set first.
     */
    private FrameLayout audienceContainer, linkUserContainer, pkContainer1, pkContainer2, pkContainer3;
    /**
     * Only the first init call that finds this null creates the engine, so its event handler is
     * fixed from then on.
     */
    private RtcEngineEx mRtcEngine;
    private Activity mContext;
    /**
     * Set by joinRoom from the anchor's uid so that onUserOffline can recognise when that user
     * leaves.
     */
    private int liveMicUid;

    /**
     * This handler only logs, and it is attached only when initRtcEngineAudio is the call that
     * creates the engine.
     */
    IRtcEngineEventHandler mEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            DebugLog.eSw("加入房间成功" + "  channel" + channel + "  uid" + uid);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            DebugLog.eSw("用户加入房间成功" + uid);
        }
    };

    /**
     * Any name containing "g" anywhere is returned as is, otherwise "g" is prefixed: "123" becomes
     * "g123", "g5" stays "g5", and null becomes "gnull" through string concatenation.
     */
    public static String getChannelName(String channelName) {
        if (channelName != null && channelName.contains("g")) {
            return channelName;
        }
        return "g" + channelName;
    }

    /**
     * Attached when initRtcEngine creates the engine; SDK callbacks arrive off the UI thread,
     * which is why work is posted through mContext.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserJoined(int uid, int elapsed) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            DebugLog.eSw("onUserOffline: uid " + uid + " reason" + reason);
            // Only the departure of the anchor stored by joinRoom is reported, and only if a
            // listener is registered.
            if (liveMicUid == uid && swListener != null) {
                swListener.onUserOffline(liveMicUid);
            }
        }
    };

    //初始化引擎（必须在使用sdk前初始化）
    public void initRtcEngine(Activity mContext) {
        // The Activity is replaced on every call even when the engine already exists, so later
        // TextureViews and UI posts use the newest Activity.
        this.mContext = mContext;
        if (mRtcEngine == null) {
            try {
                RtcEngineConfig config = new RtcEngineConfig();
                config.mContext = mContext.getApplicationContext();
                config.mAppId = CommonAppConfig.getSwAppId();
                config.mEventHandler = mRtcEventHandler;
                mRtcEngine = (RtcEngineEx) RtcEngine.create(config);
            } catch (Exception e) {
                // Any creation failure, including a failed cast to RtcEngineEx, is rethrown
                // unchecked without the original cause.
                throw new RuntimeException("Check the error.");
            }
        }
        // Runs on every call, so an engine first created by initRtcEngineAudio is also switched to
        // the live broadcasting profile here.
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
    }

    //初始化引擎（必须在使用sdk前初始化）
    public void initRtcEngineAudio(Activity mContext) {
        this.mContext = mContext;
        try {
            // Unlike initRtcEngine, audio is enabled on each call, even when the engine already
            // exists.
            if (mRtcEngine == null) {
                RtcEngineConfig config = new RtcEngineConfig();
                config.mContext = mContext.getApplicationContext();
                config.mAppId = CommonAppConfig.getSwAppId();
                config.mEventHandler = mEventHandler;
                mRtcEngine = (RtcEngineEx) RtcEngine.create(config);
            }
            mRtcEngine.enableAudio();
            mRtcEngine.enableLocalAudio(true);
        } catch (Exception e) {
            throw new RuntimeException("Check the error.");
        }
    }

    public void exitChannelAll() {//退出频道（进入房间时必须退出）
        DebugLog.eSw("exitChannelAll exitChannelAll exitChannelAll");
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    public void exitChannelToUid(int localUid, String liveUid) {//退出频道（进入房间时必须退出）
        // The SDK identifies the extra connection by channel id and local uid, so both must match
        // the values used in the matching joinChannelEx call.
        RtcConnection rtcConnection = new RtcConnection();
        rtcConnection.channelId = SWAuManager.getChannelName(liveUid);
        rtcConnection.localUid = localUid;
        mRtcEngine.leaveChannelEx(rtcConnection);
    }

    public void setupRemoteVideo(int toUid) {//直播观众身份
        // Each call adds another TextureView to audienceContainer without removing earlier ones.
        TextureView view = new TextureView(mContext);
        audienceContainer.addView(view);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, toUid));
    }

    public void updateMyChannelView(FrameLayout layout, int toUid) {//直播观众身份
        // Unbinds the local preview first so the new view shows only the remote user toUid.
        mRtcEngine.setupLocalVideo(null);//解除本地预览
        TextureView view = new TextureView(mContext);
        layout.addView(view);
        VideoCanvas videoCanvas = new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, toUid);
        mRtcEngine.setupRemoteVideo(videoCanvas);//渲染远端用户的视频流
    }

    public void setAudienceContainer(FrameLayout audienceContainer) {//直播观众身份
        this.audienceContainer = audienceContainer;
    }

    public void setLinkUserContainer(FrameLayout linkUserContainer) {
        this.linkUserContainer = linkUserContainer;
    }

    /**
     * Preloads every listed room under this user's uid, so that joining one later can start
     * faster; an empty list does nothing.
     */
    public void preloadChannel(List<LiveBean> rooms) {
        for (int i = 0; i < rooms.size(); i++) {
            // The app uid must be a numeric string, or Integer.parseInt throws.
            int localUid = Integer.parseInt(CommonAppConfig.getInstance().getUid());
            int result = mRtcEngine.preloadChannel(CommonAppConfig.swToken, getChannelName(rooms.get(i).getUid()), localUid);
            DebugLog.eSw("设置秒开数据 uid" + rooms.get(i).getUid() + " --- userName:" + rooms.get(i).getUserNiceName() + " code " + result);
        }
    }

    public void joinRoom(String thisUserUid, String rtcToken, String liveUserUid, String channelName) {//直播观众身份
        // liveUserUid must be numeric; a non-numeric value throws before anything is joined.
        liveMicUid = Integer.parseInt(liveUserUid);
        // An empty uid becomes 0, which lets the SDK assign a uid to this user.
        int thisUserUidInt = StringUtil.isEmpty(thisUserUid) ? 0 : Integer.parseInt(thisUserUid);
        TextureView view = new TextureView(mContext);
        audienceContainer.addView(view);
        mRtcEngine.enableVideo();
        mRtcEngine.setAudioProfile(4);
        mRtcEngine.setAudioScenario(3);
        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
        channelMediaOptions.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
        channelMediaOptions.audienceLatencyLevel = 1;
        // The channel name is used exactly as given and is not passed through getChannelName.
        mRtcEngine.joinChannel(rtcToken, channelName, thisUserUidInt, channelMediaOptions);
    }

    public void joinExRoomEx(int toUid, String rtcToken, String channelName) {
        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
        channelMediaOptions.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
        channelMediaOptions.audienceLatencyLevel = 1;
        channelMediaOptions.autoSubscribeAudio = channelMediaOptions.autoSubscribeVideo = true;
        RtcConnection rtcConnection = new RtcConnection();
        rtcConnection.channelId = channelName;
        // The local uid is this app user's own uid rather than toUid; exitChannelToUid must
        // receive the same value to leave this connection.
        rtcConnection.localUid = Integer.parseInt(CommonAppConfig.getInstance().getUid());
        mRtcEngine.joinChannelEx(rtcToken, rtcConnection, channelMediaOptions, new IRtcEngineEventHandler() {
            @Override
            public void onError(int err) {
                super.onError(err);
                DebugLog.eSw("onError:" + err);
            }

            @Override
            public void onJoinChannelSuccess(final String channel, int uid, final int elapsed) {
                super.onJoinChannelSuccess(channel, uid, elapsed);
                // Rendering is posted to the UI thread because TextureView creation and addView
                // must happen there, and pkContainer1 must already be set.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.eSw("onJoinChannelSuccess:" + channel + "  uid  " + uid + "  elapsed: " + elapsed);
                        TextureView view = new TextureView(mContext);
                        pkContainer1.addView(view);
                        // Binds the remote stream of toUid on this extra connection, so it does
                        // not affect what is rendered on the main channel.
                        VideoCanvas videoCanvas = new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, toUid);
                        mRtcEngine.setupRemoteVideoEx(videoCanvas, rtcConnection);
                    }
                });
            }

        });
    }

    /**
     * The pkContainer2 parameter hides the field of the same name, so the view is always added to
     * the container passed in.
     */
    public void joinChannelDrEx(FrameLayout pkContainer2, String uid, String rtcToken, String toUid, String channelName) {
        // localUid is this user's own uid on the connection, with 0 used when
        // uid is empty.
        int localUid = StringUtil.isEmpty(uid) ? 0 : Integer.parseInt(uid);
        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
        channelMediaOptions.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
        channelMediaOptions.autoSubscribeAudio = channelMediaOptions.autoSubscribeVideo = true;
        boolean isPublishStream = false;
        channelMediaOptions.publishCameraTrack = isPublishStream;//关掉摄像头推流
        channelMediaOptions.publishMicrophoneTrack = isPublishStream;//关掉麦克风推流
        RtcConnection rtcConnection = new RtcConnection();
        rtcConnection.channelId = channelName;
        rtcConnection.localUid = localUid;
        DebugLog.eSw("strUid:" + localUid + "_channelName:" + channelName);
        mRtcEngine.joinChannelEx(rtcToken, rtcConnection, channelMediaOptions, new IRtcEngineEventHandler() {
            @Override
            public void onError(int err) {
                super.onError(err);
                DebugLog.eSw("onError:" + err);
            }

            @Override
            public void onJoinChannelSuccess(final String channel, int uid, final int elapsed) {
                super.onJoinChannelSuccess(channel, uid, elapsed);
                DebugLog.eSw("onJoinChannelSuccess:" + channel + "  uid  " + uid + "  elapsed: " + elapsed);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextureView view = new TextureView(mContext);
                        pkContainer2.addView(view);
                        // toUid is parsed only here, after the join succeeds, so a non-numeric
                        // value throws on the UI thread rather than at call time.
                        VideoCanvas videoCanvas = new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, Integer.parseInt(toUid));
                        mRtcEngine.setupRemoteVideoEx(videoCanvas, rtcConnection);
                    }
                });
            }

            @Override
            public void onLeaveChannel(RtcStats stats) {
                super.onLeaveChannel(stats);
            }
        });
    }

    public void setMicAn(boolean isUp) {//直播观众身份
        DebugLog.eSw("setMicAn-isUp:" + isUp);
        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
        // Going up keeps the camera off and publishes only the microphone; clientRoleType 1 is the
        // SDK's broadcaster role.
        if (isUp) {
            boolean isPublishStream = false;
            channelMediaOptions.publishCameraTrack = isPublishStream;//关掉摄像头推流
            isPublishStream = true;
            channelMediaOptions.publishMicrophoneTrack = isPublishStream;//开启麦克风推流
            channelMediaOptions.clientRoleType = 1;
        } else {
            boolean isPublishStream = false;
            channelMediaOptions.publishCameraTrack = isPublishStream;//关掉摄像头推流
            channelMediaOptions.publishMicrophoneTrack = isPublishStream;//关掉麦克风推流
            // Value 2 matches Constants.CLIENT_ROLE_AUDIENCE used by the join methods, so stepping
            // down returns to plain audience with nothing published.
            channelMediaOptions.clientRoleType = 2;
            channelMediaOptions.audienceLatencyLevel = 1;
        }
        // These options apply only to the main channel joined through joinChannel, not to the Ex
        // connections.
        mRtcEngine.updateChannelMediaOptions(channelMediaOptions);
    }

    public void setMicAudio(int toUid, boolean isEn) {//直播观众身份
        DebugLog.eSw("setMicAudio:toUid" + toUid + "isEn " + isEn);
        // Passing true stops receiving toUid's audio and false resumes it; only the main channel
        // is affected.
        mRtcEngine.muteRemoteAudioStream(toUid, isEn);
    }

    /**
     * rtcToken is the token; video is disabled before joining, so only audio is subscribed.
     */
    public void joinAudioRoom(String channelName, String rtcToken, int finalRtcUid) {
        DebugLog.eSw("加入房间" + channelName + "   uid" + finalRtcUid);
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        ChannelMediaOptions option = new ChannelMediaOptions();
        option.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
        mRtcEngine.disableVideo();
        option.autoSubscribeAudio = true;
        mRtcEngine.joinChannel(rtcToken, channelName, finalRtcUid, option);
    }

    public void release() {
        if (audienceContainer != null) {
            // Assumes the first child is a TextureView; an empty container yields null and is
            // skipped.
            TextureView textureView = (TextureView) audienceContainer.getChildAt(0);
            // Views are removed only when the first view still has a live surface texture;
            // otherwise the container is left unchanged.
            if (textureView != null && textureView.getSurfaceTexture() != null) {
                textureView.setVisibility(View.GONE);
                textureView.invalidate();
                audienceContainer.removeAllViews();
            }
        }
    }


    /**
     * Optional; when it is null, anchor offline events are only logged.
     */
    private SwListener swListener;

    public void setSwListener(SwListener swListener) {
        this.swListener = swListener;
    }

    public interface SwListener {
        void onUserOffline(int uid);
    }

    public void setPkContainer1(FrameLayout pkContainer1) {
        this.pkContainer1 = pkContainer1;
    }
    public void setPkContainer2(FrameLayout pkContainer2) {
        this.pkContainer2 = pkContainer2;
    }
    public void setPkContainer3(FrameLayout pkContainer3) {
        this.pkContainer3 = pkContainer3;
    }
}
