/*
 * Runs one shared real-time video session for live streaming. A lazily created singleton holds the
 * engine, its encoder configuration, the local uid and the layouts that video views are added to.
 * initRtcEngine must run first, after setAnchorContainer: it creates the engine, starts preview,
 * puts the beauty-processed local view in the anchor container and turns on content inspection,
 * and every other method uses that engine. Co-host and PK connections are joined through the Ex
 * methods, whose own handlers attach remote video once the join succeeds. The shared event handler
 * passes main-channel join success to a listener and renews the token from the server when the
 * engine asks for it.
 */
package io.agora.beautyapi.faceunity.agora;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.SwTokenModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.base.BaseCacheManager;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.faceunity.utils.FURenderer;

import io.agora.beautyapi.faceunity.BeautyPreset;
import io.agora.beautyapi.faceunity.CameraConfig;
import io.agora.beautyapi.faceunity.CaptureMode;
import io.agora.beautyapi.faceunity.Config;
import io.agora.beautyapi.faceunity.FaceUnityBeautyAPI;
import io.agora.beautyapi.faceunity.FaceUnityBeautyAPIKt;
import io.agora.beautyapi.faceunity.MirrorMode;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.ContentInspectConfig;
import io.agora.rtc2.video.ImageTrackOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//声网直播的管理工具类
public class SWManager extends BaseCacheManager {

    /**
     * Filled by get() on first use; because the field is public and mutable, anything that assigns
     * it replaces the instance every later get() returns.
     */
    public static SWManager manager;
    /**
     * The Activity from the last initRtcEngine call, used to build SurfaceViews and to post engine
     * callbacks to the UI thread, so callbacks that fire before initialization hit a null pointer.
     */
    private Activity mContext;
    private RtcEngineEx mRtcEngine;
    /**
     * Built in initRtcEngine and then changed in place by setDrPkNumClarity and setMirrorMode,
     * which each re-apply the whole object; null until initialization, and both methods check for
     * that.
     */
    private VideoEncoderConfiguration cfg;
    /**
     * Local uid parsed in initRtcEngine, 0 when the given string is empty; used for the main
     * channel join and for local canvases.
     */
    private int uid;
    /**
     * Supplied by the setters: pkContainer gets PK remote video after a join succeeds, and
     * anchorContainer gets the local preview views.
     */
    private FrameLayout pkContainer, anchorContainer, linkUserContainer;
    private List<String> drPkUserInfo = new ArrayList<>();
    private onRtcEngineListener onRtcEngineListener;
    private onDrPkJoinSuccessListener onDrPkJoinSuccessListener;
    /**
     * The first call builds the instance from the application's base context, so the constructor
     * writes the placeholder image into that context's cache directory.
     */
    public static SWManager get() {
        if (manager == null) {
            manager = new SWManager(CommonAppContext.sInstance.getBaseContext());
        }
        return manager;
    }

    /**
     * Created with the instance and initialized in initRtcEngine with the engine and the
     * renderer's render kit; setEnableBeauty forwards to it.
     */
    private final FaceUnityBeautyAPI faceUnityBeautyAPI = FaceUnityBeautyAPIKt.createFaceUnityBeautyAPI();
      /**
       * Points at the placeholder PNG that setLeaveFlag shows in place of camera video.
       */
      private  ImageTrackOptions   imageTrackOptions =null;

