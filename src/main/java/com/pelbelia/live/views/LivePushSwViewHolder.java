/*
 * Runs the anchor-side push view for a live room, driving a shared RTC manager singleton to open
 * the anchor's channel, show a one-to-one PK opponent beside the anchor, or fill up to four slots
 * in a multi-anchor "dr" PK. EventBus delivers opponent info, PK start/end state and clarity
 * changes, which update the header views, the pkActive flag and the published stream. Confirming
 * the close button ends a PK through a chain of HTTP calls, each sent only after the previous one
 * succeeds, and these calls post LivePK messages to both anchors' groups. init must run first,
 * because it binds every view and sets up rtcManager. startPush then opens the channel, and
 * release tears everything down. The static fields (context, closeButton, room, liveInfo) are
 * shared by all instances, so the most recently created or initialised holder wins.
 */
package com.pelbelia.live.views;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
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

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.tencent.rtmp.ITXLivePushListener;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.event.AnchorInfoEvent;
import com.pelbelia.common.event.LivePushRyEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.bean.DrPkbean;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.presenter.AbsLinkMicPkPresenter;
import com.pelbelia.live.presenter.LiveSwLinkMicPkPresenter;
import com.pelbelia.live.socket.SocketSendBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.agora.beautyapi.faceunity.agora.SWAuManager;
import io.agora.beautyapi.faceunity.agora.SWManager;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Receives push status codes through onPushEvent because it implements the push listener
 * interface. The layout and preview fields it sets in init are inherited from the base holder.
 */
public class LivePushSwViewHolder extends AbsRyLivePushViewHolder implements ITXLivePushListener {


