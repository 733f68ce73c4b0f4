/*
 * Runs an anchor's broadcast screen, from camera preview through going live to ending the stream.
 * main() builds the preview holder, the ready-to-start view and the link-mic and PK presenters.
 * startLiveSuccess() runs once the server has created the room: it swaps the ready view for the
 * room view, adds the top anchor bar and chat socket, and starts the push. Menu taps arrive
 * through onClick(int), and socket and bus events arrive through the listener overrides and
 * @Subscribe methods, most of which hand work to roomViewHolder or a presenter after a null check.
 * Shutdown goes through endLive() or endLives(), both ending in release(), and onDestroy() clears
 * the static anchor bar and the registered listeners.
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

import androidx.fragment.app.DialogFragment;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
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
import com.pelbelia.common.bean.BanDownLiveEvent;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LinkMicUserBean;
import com.pelbelia.common.bean.LiveAiRobotBean;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.LiveRoomVoteModel;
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
import com.pelbelia.common.manager.MicUserManager;
import com.pelbelia.common.manager.MicedUserManager;
import com.pelbelia.common.manager.RandomPkManager;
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
import com.pelbelia.live.bean.NewAllServerNotifyGuardEvent;
import com.pelbelia.live.dialog.FreePkDialogFragment;
import com.pelbelia.live.dialog.LiveInputDialogFragment;
import com.pelbelia.live.dialog.LiveNewFunctionDialogFragment;
import com.pelbelia.live.dialog.LivePrankDialogFragment;
import com.pelbelia.live.dialog.LiveWishListDialogFragment4Audience;
import com.pelbelia.live.dialog.RandomPkDialogFragment;
import com.pelbelia.live.event.LinkMicTxMixStreamEvent;
import com.pelbelia.live.event.LiveAnchorEvent;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.interfaces.LiveFunctionClickListener;
import com.pelbelia.live.interfaces.LivePushListener;
import com.pelbelia.live.music.LiveMusicDialogFragment;
import com.pelbelia.live.presenter.AbsLinkMicPkPresenter;
import com.pelbelia.live.presenter.LiveLinkMicAnchorPresenter;
import com.pelbelia.live.presenter.LiveLinkMicPresenter;
import com.pelbelia.live.presenter.LiveSwLinkMicPkPresenter;
import com.pelbelia.live.socket.SocketSendBean;
import com.pelbelia.live.socket.SocketSwChatUtil;
import com.pelbelia.live.socket.SocketSwClient;
import com.pelbelia.live.views.LiveEndViewHolder;
import com.pelbelia.live.views.LiveMusicViewHolder;
import com.pelbelia.live.views.LiveNewReadySwViewHolder;
import com.pelbelia.live.views.PortraitLiveManager;
import com.pelbelia.live.views.LivePushSwViewHolder;
import com.pelbelia.live.views.LiveRoomViewHolder;
import com.pelbelia.live.views.LiveRyAnchorViewHolder;

import io.agora.beautyapi.faceunity.agora.SWManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/*
 *主播开播界面
 */

public class LiveSwAnchorActivity extends LiveAnchorActivity implements LiveFunctionClickListener {
    /**
     * Parent the end-of-live view is attached to in endLive(); the ready, room and music views go
     * into rootContainer instead.
     */
    private ViewGroup rootView;
    private ViewGroup containerWrap;//存放liveRoomView的容器
    /**
     * Owns the camera preview and the stream push. endLive(), endLives(), release() and
     * onDestroy() set it to null, so every use in this class checks it first.
     */
    public LivePushSwViewHolder pushHolder;
    public LiveNewReadySwViewHolder readyHolder;
    /**
     * Static, so it outlives a single activity instance and other classes can reach it through the
     * class. startLiveSuccess() creates it only when it is null, so endLive() and onDestroy() must
     * release and null it; otherwise a later broadcast would keep the old bar.
     */
    public static LiveRyAnchorViewHolder ryAnchorHolder;
    private LiveMusicViewHolder musicHolder;
    /**
     * Set by the push listener's onPreviewStart() callback and read through isStartPreview().
     */
    private boolean previewStarted;//摄像头是否开启完成
    /**
     * True from the end of startLiveSuccess() until endLive() succeeds or endLives() runs.
     * onBackPressed() uses it to choose between the end-live confirmation and a plain preview
     * teardown.
     */
    private boolean liveStarted;//是否开播
    /**
     * Integers parsed from the room's game_switch field. showFunctionDialog() offers games only
     * when the list is non-null and non-empty.
     */
    private List gameList;
    private boolean bgmPlaying;//是否正在播放背景音乐
    private LiveKsyConfigBean ksyConfig;
    /**
     * Built on the first checkLive() call and reused for every later check, so each poll does not
     * allocate a new callback.
     */
    private HttpCallback checkLiveCallback;
    /**
     * Created on the first writeLiveLog() call; its name is then fixed for the rest of this
     * activity's life.
     */
    private File logFile;
    /**
     * Incremented before each check request. The same number is written on the outgoing "===>"
     * line and the reply's "<===" line, which lets the log pair them.
     */
    private int checkCount;

    String beautySdkType;
    private FaceManager faceManager;
    private ImageView leaveImage;
    /**
     * Static daily count from live.getdrnum. onClick writes it into the anchor bar text, and
     * openLinkMicAnchorWindow() passes it to the PK dialog.
     */
    public static int drPkNumDay;
    public static int pendingCount2;


    /**
     * Registered in main() and removed in onDestroy() with this same instance, which is why it is
     * a final field and not an inline object.
     */
    private final RandomPkManager.OnRandomPkTimer randomPkListener = new RandomPkManager.OnRandomPkTimer() {
        @Override
        public void onTimer(String time) {
            if (roomViewHolder != null) {
                // Shows the matching countdown time inside the localized "in progress" button
                // text.
                roomViewHolder.setRandomPkTimer(String.format(context.getString(R.string.random_pk_info_btn_ing), time));
            }
        }

        @Override
        public void onStartPK(String uid) {
            JSONObject jsonWrapper = buildLinkMicJSON();
            jsonWrapper.put("random_pk", "1");

            if (RandomPkManager.getInstance().isRankModel()) {
                jsonWrapper.put("is_ladders", "https://files.example/rank_top_box.png");
            }
            // The matched uid is passed as both the target uid and the target stream. true makes
            // the invite carry the random-PK and msgtype fields.
            linkMicAnchorApply(uid, uid, true);
        }

        @Override
        public void onPkEnd() {
            // Passing null clears the countdown text on the random-PK button, both when the PK
            // ends and once it is underway.
            if (roomViewHolder != null) {
                roomViewHolder.setRandomPkTimer(null);
            }
        }

        @Override
        public void onPking() {
            if (roomViewHolder != null) {
                roomViewHolder.setRandomPkTimer(null);
            }
        }
    };

