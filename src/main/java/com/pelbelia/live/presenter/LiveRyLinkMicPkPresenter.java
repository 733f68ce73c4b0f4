/*
 * Runs an anchor's or viewer's PK session on RongCloud RTC: invites arrive as popups or dialogs,
 * and accepting one joins the other anchor's RTC room, subscribes its streams, renders remote
 * video into the push view holder's layouts and changes the live mix. One Handler runs four
 * one-second countdowns told apart by msg.what: 0 for the invite popup, 1 for the outgoing apply
 * wait, 2 for the two-anchor PK clock and 22 for the multi-PK clock. Two-anchor PK uses
 * pkPreviewLayout and pkViewHolder, while multi-anchor PK fills up to three extra slots, picked by
 * the size of the static pkInputStreams list, and shows scores through upDataPkScore. The static
 * stream lists, maxPkSeconds and static fields of LivePushRyViewHolder and LiveActivity are shared
 * state, so leaveDRRoom, onLinkMicPkClose, clearData and release have to undo what the join paths
 * set.
 */
package com.pelbelia.live.presenter;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.RCRTCOtherRoom;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.callback.IRCRTCOtherRoomEventsListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.RendererCommon;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.LiveInfoModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.event.AnchorInfoEvent;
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
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.live.bean.LivePKUserListBean;
import com.pelbelia.live.custom.ProgressTextView;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.interfaces.ILiveLinkMicViewHolder;
import com.pelbelia.live.socket.SocketRyClient;
import com.pelbelia.live.socket.SocketRyLinkMicPkUtil;
import com.pelbelia.live.socket.SocketSendBean;
import com.pelbelia.live.views.LiveLinkMicPkViewHolder;
import com.pelbelia.live.views.LivePushRyViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import com.blankj.utilcode.util.ThreadUtils;

/**
 * Inherits pkUserId, pkBusy, linkMicEnabled, randomPkEnabled, pkLiveIdA, pkLiveIdB, avatar,
 * nickname, liveRoomViewHolder and the ...Tmp dispatch methods from AbsLinkMicPkPresenter. It is
 * also the click listener for the accept and refuse buttons of the invite popup.
 */
public class LiveRyLinkMicPkPresenter extends AbsLinkMicPkPresenter implements View.OnClickListener {
    /**
     * Static, so the value parsed by the most recent constructor applies to every instance. It
     * defaults to 15 × 60 = 900 seconds and changes only when a constructor parses a positive
     * value.
     */
    private static int maxPkSeconds = 15 * 60;  //PK时长
    private Context mContext;
    private boolean anchor;
    private View anchorView;
    private ViewGroup pkContainer;
    private PopupWindow pkWaitPopup;
    private ProgressTextView pkWaitProgress;
    private LiveLinkMicPkViewHolder pkViewHolder;
    private SocketRyClient socketClient;
    /**
     * One Handler serves every countdown, told apart by msg.what: 0 invite popup, 1 outgoing apply
     * wait, 2 two-anchor PK clock, 22 multi-PK clock. It is null after release, which is why each
     * use is guarded.
     */
    private Handler timerHandler;
    /**
     * True from applyLinkMicPk until resetPkWaiting; a second apply made in that window is turned
     * away with a toast.
     */
    private boolean pkApplying;
    /**
     * Set only by the accept button and read by the popup's dismiss listener to choose accept over
     * refusal or timeout.
     */
    private boolean pkAccepted;
    /**
     * Invite popup countdown running from 10 down to -1; a negative value when the popup closes
     * means it timed out.
     */
    private int pkProgressCount;
    /**
     * Seconds left on the current clock, shared by the two-anchor tick (what 2) and the multi-PK
     * tick (what 22).
     */
    private int pkTimeCount;
    private int pkTimeFromServer;
    private String pkTitle;//PK
    private String pkTimeTitle;//PK
    /**
     * Outgoing apply countdown running from 10 down to -1.
     */
    private int pkWaitCount;
    private String pkTargetUid;
    private String liveUid;
    private String liveStreamId;
    private String selfStream;
    /**
     * Static list shared by all instances holding the remote streams of the current PK. setUserMic
     * adds only audio, isPK and onLinkMicToPk add every stream, and the multi-PK paths add only
     * video and use the list size to choose the next display slot and the mix layout. Only
     * clearPkRunnable clears it.
     */
    public static List pkInputStreams = new ArrayList();
    /**
     * Every stream, audio and video, seen by the multi-PK join paths; each join resubscribes the
     * whole accumulated list, so earlier streams are passed to subscribeStreams again.
     */
    public static List subscribedStreams = new ArrayList();
    private String multiPkTitle = "多人PK";
    /**
     * Public, and set only by the second constructor; the two-anchor and multi-PK display code
     * writes straight into its layouts.
     */
    public LivePushRyViewHolder pushViewHolder;
    /**
     * Main-looper Handler used only for clearPkRunnable, so the removeCallbacks inside that
     * runnable can drop copies still queued.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Undoes the multi-PK layout set up by onDRLinkMicToPk and dRjoinOtherRoom. It restores the
     * preview to full size with no top margin, hides and empties the slots, clears both static
     * stream lists, hides the timer row and removes pkView1 from the self layout. Removing its own
     * pending callbacks keeps a second queued post from repeating the work.
     */
    private Runnable clearPkRunnable = new Runnable() {
        @Override
        public void run() {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            lp.topMargin = 0;
            pushViewHolder.previewLayout.setLayoutParams(lp);
            pushViewHolder.multiPkLayout.setVisibility(View.GONE);
            pkInputStreams.clear();
            subscribedStreams.clear();
            pushViewHolder.multiPkLayout2.removeAllViews();
            pushViewHolder.multiPkLayout4.removeAllViews();
            pushViewHolder.multiPkLayout3.removeAllViews();
            mainHandler.removeCallbacks(clearPkRunnable);
            pushViewHolder.pkTimerLayout.setVisibility(View.GONE);
            pushViewHolder.multiPkSelfLayout.removeView(pkView1);
            pushViewHolder.multiPkLayout3.setVisibility(View.GONE);
        }
    };
    /**
     * Listener registered on every joined other room. Only onUserOffline acts, by leaving that
     * room with true as the second argument and ignoring the result. Publish, unpublish, join and
     * mute events do nothing, so the stream lists do not follow later changes in the remote room.
     */
    private IRCRTCOtherRoomEventsListener otherRoomListener = new IRCRTCOtherRoomEventsListener() {
        @Override
        public void onRemoteUserPublishResource(RCRTCOtherRoom rcrtcOtherRoom, RCRTCRemoteUser rcrtcRemoteUser, List<RCRTCInputStream> list) {
        }

        @Override
        public void onRemoteUserUnpublishResource(RCRTCOtherRoom
                                                          rcrtcOtherRoom, RCRTCRemoteUser rcrtcRemoteUser, List<RCRTCInputStream> list) {
        }

        @Override
        public void onUserJoined(RCRTCOtherRoom rcrtcOtherRoom, RCRTCRemoteUser rcrtcRemoteUser) {
        }

        @Override
        public void onUserLeft(RCRTCOtherRoom rcrtcOtherRoom, RCRTCRemoteUser rcrtcRemoteUser) {
        }

        @Override
        public void onUserOffline(RCRTCOtherRoom rcrtcOtherRoom, RCRTCRemoteUser rcrtcRemoteUser) {
            //远端用户离线时退出该房间
            RCRTCEngine.getInstance().leaveOtherRoom(rcrtcOtherRoom.getRoomId(), true, new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed(RTCErrorCode rtcErrorCode) {
                }
            });
        }

        // Only logs the room id; the stream lists and layouts are left as they are when a room is
        // left.
        @Override
        public void onLeaveRoom(RCRTCOtherRoom rcrtcOtherRoom, int reasonCode) {
            Log.d("RYM_DG", "Other onLeaveRoom: room = " + rcrtcOtherRoom.getRoomId());
        }

        @Override
        public void onRemoteUserMuteAudio(RCRTCOtherRoom rcrtcOtherRoom, RCRTCRemoteUser rcrtcRemoteUser, RCRTCInputStream
                rcrtcInputStream, boolean b) {
        }

