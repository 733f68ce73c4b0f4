/*
 * Runs the anchor side and viewer side of two-anchor PK and multi-person (DR) PK in a live room.
 * Incoming invites open a popup with a ten-second countdown, and the accept or refuse result is
 * answered through the superclass's *Tmp hooks with LivePK messages sent over RongIMClient, HTTP
 * calls and RTC room joins. One Handler drives every countdown by message code: 0 for the invite
 * popup, 1 for the outgoing-request wait, 2 for the two-anchor PK clock, and 22 for the
 * multi-person clock; codes 2 and 22 share mPkTimeCount. A two-anchor PK has a main phase and then
 * a 60-second result phase, told apart by the inherited randomPkEnabled flag. Multi-person PK
 * builds one detail view per participant, tags each with a user id, and later fills score and rank
 * icons by matching those tags against server score lists.
 */
package com.pelbelia.live.presenter;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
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

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.google.gson.Gson;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.event.AnchorInfoEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.IMRTCManager;
import com.pelbelia.common.manager.RandomPkManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.bean.DrPkbean;
import com.pelbelia.live.bean.LivePKUserListBean;
import com.pelbelia.live.custom.ProgressTextView;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.interfaces.ILiveLinkMicViewHolder;
import com.pelbelia.live.socket.SocketSendBean;
import com.pelbelia.live.socket.SocketSwClient;
import com.pelbelia.live.socket.SocketSwLinkMicPkUtil;
import com.pelbelia.live.views.LiveLinkMicPkViewHolder;
import com.pelbelia.live.views.LivePushSwViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.agora.beautyapi.faceunity.agora.SWManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.blankj.utilcode.util.ThreadUtils;

/**
 * PK相关
 */

public class LiveSwLinkMicPkPresenter extends AbsLinkMicPkPresenter implements View.OnClickListener {

    /**
     * Default PK length in seconds. Each constructor overwrites it with the configured minutes
     * times 60, for example "15" gives 900. Because it is static, the value from the most recently
     * constructed presenter applies to every instance.
     */
    private static int maxPkSeconds = 900;
    /**
     * Set only by the LivePushSwViewHolder constructor. isPK, tickPkTimer, upDataPkScore, the DR
     * view builders and the room branch of refreshPkTimeView all dereference it, so instances from
     * the other constructor must not reach those paths.
     */
    public LivePushSwViewHolder pushViewHolder;
    private Context mContext;
    /**
     * Created in the constructor without an explicit Looper, so it dispatches on the thread that
     * built the presenter. release() sets it to null, and after that the scheduling methods skip
     * posting.
     */
    private Handler mHandler;
    private boolean mIsAnchor;
    private View mParent;
    private ViewGroup mPkContainer;
    private LiveLinkMicPkViewHolder mPkViewHolder;
    private boolean mPkInviting;
    /**
     * Set to true only by the accept button. The popup dismiss listeners read true as acceptance
     * and false as refusal or timeout.
     */
    private boolean mPkRefused;
    private String mPkPartnerId;
    private String mLiveUid;
    private String mLiveStreamName;
    /**
     * Seconds left on the incoming-invite popup. It starts at 10, is counted down by message 0,
     * and the dismiss listeners read a negative value as a timeout.
     */
    private int mPkPopupCountdown;
    private PopupWindow mPkPopup;
    /**
     * Remaining PK seconds. Message 2 (decrementPkTime) and message 22 (tickPkTimer) both
     * decrement it, and upDataPkScore can overwrite it from the server's addtime.
     */
    private int mPkTimeCount;
    /**
     * Label shown before the time while randomPkEnabled is false. mPkTimeLabel is used once the
     * result phase has set randomPkEnabled to true.
     */
    private String mWaitLabel;
    private boolean mPkWaiting;
    /**
     * Seconds left while this anchor waits for an answer to its own PK request. applyLinkMicPk
     * sets it to 10 and message 1 counts it down.
     */
    private int mPkWaitRemaining;
    private String mPkTimeLabel;
    /**
     * Written only by onEnterRoomPkStart and read only by the logs.
     */
    private int mPkTimeFromServer;
    /**
     * Must be set through setSocketRyClient before applyLinkMicPk, which hands it to
     * SocketSwLinkMicPkUtil.
     */
    private SocketSwClient socketClient;

    private String mSelfStreamId;
    /**
     * Views for the other participants in a multi-person PK. Slot 2 holds the first other user,
     * slot 4 the second, and with three others slot 3 holds the second and slot 4 the third. Each
     * gradeIcon tag carries that user's id, which upDataPkScore matches against score entries.
     */
    private LinearLayout gradeLayout2;
    private LinearLayout gradeLayout3;
    private LinearLayout gradeLayout4;
    private View pkDetailView2;
    private View pkDetailView3;
    private View pkDetailView4;
    private ImageView gradeIcon2;
    private ImageView gradeIcon3;
    private ImageView gradeIcon4;
    private TextView pkNameText2;
    private TextView pkNameText3;
    private TextView pkNameText4;
    private LinearLayout pkLayout2;
    private LinearLayout pkLayout3;
    private LinearLayout pkLayout4;
    private TextView gradeText2;
    private TextView gradeText3;
    private TextView gradeText4;

    /**
     * Set through setDRInitiator. When the multi-person clock reaches zero, only the initiator
     * calls jieshuDRPK.
     */
    private boolean isDrInitiator = false;

    /**
     * The local anchor's own score slot, built by setMyDrPkDetailsView, with its grade icon tagged
     * with the own user id.
     */
    private View myPkDetailView;
    private LinearLayout myPkLayout;
    private TextView myPkNameText;
    private LinearLayout myGradeLayout;
    private TextView myGradeText;
    private ImageView myGradeIcon;

    /**
     * Static lists shared by every presenter instance. Within this class drPkUsers is only read
     * for its size in leaveDRRoom.
     */
    public static List drPkUsers = new ArrayList();

    public static List pkUserCache = new ArrayList();

    /**
     * Other participants of the current multi-person room, replaced each time Live.getDRPKroom
     * answers. It is also passed to exitChannelDrPk when leaving.
     */
    private List drPkUserList = new ArrayList<>();
    /**
     * When it is 1, the next "00:01" reading is shown as "00:00" once and the flag is cleared.
     * Nothing in this class sets it to 1.
     */
    int timeResetFlag = 0;
    int drPkFlag = 0;
    private String multiPkTitle = "多人PK";
    /**
     * Last score list passed to upDataPkScore. onLinkDRMicPkQuit removes the quitter from it and
     * redraws, so a score update must have arrived before a quit is processed.
     */
    private JSONArray pkScoreList;
    /**
     * Progress view inside the invite popup. It is null whenever no popup is open, and that null
     * stops tickPopupCountdown from rescheduling.
     */
    private ProgressTextView pkWaitProgressView;

