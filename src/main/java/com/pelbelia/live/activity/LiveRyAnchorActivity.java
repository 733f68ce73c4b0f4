/*
 * Runs the anchor's side of a live broadcast, from camera preview and face beautification through
 * pushing the stream, in-room features, and teardown. main() builds the push preview, the ready
 * screen and the link-mic and PK presenters, and registers this activity on the event bus. The
 * server's start-live reply then reaches startLiveSuccess, which replaces the ready screen with
 * the room and toolbar views, opens the chat socket and starts pushing. Menu taps arrive through
 * onClick(int), and socket, PK and gift callbacks arrive through the listener overrides and
 * @Subscribe methods, which forward to the holders and presenters kept in fields.
 * closeLive/endLive (while live) or endLives (before going live) stop capture, leave the RTC room
 * and release everything, and onDestroy clears the static fields shared with other code.
 */
package com.pelbelia.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.report.StatusBean;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.base.RCRTCRect;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.trtc.TRTCCloudDef;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.AiAutomaticSpeechModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LinkMicUserBean;
import com.pelbelia.common.bean.LiveAiRobotBean;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.MicUserBean;
import com.pelbelia.common.bean.SendMoneyLongModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.NotCancelableDialog;
import com.pelbelia.common.event.AllServerNotifyFFGGGDJANEvent;
import com.pelbelia.common.event.GiftWallIlluminateEvent;
import com.pelbelia.common.event.LiveSudGamePopupShowOrHideEvent;
import com.pelbelia.common.event.LoginInvalidEvent;
import com.pelbelia.common.event.SendBlindGiftEvent;
import com.pelbelia.common.event.SendMoneyLongEndEvent;
import com.pelbelia.common.event.ShowHideEvent;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.IMRTCManager;
import com.pelbelia.common.manager.MicUserManager;
import com.pelbelia.common.manager.MicedUserManager;
import com.pelbelia.common.manager.RandomPkManager;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.common.utils.BitmapUtil;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DateFormatUtil;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.LogUtil;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.LiveNewWishListPopup;
import com.pelbelia.common.views.LiveRobotSettingCustomPopup;
import com.pelbelia.common.views.LiveSudGamePopup;
import com.pelbelia.faceunity.FaceManager;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveChatBean;
import com.pelbelia.live.bean.LiveGuardInfo;
import com.pelbelia.live.bean.LiveKsyConfigBean;
import com.pelbelia.live.bean.LiveReceiveGiftBean;
import com.pelbelia.live.dialog.FreePkDialogFragment;
import com.pelbelia.live.dialog.LiveInputDialogFragment;
import com.pelbelia.live.dialog.LiveNewFunctionDialogFragment;
import com.pelbelia.live.dialog.LivePrankDialogFragment;
import com.pelbelia.live.dialog.LiveWishListDialogFragment4Audience;
import com.pelbelia.live.dialog.RandomPkDialogFragment;
import com.pelbelia.live.event.LinkMicTxMixStreamEvent;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.interfaces.LiveFunctionClickListener;
import com.pelbelia.live.interfaces.LivePushListener;
import com.pelbelia.live.music.LiveMusicDialogFragment;
import com.pelbelia.live.presenter.LiveLinkMicAnchorPresenter;
import com.pelbelia.live.presenter.LiveLinkMicPresenter;
import com.pelbelia.live.presenter.LiveRyLinkMicPkPresenter;
import com.pelbelia.live.socket.SocketRyChatUtil;
import com.pelbelia.live.socket.SocketRyClient;
import com.pelbelia.live.socket.SocketSendBean;
import com.pelbelia.live.views.LiveEndViewHolder;
import com.pelbelia.live.views.LiveMusicViewHolder;
import com.pelbelia.live.views.LiveNewReadyRyViewHolder;
import com.pelbelia.live.views.LivePushRyViewHolder;
import com.pelbelia.live.views.LiveRoomViewHolder;
import com.pelbelia.live.views.LiveRyAnchorViewHolder;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.lzy.okgo.request.GetRequest;
import ui.RequestProgress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/*
 *  主播开播界面
 *
 */

public class LiveRyAnchorActivity extends LiveAnchorActivity implements LiveFunctionClickListener {


    /**
     * Parent view for the end-of-live screen that endLive builds. It is looked up once in main,
     * separately from rootContainer.
     */
    private ViewGroup rootView;
    public LiveNewReadyRyViewHolder readyViewHolder;  //开播前准备  翻转  美颜  开始
    public LivePushRyViewHolder pushViewHolder;    //推流预览的相关封装
    /**
     * Static, so one instance is shared across activity instances and by any class that reads it.
     * startLiveSuccess creates it, and endLive and onDestroy set it back to null.
     * showFunctionDialog and the prank menu item use it without a null check, so they must only
     * run while live.
     */
    public static LiveRyAnchorViewHolder anchorViewHolder;  //顶部的用户信息  时间 礼物排行榜  麦克风
    /**
     * Filled from the server's pk_num_day string when the multi-person PK item is chosen in
     * onClick. openLinkMicAnchorWindow hands it to FreePkDialogFragment.
     */
    public static int drPkTimesToday;  //多人PK当天剩余次数
    public static int drPkState;
    /**
     * The running anchor activity, set in main and cleared in onDestroy; SocketRyClient checks it
     * to tell the anchor side from the audience side.
     */
    public static LiveRyAnchorActivity instance;
    private LiveMusicViewHolder musicViewHolder;  //音乐操作
    private boolean previewStarted;   //预览开始
    private boolean liveRunning;  //开播中
    private boolean bgmPlaying;   //音乐播放中
    /**
     * Integer list parsed from game_switch in startLiveSuccess. showFunctionDialog reports hasGame
     * only when the list is non-null and not empty.
     */
    private List gameSwitchList;    //游戏开关
    private LiveKsyConfigBean ksyConfig;
    /**
     * Created by the first checkLive call and then reused for every later poll, so all replies
     * share one handler.
     */
    private HttpCallback checkLiveCallback;
    /**
     * Opened by appendLog on first use. Its name is fixed at that moment and does not follow later
     * changes to stream.
     */
    private File logFile;
    /**
     * Increases by one on every checkLive call. The request line logs the new value, and the reply
     * line logs whatever value the counter holds when the reply arrives.
     */
    private int checkLiveCount;
    /**
     * Wrapper view handed to LiveRoomViewHolder in startLiveSuccess, alongside the gift GIF and
     * SVGA views.
     */
    private ViewGroup containerWrap;
    String beautySdkType;   //美颜方式标识
    /**
     * Created by initFaceUnity before the ready screen and room view receive it through
     * setManager, and released in onDestroy.
     */
    private FaceManager faceManager;

    private ImageView leaveImage; //离开时的图

    int mirrorType = 0;  //镜像状态


    /**
     * Receives random-match callbacks from RandomPkManager. main registers it and onDestroy
     * unregisters it, so it only acts while this activity exists.
     */
    private final RandomPkManager.OnRandomPkTimer randomPkTimerListener = new RandomPkManager.OnRandomPkTimer() {
        @Override
        public void onStartPK(final String toUid) {
            // When a random match is found, sends a normal link-mic invitation built from this
            // anchor's own data and marked with random_pk "1". The matched uid serves as both
            // target uid and pk name. Rank mode adds the is_ladders field.
            JSONObject json = buildLinkMicJSON();
            json.put("random_pk", "1");
            if (RandomPkManager.getInstance().isRankModel()) {
                json.put("is_ladders", "https://cdn.example/rank_top_box.png");
            }
            linkMicAnchorApply(toUid, toUid, json.toString());
        }

        @Override
        public void onTimer(String text) {
            // roomViewHolder stays null until startLiveSuccess, so countdown ticks that arrive
            // before the broadcast starts are dropped. The tick text is placed into the
            // random_pk_info_btn_ing format string.
            if (roomViewHolder != null) {
                roomViewHolder.setRandomPkTimer(String.format(context.getString(R.string.random_pk_info_btn_ing), text));
            }
        }

        @Override
        public void onPking() {
            // Passing null clears the countdown label. Both the start and the end of a PK do this.
            if (roomViewHolder != null) {
                roomViewHolder.setRandomPkTimer(null);
            }
        }

        @Override
        public void onPkEnd() {
            if (roomViewHolder != null) {
                roomViewHolder.setRandomPkTimer(null);
            }
        }
    };

    /**
     * Start LiveAnchorActivity
     */
    public static void forward(Context context, int liveSdk, LiveKsyConfigBean ksyConfig) {
        // main reads both extras back: liveSdk becomes lastMode (0 when missing) and liveKsyConfig
        // becomes ksyConfig.
        Intent intent = new Intent(context, LiveRyAnchorActivity.class);
        intent.putExtra("liveSdk", liveSdk);
        intent.putExtra("liveKsyConfig", ksyConfig);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_anchor;
    }