        @Override
        public void onRemoteUserMuteVideo(RCRTCOtherRoom rcrtcOtherRoom, RCRTCRemoteUser rcrtcRemoteUser, RCRTCInputStream
                rcrtcInputStream, boolean b) {
        }

    };
    // 为1时，倒计时显示到00:01会直接显示成00:00
    int pkEndPending = 0;

    /**
     * Constructor for callers that have only an ILiveLinkMicViewHolder. pushViewHolder stays null
     * here, so isPK, the multi-PK joins, onPkTimeTick and upDataPkScore cannot be used. Its
     * Handler has no case for what 22, so such messages are ignored.
     */
    public LiveRyLinkMicPkPresenter(Context context, ILiveLinkMicViewHolder liveLinkMicViewHolder, boolean anchor, View anchorView) {
        super(false);
        mContext = context;
        this.anchor = anchor;
        this.anchorView = anchorView;
        pkContainer = liveLinkMicViewHolder.getPkContainer();
        pkTitle = "";
        pkTimeTitle = mContext.getString(R.string.live_pk_time_2);
        // The anchor PK length from app config is in minutes, so "15" becomes 900 seconds. An
        // empty, non-numeric or non-positive value leaves maxPkSeconds unchanged, and a parse
        // failure is only printed.
        String pkTimeMax = CommonAppConfig.getInstance().getAnchorPkTime();
        if (!pkTimeMax.isEmpty()) {
            try {
                int pkSeconds = Integer.parseInt(pkTimeMax) * 60;
                if (pkSeconds > 0) {
                    maxPkSeconds = pkSeconds;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.d("PK_TIME_MAX", "" + maxPkSeconds);

        // new Handler() with no Looper binds to the looper of the constructing thread, so every
        // tick posted below runs on that thread.
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        onWaitProgressTick();
                        break;
                    case 1:
                        countdownPkWait();
                        break;
                    case 2:
                        tickPkTime();
                        break;
                }
            }
        };
    }

    /**
     * Constructor used with the push view holder. It is the only one that keeps pushViewHolder,
     * and its Handler also sends what 22 to onPkTimeTick for the multi-PK timer; otherwise it
     * matches the other constructor.
     */
    public LiveRyLinkMicPkPresenter(Context context, LivePushRyViewHolder pushViewHolder, boolean anchor, View anchorView) {
        super(false);
        mContext = context;
        this.anchor = anchor;
        this.anchorView = anchorView;
        pkContainer = pushViewHolder.getPkContainer();
        this.pushViewHolder = pushViewHolder;
        pkTitle = "";
        pkTimeTitle = mContext.getString(R.string.live_pk_time_2);
        String pkTimeMax = CommonAppConfig.getInstance().getAnchorPkTime();
        if (!pkTimeMax.isEmpty()) {
            try {
                int pkSeconds = Integer.parseInt(pkTimeMax) * 60;
                if (pkSeconds > 0) {
                    maxPkSeconds = pkSeconds;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.d("PK_TIME_MAX", "" + maxPkSeconds);

        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        onWaitProgressTick();
                        break;
                    case 1:
                        countdownPkWait();
                        break;
                    case 2:
                        tickPkTime();
                        break;
                    case 22:
                        onPkTimeTick();
                        break;
                }
            }
        };
    }

    /**
     * Fluent setter; drInitiator decides whether onPkTimeTick reports the multi-PK end through
     * jieshuDRPK when the timer runs out.
     */
    public LiveRyLinkMicPkPresenter setDRInitiator(boolean drInitiator) {
        this.drInitiator = drInitiator;
        return this;
    }

    private boolean drInitiator = false;//对战发起者标识，true-发起者

    /**
     * Accepts the join request from room id through the static rtcRoom's local user, passing id
     * for both id arguments and the toString of an JSONObject built from own uid, avatar and nickname as
     * the extra. Only after that answer succeeds does it join the other room. Then, on the main
     * looper, it collects the AUDIO streams of every remote user into pkInputStreams and
     * subscribes them, so this path carries sound but renders no video.
     */
    public void setUserMic(String id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", CommonAppConfig.getInstance().getUid());
        jsonObject.put("pkuid", CommonAppConfig.getInstance().getUid());
        jsonObject.put("pkhead", CommonAppConfig.getInstance().getUserBean().getAvatarThumb());
        jsonObject.put("pkname", CommonAppConfig.getInstance().getUserBean().getUserNiceName());
        LivePushRyViewHolder.rtcRoom.getLocalUser().responseJoinOtherRoom(id, id, true, true, jsonObject.toString(), new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                RCRTCEngine.getInstance().joinOtherRoom(id, new IRCRTCResultDataCallback<RCRTCOtherRoom>() {
                    @Override
                    public void onSuccess(RCRTCOtherRoom rcrtcOtherRoom) {
                        rcrtcOtherRoom.registerOtherRoomEventsListener(otherRoomListener);
                        ToastUtil.show(WordUtil.isNewZh() ? "接受成功" : "Success");
                        new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                Log.e("ry", id + "来了！！！！" + rcrtcOtherRoom.getRemoteUsers().size());
                                for (int p = 0; p < rcrtcOtherRoom.getRemoteUsers().size(); p++) {
                                    Iterator streamIterator = rcrtcOtherRoom.getRemoteUsers().get(p).getStreams().iterator();
                                    while (streamIterator.hasNext()) {
                                        RCRTCInputStream stream = (RCRTCInputStream) streamIterator.next();
                                        Log.e("ry", stream.getMediaType() + "rcrtcOtherRoom成功 ：" + rcrtcOtherRoom.getRemoteUsers().size());
                                        if (stream.getMediaType() == RCRTCMediaType.AUDIO) {
                                            pkInputStreams.add(stream);
                                        }
                                    }
                                }
                                Log.e("ry", "asa" + pkInputStreams.size());
                                // Subscribes once all remote audio streams are collected; a
                                // failure shows live_pk_link_error and is not retried.
                                LivePushRyViewHolder.rtcRoom.getLocalUser().subscribeStreams(pkInputStreams, new IRCRTCResultCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onFailed(RTCErrorCode rtcErrorCode) {
                                        Log.e("ry", "订阅资源失败： " + rtcErrorCode);
                                        ToastUtil.show(mContext.getString(R.string.live_pk_link_error));
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailed(RTCErrorCode rtcErrorCode) {
                        Log.e("ry", id + "加入其他房间失败 ：" + rtcErrorCode);
                        Log.i("ry", id + "加入其他房间失败 ：" + rtcErrorCode);
                    }
                });
            }

            @Override
            public void onFailed(RTCErrorCode error) {
                ToastUtil.show("接受失败");
            }
        });
    }

    /**
     * Shows the incoming invite popup with a 10-step countdown and keeps pkBusy true until it
     * closes. The dismiss listener decides the outcome: pkAccepted, set by the accept button,
     * leads to onPkApplyTmp, and a pkProgressCount below zero means the countdown ran out and
     * leads to onPkTimeoutTmp. A refuse click or outside tap only clears pkUserId and pkTargetUid.
     * Unlike showDRApplyDialog, pkUserId is not set on entry here.
     */
    @Override
    protected void showApplyDialog(UserBean u) {
        pkBusy = true;
        pkAccepted = false;
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_link_mic_pk_wait, null);
        pkWaitProgress = v.findViewById(R.id.pk_wait_progress);
        v.findViewById(R.id.btn_refuse).setOnClickListener(this);
        v.findViewById(R.id.btn_accept).setOnClickListener(this);
        // Ten whole-second steps: the popup closes on the eleventh tick, when the count reaches
        // -1.
        pkProgressCount = 10;
        // Focusable popup 280 dp wide. With a background drawable and outside touch enabled, a tap
        // outside dismisses it, and because pkAccepted is still false that close is handled like a
        // refusal.
        pkWaitPopup = new PopupWindow(v, DpUtil.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pkWaitPopup.setBackgroundDrawable(new ColorDrawable());
        pkWaitPopup.setOutsideTouchable(true);
        pkWaitPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cancels the popup tick first, so no further tick runs against the popup after it
                // is gone.
                if (timerHandler != null) {
                    timerHandler.removeMessages(0);
                }
                if (pkAccepted) {
                    onPkApplyTmp(u);
                } else {
                    if (pkProgressCount < 0) {
                        onPkTimeoutTmp(u);
                    }
                    pkUserId = null;
                    pkTargetUid = null;
                }
                pkBusy = false;
                pkWaitProgress = null;
                pkWaitPopup = null;
            }
        });
        // The first tick lands on the next whole uptime second, so the first step can be shorter
        // than a second: at 12345 ms it fires after 655 ms.
        pkWaitPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        if (timerHandler != null) {
            timerHandler.sendEmptyMessageAtTime(0, nextSecondUptime());
        }
    }

    /**
     * Multi-anchor version of the invite popup. It records the inviter in pkUserId at once and
     * separates three outcomes on dismiss: accepted goes to onDRPkApplyTmp, a count below zero
     * goes to onDRPkTimeoutTmp, and any other close (refuse button or outside tap) goes to
     * onDRPkRefuseTmp. The ids are cleared afterwards for every outcome except acceptance.
     */
    @Override
    protected void showDRApplyDialog(UserBean u) {//PK邀请
        pkUserId = u.getId();
        pkBusy = true;
        pkAccepted = false;
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_link_mic_pk_wait, null);
        pkWaitProgress = v.findViewById(R.id.pk_wait_progress);
        v.findViewById(R.id.btn_refuse).setOnClickListener(this);
        v.findViewById(R.id.btn_accept).setOnClickListener(this);
        pkProgressCount = 10;
        pkWaitPopup = new PopupWindow(v, DpUtil.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pkWaitPopup.setBackgroundDrawable(new ColorDrawable());
        pkWaitPopup.setOutsideTouchable(true);
        pkWaitPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (timerHandler != null) {
                    timerHandler.removeMessages(0);
                }
                if (pkAccepted) {
                    onDRPkApplyTmp(u);
                } else {
                    if (pkProgressCount < 0) {
                        onDRPkTimeoutTmp(u);
                    } else {
                        onDRPkRefuseTmp(u);
                    }
                    pkUserId = null;
                    pkTargetUid = null;
                }
                pkBusy = false;
                pkWaitProgress = null;
                pkWaitPopup = null;
            }
        });
        pkWaitPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        if (timerHandler != null) {
            timerHandler.sendEmptyMessageAtTime(0, nextSecondUptime());
        }
    }

    /**
     * Random PK invitation dialog; RyRandomPkDialogCallback runs its countdown and buttons (a
     * refusal goes through refuseRandomPk, an acceptance to isPKTmp).
     */
    @Override
    protected void showPkDialog(UserBean bean) {
        new DialogUitl.Builder(mContext)
                .setHtmlCode(Html.fromHtml("<font color='#999999' size='12'>有人向您发起PK请求。</font><br/><font color='#FB4F4F' size='12'>若拒绝PK，将会10分钟内不会再收到任何随机PK请求。</font>"))
                .setConfirmString("接受")
                .setCancelString("拒絕")
                .setView(R.layout.dialog_live_random_pk)
                .setSimpleCallbackView(new RyRandomPkDialogCallback(this, bean))
                .build()
                .show();
    }

    static void onRandomPkRefuse(LiveRyLinkMicPkPresenter presenter, UserBean u) {
        presenter.refuseRandomPk(u);
    }

    static String getMultiPkTitle(LiveRyLinkMicPkPresenter presenter) {
        return presenter.multiPkTitle;
    }

    /**
     * Handles the two buttons of the invite popup. Both end by dismissing it, and only the accept
     * path sets pkAccepted first, which is what the dismiss listeners branch on.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_refuse) {
            dismissWaitPopup();
        } else if (i == R.id.btn_accept) {
            markPkAccepted();
        }
    }

    /**
     * Tick for what 0. While the count is 0 or more it updates the progress, rescheduling only if
     * the popup view still exists. At -1 it dismisses the popup, and the dismiss listener reads
     * the negative count as a timeout.
     */
    private void onWaitProgressTick() {
        pkProgressCount--;
        if (pkProgressCount >= 0) {
            if (pkWaitProgress != null) {
                pkWaitProgress.setProgress(pkProgressCount);
                if (timerHandler != null) {
                    timerHandler.sendEmptyMessageAtTime(0, nextSecondUptime());
                }
            }
        } else {
            dismissWaitPopup();
        }
    }

    /**
     * 拒绝PK申请
     *
     * @param u
     */
    private void refuseRandomPk(UserBean u) {
        // Answers the RTC join request from u with a refusal carrying the extra string
        // "extra_randm_pk" and ignores the result. In the same call, without waiting for that
        // answer, it asks LiveNetManager to ban random PK, passing a null callback.
        IMRTCManager.getInstance().responseJoinOtherRoom(u.getId(), false,
                "extra_randm_pk", new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(RTCErrorCode rtcErrorCode) {
                    }
                });
        LiveNetManager.get(mContext)
                .setBanRandomPK(null);
    }

    /**
     * 用指定字符串生成bitmap。传递参数：1：textSize字体大小 2：text文字内容
     *
     * @param textSize 字体大小
     * @param text     文字内容
     * @return Bitmap
     */
    public static Bitmap fromText(final float textSize, final String text) {

        // Draws text as a single black line on a bitmap sized to fit it: the width comes from
        // measureText and the height is descent minus ascent. With ascent -20, descent 5 and
        // leading 0, the bitmap is 25 px tall and the baseline (leading minus ascent) sits at 20.
        // Empty text measures 0 wide, and Bitmap.createBitmap rejects a zero width with an
        // IllegalArgumentException.
        final Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.BLACK);

        final Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        final int width = (int) (paint.measureText(text));
        final int height = fontMetricsInt.descent - fontMetricsInt.ascent;

        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas bitmapPen = new Canvas(bitmap);
        final int baseline = (fontMetricsInt.leading - fontMetricsInt.ascent);
        bitmapPen.drawText(text, 0, baseline, paint);
        bitmapPen.save();

        return bitmap;
    }

    /**
     * Socket client used by applyLinkMicPk and isPK to send PK signals; release sets it back to
     * null.
     */
    public void setSocketRyClient(SocketRyClient client) {
        this.socketClient = client;
    }

    public void setSelfStream(String selfStream) {
        this.selfStream = selfStream;
    }

    /**
     * Before accepting, asks the server whether u is already in a PK. Only code 0 with at least
     * one info entry, a non-null object from JSON.parseObject and an ispk of "0" continues to isPKTmp. Any
     * other ispk value shows the pking_over toast, and every remaining case does nothing.
     */
    @Override
    protected void onPkApply(UserBean u) {
        LiveHttpUtil.livePkCheckLive(u.getId(), "", "", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);

                    if (obj != null) {
                        String ispk = obj.getString("ispk");
                        if (ispk.equals("0")) {
                            isPKTmp(u);
                        } else {
                            ToastUtil.show(mContext.getString(R.string.pking_over));
                        }
                    }
                }
            }
        });

    }

    /**
     * Accepts a two-anchor PK invitation from pkUserId. It first resizes both preview layouts to a
     * 4:3 band below the live_top margin, shows the close button and sets
     * LiveActivity.pendingCount. It then answers the RTC join request with an extra string built
     * from own uid, avatar and nickname, plus random_pk and is_ladders for a random PK. Only when
     * that answer succeeds does it join the other room and, separately on the main looper,
     * announce the accept and start the local PK clock.
     */
    @Override
    protected void isPK(UserBean u) {//自己同意后RC连麦
        LinearLayout.LayoutParams rlp;
        // The band keeps 960:720 proportions of the screen width: a 1080 px screen gives 1080 ×
        // 720 / 960 = 810 px.
        int width = ScreenDimenUtil.getInstance().getScreenWdith();
        int height = width * 720 / 960;
        rlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
        );
        rlp.weight = 1;

        rlp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
        pushViewHolder.previewLayout.setLayoutParams(rlp);
        pushViewHolder.pkPreviewLayout.setLayoutParams(rlp);

        pushViewHolder.pkPreviewLayout.setVisibility(View.VISIBLE);
        LivePushRyViewHolder.closeButton.setVisibility(View.VISIBLE);
        // pendingCount is 1 while a PK is up; leaveDRRoom and onLinkMicPkClose set it back to 0.
        LiveActivity.pendingCount = 1;

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", CommonAppConfig.getInstance().getUid());
        jsonObject.put("pkuid", CommonAppConfig.getInstance().getUid());
        jsonObject.put("pkhead", CommonAppConfig.getInstance().getUserBean().getAvatarThumb());
        jsonObject.put("pkname", CommonAppConfig.getInstance().getUserBean().getUserNiceName());
        // Posted through EventBus before the RTC answer is sent, so it goes out even when that answer
        // later fails.
        EventBus.getDefault().post(new AnchorInfoEvent(false, u.getId(), u.getUserNiceName(), u.getAvatar()));
        // random_pk is written only when the PK is random, so whenever it is present its value is
        // 1.
        if (u.isRandomPk()) {
            jsonObject.put("random_pk", u.isRandomPk() ? 1 : 0);
            jsonObject.put("is_ladders", u.getRankPkImgUrl());
        }
        System.out.println("PK回执 = " + jsonObject.toString());
        IMRTCManager.getInstance()
                .responseJoinOtherRoom(pkUserId, true, jsonObject
                        .toString(), new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                        RCRTCEngine.getInstance().joinOtherRoom(pkUserId, new IRCRTCResultDataCallback<RCRTCOtherRoom>() {
                            @Override
                            public void onSuccess(RCRTCOtherRoom rcrtcOtherRoom) {
                                rcrtcOtherRoom.registerOtherRoomEventsListener(otherRoomListener);
                                ToastUtil.show(WordUtil.isNewZh() ? "接受成功" : "Success");
                                // Every stream of every remote user is added to pkInputStreams,
                                // but only VIDEO streams get a video view. pkPreviewLayout is
                                // emptied before each add, so with several video streams only the
                                // last one stays visible.
                                new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                                    public void run() {
                                        for (int p = 0; p < rcrtcOtherRoom.getRemoteUsers().size(); p++) {
                                            Iterator streamIterator = rcrtcOtherRoom.getRemoteUsers().get(p).getStreams().iterator();
                                            while (streamIterator.hasNext()) {
                                                RCRTCInputStream stream = (RCRTCInputStream) streamIterator.next();
                                                if (stream.getMediaType() == RCRTCMediaType.VIDEO) {

                                                    RCRTCVideoView rcrtcVideoView = new RCRTCVideoView(LivePushRyViewHolder.appContext);
                                                    ((RCRTCVideoInputStream) stream).setVideoView(rcrtcVideoView);
                                                    pushViewHolder.pkPreviewLayout.removeAllViews();
                                                    rcrtcVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                                                    pushViewHolder.pkPreviewLayout.addView(rcrtcVideoView);
                                                }
                                                pkInputStreams.add(stream);
                                            }
                                        }
                                        Log.e("ry", "asa" + pkInputStreams.size());


                                        // Subscribes the whole accumulated pkInputStreams list and
                                        // changes the mix only after that succeeds: ADAPTIVE mode
                                        // at 960 × 720 (960 × 720 / 960 = 720) using the default
                                        // video stream's fps. A subscribe failure only shows
                                        // live_pk_link_error and leaves the mix unchanged.
                                        LivePushRyViewHolder.rtcRoom.getLocalUser().subscribeStreams(pkInputStreams, new IRCRTCResultCallback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.i("ry", "订阅资源成功");
                                                List RCRTCStream = new ArrayList();
                                                RCRTCStream.add(RCRTCEngine.getInstance().getDefaultVideoStream());

                                                RCRTCMixConfig config = new RCRTCMixConfig();
                                                RCRTCMixConfig.MediaConfig mediaConfig = new RCRTCMixConfig.MediaConfig();
                                                config.setMediaConfig(mediaConfig);
                                                RCRTCMixConfig.MediaConfig.VideoConfig videoConfig = new RCRTCMixConfig.MediaConfig.VideoConfig();
                                                mediaConfig.setVideoConfig(videoConfig);
                                                RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout videoLayout = new RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout();
                                                videoConfig.setVideoLayout(videoLayout);
                                                int width = 960;
                                                int height = width * 720 / 960;
                                                int fps = RCRTCEngine.getInstance().getDefaultVideoStream().getVideoConfig().getVideoFps().getFps();
                                                videoLayout.setWidth(width);
                                                videoLayout.setHeight(height);
                                                videoLayout.setFps(fps);
                                                //设置混流布局方式为"自适应流",该布局模式下混流内容不可配
                                                config.setLayoutMode(RCRTCMixConfig.MixLayoutMode.ADAPTIVE);
                                                LivePushRyViewHolder.liveInfo.setMixConfig(config, new IRCRTCResultCallback() {
                                                    @Override
                                                    public void onSuccess() {

                                                        Log.e("ry", "混成功14");

                                                    }

                                                    @Override
                                                    public void onFailed(RTCErrorCode rtcErrorCode) {
                                                        Log.e("ry", "混失败" + rtcErrorCode);
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onFailed(RTCErrorCode rtcErrorCode) {
                                                Log.i("ry", "订阅资源失败： " + rtcErrorCode);
                                                ToastUtil.show(mContext.getString(R.string.live_pk_link_error));
                                            }
                                        });

                                    }
                                });
                            }

                            @Override
                            public void onFailed(RTCErrorCode rtcErrorCode) {
                                Log.e("ry", pkUserId + "加入其他房间失败 ：" + rtcErrorCode);
                                Log.i("ry", pkUserId + "加入其他房间失败 ：" + rtcErrorCode);
                            }
                        });

                        // Runs whatever joinOtherRoom returns. It posts UN_LEAVELIVE on Bus, sends
                        // the socket accept with the inherited avatar and nickname, posts
                        // UP_PK_TWO through EventBus, and then calls onLinkMicPkStart, which clears
                        // pkUserId. Because onLinkMicPkStart comes last in this runnable, the
                        // socket message and the event still carry the opponent id.
                        new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.UN_LEAVELIVE));
                                LiveActivity.pendingCount = 1;
                                LivePushRyViewHolder.closeButton.setVisibility(View.VISIBLE);
                                SocketRyLinkMicPkUtil.linkMicPkAccept(socketClient, pkUserId, avatar, nickname);
                                EventBus.getDefault().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.UP_PK_TWO).setObject(pkUserId));
                                onLinkMicPkStart(pkUserId, 2);

                            }
                        });
                    }

                    @Override
                    public void onFailed(RTCErrorCode error) {
                        ToastUtil.show("接受失败");
                    }
                });

    }

    /**
     * Ends a multi-anchor PK on this side. It posts an AnchorInfoEvent flagged true with empty
     * fields, zeroes pendingCount and hides the close button through ThreadUtils.i. It then leaves one
     * other room per pkInputStreams entry, using that stream's user id as the room id, and
     * restores a single-stream custom mix of the own default video.
     */
    public void leaveDRRoom() {
        EventBus.getDefault().post(new AnchorInfoEvent(true, "", "", ""));
        Log.e("ry", "退出多人OKKK" + pkInputStreams.size());
        LiveActivity.pendingCount = 0;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (LivePushRyViewHolder.closeButton != null) {
                    LivePushRyViewHolder.closeButton.setVisibility(View.GONE);
                }
            }
        });
        // Each entry triggers its own leave call, so a user with several entries gets several
        // calls; every outcome is only logged.
        for (int p = 0; p < pkInputStreams.size(); p++) {
            Log.e("ry", "退出多人ID" + ((RCRTCInputStream) pkInputStreams.get(p)).getUserId());
            RCRTCEngine.getInstance().leaveOtherRoom(((RCRTCInputStream) pkInputStreams.get(p)).getUserId(), true, new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    Log.e("ry", "退出多人成功");
                }

                @Override
                public void onFailed(RTCErrorCode rtcErrorCode) {
                    Log.e("ry", "退出多人失败" + rtcErrorCode);
                }
            });
        }
        // The custom layout places the default video stream at (0,0) filling the whole 720 × 1280
        // canvas. The mix is sent only when liveInfo is not null.
        RCRTCMixConfig config = new RCRTCMixConfig();
        RCRTCMixConfig.MediaConfig mediaConfig = new RCRTCMixConfig.MediaConfig();
        config.setMediaConfig(mediaConfig);
        RCRTCMixConfig.MediaConfig.VideoConfig videoConfig = new RCRTCMixConfig.MediaConfig.VideoConfig();
        mediaConfig.setVideoConfig(videoConfig);
        RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout videoLayout = new RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout();
        videoConfig.setVideoLayout(videoLayout);
        int fps = RCRTCEngine.getInstance().getDefaultVideoStream().getVideoConfig().getVideoFps().getFps();
        videoLayout.setWidth(720);
        videoLayout.setHeight(1280);
        videoLayout.setFps(fps);
        // 自定义混流布局流列表
        List<RCRTCMixConfig.CustomLayoutList.CustomLayout> customLayoutList = new ArrayList<>();
        config.setCustomLayouts(customLayoutList);
        RCRTCMixConfig.CustomLayoutList.CustomLayout customLayout = new RCRTCMixConfig.CustomLayoutList.CustomLayout();
        customLayoutList.add(customLayout);
        customLayout.setVideoStream(RCRTCEngine.getInstance().getDefaultVideoStream());
        customLayout.setX(0);
        customLayout.setY(0);
        customLayout.setWidth(720);
        customLayout.setHeight(1280);
        RCRTCLiveInfo liveInfo = LivePushRyViewHolder.liveInfo;
        if (liveInfo != null) {
            liveInfo.setMixConfig(config, new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    Log.e("ry", "混成功15");
                }

                @Override
                public void onFailed(RTCErrorCode rtcErrorCode) {
                    Log.e("ry", "混失败" + rtcErrorCode);
                }
            });
        }
        // Posted rather than run directly, so the lists are cleared after the leave loop above has
        // read them, and the view changes happen on the main looper.
        mainHandler.post(clearPkRunnable);
    }

    /**
     * Accepts a multi-anchor PK invitation over HTTP: Livepk.changeLive with own uid, the inviter as
     * pkuid, type 1 and sign 1. The server's message is shown whatever the code. Code 0 goes on to
     * live.getdrnum and answers the inviter's RTC request with "LiveDRPK": agree while multi-PKs
     * are left for today, refuse otherwise. An agreed answer joins live.joinDRPKroom, announces
     * LiveDRPK action 10 in the own chatroom, joins the inviter's room and asks every other anchor
     * of the room to join with "LiveDRPK1".
     */
    @Override
    protected void onDRPkApply(UserBean u) {//邀请PK（PK双方发起）
        HttpClient.getInstance().get("Livepk.changeLive", "Livepk.changeLive")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("pkuid", u.getId())
                .params("type", "1")
                .params("sign", "1")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        ToastUtil.show(msg);
                        if (code == 0) {
                            Log.i("多人PK", "1code = " + code + ", msgs = " + msg + ", info = " + Arrays.deepToString(info) + " mApplyUid = " + pkUserId);
                            HttpClient.getInstance().get("live.getdrnum", "live.getdrnum").execute(new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                    Log.i(multiPkTitle, "code = " + code + ", msg = " + msg + ", info = " + Arrays.deepToString(info));
                                    // With empty info only the server's msg is shown, and the invite gets no answer.
                                    if (info.length == 0) {
                                        ToastUtil.show(msg);
                                        return;
                                    }
                                    boolean agree = JSON.parseObject(info[0]).getIntValue("pk_num_day") > 0;
                                    if (!agree) {
                                        ToastUtil.show("多人PK次数已用完");
                                    }
                                    IMRTCManager.getInstance().responseJoinOtherRoom(pkUserId, agree, "LiveDRPK", new IRCRTCResultCallback() {
                                        @Override
                                        public void onSuccess() {
                                            if (agree) {
                                                HttpClient.getInstance().get("live.joinDRPKroom", "live.joinDRPKroom")
                                                        .params("uid", CommonAppConfig.getInstance().getUid())
                                                        .params("roomid", u.getId())
                                                        .execute(new HttpCallback() {
                                                            @Override
                                                            public void onSuccess(int code, String msg, String[] info) {
                                                                joinDRPKroomResult(u, code, msg, info);
                                                            }
                                                        });
                                            }
                                        }

                                        @Override
                                        public void onFailed(RTCErrorCode rtcErrorCode) {
                                            ToastUtil.show("接受失败");
                                        }
                                    });
                                }
                            });
                        }
                    }
                });

    }

    /**
     * Handles the live.joinDRPKroom reply; a non-zero code ends it. The LiveDRPK action-10 notice
     * goes to chatroom "g" + own uid first and is replayed locally once sent. With data in info, it joins the inviter's room
     * and sends a LiveDRPK1 join request to every anchor of the "userlist" except itself and the
     * inviter, then closes the prank view.
     */
    private void joinDRPKroomResult(UserBean u, int code, String msg, String[] info) {
        Log.i("多人PK", "code = " + code + ", msg = " + msg + ", info = " + Arrays.deepToString(info));
        if (code != 0) {
            return;
        }
        SocketSendBean sendBean = new SocketSendBean().param("_method_", "LiveDRPK").param("action", 10).param("uid", CommonAppConfig.getInstance().getUid());
        sendBean.create();
        RongcloudIMManager.sendMessage(io.rong.imlib.model.Message.obtain("g" + CommonAppConfig.getInstance().getUid(),
                Conversation.ConversationType.CHATROOM, TextMessage.obtain(sendBean.json.toString())),
                null,
                null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        Log.e("ry", "发送成功");
                        SocketRyClient.SocketHandler socketHandler = SocketRyClient.socketHandler;
                        if (socketHandler != null) {
                            socketHandler.processBroadcast(sendBean.json.toString() + "");
                        }
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        Log.e("ry", "发送失敗");
                    }
                });
        if (info.length == 0) {
            return;
        }
        JSONArray userList = JSON.parseObject(info[0]).getJSONArray("userlist");
        dRjoinOtherRoom(u.getId(), 1);
        for (int i = 0; i < userList.size(); i++) {
            String id = userList.getJSONObject(i).getString("id");
            Log.e("ry", pkUserId + "VS" + id + "列表");
            if (!id.equals(CommonAppConfig.getInstance().getUid()) && !id.equals(u.getId())) {
                IMRTCManager.getInstance().requestJoinOtherRoom(id, false, "LiveDRPK1", new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(RTCErrorCode rtcErrorCode) {
                    }
                });
            }
        }
        if (liveRoomViewHolder != null) {
            liveRoomViewHolder.closePrankView();
        }
    }

    /**
     * Refuses the RTC join request from u. Only if that refusal succeeds does it send u a private
     * text message with _method_ LivePK and action 3. When the send succeeds, the same JSON also
     * goes to the static SocketRyClient.socketHandler, so this side processes the LivePK message
     * the receiver gets; that step is skipped while no handler exists.
     */
    @Override
    protected void onDRPkRefuse(UserBean u) {//拒绝RC连麦PK邀请
        IMRTCManager.getInstance()
                .responseJoinOtherRoom(u.getId(), false, "extra", new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                        SocketSendBean sendBean = new SocketSendBean()
                                .param("_method_", "LivePK")
                                .param("action", 3);
                        sendBean.create();
                        RongcloudIMManager.sendMessage(io.rong.imlib.model.Message.obtain(u.getId(),
                                Conversation.ConversationType.PRIVATE, TextMessage.obtain(sendBean.json.toString())),
                                null,
                                null,
                                new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(io.rong.imlib.model.Message message) {
                                    }

                                    @Override
                                    public void onSuccess(io.rong.imlib.model.Message message) {
                                        Log.e("ry", "发送成功");
                                        SocketRyClient.SocketHandler socketHandler = SocketRyClient.socketHandler;
                                        if (socketHandler != null) {
                                            socketHandler.processBroadcast(sendBean.json.toString() + "");
                                        }
                                    }

                                    @Override
                                    public void onError(io.rong.imlib.model.Message message,
                                                        RongIMClient.ErrorCode errorCode) {
                                        Log.e("ry", "发送失敗");
                                    }
                                });
                    }

                    @Override
                    public void onFailed(RTCErrorCode rtcErrorCode) {
                    }
                });

    }

    /**
     * A refusal is routed to onPkTimeoutTmp, the same entry the invite popup uses when its
     * countdown runs out.
     */
    @Override
    protected void onPkRefuse(UserBean u) {
        onPkTimeoutTmp(u);
    }

    /**
     * Same sequence as onDRPkRefuse, but the private message carries action 8 instead of 3, so a
     * timeout and a refusal can be told apart by whatever handles the LivePK message.
     */
    @Override
    protected void onDRPkTimeout(UserBean u) {//PK申请超时
        IMRTCManager.getInstance().responseJoinOtherRoom(u.getId(), false, "extra", new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                SocketSendBean sendBean = new SocketSendBean()
                        .param("_method_", "LivePK")
                        .param("action", 8);
                sendBean.create();
                RongcloudIMManager.sendMessage(io.rong.imlib.model.Message.obtain(u.getId(),
                        Conversation.ConversationType.PRIVATE, TextMessage.obtain(sendBean.json.toString())),
                        null,
                        null,
                        new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(io.rong.imlib.model.Message message) {
                            }

                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {
                                Log.e("ry", "发送成功");
                                SocketRyClient.SocketHandler socketHandler = SocketRyClient.socketHandler;
                                if (socketHandler != null) {
                                    socketHandler.processBroadcast(sendBean.json.toString() + "");
                                }
                            }

                            @Override
                            public void onError(io.rong.imlib.model.Message message,
                                                RongIMClient.ErrorCode errorCode) {
                                Log.e("ry", "发送失敗" + pkUserId);
                            }
                        });
            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {

            }
        });
    }

    /**
     * Refuses the join request from u through the static rtcRoom's local user, passing u's id for
     * both id arguments, false for both booleans and "extra"; a failure is only logged.
     */
    @Override
    protected void onPkTimeout(UserBean u) {
        LivePushRyViewHolder.rtcRoom.getLocalUser().responseJoinOtherRoom(u.getId(),
                u.getId(),
                false,
                false,
                "extra",
                new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(RTCErrorCode rtcErrorCode) {
                        Log.i("ry", "onFailed用户拒绝: " + rtcErrorCode);
                    }
                });

    }

    /**
     * onLinkMicPkEnd compares liveUid with the winner id to choose a win or a loss; the stream id
     * is kept in liveStreamId.
     */
    public void setLiveUid(String liveUid, String streamId) {
        Log.e("liveUid", liveUid);
        this.liveUid = liveUid;
        this.liveStreamId = streamId;
    }

    /**
     * Resets invite and timer state for reuse: it clears flags and ids, cancels every pending
     * Handler message, and releases and detaches pkViewHolder. RTC rooms, the static stream lists
     * and the push view holder's layouts are not touched.
     */
    public void clearData() {
        pkBusy = false;
        pkAccepted = false;
        linkMicEnabled = false;
        pkUserId = null;
        pkTargetUid = null;
        liveUid = null;
        pkLiveIdA = null;
        pkProgressCount = 0;
        pkTimeCount = 0;
        randomPkEnabled = false;
        pkApplying = false;
        pkWaitCount = 0;
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (pkViewHolder != null) {
            pkViewHolder.release();
            pkViewHolder.removeFromParent();
        }
        pkViewHolder = null;
    }

    /**
     * Sends an outgoing two-anchor PK request over the socket. It is refused while an earlier
     * request is pending or a link-mic is active. Otherwise it sets pkApplying, creates
     * pkViewHolder if needed, shows its wait progress and starts a 10-step countdown on what 1.
     * For an anchor, mContext must be a LiveRyAnchorActivity, whose PK button stays hidden until
     * the countdown ends or a busy, refused or no-response reply arrives.
     */
    public void applyLinkMicPk(String id, String streamId) {
        if (pkApplying) {
            ToastUtil.show(mContext.getString(R.string.link_mic_apply_waiting));
            return;
        }
        if (linkMicEnabled) {
            ToastUtil.show(mContext.getString(R.string.live_link_mic_cannot_pk));
            return;
        }
        pkApplying = true;
        SocketRyLinkMicPkUtil.linkMicPkApply(socketClient, id, streamId);
        ToastUtil.show(mContext.getString(R.string.link_mic_apply_pk));
        if (pkViewHolder == null) {
            pkViewHolder = new LiveLinkMicPkViewHolder(mContext, pkContainer);
            pkViewHolder.addToParent();
            pkViewHolder.setIsAnchor(anchor);
        }
        pkViewHolder.setPkWaitProgressVisible(true);
        // countdownPkWait shows 10 down to 0 and gives up when the count reaches -1.
        pkWaitCount = 10;
        startPkWaitCountdown();
        if (anchor) {
            ((LiveRyAnchorActivity) mContext).setPkBtnVisible(false);
        }
    }

    /**
     * Switches to a running two-anchor PK with uid as the opponent. It sets linkMicEnabled, stops
     * the apply wait, clears randomPkEnabled so that onLinkMicPkEnd will act later, and clears the
     * pending ids. refreshPkTime renders once with 100 and schedules the first what 2 tick.
     * pkTimeCount is then set to maxPkSeconds, so with 900 configured the first tick shows 899.
     * anchortype is only logged.
     */
    public void onLinkMicPkStart(String uid, int anchortype) {
        Log.d("tag", anchortype + "mPkTimeCount2");
        linkMicEnabled = true;
        resetPkWaiting();
        randomPkEnabled = false;
        pkLiveIdB = uid;
        pkLiveIdA = uid;
        pkUserId = null;
        pkTargetUid = null;
        // The view holder is created only once; for a viewer, the play view holder switches to its
        // PK view only at that creation.
        if (pkViewHolder == null) {
            pkViewHolder = new LiveLinkMicPkViewHolder(mContext, pkContainer);
            pkViewHolder.addToParent();
            pkViewHolder.setIsAnchor(anchor);
            if (mContext instanceof LiveAudienceActivity) {
                LiveAudienceActivity.getmLivePlayViewHolder().setPkview();
            }
        }
        pkViewHolder.startAnim();
        EventBus.getDefault().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.PK_TWO_START).setObject(uid));
        pkViewHolder.showTime();
        pkTimeCount = 100;
        refreshPkTime(2);
        if (anchor) {
            ((LiveRyAnchorActivity) mContext).setPkBtnVisible(false);
            pkTimeCount = maxPkSeconds;
        } else {
            pkTimeCount = maxPkSeconds;
        }
        Log.d("mPkTimeCount2", pkTimeCount + ";mPkTimeFromServer=" + pkTimeFromServer);
    }

    /**
     * Joins the room of u after this anchor accepted, using the two-anchor layout. It posts the
     * opponent through EventBus and sets RandomPkManager status to 1. Without waiting for the join, it
     * shows the close button, applies the 4:3 band layout and sends a LivePK action 4 message to
     * the chatroom "g" plus own uid. The join callback renders video in pkPreviewLayout, adds
     * every stream to pkInputStreams and subscribes them.
     */
    public void onLinkMicToPk(UserBean u) {//自己同意后的聊了
        EventBus.getDefault().post(new AnchorInfoEvent(false, u.getId(), u.getUserNiceName(), u.getAvatar()));
        Log.e("eve", "" + u.getId());
        RandomPkManager.getInstance().setPkStatus(1);
        RCRTCEngine.getInstance().joinOtherRoom(u.getId(), new IRCRTCResultDataCallback<RCRTCOtherRoom>() {
            @Override
            public void onSuccess(RCRTCOtherRoom rcrtcOtherRoom) {
                rcrtcOtherRoom.registerOtherRoomEventsListener(otherRoomListener);
                //订阅对方房间音视频
                new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        for (int p = 0; p < rcrtcOtherRoom.getRemoteUsers().size(); p++) {
                            Iterator streamIterator = rcrtcOtherRoom.getRemoteUsers().get(p).getStreams().iterator();
                            while (streamIterator.hasNext()) {
                                RCRTCInputStream stream = (RCRTCInputStream) streamIterator.next();
                                Log.e("ry", stream.getMediaType() + "类型");
                                if (stream.getMediaType() == RCRTCMediaType.VIDEO) {
                                    RCRTCVideoView rcrtcVideoView = new RCRTCVideoView(LivePushRyViewHolder.appContext);
                                    ((RCRTCVideoInputStream) stream).setVideoView(rcrtcVideoView);
                                    pushViewHolder.pkPreviewLayout.removeAllViews();
                                    rcrtcVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                                    pushViewHolder.pkPreviewLayout.addView(rcrtcVideoView);
                                }
                                pkInputStreams.add(stream);
                                // A new ADAPTIVE 960 × 720 mix is built and sent once per stream
                                // inside this loop, so audio and video streams from one opponent
                                // give two identical setMixConfig calls. Each is skipped with a
                                // warning while liveInfo is null.
                                RCRTCMixConfig config = new RCRTCMixConfig();
                                RCRTCMixConfig.MediaConfig mediaConfig = new RCRTCMixConfig.MediaConfig();
                                config.setMediaConfig(mediaConfig);//**压缩流媒体配置**//
                                //视频流配置
                                RCRTCMixConfig.MediaConfig.VideoConfig videoConfig = new RCRTCMixConfig.MediaConfig.VideoConfig();
                                mediaConfig.setVideoConfig(videoConfig);

                                //视频参数配置
                                RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout videoLayout = new RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout();
                                videoConfig.setVideoLayout(videoLayout);
                                int width = 960;
                                int height = width * 720 / 960;
                                int fps = RCRTCEngine.getInstance().getDefaultVideoStream().getVideoConfig().getVideoFps().getFps();
                                videoLayout.setWidth(width);
                                videoLayout.setHeight(height);
                                videoLayout.setFps(fps);

                                //设置混流布局方式为"自适应流",该布局模式下混流内容不可配
                                config.setLayoutMode(RCRTCMixConfig.MixLayoutMode.ADAPTIVE);
                                if (LivePushRyViewHolder.liveInfo == null) {
                                    Log.w("PkDebug", "PK合流失败,rcrtcLiveInfo为空");
                                } else {
                                    LivePushRyViewHolder.liveInfo.setMixConfig(config, new IRCRTCResultCallback() {
                                        @Override
                                        public void onSuccess() {

                                            Log.e("ry", "混成功13");
                                        }

                                        @Override
                                        public void onFailed(RTCErrorCode rtcErrorCode) {
                                            Log.e("ry", "混失败" + rtcErrorCode);
                                        }
                                    });
                                }
                            }
                        }

                        // Subscribes after the loop with all collected streams; the mix calls made
                        // inside the loop do not wait for this.
                        LivePushRyViewHolder.rtcRoom.getLocalUser().subscribeStreams(pkInputStreams, new IRCRTCResultCallback() {
                            @Override
                            public void onSuccess() {
                                Log.i("ry", "订阅资源成功");
                            }

                            @Override
                            public void onFailed(RTCErrorCode rtcErrorCode) {
                                Log.i("ry", "订阅资源失败： " + rtcErrorCode.getReason());
                                ToastUtil.show(mContext.getString(R.string.live_pk_link_error));
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {
                Log.i("ry", "11111加入其他房间失败 ：" + rtcErrorCode.getReason());
            }
        });
        LivePushRyViewHolder.closeButton.setVisibility(View.VISIBLE);
        LiveActivity.pendingCount = 1;
        int width1 = ScreenDimenUtil.getInstance().getScreenWdith();
        int height1 = width1 * 720 / 960;
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height1
        );
        rlp.weight = 1;

        rlp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
        pushViewHolder.previewLayout.setLayoutParams(rlp);
        pushViewHolder.pkPreviewLayout.setLayoutParams(rlp);

        pushViewHolder.pkPreviewLayout.setVisibility(View.VISIBLE);
        DebugLog.eSw("4444444444444444444444444444");
        // Chatroom announcement built from own nickname and uid plus u's id, avatar and nickname;
        // send results are only logged.
        SocketSendBean sendBean = new SocketSendBean().param("_method_", "LivePK")
                .param("action", 4)
                .param("uname", CommonAppConfig.getInstance().getUserBean().getUserNiceName())
                .param("pkuid", u.getId())
                .param("uid", CommonAppConfig.getInstance().getUid())
                .param("pkhead", u.getAvatar())
                .param("pkname", u.getUserNiceName());
        sendBean.create();
        Conversation.ConversationType conversationType = Conversation.ConversationType.CHATROOM;
        TextMessage testMessage = TextMessage.obtain(sendBean.json.toString());
        RongcloudIMManager.sendMessage(io.rong.imlib.model.Message.obtain("g" + CommonAppConfig.getInstance().getUid(), conversationType, testMessage), null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                Log.e("tx", "发送成功");
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("tx", "发送失败" + errorCode.getMessage());
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }
        });
    }

    /**
     * Busy, refused and no-response replies to an outgoing apply all stop the wait countdown and
     * show the anchor's PK button again; the three methods differ only in the toast string.
     */
    public void onLinkMicPkBusy() {
        resetPkWaiting();
        if (anchor) {
            ((LiveRyAnchorActivity) mContext).setPkBtnVisible(true);
        }
        ToastUtil.show(mContext.getString(R.string.link_mic_anchor_busy_2));
    }

    public void onLinkMicPkRefuse() {
        resetPkWaiting();
        if (anchor) {
            ((LiveRyAnchorActivity) mContext).setPkBtnVisible(true);
        }
        ToastUtil.show(mContext.getString(R.string.link_mic_refuse_pk));
    }

    public void onLinkMicPkNotResponse() {
        resetPkWaiting();
        if (anchor) {
            ((LiveRyAnchorActivity) mContext).setPkBtnVisible(true);
        }
        ToastUtil.show(mContext.getString(R.string.link_mic_anchor_not_response_2));
    }

    /**
     * 开始随机PK
     */
    public void onEnterRoomCFStart(String uid, long upscores, long downscores, int time, LivePKUserListBean liveBean) {
        // Restores a running random PK, for example on entering a room. The score comparison
        // chooses the value passed to pkViewHolder.new_end: 120 against 80 gives 1, 80 against 120
        // gives -1, and a tie gives 0. The clock resumes from time seconds with randomPkEnabled
        // true, so tickPkTime closes the PK itself once it passes zero. pkTimeFromServer is not
        // updated here, so the log shows its earlier value.
        linkMicEnabled = true;
        randomPkEnabled = true;
        pkLiveIdA = uid;
        pkUserId = null;
        pkTargetUid = null;
        if (pkViewHolder == null) {
            pkViewHolder = new LiveLinkMicPkViewHolder(mContext, pkContainer);
            pkViewHolder.addToParent();
            pkViewHolder.setIsAnchor(anchor);
        }
        pkViewHolder.showTime();
        int process = 0;
        if (upscores < downscores) {
            process = -1;
        } else if (upscores > downscores) {
            process = 1;
        }
        pkViewHolder.new_end(process);
        pkViewHolder.onProgressChanged(upscores, downscores, liveBean);
        pkTimeCount = time;

        Log.d("mPkTimeCount1", pkTimeCount + ";mPkTimeFromServer=" + pkTimeFromServer);
        refreshPkTime(3);
    }

    /**
     * 开始手动PK
     */
    public void onEnterRoomPkStart(String uid, long upscores, long downscores, int time, LivePKUserListBean liveBean) {

        // Restores a running manual PK from time seconds with the server scores. randomPkEnabled
        // is false, so tickPkTime stops at -1 without closing. The end comes from onLinkMicPkEnd,
        // and for an anchor refreshPkTime also requests Livepk.endPK when the text reads 00:01.
        // time is copied to pkTimeFromServer after logging.
        linkMicEnabled = true;
        randomPkEnabled = false;
        pkLiveIdA = uid;
        pkUserId = null;
        pkTargetUid = null;
        if (pkViewHolder == null) {
            pkViewHolder = new LiveLinkMicPkViewHolder(mContext, pkContainer);
            pkViewHolder.addToParent();
            pkViewHolder.setIsAnchor(anchor);
        }
        pkViewHolder.showTime();
        pkViewHolder.onEnterRoomPkStart();
        pkViewHolder.onProgressChanged(upscores, downscores, liveBean);
        pkTimeCount = time;
        Log.d("mPkTimeCount1", pkTimeCount + ";mPkTimeFromServer=" + pkTimeFromServer);
        pkTimeFromServer = time;

        refreshPkTime(2);
    }

    /**
     * PK分数变化
     */
    public void onPkProgressChanged(long upscores, long downscores, LivePKUserListBean users) {//pk值变更
        // Does nothing until a PK view holder exists; scores and users go straight to it.
        if (pkViewHolder != null) {
            pkViewHolder.onProgressChanged(upscores, downscores, users);
        }
    }

    /**
     * PK分数结束
     */
    public void onPkProgressEnd(long upscores, long downscores, LivePKUserListBean users) {
        // Same as onPkProgressChanged, but passes true as the extra argument to the view holder.
        if (pkViewHolder != null) {
            pkViewHolder.onProgressChanged(upscores, downscores, users, true);
        }
    }

    /**
     * 关闭手动PK
     */
    public void onLinkMicPkClose(int type) {
        // Tears down a two-anchor PK. With type 1 it also hides the close button, resets the mix
        // to ADAPTIVE 720 × 1280 (720 × 1280 / 720 = 1280) when liveInfo exists, and returns a
        // viewer's play view to its non-PK view; callers passing 0 skip those steps. Every call
        // cancels all Handler messages, dismisses any pending invite popup, clears PK flags and
        // ids and removes the view holder. It also leaves the other room of each remote stream and
        // clears the static stream lists.
        Log.e("ry", pkLiveIdA + "aaaaqwqw" + type);
        LiveActivity.pendingFlag = false;
        LiveActivity.pendingCount = 0;
        if (type == 1) {//需要重置的情况
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (LivePushRyViewHolder.closeButton != null) {
                        LivePushRyViewHolder.closeButton.setVisibility(View.GONE);
                    }
                }
            });

            RCRTCMixConfig config = new RCRTCMixConfig();
            RCRTCMixConfig.MediaConfig mediaConfig = new RCRTCMixConfig.MediaConfig();
            config.setMediaConfig(mediaConfig);//**压缩流媒体配置**//
            //视频流配置
            RCRTCMixConfig.MediaConfig.VideoConfig videoConfig = new RCRTCMixConfig.MediaConfig.VideoConfig();
            mediaConfig.setVideoConfig(videoConfig);

            //视频参数配置
            RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout videoLayout = new RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout();
            videoConfig.setVideoLayout(videoLayout);
            int width = 720;
            int height = width * 1280 / 720;
            int fps = RCRTCEngine.getInstance().getDefaultVideoStream().getVideoConfig().getVideoFps().getFps();
            videoLayout.setWidth(width);
            videoLayout.setHeight(height);
            videoLayout.setFps(fps);

            //设置混流布局方式为"自适应流",该布局模式下混流内容不可配
            config.setLayoutMode(RCRTCMixConfig.MixLayoutMode.ADAPTIVE);
            if (LivePushRyViewHolder.liveInfo != null) {
                LivePushRyViewHolder.liveInfo.setMixConfig(config, new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {

                        Log.e("ry", "混成功16");
                    }

                    @Override
                    public void onFailed(RTCErrorCode rtcErrorCode) {
                        Log.e("ry", "混失败" + rtcErrorCode);
                    }
                });
            }
            // Viewer only: returns the play view holder of LiveAudienceActivity to its non-PK view
            // when one exists.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mContext instanceof LiveAudienceActivity) {
                        if (LiveAudienceActivity.getmLivePlayViewHolder() != null) {
                            LiveAudienceActivity.getmLivePlayViewHolder().setPkEndview();
                        }
                    }
                }
            });
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        // dismiss runs the popup's own dismiss listener, which handles this close like any other
        // close without acceptance and also nulls the popup fields.
        if (pkWaitPopup != null) {
            pkWaitPopup.dismiss();
        }
        pkWaitPopup = null;
        linkMicEnabled = false;
        randomPkEnabled = false;
        resetPkWaiting();
        pkLiveIdA = null;
        pkUserId = null;
        pkTargetUid = null;
        List<String> leftRooms = new ArrayList<>();
        for (int p = 0; p < pkInputStreams.size(); p++) {
            String roomId = ((RCRTCInputStream) pkInputStreams.get(p)).getUserId();
            if (leftRooms.contains(roomId)) {
                continue;
            }
            leftRooms.add(roomId);
            RCRTCEngine.getInstance().leaveOtherRoom(roomId, true, new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    Log.e("ry", "退出PK房间成功");
                }

                @Override
                public void onFailed(RTCErrorCode rtcErrorCode) {
                    Log.e("ry", "退出PK房间失败" + rtcErrorCode);
                }
            });
        }
        pkInputStreams.clear();
        subscribedStreams.clear();

        if (pkViewHolder != null) {
            pkViewHolder.removeFromParent();
            pkViewHolder.release();
        }
        pkViewHolder = null;
    }

    /**
     * Joins room uid for a multi-anchor PK. On the first join, while multiPkLayout is still GONE,
     * it lays out the 4:3 band 123 dp from the top, hides the other slots and inflates pkView1 for
     * this anchor. Each remote VIDEO stream then takes a slot chosen by the current size of
     * pkInputStreams: 0 goes to multiPkLayout2, 1 to multiPkLayout4 and 2 to multiPkLayout3. A
     * fourth video stream gets no slot but is still added, and every stream also goes into
     * subscribedStreams.
     */
    public void onDRLinkMicToPk(String uid) {//自己同意后的聊了(RC连麦)
        //订阅对方房间音视频
        Log.e("eve", "" + uid);
        RCRTCEngine.getInstance().joinOtherRoom(uid, new IRCRTCResultDataCallback<RCRTCOtherRoom>() {
            @Override
            public void onSuccess(RCRTCOtherRoom rcrtcOtherRoom) {
                rcrtcOtherRoom.registerOtherRoomEventsListener(otherRoomListener);
                //订阅对方房间音视频
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        int width = ScreenDimenUtil.getInstance().getScreenWdith();
                        int height = width * 720 / 960;
                        LinearLayout.LayoutParams rlp;
                        if (pushViewHolder.multiPkLayout.getVisibility() == View.GONE) {
                            rlp = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    height
                            );
                            rlp.weight = 1;
                            rlp.topMargin = DpUtil.dp2px(123);
                            pushViewHolder.multiPkLayout.setLayoutParams(rlp);
                            pushViewHolder.previewLayout.setLayoutParams(rlp);
                            pushViewHolder.multiPkLayout.setVisibility(View.VISIBLE);
                            pushViewHolder.multiPkLayout2.setVisibility(View.GONE);
                            pushViewHolder.multiPkSpareLayout1.setVisibility(View.GONE);
                            pushViewHolder.multiPkLayout4.setVisibility(View.GONE);
                            pushViewHolder.multiPkSpareLayout2.setVisibility(View.GONE);
                            // Inflated on every first join and removed again by clearPkRunnable.
                            // Its rank image is tagged with this anchor's id as a String so
                            // upDataPkScore can match score entries to it.
                            pkView1 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                            pkLayout1 = pkView1.findViewById(R.id.lin_pk1);
                            gradeLayout1 = pkView1.findViewById(R.id.linear_grade1);
                            rankImage1 = pkView1.findViewById(R.id.image_grade1);
                            scoreText1 = pkView1.findViewById(R.id.text_grade1);
                            rankImage1.setTag(String.valueOf(IMLoginManager.get(mContext).getUserInfo().getId()));
                            pushViewHolder.multiPkSelfLayout.addView(pkView1);
                            pkLayout1.setVisibility(View.VISIBLE);
                            gradeLayout1.setVisibility(View.GONE);
                        }
                        for (int p = 0; p < rcrtcOtherRoom.getRemoteUsers().size(); p++) {
                            Iterator streamIterator = rcrtcOtherRoom.getRemoteUsers().get(p).getStreams().iterator();
                            while (streamIterator.hasNext()) {
                                RCRTCInputStream stream = (RCRTCInputStream) streamIterator.next();
                                Log.e("ry111", "" + stream.getMediaType());
                                if (stream.getMediaType() == RCRTCMediaType.VIDEO) {
                                    if (pkInputStreams.size() == 0) {
                                        pushViewHolder.multiPkLayout2.setVisibility(View.VISIBLE);
                                        RCRTCVideoView rcrtcVideoView = new RCRTCVideoView(LivePushRyViewHolder.appContext);
                                        ((RCRTCVideoInputStream) stream).setVideoView(rcrtcVideoView);
                                        pushViewHolder.multiPkLayout2.removeAllViews();
                                        rcrtcVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                                        pushViewHolder.multiPkLayout2.addView(rcrtcVideoView);
                                        // The name panel is added to the slot after the video
                                        // view, once getLiveInfo answers. Its rank image is tagged
                                        // with uid, the room id, which upDataPkScore matches
                                        // against score entries. An error leaves the slot without
                                        // a name panel.
                                        LiveNetManager.get(mContext)
                                                .getLiveInfo(uid, new com.pelbelia.common.http.base.HttpCallback<LiveInfoModel>() {
                                                    @Override
                                                    public void onSuccess(LiveInfoModel data) {
                                                        pkView2 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                                                        pkLayout2 = pkView2.findViewById(R.id.lin_pk2);
                                                        gradeLayout2 = pkView2.findViewById(R.id.linear_grade2);
                                                        pkName2 = pkView2.findViewById(R.id.text_pk_name2);
                                                        rankImage2 = pkView2.findViewById(R.id.image_grade2);
                                                        scoreText2 = pkView2.findViewById(R.id.text_grade2);
                                                        rankImage2.setTag(String.valueOf(uid));
                                                        pkName2.setText(data.getUserNicename());
                                                        pushViewHolder.multiPkLayout2.addView(pkView2);
                                                        pkLayout2.setVisibility(View.VISIBLE);
                                                        gradeLayout2.setVisibility(View.GONE);
                                                    }

                                                    @Override
                                                    public void onError(String error) {

                                                    }
                                                });
                                    } else if (pkInputStreams.size() == 1) {
                                        pushViewHolder.multiPkLayout4.setVisibility(View.VISIBLE);
                                        RCRTCVideoView rcrtcVideoView = new RCRTCVideoView(LivePushRyViewHolder.appContext);
                                        ((RCRTCVideoInputStream) stream).setVideoView(rcrtcVideoView);
                                        pushViewHolder.multiPkLayout4.removeAllViews();
                                        rcrtcVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                                        pushViewHolder.multiPkLayout4.addView(rcrtcVideoView);
                                        LiveNetManager.get(mContext)
                                                .getLiveInfo(uid, new com.pelbelia.common.http.base.HttpCallback<LiveInfoModel>() {
                                                    @Override
                                                    public void onSuccess(LiveInfoModel data) {
                                                        pkView4 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                                                        pkLayout4 = pkView4.findViewById(R.id.lin_pk4);
                                                        gradeLayout4 = pkView4.findViewById(R.id.linear_grade4);
                                                        pkName4 = pkView4.findViewById(R.id.text_pk_name4);
                                                        rankImage4 = pkView4.findViewById(R.id.image_grade4);
                                                        scoreText4 = pkView4.findViewById(R.id.text_grade4);
                                                        rankImage4.setTag(uid);
                                                        pkName4.setText(data.getUserNicename());
                                                        pushViewHolder.multiPkLayout4.addView(pkView4);
                                                        pkLayout4.setVisibility(View.VISIBLE);
                                                        gradeLayout4.setVisibility(View.GONE);
                                                    }

                                                    @Override
                                                    public void onError(String error) {

                                                    }
                                                });
                                    } else if (pkInputStreams.size() == 2) {
                                        pushViewHolder.multiPkLayout3.setVisibility(View.VISIBLE);
                                        RCRTCVideoView rcrtcVideoView = new RCRTCVideoView(LivePushRyViewHolder.appContext);
                                        ((RCRTCVideoInputStream) stream).setVideoView(rcrtcVideoView);
                                        pushViewHolder.multiPkLayout3.removeAllViews();
                                        rcrtcVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                                        pushViewHolder.multiPkLayout3.addView(rcrtcVideoView);
                                        LiveNetManager.get(mContext)
                                                .getLiveInfo(uid, new com.pelbelia.common.http.base.HttpCallback<LiveInfoModel>() {
                                                    @Override
                                                    public void onSuccess(LiveInfoModel data) {
                                                        pkView3 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                                                        pkLayout3 = pkView3.findViewById(R.id.lin_pk3);
                                                        gradeLayout3 = pkView3.findViewById(R.id.linear_grade3);
                                                        pkName3 = pkView3.findViewById(R.id.text_pk_name3);
                                                        rankImage3 = pkView3.findViewById(R.id.image_grade3);
                                                        scoreText3 = pkView3.findViewById(R.id.text_grade3);
                                                        rankImage3.setTag(uid);
                                                        pkName3.setText(data.getUserNicename());
                                                        pushViewHolder.multiPkLayout3.addView(pkView3);
                                                        pkLayout3.setVisibility(View.VISIBLE);
                                                        gradeLayout3.setVisibility(View.GONE);
                                                    }

                                                    @Override
                                                    public void onError(String error) {

                                                    }
                                                });
                                    }
                                    // Only video streams are counted, so the size seen by the next
                                    // video stream decides its slot.
                                    pkInputStreams.add(stream);
                                }
                                subscribedStreams.add(stream);
                            }
                            // This subscribe and the mix update sit inside the per-user loop, so
                            // they run once per remote user. Each time they use the whole
                            // accumulated subscribedStreams list and a layout built from the
                            // current pkInputStreams.
                            LivePushRyViewHolder.rtcRoom.getLocalUser().subscribeStreams(subscribedStreams, new IRCRTCResultCallback() {
                                @Override
                                public void onSuccess() {
                                    Log.i("ry", "订阅资源成功");
                                }

                                @Override
                                public void onFailed(RTCErrorCode rtcErrorCode) {
                                    Log.i("ry", "订阅资源失败： " + rtcErrorCode.getReason());
                                    ToastUtil.show(mContext.getString(R.string.live_pk_link_error));
                                }
                            });
                            // Expects LivePushRyViewHolder.liveInfo to be set; the layout comes
                            // from buildMixConfig with the current video streams.
                            LivePushRyViewHolder.liveInfo.setMixConfig(buildMixConfig(false, pkInputStreams), new IRCRTCResultCallback() {
                                @Override
                                public void onSuccess() {

                                    Log.e("ry", pkInputStreams.size() + "混成功" + uid);

                                }

                                @Override
                                public void onFailed(RTCErrorCode rtcErrorCode) {
                                    Log.e("ry", "混失败" + rtcErrorCode);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {
                Log.i("ry", "加入其他房间失败 ：" + rtcErrorCode.getReason());
            }
        });
    }

    /**
     * 生成合流配置
     */
    private RCRTCMixConfig buildMixConfig(boolean toSmallStream, List _inputStreams) {

        // Builds a CUSTOM 960 × 720 mix at the default stream's fps, with this anchor's default
        // video in the left half at (0,0), 480 × 720 (480 × 360 with three remote streams). One
        // remote stream takes the right half at
        // (480,0), 480 × 720. Two remote streams split the right half into (480,0) and (480,360),
        // each 480 × 360. Three streams add the third at (0,360), 480 × 360. A size of 0 or more
        // than 3 leaves the custom list empty.
        Log.e("视频合流", _inputStreams.toString());
        Log.e("视频合流", "视频长度：" + _inputStreams.size());
        RCRTCMixConfig config = new RCRTCMixConfig();
        //设置混流布局方式为"自定义流配"
        config.setLayoutMode(RCRTCMixConfig.MixLayoutMode.CUSTOM);
        // **压缩流媒体配置**//
        RCRTCMixConfig.MediaConfig mediaConfig = new RCRTCMixConfig.MediaConfig();
        config.setMediaConfig(mediaConfig);

        //视频流配置
        RCRTCMixConfig.MediaConfig.VideoConfig videoConfig = new RCRTCMixConfig.MediaConfig.VideoConfig();
        mediaConfig.setVideoConfig(videoConfig);

        //视频参数配置
        RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout videoLayout = new RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout();
        videoConfig.setVideoLayout(videoLayout);
        int width = 960;
        int height = width * 720 / 960;
        int fps = RCRTCEngine.getInstance().getDefaultVideoStream().getVideoConfig().getVideoFps().getFps();
        videoLayout.setWidth(width);
        videoLayout.setHeight(height);
        videoLayout.setFps(fps);
        // 自定义混流布局流列表
        List<RCRTCMixConfig.CustomLayoutList.CustomLayout> customLayoutList = new ArrayList<>();

        if (_inputStreams.size() == 1) {
            RCRTCMixConfig.CustomLayoutList.CustomLayout customLayout1 = new RCRTCMixConfig.CustomLayoutList.CustomLayout();
            customLayout1.setVideoStream(RCRTCEngine.getInstance().getDefaultVideoStream());
            customLayout1.setX(0);
            customLayout1.setY(0);
            customLayout1.setWidth(width / 2);
            customLayout1.setHeight(height);
            customLayoutList.add(customLayout1);

            RCRTCMixConfig.CustomLayoutList.CustomLayout customLayout2 = new RCRTCMixConfig.CustomLayoutList.CustomLayout();
            customLayout2.setVideoStream((RCRTCStream) _inputStreams.get(0));
            customLayout2.setX(width / 2);
            customLayout2.setY(0);
            customLayout2.setWidth(width / 2);
            customLayout2.setHeight(height);
            customLayoutList.add(customLayout2);
        } else if (_inputStreams.size() == 2) {
            RCRTCMixConfig.CustomLayoutList.CustomLayout customLayout1 = new RCRTCMixConfig.CustomLayoutList.CustomLayout();
            customLayoutList.add(customLayout1);
            customLayout1.setVideoStream(RCRTCEngine.getInstance().getDefaultVideoStream());
            customLayout1.setX(0);
            customLayout1.setY(0);
            customLayout1.setWidth(width / 2);
            customLayout1.setHeight(height);

            RCRTCMixConfig.CustomLayoutList.CustomLayout customLayout2 = new RCRTCMixConfig.CustomLayoutList.CustomLayout();
            customLayout2.setVideoStream((RCRTCStream) _inputStreams.get(0));
            customLayout2.setX(width / 2);
            customLayout2.setY(0);
            customLayout2.setWidth(width / 2);
            customLayout2.setHeight(height / 2);
            customLayoutList.add(customLayout2);

            RCRTCMixConfig.CustomLayoutList.CustomLayout customLayout3 = new RCRTCMixConfig.CustomLayoutList.CustomLayout();
            customLayout3.setVideoStream(((RCRTCStream) _inputStreams.get(1)));
            customLayout3.setX(width / 2);
            customLayout3.setY(height / 2);
            customLayout3.setWidth(width / 2);
            customLayout3.setHeight(height / 2);
            customLayoutList.add(customLayout3);
        } else if (_inputStreams.size() == 3) {

            RCRTCMixConfig.CustomLayoutList.CustomLayout customLayout1 = new RCRTCMixConfig.CustomLayoutList.CustomLayout();
            customLayout1.setVideoStream(RCRTCEngine.getInstance().getDefaultVideoStream());
            customLayout1.setX(0);
            customLayout1.setY(0);
            customLayout1.setWidth(width / 2);
            customLayout1.setHeight(height / 2);
            customLayoutList.add(customLayout1);

            RCRTCMixConfig.CustomLayoutList.CustomLayout customLayout2 = new RCRTCMixConfig.CustomLayoutList.CustomLayout();
            customLayout2.setVideoStream((RCRTCStream) _inputStreams.get(0));
            customLayout2.setX(width / 2);
            customLayout2.setY(0);
            customLayout2.setWidth(width / 2);
            customLayout2.setHeight(height / 2);
            customLayoutList.add(customLayout2);

            RCRTCMixConfig.CustomLayoutList.CustomLayout customLayout3 = new RCRTCMixConfig.CustomLayoutList.CustomLayout();
            customLayout3.setVideoStream((RCRTCStream) _inputStreams.get(1));
            customLayout3.setX(width / 2);
            customLayout3.setY(height / 2);
            customLayout3.setWidth(width / 2);
            customLayout3.setHeight(height / 2);
            customLayoutList.add(customLayout3);

            RCRTCMixConfig.CustomLayoutList.CustomLayout customLayout4 = new RCRTCMixConfig.CustomLayoutList.CustomLayout();
            customLayout4.setVideoStream((RCRTCStream) _inputStreams.get(2));
            customLayout4.setX(0);
            customLayout4.setY(height / 2);
            customLayout4.setWidth(width / 2);
            customLayout4.setHeight(height / 2);
            customLayoutList.add(customLayout4);
        }

        config.setCustomLayouts(customLayoutList);

        return config;
    }

    /**
     * Multi-PK clock for what 22. It decrements before checking, so with 2 seconds left the text
     * shows 1 and the next tick ends the PK. At the end it hides the timer row, removes every
     * Handler message and posts PK_TIME_COUNT on Bus. Only the initiator reports the end with
     * jieshuDRPK and its own id.
     */
    private void onPkTimeTick() {
        if (--pkTimeCount > 0) {
            if (timerHandler != null) {
                // getDurationText takes milliseconds, hence the × 1000.
                String pkTime = StringUtil.getDurationText(pkTimeCount * 1000);
                pushViewHolder.pkTimerText.setText(String.format(mContext.getString(R.string.pk_time), pkTime));
                timerHandler.sendEmptyMessageAtTime(22, nextSecondUptime());
            }
        } else {
            pushViewHolder.pkTimerLayout.setVisibility(View.GONE);
            if (timerHandler != null) {
                timerHandler.removeCallbacksAndMessages(null);
            }
            Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.PK_TIME_COUNT));
            if (drInitiator) {
                LiveNetManager.get(mContext)
                        .jieshuDRPK("" + IMLoginManager.get(mContext).getUserInfo().getId());
            }
        }
    }

    /**
     * 刷新PK剩余时间
     *
     * @param type 仅用于日志
     */
    private void refreshPkTime(int type) {
        // Redraws the two-anchor PK clock and schedules the next what 2 tick on the next whole
        // uptime second. The title is pkTimeTitle once randomPkEnabled is true, otherwise the
        // field pkTitle. While the static rtcRoom exists, it reapplies the same 4:3 band below
        // live_top as isPK to both preview layouts on every tick.
        if (timerHandler != null) {
            // Scheduled before the pkViewHolder check, so ticks continue even without a view; only
            // tickPkTime stops the chain, by not calling back here.
            timerHandler.sendEmptyMessageAtTime(2, nextSecondUptime());
        }
        if (pkViewHolder != null) {
            String pkTitle;
            if (randomPkEnabled) {
                pkTitle = pkTimeTitle;
            } else {
                pkTitle = this.pkTitle;
            }
            String pkTime = StringUtil.getDurationText(pkTimeCount * 1000);
            Log.i("tag23333", pkTimeCount + "mPkTimeCount" + pkTime + "is" + type);
            // Runs before the end-request check below, so a text already replaced with 00:00 does
            // not trigger Livepk.endPK.
            if (pkEndPending == 1 && pkTime.equals("00:01")) {
                pkEndPending = 0;
                pkTime = "00:00";
            }
            if (LivePushRyViewHolder.rtcRoom != null) {
                int width = ScreenDimenUtil.getInstance().getScreenWdith();
                final int height = width * 720 / 960;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height
                );
                lp.weight = 1;
                lp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
                pushViewHolder.previewLayout.setLayoutParams(lp);
                pushViewHolder.pkPreviewLayout.setLayoutParams(lp);
            }
            Log.i("tts2", pkTime);
            pkViewHolder.setTime(pkTitle + " " + pkTime);

            // Only for an anchor whose text reads 00:01 and whose title lacks the 懲罰 marker: it
            // asks Livepk.endPK to end the round. On code 0, the returned win_uid goes out as a
            // LivePK action 9, msgtype 10 message through Tx.sendmsgzs2. It is sent first to the
            // opponent's group "g" + pkuid and, after that succeeds, to this anchor's own group.
            if (pkTime.equals("00:01") && anchor && !pkTitle.contains("懲罰")) {//PK懲罰時間
                HttpClient.getInstance().get("Livepk.endPK", "Livepk.endPK")
                        .params("uid", CommonAppConfig.getInstance().getUid())
                        .params("addtime", "00:00")
                        .params("type", "0")
                        .params("sign", "1")
                        .execute(new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {

                                if (code == 0) {
                                    JSONObject jsonObject = JSON.parseObject(info[0]);
                                    SocketSendBean sendBean = new SocketSendBean().param("_method_", "LivePK")
                                            .param("action", 9)
                                            .param("msgtype", 10)
                                            .param("win_uid", jsonObject.getString("win_uid"))
                                            .param("uid", CommonAppConfig.getInstance().getUid());
                                    sendBean.create();
                                    String aaa = jsonObject.getString("pkuid");
                                    Log.i("seed", sendBean.json.toString());
                                    Log.e("ry1", jsonObject.getString("win_uid") + "VVVVVV" + jsonObject.getString("pkuid"));
                                    HttpClient.getInstance().post("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                                            .params("GroupId", "g" + aaa)
                                            .params("jsonstr", sendBean.json.toString())
                                            .execute(new HttpCallback() {
                                                @Override
                                                public void onSuccess(int code, String msg, String[] info) {
                                                    HttpClient.getInstance().post("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                                                            .params("GroupId", "g" + CommonAppConfig.getInstance().getUid())
                                                            .params("jsonstr", sendBean.json.toString())
                                                            .execute(new HttpCallback() {
                                                                @Override
                                                                public void onSuccess(int code, String msg, String[] info) {
                                                                }
                                                            });
                                                }
                                            });
                                }
                            }
                        });
            }
        }
    }

    /**
     * Tick for what 2. Once pkTimeCount is negative it returns without rescheduling, which stops
     * the chain. The step from 1 to 0 still redraws. The step to -1 closes the PK only when
     * randomPkEnabled is true, which holds for a random PK and for the 60-second phase started by
     * onLinkMicPkEnd; a manual PK just stops there.
     */
    private void tickPkTime() {
        if (pkTimeCount < 0) {
            return;
        }
        --pkTimeCount;
        Log.i("vvvs", "mPkTimeCount:" + pkTimeCount);
        if (pkTimeCount >= 0) {
            refreshPkTime(1);
            // Viewers mark the PK active on every tick and inactive only when this tick closes it.
            if (mContext instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) mContext).setPkStatus(true);
            }
        } else {//结束
            if (randomPkEnabled) {
                onLinkMicPkClose(0);
                if (anchor) {
                    ((LiveRyAnchorActivity) mContext).setPkBtnVisible(true);
                }
                if (mContext instanceof LiveAudienceActivity) {
                    ((LiveAudienceActivity) mContext).setPkStatus(false);
                }
            }
        }
    }

    /**
     * Joins room fromUid for a multi-anchor PK and stores it in pkUserId. The main-looper work
     * follows onDRLinkMicToPk: first-join layout, a slot chosen by the size of pkInputStreams, and
     * name panels from getLiveInfo. The differences are that video views use mContext, success is
     * toasted, a failed name lookup for the first slot shows an error toast, and subscribe and
     * re-mix run once after all remote users. Finally it closes the prank view of the inherited
     * liveRoomViewHolder when one is set.
     */
    public void dRjoinOtherRoom(String fromUid, int type) {
        Log.e("ry", fromUid + "洒洒" + type + "VVVV" + type);
        pkUserId = fromUid;
        RCRTCEngine.getInstance().joinOtherRoom(pkUserId, new IRCRTCResultDataCallback<RCRTCOtherRoom>() {
                    @Override
                    public void onSuccess(RCRTCOtherRoom rcrtcOtherRoom) {
                        rcrtcOtherRoom.registerOtherRoomEventsListener(otherRoomListener);
                        //订阅对方房间音视频
                        new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                if (pushViewHolder.multiPkLayout.getVisibility() == View.GONE) {
                                    int width = ScreenDimenUtil.getInstance().getScreenWdith();
                                    int height = width * 720 / 960;
                                    LinearLayout.LayoutParams rlp;
                                    rlp = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            height
                                    );
                                    rlp.weight = 1;
                                    rlp.topMargin = DpUtil.dp2px(123);
                                    pushViewHolder.multiPkLayout.setLayoutParams(rlp);
                                    pushViewHolder.previewLayout.setLayoutParams(rlp);
                                    pushViewHolder.multiPkLayout.setVisibility(View.VISIBLE);
                                    pushViewHolder.multiPkLayout2.setVisibility(View.GONE);
                                    pushViewHolder.multiPkSpareLayout1.setVisibility(View.GONE);
                                    pushViewHolder.multiPkLayout4.setVisibility(View.GONE);
                                    pushViewHolder.multiPkSpareLayout2.setVisibility(View.GONE);
                                    pkView1 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                                    pkLayout1 = pkView1.findViewById(R.id.lin_pk1);
                                    gradeLayout1 = pkView1.findViewById(R.id.linear_grade1);
                                    rankImage1 = pkView1.findViewById(R.id.image_grade1);
                                    scoreText1 = pkView1.findViewById(R.id.text_grade1);
                                    rankImage1.setTag(String.valueOf(IMLoginManager.get(mContext).getUserInfo().getId()));
                                    pushViewHolder.multiPkSelfLayout.addView(pkView1);
                                    pkLayout1.setVisibility(View.VISIBLE);
                                    gradeLayout1.setVisibility(View.GONE);
                                }
                                Log.e("ry", "多人接受成功" + pkUserId);
                                ToastUtil.show(WordUtil.isNewZh() ? "接受成功" : "Success");
                                for (int p = 0; p < rcrtcOtherRoom.getRemoteUsers().size(); p++) {
                                    Log.e("ry", rcrtcOtherRoom.getRemoteUsers().get(p).getUserId() + "收到rcrtcOtherRoom" + rcrtcOtherRoom.getRemoteUsers().size());
                                    Iterator streamIterator = rcrtcOtherRoom.getRemoteUsers().get(p).getStreams().iterator();
                                    while (streamIterator.hasNext()) {
                                        RCRTCInputStream stream = (RCRTCInputStream) streamIterator.next();
                                        Log.e("ry", p + "收到" + stream.getMediaType() + "实打实打算" + rcrtcOtherRoom.getRemoteUsers().get(p).getUserId());
                                        if (stream.getMediaType() == RCRTCMediaType.VIDEO) {
                                            if (pkInputStreams.size() == 0) {//多人对战时，PK主播视频展示窗
                                                pushViewHolder.multiPkLayout2.setVisibility(View.VISIBLE);
                                                RCRTCVideoView rcrtcVideoView = new RCRTCVideoView(mContext);
                                                ((RCRTCVideoInputStream) stream).setVideoView(rcrtcVideoView);
                                                pushViewHolder.multiPkLayout2.removeAllViews();
                                                rcrtcVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                                                pushViewHolder.multiPkLayout2.addView(rcrtcVideoView);
                                                LiveNetManager.get(mContext)
                                                        .getLiveInfo(fromUid, new com.pelbelia.common.http.base.HttpCallback<LiveInfoModel>() {
                                                            @Override
                                                            public void onSuccess(LiveInfoModel data) {
                                                                pkView2 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                                                                pkLayout2 = pkView2.findViewById(R.id.lin_pk2);
                                                                gradeLayout2 = pkView2.findViewById(R.id.linear_grade2);
                                                                pkName2 = pkView2.findViewById(R.id.text_pk_name2);
                                                                rankImage2 = pkView2.findViewById(R.id.image_grade2);
                                                                scoreText2 = pkView2.findViewById(R.id.text_grade2);
                                                                rankImage2.setTag(String.valueOf(fromUid));
                                                                pkName2.setText(data.getUserNicename());
                                                                pushViewHolder.multiPkLayout2.addView(pkView2);
                                                                pkLayout2.setVisibility(View.VISIBLE);
                                                                gradeLayout2.setVisibility(View.GONE);
                                                            }

                                                            @Override
                                                            public void onError(String error) {
                                                                ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "i \\'m sorry! An error occurred");
                                                            }
                                                        });
                                            } else if (pkInputStreams.size() == 1) {
                                                pushViewHolder.multiPkLayout4.setVisibility(View.VISIBLE);
                                                RCRTCVideoView rcrtcVideoView = new RCRTCVideoView(mContext);
                                                ((RCRTCVideoInputStream) stream).setVideoView(rcrtcVideoView);
                                                pushViewHolder.multiPkLayout4.removeAllViews();
                                                rcrtcVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                                                pushViewHolder.multiPkLayout4.addView(rcrtcVideoView);
                                                LiveNetManager.get(mContext)
                                                        .getLiveInfo(fromUid, new com.pelbelia.common.http.base.HttpCallback<LiveInfoModel>() {
                                                            @Override
                                                            public void onSuccess(LiveInfoModel data) {
                                                                pkView4 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                                                                pkLayout4 = pkView4.findViewById(R.id.lin_pk4);
                                                                gradeLayout4 = pkView4.findViewById(R.id.linear_grade4);
                                                                pkName4 = pkView4.findViewById(R.id.text_pk_name4);
                                                                rankImage4 = pkView4.findViewById(R.id.image_grade4);
                                                                scoreText4 = pkView4.findViewById(R.id.text_grade4);
                                                                rankImage4.setTag(fromUid);
                                                                pkName4.setText(data.getUserNicename());
                                                                pushViewHolder.multiPkLayout4.addView(pkView4);
                                                                pkLayout4.setVisibility(View.VISIBLE);
                                                                gradeLayout4.setVisibility(View.GONE);
                                                            }

                                                            @Override
                                                            public void onError(String error) {

                                                            }
                                                        });
                                            } else if (pkInputStreams.size() == 2) {
                                                pushViewHolder.multiPkLayout3.setVisibility(View.VISIBLE);
                                                RCRTCVideoView rcrtcVideoView = new RCRTCVideoView(mContext);
                                                ((RCRTCVideoInputStream) stream).setVideoView(rcrtcVideoView);
                                                pushViewHolder.multiPkLayout3.removeAllViews();
                                                rcrtcVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                                                pushViewHolder.multiPkLayout3.addView(rcrtcVideoView);
                                                LiveNetManager.get(mContext)
                                                        .getLiveInfo(fromUid, new com.pelbelia.common.http.base.HttpCallback<LiveInfoModel>() {
                                                            @Override
                                                            public void onSuccess(LiveInfoModel data) {
                                                                pkView3 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                                                                pkLayout3 = pkView3.findViewById(R.id.lin_pk3);
                                                                gradeLayout3 = pkView3.findViewById(R.id.linear_grade3);
                                                                pkName3 = pkView3.findViewById(R.id.text_pk_name3);
                                                                rankImage3 = pkView3.findViewById(R.id.image_grade3);
                                                                scoreText3 = pkView3.findViewById(R.id.text_grade3);
                                                                rankImage3.setTag(fromUid);
                                                                pkName3.setText(data.getUserNicename());
                                                                pushViewHolder.multiPkLayout3.addView(pkView3);
                                                                pkLayout3.setVisibility(View.VISIBLE);
                                                                gradeLayout3.setVisibility(View.GONE);
                                                            }

                                                            @Override
                                                            public void onError(String error) {

                                                            }
                                                        });
                                            }
                                            pkInputStreams.add(stream);
                                        }
                                        subscribedStreams.add(stream);
                                    }
                                }
                                LivePushRyViewHolder.rtcRoom.getLocalUser().subscribeStreams(subscribedStreams, new IRCRTCResultCallback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.i("ry", "订阅资源成功");
                                    }

                                    @Override
                                    public void onFailed(RTCErrorCode rtcErrorCode) {
                                        Log.i("ry", "订阅资源失败： " + rtcErrorCode.getReason());
                                        ToastUtil.show(mContext.getString(R.string.live_pk_link_error));
                                    }
                                });
                                LivePushRyViewHolder.liveInfo.setMixConfig(buildMixConfig(false, pkInputStreams), new IRCRTCResultCallback() {
                                    @Override
                                    public void onSuccess() {

                                        Log.e("ry", "222混成功");
                                    }

                                    @Override
                                    public void onFailed(RTCErrorCode rtcErrorCode) {
                                        Log.e("ry", "混失败" + rtcErrorCode);
                                    }
                                });
                                if (liveRoomViewHolder != null) {
                                    liveRoomViewHolder.closePrankView();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(RTCErrorCode rtcErrorCode) {
                        Log.e("ry", pkUserId + "加入其他房间失败 ：" + rtcErrorCode);
                        Log.i("ry", pkUserId + "加入其他房间失败 ：" + rtcErrorCode);
                    }
                }

        );

    }

    /**
     * Applies a multi-PK score list. It needs the rank images of slots 1, 2 and 4 to exist,
     * because their tags are the ids matched against each entry. The first call while the timer
     * row is hidden starts the what 22 clock at timecount seconds, and later calls only update
     * scores. A list of 3 fills slots 1, 2 and 4; any other size also reads slot 3, so that slot's
     * views must exist too.
     */
    public void upDataPkScore(JSONArray userlist, String uid, int timecount) {
        String uid1 = (String) rankImage1.getTag();
        String uid2 = (String) rankImage2.getTag();
        String uid4 = (String) rankImage4.getTag();
        // The first message is sent immediately rather than on the next second, so onPkTimeTick
        // decrements at once: a timecount of 300 shows 300 and then 299 right away. Removing what
        // 22 first keeps two tick chains from running.
        if (pushViewHolder.pkTimerLayout.getVisibility() == View.GONE) {
            timerHandler.removeMessages(22);
            RelativeLayout.LayoutParams rlp;
            rlp = (RelativeLayout.LayoutParams) pushViewHolder.pkTimerLayout.getLayoutParams();
            rlp.topMargin = DpUtil.dp2px(123);
            pushViewHolder.pkTimerLayout.setLayoutParams(rlp);
            pushViewHolder.pkTimerLayout.setVisibility(View.VISIBLE);
            String pkTime = StringUtil.getDurationText(timecount * 1000);
            pushViewHolder.pkTimerText.setText(String.format(mContext.getString(R.string.pk_time), pkTime));
            pkTimeCount = timecount;
            if (pkTimeCount > 0) {
                String pkTime1 = StringUtil.getDurationText(timecount * 1000);
                pushViewHolder.pkTimerText.setText(String.format(mContext.getString(R.string.pk_time), pkTime1));
                timerHandler.sendEmptyMessage(22);
            }
        }
        if (userlist.size() == 3) {
            gradeLayout1.setVisibility(View.VISIBLE);
            gradeLayout2.setVisibility(View.VISIBLE);
            gradeLayout4.setVisibility(View.VISIBLE);

            for (int p = 0; p < userlist.size(); p++) {
                // Each entry's score goes to the slot whose tag equals its id. A missing paiming
                // shows the no1 icon, paiming 1 to 4 picks the matching icon, and any other value
                // leaves the previous icon in place. Entries that match no tag are ignored.
                JSONObject jsonObject = userlist.getJSONObject(p);
                String id = jsonObject.getString("id");
                long score = jsonObject.getLong("score");

                if (TextUtils.equals(id, uid1)) {
                    scoreText1.setText(String.valueOf(score));
                    if (!jsonObject.containsKey("paiming")) {
                        ImgLoader.display(mContext, R.mipmap.icon_livepk_no1, rankImage1);
                    } else {
                        int rank = jsonObject.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no1, rankImage1);
                                break;
                            case 2:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no2, rankImage1);
                                break;
                            case 3:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no3, rankImage1);
                                break;
                            case 4:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no4, rankImage1);
                                break;
                        }
                    }
                } else if (TextUtils.equals(id, uid2)) {
                    scoreText2.setText(String.valueOf(score));
                    if (!jsonObject.containsKey("paiming")) {
                        ImgLoader.display(mContext, R.mipmap.icon_livepk_no1, rankImage2);
                    } else {
                        int rank = jsonObject.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no1, rankImage2);
                                break;
                            case 2:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no2, rankImage2);
                                break;
                            case 3:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no3, rankImage2);
                                break;
                            case 4:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no4, rankImage2);
                                break;
                        }
                    }
                } else if (TextUtils.equals(id, uid4)) {
                    scoreText4.setText(String.valueOf(score));
                    if (!jsonObject.containsKey("paiming")) {
                        ImgLoader.display(mContext, R.mipmap.icon_livepk_no1, rankImage4);
                    } else {
                        int rank = jsonObject.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no1, rankImage4);
                                break;
                            case 2:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no2, rankImage4);
                                break;
                            case 3:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no3, rankImage4);
                                break;
                            case 4:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no4, rankImage4);
                                break;
                        }
                    }
                }
            }

        } else {
            String uid5 = (String) rankImage3.getTag();
            gradeLayout1.setVisibility(View.VISIBLE);
            gradeLayout2.setVisibility(View.VISIBLE);
            gradeLayout3.setVisibility(View.VISIBLE);
            gradeLayout4.setVisibility(View.VISIBLE);
            for (int p = 0; p < userlist.size(); p++) {
                JSONObject jsonObject = userlist.getJSONObject(p);
                String id = jsonObject.getString("id");
                long score = jsonObject.getLong("score");

                if (TextUtils.equals(id, uid1)) {
                    scoreText1.setText(String.valueOf(score));
                    if (!jsonObject.containsKey("paiming")) {
                        ImgLoader.display(mContext, R.mipmap.icon_livepk_no1, rankImage1);
                    } else {
                        int rank = jsonObject.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no1, rankImage1);
                                break;
                            case 2:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no2, rankImage1);
                                break;
                            case 3:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no3, rankImage1);
                                break;
                            case 4:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no4, rankImage1);
                                break;
                        }
                    }
                } else if (TextUtils.equals(id, uid2)) {
                    scoreText2.setText(String.valueOf(score));
                    if (!jsonObject.containsKey("paiming")) {
                        ImgLoader.display(mContext, R.mipmap.icon_livepk_no1, rankImage2);
                    } else {
                        int rank = jsonObject.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no1, rankImage2);
                                break;
                            case 2:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no2, rankImage2);
                                break;
                            case 3:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no3, rankImage2);
                                break;
                            case 4:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no4, rankImage2);
                                break;
                        }
                    }
                } else if (TextUtils.equals(id, uid4)) {
                    scoreText4.setText(String.valueOf(score));
                    if (!jsonObject.containsKey("paiming")) {
                        ImgLoader.display(mContext, R.mipmap.icon_livepk_no1, rankImage4);
                    } else {
                        int rank = jsonObject.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no1, rankImage4);
                                break;
                            case 2:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no2, rankImage4);
                                break;
                            case 3:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no3, rankImage4);
                                break;
                            case 4:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no4, rankImage4);
                                break;
                        }
                    }
                } else if (TextUtils.equals(id, uid5)) {
                    scoreText3.setText(String.valueOf(score));
                    if (!jsonObject.containsKey("paiming")) {
                        ImgLoader.display(mContext, R.mipmap.icon_livepk_no1, rankImage3);
                    } else {
                        int rank = jsonObject.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no1, rankImage3);
                                break;
                            case 2:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no2, rankImage3);
                                break;
                            case 3:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no3, rankImage3);
                                break;
                            case 4:
                                ImgLoader.display(mContext, R.mipmap.icon_livepk_no4, rankImage3);
                                break;
                        }
                    }
                }
            }

        }
    }

    /**
     * The flag is set before dismiss because dismiss runs the listener that reads it.
     */
    private void markPkAccepted() {
        pkAccepted = true;
        if (pkWaitPopup != null) {
            pkWaitPopup.dismiss();
        }
    }

    /**
     * Closing without pkAccepted lets the dismiss listener choose refusal or timeout from
     * pkProgressCount.
     */
    private void dismissWaitPopup() {
        if (pkWaitPopup != null) {
            pkWaitPopup.dismiss();
        }
    }

    /**
     * Stops only the outgoing-apply countdown (what 1) and hides its progress; the other clocks
     * keep running.
     */
    private void resetPkWaiting() {
        pkApplying = false;
        if (timerHandler != null) {
            timerHandler.removeMessages(1);
        }
        if (pkViewHolder != null) {
            pkViewHolder.setPkWaitProgressVisible(false);
        }
    }

    /**
     * Shows the current wait count and queues the next what 1 tick on the next whole second;
     * applyLinkMicPk starts it and countdownPkWait repeats it.
     */
    private void startPkWaitCountdown() {
        if (pkViewHolder != null) {
            pkViewHolder.setPkWaitProgress(pkWaitCount);
        }
        if (timerHandler != null) {
            timerHandler.sendEmptyMessageAtTime(1, nextSecondUptime());
        }
    }

    /**
     * Tick for what 1: redraws and reschedules while the count is 0 or more. At -1 the wait ends
     * with no reply and the anchor's PK button comes back; nothing is sent to the other side.
     */
    private void countdownPkWait() {
        pkWaitCount--;
        if (pkWaitCount >= 0) {
            startPkWaitCountdown();
        } else {
            resetPkWaiting();
            if (anchor) {
                ((LiveRyAnchorActivity) mContext).setPkBtnVisible(true);
            }
        }
    }

    /**
     * Returns the next whole second of SystemClock.uptimeMillis for sendEmptyMessageAtTime: 12345
     * ms gives 13000, and exactly 13000 gives 14000, so it is never the current instant. Every
     * countdown lines up on these boundaries.
     */
    private long nextSecondUptime() {
        long now = SystemClock.uptimeMillis();
        return now + (1000 - now % 1000);
    }

    /**
     * Final teardown: it cancels all messages and drops the Handler and socket client, so later
     * ticks and sends are skipped by their null checks. pkViewHolder is released but, unlike in
     * clearData, not removed from its parent.
     */
    public void release() {
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        timerHandler = null;
        socketClient = null;
        if (pkViewHolder != null) {
            pkViewHolder.release();
        }
        pkViewHolder = null;
    }

    /**
     * Views of the multi-PK name and score panels, set by the join paths and read by
     * upDataPkScore. Index 1 is this anchor; 2, 4 and 3 are the slots in the order they fill.
     * There is no pkName1, because pkView1 gets no name text.
     */
    private View pkView1;
    private View pkView2;
    private View pkView3;
    private View pkView4;
    private LinearLayout pkLayout1;
    private LinearLayout pkLayout2;
    private LinearLayout pkLayout3;
    private LinearLayout pkLayout4;
    private LinearLayout gradeLayout1;
    private LinearLayout gradeLayout2;
    private LinearLayout gradeLayout3;
    private LinearLayout gradeLayout4;
    private TextView pkName2;
    private TextView pkName3;
    private TextView pkName4;
    private ImageView rankImage1;
    private ImageView rankImage2;
    private ImageView rankImage3;
    private ImageView rankImage4;
    private TextView scoreText1;
    private TextView scoreText2;
    private TextView scoreText3;
    private TextView scoreText4;
    int pkIdleCounter = 0;

    /**
     * Joins u's room after the other side accepted a multi-anchor request, but shows it with the
     * two-anchor display. Only the video of the remote user at index 1 of getRemoteUsers appears
     * in pkPreviewLayout, while every video stream goes to pkInputStreams and every stream to
     * subscribedStreams. After subscribing succeeds, the mix becomes ADAPTIVE 960 × 720 instead of
     * the custom grid from buildMixConfig.
     */
    public void onLinkDRMicPkApplyOk(UserBean u) {//多人接受SDK
        RCRTCEngine.getInstance().joinOtherRoom("" + u.getId(), new IRCRTCResultDataCallback<RCRTCOtherRoom>() {
            @Override
            public void onSuccess(RCRTCOtherRoom rcrtcOtherRoom) {
                rcrtcOtherRoom.registerOtherRoomEventsListener(otherRoomListener);
                //订阅对方房间音视频
                ThreadUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        for (int p = 0; p < rcrtcOtherRoom.getRemoteUsers().size(); p++) {
                            Iterator streamIterator = rcrtcOtherRoom.getRemoteUsers().get(p).getStreams().iterator();
                            while (streamIterator.hasNext()) {
                                RCRTCInputStream stream = (RCRTCInputStream) streamIterator.next();
                                if (stream.getMediaType() == RCRTCMediaType.VIDEO) {
                                    if (p == 1) {
                                        RCRTCVideoView rcrtcVideoView = new RCRTCVideoView(mContext);
                                        ((RCRTCVideoInputStream) stream).setVideoView(rcrtcVideoView);
                                        pushViewHolder.pkPreviewLayout.setVisibility(View.VISIBLE);
                                        pushViewHolder.pkPreviewLayout.removeAllViews();
                                        rcrtcVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                                        pushViewHolder.pkPreviewLayout.addView(rcrtcVideoView);
                                    }
                                    pkInputStreams.add(stream);
                                }
                                subscribedStreams.add(stream);
                            }
                        }
                        LivePushRyViewHolder.rtcRoom.getLocalUser().subscribeStreams(subscribedStreams, new IRCRTCResultCallback() {
                            @Override
                            public void onSuccess() {
                                Log.i("ry", "订阅资源成功");
                                RCRTCMixConfig config = new RCRTCMixConfig();
                                RCRTCMixConfig.MediaConfig mediaConfig = new RCRTCMixConfig.MediaConfig();
                                config.setMediaConfig(mediaConfig);//**压缩流媒体配置**//
                                //视频流配置
                                RCRTCMixConfig.MediaConfig.VideoConfig videoConfig = new RCRTCMixConfig.MediaConfig.VideoConfig();
                                mediaConfig.setVideoConfig(videoConfig);

                                //视频参数配置
                                RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout videoLayout = new RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout();
                                videoConfig.setVideoLayout(videoLayout);
                                int width = 960;
                                int height = width * 720 / 960;
                                int fps = RCRTCEngine.getInstance().getDefaultVideoStream().getVideoConfig().getVideoFps().getFps();
                                videoLayout.setWidth(width);
                                videoLayout.setHeight(height);
                                videoLayout.setFps(fps);
                                //设置混流布局方式为"自适应流",该布局模式下混流内容不可配
                                config.setLayoutMode(RCRTCMixConfig.MixLayoutMode.ADAPTIVE);
                                if (LivePushRyViewHolder.liveInfo == null) {
                                    Log.w("PkDebug", "PK合流失败,rcrtcLiveInfo为空");
                                } else {
                                    LivePushRyViewHolder.liveInfo.setMixConfig(config, new IRCRTCResultCallback() {
                                        @Override
                                        public void onSuccess() {

                                            Log.e("ry", "混成功" + u.getId());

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
                                Log.i("ry", "订阅资源失败： " + rtcErrorCode.getReason());
                                ToastUtil.show(mContext.getString(R.string.live_pk_link_error));
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {
                Log.i("ry", "加入其他房间失败 ：" + rtcErrorCode.getReason());
            }
        });
    }

    /**
     * Handles the end of a two-anchor PK round, using randomPkEnabled as the ended flag. If it is
     * already true, for example during a random PK, the call returns at once. Otherwise it is set,
     * so repeat calls are ignored and the clock title switches to pkTimeTitle, and the what 2 tick
     * is removed.
     */
    public void onLinkMicPkEnd(String uid) {
        Log.i("收", "9");
        if (randomPkEnabled) {
            return;
        }
        randomPkEnabled = true;
        if (timerHandler != null) {
            timerHandler.removeMessages(2);
        }
        // If the uid is empty or no view holder exists, nothing else happens here, and since what
        // 2 was just removed, no clock tick stays queued.
        if (pkViewHolder != null && !TextUtils.isEmpty(uid)) {
            // A uid of "0" is a draw: end receives 0, the time is hidden and the PK closes 3000 ms
            // later.
            if ("0".equals(uid)) {
                pkViewHolder.end(0);
                pkViewHolder.hideTime();
                if (timerHandler != null) {
                    // Posted on timerHandler, so clearData, release or onLinkMicPkClose run within
                    // those 3 seconds also cancel this close.
                    timerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onLinkMicPkClose(0);
                            if (anchor) {
                                ((LiveRyAnchorActivity) mContext).setPkBtnVisible(true);
                            }
                        }
                    }, 3000);
                }
            } else {
                Log.e("ry1", uid + "result");
                // liveUid has to be set through setLiveUid; while it is null every result other
                // than a draw passes -1 to end.
                if (uid.equals(liveUid)) {
                    pkViewHolder.end(1);
                } else {
                    pkViewHolder.end(-1);
                }
                // Starts a 60-second phase after the result. refreshPkTime(5) renders it and
                // queues again the what 2 tick removed above, so tickPkTime counts 59 down to 0
                // and calls onLinkMicPkClose(0) on reaching -1.
                pkTimeCount = 60;
                refreshPkTime(5);
            }
        }
    }

}
