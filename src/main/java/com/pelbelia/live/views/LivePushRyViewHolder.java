/*
 * Runs the anchor's side of a RongCloud RTC live broadcast. init binds the views, joins a live
 * audio-video room named after the user's own uid, sets up audio, video quality and the camera,
 * then publishes the default live streams and registers roomEventsListener. startPush adds a CDN
 * push URL to the resulting liveInfo and sets a mix layout. roomEventsListener answers cross-room
 * PK requests and responses by handing them to LiveActivity.rySwPkPresenter. The close button ends
 * a PK through a chain of HTTP calls. State is shared through the static rtcRoom, liveInfo,
 * closeButton and appContext, and through pkActive, which EventBus events switch; init must
 * publish before startPush can do anything.
 */
package com.pelbelia.live.views;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.RCRTCRoomConfig;
import cn.rongcloud.rtc.api.callback.IRCRTCEngineEventListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCLiveRole;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RCRTCVideoEventCode;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.core.RendererCommon;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.rtmp.ITXLivePushListener;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.event.AnchorInfoEvent;
import com.pelbelia.common.event.LivePushRyEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.IMRTCManager;
import com.pelbelia.common.manager.RandomPkManager;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.momo.TencentTRTCBeautyManager;
import com.pelbelia.live.presenter.AbsLinkMicPkPresenter;
import com.pelbelia.live.presenter.LiveRyLinkMicPkPresenter;
import com.pelbelia.live.socket.SocketRyClient;
import com.pelbelia.live.socket.SocketSendBean;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * Also implements the Tencent push listener, so onPushEvent and onNetStatus take push status
 * callbacks next to the RongCloud room logic.
 */
public class LivePushRyViewHolder extends AbsRyLivePushViewHolder implements ITXLivePushListener {
    public LinearLayout pkView;//pk预览布局
    /**
     * Set in the joinRoom success callback and handed to IMRTCManager. Because it is static, every
     * instance shares it. release() sets it back to null, and setSelectClarity checks for null
     * before using it.
     */
    public static RCRTCRoom rtcRoom;
    /**
     * Filled by publishDefaultLiveStreams, both in init and in setSelectClarity. startPush does
     * nothing but show a toast while it is still null.
     */
    public static RCRTCLiveInfo liveInfo;
    /**
     * Static, so the most recently initialised instance owns it. Its visibility is the only signal
     * isPking reads to decide whether a PK is running.
     */
    public static TextView closeButton;
    public FrameLayout timeTitleView;//时间布局
    public TextView timeText;//时间
    /**
     * Besides showing the opponent's name, its tag holds that name as a String. The close button
     * reads the tag back as the winner's name for sendPkWinMessage.
     */
    private TextView avatarOtherNameView;
    private ImageView avatarOtherView;
    private LinearLayout gotoRoomView;
    /**
     * Holds the path passed to startBgm until stopBgm sets it back to null.
     */
    private String mBgmUrl;
    /**
     * Passed as the container when the LiveDRPK branch of onRequestJoinOtherRoom creates the
     * presenter. It is null unless setLiveActivityContainer was called before such a request
     * arrived.
     */
    private ViewGroup liveContainer;
    /**
     * True between a LIVE_PK_ING event and the next LIVE_PK_END event, as set by updateSub.
     * sendPkWinMessage sends nothing while it is false.
     */
    private boolean pkActive = false;

    /**
     * Created only inside the main-thread runnable that follows a successful joinRoom, so it stays
     * null until the room is joined.
     */
    public TencentTRTCBeautyManager beautyManager;
    private Handler mainHandler;

    /**
     * Registers with EventBus at construction (unless init, which AbsViewHolder runs first, did),
     * so updateSub, setSelectClarity and onUPAnchorInfo receive events. It also stores the context
     * in the static appContext, which getLiveStream and the RTC engine init use later.
     */
    public LivePushRyViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
        appContext = context;
        //注册事件
        Bus.getOn(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_push_ry;
    }

    /**
     * Must be called before a LiveDRPK request arrives; otherwise the presenter built in
     * onRequestJoinOtherRoom gets a null container.
     */
    public void setLiveActivityContainer(ViewGroup container) {
        liveContainer = container;
    }