    public LinearLayout drPkView;
    /**
     * Set only by updateSub, from LIVE_PK_ING and LIVE_PK_END events. sendPkWinNotice sends
     * nothing unless it is true.
     */
    private boolean pkActive = false;
    /**
     * Read in onResume to decide whether to restart the camera, and cleared only after a restart
     * succeeds.
     */
    private boolean cameraNeedsRestart = false;
    /**
     * Static, and overwritten by each new holder. getLiveStream casts it to LiveActivity, so the
     * holder must be built with that activity.
     */
    public static Context context;
    /**
     * Static, and visible only while a one-to-one PK view is shown. isPking reads its visibility
     * as the PK state.
     */
    public static TextView closeButton;
    private TextView otherNameView;
    private ImageView otherAvatarView;
    private LinearLayout gotoRoomView;
    /**
     * Opponent id recorded by setAnPkRtc. It is used to leave that opponent's channel and is
     * cleared to null in anchorClose.
     */
    private String pkAnchorId;
    /**
     * Holds the same singleton that other methods reach through SWManager.get().
     */
    private io.agora.beautyapi.faceunity.agora.SWManager rtcManager;
    private Handler mainHandler;
    public FrameLayout timeTitle;
    public TextView timeText;
    //大乱斗
    private int drPkPosition=0;
    /**
     * The uid placed in slot 3. A later slot-4 join needs it to move that anchor from drPreview4
     * to drPreview3.
     */
    private String drPkUid="";
    /**
     * Only stored and cleared by the bgm methods.
     */
    private String bgmPath;
    private ViewGroup liveActivityContainer;
    public onDrPkJoinSuccessListener joinSuccessListener;
    public LivePushSwViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_push_sw;
    }
    /**
     * Static, and nulled in release. setSelectClarity republishes streams only while it is set.
     */
    public static  RCRTCRoom room;
    /**
     * Filled by the publish callback in setSelectClarity.
     */
    public static RCRTCLiveInfo liveInfo;
    @Override
    public void init() {
        super.init();
        // Paired with Bus.getOff in release.
        Bus.getOn(this);
        cameraPreview = findViewById(R.id.camera_preview);
        cameraLayout = findViewById(R.id.camera);
        cameraPreview1 = findViewById(R.id.camera_preview1);
        cameraPreview3=findViewById(R.id.camera_preview3);
        drPreview1=findViewById(R.id.dr1_preview);
        drPreview2=findViewById(R.id.dr2_preview);
        drPreview3=findViewById(R.id.dr3_preview);
        drPreview4=findViewById(R.id.dr4_preview);
        leaveView=findViewById(R.id.leave);
        drPkView=findViewById(R.id.dr_pk_view);
        timeTitle=findViewById(R.id.time_title);
        timeText=findViewById(R.id.text_time);
        drPkView.setVisibility(View.GONE);
        cameraPreview3.setVisibility(View.GONE);
        closeButton = findViewById(R.id.btn_close);
        otherNameView = findViewById(R.id.tv_avatarOther_name);
        otherAvatarView = findViewById(R.id.avatarOther);
        gotoRoomView = findViewById(R.id.goto_room_view);
        gotoRoomView.setVisibility(View.GONE);
        mainHandler = new Handler(Looper.getMainLooper());
        // Asks for confirmation first, with text chosen by WordUtil.isNewZh. Nothing is torn down
        // if the dialog is dismissed.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUitl.showSimpleDialog(mContext,
                        WordUtil.isNewZh() ? "是否要斷開連麥？" : "Do you want to disconnect Link?",
                        new DialogUitl.SimpleCallback() {

                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                Log.i("PK----->", "updateSub: " + pkActive + "|");
                                // Must run before the PK is ended, because it does nothing once
                                // pkActive is false. The loser is this anchor's pkLiveIdA, and the
                                // winner name is the tag that onUPAnchorInfo stored on
                                // otherNameView.
                                sendPkWinNotice(
                                        AbsLinkMicPkPresenter.pkLiveIdA,
                                        CommonAppConfig.getInstance().getUserBean().getUserNiceName(),
                                        (String)otherNameView.getTag()
                                );
                                LiveActivity.pendingCount = 0;
                                // Fire-and-forget: the result is ignored, and the endPK request is
                                // issued without waiting for it.
                                HttpClient.getInstance().post("livepk.setliveuserout", "livepk.setliveuserout").execute(new HttpCallback() {
                                    @Override
                                    public void onSuccess(int code, String msg, String[] info) {

                                    }
                                });
                                // Every parameter except uid is the fixed string "1". The teardown
                                // below runs only when the server answers code 0.
                                HttpClient.getInstance().get("Livepk.endPK", "Livepk.endPK")
                                        .params("uid", CommonAppConfig.getInstance().getUid())
                                        .params("addtime", "1")
                                        .params("type", "1")
                                        .params("sign", "1")
                                        .execute(new HttpCallback() {
                                            @Override
                                            public void onSuccess(int code, String msg, String[] info) {
                                                if (code == 0) {
                                                    // Reads info[0], from which pkuid addresses the
                                                    // opponent's group and win_uid goes into the notice.
                                                    JSONObject json = JSON.parseObject(info[0]);
                                                    String pkUid = json.getString("pkuid");

                                                    // Leaves the opponent's channel, moves the anchor's
                                                    // own video back into the main container, and hides
                                                    // the close button. The AnchorInfoEvent with clear
                                                    // set to true makes onUPAnchorInfo hide the
                                                    // goto-room strip.
                                                    SWManager.get().exitChannelToUid(Integer.parseInt(CommonAppConfig.getInstance().getUid()), pkAnchorId);
                                                    SWManager.get().updateMyChannelView((FrameLayout) anchorContainer);
                                                    closeButton.setVisibility(View.GONE);
                                                    EventBus.getDefault().post(new AnchorInfoEvent(true, "", "", ""));
                                                    closeButtonGone();
                                                    DebugLog.eSw("ac333333333333333333333");
                                                    // Action 9 message carrying the winner. It is sent
                                                    // to the opponent's group "g"+pkuid first, and to
                                                    // the anchor's own group only after that succeeds.
                                                    SocketSendBean socketSendBean = new SocketSendBean()
                                                            .param("_method_", "LivePK")
                                                            .param("action", 9)
                                                            .param("msgtype", 10)
                                                            .param("win_uid", json.getString("win_uid"))
                                                            .param("uid", CommonAppConfig.getInstance().getUid());
                                                    socketSendBean.create();
                                                    Log.i("seed",socketSendBean.json.toString());
                                                    HttpClient.getInstance().get("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                                                            .params("GroupId","g"+pkUid)
                                                            .params("jsonstr",socketSendBean.json.toString())
                                                            .execute(new HttpCallback() {

                                                                @Override
                                                                public void onSuccess(int code, String msg, String[] info) {
                                                                    HttpClient.getInstance().get("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                                                                            .params("GroupId","g"+CommonAppConfig.getInstance().getUid())
                                                                            .params("jsonstr",socketSendBean.json.toString())
                                                                            .execute(new HttpCallback() {
                                                                                @Override
                                                                                public void onSuccess(int code, String msg, String[] info) {
                                                                                    // A second, separately built action 5 message
                                                                                    // addressed by pkLiveIdB instead of the server's
                                                                                    // pkuid. Like the first, it goes to the opponent's
                                                                                    // group and then, on success, to the anchor's own
                                                                                    // group.
                                                                                    SocketSendBean socketSendBean
                                                                                            = new SocketSendBean()
                                                                                            .param("_method_", "LivePK")
                                                                                            .param("action", 5)
                                                                                            .param("msgtype", 10)
                                                                                            .param("uname", "1")
                                                                                            .param("uimg", "1")
                                                                                            .param("pkuid", AbsLinkMicPkPresenter.pkLiveIdB)
                                                                                            .param("uid", CommonAppConfig.getInstance().getUid());
                                                                                    socketSendBean.create();
                                                                                    Log.i("seed",socketSendBean.json.toString());
                                                                                    HttpClient.getInstance().get("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                                                                                            .params("GroupId","g"+AbsLinkMicPkPresenter.pkLiveIdB)
                                                                                            .params("jsonstr",socketSendBean.json.toString())
                                                                                            .execute(new HttpCallback() {
                                                                                                @Override
                                                                                                public void onSuccess(int code, String msg, String[] info) {
                                                                                                    HttpClient.getInstance().get("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                                                                                                            .params("GroupId","g"+CommonAppConfig.getInstance().getUid())
                                                                                                            .params("jsonstr",socketSendBean.json.toString())
                                                                                                            .execute(new HttpCallback() {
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
                        });
            }
        });
        // Runs after every view is bound so the manager can be given anchorContainer.
        setupRtcManager();

    }

    /**
     * Hands the singleton the main container and starts its engine with the current uid. mContext
     * must be an Activity for the cast to succeed. The listener only logs a successful open and
     * ignores users going offline.
     */
    private void setupRtcManager() {
        rtcManager=io.agora.beautyapi.faceunity.agora.SWManager.get();
        rtcManager.setAnchorContainer((FrameLayout) anchorContainer);
        rtcManager.initRtcEngine((Activity) mContext, CommonAppConfig.getInstance().getUid());
        rtcManager.setOnRtcEngineListener(new io.agora.beautyapi.faceunity.agora.SWManager.onRtcEngineListener() {
            @Override
            public void onOpenSuccess(String channel, int uid) {
                DebugLog.eSw("开播成功");
            }

            @Override
            public void onUserOffline(int uid) {

            }
        });

    }

    /**
     * Runs on the main thread. setAnPkRtc posts the event with opponent data, and the close flow
     * posts it cleared. The nickname is copied into the tag so the close flow can name the winner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUPAnchorInfo(AnchorInfoEvent event) {
        Log.i("txsp", "onUPAnchorInfo: " + event);
        if (event == null){
            return;
        }
        if (!event.isClear()) {
            otherNameView.setText(event.getUserNiceName());
            otherNameView.setTag(event.getUserNiceName());
            ImgLoader.displayAvatar(mContext, event.getAvatar(), otherAvatarView);
            gotoRoomView.setVisibility(View.VISIBLE);
        } else {
            gotoRoomView.setVisibility(View.GONE);
        }
    }


    /**
     * The url argument is ignored. The channel is created from swToken and the configured channel
     * name, and nothing happens if init has not yet created rtcManager.
     */
    @Override
    public void startPush(String url) {
        if (rtcManager!=null)
        rtcManager.createChannel(CommonAppConfig.swToken,CommonAppConfig.getChannelName());
    }

    /**
     * Any LivePushRyEvent republishes the default live streams on the static room and keeps the
     * returned liveInfo. A failure is only logged, and nothing happens while room is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectClarity(LivePushRyEvent event) {
        if (room != null) {
            room.getLocalUser().publishDefaultLiveStreams(new IRCRTCResultDataCallback<RCRTCLiveInfo>() {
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
         * Reverses the one-to-one PK view set up by setAnPkRtc. It expects init to have set
         * rtcManager and pkAnchorId to name the opponent's channel.
         */
        public void anchorClose() {
            rtcManager.exitChannelToUid(Integer.parseInt(CommonAppConfig.getInstance().getUid()),pkAnchorId);
            rtcManager.updateMyChannelView((FrameLayout) anchorContainer);
            pkLayout.setVisibility(View.GONE);
            pkAnchorId=null;
        }

        /**
         * Leaves every channel the manager has joined. It is skipped when init has not run.
         */
        public void closeLive() {
            if (rtcManager != null) {
                rtcManager.exitChannelAll();
            }
        }

        /**
         * Leaves the channel of each listed anchor except this one, comparing ids as strings. It
         * then restores the anchor's own view and resets the slot state, so the next setAnDrPkRtc
         * call starts again at slot 2. An empty list only restores and resets.
         */
        public void exitChannelDrPk(List<DrPkbean> list) {
            for (int i = 0; i < list.size(); i++) {
                if (!CommonAppConfig.getInstance().getUid().equals(String.valueOf(list.get(i).getId()))) {
                    SWManager.get().exitChannelToUid(Integer.parseInt(CommonAppConfig.getInstance().getUid()), String.valueOf(list.get(i).getId()));
                }
            }
            SWManager.get().updateMyChannelView((FrameLayout) anchorContainer);
            drPkPosition = 0;
            drPkUid = "";
        }

    @Override
    public void onPause() {
        // Only records the state; the camera is not stopped here.
        paused = true;
    }

        /**
         * Restarts the default stream's camera only when flagged, and resets zoom to 1.0 on
         * success. The flag is cleared only on success, so a failed start is retried on the next
         * resume.
         */
        @Override
        public void onResume() {
            paused = false;
            Log.i("摄像头", "onResume: "+cameraNeedsRestart);
            if (cameraNeedsRestart) {
                RCRTCEngine.getInstance().getDefaultVideoStream().startCamera(new IRCRTCResultDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        RCRTCEngine.getInstance().getDefaultVideoStream().setCameraZoomFactor(1.0f);
                        Log.i("摄像头", "onSuccess: 打开摄像头");
                        cameraNeedsRestart = false;
                    }

                    @Override
                    public void onFailed(RTCErrorCode rtcErrorCode) {
                        Log.i("摄像头", "onFailed: 打开摄像头失败 "+rtcErrorCode);
                    }
                });
            }
        }
        /**
         * Static access to the stream name through the last stored context. It throws if that
         * context is not a LiveActivity.
         */
        public static String getLiveStream(){
        return  ((LiveActivity)context).getStream();

        }
        /**
         * release also calls this, so the manager's channels are left on either path.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            if ( rtcManager!= null) {
                rtcManager.exitChannelAll();
            }
        }


        /**
         * Restores the camera layout to full screen with no top margin. If the secondary preview
         * was showing, it also empties that preview and the presenter's static dr PK user list and
         * cache.
         */
        @Override
        public void changeToBig() {
            if (cameraLayout != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cameraLayout.getLayoutParams();
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                params.topMargin=0;
                cameraLayout.setLayoutParams(params);
            }
            if(cameraPreview1.getVisibility()==View.VISIBLE){
                cameraPreview1.removeAllViews();
                cameraPreview1.setVisibility(View.GONE);
                LiveSwLinkMicPkPresenter.drPkUsers.clear();
                LiveSwLinkMicPkPresenter.pkUserCache.clear();
            }

        }

        /**
         * Sizes cameraLayout from cameraPreview's current size: half its width, and a top margin
         * of 130 dp. Before layout the measured width is 0, which gives a width of 0.
         */
        @Override
        public void changeToLeft() {
            if (cameraPreview != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) cameraPreview.getLayoutParams());
                params.width = cameraPreview.getWidth() / 2;
                params.height = cameraPreview.getHeight();
                params.topMargin = DpUtil.dp2px(130);
                cameraLayout.setLayoutParams(params);
            }

        }

        @Override
        public void startBgm(String path) {
            this.bgmPath = path;
        }

        @Override
        public void stopBgm() {
            this.bgmPath = null;
        }

        @Override
        public void pauseBgm() {

        }

        @Override
        public void resumeBgm() {

        }

        /**
         * With the front camera it shows the open-flash message and returns. No other flash action
         * is taken here.
         */
        @Override
        public void toggleFlash() {
            if (frontCamera) {
                ToastUtil.show(mContext.getString(R.string.live_open_flash));
                return;
            }

        }

        /**
         * Flips frontCamera before switching, so toggleFlash sees the new facing.
         */
        @Override
        public void toggleCamera() {
            if (frontCamera) {
                frontCamera = false;
            } else {
                frontCamera = true;
            }

            rtcManager.switchCamera();
        }



        /**
         * Types other than PK start and PK end leave pkActive unchanged.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void updateSub(LiveAudienceEvent ev) {
            if (ev.getType() == LiveAudienceEvent.LiveAudienceType.LIVE_PK_END) {
                pkActive = false;
            }else if (ev.getType() == LiveAudienceEvent.LiveAudienceType.LIVE_PK_ING){
                pkActive = true;
            }
            Log.i("PK----->", "updateSub: " + pkActive + "|" + ev.getType());
        }

        /**
         * Posts a SystemNot action 1 text to the loser's group via GET, then, only on success, via
         * POST to the anchor's own group. Example: loserName "A" and winnerName "B" give "由於 A
         * 退出比賽,B 獲得勝利". A null tag produces the text "null".
         */
        private void sendPkWinNotice(String loserId, String loserName,String winnerName) {
            if (!pkActive){
                //pk已结束
                return;
            }
                String ct = "由於 " + loserName+" 退出比賽,"+winnerName+" 獲得勝利";
            SocketSendBean socketSendBean = new SocketSendBean().param("_method_", "SystemNot")
                    .param("action", 1)
                    .param("ct", ct);
            socketSendBean.create();
            HttpClient.getInstance().get("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                    .params("GroupId","g"+loserId)
                    .params("jsonstr",socketSendBean.json.toString())
                    .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            HttpClient.getInstance().post("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                                    .params("GroupId","g"+CommonAppConfig.getInstance().getUid())
                                    .params("jsonstr",socketSendBean.json.toString())
                                    .execute(new HttpCallback() {
                                        @Override
                                        public void onSuccess(int code, String msg, String[] info) {

                                        }
                                    });
                        }
                    });

        }

        public void onLinkMicAnchorClose() {

        }


        @Override
        public void release() {
            super.release();
            Bus.getOff(this);
            onDestroy();
            LiveHttpUtil.cancel("linkMicTxMixStream");
            room=null;
        }

        @Override
        public void onNetStatus(Bundle status) {

        }

        /**
         * -1301 and -1302 show two different failure toasts, while -1307, -1313 and 1103 are only
         * logged. 1007 reports preview start each time it arrives. 1002 reports push start once,
         * guarded by pushStarted.
         */
        @Override
        public void onPushEvent(int code, Bundle param) {
            if (code == -1301) {
                ToastUtil.show(mContext.getString(R.string.live_push_failed_1));
            } else if (code == -1302) {
                ToastUtil.show(mContext.getString(R.string.live_push_failed_2));
            } else if (code == -1307 || code == -1313) {
                //网络断开，推流失败
                DebugLog.e("txsp", "网络断开，推流失败------>");
            } else if (code == 1103) {
                //不支持硬件加速
                DebugLog.e("txsp", "不支持硬件加速------>");
            } else if (code == 1007) {
                DebugLog.e("txsp", "mStearm--->初始化完毕");
                if (livePushListener != null) {
                    livePushListener.onPreviewStart();
                }

            } else if (code == 1002) {
                DebugLog.e("txsp", "mStearm--->推流成功");
                if (!pushStarted) {
                    pushStarted = true;
                    if (livePushListener != null) {
                        livePushListener.onPushStart();
                    }
                }
            }
        }

    /**
     * Starts a one-to-one PK with the anchor in bean. It posts the opponent's info for the header,
     * then moves the anchor's own video into pkSelfContainer, empties the main container and shows
     * the close button. It gives the manager the PK container and joins the opponent's channel
     * named by SWAuManager.
     */
    public void setAnPkRtc(UserBean bean) {
        EventBus.getDefault().post(new AnchorInfoEvent(
                false,
                bean.getId(),
                bean.getUserNiceName(),
                bean.getAvatar()
        ));
        if(rtcManager!=null){
            drPkView.setVisibility(View.GONE);
                DebugLog.eSw("设置对方主播的视图setAnPkRtc"+bean);
                pkAnchorId=bean.getId();
                pkLayout.setVisibility(View.VISIBLE);
                rtcManager.updateMyChannelView((FrameLayout) pkSelfContainer);
                anchorContainer.removeAllViews();
                showButtonGone();
                rtcManager.setPkContainer(pkContainer);

            // The order matters: the PK container is set before the opponent's channel is joined.
            rtcManager.joinChannelEx(CommonAppConfig.getInstance().getUid(),CommonAppConfig.swToken,bean.getId(),SWAuManager.getChannelName(bean.getId()));
        }

                // Runs even when rtcManager is null. changeLive must return code 0 before setPK is
                // called, and setPK must return 0 before the announcement is sent.
                HttpClient.getInstance().get("Livepk.changeLive", "Livepk.changeLive")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("pkuid", bean.getId())
                .params("type", "1")
                .params("sign", "1").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code==0){
                    HttpClient.getInstance().get("Livepk.setPK", "Livepk.setPK")
                            .params("uid", CommonAppConfig.getInstance().getUid())
                            .params("pkuid", bean.getId())
                            .params("type", "1")
                            .params("sign", "1").execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code==0){
                                DebugLog.eSw("555555555555555555555555555555555555");
                                // Action 4 message in which both the pk fields and the u fields
                                // carry the opponent's name and avatar.
                                SocketSendBean socketSendBean = new SocketSendBean().param("_method_", "LivePK")
                                        .param("action", 4)
                                        .param("pkname", bean.getUserNiceName())
                                        .param("pkuid", bean.getId())
                                        .param("pkhead", bean.getAvatar())
                                        .param("uname", bean.getUserNiceName())
                                        .param("uhead", bean.getAvatar())
                                        .param("uid", CommonAppConfig.getInstance().getUid());
                                socketSendBean.create();
                                // Sent as a chatroom message to the anchor's own group "g"+uid.
                                // Only success is logged, and errors are ignored.
                                Conversation.ConversationType conversationType = Conversation.ConversationType.CHATROOM;
                                TextMessage textMessage = TextMessage.obtain(socketSendBean.json.toString());
                                Message message = Message.obtain("g" + CommonAppConfig.getInstance().getUid(), conversationType, textMessage);
                                RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {

                                    }
                                    @Override
                                    public void onSuccess(Message message) {
                                        Log.i("tx", "发送成功");
                                    }
                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Forwards to the presenter held statically by LiveActivity. The apply is dropped when that
     * presenter is null.
     */
    public void onLinkDRMicPkApply(UserBean u) {
        AbsLinkMicPkPresenter swPkPresenter = LiveActivity.swPkPresenter;
        if (swPkPresenter != null) {
            swPkPresenter.onLinkDRMicPkApply(u);
        }
    }

    public void closeButtonGone(){
        closeButton.setVisibility(View.GONE);
    }
    /**
     * Makes the close button visible, which marks a one-to-one PK as running for isPking.
     */
    public void showButtonGone(){
        closeButton.setVisibility(View.VISIBLE);
    }


    /**
     * Places the anchor with this uid into a dr PK slot and returns the new highest slot. If
     * rtcManager is null or uid is empty, it returns the current slot unchanged.
     */
    public int  setAnDrPkRtc(String uid,int position){
        DebugLog.eSw("setAnDrPkRtc  uid："+uid+"  position"+position);
        if (rtcManager!=null&&!StringUtil.isEmpty(uid)) {

            DebugLog.eSw("设置对方主播的视图 setAnDrPkRtc" + uid + "position:" + position);
            // While no slot is used, any requested position becomes 2. A position of -1 means the
            // slot after the current one.
            if (drPkPosition == 0) {
                position = 2;
            }
            if (position == -1) {
                position = drPkPosition + 1;
            }
            switch (position) {
                // Example: the first call, with any position, joins the anchor into dr2, moves the
                // anchor's own video into dr1, empties the main view and hides dr3 and dr4,
                // leaving drPkPosition at 2.
                case 2:
                    rtcManager.joinChannelDrEx(drPreview2, CommonAppConfig.getInstance().getUid(), CommonAppConfig.swToken, uid, SWAuManager.getChannelName(uid),position);
                    rtcManager.updateMyChannelView(drPreview1);
                    anchorContainer.removeAllViews();
                    drPreview3.setVisibility(View.GONE);
                    drPreview4.setVisibility(View.GONE);
                    break;
                // A following call with -1 gives 3: the uid is kept in drPkUid and shown alone in
                // dr4.
                case 3:
                    drPkUid = uid;
                    rtcManager.joinChannelDrEx(drPreview4, CommonAppConfig.getInstance().getUid(), CommonAppConfig.swToken, uid, SWAuManager.getChannelName(uid),position);
                    drPreview3.setVisibility(View.GONE);
                    drPreview4.setVisibility(View.VISIBLE);
                    break;
                // A further call with -1 gives 4: the slot-3 anchor's channel is left and rejoined
                // into dr3, and the new uid takes dr4. A later call with -1 would give 5, which
                // matches no case, yet the value is still stored and returned.
                case 4:
                    drPreview3.setVisibility(View.VISIBLE);
                    rtcManager.exitChannelToUid(Integer.parseInt(CommonAppConfig.getInstance().getUid()), drPkUid);
                    rtcManager.joinChannelDrEx(drPreview3, CommonAppConfig.getInstance().getUid(), CommonAppConfig.swToken, drPkUid, SWAuManager.getChannelName(drPkUid),position);
                    rtcManager.joinChannelDrEx(drPreview4, CommonAppConfig.getInstance().getUid(), CommonAppConfig.swToken, uid, SWAuManager.getChannelName(uid),position);
                    break;
            }
            drPkView.setVisibility(View.VISIBLE);
            drPkPosition = position;
            return drPkPosition;
        }

        return   drPkPosition;

    }

    /**
     * 开启关闭美颜
     *
     * @param enable 是否开启
     */
    public void setEnableBeauty(boolean enable) {
        // Skipped when init has not yet created rtcManager.
        if (rtcManager != null) {
            rtcManager.setEnableBeauty(enable);
        }
    }

    public void setLiveActivityContainer(ViewGroup container) {
        liveActivityContainer = container;
    }

    /**
     * Four join callbacks; this class only stores the listener through the setter.
     */
    public  interface  onDrPkJoinSuccessListener{
         void   joinSuccess1();
        void   joinSuccess2();
        void   joinSuccess3();
        void   joinSuccess4();
    }
    public void setOnDrPkJoinSuccessListener(onDrPkJoinSuccessListener  listener){
        joinSuccessListener=listener;
    }

    /**
     * Derives PK state from the close button's visibility. It is false before any holder has bound
     * the button, and because the field is static it reflects the latest bound button.
     */
    public boolean isPking(){
        if (closeButton==null){
            return  false;
        }
        return closeButton.getVisibility() == View.VISIBLE;
    }

}
