/*
 * Runs a viewer's bottom control bar in a live room: it wires buttons to dialogs, web pages and
 * `Bus` events, and it drives two main-thread `Handler` loops for the panda quick-gift feature.
 * Each tap on the panda or combo button lowers a local remaining count and posts an animation
 * event. After five idle one-second steps, `quickGiftRunnable` sends the tap count to the server,
 * and the reply goes to `upDataQuickGift`. When few gifts remain and a viewing-duration reward is
 * available, `countdownRunnable` counts down 120 seconds and then claims more gifts, which again
 * ends in `upDataQuickGift`. A press-and-hold voice button opens a recording dialog after 500 ms.
 * `setLiveInfo` must run before the gift, mic or turntable features read `liveUid` and
 * `streamName`, and `release` undoes the registration and the pending callbacks.
 */
package com.pelbelia.live.views;

import org.greenrobot.eventbus.EventBus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.NewPeopleInfo;
import com.pelbelia.common.bean.QuickGiftSendGiftModel;
import com.pelbelia.common.dialog.LiveNewRolePopup;
import com.pelbelia.common.event.MessageIMEvent;
import com.pelbelia.common.event.QuickGiftingEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.API;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.ProcessResultUtil;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.CircleProgress2;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.bean.LiveChatBean;
import com.pelbelia.live.dialog.LiveHDDialogFragment;
import com.pelbelia.live.dialog.LiveMicUserDialogFragment;
import com.pelbelia.live.dialog.LivePromotionDialogFragment;
import com.pelbelia.live.dialog.TextHintDialog;
import com.pelbelia.live.dialog.VoiceDialog;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.utils.VoiceUtils;

import io.agora.beautyapi.faceunity.agora.SWAuManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lxj.xpopup.XPopup;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.lzy.okgo.request.GetRequest;

/**
 * 直播间观众
 */

public class LiveAudienceViewHolder extends AbsLiveViewHolder {

    private ViewFlipper bannerFlipper;
    private TextView quickGiftQuantityText;
    private TextView timeText;
    private CircleProgress2 circleProgress;
    private ImageView giftImage;
    private ImageView newPeopleImage;
    private View newPeopleRedDot;
    private LinearLayout voiceButton;
    private ImageView privilegeImage;
    private ImageView playImage;
    private ImageView cheatImage;
    private ImageView pdPaoImage;
    private ImageView comboImage;
    private int hiddenCount = 0;