    public SWManager(Context context) {
        super(context);
        // The placeholder bitmap is written to the cache only once, because the engine's image
        // source takes a file path; later constructions reuse the existing file.
        String filename=context.getCacheDir() + File.separator + "zslk.png";;
        File file=new File(filename);
        if (!file.exists()){//如果文件不存在
            Bitmap bmpMaterial = ((BitmapDrawable) ResourcesCompat.getDrawable(context.getResources(),
                    R.mipmap.zslk, null)).getBitmap();
            // PNG ignores the quality argument. If the stream can't be opened, the error is
            // only printed and imageTrackOptions still names the path.
            try (FileOutputStream out = new FileOutputStream(filename)) {
                bmpMaterial.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        imageTrackOptions = new ImageTrackOptions(filename,1);
    }

    //格式化传入的channel
    public static String getChannelName(String cName) {
        // Adds "g" unless the name already contains that letter anywhere: "123" becomes "g123",
        // while "ag5" comes back unchanged. A null name throws.
        if (!cName.contains("g")) {
            return "g" + cName;
        }
        return cName;
    }

    //刷新Token
    private void refreshToken() {
        //请求服务器获得Token，然后renewToken()传入
        LiveNetManager.get(mContext).getSwToken(new HttpCallback<SwTokenModel>() {
            @Override
            public void onSuccess(SwTokenModel data) {
                // The response arrives asynchronously, so the engine is checked again here instead
                // of being assumed.
                if (mRtcEngine != null) {
                    //刷新Token
                    mRtcEngine.renewToken(data.getToken());
                }
                DebugLog.eSw("refreshToken_重新获取Token成功");
            }

            @Override
            public void onError(String error) {

            }
        });
    }


    //普通进入频道
    public void createChannel(String strToken, String channelName) {
        // Joins the main channel with the uid from initRtcEngine and publishes camera and
        // microphone. mRtcEngine must already exist, and success reaches onRtcEngineListener
        // through mRtcEventHandler.
        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
        channelMediaOptions.clientRoleType = 1;
        channelMediaOptions.publishMicrophoneTrack = true;
        channelMediaOptions.publishCameraTrack = true;
        mRtcEngine.setAudioProfile(4);
        mRtcEngine.setAudioScenario(3);
        mRtcEngine.joinChannel(strToken, channelName, uid, channelMediaOptions);
    }

    //离开频道
    public void exitChannelAll() {
        // The null check lets this run safely before initRtcEngine.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    //离开对应频道
    public void exitChannelToUid(int uid, String channel) {
        // The connection key is rebuilt from the uid and the name after getChannelName, while the
        // join methods use the name as given. The name passed here must therefore normalize to the
        // joined name, for example the joined "g123" matches a caller passing "123" or "g123".
        RtcConnection rtcConnection = new RtcConnection();
        rtcConnection.channelId = getChannelName(channel);
        rtcConnection.localUid = uid;
        mRtcEngine.leaveChannelEx(rtcConnection);
    }

    //初始化声网的引擎
    public void initRtcEngine(Activity context, String localUid) {
        // Stored first because the engine callbacks and the views created below and later depend
        // on this Activity.
        mContext = context;

        if (StringUtil.isEmpty(localUid)) {
            uid = 0;
        } else {
            // A non-numeric string throws NumberFormatException; "1024" gives uid 1024.
            uid = Integer.parseInt(localUid);
        }

        try {
            // The engine is created only once. Later calls reuse it and only re-apply the profile,
            // preview, encoder and beauty setup with the new Activity.
            if (mRtcEngine == null) {
                RtcEngineConfig config = new RtcEngineConfig();
                config.mContext = context.getApplicationContext();
                config.mAppId = CommonAppConfig.getSwAppId();
                config.mEventHandler = mRtcEventHandler;
                mRtcEngine = (RtcEngineEx) RtcEngine.create(config);
            }
        } catch (Exception e) {
            // Any creation failure is rethrown unchecked without its cause, which stops
            // initialization at this point.
            throw new RuntimeException("Check the error.");
        }

        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        mRtcEngine.enableVideo();//启动本地视频
        mRtcEngine.startPreview();

        // The encoder is set to 720x1280 at 20 fps, mirrored and fixed portrait. It is kept in cfg
        // so later methods can change single fields and re-apply it.
        cfg = new VideoEncoderConfiguration();
        VideoEncoderConfiguration.VideoDimensions videoDimensions = new VideoEncoderConfiguration.VideoDimensions();
        videoDimensions.width = 720;
        videoDimensions.height = 1280;
        cfg.dimensions = videoDimensions;//视频尺寸
        cfg.frameRate = 20;//设置视频帧率
        cfg.bitrate = 0;
        cfg.mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED;//开启镜像
        cfg.orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;//强制竖屏

        mRtcEngine.setVideoEncoderConfiguration(cfg);//设置ve属性
        //设置美颜
        SurfaceView localView = new SurfaceView(context);
        // anchorContainer must already be set through setAnchorContainer. The view is added
        // without removing earlier ones, so each call stacks another SurfaceView.
        anchorContainer.addView(localView);

        Config config = new Config(
                context,
                mRtcEngine,
                FURenderer.instance.renderKit,
                null, // 主线程渲染回调，无特殊需求可以传 null
                CaptureMode.Agora, // 内部对图像数据进行处理，确保将正确的数据交给 Agora 进行编码推流
                0L,
                false,
                //CameraConfig 相机的镜像设置
                //frontMirror 前置摄像头镜像设置
                //backMirror 后置摄像头镜像设置
                new CameraConfig(MirrorMode.MIRROR_NONE, MirrorMode.MIRROR_NONE)
        );
        // The beauty API is initialized with the engine and renderer before the preset, the local
        // view and the enable flag are applied to it.
        faceUnityBeautyAPI.initialize(config);
        faceUnityBeautyAPI.setBeautyPreset(BeautyPreset.CUSTOM);
        //设置本地美颜视图
        faceUnityBeautyAPI.setupLocalVideo(localView, VideoCanvas.RENDER_MODE_HIDDEN);
        setEnableBeauty(true); //默认开启美颜


        //设置内容敏感检测
        setContentInspect();
    }

    //加入到对应的连麦组 混合
    public void joinChannelDrEx(FrameLayout frameLayout, String localUid, String token, String toUid, String channelName, int position) {


        // Opens a second connection that only receives, publishing neither camera nor microphone,
        // and renders the remote user toUid into the given frameLayout once joined.
        int uid;
        if (StringUtil.isEmpty(localUid)) {
            uid = 0;
        } else {
            uid = Integer.parseInt(localUid);
        }
        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();

        channelMediaOptions.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
        channelMediaOptions.autoSubscribeAudio = true;
        channelMediaOptions.autoSubscribeVideo = true;
        channelMediaOptions.publishCameraTrack = false;
        channelMediaOptions.publishMicrophoneTrack = false;

        RtcConnection rtcConnection = new RtcConnection();
        rtcConnection.channelId = channelName;
        rtcConnection.localUid = uid;


        // The view and canvas are built on the calling thread before the join, so callers must be
        // on the UI thread. Media-overlay z-order puts this surface above the anchor's surface.
        SurfaceView remoteRenderer = new SurfaceView(mContext);
        remoteRenderer.setZOrderMediaOverlay(true);
        frameLayout.addView(remoteRenderer);

        // toUid is the remote uid to render; non-numeric text throws here, before the join is
        // attempted.
        VideoCanvas videoCanvas = new VideoCanvas(remoteRenderer, VideoCanvas.RENDER_MODE_HIDDEN, Integer.parseInt(toUid));

        DebugLog.eSw("strUid:" + uid + "_channelName:" + channelName);
        // This inline handler receives this connection's join, error and leave events and binds
        // the prepared canvas when the join succeeds.
        mRtcEngine.joinChannelEx(token, rtcConnection, channelMediaOptions, new IRtcEngineEventHandler() {
            @Override
            public void onError(int err) {

                super.onError(err);
                DebugLog.eSw("onError:" + err);
            }

            //加入频道成功
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                super.onJoinChannelSuccess(channel, uid, elapsed);
                DebugLog.eSw("onJoinChannelSuccess:" + channel + "  uid  " + uid + "  elapsed: " + elapsed);
                // The engine callback may arrive off the UI thread, so binding the remote canvas
                // is posted to the Activity.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRtcEngine.setupRemoteVideoEx(videoCanvas, rtcConnection);
                    }
                });
            }

            //离开频道
            @Override
            public void onLeaveChannel(RtcStats stats) {
                super.onLeaveChannel(stats);

            }


        });
    }

    //加入到对应的连麦组 PK
    public void joinChannelEx(String localUid, String token, String toUid, String channelName) {

        // A receive-only connection like joinChannelDrEx, except the remote view is created only
        // after the join succeeds and always goes into pkContainer, which setPkContainer must have
        // set.
        int uid;
        if (StringUtil.isEmpty(localUid)) {
            uid = 0;
        } else {
            uid = Integer.parseInt(localUid);
        }
        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();

        channelMediaOptions.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
        channelMediaOptions.autoSubscribeAudio = true;
        channelMediaOptions.autoSubscribeVideo = true;
        channelMediaOptions.publishCameraTrack = false;
        channelMediaOptions.publishMicrophoneTrack = false;

        RtcConnection rtcConnection = new RtcConnection();
        rtcConnection.channelId = channelName;
        rtcConnection.localUid = uid;


        DebugLog.eSw("strUid:" + uid + "_channelName:" + channelName);
        mRtcEngine.joinChannelEx(token, rtcConnection, channelMediaOptions, new IRtcEngineEventHandler() {
            @Override
            public void onError(int err) {
                super.onError(err);
                DebugLog.eSw("onError:" + err);
            }

            //加入频道成功
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                super.onJoinChannelSuccess(channel, uid, elapsed);
                DebugLog.eSw("onJoinChannelSuccess:" + channel + "  uid  " + uid + "  elapsed: " + elapsed);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SurfaceView remoteRenderer = new SurfaceView(mContext);
                        remoteRenderer.setZOrderMediaOverlay(true);
                        pkContainer.addView(remoteRenderer);
                        // toUid is parsed only here, so a non-numeric value throws inside the
                        // UI-thread task after the connection is already joined.
                        VideoCanvas videoCanvas = new VideoCanvas(remoteRenderer, VideoCanvas.RENDER_MODE_HIDDEN, Integer.parseInt(toUid));
                        mRtcEngine.setupRemoteVideoEx(videoCanvas, rtcConnection);
                    }
                });
            }

            //离开频道
            @Override
            public void onLeaveChannel(RtcStats stats) {
                super.onLeaveChannel(stats);

            }

            //视频分辨率或者旋转角度改变
            @Override
            public void onVideoSizeChanged(Constants.VideoSourceType sourceType, int uid, int width, int height, int rotation) {
                super.onVideoSizeChanged(sourceType, uid, width, height, rotation);
                // Size and rotation changes of the PK stream are only logged.
                DebugLog.eSw("uid:" + uid + "\n" + "width:" + width + "\nheight:" + height);
            }
        });
    }

    /**
     * Must be called before initRtcEngine and setMirrorMode, which both add local views to this
     * layout.
     */
    public void setAnchorContainer(FrameLayout anchorContainer) {
        this.anchorContainer = anchorContainer;
    }

    //设置内容审核
    public void setContentInspect() {
        // Enables one inspection module on the local stream. modules[0] is edited in place, so the
        // config must already hold that array, and a moduleCount of 1 limits the engine to that
        // entry.
        ContentInspectConfig contentInspectConfig = new ContentInspectConfig();
        contentInspectConfig.extraInfo = "YourExtraInfo";  // 这里是一个示例值
        contentInspectConfig.moduleCount = 1;
        ContentInspectConfig.ContentInspectModule module = contentInspectConfig.modules[0];
        module.type = 2;
        module.interval = 20;
        mRtcEngine.enableContentInspect(true, contentInspectConfig);
    }

    //pk时候，需要降低清晰度
    public void setDrPkNumClarity(int position) {
        // Position 1 restores 720x1280, 2 and 3 give 360x640, and 4 gives 360x320. Any other value
        // keeps cfg's size but still re-applies the whole configuration, including the current
        // mirror mode.
        if (cfg != null && mRtcEngine != null) {
            VideoEncoderConfiguration.VideoDimensions videoDimensions = new VideoEncoderConfiguration.VideoDimensions();
            switch (position) {
                case 1:
                    videoDimensions.width = 720;
                    videoDimensions.height = 1280;
                    cfg.dimensions = videoDimensions;//视频尺寸
                    break;
                case 3:
                case 2:
                    videoDimensions.width = 360;
                    videoDimensions.height = 640;
                    cfg.dimensions = videoDimensions;//视频尺寸
                    break;
                case 4:
                    videoDimensions.width = 360;
                    videoDimensions.height = 320;
                    cfg.dimensions = videoDimensions;//视频尺寸
                    break;
            }
            mRtcEngine.setVideoEncoderConfiguration(cfg);
        }
    }

    public void setEnableBeauty(boolean enable) {
        // Called with true at the end of initRtcEngine; it toggles beauty processing without
        // changing the engine or encoder.
        if (faceUnityBeautyAPI != null) {
            faceUnityBeautyAPI.enable(enable);
        }
    }

    //是否用占位图代替摄像头画面
    public void setLeaveFlag(boolean isEnable) {
        if (mRtcEngine != null) {
            // true replaces the camera feed with the placeholder image the constructor cached;
            // false returns to the camera.
            mRtcEngine.enableVideoImageSource(isEnable, imageTrackOptions);
        }
    }

    public void setLinkUserContainer(FrameLayout linkUserContainer) {
        this.linkUserContainer = linkUserContainer;
    }

    //主播设置镜像
    public void setMirrorMode() {
        // Flips cfg's mirror flag (the initial ENABLED becomes DISABLED on the first call and
        // ENABLED again on the second), then re-applies cfg. It binds a new local view straight
        // through setupLocalVideo instead of the beauty API, and earlier views in anchorContainer
        // stay in place.
        if (cfg != null && mRtcEngine != null) {
            DebugLog.eSw("setMirrorMode设置镜像" + cfg.mirrorMode);
            if (cfg.mirrorMode == VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED) {
                cfg.mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_DISABLED;
            } else {
                cfg.mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED;
            }
            mRtcEngine.setVideoEncoderConfiguration(cfg);
            //设置本地
            SurfaceView localView = new SurfaceView(mContext);
            anchorContainer.addView(localView);
            // 设置本地视频显示
            mRtcEngine.setupLocalVideo(new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    //设置监听
    public void setOnDrPkJoinSuccessListener(onDrPkJoinSuccessListener onDrPkJoinSuccessListener) {
        this.onDrPkJoinSuccessListener = onDrPkJoinSuccessListener;
    }

    //设置监听
    public void setOnRtcEngineListener(onRtcEngineListener onRtcEngineListener) {
        this.onRtcEngineListener = onRtcEngineListener;
    }

    /**
     * Must be set before a PK join succeeds, because that success callback adds the remote view to
     * this layout.
     */
    public void setPkContainer(FrameLayout pkContainer) {
        this.pkContainer = pkContainer;
    }

    /**
     * Null-checked so it does nothing before initRtcEngine.
     */
    public void switchCamera() {
        if (mRtcEngine != null) {
            mRtcEngine.switchCamera();
        }
    }

    //切换频道后更新view
    public void updateMyChannelView(FrameLayout frameLayout) {
        //清除
        mRtcEngine.setupLocalVideo(null);
        // The previous local canvas has already been cleared, so the new overlay view in the given
        // layout becomes the only local binding. There is no engine null check, so initRtcEngine
        // must have run.
        SurfaceView surfaceView = new SurfaceView(mContext);
        surfaceView.setZOrderMediaOverlay(true);
        frameLayout.addView(surfaceView);
        VideoCanvas videoCanvas = new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
        //设置主播本地渲染模式
        mRtcEngine.setupLocalVideo(videoCanvas);
    }

    /**
     * Handler for the engine built in initRtcEngine, and so for the main channel joined by
     * createChannel; errors are both logged and shown as a toast.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onError(int err) {
            super.onError(err);
            DebugLog.eSw("onError 错误码：" + err);
            ToastUtil.show("onError:" + err);
        }

        //加入频道成功 初始化
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            DebugLog.eSw("onJoinChannelSuccess 加入频道：" + "channel" + channel + " uid:" + uid + " elapsed:" + elapsed);

            // The listener is optional; without one, join success is only logged.
            if (onRtcEngineListener != null) {
                onRtcEngineListener.onOpenSuccess(channel, uid);
            }

        }

        //离开频道
        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            DebugLog.eSw("onLeaveChannel退出頻道");
        }

        //远端用户退出频道
        @Override
        public void onUserOffline(final int uid, int reason) {
            super.onUserOffline(uid, reason);
        }

        //其他人加入
        @Override
        public void onUserJoined(int uid, int elapsed) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        //需要刷新Token执行操作
        @Override
        public void onRequestToken() {
            // Both this and onTokenPrivilegeWillExpire call refreshToken, so either event leads to
            // a server fetch and renewToken on mRtcEngine.
            super.onRequestToken();
            DebugLog.eSw("onRequestToken_Token失效");
            refreshToken();
        }

        //Token 即将过期
        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            super.onTokenPrivilegeWillExpire(token);
            DebugLog.eSw("onTokenPrivilegeWillExpire_Token 即将失效");
            refreshToken();
        }

        // 本地视频状态发生改变
        @Override
        public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
            super.onLocalVideoStateChanged(source, state, error);
            DebugLog.eSw("onLocalVideoStateChanged_source" + source + " state_" + state + " error_" + error);
        }

    };

    /**
     * Main-channel callback: mRtcEventHandler calls onOpenSuccess on join success with the channel
     * and uid the engine reports, possibly off the UI thread.
     */
    public interface onRtcEngineListener {
        void onOpenSuccess(String channel, int uid);

        void onUserOffline(int uid);
    }

    public interface onDrPkJoinSuccessListener {
        void joinSuccess1();

        void joinSuccess2();

        void joinSuccess3();

        void joinSuccess4();
    }
}