    /**
     * 发送pk赢了的消息
     */
    private void sendPkWinMessage(String roomId, String losename, String winname) {
        // Tapping close outside an active PK therefore skips the system notice and runs only the
        // end-PK requests.
        if (!this.pkActive){
            return;
        }
        // Example: with losename set to the anchor's own nickname and winname set to the
        // opponent's name from the avatar tag, the notice says the opponent won because the anchor
        // left.
        String desc = "由於 " + losename + " 退出比賽," + winname + " 獲得勝利";

        // A SystemNot notice with action 1. create() is called before json is read, as with every
        // SocketSendBean in this file.
        SocketSendBean socketSendBean = new SocketSendBean().param("_method_", "SystemNot")
                .param("action", 1)
                .param("ct", desc);
        socketSendBean.create();
        // The opponent's group ("g" plus roomId) gets the notice first. The send to the anchor's
        // own group happens only inside this request's onSuccess, so the two go out in order, and
        // a failed first send stops the second.
        GetRequest sendRequest = ((GetRequest) ((GetRequest) HttpClient.getInstance().get("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                .params("GroupId", "g" + roomId))
                .params("jsonstr", socketSendBean.json.toString()));
        sendRequest.execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The same JSON goes to the anchor's own group, "g" plus the current uid. The
                // reply is ignored.
                PostRequest tags = (PostRequest) ((PostRequest) HttpClient.getInstance().post("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                        .params("GroupId", "g" + CommonAppConfig.getInstance().getUid()))
                        .params("jsonstr", socketSendBean.json.toString());
                tags.execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                    }
                });

            }
        });
    }

    /**
     * Binds the preview views, wires the close button to the PK teardown chain, then joins the
     * anchor's RTC room. Camera, stream and listener setup happen later, on the main looper, once
     * the join succeeds.
     */
    @Override
    public void init() {
        //初始化
        super.init();
        //注册一个订阅者
        Bus.getOn(this);
        // cameraPreview receives the local RCRTCVideoView. cameraLayout is resized by changeToBig
        // and changeToLeft. cameraPreview1 is the area that is emptied when a PK ends.
        cameraPreview = findViewById(R.id.camera_preview);
        cameraLayout=findViewById(R.id.camera);
        cameraPreview1 = findViewById(R.id.camera_preview1);
        cameraPreview3 = findViewById(R.id.camera_preview3);

        drPreview1 = findViewById(R.id.dr1_preview);
        drPreview2 = findViewById(R.id.dr2_preview);
        drPreview3 = findViewById(R.id.dr3_preview);
        drPreview4 = findViewById(R.id.dr4_preview);
        //关闭
        leaveView = findViewById(R.id.leave);
        //pkview
        pkView = findViewById(R.id.dr_pk_view);

        //时间布局
        timeTitleView = this.findViewById(R.id.time_title);
        //时间
        timeText = this.findViewById(R.id.text_time);
        // PK layout and the third preview start hidden. gotoRoomView stays hidden until an
        // AnchorInfoEvent without the clear flag arrives.
        pkView.setVisibility(View.GONE);
        cameraPreview3.setVisibility(View.GONE);
        // Assigning the static field through this means each newly initialised holder replaces the
        // button that isPking and closeButtonGone act on.
        this.closeButton = (TextView) this.findViewById(R.id.btn_close);
        avatarOtherNameView = findViewById(R.id.tv_avatarOther_name);
        avatarOtherView = findViewById(R.id.avatarOther);
        gotoRoomView = this.findViewById(R.id.goto_room_view);
        gotoRoomView.setVisibility(View.GONE);
        mainHandler = new Handler(Looper.getMainLooper());
        // After the user confirms, this sends the win notice (only if pkActive), calls
        // setliveuserout, and calls Livepk.endPK. Its response then drives leaving the other room
        // and four chained group messages.
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUitl.showSimpleDialog(context,
                        WordUtil.isNewZh() ?
                                "是否要斷開連麥？" :
                                "Do you want to disconnect Link?",
                        new DialogUitl.SimpleCallback() {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                Log.i("PK----->", "updateSub: "+pkActive+"|");

                                // Loser is the anchor's own nickname and winner is the avatar tag.
                                // The cast returns null if onUPAnchorInfo never set the tag. The
                                // room id comes from AbsLinkMicPkPresenter.pkLiveIdA.
                                sendPkWinMessage(AbsLinkMicPkPresenter.pkLiveIdA,CommonAppConfig.getInstance().getUserBean().getUserNiceName(),(String)avatarOtherNameView.getTag());
                                // Resets LiveActivity.pendingCount before any of the requests
                                // below are sent.
                                LiveActivity.pendingCount = 0;
                                // Sent with no parameters, and its result is ignored. It runs
                                // alongside endPK rather than before it.
                                PostRequest setliveuserout = (PostRequest) HttpClient.getInstance().post("livepk.setliveuserout", "livepk.setliveuserout");
                                setliveuserout.execute(new HttpCallback() {
                                    @Override
                                    public void onSuccess(int code, String msg, String[] info) {
                                    }
                                });



                                // The own uid goes with fixed "1" values for addtime, type and
                                // sign.
                                GetRequest endPK = (GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) HttpClient.getInstance().get("Livepk.endPK", "Livepk.endPK")
                                        .params("uid", CommonAppConfig.getInstance().getUid()))
                                        .params("addtime", "1"))
                                        .params("type", "1"))
                                        .params("sign", "1");
                                endPK.execute(new HttpCallback() {
                                    @Override
                                    public void onSuccess(int code, String msg, String[] info) {
                                        // Only code 0 continues. info[0] must then be a JSON
                                        // object: pkuid is the opponent's room id, and win_uid is
                                        // later placed in the end message.
                                        if (code == 0) {
                                            JSONObject jsonData = JSON.parseObject(info[0]);
                                            String roomId = jsonData.getString("pkuid");
                                            // Rooms are named by uid, so the pkuid value is passed
                                            // directly as the other room's id. View cleanup runs
                                            // only if leaving succeeds, and it is posted to the
                                            // main looper because it touches views.
                                            RCRTCEngine.getInstance().leaveOtherRoom(roomId, true, new IRCRTCResultCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    Log.e("ry", "退出房间成功" + roomId);
                                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Empties and hides the opponent preview and clears
                                                            // both static stream lists in
                                                            // LiveRyLinkMicPkPresenter. Because cameraPreview1
                                                            // is already GONE, the same cleanup block inside
                                                            // changeToBig is skipped, and only the full-screen
                                                            // resize takes effect.
                                                            cameraPreview1.removeAllViews();
                                                            cameraPreview1.setVisibility(View.GONE);
                                                            LiveRyLinkMicPkPresenter.pkInputStreams.clear();
                                                            LiveRyLinkMicPkPresenter.subscribedStreams.clear();
                                                            changeToBig();
                                                            // An AnchorInfoEvent with empty strings reaches
                                                            // onUPAnchorInfo. Hiding the close button afterwards
                                                            // makes isPking return false, so new PK requests are
                                                            // no longer refused.
                                                            EventBus.getDefault().post(new AnchorInfoEvent(true, "", "", ""));
                                                            closeButtonGone();
                                                        }
                                                    });

                                                }

                                                @Override
                                                public void onFailed(RTCErrorCode errorCode) {
                                                    Log.e("ry", roomId + "退出房间s失败" + errorCode);

                                                }
                                            });
                                            //通知双方房间pk结束
                                            SocketSendBean endBean = new SocketSendBean().param("_method_", "LivePK")
                                                    .param("action", 9)
                                                    .param("msgtype", 10)
                                                    .param("win_uid", jsonData.getString("win_uid"))
                                                    .param("uid", CommonAppConfig.getInstance().getUid());
                                            endBean.create();
                                            Log.i("seed", endBean.json.toString());
                                            // Four sends follow, each started from the previous
                                            // one's onSuccess: end notice to the opponent, end
                                            // notice to self, close notice to pkLiveIdB, close
                                            // notice to self. If any step fails, the steps after
                                            // it never run.
                                            GetRequest endToOther = (GetRequest) ((GetRequest) HttpClient.getInstance().get("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                                                    .params("GroupId", "g" + roomId))
                                                    .params("jsonstr", endBean.json.toString());
                                            endToOther.execute(new HttpCallback() {
                                                @Override
                                                public void onSuccess(int code, String msg, String[] info) {
                                                    GetRequest endToSelf = (GetRequest) ((GetRequest) HttpClient.getInstance().get("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                                                            .params("GroupId", "g" + CommonAppConfig.getInstance().getUid()))
                                                            .params("jsonstr", endBean.json.toString());
                                                    endToSelf.execute(new HttpCallback() {
                                                        @Override
                                                        public void onSuccess(int code, String msg, String[] info) {
                                                            // LivePK close notice: action 5, msgtype 10, with
                                                            // placeholder "1" for uname and uimg. pkuid is
                                                            // AbsLinkMicPkPresenter.pkLiveIdB, not the pkuid
                                                            // from the response.
                                                            SocketSendBean closeBean = new SocketSendBean().param("_method_", "LivePK")
                                                                    .param("action", 5)
                                                                    .param("msgtype", 10)
                                                                    .param("uname", "1")
                                                                    .param("uimg", "1")
                                                                    .param("pkuid", AbsLinkMicPkPresenter.pkLiveIdB)
                                                                    .param("uid", CommonAppConfig.getInstance().getUid());
                                                            closeBean.create();
                                                            Log.i("seed", closeBean.json.toString());
                                                            // This step addresses group "g" plus pkLiveIdB,
                                                            // while the earlier end notice went to "g" plus the
                                                            // response's pkuid.
                                                            GetRequest closeToOther = (GetRequest) ((GetRequest) HttpClient.getInstance().get("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                                                                    .params("GroupId", "g" + AbsLinkMicPkPresenter.pkLiveIdB))
                                                                    .params("jsonstr", closeBean.json.toString());
                                                            closeToOther.execute(new HttpCallback() {
                                                                @Override
                                                                public void onSuccess(int code, String msg, String[] info) {
                                                                    GetRequest closeToSelf = (GetRequest) ((GetRequest) HttpClient.getInstance().get("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                                                                            .params("GroupId", "g" + CommonAppConfig.getInstance().getUid()))
                                                                            .params("jsonstr", closeBean.json.toString());
                                                                    closeToSelf.execute(new HttpCallback() {
                                                                        @Override
                                                                        public void onSuccess(int code, String msg, String[] info) {
                                                                        }
                                                                    });
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            });

                                        }
                                    }
                                });

                            }
                        }
                );
            }
        });
        //上线
        RCRTCRoomConfig.Builder rergular_live_video = RCRTCRoomConfig.Builder.create();
        // The anchor joins as BROADCASTER of a LIVE_AUDIO_VIDEO room. The room id is the anchor's
        // own uid, which is why onRequestJoinOtherRoom and onFinishOtherRoom treat a remote user
        // id as that user's room id.
        rergular_live_video.setRoomType(RCRTCRoomType.LIVE_AUDIO_VIDEO);
        rergular_live_video.setLiveRole(RCRTCLiveRole.BROADCASTER);
        RCRTCRoomConfig roomConfig = rergular_live_video.build();
        CommonAppConfig appInstance = CommonAppConfig.getInstance();
        // All further setup happens inside onSuccess. On failure only a toast appears, liveInfo
        // stays null, and startPush keeps saying it is not ready.
        RCRTCEngine.getInstance().joinRoom(appInstance.getUid(), roomConfig, new IRCRTCResultDataCallback<RCRTCRoom>() {
            @Override
            public void onSuccess(RCRTCRoom rcrtcRoom) {
                // Stored before the main-thread runnable runs, so the runnable normally finds it
                // set. The callback's own rcrtcRoom is kept as a fallback for the check further
                // down.
                rtcRoom = rcrtcRoom;
                //通过management类管理该room的资源
                IMRTCManager.getInstance().setRtcRoom(rtcRoom);
                //在主线程渲染视频
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Engine settings with hardware encoding and decoding are applied here,
                        // after the room has been joined, just before the default streams are
                        // configured.
                        RCRTCConfig.Builder ryconfig = RCRTCConfig.Builder.create();
                        ryconfig.enableHardwareDecoder(true);
                        ryconfig.enableHardwareEncoder(true);
                        RCRTCConfig config = ryconfig.build();
                        RCRTCEngine.getInstance().init(appContext, config);

                        //设置音频流
                        RCRTCEngine.getInstance().getDefaultAudioStream().setAudioQuality(RCRTCParamsType.AudioQuality.MUSIC_HIGH, RCRTCParamsType.AudioScenario.MUSIC_CHATROOM);

                        // Maps the stored clarity to resolution and rate bounds. 2 gives 1080x1920
                        // with 400 to 4000; 1 gives 720x1280 with 250 to 2200; 0 or any other
                        // value keeps 480x848 with 200 to 900.
                        RCRTCParamsType.RCRTCVideoResolution video_resolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_848;
                        int selectClarity = IMLoginManager.get(context).getSelectClarity();
                        int min = 200;
                        int max = 900;
                        switch (selectClarity) {
                            case 2:
                                video_resolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_1080_1920;
                                min = 400;
                                max = 4000;
                                break;
                            case 1:
                                video_resolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_720_1280;
                                min = 250;
                                max = 2200;
                                break;
                            // Case 0 has no body, so it leaves the defaults set just above
                            // unchanged, the same as an unlisted value would.
                            case 0://默认为480
                        }
                        // The capture stream runs at 24 fps. startPush's mix output uses 15 fps.
                        RCRTCVideoStreamConfig srcBuilder = RCRTCVideoStreamConfig.Builder.create()
                                .setVideoResolution(video_resolution)
                                .setVideoFps(RCRTCParamsType.RCRTCVideoFps.Fps_24)
                                .setMinRate(min)
                                .setMaxRate(max)
                                .build();
                        RCRTCEngine.getInstance().getDefaultVideoStream().setVideoConfig(srcBuilder);
                        //关闭小流
                        RCRTCEngine.getInstance().getDefaultVideoStream().enableTinyStream(false);
                        // The view is attached to the default video stream before startCamera. It
                        // is added to cameraPreview only after the engine listener is registered.
                        RCRTCVideoView videoView = new RCRTCVideoView(appContext);
                        videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                        RCRTCEngine.getInstance().getDefaultVideoStream().setVideoView(videoView);
                        // On success the zoom is reset to 1.0 and cameraPending is cleared, so
                        // onResume will not open the camera again.
                        RCRTCEngine.getInstance().getDefaultVideoStream().startCamera(     new IRCRTCResultDataCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                RCRTCEngine.getInstance().getDefaultVideoStream().setCameraZoomFactor(1.0f);
                                Log.i("摄像头", "onSuccess: 打开摄像头");
                                cameraPending = false;

                            }

                            @Override
                            public void onFailed(RTCErrorCode errorCode) {
                                Log.i("摄像头", "onFailed: 打开摄像头失败 "+errorCode);
                            }
                        });
                        // Of the local video events, only code 3 has an effect: it sets
                        // cameraPending so that onResume restarts the camera. Errors and all other
                        // codes are only logged.
                        RCRTCEngine.getInstance().registerEventListener(new     IRCRTCEngineEventListener() {
                            @Override
                            public void onError(RTCErrorCode errorCode) {
                                super.onError(errorCode);
                                Log.i("摄像头", "onError: 错误码"+errorCode);
                            }

                            @Override
                            public void onKicked(String kickedUserId, RCRTCParamsType.RCRTCKickedReason reason) {

                            }

                            @Override
                            public void onLocalVideoEventNotify(RCRTCVideoEventCode videoEventCode) {
                                super.onLocalVideoEventNotify(videoEventCode);
                                Log.i("摄像头", "onLocalVideoEventNotify: 本地视频事件"+videoEventCode.code);
                                switch (videoEventCode.code){
                                    case 3:
                                        //摄像头需在onResume时重新打开
                                        cameraPending = true;
                                        break;
                                }
                            }
                        });
                        cameraPreview.addView(videoView);
                        // Constructed here, so beautyManager is null until the room join succeeds
                        // and this runnable has run.
                        beautyManager=new TencentTRTCBeautyManager(context);
                        //设置编码镜像
                        RCRTCEngine.getInstance().getDefaultVideoStream().setEncoderMirror(true);
                        // The static rtcRoom may have been cleared by release() between the join
                        // callback and this runnable. In that case the callback's own room is
                        // reinstated. If that room also lacks a local user, the broadcast ends,
                        // which requires context to be a LiveRyAnchorActivity.
                        if (rtcRoom == null || rtcRoom.getLocalUser() == null) {
                            if (rcrtcRoom == null || rcrtcRoom.getLocalUser() == null) {
                                ToastUtil.show("开播失败 请稍后再试,错误代码:room is null");
                                ((LiveRyAnchorActivity) context).endLives();
                                return;
                            } else {
                                rtcRoom = rcrtcRoom;
                                IMRTCManager.getInstance().setRtcRoom(rcrtcRoom);
                            }
                        }
                        // roomEventsListener is registered only after publishing succeeds. Until
                        // then, remote streams and PK requests for this room are not handled here.
                        // If publishing fails, liveInfo stays null.
                        rtcRoom.getLocalUser().publishDefaultLiveStreams(new IRCRTCResultDataCallback<RCRTCLiveInfo>() {
                            @Override
                            public void onSuccess(RCRTCLiveInfo rcrtcLiveInfo) {
                                liveInfo = rcrtcLiveInfo;
                                rcrtcRoom.registerRoomListener(roomEventsListener);

                            }

                            @Override
                            public void onFailed(RTCErrorCode rtcErrorCode) {
                                Log.e("ry", "rtcErrorCode" + rtcErrorCode);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {
                ToastUtil.show("开播失败" + rtcErrorCode);

            }
        });
    }

    /**
     * LIVE_PK_ING sets pkActive and LIVE_PK_END clears it. Any other event type leaves the flag
     * unchanged and is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSub(LiveAudienceEvent liveAudienceEvent) {
        if (liveAudienceEvent.getType() == LiveAudienceEvent.LiveAudienceType.LIVE_PK_END) {
            this.pkActive = false;
        }else if (liveAudienceEvent.getType() == LiveAudienceEvent.LiveAudienceType.LIVE_PK_ING) {
            this.pkActive = true;
        }
        Log.i("PK----->", "updateSub: "+pkActive+"|"+liveAudienceEvent.getType());

    }

    /**
     * Reopens the camera only if a local video event with code 3 set cameraPending since the last
     * successful start. Success resets the zoom and clears the flag.
     */
    @Override
    public void onResume() {
        paused = false;
        Log.i("摄像头", "onResume: "+cameraPending);
        if(cameraPending) {
            RCRTCEngine.getInstance().getDefaultVideoStream().startCamera(     new IRCRTCResultDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    RCRTCEngine.getInstance().getDefaultVideoStream().setCameraZoomFactor(1.0f);
                    Log.i("摄像头", "onSuccess: 打开摄像头");
                    cameraPending=false;
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    Log.i("摄像头", "onFailed: 打开摄像头失败 "+errorCode);
                }
            });
        }
    }

    /**
     * Only records the paused state. The camera is not stopped here.
     */
    @Override
    public void onPause() {
        paused = true;
    }

    /**
     * Maps push event codes to actions. -1301 and -1302 show their own string resources. -1307,
     * -1313 and 1103 only log. 1007 forwards onPreviewStart. 1002 forwards onPushStart. Any other
     * code is ignored.
     */
    @Override
    public void onPushEvent(int e, Bundle bundle) {
        if (e == -1301) {
            ToastUtil.show(context.getString(R.string.live_push_failed_1));

        } else if (e == -1302) {
            ToastUtil.show(context.getString(R.string.live_push_failed_2));

        } else if (e == -1307 || e == -1313) {
            DebugLog.e("txsp", "网络断开，推流失败------>");
        } else if (e == 1103) {
            DebugLog.e("txsp", "不支持硬件加速------>");
        } else if (e == 1007) {
            DebugLog.e("txsp", "mStearm--->初始化完毕");
            if (livePushListener != null) {
                livePushListener.onPreviewStart();
            }
        } else if (e == 1002) {
            DebugLog.e("txsp", "mStearm--->推流成功");
            // pushStarted ensures that repeated 1002 events call onPushStart only once per holder.
            if (!pushStarted) {
                pushStarted = true;
                if (livePushListener != null) {
                    livePushListener.onPushStart();
                }
            }
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }


    /**
     * 开始推流
     */
    @Override
    public void startPush(String pushUrl) {
        // Needs liveInfo from a successful publish. startCountDown is called as soon as the URL
        // request is issued, without waiting for its result. The mix layout is built only if the
        // URL is added and rtcRoom is still set.
        if (liveInfo != null) {
            liveInfo.addPublishStreamUrl(pushUrl, new IRCRTCResultDataCallback<String[]>() {
                @Override
                public void onSuccess(String[] strings) {
                    if (rtcRoom != null) {
                        RCRTCMixConfig mixConfig = new RCRTCMixConfig();
                        RCRTCMixConfig.MediaConfig mediaConfig = new RCRTCMixConfig.MediaConfig();
                        mixConfig.setMediaConfig(mediaConfig);
                        RCRTCMixConfig.MediaConfig.VideoConfig videoConfig = new RCRTCMixConfig.MediaConfig.VideoConfig();
                        mediaConfig.setVideoConfig(videoConfig);
                        RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout videoLayout = new RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout();
                        // Uses the same clarity mapping as init but without rate bounds. Example:
                        // clarity 1 gives a 720x1280 mixed canvas; anything other than 1 or 2
                        // gives 480x848.
                        RCRTCParamsType.RCRTCVideoResolution video_resolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_848;
                        int selectClarity = IMLoginManager.get(context).getSelectClarity();
                        switch (selectClarity) {
                            case 2:
                                video_resolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_1080_1920;
                                break;
                            case 1:
                                video_resolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_720_1280;
                                break;
                            default:
                        }
                        int width = video_resolution.getWidth();
                        int height = video_resolution.getHeight();
                        // The canvas size follows the clarity, while the single custom layout
                        // below always places the default stream at 0,0 with 720x1280.
                        videoLayout.setWidth(width); // 混流后主播的视频流width
                        videoLayout.setHeight(height);// 混流后主播的视频流height
                        videoLayout.setFps(15); // 混流后主播的视频fps值
                        videoConfig.setVideoLayout(videoLayout);
                        // 该方法设置混流的内容
                        ArrayList<RCRTCMixConfig.CustomLayoutList.CustomLayout> layouts = new ArrayList<>();
                        mixConfig.setCustomLayouts(layouts);
                        // The only entry in the mix is the anchor's own default video stream. No
                        // remote stream is added here.
                        RCRTCMixConfig.CustomLayoutList.CustomLayout customLayout = new RCRTCMixConfig.CustomLayoutList.CustomLayout();
                        layouts.add(customLayout);
                        customLayout.setVideoStream(RCRTCEngine.getInstance().getDefaultVideoStream());
                        customLayout.setX(0);
                        customLayout.setY(0);
                        customLayout.setWidth(720);
                        customLayout.setHeight(1280);

                        // The outcome is only logged, so a failed mix setting leaves the push
                        // running without any visible signal.
                        liveInfo.setMixConfig(mixConfig, new IRCRTCResultCallback() {
                            @Override
                            public void onSuccess() {
                                Log.e("ry", "混成功12");
                            }

                            @Override
                            public void onFailed(RTCErrorCode rtcErrorCode) {
                                Log.e("ry", "混失败" + rtcErrorCode);
                            }
                        });
                    }
                }

                @Override
                public void onFailed(RTCErrorCode rtcErrorCode) {
                    Log.e("ry", "addPublishStreamUrl" + rtcErrorCode);
                    if (livePushListener != null) {
                        livePushListener.onPushFailed();
                    }
                }

            });
            // Runs on every call while liveInfo is set, even if adding the URL later fails.
            startCountDown();
        } else {
            ToastUtil.show("请稍后，准备中....");
        }


    }

    @Override
    public void startBgm(String path) {
        //记录背景音乐地址
        mBgmUrl = path;
    }

    @Override
    public void pauseBgm() {

    }

    @Override
    public void resumeBgm() {

    }

    @Override
    public void stopBgm() {

        mBgmUrl = null;
    }

    /**
     * 切换摄像头
     */
    @Override
    public void toggleCamera() {
        // Flipped before switchCamera is requested, whatever the switch callbacks report later.
        // toggleFlash reads this flag.
        if (frontCamera) {
            frontCamera = false;
        } else {
            frontCamera = true;
        }
        RCRTCEngine.getInstance().getDefaultVideoStream().switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {

            }

            @Override
            public void onCameraSwitchError(String errorDescription) {

            }
        });
    }

    /**
     * 前置摄像头时提示无法打开闪光灯
     */
    @Override
    public void toggleFlash() {
        // With the front camera, a toast explains that the flash is unavailable. With the rear
        // camera, nothing happens.
        if (frontCamera) {
            ToastUtil.show(context.getString(R.string.live_open_flash));
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectClarity(LivePushRyEvent livePushRyEvent) {
        if (rtcRoom != null) {
            rtcRoom.getLocalUser().publishDefaultLiveStreams(new IRCRTCResultDataCallback<RCRTCLiveInfo>() {
                @Override
                public void onSuccess(RCRTCLiveInfo rcrtcLiveInfo) {
                    liveInfo = rcrtcLiveInfo;
                }

                @Override
                public void onFailed(RTCErrorCode rtcErrorCode) {
                    Log.e("ry", "rtcErrorCode" + rtcErrorCode);
                }
            });
        }
    }

    /**
     * 切换为全屏
     */
    @Override
    public void changeToBig() {

        // cameraLayout must sit in a LinearLayout for this cast to work. It is reset to fill its
        // parent with no top margin, which undoes changeToLeft.
        if (cameraLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cameraLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.topMargin = 0;
            cameraLayout.setLayoutParams(params);
        }
        // Empties the opponent preview and the presenter's static stream lists only when the
        // preview is still visible, so calling this twice does no extra work.
        if (cameraPreview1.getVisibility() == View.VISIBLE) {
            cameraPreview1.removeAllViews();
            cameraPreview1.setVisibility(View.GONE);
            LiveRyLinkMicPkPresenter.pkInputStreams.clear();
            LiveRyLinkMicPkPresenter.subscribedStreams.clear();
        }
    }

    /**
     * 将自己的摄像头改为半屏
     */
    @Override
    public void changeToLeft() {
        // Example: if cameraPreview is 1080px wide, the layout becomes 540px wide, 250dp tall and
        // 130dp from the top. The params object is read from cameraLayout and applied back to it.
        if (cameraPreview != null) {
            int width = cameraPreview.getWidth();
            int height = DpUtil.dp2px(250);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cameraLayout.getLayoutParams();
            params.width = width / 2;
            params.height = height;
            params.topMargin = DpUtil.dp2px(130);
            cameraLayout.setLayoutParams(params);
        }

    }

    /**
     * Hiding the button is what makes isPking report that no PK is running.
     */
    public void closeButtonGone() {
        closeButton.setVisibility(View.GONE);
    }

    /**
     * 释放
     */
    @Override
    public void release() {
        // Runs the parent release first, then unsubscribes from Bus, cancels requests tagged
        // linkMicTxMixStream, and clears the static room. The EventBus registration from the
        // constructor is not removed here.
        super.release();
        Bus.getOff(this);
        LiveHttpUtil.cancel("linkMicTxMixStream");
        rtcRoom = null;
    }

    /**
     * 获取当前直播的流名
     */
    public static String getLiveStream() {
        // Casts the static appContext, so this works only while the last constructed holder was
        // given a LiveActivity.
        return ((LiveActivity) appContext).getStream();
    }

   /**
    * PK state is taken from the close button: visible means a PK is running. A null button counts
    * as no PK.
    */
   public boolean isPking(){
        if(this.closeButton!=null&&this.closeButton.getVisibility()==View.VISIBLE){
            return true;
        }
        return false;
   }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUPAnchorInfo(AnchorInfoEvent anchorInfoEvent) {
        Log.i("txsp", "onUPAnchorInfo: " + anchorInfoEvent);
        if (anchorInfoEvent != null) {
            if (!anchorInfoEvent.isClear()) {
                avatarOtherNameView.setText(anchorInfoEvent.getUserNiceName());
                avatarOtherNameView.setTag(anchorInfoEvent.getUserNiceName());
                ImgLoader.displayAvatar(context, anchorInfoEvent.getAvatar(), avatarOtherView);
                gotoRoomView.setVisibility(View.VISIBLE);
            } else {
                gotoRoomView.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Static and overwritten by every constructor. getLiveStream and the engine init in init read
     * it.
     */
    public static Context appContext;
    /**
     * Set by local video event code 3 and cleared after a successful startCamera. onResume checks
     * it to decide whether to reopen the camera.
     */
    private boolean cameraPending=false;
    /**
     * Registered on the room only after the default live streams publish successfully in init.
     * Most callbacks are empty; the work happens in stream subscription and cross-room PK
     * handling.
     */
    public IRCRTCRoomEventsListener roomEventsListener = new IRCRTCRoomEventsListener() {
        @Override
        public void onLeaveRoom(int reasonCode) {

        }

        @Override
        public void onUserJoined(RCRTCRemoteUser rcrtcRemoteUser) {


        }

        @Override
        public void onUserLeft(RCRTCRemoteUser rcrtcRemoteUser) {

        }

        @Override
        public void onUserOffline(RCRTCRemoteUser rcrtcRemoteUser) {

        }

        // Subscribes to every stream a remote user publishes in this room, such as a PK
        // opponent's. Failure only logs and shows a link error toast. rtcRoom must still be set
        // when this fires.
        @Override
        public void onRemoteUserPublishResource(RCRTCRemoteUser rcrtcRemoteUser, List<RCRTCInputStream> list) {
            Log.e("ry", "远端来了" + list.size());
            rtcRoom.getLocalUser().subscribeStreams(list, new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    Log.e("ry", "远端成功" + list.size());
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    Log.e("ry", "远端失败" + list.size() + "|errorCode:" + errorCode.toString());
                    ToastUtil.show(context.getString(R.string.live_pk_link_error));
                }
            });


        }

        @Override
        public void onRemoteUserUnpublishResource(RCRTCRemoteUser rcrtcRemoteUser, List<RCRTCInputStream> list) {

        }

        @Override
        public void onRemoteUserMuteAudio(RCRTCRemoteUser rcrtcRemoteUser, RCRTCInputStream rcrtcInputStream, boolean mute) {

        }

        @Override
        public void onRemoteUserMuteVideo(RCRTCRemoteUser rcrtcRemoteUser, RCRTCInputStream rcrtcInputStream, boolean mute) {

        }

        @Override
        public void onPublishLiveStreams(List<RCRTCInputStream> list) {

        }

        @Override
        public void onUnpublishLiveStreams(List<RCRTCInputStream> list) {

        }


        @Override
        public void onRequestJoinOtherRoom(String userId, String roomId, String extra) {
            super.onRequestJoinOtherRoom(userId, roomId, extra);
            // The handling below is wrapped in a Runnable passed to ThreadUtils.runOnUiThread, not run directly in the
            // callback.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("ry", userId + extra + "Request");
                    // Room ids equal uids here, so userId is used both as the inviting user and as
                    // that user's room id.
                    UserBean userBean = new UserBean();
                    userBean.setId(userId);
                    // While a PK is running, the request is declined without joining. Only after
                    // the refusal succeeds is a LivePK action 8 text message sent privately to the
                    // requester. On delivery, the same JSON is also passed to this client's socket
                    // handler, if one exists.
                    if (isPking()) {
                        //正在pk中，拒绝新的申请
                        rtcRoom.getLocalUser().responseJoinOtherRoom(userBean.getId(), userBean.getId(), false, false, "extra", new IRCRTCResultCallback() {
                            @Override
                            public void onSuccess() {
                                SocketSendBean socketSendBean = new SocketSendBean().param("_method_", "LivePK")
                                        .param("action", 8);
                                socketSendBean.create();
                                RongcloudIMManager.sendMessage(Message.obtain(userBean.getId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain(socketSendBean.json.toString())), null, null, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {

                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        Log.e("ry", "发送成功");
                                        if (SocketRyClient.socketHandler != null) {
                                            SocketRyClient.socketHandler.processBroadcast("" + socketSendBean.json.toString());
                                        }
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        Log.e("ry", "发送失敗" + userBean.getId());
                                    }
                                });

                            }

                            @Override
                            public void onFailed(RTCErrorCode errorCode) {

                            }
                        });
                    } else {
                        // A LiveDRPK request creates the shared presenter lazily, with this holder
                        // and liveContainer, if LiveActivity has none yet. The request then goes
                        // to onLinkDRMicPkApply, which decides whether to accept.
                        if (extra.equals("LiveDRPK")) {
                            if (LiveActivity.rySwPkPresenter != null) {
                                LiveActivity.rySwPkPresenter.onLinkDRMicPkApply(userBean);
                            } else {
                                LiveActivity.rySwPkPresenter = new LiveRyLinkMicPkPresenter(context, LivePushRyViewHolder.this, true, liveContainer);
                                LiveActivity.rySwPkPresenter.onLinkDRMicPkApply(userBean);
                            }

                        } else if (extra.equals("LiveDRPK1")) {
                            // A LiveDRPK1 request is accepted at once, with true, true and the
                            // same tag. After the acceptance succeeds, dRjoinOtherRoom is called
                            // with mode 2, which requires LiveActivity.rySwPkPresenter to already
                            // exist.
                            Log.e("ry", "LiveDRPK1");
                            rtcRoom.getLocalUser().responseJoinOtherRoom(userBean.getId(), userBean.getId(), true, true, "LiveDRPK1", new IRCRTCResultCallback() {
                                @Override
                                public void onSuccess() {
                                    LiveActivity.rySwPkPresenter.dRjoinOtherRoom(userBean.getId(), 2);
                                }

                                @Override
                                public void onFailed(RTCErrorCode errorCode) {

                                }
                            });
                        } else if (extra.contains("autoLivePK")) {
                            // Any extra containing autoLivePK must be a JSON object with uid,
                            // pkname and pkhead. The applicant goes to onLinkMicPkApply with type
                            // 1, which requires the presenter to already exist.
                            UserBean pkAuthUser = new UserBean();
                            if (!extra.equals("")) {
                                JSONObject jsonData = JSON.parseObject(extra);
                                pkAuthUser.setId(jsonData.getString("uid"));
                                pkAuthUser.setUserNiceName(jsonData.getString("pkname"));
                                pkAuthUser.setAvatar(jsonData.getString("pkhead"));
                            } else {
                                pkAuthUser.setId(userId);
                                pkAuthUser.setUserNiceName("null");
                                pkAuthUser.setAvatar("null");
                            }
                            LiveActivity.rySwPkPresenter.onLinkMicPkApply(pkAuthUser, "",1);
                        } else {
                            // Every other extra is treated as a normal PK request, with type 0. A
                            // non-empty extra must be a JSON object: random_pk equal to "1" marks
                            // a random PK, and is_ladders, if present, becomes the rank image URL.
                            // An empty extra falls back to the caller's id with the literal "null"
                            // as name and avatar.
                            Log.e("ry", extra);
                            UserBean pkAuthUser = new UserBean();
                            if (!extra.equals("")) {
                                JSONObject jsonData = JSON.parseObject(extra);
                                pkAuthUser.setAvatar(jsonData.getString("pkhead"));
                                pkAuthUser.setUserNiceName(jsonData.getString("pkname"));
                                // Example: with random_pk set to "1", setRandomPk(true) is called.
                                // A missing key or any other value, such as "0", gives false.
                                if(jsonData.containsKey("random_pk")&&jsonData.getString("random_pk").equals("1")){
                                    pkAuthUser.setRandomPk(true);
                                }else{
                                    pkAuthUser.setRandomPk(false);
                                }
                                if(jsonData.containsKey("is_ladders")){
                                    pkAuthUser.setRankPkImgUrl(jsonData.getString("is_ladders"));
                                }else{
                                    pkAuthUser.setRankPkImgUrl(null);
                                }
                                pkAuthUser.setId(jsonData.getString("uid"));
                                pkAuthUser.setUserNiceName(jsonData.getString("pkname"));
                                pkAuthUser.setAvatar(jsonData.getString("pkhead"));
                            } else {
                                pkAuthUser.setId(userId);
                                pkAuthUser.setUserNiceName("null");
                                pkAuthUser.setAvatar("null");
                            }
                            LiveActivity.rySwPkPresenter.onLinkMicPkApply(pkAuthUser, "",0);
                        }
                    }
                }
            });

        }

        @Override
        public void onResponseJoinOtherRoom(String userId, String roomId, String rtcOtherRoomName, String userReference, boolean agree, String extra) {
            super.onResponseJoinOtherRoom(userId, roomId, rtcOtherRoomName, userReference, agree, extra);

            IMRTCManager.getInstance().callPkSuccess(userId);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("ry", userId + extra + "Response" + agree);

                    if (agree) {
                        // LiveDRPK acceptances go to onDRLinkMicToPk, and LiveDRPK1 acceptances go
                        // to dRjoinOtherRoom with mode 3. Both use the other room's name as given
                        // in the response.
                        if (agree && extra.equals("LiveDRPK")) {
                            LiveActivity.rySwPkPresenter.onDRLinkMicToPk(rtcOtherRoomName);
                        } else if (extra.equals("LiveDRPK1")) {
                            LiveActivity.rySwPkPresenter.dRjoinOtherRoom(rtcOtherRoomName, 3);
                        } else {

                            Log.e("ry", extra);
                            // For a normal PK the opponent is built from the extra's JSON. An
                            // empty extra falls back to the responder's id with literal "null"
                            // strings, as in the request handler.
                            UserBean pkAuthUser = new UserBean();
                            if (!extra.equals("")) {
                                JSONObject jsonData = JSON.parseObject(extra);
                                pkAuthUser.setId(jsonData.getString("uid"));
                                pkAuthUser.setUserNiceName(jsonData.getString("pkname"));
                                pkAuthUser.setAvatar(jsonData.getString("pkhead"));
                            } else {
                                pkAuthUser.setId(userId);
                                pkAuthUser.setUserNiceName("null");
                                pkAuthUser.setAvatar("null");
                            }
                            //非随机匹配的时候，触发调用
                            if(!RandomPkManager.getInstance().isRandomModel()) {
                                // The free PK count is updated only outside random matching. On
                                // error a toast appears; success is ignored.
                                LiveNetManager.get(context).setFreePkNum(new com.pelbelia.common.http.base.HttpCallback<HttpCallbackModel>() {
                                    @Override
                                    public void onError(String error) {
                                        ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "i \\'m sorry!"+" An error occurred");
                                    }

                                    @Override
                                    public void onSuccess(HttpCallbackModel numModel) {

                                    }
                                });
                            }
                            // The presenter is first given the opponent and then told to start the
                            // PK with mode 3. The UP_PK_TWO event carrying the opponent's id is
                            // posted last.
                            LiveActivity.rySwPkPresenter.onLinkMicToPk(pkAuthUser);
                            LiveActivity.rySwPkPresenter.onLinkMicPkStart(rtcOtherRoomName, 3);
                            EventBus.getDefault().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.UP_PK_TWO).setObject(pkAuthUser.getId()));
                        }


                    }

                }
            });


        }


        @Override
        public void onFinishOtherRoom(String userId, String roomId) {
            super.onFinishOtherRoom(userId, roomId);
            Log.e("ry", userId + "房间是" + roomId);

            RCRTCEngine.getInstance().leaveOtherRoom(userId, true, new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    Log.e("ry", userId + "退出啊房间成功" + roomId);
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    Log.e("ry", userId + "退出啊房间失败" + roomId);

                }
            });
            if (LiveActivity.rySwPkPresenter != null) {
                LiveActivity.rySwPkPresenter.leaveDRRoom();
            }
        }

        @Override
        public void onCancelRequestOtherRoom(String inviterUserId, String inviterRoomId, String extra) {
            super.onCancelRequestOtherRoom(inviterUserId, inviterRoomId, extra);
        }

        @Override
        public void onKickedByServer() {
            super.onKickedByServer();
        }

        @Override
        public void onOtherRoomConnectionError(String roomId) {
            super.onOtherRoomConnectionError(roomId);
        }
    };


}