    /**
     * Stays null until `handleNewPeopleInfo` sees an info with `isShow` set. `openNewPeopleDialog`
     * treats null as "fetch first".
     */
    private String newPeopleLink = null;
    private String liveUid;
    private String streamName;
    private String chatId;
    /**
     * Local quick-gift count. Taps lower it at once, before the server confirms.
     * `setGiftRemainingQuantity` and `upDataQuickGift` overwrite it with server values.
     */
    private int quickGiftRemaining = 0;
    /**
     * Idle steps left before a batched send. `quickGiftRunnable` resets it to 5 after every burst
     * of taps.
     */
    private int quickGiftCountdown;
    /**
     * Seconds left in the viewing-duration countdown. `upDataQuickGift` treats 0 or 120 and above
     * as "not running", so 120 is both the start value and the idle marker.
     */
    private int countdownSeconds = 120;
    private boolean showCrownRed;
    private Handler countdownHandler = new Handler();
    /**
     * One tick per second. It shows the seconds label only when no quick gifts remain, and it
     * claims new gifts from the server when the count reaches zero.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The time label replaces the quantity label only while the local count is exactly 0.
            // Any positive count hides the time label but leaves the quantity label as it was.
            if(quickGiftRemaining == 0){
                timeText.setVisibility(View.VISIBLE);
                quickGiftQuantityText.setVisibility(View.GONE);
            }else{
                timeText.setVisibility(View.GONE);
            }
            // The counter is decremented before it is shown. Starting from 120, the first tick
            // shows "119s", and the tick that finds 0 stops the loop instead of reposting.
            if (countdownSeconds > 0) {
                countdownSeconds--;
                if(timeText.getVisibility() == View.VISIBLE){
                    timeText.setText(String.valueOf(countdownSeconds) + "s");
                }
                circleProgress.setCurrent(countdownSeconds);
                countdownHandler.postDelayed(this, 1000);
            } else {
                // The loop ends without reposting. The server reply reaches `upDataQuickGift`
                // while `countdownSeconds` is 0, so that method resets it to 120 and may start a
                // new round.
                countdownHandler.removeCallbacks(countdownRunnable);
                LiveNetManager.get(mContext)
                        .viewingDurationGetGift(liveUid, new HttpCallback<QuickGiftSendGiftModel>() {
                            @Override
                            public void onSuccess(QuickGiftSendGiftModel model) {
                                upDataQuickGift(model.getQuickGiftRemainingQuantity(), model.getIfViewingDurationComplete());
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.show(error);
                            }
                        });
            }
        }
    };
    private int viewingDurationComplete;
    /**
     * Set by every panda or combo tap. It tells the next run of `quickGiftRunnable` to restart the
     * idle countdown instead of decrementing it.
     */
    private boolean quickGiftActive = false;
    private Handler quickGiftHandler = new Handler();
    private Runnable quickGiftRunnable = new Runnable() {
        @Override
        public void run() {
            // A run that sees a fresh tap resets the countdown to 5 and clears the flag. For a
            // single tap at time 0, the runs at seconds 2 to 6 count down 4, 3, 2, 1, 0, and the
            // send happens at second 6.
            if (quickGiftActive) {
                quickGiftHandler.removeCallbacks(quickGiftRunnable);
                quickGiftCountdown = 5;
                quickGiftHandler.postDelayed(quickGiftRunnable, 1000);
                quickGiftActive = false;
                Log.e("QuickGiftingEvent",quickGiftActive+ "   "+quickGiftCountdown);
            } else {
                // Reached only when no tap arrived since the previous run. A tap during the
                // countdown sets the flag again and pushes the send back.
                quickGiftCountdown--;
                if (quickGiftCountdown == 0) {
                    // Before the request goes out, the combo button is swapped back for the panda
                    // button, so the next tap starts a new combo with `giftIndex` at 1.
                    pdPaoImage.setVisibility(View.VISIBLE);
                    comboImage.setVisibility(View.GONE);
                    quickGiftHandler.removeCallbacks(quickGiftRunnable);
                    Bus.get().post(new QuickGiftingEvent().setShow(true));
                    LiveNetManager.get(mContext)
                            .quickGiftSendGift(String.valueOf(giftIndex),liveUid,streamName, new HttpCallback<QuickGiftSendGiftModel>() {
                                @Override
                                public void onSuccess(QuickGiftSendGiftModel model) {
                                    upDataQuickGift(model.getQuickGiftRemainingQuantity(), model.getIfViewingDurationComplete());
                                    // An `ifHiddenEgg` value of 3 is the only reply value that
                                    // triggers the congratulation toast. The counts are updated
                                    // for every successful reply.
                                    if(model.getIfHiddenEgg() == 3){
                                        ToastUtil.show(WordUtil.isNewZh()?"恭喜您解鎖隱藏彩蛋！ 獎勵已發放！":"Congratulations on unlocking the hidden easter egg! Rewards have been distributed!");
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    ToastUtil.show(error);
                                }
                            });
                } else {
                    quickGiftHandler.postDelayed(quickGiftRunnable, 1000);
                }
                Log.e("QuickGiftingEvent",quickGiftActive+ "   "+quickGiftCountdown);
            }

        }
    };
    /**
     * Tap counter of the current combo. The panda tap sets it to 1 and each combo tap adds 1; its
     * value picks the animation pool and the sent quantity.
     */
    private int giftIndex = 1;
    private List svgaListOne = new ArrayList<>();
    private List svgaListTwo = new ArrayList<>();
    private View stationHornBanner;
    private View msgRedPoint;
    /**
     * Y position recorded on `ACTION_DOWN`. `ACTION_MOVE` compares against it to decide between
     * withdrawing and resuming the recording.
     */
    private float touchStartY = 0;
    private VoiceDialog voiceDialog = null;
    private VoiceUtils voiceUtils = null;
    /**
     * Scheduled 500 ms after a press, and only if the recording permission is already granted. It
     * vibrates, shows the recording dialog, announces the press on the bus and starts speech
     * recognition.
     */
    private Runnable voicePressRunnable = new Runnable() {
        @Override
        public void run() {
            Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE); // 获取系统服务
            v.vibrate(100); // 震动100毫秒

            // The dialog is reused if one exists. Its listener is replaced on every press, so only
            // the latest timeout callback is active.
            if (voiceDialog == null) {
                voiceDialog = new VoiceDialog();
            }
            // When the dialog times out, it runs the same cleanup as lifting the finger: it posts
            // `voicePress` false, dismisses and nulls the dialog, and withdraws and nulls the
            // recognizer.
            voiceDialog.setListener(new VoiceDialog.VoiceListener() {
                @Override
                public void timeout() {
                    //关闭语音线程
                    voiceHandler.removeCallbacks(voicePressRunnable);
                    Bus.get().post(
                            new LiveAudienceEvent()
                                    .setVoicePress(false)
                                    .setType(LiveAudienceEvent.LiveAudienceType.VOICE_PRESS));
                    //关闭语音窗口
                    if(voiceDialog != null){
                        voiceDialog.dismiss();
                        voiceDialog = null;
                    }
                    //关闭语音识别
                    if(voiceUtils != null){
                        voiceUtils.withdraw();
                        voiceUtils.setSendMessage(true);
                        voiceUtils = null;
                    }
                }
            });
            // It casts the context to `LiveAudienceActivity`, so this holder only works when
            // hosted by that activity, as do the other dialog openers here.
            voiceDialog.show(((LiveAudienceActivity) mContext).getSupportFragmentManager(), "VoiceDialog");
            Bus.get().post(
                    new LiveAudienceEvent()
                            .setVoicePress(true)
                            .setType(LiveAudienceEvent.LiveAudienceType.VOICE_PRESS));
            // A new `VoiceUtils` is created per press. Its callbacks check `voiceDialog` for null
            // because the finger may already have been lifted and the dialog cleared.
            voiceUtils = new VoiceUtils(mContext)
                    .setCallBack(new VoiceUtils.VoiceUtilsCallBack() {
                        @Override
                        public void changeBuilder(String conversion) {
                            //语音识别成功
                            if(voiceDialog != null){
                                voiceDialog.setVoiceChat(conversion);
                            }
                        }
                        @Override
                        public void timeOut() {
                            //语音识别失败，关闭窗口，换文本输入提示
                            if(voiceDialog != null){
                                voiceDialog.dismiss();
                                voiceUtils.withdraw();
                                voiceUtils = null;
                                new TextHintDialog().show(((LiveAudienceActivity) mContext).getSupportFragmentManager(), "TextHintDialog");
                            }
                        }

                        @Override
                        public void volumeAnimation(boolean whether) {
                            if(voiceDialog != null){
                                voiceDialog.startAnimation();
                            }
                        }
                    });
        }
    };
    /**
     * Also carries `delayedChatRunnable` from `setLiveInfo`, so `removeCallbacks` cancels both the
     * pending voice press and the delayed chat line.
     */
    public Handler voiceHandler = new Handler();
    public Runnable delayedChatRunnable;
    public Handler guardHandler = new Handler();
    public Runnable pendingRunnable;
    /**
     * Built at the end of `init`. The voice touch listener reads it, so touches are only handled
     * correctly after `init` has returned.
     */
    private ProcessResultUtil permissionUtil;
    private Activity activity;