    //发起连麦pk时获取当前通话人数
    public static void checkMicUserLength(String liveUID,final LiveFunctionClickListener LiveFuncCListener){
        // Requests page 0 of liveUID's mic list. On code 0 it parses the userlist array and passes
        // its size to the listener's onClick, so a list of two users calls onClick(2). A non-zero
        // code or a parse exception means the listener is never called.
        LiveHttpUtil.getMicList(liveUID, 0, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code==0){
                    try {
                        JSONObject jsonWrapper = JSON.parseObject(info[0]);
                        String s = jsonWrapper.getString("userlist");
                        List<MicUserBean> micUserList = JSON.parseArray(s, MicUserBean.class);
                        LiveFuncCListener.onClick(micUserList.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        });

    }




    @Override
    protected void main() {
        super.main();
        instance = this;

        // Pairs with Bus.getOff in onDestroy. None of the @Subscribe handlers below receive events
        // before this call.
        Bus.getOn(this);   //注册eventbus
        Intent intent = getIntent();

        // Must run before readyViewHolder.setManager further down, which otherwise would be handed
        // a null faceManager.
        initFaceUnity();  //美颜

        // Pairs with unregisterStatusReportListener in onDestroy.
        RCRTCEngine.getInstance().registerStatusReportListener(new IRCRTCStatusReportListener() {
            @Override
            public void onConnectionStats(StatusReport statusReport) {
                Map<String, StatusBean> statusBeanMap = statusReport.statusVideoSends;

                for (Map.Entry<String, StatusBean> stringStatusBeanEntry : statusBeanMap.entrySet()) {
                    String uid = stringStatusBeanEntry.getValue().uid; //流属于哪个主播
                }
            }

        });
        leaveImage = (ImageView) findViewById(R.id.leave_img);  //离开时的图


        // lastMode defaults to 0 when the extra is missing. The ready screen and both link-mic
        // presenters receive it.
        lastMode = intent.getIntExtra("liveSdk", 0);
        ksyConfig = intent.getParcelableExtra("liveKsyConfig");
        DebugLog.e("LiveAnchorActivity", "直播sdk----->" + (lastMode == 0 ? "金山云" : "腾讯云"));
        rootView = (ViewGroup) findViewById(R.id.root);
        adminLevel = 50;
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        liveUid = u.getId();


        // liveBean starts out filled from the logged-in user, not from server data.
        // startLiveSuccess adds the pull URL later, and endLive passes the bean to the end screen.
        liveBean = new LiveBean();
        liveBean.setUid(liveUid);
        liveBean.setUserNiceName(u.getUserNiceName());
        liveBean.setAvatar(u.getAvatar());
        liveBean.setAvatarThumb(u.getAvatarThumb());
        liveBean.setLevelAnchor(u.getLevelAnchor());
        liveBean.setGoodNum(u.getGoodName());
        liveBean.setCity(u.getCity());

        beautySdkType = CommonAppConfig.getInstance().getBeautySdkType();



        //预览的view
        pushViewHolder = new LivePushRyViewHolder(context, (ViewGroup) findViewById(R.id.preview_container));   //推流的相关内容封装
        // The push holder is built first because the PK presenter, both link-mic presenters and
        // the music holder all take it in their constructors.
        pushViewHolder.setLiveActivityContainer(rootContainer);
        pushViewHolder.addToParent();
        pushViewHolder.subscribeActivityLifeCycle();
        containerWrap = (ViewGroup) findViewById(R.id.container_wrap);
        // Ready, room, toolbar and music views are all added under this container.
        rootContainer = (ViewGroup) findViewById(R.id.container);   //外部布局
        rySwPkPresenter = new LiveRyLinkMicPkPresenter(context, pushViewHolder, true, rootContainer);
        // Pairs with unregisterOnRandomPkTimer in onDestroy.
        RandomPkManager.getInstance().addOnRandomPkTimer(randomPkTimerListener);
        //开始直播前的view
        readyViewHolder = new LiveNewReadyRyViewHolder(context, rootContainer, lastMode);  //开播的初始化界面  翻转  美颜  开始  关闭
        readyViewHolder.setManager(faceManager);  //美颜
        readyViewHolder.addToParent();
        readyViewHolder.setLiveUid(liveUid);
        readyViewHolder.subscribeActivityLifeCycle();

        //连麦相关 view
        linkMicPresenter = new LiveLinkMicPresenter(context, pushViewHolder, true, lastMode, rootContainer);  //连麦主类
        linkMicAnchorPresenter = new LiveLinkMicAnchorPresenter(context, pushViewHolder, true, lastMode, rootContainer);  //主播连麦相关

        // onPreviewStart sets the flag that isStartPreview returns. onPushStart reports the stream
        // to the server through changeLive, so stream must already be set, which startLiveSuccess
        // does before it starts the push.
        pushViewHolder.setLivePushListener(new LivePushListener() {
            @Override
            public void onPreviewStart() {
                previewStarted = true;
            }

            @Override
            public void onPushStart() {
                LiveHttpUtil.changeLive(stream);   //修改直播
            }

            @Override
            public void onPushFailed() {
                ToastUtil.show(context.getString(R.string.live_push_failed));
            }

        });


    }

    /**
     * 切换 开始与离开状态
     */
    public int leaveState = 0;


    //初始化美颜
    private void initFaceUnity() {

        // The beauty manager is created, initialised and then hooked up with drawRongFrame, in
        // that order. onDestroy releases it.
        faceManager = new FaceManager();

        faceManager.initFURender(context);

        faceManager.drawRongFrame(context);
    }


    /**
     * 主播离开 按钮
     */
    private void toggleWatermark() {
        // Returns without changing anything while pendingFlag is true or pendingCount is 1, the
        // same PK state that makes the PK menu items refuse to start. The away state therefore
        // cannot flip during a PK.
        if (pendingFlag == true || pendingCount == 1) {
            return;
        }
        // The same rect of (0, 0, 1.0) is used to set the away watermark and to clear it.
        RCRTCRect rect = new RCRTCRect(0f, 0f, 1.0f);
        if (leaveState == 0) {
            // Going away updates leaveState and shows the local overlay at once. The mirrored
            // watermark bitmap and the leave notice to viewers only follow when Glide delivers the
            // image.
            leaveState = anchorLeaveState = 1;
            leaveImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .asBitmap()
                    .load(R.mipmap.zslk)
                    .into(new CustomTarget<Bitmap>() {//自定义水印
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            RCRTCEngine.getInstance().getDefaultVideoStream().setWatermark(BitmapUtil.getInstance().convertMirror(resource), rect);
                            sendSystemMessageRy(context.getString(R.string.live_anchor_leave));  //发送主播离开
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

        } else if (leaveState == 1) {
            // Coming back clears the watermark with a null bitmap and sends the come-back notice
            // straight away, with no image load in between.
            leaveState = anchorLeaveState = 0;
            leaveImage.setVisibility(View.GONE);
            RCRTCEngine.getInstance().getDefaultVideoStream().setWatermark(null,rect);
            sendSystemMessageRy(context.getString(R.string.live_anchor_come_back));
        }
        // Reports the new leaveState with uid and token on every toggle, even before the away
        // watermark has loaded. The reply is not checked.
        GetRequest leaveRequest = HttpClient.getInstance().get("Live.isLeave", "Live.isLeave")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("isleave", leaveState)
                .params("token", CommonAppConfig.getInstance().getToken());
        leaveRequest.execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {

            }
        });

    }

    /**
     * 连麦中不能玩游戏
     */
    private void checkGameAvailable() {
        // Shows the warning only when a viewer or anchor link-mic is active. Otherwise it returns
        // without opening anything.
        if (!isLinkMic() && !isLinkMicAnchor()) {
            return;
        }
        ToastUtil.show(context.getString(R.string.live_link_mic_cannot_game));
    }

    /**
     * Set when the back key is released. Nothing in this class resets it.
     */
    private boolean backKeyPressed = false;//是否点击了返回键

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backKeyPressed = true;
        }

        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // While live, back defers to canBackPressed and then asks for confirmation through
        // closeLive. Before the broadcast starts, endLives tears down and leaves at once without a
        // dialog.
        if (liveRunning) {

            if (!canBackPressed()) {
                return;
            }
            closeLive();
        } else {
            endLives();
        }
    }


    @Override
    public void onClick(int itemId) {
        // Item ids come from the function menu opened by showFunctionDialog, which registers this
        // activity as its listener. Ids not listed fall through to default and do nothing.
        switch (itemId) {
            case 2001://美颜
                beauty();
                break;
            case 2002://翻转
                toggleCamera();
                break;
            case 2003://闪光灯
                toggleFlash();
                break;
            case 2004:   //音乐
                openMusicWindow();
                break;
            case 2005:  //分享
                openShareWindow();
                break;
            case 2006:   //游戏
                checkGameAvailable();
                break;
            case 2007:  //红包
                openRedPackSendWindow();
                break;
            case 2008: //连麦
                // The PK-type items (2008, 2012, 2013, 2016) all refuse to start while
                // pendingCount is 1 and show the same two-language toast instead.
                if (pendingCount == 1) {
                    ToastUtil.show(WordUtil.isNewZh() ? "您已在PK中" : "You are already in the PK");
                    return;
                }
                openFreePkWindow();
                break;
            case 2009://心愿单
                openWishListWindow();
                break;

            case 2015://离开
                toggleWatermark();
                break;
            case 2014://周星段位
                // The week-star page gets the current uid, token and this anchor's uid as query
                // parameters and opens in ZhuangBanActivity.
                String userInfo = CommonAppConfig.HOST + "/h5/activity/weekStar/index.html?&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&anchorUid=" + liveUid;

                ZhuangBanActivity.forward(context, userInfo, false, 0);
                break;
            case 2010://镜像
                // Each tap flips mirrorType between 0 and 1, and render parameters are built for
                // the new state; the RongCloud camera stream's preview mirror is flipped with it.
                switch (mirrorType) {
                    case 0://原本是正常的状态
                        mirrorType = 1;
                        TRTCCloudDef.TRTCRenderParams renderParams = new TRTCCloudDef.TRTCRenderParams();
                        renderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE;//启用镜像模式(镜像预览)
                        break;
                    case 1://原本是镜像模式

                        mirrorType = 0;
                        renderParams = new TRTCCloudDef.TRTCRenderParams();
                        renderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;//禁用镜像模式(关闭镜像预览)
                        break;
                }
                RCRTCCameraOutputStream videoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
                videoStream.setPreviewMirror(!videoStream.isPreviewMirror());
                break;
            case 2011://整蛊
                // The prank panel's listener starts the prank progress with mode 1, while
                // startLiveSuccess initialises it with mode 2. Opening the panel also clears the
                // toolbar's red dot.
                LivePrankDialogFragment dialog=new LivePrankDialogFragment();
                dialog.setOnPrankResultListener(new LivePrankDialogFragment.onPrankResultListener() {
                    @Override
                    public void OpenAndCloseListener() {
                        //控制进度条,打开整蛊
                        if (roomViewHolder!=null){
                            roomViewHolder.initPrankProgress(1);
                        }
                    }
                });
                dialog.setmLiveUid(liveUid);
                dialog.show(getSupportFragmentManager(),"LivePrankDialogFragment");
                anchorViewHolder.closeMenuRed();
                break;
            case 2012://多人PK
                if (pendingCount == 1) {
                    ToastUtil.show(WordUtil.isNewZh() ? "您已在PK中" : "You are already in the PK");
                    return;
                }
                /**
                 * 判断主播当天是否还有机会
                 */
                HttpClient.getInstance().get("live.getdrnum","live.getdrnum").execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code,String msg, String[] info) {
                        if (code==0){
                            // pk_num_day arrives as a string and is parsed into the static
                            // counter. The counter also fills the static drPkCountText label and
                            // the confirm dialog text.
                            drPkTimesToday=Integer.valueOf(JSON.parseObject(info[0]).getString("pk_num_day"));
                            LiveRyAnchorViewHolder.drPkCountText.setText(String.format(getString(R.string.number_of_remaining_times), String.valueOf(drPkTimesToday)));
                            DialogUitl.showSimpleDialog(context, String.format(getString(R.string.confirmed_to_proceed), String.valueOf(drPkTimesToday)), false, new DialogUitl.SimpleCallback2() {
                                @Override
                                public void onCancelClick() {

                                }

                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    // The room is created with type 1 and sign 1. Only code 0 goes
                                    // on to show the start layout and notify viewers.
                                    GetRequest request = HttpClient.getInstance().get("live.createDRPKroom", "live.createDRPKroom");
                                    request.params("type", "1").params("sign","1");
                                        request.execute(new HttpCallback() {
                                            @Override
                                            public void onSuccess(int code, String msg, String[] info) {
                                                if (code == 0) {
                                                    LiveRyAnchorViewHolder.startDrPkLayout.setVisibility(View.VISIBLE);
                                                    SocketSendBean sendBean = new SocketSendBean().param("_method_", "LiveDRPK").param("action", 9).param("msgtype", 1);
                                                    sendBean.create();
                                                    final Conversation.ConversationType type = Conversation.ConversationType.CHATROOM;
                                                    TextMessage textMessage = TextMessage.obtain(sendBean.json.toString());
                                                    // The chat-room target is "g" followed by the anchor
                                                    // uid, so liveUid 1001 sends to g1001. sendMessages
                                                    // elsewhere in this class use the same id.
                                                    Message rongMessage = Message.obtain("g" + liveUid, type, textMessage);
                                                    RongcloudIMManager.sendMessage(rongMessage, null, null, new IRongCallback.ISendMessageCallback() {
                                                        @Override
                                                        public void onAttached(Message message) {

                                                        }

                                                        @Override
                                                        public void onSuccess(Message message) {
                                                            // pendingCount becomes 1 only after the message is
                                                            // delivered, so a failed send leaves the anchor free
                                                            // to start another PK. setDRInitiator marks this
                                                            // side as the one that opened the room.
                                                            pendingCount = 1;
                                                            LiveRyAnchorViewHolder.startDrPkViewLayout.setVisibility(View.VISIBLE);
                                                            rySwPkPresenter.setDRInitiator(true);
                                                        }

                                                        @Override
                                                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                                            Log.i("tx", "发送失败" + errorCode + message);
                                                        }
                                                    });
                                                }else {
                                                    ToastUtil.show(msg);
                                                }

                                            }
                                        });


                                }
                            });

                        }else {

                            ToastUtil.show(msg);
                        }
                    }
                });


                break;
            case 2013:
                if(pendingCount == 1){
                    ToastUtil.show(WordUtil.isNewZh()?"您已在PK中":"You are already in the PK");
                    return;
                }
                openMicWindow(1);
                break;
            case 2016://匹配直播
                if (pendingCount == 1) {
                    ToastUtil.show(WordUtil.isNewZh() ? "您已在PK中" : "You are already in the PK");
                    return;
                }
                openRandomPkWindow();
                break;
            //AI机器人
            case 2017:
                // Dismissing the robot settings popup posts UPDATA_ROBOT. onOpenDrawer routes that
                // event back to startAiRobot, which restarts the robot loop with the new settings.
                new XPopup.Builder(context)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onCreated(BasePopupView basePopupView) {

                            }

                            @Override
                            public void onShow(BasePopupView basePopupView) {

                            }

                            @Override
                            public void onDismiss(BasePopupView basePopupView) {
                                EventBus.getDefault().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.UPDATA_ROBOT));
                            }

                            @Override
                            public boolean onBackPressed(BasePopupView basePopupView) {
                                return false;
                            }

                            @Override
                            public void onClickOutside(BasePopupView basePopupView) {

                            }

                            @Override
                            public void onDrag(BasePopupView basePopupView, int value, float percent, boolean upOrLeft) {

                            }

                            @Override
                            public void beforeShow(BasePopupView basePopupView) {

                            }

                            @Override
                            public void beforeDismiss(BasePopupView basePopupView) {

                            }

                            @Override
                            public void onKeyBoardStateChanged(BasePopupView basePopupView, int height) {

                            }
                        })
                        .asCustom(new LiveRobotSettingCustomPopup(context))
                        .show();
                break;
            default:
                break;
        }
    }


    /**
     * 开启摄像头
     */
    public void beforeCamera() {
        // These camera helpers do nothing once pushViewHolder has been released and set to null by
        // endLive, endLives or release.
        if (pushViewHolder != null) {
            pushViewHolder.setOpenCamera(true);
        }
    }

    /**
     * 切换摄像头
     */
    public void toggleCamera() {
        if (pushViewHolder != null) {
            pushViewHolder.toggleCamera();
        }
    }

    /**
     * 切换闪光灯
     */
    public void toggleFlash() {
        if (pushViewHolder != null) {
            pushViewHolder.toggleFlash();
        }
    }

    /**
     * 美颜
     */
    public void beauty() {

        // Before going live this hides the ready screen. Once live it switches the room view to
        // its beauty panel. Either holder may be null, so the method works in both phases.
        if (readyViewHolder != null) {
            readyViewHolder.hide();
        }

        if (roomViewHolder != null) {
            roomViewHolder.changeFaceUnityView();

        }

    }

    /**
     * 打开音乐窗口
     */
    private void openMusicWindow() {
        // Background music is refused during any link-mic, the same condition checkGameAvailable
        // uses.
        if (isLinkMic() || isLinkMicAnchor()) {
            ToastUtil.show(context.getString(R.string.link_mic_not_bgm));
            return;
        }
        LiveMusicDialogFragment fragment = new LiveMusicDialogFragment();
        fragment.setActionListener(new LiveMusicDialogFragment.ActionListener() {
            @Override
            public void onChoose(String path) {
                if (pushViewHolder != null) {
                    // The music holder is created on the first chosen track and reused for later
                    // ones. stopBgm releases it and sets it to null, so the next choice builds a
                    // fresh holder.
                    if (musicViewHolder == null) {
                        musicViewHolder = new LiveMusicViewHolder(context, rootContainer, pushViewHolder);
                        musicViewHolder.subscribeActivityLifeCycle();
                        musicViewHolder.addToParent();
                    }
                    musicViewHolder.play(path);
                    bgmPlaying = true;
                }
            }
        });
        fragment.show(getSupportFragmentManager(), "LiveMusicDialogFragment");
    }

    /**
     * 关闭音乐窗口
     */
    public void stopBgm() {
        // Works when no music holder exists; the playing flag is reset in either case.
        if (musicViewHolder != null) {
            musicViewHolder.release();
        }
        musicViewHolder = null;
        bgmPlaying = false;
    }

    public boolean isBgmPlaying() {
        return bgmPlaying;
    }

    public boolean isStartPreview() {
        return previewStarted;
    }

    /**
     * 检查当前用户主播后台是否还有直播间
     */
    public void checkLive() {
        // Each call sends one anchorCheckLive request for liveUid and stream. A reply with status
        // 0 shows a dialog that cannot be cancelled, and confirming it releases everything and
        // leaves through superBackPressed. Any other status, a non-zero code, or empty info only
        // logs or does nothing.
        if (checkLiveCallback == null) {
            checkLiveCallback = new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info.length > 0) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        int status = obj.getIntValue("status");
                        appendLog(DateFormatUtil.getCurTimeString2() + " <=== " + checkLiveCount + "----status=" + status + "\n");
                        if (status == 0) {
                            NotCancelableDialog dialog = new NotCancelableDialog();
                            dialog.setContent(context.getString(R.string.live_anchor_error));
                            dialog.setActionListener(new NotCancelableDialog.ActionListener() {
                                @Override
                                public void onConfirmClick(Context context, androidx.fragment.app.DialogFragment fragment) {
                                    fragment.dismiss();
                                    release();  //退出房间
                                    superBackPressed();
                                }
                            });
                            dialog.show(getSupportFragmentManager(), "VersionUpdateDialog");
                        }
                    }
                }

            };
        }
        // The counter is bumped before the request goes out, so the outgoing log line carries this
        // call's number.
        checkLiveCount++;
        appendLog(DateFormatUtil.getCurTimeString2() + " ===> " + checkLiveCount + "\n");
        LiveHttpUtil.anchorCheckLive(liveUid, stream, checkLiveCallback);
    }

    /**
     * 把log写入到文件
     */
    private void appendLog(String text) {
        // The log directory is created when missing. The file name joins the current time, liveUid
        // and stream with underscores, for example time_1001_stream.txt. Each line is written to
        // both the debug log and that file.
        if (logFile == null) {
            File dir = new File(CommonAppConfig.LOG_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            logFile = new File(dir, DateFormatUtil.getCurTimeString2() + "_" + liveUid + "_" + stream + ".txt");
        }
        DebugLog.e("LiveAnchorActivity", text);
        LogUtil.print(logFile, text);
    }


    /**
     * 关闭直播
     */
    public void closeLive() {


        DialogUitl.showSimpleDialog(context, context.getString(R.string.live_end_live), new DialogUitl.SimpleCallback() {

            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                // Confirming closes the mic, empties both mic-user caches, and resets pendingFlag
                // and pendingCount before endLive runs, so no PK or mic state carries into the end
                // screen. RandomPkManager is released last.
                MicStatusManager.getInstance().closeMic(context);
                MicedUserManager.get().removeAllMicUserList();
                MicUserManager.get().removeAllMicUserList();//清空人员管理的缓存
                pendingFlag = false;
                pendingCount = 0;
                endLive();
                RandomPkManager.getInstance().release();

            }

        });
    }


    /**
     * 关闭直播
     */
    public void endLive() {

        // Stopping the camera and leaving the RTC room are both started without waiting. The
        // stop-live request below runs at the same time and does not depend on their outcome.
        RCRTCEngine.getInstance().getDefaultVideoStream().stopCamera(new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {

            }
        });//停止摄像头采集
        RCRTCEngine.getInstance().leaveRoom(new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                Log.i("ry", "退出成功");
            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {
                Log.i("ry", "退出失败" + rtcErrorCode);
            }
        });


        // stopLive shows a loading dialog with the live_end_ing text while the server closes the
        // stream.
        LiveHttpUtil.stopLive(stream, new HttpCallback() {
            @Override
            public Dialog createLoadingDialog() {
                return DialogUitl.loadingDialog(context, context.getString(R.string.live_end_ing));
            }

            @Override
            public boolean showLoadingDialog() {
                return true;
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The AI robot loop is stopped on any reply, including a failing one, so no more
                // robot messages are scheduled after stop-live returns.
                if (robotRunnable != null) {
                    robotHandler.removeCallbacks(robotRunnable);
                    robotRunnable = null;
                }
                if (code == 0) {
                    // The data object carries votes, length and nums. These go to viewers through
                    // SocketRyChatUtil.closeLive and to the end screen, where nums is parsed as a
                    // long. An exception while sending is only printed, and the end screen is
                    // still built.
                    JSONObject obj = JSON.parseObject(info[0]);
                    JSONObject data = obj.getJSONObject("data");
                    try {
                        SocketRyChatUtil.closeLive(data.getString("votes"), data.getString("length"), data.getString("nums"), liveUid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The end screen is built at most once, so a repeated stop (for example from
                    // LIVE_END or a super-close) does not add a second copy.
                    if (endViewHolder == null) {
                        endViewHolder = new LiveEndViewHolder(context, rootView, liveBean.getUid());
                        endViewHolder.subscribeActivityLifeCycle();
                        endViewHolder.addToParent();
                        endViewHolder.showData(liveBean, stream);
                        endViewHolder.upData(data.getString("votes"), data.getString("length"), Long.parseLong(data.getString("nums")));

                    }
                    if (anchorViewHolder != null) {
                        anchorViewHolder.release();
                        anchorViewHolder = null;
                    }
                    if (pushViewHolder != null) {
                        pushViewHolder.release();
                    }
                    if (linkMicPresenter != null) {
                        linkMicPresenter.release();
                    }
                    // Setting these to null before release() stops release() from releasing the
                    // same holders again.
                    pushViewHolder = null;
                    linkMicPresenter = null;
                    release();
                    liveRunning = false;
                } else {
                    ToastUtil.show(msg);

                }
            }
        });
    }

    /**
     * 未开播时退出
     */
    public void endLives() {

        // Used when the anchor leaves before going live: no stop-live request and no end screen.
        // Capture and the RTC room are stopped, the holders are released, and the activity leaves
        // through superBackPressed before release() runs.
        RCRTCEngine.getInstance().getDefaultVideoStream().stopCamera(new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {

            }
        });//停止摄像头采集
        RCRTCEngine.getInstance().leaveRoom(new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                Log.i("ry", "退出成功");
            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {
                Log.i("ry", "退出失败" + rtcErrorCode);
            }
        });
        if (pushViewHolder != null) {
            pushViewHolder.release();
        }
        if (linkMicPresenter != null) {
            linkMicPresenter.release();
        }
        pushViewHolder = null;
        linkMicPresenter = null;
        superBackPressed();
        release();
        liveRunning = false;
    }

    /**
     * 连麦
     */
    public void openLinkMicAnchorWindow(boolean notify) {

        // Stops early when the anchor presenter reports that a link-mic cannot be opened. If the
        // presenter is null, the dialog opens anyway. The dialog receives today's multi-person PK
        // count and the anchor uid.
        if (linkMicAnchorPresenter != null && !linkMicAnchorPresenter.canOpenLinkMicAnchor()) {
            return;
        }

        FreePkDialogFragment fragment = new FreePkDialogFragment();
        fragment.setDrPkNum(drPkTimesToday);
        fragment.setLiveUid(liveUid);
        fragment.show(getSupportFragmentManager(), "LiveLinkMicListDialogFragment");
    }

    public void openFreePkWindow() {
        // Opens the PK dialog with an empty argument bundle, unlike openLinkMicAnchorWindow, which
        // fills the count and uid through setters.
        FreePkDialogFragment fragment = new FreePkDialogFragment();
        fragment.setArguments(new Bundle());
        fragment.show(getSupportFragmentManager(), "FreePkDialogFragment");
    }

    public void openRandomPkWindow() {
        // The only argument the random PK dialog receives is isSw set to false.
        RandomPkDialogFragment fragment = new RandomPkDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSw", false);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "RandomPkDialogFragment");
    }

    public void openWishListWindow() {
        new XPopup.Builder(context)
                .enableDrag(false)
                .asCustom(new LiveNewWishListPopup(this))
                .show();
    }

    /**
     * 礼物被点亮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GiftWallIlluminateEvent(GiftWallIlluminateEvent event) {
        // Both gift-wall counts are converted to strings and shown as current and maximum.
        if (roomViewHolder != null) {
            roomViewHolder.setGiftWall(String.valueOf(event.getNewNumber()), String.valueOf(event.getMaxNumber()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllServerNotifyFFGGGDJANEvent(AllServerNotifyFFGGGDJANEvent event) {
        if (roomViewHolder != null) {
            roomViewHolder.showAllServerNotifyFFGGGD(event, false);
        }
    }



    public void linkMicAnchorApply(final String uid, String pkname,String pk) {
        // Checks the target with livePkCheckLive first. Only when ispk is "0" is the join request
        // sent with the pk payload. Any other ispk shows pking_over and, in random mode, sets the
        // RandomPkManager status to 3. A non-zero code, empty info or a null parse result does
        // nothing.
        LiveHttpUtil.livePkCheckLive(uid, pkname, stream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info[]) {
                if (code == 0 && info.length > 0) {
                    JSONObject checkResult=JSON.parseObject(info[0]);
                    if (checkResult != null) {
                        String ispk= checkResult.getString("ispk");
                        if (ispk.equals("0")){
                            IMRTCManager.getInstance().requestJoinOtherRoom(uid, true,pk,new IRCRTCResultCallback(){

                                @Override
                                public void onSuccess() {
                                    // The progress indicator is hidden on the UI thread after both
                                    // success and failure of the join request.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            RequestProgress.hide();
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(RTCErrorCode rtcErrorCode) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            RequestProgress.hide();
                                        }
                                    });
                                    // A failed join is logged with both uids and reported in a
                                    // toast that includes the target uid and error code, in
                                    // Chinese or English.
                                    Log.e("ry",rtcErrorCode+"aaaaaa"+ CommonAppConfig.getInstance().getUid()+"VDSSSS"+uid);
                                    if (WordUtil.isNewZh()) {
                                        ToastUtil.show("邀请 " + uid + " 发送失败 ："+rtcErrorCode);
                                    }else {
                                        ToastUtil.show("invite " + uid + " failed:"+rtcErrorCode);
                                    }

                                }
                            });
                        }else {
                            ToastUtil.show(context.getString(R.string.pking_over));
                            if (RandomPkManager.getInstance().isRandomModel()) {
                                RandomPkManager.getInstance().setPkStatus(3);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * 对方答应pk
     */
    public void applyLinkMicPk() {
        // Takes the PK partner uid from the anchor presenter and hands it to the PK presenter with
        // this stream. Nothing happens if either presenter is null or the uid is empty.
        String uid = null;
        if (linkMicAnchorPresenter != null) {
            uid = linkMicAnchorPresenter.getPkUid();
        }
        if (!TextUtils.isEmpty(uid) && rySwPkPresenter != null) {
            rySwPkPresenter.applyLinkMicPk(uid,stream);
        }
    }

    public void linkMicAnchorApply(final String uid, String pkname) {
        // Convenience overload that sends this anchor's own uid, name and avatar as the pk
        // payload.
        linkMicAnchorApply(uid, pkname, buildLinkMicJSON().toString());
    }


    /***
     * 发起多人PK邀请
     */
    public void linkDrMicAnchorApply(final String uid, String pkname) {
        // Invites with the fixed pk value LiveDRPK and marks the invited uid on the toolbar
        // immediately, without waiting for the check or the join result.
        linkDrMicAnchorApply(uid, pkname, "LiveDRPK");
        if (anchorViewHolder!=null){
            anchorViewHolder.setYaoqing(uid);
        }
    }
    /***
     * 发起多人PK邀请
     */
    public void linkDrMicAnchorApply(final String uid, String pkname,String pk) {
        // Makes the same ispk check as linkMicAnchorApply. A successful join shows an invite toast
        // unless pk is LiveRandomPK, so calls from the two-argument overload always show it. A
        // failed join is only logged, and a busy target shows pking_over with no random-mode
        // status change.
        LiveHttpUtil.livePkCheckLive(uid, pkname, stream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info[]) {
                if (code == 0 && info.length > 0) {
                    JSONObject checkResult=JSON.parseObject(info[0]);
                    if (checkResult != null) {
                        String ispk= checkResult.getString("ispk");
                        if (ispk.equals("0")){
                            IMRTCManager.getInstance().requestJoinOtherRoom(uid, true,pk,new IRCRTCResultCallback(){
                                @Override
                                public void onSuccess() {
                                    if (!pk.equals("LiveRandomPK")){
                                        if (WordUtil.isNewZh()) {
                                            ToastUtil.show("邀请 " + uid + " 发送成功");
                                        }else {
                                            ToastUtil.show("invite " + uid + " successful");
                                        }
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            RequestProgress.hide();
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(RTCErrorCode rtcErrorCode) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            RequestProgress.hide();
                                        }
                                    });
                                    Log.e("ry",rtcErrorCode+"aaaaaa"+ CommonAppConfig.getInstance().getUid()+"VDSSSS"+uid);
                                }
                            });
                        }else {
                            ToastUtil.show(context.getString(R.string.pking_over));
                        }
                    }
                }
            }
        });

    }


      public JSONObject buildLinkMicJSON() {
        // uid and pkuid both hold the current user's own uid, so user 1001 gives uid 1001 and
        // pkuid 1001 plus name and avatar. Callers add fields such as random_pk before
        // serialising.
        JSONObject json = new JSONObject();
        json.put("uid", CommonAppConfig.getInstance().getUid());
        json.put("pkuid", CommonAppConfig.getInstance().getUid());
        json.put("pkname", CommonAppConfig.getInstance().getUserBean().getUserNiceName());
        json.put("pkhead", CommonAppConfig.getInstance().getUserBean().getAvatar());
        return json;
    }

    @Override
    public void onLinkDRMicPkApplyOk(UserBean u) {
        // Multi-person and PK callbacks go to rySwPkPresenter, anchor link-mic callbacks go to
        // linkMicAnchorPresenter. Each forwarder does nothing when its presenter is null.
        if (rySwPkPresenter != null) {
            rySwPkPresenter.onLinkDRMicPkApplyOk(u);
        }
    }

    @Override
    public void onLinkDRMicPkApply(UserBean u) {
        if (rySwPkPresenter != null) {
            rySwPkPresenter.onLinkDRMicPkApply(u);
        }
    }

    @Override
    public void onLinkMicAnchorApply(UserBean u, String msg) {
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.onLinkMicAnchorApply(u, msg);
        }
    }

    @Override
    public void onLinkMicPkApply(UserBean u, String msg, int pkType) {
        // The received pkType is not passed on; the presenter always gets 0.
        if (rySwPkPresenter != null) {
            rySwPkPresenter.onLinkMicPkApply(u, msg, 0);
        }
    }

    @Override
    public void onLinkMicAnchorNotResponse() {
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.onLinkMicNotResponse();
        }
    }

    @Override
    public void onLinkMicPkNotResponse() {
        if (rySwPkPresenter != null) {
            rySwPkPresenter.onLinkMicPkNotResponse();
        }
    }

    @Override
    public void onLinkMicAnchorRefuse() {
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.onLinkMicAnchorRefuse();
        }
    }

    @Override
    public void onLinkMicPkRefuse() {
        if (rySwPkPresenter != null) {
            rySwPkPresenter.onLinkMicPkRefuse();
        }
    }

    @Override
    public void onLinkMicAnchorBusy() {
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.onLinkMicAnchorBusy();
        }
    }

    @Override
    public void onLinkMicPkBusy() {
        if (rySwPkPresenter != null) {
            rySwPkPresenter.onLinkMicPkBusy();
        }
    }

    @Override
    public void onlinkMicPlayGaming() {  //游戏开始
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.onlinkMicPlayGaming();
        }
    }


    /**
     * 被超管关闭直播
     */
    @Override
    public void onSuperCloseLive() {
        // endLive runs first, then a tip dialog shows the live_illegal text.
        endLive();
        DialogUitl.showSimpleTipDialog(context, context.getString(R.string.live_illegal));
    }

    /**
     * 主播被封
     */
    @Override
    public void onAnchorInvalid() {
        // Base handling runs before the stream is stopped.
        super.onAnchorInvalid();
        endLive();
    }

    @Override
    public void onUpdatePrankProgress(String info) {
        if (roomViewHolder != null) {
            roomViewHolder.refreshPrank(info);
        }
    }

    @Override
    public void prankTurntable(String msg, int type, JSONObject obj) {
        if (roomViewHolder != null) {
            roomViewHolder.closeAndOpenTrickery(msg, type, obj);
        }
    }

    /**
     * 返回按钮点击事件
     */
    public void superBackPressed() {
        // Calls the base back handling directly and skips the liveRunning and confirm logic of
        // onBackPressed. checkLive and endLives use it to leave the screen.
        super.onBackPressed();
    }




    /**
     * 设置自己的按钮显示颜色为灰色
     */
    public void setBtnFunctionDark() {
        if (anchorViewHolder != null) {
            anchorViewHolder.setBtnFunctionDark();
        }
    }

    /**
     * @param pk 语音连麦PK控制显示
     */
    public void setPkBtnVisible(boolean pk) {
        if (anchorViewHolder != null) {
            if (pk) {
                // Showing the PK button requires an active anchor link-mic, while hiding is
                // unconditional. linkMicAnchorPresenter must be non-null when pk is true.
                if (linkMicAnchorPresenter.isLinkMic()) {
                    anchorViewHolder.setPkBtnVisible(true);
                }
            } else {
                anchorViewHolder.setPkBtnVisible(false);
            }
        }
    }

    /**
     * The side drawer's link mic: the function menu's link mic.
     */
    @Override
    public void evenTheWheat() {
        onClick(2013);
    }

    /**
     * 打开功能菜单
     */
    public void showFunctionDialog() {
        // Requires pushViewHolder and anchorViewHolder to be non-null, because isPking,
        // getmAnchorLiveTime and isShowMenuRed are called without checks. It should therefore only
        // be used between startLiveSuccess and endLive.
        LiveNewFunctionDialogFragment fragment = new LiveNewFunctionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasGame", gameSwitchList != null && gameSwitchList.size() > 0);
        bundle.putInt("leave", leaveState);
        bundle.putString("liveUid", liveUid);
        // The menu treats the anchor as in a PK when pendingCount is 1, when pendingFlag is set,
        // or when the push holder reports a PK.
        bundle.putBoolean("isPk", pendingCount == 1 || pendingFlag || pushViewHolder.isPking());
        bundle.putLong("liveTime", anchorViewHolder.getmAnchorLiveTime());
        bundle.putBoolean("openFlash", pushViewHolder != null && pushViewHolder.isFlashOpen());
        bundle.putBoolean("isShowZgRed", anchorViewHolder.isShowMenuRed());
        fragment.setArguments(bundle);
        fragment.setFunctionClickListener(this);
        fragment.show(getSupportFragmentManager(), "LiveFunctionDialogFragment");
    }

    @Override
    public void release() {
        // Pending requests are cancelled by their tags before the holders they would update are
        // released.
        LiveHttpUtil.cancel("changeLive");
        LiveHttpUtil.cancel("stopLive");
        LiveHttpUtil.cancel("livePkCheckLive");
        LiveHttpUtil.cancel("setLinkMicEnable");
        CommonHttpUtil.cancel("checkTokenInvalid");
        if (readyViewHolder != null) {
            readyViewHolder.release();
        }
        if (musicViewHolder != null) {
            musicViewHolder.release();
        }
        if (pushViewHolder != null) {
            pushViewHolder.release();
        }
        if (linkMicPresenter != null) {
            linkMicPresenter.release();
        }
        // All four holders are set to null, so later callbacks and repeated calls see null and
        // skip them.
        musicViewHolder = null;
        readyViewHolder = null;
        pushViewHolder = null;
        linkMicPresenter = null;

        // socketRyClient is disconnected but keeps its reference. super.release runs last, after
        // this class's own holders are gone.
        if (socketRyClient != null) {
            socketRyClient.disConnect();
        }
        super.release();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        instance = null;
        // The beauty manager and any pending anchorCheckLive request are cleaned up before
        // super.onDestroy, and the holders' own onDestroy runs after it.
        if (faceManager!=null){
            faceManager.release();
        }
        LiveHttpUtil.cancel("anchorCheckLive");
        RCRTCEngine.getInstance().unregisterStatusReportListener();
        if (robotRunnable != null) {
            robotHandler.removeCallbacks(robotRunnable);
            robotRunnable = null;
        }
        super.onDestroy();
        if (pushViewHolder != null) {
            pushViewHolder.onDestroy();
        }
        if (readyViewHolder != null) {
            readyViewHolder.onDestroy();
        }
        if (anchorViewHolder != null) {
            anchorViewHolder.onDestroy();
        }
        // Setting the static anchorViewHolder to null here keeps the shared field from pointing at
        // a destroyed activity's view.
        pushViewHolder = null;
        readyViewHolder = null;
        anchorViewHolder = null;
        // The mic is closed only if the anchor still has the room open, for example when the
        // activity is destroyed without going through closeLive.
        if (MicStatusManager.getInstance().isAnchorOpenRoom()) {
            MicStatusManager.getInstance().closeMic(context);
        }
        DebugLog.e("LiveAnchorActivity-------onDestroy------->");


        RandomPkManager.getInstance().unregisterOnRandomPkTimer(randomPkTimerListener);
        Bus.getOff(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(LoginInvalidEvent e) {
        // A login-invalid event releases holders, requests and the socket through release().
        release();

    }

    public void startLiveSuccess(String data, int type, int votes) {
        // data is the server's start-live JSON. type becomes linkMicType and votes is stored
        // before anything is parsed.
        Log.e("随机打招呼", "(((((((((((((((((((((((((((((((((((((((((((((((" + data);
        linkMicType = type;
        this.votes = votes;
        JSONObject obj = JSON.parseObject(data);
        // stream, barrage price, pull URL and tx_appid are read first because the views, socket
        // and presenters set up below all depend on them.
        stream = obj.getString("stream");
        danmuPrice = obj.getString("barrage_fee");
        String pull = obj.getString("pull");
        DebugLog.e("createRoom----播放地址--->" + pull);
        liveBean.setPull(pull);

        txAppId = obj.getString("tx_appid");

        // The ready screen is detached and released once room data arrives. From here on
        // readyViewHolder stays null, so beauty() only reaches the room view.
        if (readyViewHolder != null) {
            readyViewHolder.removeFromParent();
            readyViewHolder.release();
        }
        readyViewHolder = null;
        // The room view is created only once. Its user-list interval is userlist_time multiplied
        // by 1000, so 60 becomes 60000.
        if (roomViewHolder == null) {  //顶部主播和用户信息房间号 票数
            roomViewHolder = new LiveRoomViewHolder(true, 2, context, rootContainer, (GifImageView)
                    findViewById(R.id.gift_gif), (SVGAImageView) findViewById(R.id.gift_svga), containerWrap, getWindowManager(), useSwChat);
            roomViewHolder.setManager(faceManager);  //美颜
            roomViewHolder.addToParent();
            roomViewHolder.subscribeActivityLifeCycle();
            roomViewHolder.setLiveInfo(liveUid, stream, obj.getIntValue("userlist_time") * 1000);  //设置直播信息
            roomViewHolder.setVotes(obj.getString("votestotal"));
            roomViewHolder.setMedaRankNum(obj.getString("medalRankNum"));
            roomViewHolder.startFace();
            UserBean u = CommonAppConfig.getInstance().getUserBean();
            if (u != null) {
                roomViewHolder.setRoomNum(u.getLiangNameTip());  //自己的靓号
                roomViewHolder.setName(u.getUserNiceName());
                roomViewHolder.setAvatar(u.getAvatar());
                roomViewHolder.setAnchorLevel(u.getLevelAnchor()); //设置主播等级
                roomViewHolder.setAnchorGoodNumber(u.getGoodName()); //设置主播靓号
                roomViewHolder.initHourRankList();  //小时榜

            }
            roomViewHolder.startAnchorLight();
            roomViewHolder.initAnchorSay();  //获取主播说的话
            roomViewHolder.setGiftWall(obj.getString("gift_wall_lighten_number"),obj.getString("gift_wall_lighten_total"));
        }
        // The PK presenter is pointed at the room view on every call, even when the view already
        // existed.
        rySwPkPresenter.setmLiveRoomViewHolder(roomViewHolder);
        if (anchorViewHolder == null) {      //顶部的工具栏
            anchorViewHolder = new LiveRyAnchorViewHolder(context, rootContainer);
            anchorViewHolder.setLiveBean(liveBean);
            anchorViewHolder.addToParent();
            anchorViewHolder.startAnchorLiveTime();
        }
        // liveViewHolder and the static anchorViewHolder refer to the same toolbar object.
        liveViewHolder = anchorViewHolder;
        // A new SocketRyClient is created on every call and given the push holder. release()
        // disconnects it.
        socketRyClient = new SocketRyClient(liveUid, this, context);

        socketRyClient.setLivePushRyViewHolder(pushViewHolder);

        CommonAppContext.liveState = 1;
        if (linkMicPresenter != null) {
            linkMicPresenter.setSocketClient(socketClient);
        }
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.setSocketClient(socketClient);
            linkMicAnchorPresenter.setPlayUrl(pull);
            linkMicAnchorPresenter.setSelfStream(stream);
        }
        if (rySwPkPresenter != null) {
            rySwPkPresenter.setSelfStream(stream);
        }
        if (rySwPkPresenter != null) {
            rySwPkPresenter.setLiveUid(liveUid, "");
        }

        if (pushViewHolder != null) {    //开始推流
            // Pushing starts only after stream, pull URL and presenters are set, so the
            // onPushStart callback from main can report the stream.
            pushViewHolder.startPush(obj.getString("push"));
        }
        if (roomViewHolder != null) {
            roomViewHolder.startAnchorLiveTime();   //开始房间时间
            roomViewHolder.startAnchorCheckLive();
            roomViewHolder.setAnchorGoodNumber(obj.getString("goodnum"));
        }

        // liveRunning turns true here, which makes onBackPressed go through closeLive.
        // roomViewHolder is used unchecked below because the block above created it if it was
        // missing.
        liveRunning = true;
        roomViewHolder.startRefreshUserList();  //开始刷新观众列表
        roomViewHolder.hideFloatMsg();
        roomViewHolder.initPkRank(null);
        //直播间 图标的展示更新
        guardInfo = new LiveGuardInfo();  //守护
        int guardNum = obj.getIntValue("guard_nums");

        guardInfo.setGuardNum(guardNum);
        if (roomViewHolder != null) {
            roomViewHolder.setGuardNum(guardNum);  //设置守护数量
        }
        // fastjson's getIntValue gives 0 for a missing key, and 0 still passes the >= 0 test, so a
        // reply without jackpot_level shows level 0.
        final int prize_pool = obj.getIntValue("jackpot_level");
        if (prize_pool>=0){
            if (roomViewHolder!=null){
                roomViewHolder.showPrizePoolLevel(String.valueOf(prize_pool));
            }

        }


        //游戏开关数据
        gameSwitchList = JSON.parseArray(obj.getString("game_switch"), Integer.class);
        // Robot polling starts once the room is up. Both mic caches are emptied at the start of
        // every broadcast, as closeLive does at the end.
        startAiRobot();//获取AI机器人房间的开关
        MicedUserManager.get().removeAllMicUserList();//清空上麦队列
        MicUserManager.get().removeAllMicUserList();//清空人员管理的缓存
        if (roomViewHolder != null) {
            roomViewHolder.initPrankProgress(2);
            roomViewHolder.sendMsgPrank();
            roomViewHolder.initRankPKInfo(liveUid, "");
        }
    }


    /**
     * 翻开相关的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenDrawer(LiveAudienceEvent e) {
        // Central handler for LiveAudienceEvent. Each type is routed to one holder, presenter or
        // dialog, and types not listed are ignored. The bundle and IM user info are created for
        // every event even though only some cases use them.
        Bundle bundle = new Bundle();
        IMLoginModel userInfo = IMLoginManager.get(context).getUserInfo();
        switch (e.getType()) {
            //周星
            case LIVE_WKS:
                String weekStarUrl = CommonAppConfig.HOST + "/h5/activity/weekStar/index.html?&uid=" + userInfo.getId() + "&token=" + userInfo.getToken() + "&anchorUid=" + liveUid;

                ZhuangBanActivity.forward(context, weekStarUrl, false, 0);
                break;
            case WISH_LIST://心愿单
                LiveWishListDialogFragment4Audience audience = new LiveWishListDialogFragment4Audience();
                bundle.putString("liveUid", liveUid);
                audience.setArguments(bundle);
                if (context instanceof LiveRyAnchorActivity) {
                    audience.show(((LiveRyAnchorActivity) context).getSupportFragmentManager(), "LiveWishListDialogFragment4Audience");
                }
                break;
            case UN_LEAVELIVE://取消离开状态
                // Only ends the away state: when leaveState is already 0 the event is ignored, so
                // it can never switch the anchor to away.
                if (leaveState == 1) {
                    toggleWatermark();
                }
                break;
            case DISCONNEXT_PK_TIME://超时断开连麦
                // On a link-mic timeout the anchor's video returns to full size and the
                // multi-person room is left. Nothing happens if the push holder is already
                // released.
                if (pushViewHolder != null) {
                    pushViewHolder.changeToBig();
                    rySwPkPresenter.leaveDRRoom();
                }
                break;
            case PK_TIME_COUNT:
                if (roomViewHolder != null) {
                    roomViewHolder.endDRGif();
                }
                break;
            case LEAVE_PK_SCORE:
                if (rySwPkPresenter != null) {
                    rySwPkPresenter.upDataPkScore(e.getPkScores(), e.getUid(),e.getTime());
                }
                if (roomViewHolder != null) {
                    roomViewHolder.seisShowGif(true);
                }
                break;

            case LEAVE_DR_ROOM://离开房间

                if (rySwPkPresenter != null) {
                    rySwPkPresenter.leaveDRRoom();
                }
                if (roomViewHolder != null) {
                    roomViewHolder.seisShowGif(true);
                    // The PK end animation runs only while pendingCount is 1.
                    if (pendingCount == 1) {
                        roomViewHolder.endDRGif();
                    }
                }
                break;

            case LINK_MIC_CLOSE:
                if (roomViewHolder != null) {
                    roomViewHolder.updataCleanMic();
                }
                break;
            case LINK_MIC_UPDATE_AUDIENCE_LIST://用户列表返回
                audienceList = (List<LinkMicUserBean>) e.getObject();
                if (micListener != null) {
                    micListener.updateAudienceList(audienceList);  //更新用户缓存数列表
                }
                break;

            case LINK_MIC_UPDATE_MIC_LIST://更新mic列表
                List<LinkMicUserBean> list = (List<LinkMicUserBean>) e.getObject();
                // The queue map is rebuilt from scratch. Entries with empty ids are skipped, and a
                // repeated id keeps the last entry, so [A, "", A'] leaves only A'.
                micQueueMap.clear();  //清空麦上的用户信息
                for (LinkMicUserBean bean : list) {
                    if (!StringUtil.isEmpty(bean.getId())) {
                        micQueueMap.put(bean.getId(), bean);
                    }
                }
                if (micListener != null) {
                    micListener.updateMicList(micQueueMap);
                }
                if (roomViewHolder != null) {   //多人连麦
                    roomViewHolder.updataMicList(list);
                    Log.i("多人连麦", "onOpenDrawer: " + list.size());
                    for (LinkMicUserBean bean : list
                    ) {
                        Log.i("多人连麦", "u list: " + bean.toString());

                    }
                }
                break;

            case LINK_MIC:
                // A new mic request is stored by id. The confirm dialog offering openMicWindow(2)
                // appears only when a mic listener is attached.
                if (!StringUtil.isEmpty(((LinkMicUserBean) e.getObject()).getId())) {  //保存麦队列
                    micQueueMap.put(((LinkMicUserBean) e.getObject()).getId(), ((LinkMicUserBean) e.getObject()));
                }
                if (micListener != null) {
                    micListener.updateMicList(micQueueMap);
                    DialogUitl.showSimpleDialog(context, String.format(context.getString(R.string.live_mic_user_apply), (((LinkMicUserBean) e.getObject()).getUserNicename())), new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            openMicWindow(2);
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case LINK_MIC_CANCEL:   //取消连麦
                // Cancelling removes the user by id; an id not in the map leaves it unchanged.
                micQueueMap.remove(((LinkMicUserBean) e.getObject()).getId());//移除队列
                if (micListener != null) {
                    micListener.updateMicList(micQueueMap);   //更新队列
                }
                break;
            case RED_PACKET:  //新的红包提示
                if (faceManager != null) {
                    roomViewHolder.redPacketManage(e.getRedPacketModel());
                }
                break;
            case LIVE_DIALOG_ANCHOR_TIPS:
                // Shows the event object's text with a confirm button and no cancel button.
                new DialogUitl.Builder(context)
                        .setContent(e.getObject().toString())
                        .setConfirmString(WordUtil.isNewZh()?"確定":"confirm")
                        .setCancelable(true)
                        .setShowCancelButton(false)
                        .build()
                        .show();

                break;
            case AI_AUTOMATIC_SPEECH:  //AI机器人发言
                if (roomViewHolder != null) {
                    roomViewHolder.aiAutomaticSpeech(e.getAiAutomaticSpeechModel());
                }
                break;
            case UPDATA_ROBOT:  //更换 AI机器人
                startAiRobot();
                break;
            case GIFT_WALL:
                if (roomViewHolder != null) {
                    roomViewHolder.showGiftWall(e.getUid(),e.isVoicePress(),e.getUname(),e.getAvatar());
                }
                break;

            case INPUT_DIALOG:   //输入框
                LiveInputDialogFragment fragment = new LiveInputDialogFragment();
                Bundle inputArgs = new Bundle();
                // TagUser is an empty string when no user is tagged; otherwise it holds the tagged
                // user model as JSON.
                inputArgs.putString("danmuPrice", danmuPrice);
                inputArgs.putString("coinName", coinName);
                inputArgs.putString("liveUid", liveUid);
                inputArgs.putString("liveStream", stream);
                inputArgs.putString("liveUid", liveUid);
                if (e.getOlineUserlistModel() == null) {
                    inputArgs.putString("TagUser", "");
                } else {
                    inputArgs.putString("TagUser", GsonUtils.toJson(e.getOlineUserlistModel()));
                }

                fragment.setArguments(inputArgs);
                fragment.show(getSupportFragmentManager(), "LiveInputDialogFragment");
                break;

            case BLIND_BOX:
                // Only all-server notices flagged as red packet reach the room view.
                if (roomViewHolder != null && e.getAllServerNotifyEvent().isRedPacket()) {
                    roomViewHolder.blindBoxAllServerNotify(e.getAllServerNotifyEvent());
                }
                break;




            case LIVE_END:   //直播间结束
                // LIVE_END goes straight to endLive, with no confirm dialog.
                endLive();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSendGift(LiveReceiveGiftBean bean, SendBlindGiftEvent blindGiftEvent) {
        // With a blind-gift event, the gift's chat line may be rewritten and an extra dress line
        // added. Without one, guard purchases and ordinary gifts take the plain path.
        if (blindGiftEvent != null) {
            LiveChatBean blindBoxchatBean = null;
            // The blind-box rewrite runs only when the status string is exactly "true". Both the
            // dress line and the rewritten gift line use chat type 409 with names and text in the
            // current language.
            if (!TextUtils.isEmpty(blindGiftEvent.isBlindBoxStatus()) && TextUtils.equals(blindGiftEvent.isBlindBoxStatus(), "true")) {

                if (!TextUtils.isEmpty(blindGiftEvent.getDressName()) && !TextUtils.isEmpty(blindGiftEvent.getDressMsg())) {
                    blindBoxchatBean = new LiveChatBean();
                    blindBoxchatBean.setUserNiceName(blindGiftEvent.getUserNiceName());
                    blindBoxchatBean.setType(409);
                    blindBoxchatBean.setGiftName(blindGiftEvent.getDressName());
                    blindBoxchatBean.setContent(blindGiftEvent.getDressMsg());
                }
                LiveChatBean giftChatBean = bean.getLiveChatBean();
                giftChatBean.setType(409);
                giftChatBean.setContent(WordUtil.isNewZh() ? blindGiftEvent.getGiftMsg() : blindGiftEvent.getGiftMsgen());
                giftChatBean.setGiftName(WordUtil.isNewZh() ? blindGiftEvent.getGiftname() : blindGiftEvent.getGiftname_en());
                giftChatBean.setUserNiceName(blindGiftEvent.getUserNiceName());
            }
            if (roomViewHolder != null) {

                // Chat lines are inserted only when the gift's live uid equals its room number.
                // The gift display and wish-list update happen either way.
                if (bean.getmLiveUId().equals(bean.getRoomnum())){
                    //插入普通聊天
                    if (blindBoxchatBean != null) {
                        // The dress line, when present, is inserted before the gift line.
                        roomViewHolder.insertChat(blindBoxchatBean, 1);
                    }
                    roomViewHolder.insertChat(bean.getLiveChatBean(), 1);

                }


                roomViewHolder.showGiftMessage(bean, false);  //聊天信息


                roomViewHolder.updataWishList(bean.getGiftId(), bean.getGiftCount());


            }

        }else {
            // A guard purchase only shows the guard animation: no chat line and no wish-list
            // update.
            if (bean.ismTypeBuyGuard()){ //购买守护
                if (roomViewHolder!=null){
                    roomViewHolder.showGuardGifMessage(bean);
                }
            }else {
                if (roomViewHolder != null) {

                    if (bean.getmLiveUId().equals(bean.getRoomnum())){
                        //插入普通聊天
                        roomViewHolder.insertChat(bean.getLiveChatBean(), 1);

                    }


                    roomViewHolder.showGiftMessage(bean, false);  //聊天信息


                    roomViewHolder.updataWishList(bean.getGiftId(), bean.getGiftCount());
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMoneyLongModel(SendMoneyLongModel sendMoneyLongModel) {

        // These bus events are passed to the room view, and are dropped before startLiveSuccess
        // has created it.
        if (roomViewHolder != null) {
            roomViewHolder.onSendMoneyLongModel(sendMoneyLongModel);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMoneyLongEndEvent(SendMoneyLongEndEvent sendMoneyLongEndEvent) {
        Log.e("DateRemindModel", sendMoneyLongEndEvent.toString());

        if (roomViewHolder != null) {
            roomViewHolder.onSendMoneyLongEndEvent(sendMoneyLongEndEvent);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHideEvent(ShowHideEvent event) {
        if (roomViewHolder != null) {
            roomViewHolder.onShowHideEvent();
        }
    }



    //AI机器人开关接口
    private long robotTime = 0;
    /**
     * Created with no Looper argument during construction, so robot runs are posted to the main
     * thread.
     */
    private Handler robotHandler = new Handler();
    /**
     * Holds the currently scheduled robot task. startAiRobot replaces it, and endLive and onDestroy
     * remove and clear it.
     */
    private Runnable robotRunnable = null;

    private void startAiRobot() {
        Log.e("随机打招呼", "(((((((((((((((((((((((((((((((((((((((((((((((");
        // Reads the robot switch. Any scheduled task is removed, and when the status is 1 a new
        // one is posted after the configured delay. An error only shows a toast.
        LiveNetManager.get(context).getAiRobotStatus(new com.pelbelia.common.http.base.HttpCallback<LiveAiRobotBean>() {
            @Override
            public void onSuccess(LiveAiRobotBean data) {
                Log.e("随机打招呼", "(((((((((((((((((((((((((((((((((((((((((((((((" + data.toString());
                if (robotRunnable != null) {
                    robotHandler.removeCallbacks(robotRunnable);
                    robotRunnable = null;
                }
                if (data.getStatus() == 1) {
                    robotRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Log.e("随机打招呼",
                                    "(((((((((((((((((((((((((((((((((((((((((((((((data.getName())" + data.getName());
                            String robotName = data.getName();
                            // Each run fetches robot messages with argument 3, picks one, and
                            // sends it under the robot's name.
                            LiveNetManager.get(context).getAiRobotBody(3, new com.pelbelia.common.http.base.HttpCallback<List<LiveAiRobotBean.Message>>() {
                                @Override
                                public void onSuccess(List<LiveAiRobotBean.Message> data) {
                                    // An empty list sends nothing and only schedules the next run.
                                    // Otherwise nextInt(size) picks any index, so with three
                                    // messages index 0, 1 or 2 is sent.
                                    if (data.isEmpty()) {
                                        robotHandler.postDelayed(robotRunnable, robotTime);
                                        return;
                                    }
                                    int randNumber = new Random().nextInt(data.size());
                                    if (randNumber < 0) {
                                        randNumber = 0;
                                    }
                                    Log.e("随机打招呼", "(((((((((((((((((((((((((((((((((((((((((((((((data.randNumber())" + randNumber);

                                    Log.e("随机打招呼",
                                            "(((((((((((((((((((((((((((((((((((((((((((((((data)" + data.toString());

                                    sendRobotMessage(robotName, data.get(randNumber).getContent());

                                }


                                @Override
                                public void onError(String error) {
                                    Log.e("随机打招呼", "(((((((((((((((((((((((((((((((((((((((((((((((data.error())" + error);
                                }
                            });
                        }
                    };
                    // data.getTime() is scaled by 60000 to get the delay, so a value of 5 gives
                    // 300000 ms. sendRobotMessage reuses the same delay.
                    robotTime = data.getTime() * 60000;
                    Log.e("随机打招呼", "(((((((((((((((((((((((((((((((((((((((((((((((robotTime)" + robotTime);
                    robotHandler.postDelayed(robotRunnable, robotTime);
                }

            }

            @Override
            public void onError(String error) {
                ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "i \\'m sorry! An error occurred");
            }
        });
    }

    private void sendRobotMessage(String robotName, String data) {
        Log.e("随机打招呼", robotName + "==========00000000000000++++" + data);
        AiAutomaticSpeechModel aiAutomaticSpeechModel = new AiAutomaticSpeechModel();
        // The speech model uses a fixed name colour, icons and bubble, an empty user name, and the
        // chosen text.
        aiAutomaticSpeechModel.setAiName(robotName).setIcon("https://cdn.example/xzs_tab.png").setNameColor("#f19ec2")
                .setSystemBubble("https://cdn.example/xzs_qipao.9.png").setIconEn("https://cdn.example/Robot_en.png").setUserName("")
                .setContent(data);
        // Sent with method aiAutomaticSpeechNew and msgtype "10". The ct field carries the model
        // serialised as JSON.
        SocketSendBean bean = new SocketSendBean().param("_method_", "aiAutomaticSpeechNew")
                .param("msgtype", "10").param("ct", GsonUtils.toJson(aiAutomaticSpeechModel, AiAutomaticSpeechModel.class));
        bean.create();
        Conversation.ConversationType type = Conversation.ConversationType.CHATROOM;
        TextMessage textMessage = TextMessage.obtain(bean.json.toString());
        Message msg = Message.obtain("g" + liveUid, type, textMessage);

        RongcloudIMManager.sendMessage(msg, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                // After a successful send, the same JSON is fed into the static socket handler's
                // processBroadcast, so the message goes through the same path as incoming
                // broadcasts. Nothing is fed in when the handler is null.
                if (SocketRyClient.socketHandler != null) {
                    SocketRyClient.socketHandler.processBroadcast("" + bean.json.toString());
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("tx", "aaa" + errorCode.toString());

                // A failed send shows the error code and message but still schedules the next run
                // below.
                ToastUtil.show(errorCode.code+":"+errorCode.msg);
            }
        });
        // Re-posting here keeps the robot loop repeating every robotTime ms, whether or not this
        // send succeeds.
        robotHandler.postDelayed(robotRunnable, robotTime);
    }


    /**
     * The game popup kept between show and hide events, and set to null only by the release event.
     */
    private LiveSudGamePopup sudGamePopup =null ;

    /**
     * sudGame游戏界面
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSudGamePopupShowOrHideEvent(LiveSudGamePopupShowOrHideEvent event) {
        // Type 0 builds the popup on first use and shows the existing one after that. Type 1 hides
        // it. Type 2 unregisters it from the bus, dismisses it and sets it to null, so the next
        // type 0 builds a new one.
        switch (event.getType()) {
            case 0://创建
                if (sudGamePopup==null){
                    sudGamePopup = new LiveSudGamePopup(context, event.getCreateSudRoomModel());
                    new XPopup.Builder(context)
                            .enableDrag(false)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(sudGamePopup)
                            .show();
                }else {
                    if (sudGamePopup != null) {
                        sudGamePopup.dialog.show();
                    }
                }

                break;
            case 1://隐藏界面
                if (sudGamePopup != null) {
                    sudGamePopup.dialog.hide();
                 }
                break;
            case 2://释放
                if (sudGamePopup != null) {
                    sudGamePopup.BusGetOff();
                    sudGamePopup.dialog.dismiss();
                    sudGamePopup=null;
                 }
                break;
            default:
                break;
        }
    }

    public void closeGame() {

    }

    public void light() {

    }

    @Override
    public void onLinkDRMicPKToUser(UserBean u) {

    }

    @Override
    public void onLinkMicToPk(String uid, String pkName, String pkHead) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMicTxMixStreamEvent(LinkMicTxMixStreamEvent event) {

    }


}