    /**
     * Bound to the main Looper regardless of the constructing thread. In this class it is only
     * used to cancel resetPkViewsTask.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Constructor for the viewer-side holder. pushViewHolder stays null, and its Handler has no
     * branch for message 22.
     */
    public LiveSwLinkMicPkPresenter(Context context, ILiveLinkMicViewHolder liveLinkMicViewHolder, boolean isAnchor, View parent) {
        super(true);
        mContext = context;
        mIsAnchor = isAnchor;
        mParent = parent;
        mPkContainer = liveLinkMicViewHolder.getPkContainer();
        mWaitLabel = "";
        mPkTimeLabel = mContext.getString(R.string.live_pk_time_2);

        // PK 时长
        String anchorPkTime = CommonAppConfig.getInstance().getAnchorPkTime();
        // Reads the configured minutes and converts them to seconds. A non-numeric value is caught
        // and logged, and zero or a negative value is ignored, so maxPkSeconds keeps its previous
        // value in both cases.
        if (!anchorPkTime.isEmpty()) {
            try {
                int pkTime = Integer.parseInt(anchorPkTime) * 60;
                if (pkTime > 0) maxPkSeconds = pkTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.d("PK_TIME_MAX", maxPkSeconds + "");
        // Maps message codes to tick methods. Each tick method posts its own next message, so each
        // countdown runs as a chain of one-shot messages rather than a repeating timer.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        tickPopupCountdown();
                        break;
                    case 1:
                        tickPkWaitCount();
                        break;
                    case 2:
                        decrementPkTime();
                        break;
                }
            }
        };
    }

    /**
     * Constructor for the anchor's push view holder. It keeps the holder for layout and
     * multi-person views, and its Handler also serves message 22 for the multi-person clock.
     */
    public LiveSwLinkMicPkPresenter(Context context, LivePushSwViewHolder pushViewHolder, boolean isAnchor, View parent) {
        super(true);
        mContext = context;
        mIsAnchor = isAnchor;
        mParent = parent;
        mPkContainer = pushViewHolder.getPkContainer();
        this.pushViewHolder = pushViewHolder;
        mWaitLabel = "";
        mPkTimeLabel = mContext.getString(R.string.live_pk_time_2);

        // PK 时长
        String anchorPkTime = CommonAppConfig.getInstance().getAnchorPkTime();
        if (!anchorPkTime.isEmpty()) {
            try {
                int pkTime = Integer.parseInt(anchorPkTime) * 60;
                if (pkTime > 0) maxPkSeconds = pkTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.d("PK_TIME_MAX", maxPkSeconds + "");
        // Same dispatch as the other constructor, plus code 22, which drives tickPkTimer for the
        // multi-person countdown.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        tickPopupCountdown();
                        break;
                    case 1:
                        tickPkWaitCount();
                        break;
                    case 2:
                        decrementPkTime();
                        break;
                    case 22:
                        tickPkTimer();
                        break;
                }
            }
        };
    }

    /**
     * Marks the invite as accepted before dismissing, so the dismiss listener takes the accept
     * path. Dismissing first would run the listener with the flag still false.
     */
    private void dismissPkPopupOnAccept() {
        mPkRefused = true;
        if (mPkPopup != null) {
            mPkPopup.dismiss();
        }
    }

    /**
     * Handler message 2. Counts the two-anchor PK clock down by one second and either redraws it
     * or, after the result phase, closes the PK.
     */
    private void decrementPkTime() {
        int remaining = mPkTimeCount;
        // A count that is already negative is left alone and nothing is rescheduled, which stops
        // the chain. Example: a count of 0 is decremented to -1 and then falls through to the
        // close branch.
        if (remaining >= 0) {
            remaining = remaining - 1;
            mPkTimeCount = remaining;
        } else {
            return;
        }

        Log.i("vvvs", "mPkTimeCount:" + remaining);
        // While the count is still at least 0, refreshPkTimeView redraws and queues the next
        // message 2. At -1 the PK closes only if the result phase is active (randomPkEnabled).
        // Otherwise the chain simply stops.
        if (remaining >= 0) {
            refreshPkTimeView(1);
            if (mContext instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) mContext).setPkStatus(true);
            }
        } else if (randomPkEnabled) {
            onLinkMicPkClose(0);
            if (mIsAnchor) {
                ((LiveSwAnchorActivity) mContext).setPkBtnVisible(true);
            }
            if (mContext instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) mContext).setPkStatus(false);
            }
        }
    }

    /**
     * Returns the uptime of the next whole-second boundary so ticks line up on second marks.
     * Example: an uptime of 12345 gives 12345 + 655 = 13000, and an uptime of exactly 13000 gives
     * 14000, never the current instant.
     */
    private long nextTickTime() {
        long time = SystemClock.uptimeMillis();
        return time + (1000 - time % 1000);
    }

    /**
     * Ends the outgoing-request wait: it clears the flag, cancels pending message 1 ticks, and
     * hides the wait progress. It is called on refusal, no response, busy, timeout and PK start.
     */
    private void resetPkWaitState() {
        mPkWaiting = false;
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
        if (mPkViewHolder != null) {
            mPkViewHolder.setPkWaitProgressVisible(false);
        }
    }

    /**
     * Redraws the PK clock and queues one more message 2 on every call, which is how
     * decrementPkTime keeps its chain going. The what argument is only logged.
     */
    private void refreshPkTimeView(int what) {
        if (mHandler != null) {
            // Queued before the view-holder check, so the countdown keeps running even while no PK
            // view exists.
            mHandler.sendEmptyMessageAtTime(2, nextTickTime());
        }
        if (mPkViewHolder != null) {
            String label;
            // The result phase (randomPkEnabled true) uses mPkTimeLabel, and the main phase uses
            // mWaitLabel.
            if (randomPkEnabled) {
                label = mPkTimeLabel;
            } else {
                label = mWaitLabel;
            }

            // Converts seconds to milliseconds for StringUtil.getDurationText. Example: 75 seconds
            // is passed as 75000.
            String text = StringUtil.getDurationText(mPkTimeCount * 1000);

            Log.i("tag23333", mPkTimeCount + "mPkTimeCount" + text + "is" + what);

            if (timeResetFlag == 1 && text.equals("00:01")) {
                timeResetFlag = 0;
                text = "00:00";
            }

            // While a room is active, both video containers get equal weight and a 960:720 height
            // from the screen width. Example: a width of 1080 gives 1080 * 720 / 960 = 810 pixels.
            // The multiplication runs before the division, so the integer result is not truncated
            // early.
            if (LivePushSwViewHolder.room != null) {
                int videoHeight = ScreenDimenUtil.getInstance().getScreenWdith() * 720 / 960;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
                params.weight = 1;
                params.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
                pushViewHolder.localVideoContainer.setLayoutParams(params);
                pushViewHolder.pkVideoContainer.setLayoutParams(params);
            }
            Log.i("tts2", text);
            mPkViewHolder.setTime(label + " " + text);

            // 主播端在最后一秒结束PK（懲罰时间除外）
            if (text.equals("00:01") && mIsAnchor) {
                if (!label.contains("懲罰")) {
                    ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) HttpClient.getInstance()
                            .get("Livepk.endPK", "Livepk.endPK")
                            .params("uid", CommonAppConfig.getInstance().getUid()))
                            .params("addtime", "00:00"))
                            .params("type", "0"))
                            .params("sign", "1"))
                            .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // Only code 0 continues. The first info entry is parsed, and a pkuid
                            // of "0" means there is no partner to notify.
                            if (code == 0) {
                                JSONObject obj = JSON.parseObject(info[0]);
                                if (!obj.getString("pkuid").equals("0")) {
                                    // Builds a LivePK message with action 9 and msgtype 10 that
                                    // carries the server's win_uid, and sends the same JSON to
                                    // both rooms' groups. The request to the anchor's own group
                                    // "g"+uid is sent only after the request to the partner's
                                    // group "g"+pkuid succeeds.
                                    SocketSendBean socketSendBean = new SocketSendBean()
                                            .param("_method_", "LivePK")
                                            .param("action", 9)
                                            .param("msgtype", 10)
                                            .param("win_uid", obj.getString("win_uid"))
                                            .param("uid", CommonAppConfig.getInstance().getUid());
                                    socketSendBean.create();
                                    String pk = obj.getString("pkuid");
                                    Log.i("seed", socketSendBean.json.toString());
                                    Log.e("ry1", obj.getString("win_uid") + "VVVVVV" + obj.getString("pkuid"));
                                    ((PostRequest) ((PostRequest) HttpClient.getInstance()
                                            .post("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                                            .params("GroupId", "g" + pk))
                                            .params("jsonstr", socketSendBean.json.toString()))
                                            .execute(new HttpCallback() {
                                                @Override
                                                public void onSuccess(int code, String msg, String[] info) {
                                                    ((PostRequest) ((PostRequest) HttpClient.getInstance()
                                                            .post("Tx.sendmsgzs2", "Tx.sendmsgzs2")
                                                            .params("GroupId", "g" + CommonAppConfig.getInstance().getUid()))
                                                            .params("jsonstr", socketSendBean.json.toString()))
                                                            .execute(new HttpCallback() {
                                                                @Override
                                                                public void onSuccess(int code, String msg, String[] info) {
                                                                }
                                                            });
                                                }
                                            });
                                }
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Shows the current wait seconds and queues the next message 1 at the next second boundary.
     * applyLinkMicPk calls it first, and tickPkWaitCount calls it after that.
     */
    private void schedulePkWaitTick() {
        if (mPkViewHolder != null) {
            mPkViewHolder.setPkWaitProgress(mPkWaitRemaining);
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessageAtTime(1, nextTickTime());
        }
    }

    /**
     * Handler message 0. Counts the invite popup down from 10: values 9 down to 0 update the
     * progress view, and the tick after 0 reaches -1 and dismisses the popup. The dismiss listener
     * then reads the negative value as a timeout.
     */
    private void tickPopupCountdown() {
        int remaining = mPkPopupCountdown - 1;
        mPkPopupCountdown = remaining;
        if (remaining >= 0) {
            // Rescheduling depends on the progress view. Once the dismiss listener has cleared
            // pkWaitProgressView, the chain stops even if a message was already queued.
            if (pkWaitProgressView != null) {
                pkWaitProgressView.setProgress(remaining);
                if (mHandler != null) {
                    mHandler.sendEmptyMessageAtTime(0, nextTickTime());
                }
            }
        } else if (mPkPopup != null) {
            mPkPopup.dismiss();
        }
    }

    /**
     * Handler message 1. After ten rescheduled ticks the count drops below zero, the wait state is
     * cleared and the anchor's PK button is shown again so a new request can be made.
     */
    private void tickPkWaitCount() {
        int remaining = mPkWaitRemaining;
        remaining--;
        mPkWaitRemaining = remaining;
        if (remaining >= 0) {
            schedulePkWaitTick();
        } else {
            resetPkWaitState();
            if (mIsAnchor) {
                ((LiveSwAnchorActivity) mContext).setPkBtnVisible(true);
            }
        }
    }

    /**
     * Handler message 22, the multi-person countdown. It writes "pk_time"-formatted text into
     * pushViewHolder.timeText every second and stops when the count reaches 0. It stops at 0, not
     * at -1 as decrementPkTime does.
     */
    private void tickPkTimer() {
        int remaining = mPkTimeCount;
        remaining--;
        mPkTimeCount = remaining;
        // Example: a count of 2 ticks to 1, which is shown and rescheduled. The next tick reaches
        // 0 and runs the end branch without displaying 0.
        if (remaining > 0) {
            if (mHandler != null) {
                String text = StringUtil.getDurationText(remaining * 1000);
                pushViewHolder.timeText.setText(String.format(mContext.getString(R.string.pk_time), text));
                mHandler.sendEmptyMessageAtTime(22, nextTickTime());
            }
        } else {
            // A pendingType other than -1 means a multi-person session is still registered, so the
            // end-PK button is shown for it.
            if (LiveActivity.pendingType != -1) {
                LiveSwAnchorActivity.ryAnchorHolder.showEndPkBt();
            }
            pushViewHolder.timeTitle.setVisibility(View.GONE);
            if (mHandler != null) {
                // Clears every queued message, including codes 0, 1 and 2, not only the 22 chain.
                mHandler.removeCallbacksAndMessages(null);
            }
            Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.PK_TIME_COUNT));
            // Only the presenter marked by setDRInitiator reports the end, using the logged-in
            // user's id.
            if (isDrInitiator) {
                LiveNetManager.get(mContext).jieshuDRPK(IMLoginManager.get(mContext).getUserInfo().getId() + "");
            }
        }
    }

    private void dismissPkPopup() {
        if (mPkPopup != null) {
            mPkPopup.dismiss();
        }
    }

    /**
     * Refuse dismisses with mPkRefused still false. Accept sets it to true first. The popup's
     * dismiss listener does the rest.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_refuse) {
            dismissPkPopup();
        } else if (i == R.id.btn_accept) {
            dismissPkPopupOnAccept();
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public LiveSwLinkMicPkPresenter setDRInitiator(boolean isDrInitiator) {
        this.isDrInitiator = isDrInitiator;
        return this;
    }

    /**
     * Resets every PK flag, id and counter, cancels all handler messages, and drops the PK view
     * holder. Unlike onLinkMicPkClose, it does not touch the popup or the close button.
     */
    public void clearData() {
        mPkInviting = false;
        mPkRefused = false;
        linkMicEnabled = false;
        pkUserId = null;
        mPkPartnerId = null;
        mLiveUid = null;
        pkLiveIdA = null;
        mPkPopupCountdown = 0;
        mPkTimeCount = 0;
        randomPkEnabled = false;
        mPkWaiting = false;
        mPkWaitRemaining = 0;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mPkViewHolder != null) {
            mPkViewHolder.release();
            mPkViewHolder.removeFromParent();
        }
        mPkViewHolder = null;
    }

    /**
     * Starts a two-anchor PK that this side has accepted. It resizes both video containers to the
     * 960:720 split, tells the other anchor over a RongIMClient private message (action 2), joins
     * the RTC session through setAnPkRtc, and then starts the local PK clock on the main thread.
     */
    @Override
    protected void isPK(UserBean u) {
        // Posts the partner's id, nickname and avatar through EventBus.getDefault() with false as the
        // first argument. leaveDRRoom posts the same event type with true and empty fields.
        EventBus.getDefault().post(new AnchorInfoEvent(false, u.getId(), u.getUserNiceName(), u.getAvatar()));
        int videoHeight = ScreenDimenUtil.getInstance().getScreenWdith() * 720 / 960;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        params.weight = 1;
        params.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
        pushViewHolder.localVideoContainer.setLayoutParams(params);
        pushViewHolder.pkVideoContainer.setLayoutParams(params);
        pushViewHolder.pkVideoContainer.setVisibility(View.VISIBLE);
        LivePushSwViewHolder.closeButton.setVisibility(View.VISIBLE);
        // A pendingCount of 1 is set here and again in the posted runnable. onLinkMicPkClose and
        // leaveDRRoom reset it to 0.
        LiveActivity.pendingCount = 1;
        // Both the uhead and pkhead fields carry the local anchor's avatar, and uname and pkname
        // its nickname. pkuid is the partner's id and uid is the local id.
        SocketSendBean socketSendBean = new SocketSendBean()
                .param("_method_", "LivePK")
                .param("action", 2)
                .param("uname", CommonAppConfig.getInstance().getUserBean().getUserNiceName())
                .param("pkuid", u.getId())
                .param("uid", CommonAppConfig.getInstance().getUid())
                .param("uhead", CommonAppConfig.getInstance().getUserBean().getAvatar())
                .param("pkhead", CommonAppConfig.getInstance().getUserBean().getAvatar())
                .param("pkname", CommonAppConfig.getInstance().getUserBean().getUserNiceName());
        // random_pk is added only for random matches.
        if (u.isRandomPk()) {
            socketSendBean.param("random_pk", "1");
        }
        if (RandomPkManager.getInstance().isRankModel()) {
            DebugLog.eSw("排位赛");
            socketSendBean.param("is_ladders", "https://cdn.example/rank_top_box.png");
        }
        // create() is called before json is read, as every send in this class does.
        socketSendBean.create();
        System.out.println("PK回执 = " + socketSendBean.toString());
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        TextMessage textMessage = TextMessage.obtain(socketSendBean.json.toString());
        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(u.getId(), type, textMessage);
        // Send failures are only logged. The RTC join and the PK start below run whether or not
        // the message arrives.
        RongIMClient.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("tx", "发送失败" + errorCode.getMessage());
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                Log.e("tx", "发送成功");
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }
        });
        pushViewHolder.setAnPkRtc(u);
        // The runnable reads the static pkUserId when it runs, not when it is posted.
        // onLinkMicPkStart then sets pkUserId to null, so the id is handed over before it is
        // cleared.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.UN_LEAVELIVE));
                LiveActivity.pendingCount = 1;
                LivePushSwViewHolder.closeButton.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.UP_PK_TWO).setObject(AbsLinkMicPkPresenter.pkUserId));
                onLinkMicPkStart(AbsLinkMicPkPresenter.pkUserId, 2);
            }
        });
        // Closes the prank view, if a room holder is attached, so it does not overlap the PK
        // layout.
        if (liveRoomViewHolder != null) {
            liveRoomViewHolder.closePrankView();
        }
    }

    /**
     * Enters the main PK phase: it clears any pending wait, stores the partner id in both pkLiveId
     * fields, creates the PK view holder when needed, and starts the message 2 countdown at
     * maxPkSeconds.
     */
    public void onLinkMicPkStart(final String pkUid, int responseType) {
        DebugLog.eSw("onLinkMicPkStart pkUid " + pkUid + "    " + responseType);
        Log.d("tag", responseType + "mPkTimeCount2");
        linkMicEnabled = true;
        resetPkWaitState();
        randomPkEnabled = false;
        pkLiveIdB = pkUid;
        pkLiveIdA = pkUid;
        // The pending invite ids are cleared once the PK starts, and the partner is now tracked
        // only through pkLiveIdA and pkLiveIdB.
        pkUserId = null;
        mPkPartnerId = null;
        LiveActivity.pendingCount = 1;
        // The view holder is reused across calls. On viewers it also switches the play view into
        // PK layout the first time.
        if (mPkViewHolder == null) {
            mPkViewHolder = new LiveLinkMicPkViewHolder(mContext, mPkContainer);
            mPkViewHolder.addToParent();
            mPkViewHolder.setIsAnchor(mIsAnchor);

            if (mContext instanceof LiveAudienceActivity) {
                LiveAudienceActivity.getmLivePlayViewHolder().setPkview();
            }
        }
        mPkViewHolder.startAnim();
        EventBus.getDefault().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.PK_TWO_START).setObject(pkUid));
        mPkViewHolder.showTime();
        // refreshPkTimeView draws with a count of 100 and queues the first tick. The count is then
        // replaced by maxPkSeconds before that tick runs, so the first decrement starts from the
        // full length. Example: at 900, the first tick leaves 899.
        mPkTimeCount = 100;
        refreshPkTimeView(2);
        // Only the anchor hides its PK button. Both roles start from the same maxPkSeconds.
        if (mIsAnchor) {
            ((LiveSwAnchorActivity) mContext).setPkBtnVisible(false);
            mPkTimeCount = maxPkSeconds;
        } else {
            mPkTimeCount = maxPkSeconds;
        }
        Log.d("mPkTimeCount2", mPkTimeCount + ";mPkTimeFromServer=" + mPkTimeFromServer);

        if (liveRoomViewHolder != null) {
            liveRoomViewHolder.closePrankView();
        }
    }

    /**
     * Used when a viewer joins a room that is already in the main PK phase. The server supplies
     * the remaining seconds in nowTime, and the progress bar starts from the given values, without
     * the start animation used by onLinkMicPkStart.
     */
    public void onEnterRoomPkStart(String pkUid, long pkStartTime, long pkTime, int nowTime, LivePKUserListBean pkUserListBean) {
        linkMicEnabled = true;
        randomPkEnabled = false;
        pkLiveIdA = pkUid;
        pkUserId = null;
        mPkPartnerId = null;
        if (mPkViewHolder == null) {
            mPkViewHolder = new LiveLinkMicPkViewHolder(mContext, mPkContainer);
            mPkViewHolder.addToParent();
            mPkViewHolder.setIsAnchor(mIsAnchor);
        }

        mPkViewHolder.showTime();
        mPkViewHolder.onEnterRoomPkStart();
        mPkViewHolder.onProgressChanged(pkStartTime, pkTime, pkUserListBean);

        // Remaining seconds come from the server, so the local clock continues from where the PK
        // actually is. Example: a nowTime of 420 shows 07:00, and the first tick leaves 419.
        mPkTimeCount = nowTime;
        Log.d("mPkTimeCount1", mPkTimeCount + ";mPkTimeFromServer=" + mPkTimeFromServer);
        mPkTimeFromServer = nowTime;
        refreshPkTimeView(2);
    }

    /**
     * Used when a viewer joins during the result phase. randomPkEnabled is set to true, so the
     * result label is used and decrementPkTime closes the PK after the count passes zero.
     */
    public void onEnterRoomCFStart(String pkUid, long pkStartTime, long pkTime, int nowTime, LivePKUserListBean pkUserListBean) {
        linkMicEnabled = true;
        randomPkEnabled = true;
        pkLiveIdA = pkUid;
        pkUserId = null;
        mPkPartnerId = null;
        if (mPkViewHolder == null) {
            mPkViewHolder = new LiveLinkMicPkViewHolder(mContext, mPkContainer);
            mPkViewHolder.addToParent();
            mPkViewHolder.setIsAnchor(mIsAnchor);
        }
        mPkViewHolder.showTime();

        // Compares the two long arguments to pick the result passed to new_end: -1 when the first
        // is smaller, 1 when it is larger, 0 when they are equal. Example: 5 and 3 give 1.
        int end = -1;
        if (pkStartTime < pkTime) {
            end = -1;
        } else if (pkStartTime > pkTime) {
            end = 1;
        } else
            end = 0;
        mPkViewHolder.new_end(end);
        mPkViewHolder.onProgressChanged(pkStartTime, pkTime, pkUserListBean);

        mPkTimeCount = nowTime;
        Log.d("mPkTimeCount1", mPkTimeCount + ";mPkTimeFromServer=" + mPkTimeFromServer);
        refreshPkTimeView(3);
    }

    /**
     * The accepting side of a random PK, called after the RTC join succeeds. It publishes the
     * partner through EventBus.getDefault(), sets RandomPkManager's status to 1 and joins RTC through
     * setAnPkRtc. It does not start the PK clock.
     */
    public void onLinkMicToPk(UserBean u) {
        EventBus.getDefault().post(new AnchorInfoEvent(false, u.getId(), u.getUserNiceName(), u.getAvatar()));
        Log.e("eve", "" + u.getId());
        DebugLog.eSw("主播接受了主播的PK邀請");
        RandomPkManager.getInstance().setPkStatus(1);
        LivePushSwViewHolder.closeButton.setVisibility(View.VISIBLE);
        LiveActivity.pendingCount = 1;
        pushViewHolder.setAnPkRtc(u);
        LivePushSwViewHolder.closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * The partner refused: the wait ends, the anchor's PK button comes back and a toast is shown.
     * onLinkMicPkNotResponse and onLinkMicPkBusy do the same with different messages.
     */
    public void onLinkMicPkRefuse() {
        resetPkWaitState();
        if (mIsAnchor) {
            ((LiveSwAnchorActivity) mContext).setPkBtnVisible(true);
        }
        ToastUtil.show(mContext.getString(R.string.link_mic_refuse_pk));
    }

    public void onLinkMicPkNotResponse() {
        resetPkWaitState();
        if (mIsAnchor) {
            ((LiveSwAnchorActivity) mContext).setPkBtnVisible(true);
        }
        ToastUtil.show(mContext.getString(R.string.link_mic_anchor_not_response_2));
    }

    public void onLinkMicPkBusy() {
        resetPkWaitState();
        if (mIsAnchor) {
            ((LiveSwAnchorActivity) mContext).setPkBtnVisible(true);
        }
        ToastUtil.show(mContext.getString(R.string.link_mic_anchor_busy_2));
    }

    /**
     * Switches from the main phase to the result phase. A "0" result closes the PK after three
     * seconds. Any other result marks win or loss against mLiveUid and then runs a 60-second
     * result countdown that ends through decrementPkTime.
     */
    public void onLinkMicPkEnd(String result) {
        Log.i("收", "9");
        // randomPkEnabled already true means the result phase is running, so a repeated end
        // message is ignored.
        if (randomPkEnabled) {
            return;
        }
        // The flag is set before the null and empty checks, so even an end that returns early here
        // still switches refreshPkTimeView to the result label and lets decrementPkTime close the
        // PK.
        randomPkEnabled = true;
        // Stops the main-phase clock before the result countdown replaces it.
        if (mHandler != null) {
            mHandler.removeMessages(2);
        }
        if (mPkViewHolder == null) {
            return;
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // A result of "0" passes 0 to end() and hides the clock. After 3000 ms onLinkMicPkClose(0)
        // runs and the anchor's PK button returns. The delayed close is not posted when release()
        // has already cleared the handler.
        if ("0".equals(result)) {
            mPkViewHolder.end(0);
            mPkViewHolder.hideTime();
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLinkMicPkClose(0);
                        if (mIsAnchor) {
                            ((LiveSwAnchorActivity) mContext).setPkBtnVisible(true);
                        }
                    }
                }, 3000);
            }
        } else {
            Log.e("ry1", result + "result");
            // The result is compared with the room owner's uid from setLiveUid. A match passes 1
            // to end(), anything else passes -1.
            if (result.equals(mLiveUid)) {
                mPkViewHolder.end(1);
            } else {
                mPkViewHolder.end(-1);
            }

            // The 60-second result countdown. refreshPkTimeView queues its first message 2, and
            // when the count passes zero decrementPkTime calls onLinkMicPkClose(0), because
            // randomPkEnabled is now true.
            mPkTimeCount = 60;
            refreshPkTimeView(5);
        }
    }

    /**
     * Tears down any two-anchor PK state. t == 1 also hides the close button and, on viewers,
     * switches the play view back to the end layout, through runnables handed to ThreadUtils.i. Every t
     * cancels all messages, drops the popup and view holder, and clears the ids and phase flags.
     */
    public void onLinkMicPkClose(int t) {

        Log.e("ry", pkLiveIdA + "aaaaqwqw" + t);
        LiveActivity.isPking = false;
        LiveActivity.pendingCount = 0;
        if (t == 1) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (LivePushSwViewHolder.closeButton != null) {
                        LivePushSwViewHolder.closeButton.setVisibility(View.GONE);
                    }
                }
            });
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
        // Cancelling all messages here stops the popup, wait and PK clocks at once, so a tick
        // cannot redraw a view holder that is about to be released.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mPkPopup != null) {
            mPkPopup.dismiss();
        }
        mPkPopup = null;
        linkMicEnabled = false;
        randomPkEnabled = false;
        resetPkWaitState();
        pkLiveIdA = null;
        pkUserId = null;
        mPkPartnerId = null;
        if (mPkViewHolder != null) {
            mPkViewHolder.removeFromParent();
            mPkViewHolder.release();
        }
        mPkViewHolder = null;
    }

    /**
     * mLiveUid decides win or loss in onLinkMicPkEnd. mLiveStreamName is only stored.
     */
    public void setLiveUid(String liveUid, String liveStreamName) {
        Log.e("liveUid", liveUid);
        mLiveUid = liveUid;
        mLiveStreamName = liveStreamName;
    }

    /**
     * Shows the incoming two-anchor invite popup. Its dismiss listener decides the outcome: accept
     * leads to onPkApplyTmp, a countdown below zero to onPkTimeoutTmp, and a refusal before
     * timeout only clears the pending ids.
     */
    @Override
    protected void showApplyDialog(final UserBean u) {
        mPkInviting = true;
        mPkRefused = false;
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_link_mic_pk_wait, null);
        pkWaitProgressView = (ProgressTextView) v.findViewById(R.id.pk_wait_progress);
        v.findViewById(R.id.btn_refuse).setOnClickListener(this);
        v.findViewById(R.id.btn_accept).setOnClickListener(this);
        // Ten seconds to answer. tickPopupCountdown counts from here and dismisses the popup when
        // the count reaches -1.
        mPkPopupCountdown = 10;
        mPkPopup = new PopupWindow(v, DpUtil.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPkPopup.setBackgroundDrawable(new ColorDrawable());
        mPkPopup.setOutsideTouchable(true);
        // Every path that closes the popup runs this listener, including the refuse button, the
        // accept button, the timeout, an outside touch and the dismiss in onLinkMicPkClose. The
        // counter and flag tell these apart.
        mPkPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mHandler != null) {
                    // Stops further popup ticks, since the popup they would update is gone.
                    mHandler.removeMessages(0);
                }
                if (mPkRefused) {
                    onPkApplyTmp(u);
                } else {
                    // An outside touch or the refuse button leaves the countdown at 0 or above, so
                    // no timeout is reported for them.
                    if (mPkPopupCountdown < 0) {
                        onPkTimeoutTmp(u);
                    }
                    pkUserId = null;
                    mPkPartnerId = null;
                }
                mPkInviting = false;
                pkWaitProgressView = null;
                mPkPopup = null;
            }
        });
        // Shown centred over the parent view. The first tick is queued at the next whole second,
        // so the first step can come in under one second.
        mPkPopup.showAtLocation(mParent, Gravity.CENTER, 0, 0);
        if (mHandler != null) {
            mHandler.sendEmptyMessageAtTime(0, nextTickTime());
        }
    }

    /**
     * Forwards live score progress to the PK view, if one exists. onPkProgressEnd does the same
     * with the extra true argument.
     */
    public void onPkProgressChanged(long startTime, long nowTime, LivePKUserListBean pkUserListBean) {
        if (mPkViewHolder != null) {
            mPkViewHolder.onProgressChanged(startTime, nowTime, pkUserListBean);
        }
    }

    public void onPkProgressEnd(long startTime, long nowTime, LivePKUserListBean pkUserListBean) {
        if (mPkViewHolder != null) {
            mPkViewHolder.onProgressChanged(startTime, nowTime, pkUserListBean, true);
        }
    }

    /**
     * Sends this anchor's PK request over the socket and shows a 10-second wait progress. A second
     * request while waiting, or a request while a PK is running, is rejected with a toast.
     */
    public void applyLinkMicPk(String applyId, String streamName) {
        if (mPkWaiting) {
            ToastUtil.show(mContext.getString(R.string.link_mic_apply_waiting));
            return;
        }
        if (linkMicEnabled) {
            ToastUtil.show(mContext.getString(R.string.live_link_mic_cannot_pk));
            return;
        }
        // Set before sending, so a repeated tap during the send is also rejected. The wait state
        // is cleared by resetPkWaitState on any answer or at the end of the wait.
        mPkWaiting = true;
        SocketSwLinkMicPkUtil.linkMicPkApply(socketClient, applyId, streamName);
        ToastUtil.show(mContext.getString(R.string.link_mic_apply_pk));
        if (mPkViewHolder == null) {
            mPkViewHolder = new LiveLinkMicPkViewHolder(mContext, mPkContainer);
            mPkViewHolder.addToParent();
            mPkViewHolder.setIsAnchor(mIsAnchor);
        }
        mPkViewHolder.setPkWaitProgressVisible(true);
        // Ten seconds of waiting. schedulePkWaitTick shows the value and queues message 1, and
        // tickPkWaitCount ends the wait after the count drops below zero.
        mPkWaitRemaining = 10;
        schedulePkWaitTick();
        if (mIsAnchor) {
            ((LiveSwAnchorActivity) mContext).setPkBtnVisible(false);
        }
    }

    /**
     * Redraws multi-person scores. The server list decides how many slots are shown: 3 entries
     * show the own slot plus slots 2 and 4, 4 entries show all four, and any other size shows the
     * own slot and slot 2. Rank icons follow paiming, and the multi-person clock can be started
     * from addtime.
     */
    public void upDataPkScore(JSONArray pkScoreList, String nicename1, int addtime, boolean isOpen) {
        // 按排名替换皇冠图标，并刷新倒计时
        this.pkScoreList = pkScoreList;
        DebugLog.eSw("更新Pk分数 upDataPkScore time:" + addtime + "  " + pkScoreList);
        String myId;
        String user2Id;
        String user3Id;
        String user4Id;
        // User ids come from the tags set when the slot views were built, so setMyDrPkDetailsView
        // and setDrPkUserViewList must have run first. Slot 3's tag is read only in the four-entry
        // branch.
        myId = (String) myGradeIcon.getTag();
        user2Id = (String) gradeIcon2.getTag();
        user4Id = gradeIcon4 != null ? (String) gradeIcon4.getTag() : null;


        // The clock is set up only while its title is hidden and isOpen is true. Later updates
        // change scores without restarting the countdown, and onLinkDRMicPkQuit passes false for
        // that reason.
        if (pushViewHolder.timeTitle.getVisibility() == View.GONE) {
            if (isOpen) {
                // Any running message 22 chain is stopped first, so that only the new chain
                // decrements mPkTimeCount.
                this.mHandler.removeMessages(22);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pushViewHolder.timeTitle.getLayoutParams();
                params.topMargin = DpUtil.dp2px(123);
                pushViewHolder.timeTitle.setLayoutParams(params);
                pushViewHolder.timeTitle.setVisibility(View.VISIBLE);
                String text = StringUtil.getDurationText(addtime * 1000);
                pushViewHolder.timeText.setText(String.format(mContext.getString(R.string.pk_time), text));
                mPkTimeCount = addtime;
                // sendEmptyMessage runs the first tick at once, without waiting for a second
                // boundary. Example: an addtime of 300 briefly shows 05:00, the first tick leaves
                // 299, and later ticks fall on whole seconds.
                if (addtime > 0) {
                    String text2 = StringUtil.getDurationText(addtime * 1000);
                    pushViewHolder.timeText.setText(String.format(mContext.getString(R.string.pk_time), text2));
                    mHandler.sendEmptyMessage(22);
                }
            }
        }
        int size = pkScoreList.size();
        // Three entries means two other participants, who sit in slots 2 and 4, the order
        // setDrPkUserViewList uses for two others.
        if (size == 3) {
            myPkLayout.setVisibility(View.VISIBLE);
            pkLayout2.setVisibility(View.VISIBLE);
            pkLayout4.setVisibility(View.VISIBLE);
            myGradeLayout.setVisibility(View.VISIBLE);
            gradeLayout2.setVisibility(View.VISIBLE);
            gradeLayout4.setVisibility(View.VISIBLE);
            // Each entry is matched to a slot by comparing its id with the slot tags. An entry
            // that matches no tag is skipped.
            for (int i = 0; i < pkScoreList.size(); i++) {
                JSONObject item = pkScoreList.getJSONObject(i);
                String userId = item.getString("id");
                long score = item.getLong("score");
                if (TextUtils.equals(userId, myId)) {
                    myGradeText.setText(score + "");
                    // With no paiming key the slot shows the first-place icon. A paiming outside 1
                    // to 4 leaves the icon unchanged.
                    if (!item.containsKey("paiming")) {
                        myGradeIcon.setImageResource(R.mipmap.icon_livepk_no1);
                    } else {
                        int rank = item.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                myGradeIcon.setImageResource(R.mipmap.icon_livepk_no1);
                                break;
                            case 2:
                                myGradeIcon.setImageResource(R.mipmap.icon_livepk_no2);
                                break;
                            case 3:
                                myGradeIcon.setImageResource(R.mipmap.icon_livepk_no3);
                                break;
                            case 4:
                                myGradeIcon.setImageResource(R.mipmap.icon_livepk_no4);
                                break;
                        }
                    }
                } else if (TextUtils.equals(userId, user2Id)) {
                    gradeText2.setText(score + "");
                    if (!item.containsKey("paiming")) {
                        gradeIcon2.setImageResource(R.mipmap.icon_livepk_no1);
                    } else {
                        int rank = item.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                gradeIcon2.setImageResource(R.mipmap.icon_livepk_no1);
                                break;
                            case 2:
                                gradeIcon2.setImageResource(R.mipmap.icon_livepk_no2);
                                break;
                            case 3:
                                gradeIcon2.setImageResource(R.mipmap.icon_livepk_no3);
                                break;
                            case 4:
                                gradeIcon2.setImageResource(R.mipmap.icon_livepk_no4);
                                break;
                        }
                    }
                } else if (TextUtils.equals(userId, user4Id)) {
                    gradeText4.setText(score + "");
                    if (!item.containsKey("paiming")) {
                        gradeIcon4.setImageResource(R.mipmap.icon_livepk_no1);
                    } else {
                        int rank = item.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                gradeIcon4.setImageResource(R.mipmap.icon_livepk_no1);
                                break;
                            case 2:
                                gradeIcon4.setImageResource(R.mipmap.icon_livepk_no2);
                                break;
                            case 3:
                                gradeIcon4.setImageResource(R.mipmap.icon_livepk_no3);
                                break;
                            case 4:
                                gradeIcon4.setImageResource(R.mipmap.icon_livepk_no4);
                                break;
                        }
                    }
                }
            }
        } else if (size == 4) {
            // Only four entries use slot 3, so its tag is read only here.
            user3Id = (String) gradeIcon3.getTag();
            myPkLayout.setVisibility(View.VISIBLE);
            pkLayout2.setVisibility(View.VISIBLE);
            pkLayout3.setVisibility(View.VISIBLE);
            pkLayout4.setVisibility(View.VISIBLE);
            myGradeLayout.setVisibility(View.VISIBLE);
            gradeLayout2.setVisibility(View.VISIBLE);
            gradeLayout3.setVisibility(View.VISIBLE);
            gradeLayout4.setVisibility(View.VISIBLE);
            for (int i = 0; i < pkScoreList.size(); i++) {
                JSONObject item = pkScoreList.getJSONObject(i);
                String userId = item.getString("id");
                long score = item.getLong("score");
                if (TextUtils.equals(userId, myId)) {
                    myGradeText.setText(score + "");
                    if (!item.containsKey("paiming")) {
                        myGradeIcon.setImageResource(R.mipmap.icon_livepk_no1);
                    } else {
                        int rank = item.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                myGradeIcon.setImageResource(R.mipmap.icon_livepk_no1);
                                break;
                            case 2:
                                myGradeIcon.setImageResource(R.mipmap.icon_livepk_no2);
                                break;
                            case 3:
                                myGradeIcon.setImageResource(R.mipmap.icon_livepk_no3);
                                break;
                            case 4:
                                myGradeIcon.setImageResource(R.mipmap.icon_livepk_no4);
                                break;

                        }
                    }
                } else if (TextUtils.equals(userId, user2Id)) {
                    gradeText2.setText(score + "");
                    if (!item.containsKey("paiming")) {
                        gradeIcon2.setImageResource(R.mipmap.icon_livepk_no1);
                    } else {
                        int rank = item.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                gradeIcon2.setImageResource(R.mipmap.icon_livepk_no1);
                                break;
                            case 2:
                                gradeIcon2.setImageResource(R.mipmap.icon_livepk_no2);
                                break;
                            case 3:
                                gradeIcon2.setImageResource(R.mipmap.icon_livepk_no3);
                                break;
                            case 4:
                                gradeIcon2.setImageResource(R.mipmap.icon_livepk_no4);
                                break;

                        }
                    }
                } else if (TextUtils.equals(userId, user4Id)) {
                    gradeText4.setText(score + "");
                    if (!item.containsKey("paiming")) {
                        gradeIcon4.setImageResource(R.mipmap.icon_livepk_no1);
                    } else {
                        int rank = item.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                gradeIcon4.setImageResource(R.mipmap.icon_livepk_no1);
                                break;
                            case 2:
                                gradeIcon4.setImageResource(R.mipmap.icon_livepk_no2);
                                break;
                            case 3:
                                gradeIcon4.setImageResource(R.mipmap.icon_livepk_no3);
                                break;
                            case 4:
                                gradeIcon4.setImageResource(R.mipmap.icon_livepk_no4);
                                break;
                        }
                    }
                } else if (TextUtils.equals(userId, user3Id)) {
                    gradeText3.setText(score + "");
                    if (!item.containsKey("paiming")) {
                        gradeIcon3.setImageResource(R.mipmap.icon_livepk_no1);
                    } else {
                        int rank = item.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                gradeIcon3.setImageResource(R.mipmap.icon_livepk_no1);
                                break;
                            case 2:
                                gradeIcon3.setImageResource(R.mipmap.icon_livepk_no2);
                                break;
                            case 3:
                                gradeIcon3.setImageResource(R.mipmap.icon_livepk_no3);
                                break;
                            case 4:
                                gradeIcon3.setImageResource(R.mipmap.icon_livepk_no4);
                                break;
                        }
                    }
                }
            }
        } else {
            // Any other size, including two entries, shows only the own slot and slot 2.
            myPkLayout.setVisibility(View.VISIBLE);
            pkLayout2.setVisibility(View.VISIBLE);
            myGradeLayout.setVisibility(View.VISIBLE);
            gradeLayout2.setVisibility(View.VISIBLE);
            for (int i = 0; i < pkScoreList.size(); i++) {
                JSONObject item = pkScoreList.getJSONObject(i);
                String userId = item.getString("id");
                long score = item.getLong("score");
                if (TextUtils.equals(userId, myId)) {
                    myGradeText.setText(score + "");
                    if (!item.containsKey("paiming")) {
                        myGradeIcon.setImageResource(R.mipmap.icon_livepk_no1);
                    } else {

                        int rank = item.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                myGradeIcon.setImageResource(R.mipmap.icon_livepk_no1);
                                break;
                            case 2:
                                myGradeIcon.setImageResource(R.mipmap.icon_livepk_no2);
                                break;
                            case 3:
                                myGradeIcon.setImageResource(R.mipmap.icon_livepk_no3);
                                break;
                            case 4:
                                myGradeIcon.setImageResource(R.mipmap.icon_livepk_no4);
                                break;

                        }
                    }
                } else if (TextUtils.equals(userId, user2Id)) {
                    gradeText2.setText(score + "");
                    if (!item.containsKey("paiming")) {
                        gradeIcon2.setImageResource(R.mipmap.icon_livepk_no1);
                    } else {
                        int rank = item.getIntValue("paiming");
                        switch (rank) {
                            case 1:
                                gradeIcon2.setImageResource(R.mipmap.icon_livepk_no1);
                                break;
                            case 2:
                                gradeIcon2.setImageResource(R.mipmap.icon_livepk_no2);
                                break;
                            case 3:
                                gradeIcon2.setImageResource(R.mipmap.icon_livepk_no3);
                                break;
                            case 4:
                                gradeIcon2.setImageResource(R.mipmap.icon_livepk_no4);
                                break;

                        }
                    }
                }
            }
        }
    }

    /**
     * The multi-person version of the invite popup. It records the inviter in pkUserId, which
     * dRjoinOtherRoom later sends as the room id. Unlike the two-anchor popup, an early refusal
     * here also reports through onDRPkRefuseTmp.
     */
    @Override
    protected void showDRApplyDialog(final UserBean u) {
        pkUserId = u.getId();
        mPkInviting = true;
        mPkRefused = false;
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_link_mic_pk_wait, null);
        pkWaitProgressView = (ProgressTextView) v.findViewById(R.id.pk_wait_progress);
        v.findViewById(R.id.btn_refuse).setOnClickListener(this);
        v.findViewById(R.id.btn_accept).setOnClickListener(this);
        mPkPopupCountdown = 10;
        mPkPopup = new PopupWindow(v, DpUtil.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPkPopup.setBackgroundDrawable(new ColorDrawable());
        mPkPopup.setOutsideTouchable(true);
        mPkPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mHandler != null) {
                    mHandler.removeMessages(0);
                }
                // Acceptance keeps pkUserId so that the room lookup in dRjoinOtherRoom can use it.
                // Every other outcome clears it.
                if (mPkRefused) {
                    onDRPkApplyTmp(u);
                } else {
                    if (mPkPopupCountdown < 0) {
                        onDRPkTimeoutTmp(u);
                    } else {
                        // A countdown still at 0 or above means the refuse button or an outside
                        // touch closed the popup, so the inviter is told it was refused, not timed
                        // out.
                        onDRPkRefuseTmp(u);
                    }
                    pkUserId = null;
                    mPkPartnerId = null;
                }
                mPkInviting = false;
                pkWaitProgressView = null;
                mPkPopup = null;
            }
        });
        mPkPopup.showAtLocation(mParent, Gravity.CENTER, 0, 0);
        if (mHandler != null) {
            mHandler.sendEmptyMessageAtTime(0, nextTickTime());
        }
    }


    /**
     * Prompt for a random PK request. Its text warns that refusing blocks random requests for a
     * while; SwRandomPkDialogCallback runs its countdown and buttons.
     */
    @Override
    protected void showPkDialog(final UserBean u) {
        new DialogUitl.Builder(mContext)
                .setHtmlCode(Html.fromHtml("<font color='#999999' size='12'>有人向您发起PK请求。</font><br/><font color='#FB4F4F' size='12'>若拒绝PK，将会10分钟内不会再收到任何随机PK请求。</font>"))
                .setConfirmString("接受")
                .setCancelString("拒絕")
                .setView(R.layout.dialog_live_random_pk).setSimpleCallbackView(new SwRandomPkDialogCallback(this, u)).build().show();
    }

    static void inviteRandomPk(LiveSwLinkMicPkPresenter presenter, UserBean u) {
        presenter.inviteRandomPkUser(u);
    }


    /**
     * Accepts a random PK by answering the other room's RTC join request with the "extra_randm_pk"
     * tag. On success it enters PK through onLinkMicToPk and records that a PK is live. A failure
     * is ignored.
     */
    private void inviteRandomPkUser(UserBean u) {
        IMRTCManager.getInstance().responseJoinOtherRoom(
                u.getId(),
                false,
                "extra_randm_pk",
                new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                        onLinkMicToPk(u);
                        RandomPkManager.getInstance().setLivePk("true");
                    }

                    @Override
                    public void onFailed(RTCErrorCode rtcErrorCode) {
                    }
                });
        // Sent right after the RTC answer is requested, without waiting for its result.
        LiveNetManager.get(mContext).setBanRandomPK(null);
    }

    public void setSocketRyClient(SocketSwClient socketClient) {
        this.socketClient = socketClient;
    }

    public void setSelfStream(String streamId) {
        this.mSelfStreamId = streamId;
    }

    /**
     * Final teardown. After the handler is set to null, scheduling calls skip posting, and the
     * delayed close in onLinkMicPkEnd is no longer posted.
     */
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        socketClient = null;
        if (mPkViewHolder != null) {
            mPkViewHolder.release();
        }
        mPkViewHolder = null;
    }

    /**
     * Before accepting a two-anchor invite, asks the server whether the inviter is already in a
     * PK. Only an ispk of "0" continues to isPKTmp, and any other value shows the pking_over
     * toast.
     */
    @Override
    protected void onPkApply(final UserBean u) {
        LiveHttpUtil.livePkCheckLive(u.getId(), "", "", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // Nothing happens for a non-zero code, an empty info array or an unparsable
                    // first entry, so the invite is dropped without a message.
                    if (info.length > 0) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        if (obj != null) {
                            if (obj.getString("ispk").equals("0")) {
                                isPKTmp(u);
                            } else {
                                ToastUtil.show(mContext.getString(R.string.pking_over));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Confirms a multi-person invite with Livepk.changeLive, sending type 1 and sign 1. Only a
     * reply with type 1 and is_dricon 1 continues to onLinkDRMicPkApplyOk, and any other reply
     * shows the pk_rej toast.
     */
    @Override
    protected void onDRPkApply(final UserBean u) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) HttpClient.getInstance()
                .get("Livepk.changeLive", "Livepk.changeLive")
                .params("uid", CommonAppConfig.getInstance().getUid()))
                .params("pkuid", u.getId()))
                .params("type", "1"))
                .params("sign", "1"))
                .execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        JSONObject drmsg = JSON.parseObject(info[0]);
                        int type = drmsg.getIntValue("type");
                        int is_dricon = drmsg.getIntValue("is_dricon");
                        if (type == 1 && is_dricon == 1) {
                            onLinkDRMicPkApplyOk(u);
                        } else {
                            ToastUtil.show(mContext.getString(R.string.pk_rej));
                        }
                    }
                }
            }
        });


    }

    /**
     * A refusal sends the same action 8 message as a timeout.
     */
    @Override
    protected void onPkRefuse(UserBean u) {
        onPkTimeoutTmp(u);
    }

    /**
     * Tells the inviter that no answer was given by sending a LivePK action 8 private message.
     */
    @Override
    protected void onPkTimeout(final UserBean u) {
        SocketSendBean socketSendBean = new SocketSendBean()
                .param("_method_", "LivePK")
                .param("action", 8);
        socketSendBean.create();
        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(u.getId(), Conversation.ConversationType.PRIVATE,
                TextMessage.obtain(socketSendBean.json.toString()));
        RongIMClient.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                Log.e("ry", "发送成功");
                // After a successful send, the same JSON is fed to the current socket handler, so
                // this side processes the message as if it had been received. Nothing is fed back
                // when no handler is registered.
                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                if (handler != null) {
                    handler.processBroadcast("" + socketSendBean.json.toString());
                }
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("ry", "发送失敗" + u.getId());
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }
        });
    }

    /**
     * Rejects a multi-person invite. It first declines the RTC join with the "extra" tag, and only
     * if that succeeds sends a LivePK action 3 private message and feeds it to the local socket
     * handler.
     */
    @Override
    protected void onDRPkRefuse(final UserBean u) {
        IMRTCManager.getInstance().responseJoinOtherRoom(
                u.getId(),
                false,
                "extra",
                new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                        SocketSendBean socketSendBean = new SocketSendBean()
                                .param("_method_", "LivePK")
                                .param("action", 3);
                        socketSendBean.create();
                        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(u.getId(), Conversation.ConversationType.PRIVATE,
                                TextMessage.obtain(socketSendBean.json.toString()));
                        RongIMClient.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(io.rong.imlib.model.Message message) {
                            }

                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {
                                Log.e("ry", "发送成功");
                                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                                if (handler != null) {
                                    handler.processBroadcast("" + socketSendBean.json.toString());
                                }
                            }

                            @Override
                            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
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
     * Same sequence as onDRPkRefuse, but the message carries action 8. An RTC decline that fails
     * sends nothing.
     */
    @Override
    protected void onDRPkTimeout(final UserBean u) {
        IMRTCManager.getInstance().responseJoinOtherRoom(
                u.getId(),
                false,
                "extra",
                new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                        SocketSendBean socketSendBean = new SocketSendBean()
                                .param("_method_", "LivePK")
                                .param("action", 8);
                        socketSendBean.create();
                        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(u.getId(), Conversation.ConversationType.PRIVATE,
                                TextMessage.obtain(socketSendBean.json.toString()));
                        RongIMClient.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                Log.e("ry", "发送失敗" + AbsLinkMicPkPresenter.pkUserId);
                            }

                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {
                                Log.e("ry", "发送成功");
                                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                                if (handler != null) {
                                    handler.processBroadcast("" + socketSendBean.json.toString());
                                }
                            }

                            @Override
                            public void onAttached(io.rong.imlib.model.Message message) {
                            }
                        });
                    }

                    @Override
                    public void onFailed(RTCErrorCode rtcErrorCode) {
                    }
                });
    }

    /**
     * Joins an accepted multi-person PK. It adds the inviter's RTC stream, announces the join to
     * its own chatroom "g"+uid as LiveDRPK action 3, loads the room's participant list, shows the
     * end-PK button and closes the prank view.
     */
    public void onLinkDRMicPkApplyOk(UserBean u) {
        DebugLog.eSw("onLinkDRMicPkApplyOk(UserBean u) " + u.getUserNiceName());
        if (pushViewHolder != null) {
            pushViewHolder.setAnDrPkRtc(String.valueOf(u.getId()), -1);
        }
        // pkuid carries the local id and uid the inviter's id.
        SocketSendBean socketSendBean = new SocketSendBean()
                .param("_method_", "LiveDRPK")
                .param("action", 3)
                .param("uname", CommonAppConfig.getInstance().getUserBean().getUserNiceName())
                .param("pkuid", CommonAppConfig.getInstance().getUid())
                .param("msgtype", 3)
                .param("uid", u.getId())
                .param("pkhead", CommonAppConfig.getInstance().getUserBean().getAvatar())
                .param("pkname", CommonAppConfig.getInstance().getUserBean().getUserNiceName());
        socketSendBean.create();
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain("g" + CommonAppConfig.getInstance().getUid(), Conversation.ConversationType.CHATROOM, TextMessage.obtain(socketSendBean.json.toString()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("tx", "aaa" + errorCode.toString());
                // A send failure only shows the error code and message. The room join below still
                // runs.
                ToastUtil.show(errorCode.code + "" + ":" + errorCode.msg);
            }
        });
        dRjoinOtherRoom(u);
        LiveSwAnchorActivity.ryAnchorHolder.showEndPkBt();
        if (liveRoomViewHolder != null) {
            liveRoomViewHolder.closePrankView();
        }
    }

    /**
     * Builds the own score slot, then fetches the room with the static pkUserId as roomid and
     * builds one slot for each other participant. pkUserId must still hold the inviter's id at
     * this point.
     */
    public void dRjoinOtherRoom(UserBean u) {
        DebugLog.eSw("dRjoinOtherRoom UserBeanUserBeanUserBeanUserBeanUserBeanUserBeanUserBeanUserBean ");
        // Built before the request, so the own slot exists even if the room lookup fails.
        setMyDrPkDetailsView();
        ((GetRequest) ((GetRequest) HttpClient.getInstance()
                .get("Live.getDRPKroom", "Live.getDRPKroom")
                .params("uid", CommonAppConfig.getInstance().getUid()))
                .params("roomid", AbsLinkMicPkPresenter.pkUserId))
                .execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only the info array is checked here, and the response code is not.
                if (info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    drPkUserList = JSON.parseArray(obj.getString("userlist"), DrPkbean.class);
                    int index = -1;
                    // Finds the local user in the returned list, keeping the last match, and
                    // removes that entry, so drPkUserList holds only the other participants.
                    for (int i = 0; i < drPkUserList.size(); i++) {
                        if (CommonAppConfig.getInstance().getUid().equals(String.valueOf(((DrPkbean) drPkUserList.get(i)).getId()))) {
                            index = i;
                        }
                    }
                    if (index != -1) {
                        drPkUserList.remove(index);
                    }
                    // The clarity setting is given the number of other participants. Example: a
                    // four-person room with the local user removed passes 3.
                    SWManager.get().setDrPkNumClarity(drPkUserList.size());
                    setDrPkUserViewList(drPkUserList);
                }
            }
        });

    }

    /**
     * Handles a participant leaving. It re-fetches the room, exits the RTC channels for the old
     * list, re-adds a stream for every remaining non-local user and, while pendingType is 1,
     * rebuilds the slots and drops the quitter's score.
     */
    public void onLinkDRMicPkQuit(final String uid) {
        ((GetRequest) ((GetRequest) HttpClient.getInstance()
                .get("Live.getDRPKroom", "Live.getDRPKroom")
                .params("uid", CommonAppConfig.getInstance().getUid()))
                .params("roomid", AbsLinkMicPkPresenter.pkUserId))
                .execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (info.length > 0) {
                    // Channels are exited using the previous list, before it is replaced, so
                    // participants who left are also disconnected.
                    pushViewHolder.exitChannelDrPk(drPkUserList);

                    JSONObject obj = JSON.parseObject(info[0]);
                    drPkUserList = JSON.parseArray(obj.getString("userlist"), DrPkbean.class);

                    for (int i = 0; i < drPkUserList.size(); i++) {
                        // The fresh list still contains the local user here, so the comparison
                        // skips its own stream.
                        if (!CommonAppConfig.getInstance().getUid().equals(String.valueOf(((DrPkbean) drPkUserList.get(i)).getId()))) {
                            pushViewHolder.setAnDrPkRtc(String.valueOf(((DrPkbean) drPkUserList.get(i)).getId()), -1);
                        }
                    }
                    int index = -1;
                    for (int i = 0; i < drPkUserList.size(); i++) {
                        if (CommonAppConfig.getInstance().getUid().equals(String.valueOf(((DrPkbean) drPkUserList.get(i)).getId()))) {
                            index = i;
                        }
                    }
                    if (index != -1) {
                        drPkUserList.remove(index);
                    }

                    if (LiveActivity.pendingType == 1) {
                        // The slots are rebuilt after 100 ms, through the handler, so that
                        // mHandler must not have been released. The mapping is the same as in
                        // setDrPkUserViewList: first user in slot 2, second in slot 4, and with
                        // three users the third replaces slot 4 while the second moves to slot 3.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                setMyDrPkDetailsView();
                                for (int j = 0; j < drPkUserList.size(); j++) {
                                    if (j == 0) {
                                        DebugLog.eSw("j == 0：" + j);
                                        if (pkDetailView2 != null) {
                                            pushViewHolder.pkContainer2.removeView(pkDetailView2);
                                        }
                                        pkDetailView2 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                                        pkLayout2 = (LinearLayout) pkDetailView2.findViewById(R.id.lin_pk2);
                                        gradeLayout2 = (LinearLayout) pkDetailView2.findViewById(R.id.linear_grade2);
                                        pkNameText2 = (TextView) pkDetailView2.findViewById(R.id.text_pk_name2);
                                        gradeIcon2 = (ImageView) pkDetailView2.findViewById(R.id.image_grade2);
                                        gradeText2 = (TextView) pkDetailView2.findViewById(R.id.text_grade2);
                                        gradeIcon2.setTag(String.valueOf(((DrPkbean) drPkUserList.get(0)).getId()));
                                        pkNameText2.setText(((DrPkbean) drPkUserList.get(0)).getUser_nicename());

                                        pushViewHolder.pkContainer2.addView(pkDetailView2);
                                        pkLayout2.setVisibility(View.GONE);
                                        gradeLayout2.setVisibility(View.GONE);
                                    } else if (j == 1) {
                                        DebugLog.eSw("j == 1：" + j);
                                        if (pkDetailView4 != null) {
                                            pushViewHolder.pkContainer4.removeView(pkDetailView4);
                                        }

                                        pkDetailView4 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                                        pkLayout4 = (LinearLayout) pkDetailView4.findViewById(R.id.lin_pk4);
                                        gradeLayout4 = (LinearLayout) pkDetailView4.findViewById(R.id.linear_grade4);
                                        pkNameText4 = (TextView) pkDetailView4.findViewById(R.id.text_pk_name4);
                                        gradeIcon4 = (ImageView) pkDetailView4.findViewById(R.id.image_grade4);
                                        gradeText4 = (TextView) pkDetailView4.findViewById(R.id.text_grade4);
                                        gradeIcon4.setTag(String.valueOf(((DrPkbean) drPkUserList.get(1)).getId()));
                                        pkNameText4.setText(((DrPkbean) drPkUserList.get(1)).getUser_nicename());

                                        pushViewHolder.pkContainer4.addView(pkDetailView4);
                                        pkLayout4.setVisibility(View.GONE);
                                        gradeLayout4.setVisibility(View.GONE);
                                    } else if (j == 2) {
                                        DebugLog.eSw("j == 2：" + j);
                                        if (pkDetailView4 != null) {
                                            pushViewHolder.pkContainer4.removeView(pkDetailView4);
                                        }
                                        pkDetailView4 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                                        pkLayout4 = (LinearLayout) pkDetailView4.findViewById(R.id.lin_pk4);
                                        gradeLayout4 = (LinearLayout) pkDetailView4.findViewById(R.id.linear_grade4);
                                        pkNameText4 = (TextView) pkDetailView4.findViewById(R.id.text_pk_name4);
                                        gradeIcon4 = (ImageView) pkDetailView4.findViewById(R.id.image_grade4);
                                        gradeText4 = (TextView) pkDetailView4.findViewById(R.id.text_grade4);
                                        gradeIcon4.setTag(String.valueOf(((DrPkbean) drPkUserList.get(2)).getId()));
                                        pkNameText4.setText(((DrPkbean) drPkUserList.get(2)).getUser_nicename());

                                        pushViewHolder.pkContainer4.addView(pkDetailView4);
                                        pkLayout4.setVisibility(View.GONE);
                                        gradeLayout4.setVisibility(View.GONE);

                                        if (pkDetailView3 != null) {
                                            pushViewHolder.pkContainer3.removeView(pkDetailView3);
                                        }
                                        pkDetailView3 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                                        pkLayout3 = (LinearLayout) pkDetailView3.findViewById(R.id.lin_pk3);
                                        gradeLayout3 = (LinearLayout) pkDetailView3.findViewById(R.id.linear_grade3);
                                        pkNameText3 = (TextView) pkDetailView3.findViewById(R.id.text_pk_name3);
                                        gradeIcon3 = (ImageView) pkDetailView3.findViewById(R.id.image_grade3);
                                        gradeText3 = (TextView) pkDetailView3.findViewById(R.id.text_grade3);
                                        gradeIcon3.setTag(String.valueOf(((DrPkbean) drPkUserList.get(1)).getId()));
                                        pkNameText3.setText(((DrPkbean) drPkUserList.get(1)).getUser_nicename());

                                        pushViewHolder.pkContainer3.addView(pkDetailView3);
                                        pkLayout3.setVisibility(View.GONE);
                                        gradeLayout3.setVisibility(View.GONE);

                                        ToastUtil.show(WordUtil.isNewZh() ? "接受成功" : "Success");
                                    }
                                }
                                // 移除退出者的分数后刷新
                                int pIndex = -1;
                                // Finds the last score entry whose id equals the quitter's uid,
                                // removes it, and redraws. isOpen false keeps the running clock as
                                // it is.
                                for (int i = 0; i < pkScoreList.size(); i++) {
                                    if (pkScoreList.getJSONObject(i).getString("id").equals(uid)) {
                                        pIndex = i;
                                    }
                                }
                                if (pIndex != -1) {
                                    pkScoreList.remove(pIndex);
                                }
                                upDataPkScore(pkScoreList, "-1", 0, false);


                            }
                        }, 100);
                    }
                    SWManager.get().setDrPkNumClarity(drPkUserList.size());
                    // No entries left means no other participant remains, so the end-PK button is
                    // hidden.
                    if (drPkUserList.size() == 0) {
                        LiveSwAnchorActivity.ryAnchorHolder.closeEndPkBt();
                    }

                }
            }
        });
    }

    public void closeButtonGone() {
        LiveSwAnchorActivity.ryAnchorHolder.closeEndPkBt();
    }

    /**
     * Leaves the multi-person PK: it publishes an empty anchor-info event through EventBus.getDefault()
     * with true, resets the pending counters, hides the close button, clock title and end-PK
     * button, and exits the RTC channels of the current participants.
     */
    public void leaveDRRoom() {
        EventBus.getDefault().post(new AnchorInfoEvent(true, "", "", ""));
        Log.e("ry", "退出多人OKKK" + drPkUsers.size());
        LiveActivity.pendingCount = 0;
        LiveActivity.pendingType = -1;
        // Hiding the views is handed to ThreadUtils.runOnUiThread as a runnable. The clock title is hidden only
        // when the close button exists.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View closeButton = LivePushSwViewHolder.closeButton;
                if (closeButton != null) {
                    closeButton.setVisibility(View.GONE);
                    pushViewHolder.timeTitle.setVisibility(View.GONE);
                }
            }
        });
        LiveSwAnchorActivity.ryAnchorHolder.closeEndPkBt();
        pushViewHolder.exitChannelDrPk(drPkUserList);
        // Cancels resetPkViewsTask in case it is queued on the main handler.
        mainHandler.removeCallbacks(resetPkViewsTask);
    }

    /**
     * Rebuilds the own score slot, removing the previous one first so that repeated calls do not
     * stack views. The grade icon is tagged with the logged-in user's id, which upDataPkScore uses
     * to find the own score entry.
     */
    public void setMyDrPkDetailsView() {
        if (myPkDetailView != null) {
            pushViewHolder.myPkContainer.removeView(myPkDetailView);
        }
        myPkDetailView = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
        myPkLayout = (LinearLayout) myPkDetailView.findViewById(R.id.lin_pk1);
        myGradeLayout = (LinearLayout) myPkDetailView.findViewById(R.id.linear_grade1);
        myGradeIcon = (ImageView) myPkDetailView.findViewById(R.id.image_grade1);
        myGradeText = (TextView) myPkDetailView.findViewById(R.id.text_grade1);
        myPkNameText = (TextView) myPkDetailView.findViewById(R.id.text_pk_name1);
        myGradeIcon.setTag(String.valueOf(IMLoginManager.get(mContext).getUserInfo().getId()));
        pushViewHolder.myPkContainer.addView(myPkDetailView);
        // Slots start hidden, and upDataPkScore reveals only the slots that match the size of the
        // score list.
        myPkLayout.setVisibility(View.GONE);
        myGradeLayout.setVisibility(View.GONE);
    }

    /**
     * Builds one hidden slot per other participant, by index. Entry 0 goes to slot 2 and entry 1
     * to slot 4. Entry 2 rebuilds slot 4 for itself and moves entry 1 into slot 3. Example: three
     * others end up as slot 2 = A, slot 3 = B, slot 4 = C.
     */
    private void setDrPkUserViewList(List drPkUserList) {
        DebugLog.eSw("setDrPkUserInfoView" + new Gson().toJson(drPkUserList));
        for (int j = 0; j < drPkUserList.size(); j++) {
            // Each slot's old view is removed before inflating, so a rebuild after a quit or
            // re-fetch replaces it instead of adding a second copy.
            if (j == 0) {
                DebugLog.eSw("j == 0：" + j);
                if (pkDetailView2 != null) {
                    pushViewHolder.pkContainer2.removeView(pkDetailView2);
                }
                pkDetailView2 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                pkLayout2 = (LinearLayout) pkDetailView2.findViewById(R.id.lin_pk2);
                gradeLayout2 = (LinearLayout) pkDetailView2.findViewById(R.id.linear_grade2);
                pkNameText2 = (TextView) pkDetailView2.findViewById(R.id.text_pk_name2);
                gradeIcon2 = (ImageView) pkDetailView2.findViewById(R.id.image_grade2);
                gradeText2 = (TextView) pkDetailView2.findViewById(R.id.text_grade2);
                gradeIcon2.setTag(String.valueOf(((DrPkbean) drPkUserList.get(0)).getId()));
                pkNameText2.setText(((DrPkbean) drPkUserList.get(0)).getUser_nicename());

                pushViewHolder.pkContainer2.addView(pkDetailView2);
                pkLayout2.setVisibility(View.GONE);
                gradeLayout2.setVisibility(View.GONE);
            } else if (j == 1) {
                DebugLog.eSw("j == 1：" + j);
                if (pkDetailView4 != null) {
                    pushViewHolder.pkContainer4.removeView(pkDetailView4);
                }

                pkDetailView4 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                pkLayout4 = (LinearLayout) pkDetailView4.findViewById(R.id.lin_pk4);
                gradeLayout4 = (LinearLayout) pkDetailView4.findViewById(R.id.linear_grade4);
                pkNameText4 = (TextView) pkDetailView4.findViewById(R.id.text_pk_name4);
                gradeIcon4 = (ImageView) pkDetailView4.findViewById(R.id.image_grade4);
                gradeText4 = (TextView) pkDetailView4.findViewById(R.id.text_grade4);
                gradeIcon4.setTag(String.valueOf(((DrPkbean) drPkUserList.get(1)).getId()));
                pkNameText4.setText(((DrPkbean) drPkUserList.get(1)).getUser_nicename());

                pushViewHolder.pkContainer4.addView(pkDetailView4);
                pkLayout4.setVisibility(View.GONE);
                gradeLayout4.setVisibility(View.GONE);
            } else if (j == 2) {
                DebugLog.eSw("j == 2：" + j);
                if (pkDetailView4 != null) {
                    pushViewHolder.pkContainer4.removeView(pkDetailView4);
                }
                pkDetailView4 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                pkLayout4 = (LinearLayout) pkDetailView4.findViewById(R.id.lin_pk4);
                gradeLayout4 = (LinearLayout) pkDetailView4.findViewById(R.id.linear_grade4);
                pkNameText4 = (TextView) pkDetailView4.findViewById(R.id.text_pk_name4);
                gradeIcon4 = (ImageView) pkDetailView4.findViewById(R.id.image_grade4);
                gradeText4 = (TextView) pkDetailView4.findViewById(R.id.text_grade4);
                gradeIcon4.setTag(String.valueOf(((DrPkbean) drPkUserList.get(2)).getId()));
                pkNameText4.setText(((DrPkbean) drPkUserList.get(2)).getUser_nicename());

                pushViewHolder.pkContainer4.addView(pkDetailView4);
                pkLayout4.setVisibility(View.GONE);
                gradeLayout4.setVisibility(View.GONE);

                if (pkDetailView3 != null) {
                    pushViewHolder.pkContainer3.removeView(pkDetailView3);
                }
                pkDetailView3 = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_details, null);
                pkLayout3 = (LinearLayout) pkDetailView3.findViewById(R.id.lin_pk3);
                gradeLayout3 = (LinearLayout) pkDetailView3.findViewById(R.id.linear_grade3);
                pkNameText3 = (TextView) pkDetailView3.findViewById(R.id.text_pk_name3);
                gradeIcon3 = (ImageView) pkDetailView3.findViewById(R.id.image_grade3);
                gradeText3 = (TextView) pkDetailView3.findViewById(R.id.text_grade3);
                // Slot 3 is tagged with entry 1, the same user that slot 4 held before this pass
                // rebuilt it.
                gradeIcon3.setTag(String.valueOf(((DrPkbean) drPkUserList.get(1)).getId()));
                pkNameText3.setText(((DrPkbean) drPkUserList.get(1)).getUser_nicename());

                pushViewHolder.pkContainer3.addView(pkDetailView3);
                pkLayout3.setVisibility(View.GONE);
                gradeLayout3.setVisibility(View.GONE);

                // The success toast appears only once a third other participant is laid out.
                ToastUtil.show(WordUtil.isNewZh() ? "接受成功" : "Success");
            }
        }
        DebugLog.eSw("dRjoinOtherRoom:size:" + drPkUserList.size() + " json " + new Gson().toJson(drPkUserList));
    }

    /**
     * Leaves the given stream's channel. The own uid must be numeric, because Integer.parseInt
     * throws on anything else.
     */
    public void editPkRoom(String streamId) {
        SWManager.get().exitChannelToUid(Integer.parseInt(CommonAppConfig.getInstance().getUid()), streamId);
    }

    /**
     * Clears every multi-person view: it hides the DR view and detail container, empties all slot
     * containers, hides the clock title and removes the own slot view.
     */
    private Runnable resetPkViewsTask = new Runnable() {
        @Override
        public void run() {
            pushViewHolder.drPkView.setVisibility(View.GONE);
            pushViewHolder.myPkContainer.removeAllViews();
            pushViewHolder.pkContainer2.removeAllViews();
            pushViewHolder.pkContainer3.removeAllViews();
            pushViewHolder.pkContainer4.removeAllViews();
            pushViewHolder.pkDetailContainer.removeAllViews();
            // Removes any other queued copy of this task from the main handler while it runs.
            mainHandler.removeCallbacks(resetPkViewsTask);
            pushViewHolder.timeTitle.setVisibility(View.GONE);
            pushViewHolder.detailRootContainer.removeView(myPkDetailView);
            pushViewHolder.pkDetailContainer.setVisibility(View.GONE);
        }
    };

}