    /**
     * The animation lists are filled here rather than in `init`, so they are ready before any gift
     * button can be tapped.
     */
    public LiveAudienceViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
        activity = (Activity) context;
        initSvgaLists();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_audience;
    }

    /**
     * Fetches the new-viewer info and hands it to `handleNewPeopleInfo`. Failures are only
     * printed. With `isShowPop` true, a successful fetch also opens the dialog.
     */
    public void getNewPeopleInfo(boolean isShowPop) {
        API.get().quareFenApi(mContext).getNewPeopleInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(model -> {
            handleNewPeopleInfo(isShowPop,model);
        },throwable -> {
            throwable.printStackTrace();
        }).isDisposed();
    }


    /**
     * Binds every view and listener. It must run before any setter here that touches views, such
     * as `setGiftRemainingQuantity` or `upDataQuickGift`.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {
        super.init();
        // The registration lets the sticky `MessageIMEvent` reach `onMessageIMEvent`. `release`
        // undoes it.
        msgRedPoint = findViewById(R.id.v_msg_redpoint);
        EventBus.getDefault().register(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_red_pack).setOnClickListener(this);
        findViewById(R.id.btn_gift).setOnClickListener(this);
        findViewById(R.id.btn_zg).setOnClickListener(this);
        voiceButton = findViewById(R.id.voice_button);
        giftImage = findViewById(R.id.gift_image);//礼物
        quickGiftQuantityText = findViewById(R.id.quick_gift_remaining_quantity);//快捷礼物
        timeText = findViewById(R.id.time_text);//累计领取时间
        newPeopleImage = findViewById(R.id.live_new_people);
        bannerFlipper = findViewById(R.id.viewflipper_banner);
        privilegeImage = findViewById(R.id.live_privilege);
        cheatImage = findViewById(R.id.live_cheat);
        playImage = findViewById(R.id.live_play);
        stationHornBanner = findViewById(R.id.station_horn_banner);
        newPeopleRedDot = findViewById(R.id.live_new_people_red_dot);
        pdPaoImage = findViewById(R.id.pd_pao);
        comboImage = findViewById(R.id.combo);
        circleProgress = findViewById(R.id.circleProgress);
        comboImage.setVisibility(View.GONE);
        newPeopleImage.setOnClickListener(this);
        privilegeImage.setOnClickListener(this);
        cheatImage.setOnClickListener(this);
        playImage.setOnClickListener(this);
        // Asks the server about mic linking for the anchor. Only code 0 opens the mic-user dialog,
        // with the anchor uid, the stream and `By` set to "1"; any other code shows the "no mic"
        // toast.
        findViewById(R.id.btn_mic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GetRequest) HttpClient.getInstance().get("live.getDrLm", "live.getDrLm")
                        .params("uid", liveUid, true))
                        .execute(new com.pelbelia.common.http.HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                if (code == 0) {
                                    LiveMicUserDialogFragment liveUserDialogFragment = new LiveMicUserDialogFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("liveUid", liveUid);
                                    bundle.putString("stream", streamName);
                                    bundle.putString("By", "1");
                                    liveUserDialogFragment.setArguments(bundle);
                                    liveUserDialogFragment.show(((LiveAudienceActivity) mContext).getSupportFragmentManager(), "LiveUserMoreDialogFragment");

                                    // After the dialog is shown, the hosting activity is stored in
                                    // a static field of the dialog class.
                                    LiveMicUserDialogFragment.liveActivity = (LiveAudienceActivity) mContext;
                                } else {
                                    ToastUtil.show(mContext.getString(R.string.no_mic_opn));
                                }
                            }
                        });
            }
        });
        findViewById(R.id.btn_hd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePromotionDialogFragment fragment = new LivePromotionDialogFragment();
                fragment.show(((LiveAudienceActivity) mContext).getSupportFragmentManager(), "LivePromotionDialogFragment");
            }
        });
        findViewById(R.id.btn_more).setOnClickListener(this);
        msgRedPoint = findViewById(R.id.v_msg_redpoint);

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.total_image), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(mContext, "live_room_more_sett", "直播间侧边栏更多设置");
                // The side-panel button and the play button post the same `BOTTOM_COLLECTION`
                // event. They differ only in the activity flag: false here, true for play.
                Bus.get().post(new LiveAudienceEvent()
                        .setActivity(false)
                        .setType(LiveAudienceEvent.LiveAudienceType.BOTTOM_COLLECTION));
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.live_play), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                Bus.get().post(new LiveAudienceEvent()
                        .setActivity(true)
                        .setType(LiveAudienceEvent.LiveAudienceType.BOTTOM_COLLECTION));
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.live_cheat), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(mContext, "live_room_h5_game", "直播间下面鼓掌按钮");
                Bus.get().post(new LiveAudienceEvent()
                        .setType(LiveAudienceEvent.LiveAudienceType.WE_CHEAT));
            }
        });
        ImgLoader.displayGif(mContext,R.mipmap.live_lw,giftImage);
        ViewClicksAntiShake.clicksAntiShake(giftImage, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                Bus.get().post(new LiveAudienceEvent()
                        .setType(LiveAudienceEvent.LiveAudienceType.GIFT_POPUP));
            }
        });

        String language = mContext.getResources().getConfiguration().locale.getLanguage();
        // The listener always returns true, so it consumes the whole gesture and receives the
        // `MOVE` and `UP` events that follow `DOWN`.
        voiceButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //茶聊按鈕友盟統計
                MobclickAgent.onEvent(mContext, "live_room_voice_chat_btn","直播间点开最下面的语音输入的聊天按钮");
                touchStartY = event.getY(); // Record the initial Y position
                String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                // With permission granted, recording starts only if the finger is still down after
                // 500 ms, because `ACTION_UP` removes the pending runnable. Without permission, a
                // request is made with an empty callback, so the user has to press again.
                if (permissionUtil.checkPermissions(permissions)) {
                    voiceHandler.postDelayed(voicePressRunnable, 500);
                } else {
                    permissionUtil.requestPermissions(permissions, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float currentY = event.getY(); // Get the current Y position
                if (touchStartY - currentY > 120) {
                    // Finger moved up more than 120 pixels since the press: withdraw the recording
                    if (voiceDialog != null && voiceDialog.isAdded()) {
                        voiceDialog.withdraw();
                    }
                    if (voiceUtils != null) {
                        voiceUtils.withdraw();
                    }
                }
                // The two bands leave a gap between 100 and 120 pixels where neither branch runs.
                // For example, at 110 pixels up, the withdraw state last set is kept.
                if (touchStartY - currentY < 100 && touchStartY - currentY > 30) {
                    // Finger moved up between 30 and 100 pixels: cancel the withdraw
                    if (voiceDialog != null && voiceDialog.isAdded()) {
                        voiceDialog.notWithdraw(mContext);
                    }
                    if (voiceUtils != null) {
                        voiceUtils.notWithdraw(mContext);
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // A quick tap under 500 ms only cancels the pending start. A longer hold also
                // posts `voicePress` false and tears down the dialog and the recognizer, in the
                // same order as the dialog timeout.
                voiceHandler.removeCallbacks(voicePressRunnable);
                Bus.get().post(
                        new LiveAudienceEvent()
                                .setVoicePress(false)
                                .setType(LiveAudienceEvent.LiveAudienceType.VOICE_PRESS));
                if (voiceDialog != null) {
                    voiceDialog.dismiss();
                    voiceDialog = null;
                }
                if (voiceUtils != null) {
                    voiceUtils.withdraw();
                    voiceUtils.setSendMessage(true);
                    voiceUtils = null;
                }
            }
            return true;
        });


        permissionUtil = new ProcessResultUtil(((FragmentActivity) mContext));



        // Both labels start hidden. They appear only once server data arrives through
        // `setGiftRemainingQuantity` or `upDataQuickGift`.
        quickGiftQuantityText.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        // Tapping the countdown label opens the exchange-shop web page with the user's id, token
        // and language flag. It then posts a reminder `QuickGiftingEvent`.
        ViewClicksAntiShake.clicksAntiShake(timeText, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                IMLoginModel userInfo = IMLoginManager.get(mContext).getUserInfo();
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(CommonAppConfig.HOST)
                        .append("/h5/exchangeShop/index.html?uid=")
                        .append(userInfo.getId())
                        .append("&token=")
                        .append(userInfo.getToken())
                        .append("&isZh=")
                        .append(WordUtil.isNewZh() ? 1 : 0);

                Bundle bundle = new Bundle();
                bundle.putString("url", stringBuffer.toString());
                LiveHDDialogFragment mpDialogFragment = new LiveHDDialogFragment();
                mpDialogFragment.setArguments(bundle);
                mpDialogFragment.show(((LiveAudienceActivity) mContext).getSupportFragmentManager(), "LiveHDDialogFragment");
                Bus.get().post(new QuickGiftingEvent().setReminder(true));
            }
        });
        // A long press opens the same shop page as the countdown label and also records analytics.
        // Returning true consumes the press, so the panda click below does not also fire.
        pdPaoImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                IMLoginModel userInfo = IMLoginManager.get(mContext).getUserInfo();
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(CommonAppConfig.HOST)
                        .append("/h5/exchangeShop/index.html?uid=")
                        .append(userInfo.getId())
                        .append("&token=")
                        .append(userInfo.getToken())
                        .append("&isZh=")
                        .append(WordUtil.isNewZh() ? 1 : 0);

                Bundle bundle = new Bundle();
                bundle.putString("url", stringBuffer.toString());
                LiveHDDialogFragment mpDialogFragment = new LiveHDDialogFragment();
                mpDialogFragment.setArguments(bundle);
                mpDialogFragment.show(((LiveAudienceActivity) mContext).getSupportFragmentManager(), "LiveHDDialogFragment");
                Bus.get().post(new QuickGiftingEvent().setReminder(true));
                MobclickAgent.onEvent(mContext,"small_pd_gifts","长按");
                return true;
            }
        });
        // Starts a combo only while local gifts remain: it resets `giftIndex` to 1, reveals the
        // combo button and schedules the idle countdown. `svgaListTwo` has nine entries, so
        // `nextInt` picks an index from 0 to 8.
        pdPaoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跑点礼物
                if (quickGiftRemaining > 0) {
                    giftIndex = 1;
                    comboImage.setVisibility(View.VISIBLE);
                    quickGiftActive = true;
                    quickGiftHandler.postDelayed(quickGiftRunnable, 1000);
                    Random random = new Random();
                    int randomIndex = random.nextInt(svgaListTwo.size()); // 计算随机索引
                    String item = (String) svgaListTwo.get(randomIndex);
                    Bus.get().post(new QuickGiftingEvent().setIndex(giftIndex).setSvgaName(item));
                    // The count drops here, before the batch is sent. A later server reply may set
                    // a different value.
                    quickGiftRemaining--;
                    quickGiftQuantityText.setText(String.valueOf(quickGiftRemaining));
                    MobclickAgent.onEvent(mContext,"small_pd_gifts","连点");
                }
            }
        });
        // Each further tap extends the combo and reschedules the idle countdown. With no local
        // gifts left, the tap does nothing.
        comboImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跑点礼物
                if (quickGiftRemaining > 0) {
                    giftIndex += 1;
                    quickGiftActive = true;
                    quickGiftHandler.postDelayed(quickGiftRunnable, 1000);
                    Random random = new Random();
                    // 计算随机索引
                    if (giftIndex < 11) {
                        int randomIndex = random.nextInt(svgaListTwo.size()); // 计算随机索引
                        String item = (String) svgaListTwo.get(randomIndex);
                        Bus.get().post(new QuickGiftingEvent().setIndex(giftIndex).setSvgaName(item));
                    } else {
                        int randomIndex = random.nextInt(svgaListOne.size()); // 计算随机索引
                        String item = (String) svgaListOne.get(randomIndex);
                        if (giftIndex >= 88) {
                            Bus.get().post(new QuickGiftingEvent().setIndex(giftIndex).setSvgaName("littlepanda_craft.svga"));
                        } else {
                            Bus.get().post(new QuickGiftingEvent().setIndex(giftIndex).setSvgaName(item));
                        }
                    }
                    quickGiftRemaining--;
                    quickGiftQuantityText.setText(String.valueOf(quickGiftRemaining));
                    MobclickAgent.onEvent(mContext,"small_pd_gifts","连点" + giftIndex);
                }
            }
        });
        // The guard red point starts out matching the stored flag. `onGuardRed` refreshes it
        // later.
        if (IMLoginManager.get(mContext).getGuardRedPoint()) {
            findViewById(R.id.total_image_red_point).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.total_image_red_point).setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the lists made at field initialisation. `svgaListOne` holds panda animations 1 to
     * 10 and `svgaListTwo` holds 11 to 19.
     */
    private void initSvgaLists() {
        svgaListOne = new ArrayList();
        svgaListTwo = new ArrayList();
        svgaListOne.add("littlepanda1.svga");
        svgaListOne.add("littlepanda2.svga");
        svgaListOne.add("littlepanda3.svga");
        svgaListOne.add("littlepanda4.svga");
        svgaListOne.add("littlepanda5.svga");
        svgaListOne.add("littlepanda6.svga");
        svgaListOne.add("littlepanda7.svga");
        svgaListOne.add("littlepanda8.svga");
        svgaListOne.add("littlepanda9.svga");
        svgaListOne.add("littlepanda10.svga");

        svgaListTwo.add("littlepanda11.svga");
        svgaListTwo.add("littlepanda12.svga");
        svgaListTwo.add("littlepanda13.svga");
        svgaListTwo.add("littlepanda14.svga");
        svgaListTwo.add("littlepanda15.svga");
        svgaListTwo.add("littlepanda16.svga");
        svgaListTwo.add("littlepanda17.svga");
        svgaListTwo.add("littlepanda18.svga");
        svgaListTwo.add("littlepanda19.svga");
    }


    @Override
    public void onClick(View v) {
        // `canClick` gates every button routed here before `super.onClick` sees the view. Buttons
        // that use `ViewClicksAntiShake` or their own listeners bypass this gate.
        if (!canClick()) {
            return;
        }
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_close) {
            exitRoom();
        } else if (i == R.id.btn_share) {
            ((LiveAudienceActivity) mContext).light();
        } else if (i == R.id.btn_red_pack) {
            ((LiveActivity) mContext).openRedPackSendWindow();
        } else if (i == R.id.btn_gift) {
            openGiftWindow2();
        } else if (i == R.id.btn_more) {
            ((LiveActivity) mContext).openMoreWindow();
        } else if (i == R.id.btn_zg) {
            openZGListWindow();
        } else if (i == R.id.live_new_people) {
            openNewPeopleDialog();
        } else if (i == R.id.live_privilege) {
            MobclickAgent.onEvent(mContext, "live_room_privilege", "直播间下面打开皇冠按钮");
            openRoleDialog();
        }
    }

    /**
     * Rechecks the guard red-point flag after one second on a new `Handler`, so each call
     * schedules its own refresh.
     */
    public void onGuardRed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (IMLoginManager.get(mContext).getGuardRedPoint()) {
                    findViewById(R.id.total_image_red_point).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.total_image_red_point).setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    /**
     * Because the subscription is sticky, the last posted count is delivered as soon as `init`
     * registers. For example, a count of 3 shows the dot and a count of 0 hides it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageIMEvent(MessageIMEvent e) {
        int message = e.getMessage();

        // A positive count while the dot is already shown needs no change. While the private-chat
        // switch is on, the dot keeps whatever state it had.
        if ((msgRedPoint.getVisibility() == View.VISIBLE && message > 0)
                || SpUtil.getInstance().getBooleanValue("private_chat_message_switch")) {
            return;
        }
        if (message > 0) {
            msgRedPoint.setVisibility(View.VISIBLE);
        } else {
            msgRedPoint.setVisibility(View.GONE);
        }
    }

    private void openGiftWindow2() {
        ((LiveAudienceActivity) mContext).openGiftWindow();
    }

    /**
     * With no link yet, it fetches and lets the fetch call back here. If the server says not to
     * show, the link stays null and nothing opens. An absolute link already ends in "?" from
     * `handleNewPeopleInfo`, so "&" is chosen and the result reads `link?&g=Appapi...`.
     */
    public void openNewPeopleDialog() {
        if (newPeopleLink == null) {
            getNewPeopleInfo(true);
        } else {
            Bundle bundle = new Bundle();
            String content = (newPeopleLink + (newPeopleLink.contains("?") ? "&" : "?") + "g=Appapi&m=Turntable&a=tricky");
            String url = content + "&uid=" + CommonAppConfig.getInstance().getUid()
                    + "&token=" + CommonAppConfig.getInstance().getToken() + "&anchorUid=" + liveUid
                    + "&isZh=" + (WordUtil.isNewZh() ? 1 : 0);
            bundle.putString("url", url);
            bundle.putInt("show_type", 0);
            LiveHDDialogFragment mpDialogFragment = new LiveHDDialogFragment();
            mpDialogFragment.setArguments(bundle);
            mpDialogFragment.show(((LiveAudienceActivity) mContext).getSupportFragmentManager(), "LiveHDDialogFragment");
        }
    }

    /**
     * Marks the red point as seen, shows the role popup with the crown flag set by
     * `setShowCrownRed`, and then hides the privilege red point.
     */
    public void openRoleDialog() {
        IMLoginManager.get(mContext).setRedPoint();
        new XPopup.Builder(mContext)
                .enableDrag(false)
                .asCustom(new LiveNewRolePopup(mContext, showCrownRed))
                .show();
        privilegeRedPoint.setVisibility(View.GONE);
    }

    /**
     * Builds the turntable page URL from the user's uid and token, the anchor uid and the language
     * flag, then shows it in the web dialog.
     */
    public void openZGListWindow() {
        String content = CommonAppConfig.HOST + "/index.php?g=Appapi&m=Turntable&a=tricky";
        String url = content + "&uid=" + CommonAppConfig.getInstance().getUid()
                + "&token=" + CommonAppConfig.getInstance().getToken() + "&anchorUid=" + liveUid
                + "&isZh=" + (WordUtil.isNewZh() ? 1 : 0);
        Log.i("tag", url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        LiveHDDialogFragment mpDialogFragment = new LiveHDDialogFragment();
        mpDialogFragment.setArguments(bundle);
        mpDialogFragment.show(((LiveAudienceActivity) mContext).getSupportFragmentManager(), "LiveHDDialogFragment");
    }

    /**
     * Stores the room identifiers and schedules a chat line for 10 seconds later. Inside the
     * runnable, `liveUid` is the captured parameter. If the holder has moved to another room by
     * then, the uids differ and nothing is inserted.
     */
    public void setLiveInfo(String liveUid, String stream, String chatserver, final int attention) {
        this.liveUid = liveUid;
        this.streamName = stream;
        this.chatId = chatserver;
        voiceHandler.postDelayed(delayedChatRunnable = new Runnable() {
            @Override
            public void run() {
                //根據 attention 判斷是否關注
                if (!liveUid.equals(LiveAudienceViewHolder.this.liveUid)) {
                    return;
                }
                // Type -2 with the chat id and a follow flag: any nonzero `attention` means true,
                // and 0 means false.
                LiveChatBean liveChatBean = new LiveChatBean();
                liveChatBean.setType(-2);
                liveChatBean.setId(chatId);
                liveChatBean.setAttention(attention != 0);
                LiveRoomViewHolder.insertChat(liveChatBean, 1);
                Log.i("chatMgs", liveUid + "|" + LiveAudienceViewHolder.this.liveUid);
            }
        }, 10000);
    }

    /**
     * Order matters here: the holder unregisters from `EventBus` first, then cancels pending
     * runnables, then stops the gift loops and resets the countdown.
     */
    @Override
    public void release() {
        super.release();
        EventBus.getDefault().unregister(this);
        removeCallbacks();
        resetView();
    }

    /**
     * Both runnables are removed from `voiceHandler` only. `exitRoom`, by contrast, removes
     * `pendingRunnable` from `guardHandler`.
     */
    public void removeCallbacks() {
        voiceHandler.removeCallbacks(delayedChatRunnable);
        voiceHandler.removeCallbacks(pendingRunnable);
    }

    /**
     * Shows the panda button again, stops both gift loops and restores the 120-second idle marker.
     * A later `upDataQuickGift` can then start a fresh countdown.
     */
    public void resetView() {
        pdPaoImage.setVisibility(View.VISIBLE);
        comboImage.setVisibility(View.GONE);
        quickGiftHandler.removeCallbacks(quickGiftRunnable);
        quickGiftHandler.removeCallbacks(quickGiftRunnable);
        countdownHandler.removeCallbacks(countdownRunnable);
        countdownSeconds = 120;
    }

    /**
     * Leaves all channels before cancelling the delayed chat and guard runnables, then lets the
     * activity handle the exit as a back press.
     */
    private void exitRoom() {
        // 退出频道
        SWAuManager.get().exitChannelAll();
        voiceHandler.removeCallbacks(delayedChatRunnable);
        guardHandler.removeCallbacks(pendingRunnable);
        ((LiveAudienceActivity) mContext).onBackPressed();
    }

    /**
     * Absolute links get a trailing "?" and relative ones are joined to the config prefix with
     * "/". `openNewPeopleDialog` then picks the right separator. A hidden info hides the button
     * and leaves the link unchanged.
     */
    private void handleNewPeopleInfo(boolean isShowPop, ResponseModel model) {
        NewPeopleInfo info = (NewPeopleInfo) model.getData().getInfo();
        if (info.getIsShow()) {
            newPeopleImage.setVisibility(View.VISIBLE);
            if (info.getLink().startsWith("http")) {
                newPeopleLink = info.getLink() + "?";
            } else {
                newPeopleLink = CommonAppConfig.HOST + "/" + info.getLink();

            }
            // Only a `showRed` value of exactly 1 shows the dot. Any other value hides it.
            setNewPeopleRedDot(info.getShowRed() == 1);
            if (isShowPop){
                openNewPeopleDialog();
            }

        } else {
            newPeopleImage.setVisibility(View.GONE);
        }
    }


    private void setNewPeopleRedDot(boolean show) {
        newPeopleRedDot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the count without touching the countdown. A non-numeric or null string makes
     * `Integer.parseInt` throw `NumberFormatException`. Zero or a negative count hides the label.
     */
    public void setGiftRemainingQuantity(String quantity) {
        quickGiftRemaining = Integer.parseInt(quantity);
        if (quickGiftRemaining > 0) {
            quickGiftQuantityText.setVisibility(View.VISIBLE);
            quickGiftQuantityText.setText(String.valueOf(quickGiftRemaining));
        } else {
            quickGiftQuantityText.setVisibility(View.GONE);
        }
    }

    /**
     * Merges a server reply into the local state. The countdown is reset to 120 only when idle (0,
     * or 120 and above), so a round in progress, say at 57, is neither reset nor started twice.
     */
    public void upDataQuickGift(int remainingQuantity, int complete) {
        quickGiftRemaining = remainingQuantity;
        viewingDurationComplete = complete;
        if (countdownSeconds <= 0 || countdownSeconds >= 120) {
            countdownSeconds = 120;
            circleProgress.setMax(120);
            circleProgress.setCurrent(countdownSeconds);
        }
        if (remainingQuantity > 0) {
            quickGiftQuantityText.setVisibility(View.VISIBLE);
            quickGiftQuantityText.setText(String.valueOf(remainingQuantity));
        } else {
            quickGiftQuantityText.setVisibility(View.GONE);
        }
        // A countdown starts only with fewer than 10 gifts and a positive completion flag. For
        // example, 3 and 1 posts the first tick, which shows "119s" a second later. For 12 gifts,
        // the ring is set to 2 and the label hidden, but a countdown already running is not
        // stopped.
        if (remainingQuantity < 10 && complete > 0) {
            if (countdownSeconds <= 0 || countdownSeconds >= 120) {
                countdownHandler.removeCallbacks(countdownRunnable);
                countdownHandler.postDelayed(countdownRunnable, 1000);
            }
        } else {
            circleProgress.setCurrent(2);
            timeText.setVisibility(View.GONE);
        }

    }

    /**
     * Stored for `openRoleDialog`, which passes it to the role popup.
     */
    public void setShowCrownRed(boolean show) {
        showCrownRed = show;
    }
}