    /**
     * Asks the server for the mic list of liveUid and reports only the number of users to
     * listener.onClick(). The listener is called only when code is 0 and parsing succeeds.
     */
    public static void checkMicUserLength(String liveUid, final LiveFunctionClickListener listener) {
        LiveHttpUtil.getMicList(liveUid, 0, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {

                    try {
                        // The first info element holds a JSON object whose userlist array is
                        // parsed into MicUserBean. Any parse failure is printed, and the listener
                        // is not called.
                        JSONObject jsonObject = JSON.parseObject(info[0]);

                        List micUserBeanRtcList = JSON.parseArray(jsonObject.getString("userlist"), MicUserBean.class);


                        listener.onClick(micUserBeanRtcList.size());

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }

            }
        });


    }

    /**
     * Starts this activity. The liveSdk and liveKsyConfig extras are read back in main(), where a
     * liveSdk of 2 turns on useSwChat.
     */
    public static void forward(Context context, int liveSdk, LiveKsyConfigBean ksyConfigBean) {
        Intent intent = new Intent(context, LiveSwAnchorActivity.class);
        intent.putExtra("liveSdk", liveSdk);
        intent.putExtra("liveKsyConfig", ksyConfigBean);
        context.startActivity(intent);


    }

    /**
     * Alternates between 0 and 1 on each mirror-setting tap in onClick.
     */
    int mirrorState = 0;//镜像设置

    /**
     * Calls the platform back handling directly. It skips this class's onBackPressed override,
     * which would show the end-live confirmation or tear down the preview.
     */
    public void superBackPressed() {
        super.onBackPressed();
    }

    /**
     * 0 while the anchor is present and 1 while away. toggleLeaveState() flips it, and
     * showFunctionDialog() passes it to the menu.
     */
    public int leaveState = 0;//离开设置

    /**
     * Fetches the AI greeter settings. When they are enabled, it schedules a repeating task that
     * posts a random greeting into the chat room, with the period taken from the settings.
     */
    private void startAiRobotTimer() {
        Log.e("随机打招呼", "(((((((((((((((((((((((((((((((((((((((((((((((");
        LiveNetManager.get(context).getAiRobotStatus(new com.pelbelia.common.http.base.HttpCallback<LiveAiRobotBean>() {
            @Override
            public void onError(String error) {
                ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "i \\'m sorry! An error occurred");

            }

            @Override
            public void onSuccess(final LiveAiRobotBean data) {
                Log.e("随机打招呼", "(((((((((((((((((((((((((((((((((((((((((((((((" + data.toString());
                // Any status other than 1 cancels the earlier runnable, so a robot turned off in
                // settings stops greeting.
                if (data.getStatus() == 1) {
                    if (robotRunnable != null) {

                        // Cancels the pending greeting before replacing the runnable. Without
                        // this, every call (room start or settings dismiss) would add another
                        // chain of repeating greetings.
                        robotHandler.removeCallbacks(robotRunnable);
                        robotRunnable = null;

                    }

                    robotRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Log.e("随机打招呼", "(((((((((((((((((((((((((((((((((((((((((((((((data.getName())" + data.getName());

                            String name = data.getName();
                            // Requests candidate greeting messages and picks one at random. The
                            // argument 3 is passed to the server as is.
                            LiveNetManager.get(context).getAiRobotBody(3, new com.pelbelia.common.http.base.HttpCallback<List<LiveAiRobotBean.Message>>() {
                                @Override
                                public void onError(String error) {
                                    Log.e("随机打招呼", "(((((((((((((((((((((((((((((((((((((((((((((((data.error())" + error);

                                }

                                @Override
                                public void onSuccess(List<LiveAiRobotBean.Message> data) {
                                    // Each message is equally likely; an empty list sends nothing
                                    // and only schedules the next run.
                                    if (data == null || data.isEmpty()) {
                                        robotHandler.postDelayed(robotRunnable, robotTime);
                                        return;
                                    }
                                    int randNumber = new Random().nextInt(data.size());
                                    if (randNumber < 0) {
                                        randNumber = 0;
                                    }
                                    Log.e("随机打招呼", "(((((((((((((((((((((((((((((((((((((((((((((((data.randNumber())" + randNumber);
                                    Log.e("随机打招呼", "(((((((((((((((((((((((((((((((((((((((((((((((data)" + data.toString());

                                    // name is captured from the settings response, so later
                                    // greetings keep that name until startAiRobotTimer() runs
                                    // again.
                                    sendAiSpeechMessage(name, data.get(randNumber).getContent());

                                }
                            });


                        }
                    };
                    // Settings time is in minutes and is converted to milliseconds. For example, 5
                    // becomes 5 * 60 * 1000 = 300000 ms.
                    robotTime = data.getTime() * 60 * 1000;
                    Log.e("随机打招呼", "(((((((((((((((((((((((((((((((((((((((((((((((robotTime)" + robotTime);
                    // Schedules only the first greeting. sendAiSpeechMessage() re-posts the same
                    // runnable with robotTime after every send, which keeps the cycle going.
                    robotHandler.postDelayed(robotRunnable, robotTime);
                } else if (robotRunnable != null) {
                    robotHandler.removeCallbacks(robotRunnable);
                    robotRunnable = null;
                }

            }
        });



    }

    /**
     * Creates the beauty manager, which is shared with the ready view and the room view and
     * released in onDestroy().
     */
    private void initFaceUnity() {

        faceManager = new FaceManager();

        faceManager.initFURender(context);

    }

    /**
     * Toggles the away state. When away, it overlays an image on the preview, burns it into the
     * outgoing video as a watermark, tells the room, and reports the new state to the server.
     */
    private void toggleLeaveState() {
        // The away toggle is ignored while a PK is pending or running (pendingCount 1), so the
        // watermark never covers PK video.
        if (pendingFlag || pendingCount == 1 ) {
            return;
        }
        // The same rectangle is used both to set and to clear the watermark.
        final RCRTCRect watermarkRect = new RCRTCRect(0, 0, 1);
        if (leaveState == 0) {
            leaveState = anchorLeaveState = 1;
            leaveImage.setVisibility(View.VISIBLE);

            // The watermark is set asynchronously once the image has loaded. The bitmap is
            // mirrored before use, and nothing happens if the load is cleared first.
            Glide.with(context).asBitmap().load(R.mipmap.zslk).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                    //设置水印

                    RCRTCEngine.getInstance()
                            .getDefaultVideoStream()
                            .setWatermark(
                                    BitmapUtil.getInstance().convertMirror(resource),
                                    watermarkRect
                            );

                    // The away notice is sent only after the watermark is in place, so viewers do
                    // not get the message before the video changes.
                    sendSystemMessageSw(context.getString(R.string.live_anchor_leave));

                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });

            // Both the video manager and the anchor bar get the away flag, so their away-related
            // state matches leaveState.
            SWManager.get().setLeaveFlag(true);
            ryAnchorHolder.setLeaveFlag(true);


        } else if (leaveState == 1) {
            leaveState = anchorLeaveState = 0;
            leaveImage.setVisibility(View.GONE);

            // Passing a null bitmap removes the away watermark from the outgoing stream.
            RCRTCEngine.getInstance()
                    .getDefaultVideoStream()
                    .setWatermark(
                            null,
                            watermarkRect
                    );

            sendSystemMessageSw(context.getString(R.string.live_anchor_come_back));
            SWManager.get().setLeaveFlag(false);

            ryAnchorHolder.setLeaveFlag(false);


        }

        // Reports the new leaveState (0 or 1) with the user's uid and token. The reply is ignored,
        // so a failed request leaves the server state out of step with the local one.
        HttpClient.getInstance().get("Live.isLeave", "Live.isLeave")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("isleave", leaveState)
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                    }
                });
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_live_anchor;
    }

    /**
     * Sets up the pre-live screen in order: event bus, beauty, SDK mode, a LiveBean built from the
     * logged-in user, the push holder, the PK presenter, the ready view and the link-mic
     * presenters. Going live happens later in startLiveSuccess().
     */
    @Override
    protected void main() {
        super.main();

        Bus.getOn(this);
        Intent intent = getIntent();
        initFaceUnity();
        leaveImage = findViewById(R.id.leave_img);
        // The liveSdk extra defaults to 0. Only the value 2 enables useSwChat, which is later
        // passed to the room view.
        lastMode = intent.getIntExtra("liveSdk", 0);
        if (lastMode == 2) {
            useSwChat = true;
        }

        ksyConfig = intent.getParcelableExtra("liveKsyConfig");
        DebugLog.e("LiveSwAnchorActivity", "直播sdk----->" + (lastMode == 0 ? "金山云" : "腾讯云"));
        rootView = findViewById(R.id.root);
        adminLevel = 50;
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        liveUid = u.getId();

        // Filled only from the current user's profile. The play URL is added in startLiveSuccess()
        // once the server returns pull.
        liveBean = new LiveBean();
        liveBean.setUid(liveUid);
        liveBean.setUserNiceName(u.getUserNiceName());
        liveBean.setAvatar(u.getAvatar());
        liveBean.setAvatarThumb(u.getAvatarThumb());
        liveBean.setLevelAnchor(u.getLevelAnchor());
        liveBean.setGoodNum(u.getGoodName());
        liveBean.setCity(u.getCity());
        beautySdkType = CommonAppConfig.getInstance().getBeautySdkType();


        // The push holder is attached to the preview container and follows the activity lifecycle.
        // Later presenters receive it so they can drive the same stream.
        pushHolder = new LivePushSwViewHolder(context, (ViewGroup) findViewById(R.id.preview_container));
        pushHolder.setLiveActivityContainer(rootContainer);
        pushHolder.addToParent();
        pushHolder.subscribeActivityLifeCycle();
        containerWrap = findViewById(R.id.container_wrap);

        rootContainer = findViewById(R.id.container);

        // The PK presenter is created before any room exists; startLiveSuccess() later gives it
        // the stream, uid and room view.
        swPkPresenter = new LiveSwLinkMicPkPresenter(context, pushHolder, true, rootContainer);

        // From here on, random-PK timer events update the room view's button and can start an
        // invite through onStartPK.
        RandomPkManager.getInstance().addOnRandomPkTimer(randomPkListener);
        // Each mirror change from the beauty manager is passed to the push holder through
        // setEnableBeauty.
        faceManager.setOnMirrorChanged(new FaceManager.OnMirrorChanged() {
            @Override
            public void onChange(boolean mirror) {
                pushHolder.setEnableBeauty(mirror);
            }
        });

        // The ready view is removed and released in startLiveSuccess() once the room is created.
        readyHolder = new LiveNewReadySwViewHolder(context, rootContainer, lastMode);
        readyHolder.setManager(faceManager);
        readyHolder.addToParent();
        readyHolder.setLiveUid(liveUid);
        readyHolder.subscribeActivityLifeCycle();
        linkMicPresenter = new LiveLinkMicPresenter(context, pushHolder, true, lastMode, rootContainer);
        linkMicAnchorPresenter = new LiveLinkMicAnchorPresenter(context, pushHolder, true, lastMode, rootContainer);
        pushHolder.setLivePushListener(new LivePushListener() {
            @Override
            public void onPreviewStart() {
                previewStarted = true;
            }

            @Override
            public void onPushStart() {
                // Fires after the push starts. stream was set in startLiveSuccess() before
                // startPush was called, so the server is told which stream went live.
                LiveHttpUtil.changeLive(stream);
            }

            @Override
            public void onPushFailed() {
                ToastUtil.show(context.getString(R.string.live_push_failed));

            }
        });

    }


    /**
     * Holds a ban notice that arrives before the end view exists. endLive() shows it on the new
     * end view and then clears it.
     */
    private BanDownLiveEvent banDownEvent = null;

    //随机打招呼
    private Handler robotHandler = new Handler();
    /**
     * The current greeting task. It is non-null while a greeting chain is scheduled on robotHandler,
     * and endLive(), startAiRobotTimer() and onDestroy() remove it.
     */
    private Runnable robotRunnable = null;
    /**
     * Delay between greetings in milliseconds, taken from the settings time in minutes.
     */
    private long robotTime = 0L;

    /**
     * 检查直播是否正常
     */
    public void checkLive() {
        // Polls the server about whether this anchor's stream is still considered live. Every
        // request and reply is written to the live log.
        if (checkLiveCallback == null) {
            checkLiveCallback = new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Only a reply with code 0 and at least one info element is inspected;
                    // anything else is ignored without a log line.
                    if (code == 0 && info.length > 0) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        int status = obj.getIntValue("status");
                        writeLiveLog(DateFormatUtil.getCurTimeString2() + " <=== " + checkCount + "----status=" + status + "\n");
                        // Status 0 means the server no longer considers the stream live. A dialog
                        // that cannot be dismissed forces the anchor out.
                        if (status == 0) {
                            NotCancelableDialog dialog = new NotCancelableDialog();
                            dialog.setContent(context.getString(R.string.live_anchor_error));
                            dialog.setActionListener(new NotCancelableDialog.ActionListener() {
                                @Override
                                public void onConfirmClick(Context context, DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    release();
                                    // Leaves through superBackPressed so the overridden
                                    // onBackPressed does not ask for end-live confirmation a
                                    // second time.
                                    superBackPressed();
                                }
                            });
                            dialog.show(getSupportFragmentManager(), "VersionUpdateDialog");
                        }
                    }
                }
            };
        }
        // The count is incremented before logging, so the first request is numbered 1.
        checkCount++;
        writeLiveLog(DateFormatUtil.getCurTimeString2() + " ===> " + checkCount + "\n");
        LiveHttpUtil.anchorCheckLive(liveUid, stream, checkLiveCallback);
    }

    /**
     * 写日志
     */
    private void writeLiveLog(String line) {
        // Appends one line to a per-broadcast log file, creating the log directory and the file on
        // first use.
        if (logFile == null) {
            File parentFile = new File(CommonAppConfig.LOG_DIR);
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // The name combines the time, liveUid and stream at the first write. A write made
            // before startLiveSuccess() sets stream would fix a file name that does not contain
            // the stream.
            logFile = new File(parentFile, DateFormatUtil.getCurTimeString2() + "_" + liveUid + "_" + stream + ".txt");
        }
        DebugLog.e("LiveSwAnchorActivity", line);
        LogUtil.print(logFile, line);
    }

    /**
     * After going live, back asks for end-live confirmation, unless canBackPressed() blocks it.
     * Before going live, it tears down the preview at once.
     */
    @Override
    public void onBackPressed() {
        if (liveStarted) {
            if (!canBackPressed()) {
                return;
            }
            closeLive();
        } else {
            endLives();
        }
    }

    /**
     * 关闭直播间
     */
    public void closeLive() {
        // Asks for confirmation. Only the confirm path ends the live, so cancelling keeps the
        // broadcast running.
        DialogUitl.showSimpleDialog(context, context.getString(R.string.live_end_live), new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                MicStatusManager.getInstance().closeMic(context);
                MicedUserManager.get().removeAllMicUserList();
                MicUserManager.get().removeAllMicUserList();
                // Resets the shared PK state (flag false, count 0, type -1) before endLive(), so
                // later menu checks do not treat the anchor as still in PK.
                pendingFlag = false;
                pendingCount = 0;
                pendingType = -1;
                endLive();
                RandomPkManager.getInstance().release();

            }
        });

    }

    /**
     * 结束直播
     */
    public void endLive() {

        // Leaves all channels before the stopLive request, so video stops even if the request
        // fails. On success it shows the end view and releases every holder.
        SWManager.get().exitChannelAll();
        LiveHttpUtil.stopLive(stream, new HttpCallback() {
            @Override
            public boolean showLoadingDialog() {
                return true;
            }

            @Override
            public Dialog createLoadingDialog() {
                return DialogUitl.loadingDialog(context, context.getString(R.string.live_end_ing));
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The greeting chain is cancelled on any response, including an error code, so no
                // greeting is sent into a room being closed.
                if (robotRunnable != null) {

                    robotHandler.removeCallbacks(robotRunnable);
                    robotRunnable = null;

                }
                if (code == 0) {

                    // data holds votes, length and nums. nums must parse as a long for upData()
                    // below.
                    JSONObject obj = JSON.parseObject(info[0]);
                    JSONObject data = obj.getJSONObject("data");
                    try {
                        // Tells the chat room the live has closed, with the same three totals
                        // shown on the end view. A failure here is only printed, so the end view
                        // still appears.
                        SocketSwChatUtil.closeLive(data.getString("votes"), data.getString("length"), data.getString("nums"), liveUid);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The end view is built only once, so a repeated endLive() (for example from
                    // LIVE_END or onSuperCloseLive) does not stack end views.
                    if (endViewHolder == null) {
                        endViewHolder = new LiveEndViewHolder(context, rootView, liveBean.getUid());
                        endViewHolder.subscribeActivityLifeCycle();
                        endViewHolder.addToParent();
                        endViewHolder.showData(liveBean, stream);
                        endViewHolder.upData(data.getString("votes"), data.getString("length"), Long.parseLong(data.getString("nums")));

                        // A ban notice received earlier through onBanDownLiveEvent is shown on the
                        // new end view and then cleared.
                        if (banDownEvent != null) {
                            endViewHolder.showBanDownLive(banDownEvent);
                            banDownEvent = null;
                        }
                    }
                    if (ryAnchorHolder != null) {
                        ryAnchorHolder.release();
                        ryAnchorHolder = null;
                    }
                    if (pushHolder != null) {
                        pushHolder.closeLive();
                        pushHolder.release();
                    }
                    if (linkMicPresenter != null) {
                        linkMicPresenter.release();
                    }
                    // Nulling these before release() makes release() skip pushHolder and
                    // linkMicPresenter, which were already released above.
                    pushHolder = null;
                    linkMicPresenter = null;
                    release();
                    liveStarted = false;
                } else {
                    ToastUtil.show(msg);
                }
            }
        });


    }

    public void endLives() {

        // Tears down a preview that never went live: stops the camera, leaves the room, releases
        // the push holder and the link-mic presenter, then exits. Results of the camera and room
        // calls are only logged.
        RCRTCEngine.getInstance().getDefaultVideoStream().stopCamera(new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(RTCErrorCode rTCErrorCode) {

            }
        });


        RCRTCEngine.getInstance().leaveRoom(new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                Log.i("ry", "退出成功");
            }

            @Override
            public void onFailed(RTCErrorCode rTCErrorCode) {
                Log.i("ry", "退出失败" + rTCErrorCode);
            }
        });

        if (pushHolder != null) {
            pushHolder.release();
        }
        if (linkMicPresenter != null) {
            linkMicPresenter.release();
        }
        pushHolder = null;
        linkMicPresenter = null;
        // The activity is told to finish before release() runs, and release() only cancels
        // requests and frees the remaining holders.
        superBackPressed();
        release();

        liveStarted = false;


    }

    /**
     * Tells the push holder the camera should be opened. It does nothing once pushHolder has been
     * nulled by an end path.
     */
    public void beforeCamera() {
        if (pushHolder != null) {
            pushHolder.setOpenCamera(true);

        }

    }

    /**
     * 美颜
     */
    public void beauty() {
        // Hides the ready view if it still exists, and switches the room view to its beauty panel
        // once live.
        if (readyHolder != null) {
            readyHolder.hide();
        }
        if (roomViewHolder != null) {
            roomViewHolder.changeFaceUnityView();
        }
    }

    /**
     * 切换摄像头
     */
    public void toggleCamera() {
        if (pushHolder != null) {
            pushHolder.toggleCamera();
        }
    }

    /**
     * 开关闪光灯
     */
    public void toggleFlash() {
        if (pushHolder != null) {
            pushHolder.toggleFlash();
        }
    }

    public void closeGame() {

    }

    public void light() {


    }

    /**
     * 背景音乐是否正在播放
     */
    public boolean isBgmPlaying() {
        return bgmPlaying;
    }

    /**
     * Releases the music holder and clears the playing flag; the next song choice creates a new
     * holder.
     */
    public void stopBgm() {
        if (musicHolder != null) {
            musicHolder.release();
        }
        musicHolder = null;
        bgmPlaying = false;
    }

    /**
     * 摄像头是否已开启
     */
    public boolean isStartPreview() {
        return previewStarted;
    }

    /**
     * Background music is refused while linked with an audience member or another anchor.
     */
    private void openMusicWindow() {
        if (isLinkMic() || isLinkMicAnchor()) {
            ToastUtil.show(context.getString(R.string.link_mic_not_bgm));
            return;
        }
        LiveMusicDialogFragment fragment = new LiveMusicDialogFragment();
        fragment.setActionListener(new LiveMusicDialogFragment.ActionListener() {
            @Override
            public void onChoose(String path) {
                if (pushHolder != null) {
                    // The music holder is created on the first chosen song and reused for later
                    // songs until stopBgm() releases it. No song plays when pushHolder is already
                    // gone.
                    if (musicHolder == null) {
                        musicHolder = new LiveMusicViewHolder(context, rootContainer, pushHolder);
                        musicHolder.subscribeActivityLifeCycle();
                        musicHolder.addToParent();
                    }
                    musicHolder.play(path);
                    bgmPlaying = true;
                }
            }
        });
        fragment.show(getSupportFragmentManager(), "LiveMusicDialogFragment");

    }


    /**
     * Handles the function menu's tap codes, 2001 to 2017. Several PK-related codes are refused
     * while pendingCount is 1 and show an "already in PK" toast instead.
     */
    @Override
    public void onClick(int viewId) {
        switch (viewId) {

            case 2001://美颜
                beauty();
                break;
            case 2002://切换摄像头
                toggleCamera();
                break;
            case 2003://切换闪光灯
                toggleFlash();

                break;


            case 2004://音乐
                openMusicWindow();
                break;
            case 2005://分享
                openShareWindow();
                break;


            case 2006://游戏
                checkGameAvailable();

                break;
            case 2007://红包
                openRedPackSendWindow();
                break;

            case 2008://PK
                // pendingCount 1 marks a PK in progress. It is set when a multi-anchor PK invite
                // is sent and reset to 0 in closeLive().
                if (pendingCount != 1) {
                    openFreePkWindow();
                } else {
                    ToastUtil.show(WordUtil.isNewZh() ? "您已在PK中" : "You are already in the PK");
                }

                break;


            case 2009://许愿
                openWishListWindow();
                break;

            case 2010:
                //镜像设置
                TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();

                // Alternates mirrorState between 0 and 1, choosing mirrorType 1 or 2 for the
                // render parameters; the Agora engine's mirror is flipped with it.
                if (mirrorState == 0) {

                    mirrorState = 1;
                    params.mirrorType = 1;
                } else if (mirrorState == 1) {

                    mirrorState = 0;
                    params.mirrorType = 2;
                }
                SWManager.get().setMirrorMode();
                break;
            case 2011://捣蛋
                // Opens the prank dialog. When the dialog reports an open or close, the room
                // view's prank progress is reset with mode 1.
                LivePrankDialogFragment prankDialogFragment = new LivePrankDialogFragment();

                prankDialogFragment.setOnPrankResultListener(new LivePrankDialogFragment.onPrankResultListener() {
                    @Override
                    public void OpenAndCloseListener() {
                        if (roomViewHolder != null) {
                            roomViewHolder.initPrankProgress(1);
                        }
                    }
                });
                prankDialogFragment.setmLiveUid(liveUid);
                prankDialogFragment.show(getSupportFragmentManager(), "LivePrankDialogFragment");

                // Clears the red dot on the anchor bar's menu once the prank dialog has been
                // opened.
                ryAnchorHolder.closeMenuRed();
                break;
            case 2012:

                // Starts a multi-anchor PK in steps: fetch the remaining daily count, confirm,
                // create the room on the server, announce it in the anchor's own chat room, and
                // only then mark the PK as pending.
                if (pendingCount != 1) {
                    HttpClient.getInstance().get("live.getdrnum", "live.getdrnum")
                            .execute(new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                    if (code == 0) {


                                        JSONObject jsonObject = JSON.parseObject(info[0]);
                                        String num = jsonObject.getString("pk_num_day");

                                        // pk_num_day must be numeric. It is stored in the static
                                        // drPkNumDay and shown on the anchor bar before the
                                        // confirmation dialog appears.
                                        drPkNumDay = Integer.valueOf(num);
                                        LiveRyAnchorViewHolder.drPkCountText.setText(String.format(getString(R.string.number_of_remaining_times), String.valueOf(drPkNumDay)));
                                        DialogUitl.showSimpleDialog(context, String.format(getString(R.string.confirmed_to_proceed), String.valueOf(drPkNumDay)), false, new DialogUitl.SimpleCallback2() {
                                            @Override
                                            public void onConfirmClick(Dialog dialog, String content) {


                                                // Fixed type and sign values of "1" are sent to
                                                // create the room. On a non-zero code, the server's
                                                // message is shown and nothing else changes.
                                                HttpClient.getInstance().get("live.createDRPKroom", "live.createDRPKroom")
                                                        .params("type", "1")
                                                        .params("sign", "1")

                                                        .execute(new HttpCallback() {
                                                            @Override
                                                            public void onSuccess(int code, String msg, String[] info) {
                                                                if (code == 0) {
                                                                    AbsLinkMicPkPresenter.pkUserId = CommonAppConfig.getInstance().getUid();
                                                                    LiveRyAnchorViewHolder.startDrPkLayout.setVisibility(View.VISIBLE);
                                                                    DebugLog.eSw("ac2222222222222222222");
                                                                    SocketSendBean pkr = new SocketSendBean()
                                                                            .param("_method_", "LiveDRPK")
                                                                            .param("action", 9)
                                                                            .param("msgtype", 1);


                                                                    pkr.create();
                                                                    Conversation.ConversationType conversationType = Conversation.ConversationType.CHATROOM;
                                                                    TextMessage textMessage = TextMessage.obtain(pkr.json.toString());
                                                                    io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain("g" + liveUid, conversationType, textMessage);
                                                                    RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                                                        @Override
                                                                        public void onAttached(io.rong.imlib.model.Message message) {

                                                                        }

                                                                        @Override
                                                                        public void onSuccess(io.rong.imlib.model.Message message) {
                                                                            // The PK is marked pending and this anchor becomes
                                                                            // the initiator only after the chat room accepts the
                                                                            // announcement. A send error is only logged, which
                                                                            // leaves the start layout visible without a pending
                                                                            // PK.
                                                                            pendingCount = 1;
                                                                            LiveRyAnchorViewHolder.startDrPkViewLayout.setVisibility(View.VISIBLE);
                                                                            swPkPresenter.setDRInitiator(true);
                                                                        }

                                                                        @Override
                                                                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                                                            Log.i("tx", "发送失败" + errorCode + message);
                                                                        }
                                                                    });


                                                                } else {
                                                                    ToastUtil.show(msg);

                                                                }

                                                            }
                                                        });


                                            }

                                            @Override
                                            public void onCancelClick() {

                                            }
                                        });

                                    } else {
                                        ToastUtil.show(msg);
                                    }
                                }
                            });


                } else {
                    ToastUtil.show(WordUtil.isNewZh() ? "您已在PK中" : "You are already in the PK");

                }


                break;
            case 2013://开启连麦

                if (pendingCount != 1) {
                    openMicWindow(1);
                } else {
                    ToastUtil.show(WordUtil.isNewZh() ? "您已在PK中" : "You are already in the PK");

                }

                break;
            case 2014://周星榜
                // Opens the week-star page on the configured host, passing the viewer's uid and
                // token and this anchor's uid as query parameters.
                String url = CommonAppConfig.HOST + "/h5/activity/weekStar/index.html?" + "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&anchorUid=" + liveUid;
                ZhuangBanActivity.forward(context, url, false, 0);
                break;
            case 2015:

                // Toggles the away state; toggleLeaveState() itself refuses while a PK is pending.
                toggleLeaveState();
                break;
            case 2016://随机PK
                if (pendingCount != 1) {
                    openRandomPkWindow();
                } else {
                    ToastUtil.show(WordUtil.isNewZh() ? "您已在PK中" : "You are already in the PK");

                }

                break;
            case 2017://机器人设置

                // Shows the robot settings popup. When it closes, an UPDATA_ROBOT event is posted,
                // which onOpenDrawer turns into startAiRobotTimer() so the new settings replace
                // the running greeting chain.
                XPopup.Builder builderller = new XPopup.Builder(context);
                builderller.setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        EventBus.getDefault().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.UPDATA_ROBOT));

                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {

                    }

                    @Override
                    public void onClickOutside(BasePopupView popupView) {

                    }
                })
                        .asCustom(new LiveRobotSettingCustomPopup(context)).show();
                break;
        }

    }


    /**
     * The isSw argument tells the random-PK dialog it was opened from this anchor screen.
     */
    public void openRandomPkWindow() {

        RandomPkDialogFragment randomPkDialogFragment = new RandomPkDialogFragment();
        Bundle extras = new Bundle();
        extras.putBoolean("isSw", true);
        randomPkDialogFragment.setArguments(extras);
        randomPkDialogFragment.show(getSupportFragmentManager(), "RandomPkDialogFragment");

    }

    public void openFreePkWindow() {
        FreePkDialogFragment freePkDialogFragment = new FreePkDialogFragment();
        Bundle bundle = new Bundle();

        freePkDialogFragment.setArguments(bundle);
        freePkDialogFragment.show(getSupportFragmentManager(), "FreePkDialogFragment");
    }

    /**
     * Does nothing when the link-mic presenter says a new anchor link cannot be opened. Otherwise
     * it passes the daily PK count and uid to the PK dialog.
     */
    public void openLinkMicAnchorWindow(boolean notify) {
        if (linkMicAnchorPresenter != null && !linkMicAnchorPresenter.canOpenLinkMicAnchor()) {
            return;
        }
        FreePkDialogFragment fragment = new FreePkDialogFragment();
        fragment.setDrPkNum(drPkNumDay);
        fragment.setLiveUid(liveUid);
        fragment.show(getSupportFragmentManager(), "LiveLinkMicListDialogFragment");
    }

    public void openWishListWindow() {
        new XPopup.Builder(context)
                .enableDrag(false)
                .asCustom(new LiveNewWishListPopup(this))
                .show();
    }

    public void setBtnFunctionDark() {
        if (ryAnchorHolder != null) {
            ryAnchorHolder.setBtnFunctionDark();
        }
    }

    /**
     * Shows a received gift. A non-null blindGiftEvent marks the blind-box path, a guard purchase
     * gets its own animation, and any other gift takes the ordinary path.
     */
    @Override

    public void onSendGift(LiveReceiveGiftBean bean, SendBlindGiftEvent blindGiftEvent) {

        if (blindGiftEvent != null) {
            LiveChatBean dressUpChat = null;
            //                如果是盲盒礼物
            if (!TextUtils.isEmpty(blindGiftEvent.isBlindBoxStatus()) && TextUtils.equals(blindGiftEvent.isBlindBoxStatus(), "true")) {
                // A dress-up chat line is added only when both the dress name and the dress
                // message are present. It is inserted before the gift line.
                if (!TextUtils.isEmpty(blindGiftEvent.getDressName()) && !TextUtils.isEmpty(blindGiftEvent.getDressMsg())) {
                    dressUpChat = new LiveChatBean();
                    dressUpChat.setUserNiceName(blindGiftEvent.getUserNiceName());
                    dressUpChat.setType(409);
                    dressUpChat.setGiftName(blindGiftEvent.getDressName());
                    dressUpChat.setContent(blindGiftEvent.getDressMsg());

                }
                // For a blind box, the gift's chat line is rewritten with the event's gift text,
                // choosing the Chinese or English fields from the current language.
                bean.getLiveChatBean().setType(409);

                bean.getLiveChatBean().setContent(WordUtil.isNewZh() ? blindGiftEvent.getGiftMsg() : blindGiftEvent.getGiftMsgen());
                bean.getLiveChatBean().setGiftName(WordUtil.isNewZh() ? blindGiftEvent.getGiftname() : blindGiftEvent.getGiftname_en());
                bean.getLiveChatBean().setUserNiceName(blindGiftEvent.getUserNiceName());

            }
            if (roomViewHolder != null) {


                // Chat lines are inserted only when the gift's live uid matches its room number,
                // but the gift animation and the wish list update run for every gift.
                if (bean.getmLiveUId().equals(bean.getRoomnum())) {
                    if (dressUpChat != null) {

                        LiveRoomViewHolder.insertChat(dressUpChat, 1);

                    }
                    LiveRoomViewHolder.insertChat(bean.getLiveChatBean(), 1);
                }

                roomViewHolder.showGiftMessage(bean, false);
                roomViewHolder.updataWishList(bean.getGiftId(), bean.getGiftCount());
            }
        } else {
            // Guard purchases show only the guard animation: they add no chat line and do not
            // update the wish list.
            if (bean.ismTypeBuyGuard()) {
                if (roomViewHolder != null) {
                    roomViewHolder.showGuardGifMessage(bean);
                }
            } else {
                if (roomViewHolder != null) {


                    if (bean.getmLiveUId().equals(bean.getRoomnum())) {
                        LiveRoomViewHolder.insertChat(bean.getLiveChatBean(), 1);
                    }

                    roomViewHolder.showGiftMessage(bean, false);
                    roomViewHolder.updataWishList(bean.getGiftId(), bean.getGiftCount());
                }

            }
        }
    }


    /**
     * Main-thread dispatcher for LiveAudienceEvent. Each type opens a dialog, updates the room
     * view or presenters, or changes the link-mic queue; a type with no matching case is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onOpenDrawer(LiveAudienceEvent e) {

        Bundle bundle = new Bundle();
        IMLoginModel imLoginModel = IMLoginManager.get(context).getUserInfo();

        switch (e.getType()) {
            case INPUT_DIALOG:
                LiveInputDialogFragment fragment = new LiveInputDialogFragment();

                Bundle inputArgs = new Bundle();
                inputArgs.putString("danmuPrice", danmuPrice);
                inputArgs.putString("coinName", coinName);
                inputArgs.putString("liveUid", liveUid);
                inputArgs.putString("liveStream", stream);
                inputArgs.putString("liveUid", liveUid);
                // With no tagged user, TagUser is an empty string, so the input dialog always
                // receives the key.
                if (e.getOlineUserlistModel() == null) {
                    inputArgs.putString("TagUser", "");
                } else {
                    inputArgs.putString("TagUser", GsonUtils.toJson(e.getOlineUserlistModel()));
                }

                fragment.setArguments(inputArgs);
                fragment.show(getSupportFragmentManager(), "LiveInputDialogFragment");
                break;
            case GIFT_WALL:

                if (roomViewHolder != null) {
                    roomViewHolder.showGiftWall(e.getUid(), e.isVoicePress(), e.getUname(), e.getAvatar());
                }

                break;
            case BLIND_BOX:

                // A blind-box notice reaches the room view only when its all-server event is
                // flagged as a red packet.
                if (roomViewHolder != null && e.getAllServerNotifyEvent().isRedPacket()) {
                    roomViewHolder.blindBoxAllServerNotify(e.getAllServerNotifyEvent());

                }
                break;

            case RED_PACKET:
                if (roomViewHolder != null) {
                    roomViewHolder.redPacketManage(e.getRedPacketModel());
                }
                break;
            // A server-driven end goes straight to endLive(), without the confirmation that
            // closeLive() shows.
            case LIVE_END:
                endLive();
                break;
            // Posted when the robot settings popup closes, so the greeting timer restarts with the
            // updated settings.
            case UPDATA_ROBOT:
                startAiRobotTimer();
                break;

            case AI_AUTOMATIC_SPEECH:

                if (roomViewHolder != null) {
                    roomViewHolder.aiAutomaticSpeech(e.getAiAutomaticSpeechModel());
                }
                break;
            // Closes the anchor link and leaves the multi-anchor room only while pushHolder still
            // exists.
            case DISCONNEXT_PK_TIME:
                if (pushHolder != null) {
                    pushHolder.anchorClose();
                    swPkPresenter.leaveDRRoom();
                }
                break;

            case PK_TIME_COUNT:
                if (roomViewHolder != null) {
                    roomViewHolder.endDRGif();
                }
                break;

            case LEAVE_PK_SCORE:
                if (swPkPresenter != null) {
                    swPkPresenter.closeButtonGone();
                    swPkPresenter.upDataPkScore(e.getPkScores(), e.getUid(), e.getTime(), true);
                }
                if (roomViewHolder != null) {
                    roomViewHolder.seisShowGif(true);
                }
                break;

            // Shows the room view's PK animation again, and ends the multi-anchor animation only
            // when pendingType is 1, before the presenter leaves the room.
            case LEAVE_DR_ROOM:
                if (roomViewHolder != null) {
                    roomViewHolder.seisShowGif(true);
                    if (pendingType == 1) {
                        roomViewHolder.endDRGif();
                    }
                }
                if (swPkPresenter != null) {
                    swPkPresenter.leaveDRRoom();
                }
                SWManager.get().setDrPkNumClarity(1);
                break;

            case LINK_MIC_CLOSE:
                if (roomViewHolder != null) {

                    roomViewHolder.updataCleanMic();


                }

                break;
            case LINK_MIC_UPDATE_AUDIENCE_LIST:
                audienceList = (List) e.getObject();
                if (micListener != null) {
                    micListener.updateAudienceList(audienceList);
                }
                break;
            // Rebuilds micQueueMap from the full list, skipping users with an empty id, then
            // pushes it to the open mic window and the room view.
            case LINK_MIC_UPDATE_MIC_LIST:
                List<LinkMicUserBean> micUserBeanList = (List<LinkMicUserBean>) e.getObject();
                micQueueMap.clear();
                for (LinkMicUserBean bean : micUserBeanList) {
                    if (!StringUtil.isEmpty(bean.getId())) {
                        micQueueMap.put(bean.getId(), bean);
                    }
                }
                if (micListener != null) {
                    micListener.updateMicList(micQueueMap);
                }
                if (roomViewHolder != null) {
                    roomViewHolder.updataMicList(micUserBeanList);
                    Log.i("多人连麦", "onOpenDrawer: " + micUserBeanList.size());
                    for (LinkMicUserBean u : micUserBeanList) {
                        Log.i("多人连麦", "u list: " + u.toString());
                    }
                }
                break;


            case LINK_MIC_CANCEL://取消连麦
                // Removes the cancelling user by id. An id that is not in the map changes nothing,
                // but the open window is still refreshed.
                micQueueMap.remove(((LinkMicUserBean) e.getObject()).getId());
                if (micListener != null) {
                    micListener.updateMicList(micQueueMap);
                }

                break;
            // Adds the applicant to the queue when the id is non-empty. If the same id applies
            // again, the map keeps one entry with the newer data.
            case LINK_MIC://连麦申请
                if (!StringUtil.isEmpty(((LinkMicUserBean) e.getObject()).getId())) {
                    micQueueMap.put(((LinkMicUserBean) e.getObject()).getId(), (LinkMicUserBean) e.getObject());
                }
                // The confirmation dialog appears only while a mic window listener is set.
                // Confirming opens the mic window in mode 2.
                if (micListener != null) {
                    micListener.updateMicList(micQueueMap);
                    DialogUitl.showSimpleDialog(context,
                            String.format(context.getString(R.string.live_mic_user_apply), ((LinkMicUserBean) e.getObject()).getUserNicename()),
                            new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {

                                    openMicWindow(2);
                                    dialog.dismiss();

                                }
                            });


                }
                break;

            case WISH_LIST:
                LiveWishListDialogFragment4Audience liveWishListDialogFragment4Anchor = new LiveWishListDialogFragment4Audience();
                bundle.putString("liveUid", liveUid);
                liveWishListDialogFragment4Anchor.setArguments(bundle);
                // The dialog is shown only when the event context is this activity, since it needs
                // this activity's fragment manager.
                if (context instanceof LiveSwAnchorActivity) {
                    liveWishListDialogFragment4Anchor.show(((LiveSwAnchorActivity) context).getSupportFragmentManager(), "LiveWishListDialogFragment4Audience");

                }
                break;

            case LIVE_WKS:
                String url = CommonAppConfig.HOST + "/h5/activity/weekStar/index.html?" + "&uid=" + imLoginModel.getId() + "&token=" + imLoginModel.getToken() + "&anchorUid=" + liveUid;

                ZhuangBanActivity.forward(context, url, false, 0);

                break;
            // A request to cancel away mode acts only when the anchor is away; otherwise the
            // toggle would set the away state instead.
            case UN_LEAVELIVE:
                if (leaveState == 1) {
                    toggleLeaveState();
                }
                break;

        }

    }


    //随机打招呼显示
    private void sendAiSpeechMessage(String name, String content) {
        // Sends one greeting as a chat-room text message built from a settings-named speaker and
        // the chosen content, then schedules the next greeting.
        Log.e("随机打招呼", name + "==========00000000000000++++" + content);
        AiAutomaticSpeechModel aiAutomaticSpeechModel = new AiAutomaticSpeechModel();
        aiAutomaticSpeechModel.setAiName(name)
                .setIcon("https://files.example/xzs_tab.png")
                .setNameColor("#f19ec2")
                .setSystemBubble("https://files.example/xzs_qipao.9.png")
                .setUserName("")
                .setContent(content);
        // The model is serialized to JSON and nested as the ct parameter, beside a fixed method
        // name and msgtype.
        SocketSendBean aiAutomaticSpeech = new SocketSendBean()
                .param("_method_", "aiAutomaticSpeechNew")
                .param("msgtype", "10")
                .param("ct", GsonUtils.toJson(aiAutomaticSpeechModel, AiAutomaticSpeechModel.class));
        aiAutomaticSpeech.create();


        // Chat room ids are the anchor uid prefixed with "g", the same form used for PK invites.
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain("g" + liveUid, Conversation.ConversationType.CHATROOM, TextMessage.obtain(aiAutomaticSpeech.json.toString()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                // After a successful send, the same JSON goes through the current socket handler
                // as if it had been broadcast, so the anchor's own room view shows the greeting.
                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;

                if (handler != null) {
                    String s = aiAutomaticSpeech.json.toString();
                    handler.processBroadcast("" + s);
                }

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("tx", "aaa" + errorCode.toString());
                ToastUtil.show(errorCode.code + ":" + errorCode.msg);
            }


        });

        // Re-posting here makes the greeting repeat every robotTime. It runs whether the send
        // succeeds or fails, and it stops only when robotRunnable is removed from robotHandler.
        robotHandler.postDelayed(robotRunnable, robotTime);

    }

    /**
     * Called with the server's room JSON once the room exists. It sets stream and pricing,
     * replaces the ready view with the room view and anchor bar, connects the chat socket, gives
     * the presenters the stream, starts the push, and starts the timers.
     */
    public void startLiveSuccess(String data, int pkType, int liveVotes) {
        Log.e("随机打招呼", "(((((((((((((((((((((((((((((((((((((((((((((((" + data);
        linkMicType = pkType;
        votes = liveVotes;

        JSONObject obj = JSON.parseObject(data);
        // stream must be set here before startPush and before any live-log write, because
        // changeLive, the check calls and the log file name all read it.
        stream = obj.getString("stream");
        danmuPrice = obj.getString("barrage_fee");
        String pull = obj.getString("pull");
        DebugLog.e("createRoom" + "----播放地址--->" + pull);
        liveBean.setPull(pull);
        txAppId = obj.getString("tx_appid");
        /** 取消准备开播的界面 */
        if (readyHolder != null) {
            readyHolder.removeFromParent();
            readyHolder.release();
        }
        // The ready view is nulled even when it was already null, so beauty() and release() skip
        // it from now on.
        readyHolder = null;

        // The room view is created only once. userlist_time is sent in seconds and converted to
        // milliseconds, so 30 becomes 30000.
        if (roomViewHolder == null) {

            roomViewHolder = new LiveRoomViewHolder(true, 2, context, rootContainer,
                    (GifImageView) findViewById(R.id.gift_gif),
                    (SVGAImageView) findViewById(R.id.gift_svga),
                    containerWrap, getWindowManager(), useSwChat);
            roomViewHolder.setManager(faceManager);

            roomViewHolder.addToParent();
            roomViewHolder.subscribeActivityLifeCycle();
            roomViewHolder.setLiveInfo(liveUid, stream, obj.getIntValue("userlist_time") * 1000);

            roomViewHolder.setVotes(obj.getString("votestotal"));
            roomViewHolder.setMedaRankNum(obj.getString("medalRankNum"));

            roomViewHolder.startFace();
            UserBean userBean = CommonAppConfig.getInstance().getUserBean();
            if (userBean != null) {
                roomViewHolder.setRoomNum(userBean.getLiangNameTip());
                roomViewHolder.setName(userBean.getUserNiceName());
                roomViewHolder.setAvatar(userBean.getAvatar());
                roomViewHolder.setAnchorLevel(userBean.getLevelAnchor());
                roomViewHolder.setAnchorGoodNumber(userBean.getGoodName());
                roomViewHolder.initHourRankList();
            }

            roomViewHolder.startAnchorLight();
            roomViewHolder.initAnchorSay();
            roomViewHolder.setGiftWall(obj.getString("gift_wall_lighten_number"), obj.getString("gift_wall_lighten_total"));
        }
        /** 主播顶部布局 */
        if (ryAnchorHolder == null) {
            // The static bar is created only when none exists, and it also becomes liveViewHolder
            // for the base class.
            ryAnchorHolder = new LiveRyAnchorViewHolder(context, rootContainer);
            ryAnchorHolder.setLiveBean(liveBean);
            ryAnchorHolder.addToParent();
            ryAnchorHolder.startAnchorLiveTime();
        }
        liveViewHolder = ryAnchorHolder;
        /** 聊天室布局 */

        // No watched room from before going live may keep the IM messages from this room's socket.
        PortraitLiveManager.currentLiveUid = null;
        socketSwClient = new SocketSwClient(liveUid, this, context);
        // A new chat socket is created on every call and given the push holder; release()
        // disconnects it.
        socketSwClient.setLivePushSwViewHolder(pushHolder);

        // Marks in the shared app context that a live is running.
        CommonAppContext.liveState = 1;


        // The link-mic presenters get the base class's socketClient, not the socketSwClient
        // created above. The anchor-link presenter also gets the pull URL and the stream.
        if (linkMicPresenter != null) {
            linkMicPresenter.setSocketClient(socketClient);
        }

        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.setSocketClient(socketClient);
            linkMicAnchorPresenter.setPlayUrl(pull);
            linkMicAnchorPresenter.setSelfStream(stream);
        }
        if (swPkPresenter != null) {
            swPkPresenter.setSelfStream(stream);
        }
        if (swPkPresenter != null) {
            swPkPresenter.setLiveUid(liveUid, "");
        }

        // The push starts with the server's push address. Its onPushStart callback then reports
        // the stream through changeLive.
        if (pushHolder != null) {
            pushHolder.startPush(obj.getString("push"));
        }
        if (roomViewHolder != null) {
            roomViewHolder.startAnchorLiveTime();
            roomViewHolder.startAnchorCheckLive();
            roomViewHolder.setAnchorGoodNumber(obj.getString("goodnum"));
        }
        // From here, back presses go through closeLive() confirmation instead of endLives().
        liveStarted = true;
        roomViewHolder.startRefreshUserList();
        roomViewHolder.hideFloatMsg();
        roomViewHolder.initPkRank(null);

        // The guard count from the room JSON is kept in guardInfo and shown on the room view.
        guardInfo = new LiveGuardInfo();
        int guard_nums = obj.getIntValue("guard_nums");
        guardInfo.setGuardNum(guard_nums);
        if (roomViewHolder != null) {

            roomViewHolder.setGuardNum(guard_nums);
        }
        /*奖池*/
        int jackpotLevel = obj.getIntValue("jackpot_level");
        // A missing jackpot_level reads as 0 and still shows level "0"; only negative values hide
        // the prize pool.
        if (jackpotLevel >= 0) {
            if (roomViewHolder != null) {
                roomViewHolder.showPrizePoolLevel(String.valueOf(jackpotLevel));
            }
        }
        /*游戏列表*/
        String gameJson = obj.getString("game_switch");
        // game_switch is parsed as a JSON array of integers; only its size is used, in
        // showFunctionDialog().
        gameList = JSON.parseArray(gameJson, Integer.class);
        //随机打招呼
        startAiRobotTimer();
        // Mic user lists from any earlier session are cleared so the new room starts with empty
        // queues.
        MicedUserManager.get().removeAllMicUserList();
        MicUserManager.get().removeAllMicUserList();
        if (roomViewHolder != null) {

            roomViewHolder.initPrankProgress(2);
            roomViewHolder.sendMsgPrank();
            roomViewHolder.initRankPKInfo(liveUid, "");

        }
        // The PK presenter needs the room view for PK score and animation updates; it receives it
        // last, after the view is fully set up.
        swPkPresenter.setmLiveRoomViewHolder(roomViewHolder);


    }

    /**
     * Both uid and pkuid are the current user's uid, along with that user's nickname and avatar.
     */
    public JSONObject buildLinkMicJSON() {
        JSONObject jsonWrapper = new JSONObject();
        jsonWrapper.put("uid", CommonAppConfig.getInstance().getUid());
        jsonWrapper.put("pkuid", CommonAppConfig.getInstance().getUid());
        jsonWrapper.put("pkname", CommonAppConfig.getInstance().getUserBean().getUserNiceName());
        jsonWrapper.put("pkhead", CommonAppConfig.getInstance().getUserBean().getAvatar());
        return jsonWrapper;
    }

    /**
     * Always sends a regular, non-random invite.
     */
    public void linkMicAnchorApply(String uid, String stream) {
        JSONObject jsonWrapper = buildLinkMicJSON();
        linkMicAnchorApply(uid, stream, false);
    }

    /**
     * 主播向另外一个主播发出连麦邀请
     */
    public void linkMicAnchorApply(final String pkuid, final String pkStream, boolean isRandomPk) {
        // Asks the server whether the target can PK, using this anchor's stream. Only an ispk of
        // "0" sends the LivePK invite to the target's chat room.
        LiveHttpUtil.livePkCheckLive(pkuid, pkStream, stream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    if (obj != null) {
                        if (obj.getString("ispk").equals("0")) {//发起邀请
                            SocketSendBean linkMicInvite = new SocketSendBean()
                                    .param("_method_", "LivePK")
                                    .param("action", 1)
                                    .param("uname", CommonAppConfig.getInstance().getUserBean().getUserNiceName())
                                    .param("pkuid", pkuid)
                                    .param("uid", CommonAppConfig.getInstance().getUid())
                                    .param("pkhead", CommonAppConfig.getInstance().getUserBean().getAvatar())
                                    .param("uhead", CommonAppConfig.getInstance().getUserBean().getAvatar())
                                    .param("pkname", CommonAppConfig.getInstance().getUserBean().getUserNiceName());

                            // Random-PK invites add random_pk "1" and msgtype "11", plus a
                            // rank-model field when the random-PK manager is in rank mode.
                            if (isRandomPk) {
                                linkMicInvite.param("random_pk", "1");
                                linkMicInvite.param("msgtype", "11");
                                if (RandomPkManager.getInstance().isRankModel()) {
                                    linkMicInvite.param("is_ladders", "https://files.example/rank_top_box.png");
                                }

                            }
                            linkMicInvite.create();


                            Conversation.ConversationType conversationType = Conversation.ConversationType.CHATROOM;
                            TextMessage textMessage = TextMessage.obtain(linkMicInvite.json.toString());
                            // The invite goes to the target's chat room, "g" followed by pkuid,
                            // not to this anchor's room.
                            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain("g" + pkuid, conversationType, textMessage);
                            RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(io.rong.imlib.model.Message message) {

                                }

                                @Override
                                public void onSuccess(io.rong.imlib.model.Message message) {
                                    Log.e("tx", "发送成功");

                                }

                                @Override
                                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                    Log.e("tx", "发送失败" + errorCode.getMessage());
                                }
                            });


                        } else {

                            // When the target is already in PK, a toast is shown, and in random
                            // match mode the manager's PK status is set to 3.
                            ToastUtil.show(context.getString(R.string.pking_over));
                            if (RandomPkManager.getInstance().isRandomModel()) {//匹配模式
                                RandomPkManager.getInstance().setPkStatus(3);

                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * 主播向另外一个主播发出CDN连麦邀请
     */

    public void linkDrMicAnchorApply(final String pkuid, final String pkStream) {
        // Sends the multi-anchor invite, then records pkuid on the anchor bar right away, without
        // waiting for the server check or the send result.
        linkDrMicAnchorApply(pkuid, pkStream, "LiveDRPK");


        if (ryAnchorHolder != null) {
            ryAnchorHolder.setYaoqing(pkuid);


        }

    }

    /**
     * Removes a uid from the anchor bar's invited list, the reverse of linkDrMicAnchorApply.
     */
    public void linkDrMicRemoveListUid(String uid) {
        if (ryAnchorHolder != null) {
            ryAnchorHolder.removeYaoqing(uid);


        }

    }

    public void linkDrMicAnchorApply(final String pkuid, final String pkStream, String msg) {


        // Same server check as linkMicAnchorApply, but the invite uses the LiveDRPK method and
        // carries no uhead.
        LiveHttpUtil.livePkCheckLive(pkuid, pkStream, stream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    if (obj != null) {

                        if (obj.getString("ispk").equals("0")) {//发起邀请

                            SocketSendBean linkMicInvite = new SocketSendBean()
                                    .param("_method_", "LiveDRPK")
                                    .param("action", 1)
                                    .param("uname", CommonAppConfig.getInstance().getUserBean().getUserNiceName())
                                    .param("pkuid", pkuid)
                                    .param("uid", CommonAppConfig.getInstance().getUid())
                                    .param("pkhead", CommonAppConfig.getInstance().getUserBean().getAvatar())
                                    .param("pkname", CommonAppConfig.getInstance().getUserBean().getUserNiceName());
                            linkMicInvite.create();


                            Conversation.ConversationType conversationType = Conversation.ConversationType.CHATROOM;
                            TextMessage textMessage = TextMessage.obtain(linkMicInvite.json.toString());
                            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain("g" + pkuid, conversationType, textMessage);
                            RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(io.rong.imlib.model.Message message) {

                                }

                                @Override
                                public void onSuccess(io.rong.imlib.model.Message message) {

                                    // On a successful send, the invite JSON is passed to the
                                    // current socket handler, when there is one.
                                    SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;

                                    if (handler != null) {
                                        handler.processBroadcast("" + linkMicInvite.json.toString());
                                    }

                                }

                                @Override
                                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                    Log.e("tx", "aaa" + errorCode.toString());
                                }
                            });


                        } else {

                            ToastUtil.show(context.getString(R.string.pking_over));
                        }

                    }
                }
            }
        });

    }


    /**
     * 连麦主播接收到连麦邀请
     */
    @Override
    public void onLinkMicAnchorApply(UserBean u, String pkStream) {

        // Anchor-link invites and replies (apply, gaming, refuse, no response, busy) are each
        // forwarded unchanged to linkMicAnchorPresenter when it exists.
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.onLinkMicAnchorApply(u, pkStream);

        }

    }

    /**
     * 连麦主播接收到连麦CDN邀请
     */
    @Override
    public void onLinkDRMicPKToUser(UserBean u) {


    }

    /**
     * 连麦主播正在游戏中
     */
    @Override
    public void onlinkMicPlayGaming() {
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.onlinkMicPlayGaming();
        }
    }

    /**
     * 连麦主播拒绝连麦
     */
    @Override
    public void onLinkMicAnchorRefuse() {
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.onLinkMicAnchorRefuse();
        }
    }

    /**
     * 连麦主播无响应
     */
    @Override
    public void onLinkMicAnchorNotResponse() {
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.onLinkMicNotResponse();
        }
    }

    /**
     * 连麦主播忙
     */
    @Override
    public void onLinkMicAnchorBusy() {
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.onLinkMicAnchorBusy();
        }
    }

    @Override
    public void onLinkMicToPk(String pkUid, String pkStream, String pkName) {

    }


    /**
     * Asks for a PK with the anchor currently linked through linkMicAnchorPresenter. It does
     * nothing when there is no linked uid.
     */
    public void applyLinkMicPk() {

        String pkUid = null;
        if (linkMicAnchorPresenter != null) {
            pkUid = linkMicAnchorPresenter.getPkUid();
        }
        if (!TextUtils.isEmpty(pkUid)) {
            if (swPkPresenter != null) {
                swPkPresenter.applyLinkMicPk(pkUid, stream);
            }
        }
    }

    /**
     * 接收到PK请求  主播被邀请方
     */
    @Override
    public void onLinkMicPkApply(UserBean u, String pkStream, int pkTime) {
        // Forwards the applicant and stream, passing 0 where the presenter takes a PK time.
        if (swPkPresenter != null) {
            swPkPresenter.onLinkMicPkApply(u, pkStream, 0);
        }
    }

    @Override
    public void onLinkDRMicPkApply(UserBean u) {
        if (swPkPresenter != null) {
            swPkPresenter.onLinkDRMicPkApply(u);
        }
    }

    @Override
    public void onLinkDRMicPkApplyOk(UserBean u) {
        DebugLog.eSw("onLinkDRMicPkApplyOk111111");
        if (swPkPresenter != null) {
            swPkPresenter.onLinkDRMicPkApplyOk(u);
        }
    }

    /**
     * 主播等待邀请反馈超时
     */
    @Override
    public void onLinkMicPkNotResponse() {
        if (swPkPresenter != null) {
            swPkPresenter.onLinkMicPkNotResponse();
        }
    }

    /**
     * 主播忙
     */
    @Override
    public void onLinkMicPkBusy() {
        if (swPkPresenter != null) {
            swPkPresenter.onLinkMicPkBusy();
        }
    }

    /**
     * 拒绝
     */
    @Override
    public void onLinkMicPkRefuse() {
        if (swPkPresenter != null) {
            swPkPresenter.onLinkMicPkRefuse();
        }
    }

    /**
     * A login-invalid event only releases resources. It does not stop the live on the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(LoginInvalidEvent e) {
        release();
    }

    /**
     * After the base handling, the live is ended through endLive(), which shows the end view on
     * success.
     */
    @Override
    public void onAnchorInvalid() {
        super.onAnchorInvalid();
        endLive();
    }

    /**
     * The PK button is shown only when canPk is true and an anchor link is active. It is hidden
     * whenever canPk is false.
     */
    public void setPkBtnVisible(boolean canPk) {
        if (ryAnchorHolder != null) {
            if (canPk) {

                if (linkMicAnchorPresenter.isLinkMic()) {
                    ryAnchorHolder.setPkBtnVisible(true);

                }
            } else {
                ryAnchorHolder.setPkBtnVisible(false);
            }

        }

    }

    /**
     * Only shows a refusal toast while linked; when not linked, no game is opened from here.
     */
    private void checkGameAvailable() {
        if (isLinkMic() || isLinkMicAnchor()) {
            ToastUtil.show(context.getString(R.string.live_link_mic_cannot_game));
        }
    }

    /**
     * The side drawer's link mic: the function menu's link mic.
     */
    @Override
    public void evenTheWheat() {
        onClick(2013);
    }

    /* 显示功能弹窗 */
    public void showFunctionDialog() {
        // The menu receives the current states: games available, away flag, PK in progress
        // (pending count, pending flag or the push holder's own PK), live duration, flash state
        // and the prank red dot.
        LiveNewFunctionDialogFragment fragment = new LiveNewFunctionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasGame", gameList != null && gameList.size() > 0);
        bundle.putInt("leave", leaveState);
        bundle.putString("liveUid", liveUid);
        // Any of the three sources marks the anchor as in PK, so the menu can hide PK entries for
        // each of them.
        bundle.putBoolean("isPk", pendingCount == 1 || pendingFlag || (pushHolder != null && pushHolder.isPking()));
        bundle.putLong("liveTime", ryAnchorHolder.getmAnchorLiveTime());
        bundle.putBoolean("openFlash", pushHolder != null && pushHolder.isFlashOpen());
        bundle.putBoolean("isShowZgRed", ryAnchorHolder.isShowMenuRed());//捣蛋红点

        fragment.setArguments(bundle);
        fragment.setFunctionClickListener(this);
        fragment.show(getSupportFragmentManager(), "LiveFunctionDialogFragment");
    }

    /**
     * The ban notice is only stored here; endLive() shows it once the end view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBanDownLiveEvent(BanDownLiveEvent e) {
        banDownEvent = e;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveAnchorEvent(LiveAnchorEvent e) {
        // A String is the server's reply to the automatic end; the room's endVote message follows it.
        if (roomViewHolder == null || e.getObject() instanceof String) {
            return;
        }
        LiveRoomVoteModel model = e.getObject() instanceof LiveRoomVoteModel ? (LiveRoomVoteModel) e.getObject()
                : GsonUtils.fromJson(e.getObject().toString(), LiveRoomVoteModel.class);
        if (e.getType() == LiveAnchorEvent.LiveAnchorType.VOTE_ANCHOR_END) {
            roomViewHolder.endVote(model.getResult());
        } else {
            roomViewHolder.setVoteData(model);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewAllServerNotifyGuardEvent(NewAllServerNotifyGuardEvent e) {
        if (roomViewHolder != null) {
            roomViewHolder.buyGuardNew(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllServerNotifyFFGGGDJANEvent(AllServerNotifyFFGGGDJANEvent e) {
        if (roomViewHolder != null) {
            roomViewHolder.showAllServerNotifyFFGGGD(e, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GiftWallIlluminateEvent(GiftWallIlluminateEvent e) {
        if (roomViewHolder != null) {
            roomViewHolder.setGiftWall(String.valueOf(e.getNewNumber()), String.valueOf(e.getMaxNumber()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMoneyLongModel(SendMoneyLongModel e) {
        if (roomViewHolder != null) {
            roomViewHolder.onSendMoneyLongModel(e);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMoneyLongEndEvent(SendMoneyLongEndEvent e) {
        Log.e("DateRemindModel", e.toString());
        if (roomViewHolder != null) {
            roomViewHolder.onSendMoneyLongEndEvent(e);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHideEvent(ShowHideEvent e) {
        if (roomViewHolder != null) {
            roomViewHolder.onShowHideEvent();
        }

    }

    /**
     * Type 0 opens or re-shows the game popup, 1 hides it, and 2 closes it and drops the
     * reference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSudGamePopupShowOrHideEvent(LiveSudGamePopupShowOrHideEvent e) {
        int type = e.getType();
        switch (type) {
            case 0://打开游戏界面
                // The popup is built once and kept in sudGamePopup, so a later open re-shows the
                // same game instead of creating a second one.
                if (sudGamePopup == null) {
                    sudGamePopup = new LiveSudGamePopup(context, e.getCreateSudRoomModel());
                    new XPopup.Builder(context)
                            .enableDrag(false)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(sudGamePopup)
                            .show();
                } else {
                    if (sudGamePopup != null) {
                        sudGamePopup.dialog.show();
                    }
                }

                break;
            case 1://隐藏游戏
                if (sudGamePopup != null) {
                    sudGamePopup.dialog.hide();

                }


                break;
            case 2://关闭游戏

                // Closing unsubscribes the popup from the bus before dismissing it, and nulls the
                // field so the next open builds a fresh popup.
                if (sudGamePopup != null) {
                    sudGamePopup.BusGetOff();
                    sudGamePopup.dialog.dismiss();
                    sudGamePopup = null;
                }


                break;

        }

    }

    /**
     * The open game popup, kept between hide and show; it is non-null from type 0 until type 2.
     */
    private LiveSudGamePopup sudGamePopup = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMicTxMixStreamEvent(LinkMicTxMixStreamEvent e) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    /**
     * Releases the beauty manager, cancels any pending live check, destroys the holders and clears
     * the static anchor bar. It also closes the anchor's mic room if open and unregisters the
     * random-PK listener and the bus.
     */
    @Override
    protected void onDestroy() {
        if (faceManager != null) {
            faceManager.release();
        }
        // Cancels the in-flight live check by its tag, so its callback cannot open a dialog on a
        // destroyed activity.
        LiveHttpUtil.cancel("anchorCheckLive");
        if (robotRunnable != null) {
            robotHandler.removeCallbacks(robotRunnable);
            robotRunnable = null;
        }
        super.onDestroy();
        if (pushHolder != null) {
            pushHolder.onDestroy();
        }
        if (readyHolder != null) {
            readyHolder.onDestroy();
        }
        if (ryAnchorHolder != null) {
            ryAnchorHolder.onDestroy();
        }
        pushHolder = null;
        readyHolder = null;
        // Clearing the static field lets the next broadcast's startLiveSuccess() create a fresh
        // bar.
        ryAnchorHolder = null;
        // The mic is closed only when the anchor had opened a mic room.
        if (MicStatusManager.getInstance().isAnchorOpenRoom()) {

            MicStatusManager.getInstance().closeMic(context);


        }
        DebugLog.e("LiveAnchorActivity-------onDestroy------->");

        // Uses the same listener instance registered in main(), so the manager actually drops it.
        RandomPkManager.getInstance().unregisterOnRandomPkTimer(randomPkListener);
        Bus.getOff(this);

    }

    private boolean backKeyPressed = false;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backKeyPressed = true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void prankTurntable(String num, int time, JSONObject jsonWrapper) {
        if (roomViewHolder != null) {
            roomViewHolder.closeAndOpenTrickery(num, time, jsonWrapper);
        }


    }

    @Override
    public void onUpdatePrankProgress(String progress) {
        if (roomViewHolder != null) {
            roomViewHolder.refreshPrank(progress);
        }
    }

    /**
     * Ends the live the normal way and then shows the violation notice.
     */
    @Override
    public void onSuperCloseLive() {
        endLive();
        DialogUitl.showSimpleTipDialog(context, context.getString(R.string.live_illegal));
    }

    /**
     * Shared teardown called from endLive(), endLives(), the check dialog and login-invalid. It
     * cancels tagged requests, releases the holders and disconnects the chat socket before the
     * base release.
     */
    @Override
    public void release() {
        LiveHttpUtil.cancel("changeLive");
        LiveHttpUtil.cancel("stopLive");
        LiveHttpUtil.cancel("livePkCheckLive");
        LiveHttpUtil.cancel("setLinkMicEnable");
        CommonHttpUtil.cancel("checkTokenInvalid");


        if (readyHolder != null) {
            readyHolder.release();
        }
        if (musicHolder != null) {
            musicHolder.release();
        }
        if (pushHolder != null) {
            pushHolder.release();

        }
        if (linkMicPresenter != null) {
            linkMicPresenter.release();
        }
        musicHolder = null;
        readyHolder = null;
        pushHolder = null;
        linkMicPresenter = null;
        // The chat socket created in startLiveSuccess() is disconnected here; before going live it
        // is null and skipped.
        if (socketSwClient != null) {
            socketSwClient.disConnect();

        }
        // Base-class release runs last, after this class's own holders are freed.
        super.release();
    }


}
