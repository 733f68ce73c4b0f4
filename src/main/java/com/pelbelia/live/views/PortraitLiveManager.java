/*
 * Runs the audience side of a portrait live room. It inflates a drawer layout that holds a
 * two-page ViewPager. onAdd switches to a room: it builds or reuses the play, room and audience
 * view holders and the link-mic and PK presenters, opens a socket client for the chosen SDK, and
 * calls enterRoom. The enterRoom HTTP callback then sets up the views, the PK state, the guard and
 * fan data and the follow timer. Socket events arrive through the SocketMessageListener callbacks
 * and are mostly passed on to roomViewHolder after a null check. Teardown runs through onRemove,
 * onLiveEnd and removeLiveEnd, while three Handlers run the timed loading, PK-info and high-grade
 * entrance runnables.
 */
package com.pelbelia.live.views;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.lzf.easyfloat.utils.LifecycleUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.AiAutomaticSpeechModel;
import com.pelbelia.common.bean.BannerBean;
import com.pelbelia.common.bean.CreateSudRoomModel;
import com.pelbelia.common.bean.EnterRoomNewModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.LivePkMicModel;
import com.pelbelia.common.bean.LiveRoomActivityModel;
import com.pelbelia.common.bean.LiveUserGiftBean;
import com.pelbelia.common.bean.MsgModel;
import com.pelbelia.common.bean.RedPacketInfoModel;
import com.pelbelia.common.bean.RedPacketModel;
import com.pelbelia.common.bean.SendMoneyLongModel;
import com.pelbelia.common.bean.StarChallengeStatusModel;
import com.pelbelia.common.bean.SudGameDateModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.bean.WishModel;
import com.pelbelia.common.bean.XydCompleteModel;
import com.pelbelia.common.custom.MyViewPager;
import com.pelbelia.common.event.AllServerNotifyEvent;
import com.pelbelia.common.event.AllServerNotifyFFGGGDJANEvent;
import com.pelbelia.common.event.FollowEvent;
import com.pelbelia.common.event.HideShowEvent;
import com.pelbelia.common.event.LiveFloatEvent;
import com.pelbelia.common.event.LiveGiftDialogEvent;
import com.pelbelia.common.event.LiveSudGamePopupShowOrHideEvent;
import com.pelbelia.common.event.SendBlindGiftEvent;
import com.pelbelia.common.event.SendMoneyLongEndEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.OpenAdManager;
import com.pelbelia.common.utils.AppManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.RandomUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.utils.formatBigNum;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.bean.DrPkbean;
import com.pelbelia.live.bean.LiveBuyGuardMsgBean;
import com.pelbelia.live.bean.LiveChatBean;
import com.pelbelia.live.bean.LiveDanMuBean;
import com.pelbelia.live.bean.LiveEnterRoomBean;
import com.pelbelia.live.bean.LiveGiftPrizePoolWinBean;
import com.pelbelia.live.bean.LiveGuardInfo;
import com.pelbelia.live.bean.LiveLuckGiftWinBean;
import com.pelbelia.live.bean.LivePKUserListBean;
import com.pelbelia.live.bean.LiveReceiveGiftBean;
import com.pelbelia.live.bean.NewAllServerNotifyGuardEvent;
import com.pelbelia.live.bean.OpenParametersModel;
import com.pelbelia.live.dialog.BlowkissDialog;
import com.pelbelia.live.dialog.NewUserDialog;
import com.pelbelia.live.event.LinkMicTxAccEvent;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.event.LiveOpenSuccessEvent;
import com.pelbelia.live.presenter.LiveLinkMicAnchorPresenter;
import com.pelbelia.live.presenter.LiveLinkMicPresenter;
import com.pelbelia.live.presenter.LiveRyLinkMicPkPresenter;
import com.pelbelia.live.presenter.LiveSwLinkMicPkPresenter;
import com.pelbelia.live.socket.SocketClient;
import com.pelbelia.live.socket.SocketMessageListener;
import com.pelbelia.live.socket.SocketRyChatUtil;
import com.pelbelia.live.socket.SocketRyClient;
import com.pelbelia.live.socket.SocketSwChatUtil;
import com.pelbelia.live.socket.SocketSwClient;
import com.pelbelia.live.utils.LiveImDeletUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.agora.beautyapi.faceunity.agora.LiveFloatView;
import io.agora.beautyapi.faceunity.agora.SWAuManager;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.chatroom.base.RongChatRoomClient;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;
import com.alibaba.fastjson.JSON;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.permission.PermissionUtils;

public class PortraitLiveManager implements LivePlayListener, SocketMessageListener
{
    /**
     * Set in onAdd to the uid of the room being shown. onHourRank, onFollowEvent and refreshPkRank
     * compare against it, and the first two return early while it is empty.
     */
    public static String currentLiveUid;
    /**
     * Assigned in the constructor, so it always refers to the most recently constructed manager.
     */
    public static PortraitLiveManager instance;
    /**
     * Defaults to 6000. shortenPollInterval lowers it to 1000, and it only runs through the
     * AppManager.runDebugCode hook in the constructor.
     */
    private static int pollInterval = 6000;
    private Activity activity;
    private Intent intent;
    /**
     * Read from the "liveSdkIsSw" intent extra, defaulting to false. Most methods use it to choose
     * between the Sw and Ry socket utilities and PK presenters. onAdd instead builds its holders
     * and presenters from its own liveSdkIsSw argument.
     */
    private boolean liveSdkSw;
    private DrawerLayout drawerLayout;
    public LiveRoomViewHolder roomViewHolder;
    public LiveAudienceViewHolder audienceViewHolder;
    private LiveEndViewHolder liveEndViewHolder;
    // 管理直播的播放
    public LiveRoomPlayViewHolder playViewHolder;
    private FrameLayout playContainer;
    public MyViewPager viewPager;
    private ViewGroup audiencePage;
    private ViewGroup pageContainer;
    private FrameLayout pageWrap;
    private ImageView smallScreenButton;
    private ImageView bgImage;
    private ImageView loadingImage;
    private View loadingView;
    private View maskView;
    private ImageView liveBackButton;
    /**
     * end() shows the follow dialog when this is 0 and calls exitLiveRoom(false) otherwise.
     * setTime resets it to 0, and setBackIndex sets it from outside.
     */
    private int backIndex = 0;
    private String pkStatus;
    private SocketRyClient rySocketClient;
    private SocketSwClient swSocketClient;
    private SocketClient socketClient;
    private boolean playEnded;

    /**
     * Makes light() send only one light message per room until resetLight clears the flag. Later
     * taps only replay the local animation.
     */
    private boolean lightSent;
    /**
     * Set on the first successful onConnect and not cleared anywhere in this class, so the
     * vote-update and fake-fan requests in onConnect are sent once per manager.
     */
    private boolean connected;
    /**
     * Replaced by the enter-room greetings only when that list is non-empty; otherwise the
     * previous list stays.
     */
    private List greetings = new ArrayList();

    private int chatLevel;//聊天等级
    private int danmuLevel;//弹幕等级
    /**
     * Value 3 starts the timed room charge after entering and enables the retry in
     * onChargeSuccess. onConnect sends the vote update for values 2 and 3.
     */
    private int liveType;//直播类型
    private int liveTypeVal;
    private int linkMicType;
    private int userType;
    /**
     * Landscape flag from the enter-room live info. onLinkMicPkClose and removeDetailView re-apply
     * it to playViewHolder after PK changes the layout.
     */
    private int landscape;
    private LiveBean liveBean;
    private String barrageFee;
    private Handler handler = new Handler();
    private LiveLinkMicPresenter linkMicPresenter;
    private LiveLinkMicAnchorPresenter anchorLinkMicPresenter;
    private LiveRyLinkMicPkPresenter ryPkPresenter;
    private LiveSwLinkMicPkPresenter swPkPresenter;
    /**
     * Recreated in every onAdd and filled by chained setters. enterRoom's callback dereferences
     * it, so onAdd must run before enterRoom.
     */
    private OpenParametersModel parametersModel = null;
    /**
     * Starts at -1 and is only set back to -1 when the room has no live background. The branch in
     * enterRoom that shows the default background needs it to be 0.
     */
    private int bgType = -1;
    /**
     * Parsed from the enter-room "isleave" field. A value of 1 makes the leave views of both play
     * holder types visible.
     */
    private int leaveState = -1;
    private String fansFlag;
    private int fansCount;  //粉丝数
    private int attentionState;  //是否关注 1关注 0 未关注
    /**
     * Set by onRemove(true) and setQuitF. onStop skips its floating-window path while the flag is
     * set and then clears it, so the flag covers one stop only.
     */
    private boolean quitFlag = false;
    /**
     * True only after enterRoomNew succeeds. onAdd clears it, and exitLiveRoom returns without
     * calling the server while it is false.
     */
    private boolean enterRoomFlag = false;
    private LiveGuardInfo guardInfo;
    /**
     * Set by onKick before it calls onRemove(true), so a kicked viewer never gets the floating
     * window or the LiveFloatEvent.
     */
    private boolean kicked = false;
    /**
     * leaveStream and leaveUid are captured on the first successful enter while empty, and passed
     * to leaveRoomNew and to LiveEndViewHolder. exitLiveRoom clears both so the next enter
     * captures fresh values.
     */
    private String leaveStream = "";
    private String leaveUid = "";
    /**
     * Gate for onChargeSuccess. The flag is cleared before the roomCharge retry and set again when
     * the server answers with code 1008.
     */
    private boolean coinNotEnough;
    /**
     * Starts true and is cleared when enterRoom finds a connection or PK state. It then decides
     * the initPrankProgress argument, 1 when still true and 2 otherwise.
     */
    private boolean pkAllowed = true;
    /**
     * Pending game-room model. highGradeRunnable posts it once and then sets it to null. While it
     * is set, enterRoom does not call setSudName.
     */
    private CreateSudRoomModel sudRoomModel = null;
    /**
     * Stops ViewPager swipes while a mic session is active and allows them again on close. It is
     * registered in initViews and removed in onDestroy.
     */
    private final MicStatusManager.OnMicStatusListener micStatusListener = new MicStatusManager.OnMicStatusListener()
    {
        @Override
        public void onStart()
        {
            viewPager.setCanScroll(false);
        }

        @Override
        public void onClose()
        {
            viewPager.setCanScroll(true);
        }
    };

    /**
     * This and the following forwarders pass server events to roomViewHolder. They drop the event
     * when no room holder exists, which is the case before the first onAdd and after
     * onRemove(true) or removeLiveEnd.
     */
    public void blindBoxAllServerNotify(AllServerNotifyEvent event)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.blindBoxAllServerNotify(event);
        }
    }

    public void aiAutomaticSpeech(AiAutomaticSpeechModel aiAutomaticSpeechModel)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.aiAutomaticSpeech(aiAutomaticSpeechModel);
        }
    }

    public void buyGuardNew(NewAllServerNotifyGuardEvent event)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.buyGuardNew(event);
        }
    }

    public void guardSpecialEffect(LiveReceiveGiftBean bean)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.guardSpecialEffect(bean);
        }
    }

    public void showAllServerNotifyFFGGGD(AllServerNotifyFFGGGDJANEvent event)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.showAllServerNotifyFFGGGD(event, true);
        }
    }

    public void lucky100(MsgModel model)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.lucky100(model);
        }
    }

    public void luckyAngel(MsgModel model)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.luckyAngel(model);
        }
    }

    public void endDRGif()
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.endDRGif();
        }
    }

    public void setCoinNotEnough(boolean coinNotEnough)
    {
        this.coinNotEnough = coinNotEnough;
    }

    /**
     * Returns false when no room holder exists instead of asking it.
     */
    public boolean getsudGameMin()
    {
        return roomViewHolder != null && roomViewHolder.getsudGameMin();
    }

    /**
     * Always passes false as the middle flag to the room holder.
     */
    public void showXydComplete(XydCompleteModel xydCompleteModel, LiveReceiveGiftBean model)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.showXydComplete(xydCompleteModel, false, model);
        }
    }

    /**
     * liveSdkSw is read before initViews and instance is assigned before it. The debug hook that
     * shortens pollInterval runs last.
     */
    public PortraitLiveManager(Activity activity, Intent intent)
    {
        this.activity = activity;
        this.intent = intent;
        liveSdkSw = intent.getBooleanExtra("liveSdkIsSw", false);
        imDeleteUtil = new LiveImDeletUtil();
        instance = this;
        initViews();
        AppManager.runDebugCode(PortraitLiveManager::shortenPollInterval);
    }

    private static void shortenPollInterval()
    {
        pollInterval = 1000;
    }


    /**
     * Builds the view tree. The drawer layout is inflated without a parent because getRootView
     * hands it to the host. The audience page is inflated against viewPager with attachToRoot
     * false, because pagerAdapter adds it itself as page 1.
     */
    private void initViews()
    {
        drawerLayout = (DrawerLayout) LayoutInflater.from(activity)
                .inflate(R.layout.activity_live_audience, null);
        //视频播放部分
        playContainer = (FrameLayout) drawerLayout.findViewById(R.id.play_container);
        //聊天等布局部分
        viewPager = (MyViewPager) drawerLayout.findViewById(R.id.viewPager);
        //缩小按钮
        smallScreenButton = (ImageView) drawerLayout.findViewById(R.id.btn_small_screen);
        //加载中

        loadingView = drawerLayout.findViewById(R.id.loading);
        bgImage = (ImageView) drawerLayout.findViewById(R.id.iv_bg);
        loadingImage = (ImageView) drawerLayout.findViewById(R.id.iv_loading);
        audiencePage = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.view_audience_page, viewPager, false);
        pageWrap = (FrameLayout) audiencePage.findViewById(R.id.container_wrap);
        pageContainer = (ViewGroup) audiencePage.findViewById(R.id.container);
        //缩小
        smallScreenButton.setOnClickListener(view -> onSmallScreenClick(view));

        // Clears pageContainer so the view holders created in onAdd are its only children.
        pageContainer.removeAllViews();
        // Page 0 is a blank view, so opening on item 1 shows the room UI. A swipe back reveals
        // only the video underneath.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);
        liveBackButton = (ImageView) drawerLayout.findViewById(R.id.live_back);
        maskView = drawerLayout.findViewById(R.id.mask);
        MicStatusManager.getInstance().addOnMicListener(micStatusListener);
    }

    /**
     * Returns the pager to the room page and hides the small-screen button. Only a
     * LiveAudienceActivity host also shrinks the player.
     */
    private void onSmallScreenClick(View view)
    {
        viewPager.setCurrentItem(1);
        //点击缩小按钮隐藏缩小按钮
        smallScreenButton.setVisibility(View.GONE);
        if (activity instanceof LiveAudienceActivity)
        {
            playViewHolder.smallScreen();
        }
    }

    @Override
    public void prankTurntable(String num, int Status, JSONObject e)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.closeAndOpenTrickery(num, Status, e);
        }
    }


    @Override
    public void onResume()
    {
        if (EasyFloat.isShow("LiveFloatView"))
        {
            EasyFloat.dismiss("LiveFloatView", true);
        }
    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onRestart()
    {

    }

    @Override
    public void onBackPressed()
    {
        backPressed = true;
    }

    /**
     * When a room is loaded and the stop is not a deliberate quit, and the local checks named
     * hasFloatPermission and isCurrentInHome give false and true, the room is cached into
     * LiveFloatView as a system float and the activity finishes. The pending load-timeout callback
     * is always removed so it cannot fire while stopped.
     */
    @Override
    public void onStop()
    {
        boolean hasFloatPermission = LifecycleUtils.INSTANCE.isForeground();
        boolean isCurrentInHome = PermissionUtils.checkPermission(activity);
        if (liveBean != null && !quitFlag && !hasFloatPermission && isCurrentInHome)
        {
            LiveFloatView.getInstance().cacheLiveData(liveBean, liveType, liveSdkSw, liveTypeVal)
                    .builderSystemFloat(activity, liveBean.getPull());
            activity.finish();
        }
        // Reset here so a quit request affects only one onStop.
        quitFlag = false;
        if (handler != null)
        {
            handler.removeCallbacks(loadTimeoutRunnable);
        }

    }


    /**
     * 销毁时调用
     */
    @Override
    public void onDestroy()
    {
        // Unregisters the mic listener so the pager is no longer touched after destruction. The
        // activity reference is then dropped.
        MicStatusManager.getInstance().removeOnMicListener(micStatusListener);
        handler.removeCallbacksAndMessages(null);
        pkHandler.removeCallbacksAndMessages(null);
        giftHandler.removeCallbacksAndMessages(null);
        activity = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }

    @Override
    public void onNewIntent(Intent intent)
    {

    }

    /**
     * Handles an entering viewer. A non-empty car greeting replaces the chat content. A viewer
     * with level below 30 and fans level below 10 goes straight into chat. Anyone else is queued
     * in fansUserList for highGradeRunnable, for example a user at level 35 with fans level 2.
     */
    @Override
    public void onEnterRoom(LiveEnterRoomBean bean)
    {
        if (roomViewHolder != null)
        {
            if (!bean.getUserBean().getCar().getWords().equals("")) {
                bean.getLiveChatBean().setContent(bean.getUserBean().getCar().getWords());
            }
            roomViewHolder.onEnterRoom(bean);
            LiveChatBean liveChatBean = bean.getLiveChatBean();
            UserBean aud = bean.getUserBean();
            // The two thresholds are both strict: level 29 with fans level 9 is chatted
            // immediately, while level 30 or fans level 10 is queued.
            if (aud.getLevel() < 30 && aud.getFansLevel() < 10)
            {
                LiveRoomViewHolder.insertChat(liveChatBean, 1);

            }
            else
            {
                aud.setUserNiceName(liveChatBean.getUserNiceName());
                fansUserList.add(aud);
            }
        }
    }

    public boolean isEnterRoom() {
        return enterRoomFlag;
    }

    public void messageBottom() {
        if (roomViewHolder != null) {
            roomViewHolder.chatScrollToBottom();
        }
    }



    public void setHotNum(String num) {
        if (roomViewHolder != null) {
            roomViewHolder.setHotNum(num);
        }
    }


    /**
     * Posted 700 ms after a successful enter and removed in onRemove, so a quick room switch
     * cancels the join report.
     */
    private Runnable userJoinRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            LiveNetManager.get(activity).userJoinRoomNew(liveBean.getStream(), liveBean.getUid());
            Log.e("观看时长", "userJoinRoomNew-----------------------" + liveBean.getUid());
        }
    };

    /**
     * Starts the enter-room request and resets the stay counter. Almost all room setup happens in
     * the callback. For a LiveActivity host the mic list is shown at once, without waiting for the
     * response.
     */
    private void enterRoom()
    {
        stayTime = 0;
        LiveNetManager.get(activity)
                .enterRoomNew(liveBean.getStream(), liveBean.getUid(), liveBean.getCity(), new HttpCallback<EnterRoomNewModel>()
                {
                    @Override
                    public void onSuccess(EnterRoomNewModel model)
                    {
                        Log.e("观看时长", "enterRoomNew-----------------------" + liveBean.getUid());
                        enterRoomFlag = true;
                        if (TextUtils.isEmpty(leaveStream))
                        {
                            leaveStream = liveBean.getStream();
                            leaveUid = liveBean.getUid();
                        }
                        // The landscape value is stored so later PK-close and detail-view calls
                        // can restore the layout.
                        landscape = model.getLiveInfo().getLandscape();
                        playViewHolder.setLiveBeanLandscape(landscape);
                        playViewHolder.setLiveEnterRoomNewModel(model);

                        playViewHolder.clearFrame();

                        // Picks the playback model. The stored viewer choice defaults to -1 and
                        // the server's clarityType is compared minus one. For stored 1 and
                        // clarityType 2 the values match and play gets -1. For stored -1 and
                        // clarityType 3 they differ and play gets the stored -1 as well.
                        int mAnchorPlayModel = IMLoginManager.get(activity).getInt("user_audience_play_model", -1);
                        int clarityType = model.getClarityType();
                        if (mAnchorPlayModel != clarityType - 1)
                        {
                            playViewHolder.play(liveBean.getPull(), mAnchorPlayModel);
                        }
                        else
                        {
                            playViewHolder.play(liveBean.getPull(), -1);
                        }

                        //记录主播的挡位
                        playViewHolder.setAnchorPlayModel(clarityType - 1);

                        // Runs after 700 ms and re-checks roomViewHolder, because onRemove(true)
                        // may have cleared it in the meantime.
                        handler.postDelayed(() -> {
                            if (roomViewHolder == null)
                            {
                                return;
                            }
                            roomViewHolder.getIsHot(model.getIsUseHotCard());
                        }, 700);
                        handler.postDelayed(userJoinRunnable, 700);
                        roomViewHolder.configBanner3(model.getNewPeopleTask());
                        roomViewHolder.initHourRank(model.getRankHour());
                        roomViewHolder.setGuardIcon(model.getGuardUserAvatar());
                        roomViewHolder.setUserList(model.getEnterRoomInfo().getUserlists());

                        roomViewHolder.setAnchorGoodNumber(model.getLiveInfo().getGoodnum());
                        if (!StringUtil.isEmpty(liveBean.getGiftId()))
                        {
                            roomViewHolder.openGiftDialog(liveBean.getGiftId());
                        }
                        //给活动Banner设置数据
                        List<BannerBean> roomActivityModels = new ArrayList<>();
                        // Builds the activity banner list. Only models whose isHidden equals "0"
                        // are added, each with start false. An empty list still reaches
                        // addWishListActivity and showLiveRoomActivityBanner.
                        int size = model.getLiveRoomActivityModels().size();

                        if (size > 0) {
                            for (LiveRoomActivityModel liveRoomActivityModel : model.getLiveRoomActivityModels()) {
                                BannerBean bannerBean = new BannerBean();
                                bannerBean.setShow_type(liveRoomActivityModel.getShowType());
                                bannerBean.setStart(false);
                                bannerBean.setLink(liveRoomActivityModel.getLink());
                                bannerBean.setImageUrl(liveRoomActivityModel.getImg());
                                if (TextUtils.equals(liveRoomActivityModel.getIsHidden(), "0")) {
                                    roomActivityModels.add(bannerBean);
                                }
                            }
                        }

                        roomViewHolder.addWishListActivity(roomActivityModels);
                        roomViewHolder.showLiveRoomActivityBanner();
                        barrageFee = model.getEnterRoomInfo().getBarrageFee();
                        // usertype, speakLimit and barrageLimit must be numeric strings.
                        // Integer.parseInt throws otherwise, and the rest of this callback does
                        // not run.
                        userType = Integer.parseInt(model.getEnterRoomInfo().getUsertype());
                        String speakLimit = model.getEnterRoomInfo().getSpeakLimit();
                        chatLevel = Integer.parseInt(speakLimit);
                        String barrageLimit = model.getEnterRoomInfo().getBarrageLimit();
                        danmuLevel = Integer.parseInt(barrageLimit);



                        //设置主播是否开启接收离开消息
                        leaveState = Integer.parseInt(model.getEnterRoomInfo().getIsleave());

                        //设置进房欢迎语
                        if (!model.getEnterRoomInfo().getGreetings().isEmpty()) {
                            greetings = model.getEnterRoomInfo().getGreetings();
                        }

                        //设置直播间背景图
                        if (!TextUtils.isEmpty(model.getEnterRoomInfo().getLiveBg())) {
                            // A non-empty live background shows the default live_bg image and
                            // hides the mask only when bgType is 0. An empty background sets
                            // bgType to -1.
                            if (bgType == 0) {
                                ImgLoader.display(activity, R.mipmap.live_bg, liveBackButton);
                                maskView.setVisibility(View.GONE);
                            }
                        } else {
                            bgType = -1;
                        }


                        // parametersModel is changed in place and posted twice as OPEN_PARAMETERS:
                        // here with the danmu price and levels, and again later with guard and fan
                        // data. Subscribers therefore receive a model that accumulates values.
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.OPEN_PARAMETERS)
                                .setParametersModel(parametersModel
                                        .setmDanmuPrice(barrageFee)
                                        .setmSocketUserType(userType)
                                        .setmChatLevel(chatLevel)
                                        .setmDanMuLevel(danmuLevel)
                                        .setLiveBg(bgType)
                                ));


                        if (roomViewHolder != null)
                        {
                            // The refresh interval is userlistTime seconds times 1000 times 4. For
                            // example, "10" gives 40000 ms.
                            roomViewHolder.setLiveInfo(liveBean.getUid(), liveBean.getStream(), Integer.parseInt(model.getEnterRoomInfo().getUserlistTime()) * 1000 * 4);
                            roomViewHolder.setVotes(model.getEnterRoomInfo().getVotestotal());
                            roomViewHolder.setMedaRankNum(model.getEnterRoomInfo().getMedalRankNum());
                            roomViewHolder.initAnchorSay();
                            roomViewHolder.setWishListProgress(model.getWishListProgress());


                            roomViewHolder.initTopBanner();
                            roomViewHolder.updateTopBanner();

                            roomViewHolder.setVoteData(model.getEnterRoomInfo().getVoteModel());

                            roomViewHolder.updateFansMessageRed();
                            roomViewHolder.setFansGroup(model.getEnterRoomInfo().getIsFans());
                            // When attentionState is 0 (not following), any running stay timer is
                            // cancelled and setTime starts a fresh one from stayTime 0. Following
                            // viewers have the timer cancelled and none started.
                            attentionState = Integer.parseInt(model.getEnterRoomInfo().getIsattention());
                            if (attentionState == 0)
                            {   //未关注
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    stayTime = 0;
                                    countDownTimer = null;
                                    setTime();
                                } else {
                                    setTime();
                                }
                            }
                            else
                            {
                                if (countDownTimer!= null)
                                {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                            }

                            audienceViewHolder.setLiveInfo(liveBean.getUid(), liveBean.getStream(),
                                    liveBean.getAvatar(), attentionState);

                            roomViewHolder.setAttention(attentionState);
                            List<LiveUserGiftBean> liveUserGiftBeans = model.getEnterRoomInfo().getUserlists();
                            roomViewHolder.setUserList(liveUserGiftBeans);
                            roomViewHolder.startRefreshUserList();
                            // Only liveType 3 rooms start the timed charge requests.
                            if (liveType == 3)
                            {
                                roomViewHolder.startRequestTimeCharge();
                            }
                        }

                        //如果主播开启了接收离开消息的功能
                        if (leaveState == 1) {
                            // Both play-holder leave views are static. Whichever exists is shown;
                            // onAdd hides them again for the next room.
                            if (LivePlaySwViewHolder.leaveView != null) {
                                LivePlaySwViewHolder.leaveView.setVisibility(View.VISIBLE);
                            }

                            if (LivePlayRyViewHolder.leaveView != null) {
                                LivePlayRyViewHolder.leaveView.setVisibility(View.VISIBLE);
                            }
                        }

                        //连麦
                        String linkmicUid = model.getEnterRoomInfo().getLinkmicUid();
                        // Remote link-mic playback starts only when the uid is non-empty and not
                        // "0", the pull URL is non-empty, linkMicType is not 1 and the presenter
                        // exists.
                        String linkmicPull = model.getEnterRoomInfo().getLinkmicPull();
                        if (!TextUtils.isEmpty(linkmicUid) && !"0".equals(linkmicUid)) {
                            if (!TextUtils.isEmpty(linkmicPull)) {
                                if (linkMicType != 1) {
                                    if (linkMicPresenter != null) {
                                        linkMicPresenter.onLinkMicPlay(linkmicUid, linkmicPull);
                                    }
                                }
                            }
                        }

                        //pk
                        pkInfo = JSON.parseObject(GsonUtils.toJson(model.getEnterRoomInfo().getPkinfo()));
                        // pkInfo comes from the Gson JSON of the pkinfo bean passed to JSON.parseObject.
                        // Its drpk_status selects one of three paths: values other than 1, the
                        // value 1 (multi-person PK), or pkInfo null.
                        if (pkInfo != null && pkInfo.getIntValue("drpk_status") != 1)
                        {
                            String pkUid = pkInfo.getString("pkuid");

                            roomViewHolder.initRankPKInfo(String.valueOf(model.getLiveInfo().getUid()), pkUid);

                            pkStatus = "1";
                            if (!TextUtils.isEmpty(pkUid) && !"0".equals(pkUid) && pkStatus.equals("0"))
                            {
                                if (linkMicType != 1)
                                {
                                    String pkPull = pkInfo.getString("pkpull");
                                    if (!TextUtils.isEmpty(pkPull))
                                    {
                                        if (anchorLinkMicPresenter != null)
                                        {
                                            anchorLinkMicPresenter.onLinkMicAnchorPlayUrl(pkUid, pkPull);
                                        }
                                    }
                                }
                            }

                            // With isconnection "1": an empty userlist falls back to
                            // connectionInfo's pkuid for the PK view and the pkUid field.
                            // Otherwise every listed user except the anchor is passed to
                            // setDrMicInfo. Both cases clear pkAllowed.
                            if (playViewHolder != null && model.getEnterRoomInfo().getIsconnection() != null &&
                                    model.getEnterRoomInfo().getIsconnection().equals("1"))
                            {
                                JSONArray pkuserList = pkInfo.getJSONArray("userlist");
                                if (pkuserList == null || pkuserList.isEmpty())
                                {
                                    LivePkMicModel connectionInfo = model.getEnterRoomInfo().getConnectionInfo();
                                    if (!StringUtil.isEmpty(connectionInfo.getPkuid()))
                                    {
                                        PortraitLiveManager.this.pkUid = connectionInfo.getPkuid();
                                        playViewHolder.setPkView(connectionInfo.getPkuid());
                                    }
                                }
                                else
                                {
                                    if (playViewHolder != null)
                                    {
                                        List<DrPkbean> userBeans = new ArrayList<>();
                                        for (int i = 0; i < pkuserList.size(); i++)
                                        {
                                            UserBean userBean = new UserBean();
                                            DrPkbean bean = new DrPkbean();
                                            JSONObject jsonWrapper = pkuserList.getJSONObject(i);
                                            // Ids are compared as strings, so the anchor's own
                                            // entry is skipped even though id is read through N
                                            // and the anchor uid is a number.
                                            if (!String.valueOf(jsonWrapper.getIntValue("id")).equals(String.valueOf(model.getLiveInfo().getUid())))
                                            {
                                                userBean.setId(String.valueOf(jsonWrapper.getIntValue("id")));
                                                bean.setId(jsonWrapper.getIntValue("id"));
                                                bean.setUser_nicename(jsonWrapper.getString("user_nicename"));
                                                userBeans.add(bean);
                                                playViewHolder.setDrMicInfo(userBean);
                                            }

                                        }
                                    }
                                }

                                pkAllowed = false;

                            }

                            if (roomViewHolder != null)
                            {
                                // isLive is set false first; only the two active-PK branches below
                                // set it back to true.
                                roomViewHolder.isLive = false;
                            }


                            // A PK in progress has ifpk 1 and end_pk_time "0". The PK view is set,
                            // pk_top_users are parsed, and the presenter starts with pk_time. A
                            // delayed runnable fills in the other anchor's info.
                            if (playViewHolder != null && pkInfo.getIntValue("ifpk") == 1 && pkInfo.getString("end_pk_time").equals("0"))
                            {
                                playViewHolder.setPkView(model.getEnterRoomInfo().getPkinfo().getPkuid());

                                LivePKUserListBean listBean = JSON.parseObject(pkInfo.getString("pk_top_users"), LivePKUserListBean.class);
                                if (roomViewHolder != null)
                                {
                                    roomViewHolder.isLive = true;
                                    pkRunnable = new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // The key checks are repeated when the runnable fires,
                                            // because onRemove sets pkInfo to null before it
                                            // removes this runnable.
                                            if (roomViewHolder != null && pkInfo != null && pkInfo.containsKey("pkuid") && pkInfo.containsKey("pkuimg") && pkInfo.containsKey("pkuname"))
                                            {
                                                roomViewHolder.setOtherInfo(pkInfo.getString("pkuid"), pkInfo.getString("pkuimg"), pkInfo.getString("pkuname"));
                                            }
                                        }
                                    };

                                    // The other anchor's info is applied 4 seconds after entering,
                                    // on pkHandler, which onRemove clears.
                                    pkHandler.postDelayed(pkRunnable, 4 * 1000);
                                }
                                // The presenter is chosen by the liveSdkSw field. onAdd creates
                                // only the presenter that matches its own SDK argument.
                                if (liveSdkSw)
                                {
                                    swPkPresenter.onEnterRoomPkStart(pkUid, pkInfo.getLongValue("pk_gift_liveuid"), pkInfo.getLongValue("pk_gift_pkuid"),
                                            pkInfo.getIntValue("pk_time"), listBean);
                                }
                                else
                                {
                                    ryPkPresenter.onEnterRoomPkStart(pkUid, pkInfo.getLongValue("pk_gift_liveuid"), pkInfo.getLongValue("pk_gift_pkuid"),
                                            pkInfo.getIntValue("pk_time"), listBean);
                                }
                                pkAllowed = false;

                            }
                            else if (!pkInfo.getString("end_pk_time").equals("0"))
                            {
                                // A non-"0" end_pk_time marks the phase after PK, handled by
                                // onEnterRoomCFStart with end_pk_time. The room holder switches to
                                // the PK rank for pkUid.
                                if (roomViewHolder != null)
                                {
                                    roomViewHolder.isLive = true;
                                    roomViewHolder.currentUid = pkUid;
                                    roomViewHolder.initPkRank(null);
                                }
                                if (playViewHolder != null)
                                {
                                    playViewHolder.setPkView(model.getEnterRoomInfo().getPkinfo().getPkuid());
                                }

                                LivePKUserListBean listBean = JSON.parseObject(pkInfo.getString("pk_top_users"), LivePKUserListBean.class);
                                if (liveSdkSw)
                                {
                                    swPkPresenter.onEnterRoomCFStart(pkUid, pkInfo.getLongValue("pk_gift_liveuid"), pkInfo.getLongValue("pk_gift_pkuid"),
                                            pkInfo.getIntValue("end_pk_time"), listBean);
                                }
                                else
                                {
                                    ryPkPresenter.onEnterRoomCFStart(pkUid, pkInfo.getLongValue("pk_gift_liveuid"), pkInfo.getLongValue("pk_gift_pkuid"),
                                            pkInfo.getIntValue("end_pk_time"), listBean);
                                }
                                pkAllowed = false;

                            }
                            else
                            {
                                // No active PK in pkInfo: only the rank view is reset, with null.
                                if (roomViewHolder != null)
                                {
                                    roomViewHolder.initPkRank(null);
                                }
                            }
                        }
                        else if (pkInfo != null && pkInfo.getIntValue("drpk_status") == 1) //多人PK
                        {
                            // Multi-person PK: the rank info uses pkuid when it is non-empty. A
                            // null userlist is replaced by an empty one so the loop runs zero
                            // times. The scores are then laid out through upDataPkScore with
                            // drpk_time.
                            if (roomViewHolder != null)
                            {
                                roomViewHolder.initPkRank(null);
                                String nubId = pkInfo.getString("pkuid");

                                if (!StringUtil.isEmpty(nubId))
                                {
                                    roomViewHolder.initRankPKInfo(String.valueOf(model.getLiveInfo().getUid()), nubId);
                                }

                            }

                            if (playViewHolder != null)
                            {
                                JSONArray userlist = pkInfo.getJSONArray("userlist");
                                if (userlist == null)
                                {
                                    userlist = new JSONArray();
                                }
                                List<DrPkbean> userBeans = new ArrayList<>();
                                for (int i = 0; i < userlist.size(); i++)
                                {
                                    UserBean userBean = new UserBean();
                                    DrPkbean bean = new DrPkbean();
                                    JSONObject jsonWrapper = userlist.getJSONObject(i);
                                    if (!String.valueOf(jsonWrapper.getIntValue("id")).equals(String.valueOf(model.getLiveInfo().getUid())))
                                    {
                                        userBean.setId(String.valueOf(jsonWrapper.getIntValue("id")));
                                        bean.setId(jsonWrapper.getIntValue("id"));
                                        bean.setUser_nicename(jsonWrapper.getString("user_nicename"));
                                        userBeans.add(bean);
                                        playViewHolder.setDrMicInfo(userBean);

                                    }
                                }
                            }

                            upDataPkScore(pkInfo.getJSONArray("userlist"), pkInfo.getIntValue("drpk_time"));

                            pkAllowed = false;
                        }
                        else
                        {
                            // Without pkInfo the rank info is set from the static
                            // LiveRoomViewHolder.liveUid with an empty PK uid.
                            roomViewHolder.initRankPKInfo(LiveRoomViewHolder.liveUid,"");
                        }

                        // The viewer's guard type is stored in IMLoginManager: 0 when the string
                        // is empty, otherwise its parsed value.
                        if (model.getEnterRoomInfo().getGuard() != null)
                        {
                            if (roomViewHolder != null)
                            {
                                String guardType = model.getEnterRoomInfo().getGuard().getGuardType();
                                if (TextUtils.isEmpty(guardType))
                                {
                                    IMLoginManager.get(activity).setGuardType(0);
                                }
                                else
                                {
                                    int type = Integer.parseInt(guardType);
                                    IMLoginManager.get(activity).setGuardType(type);
                                }
                            }
                        }
                        // A fresh LiveGuardInfo is built on each enter. Its own guard type and end
                        // time are set only when the guard bean gives a non-null result from
                        // JSON.parseObject.
                        guardInfo = new LiveGuardInfo();
                        //守护
                        int guardNums = Integer.parseInt(model.getEnterRoomInfo().getGuardNums());
                        //粉丝数
                        fansCount = Integer.parseInt(model.getEnterRoomInfo().getCountFans());
                        fansFlag = model.getEnterRoomInfo().getIsFans();
                        guardInfo.setGuardNum(guardNums);
                        JSONObject myGuardJsonWrapper = JSON.parseObject(GsonUtils.toJson(model.getEnterRoomInfo().getGuard()));
                        if (myGuardJsonWrapper != null)
                        {
                            guardInfo.setMyGuardType(myGuardJsonWrapper.getIntValue("type"));
                            guardInfo.setMyGuardEndTime(myGuardJsonWrapper.getString("endtime"));
                        }
                        // Second OPEN_PARAMETERS post, now carrying guard info, fan count and the
                        // fans flag on the same model.
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.OPEN_PARAMETERS)
                                .setParametersModel(parametersModel.setmLiveGuardInfo(guardInfo).setFansNum(fansCount)
                                        .setIs_fans(fansFlag)));

                        if (roomViewHolder != null)
                        {
                            roomViewHolder.setGuardNum(guardNums);
                            LiveRoomViewHolder.setFansNum(fansCount);
                            // The red-packet button is shown only when isred parses to 1.
                            boolean redPackBtnVisible = Integer.parseInt(model.getEnterRoomInfo().getIsred()) == 1;
                            roomViewHolder.setRedPackBtnVisible(redPackBtnVisible);
                            roomViewHolder.setGiftWall(model.getEnterRoomInfo().getGiftWallLightenNumber(), model.getEnterRoomInfo().getGiftWallLightenTotal());
                        }
                        int jackpotLevel = Integer.parseInt(model.getEnterRoomInfo().getJackpotLevel());


                        // Non-negative jackpot levels are shown. A negative level leaves the
                        // prize-pool view untouched.
                        if (jackpotLevel >= 0)
                        {
                            if (roomViewHolder != null)
                            {
                                roomViewHolder.showPrizePoolLevel(String.valueOf(jackpotLevel));
                            }
                        }

                        // Debug builds only: schedules the load-timeout runnable after 1 s, which
                        // hides the loading view even if the first frame has not arrived.
                        AppManager.runDebugCode(() -> handler.postDelayed(loadTimeoutRunnable, 1000L));

                        // A connected room also posts LIVE_PK_ING through EventBus.getDefault().
                        if (TextUtils.equals(model.getEnterRoomInfo().getIsconnection(), "1"))
                        {
                            EventBus.getDefault().post(new LiveAudienceEvent()
                                    .setType(LiveAudienceEvent.LiveAudienceType.LIVE_PK_ING));
                        }

                        // A red-packet model is handed over when present; otherwise the red-packet
                        // view is hidden.
                        if(model.getEnterRoomInfo().getRedPacketModel() != null)
                        {
                            roomViewHolder.redPacketManage(model.getEnterRoomInfo().getRedPacketModel());
                        }else
                        {
                            roomViewHolder.hindeRedPacket();
                        }

                        // The game name is set only when no game-room model is waiting. The
                        // Chinese or English name is chosen by WordUtil.isNewZh.
                        if (sudRoomModel == null && TextUtils.equals(model.getSudGameRoomStatus(),"1")) {

                            roomViewHolder.setSudName( WordUtil.isNewZh()? model.getSudGameDateModel().getSudGameName(): model.getSudGameDateModel().getSud_game_name_en(), model.getSudGameDateModel());
                        }

                        audienceViewHolder.upDataQuickGift(model.getQuickGiftRemainingQuantity(), model.getIfViewingDurationComplete());

                        if (!TextUtils.isEmpty(model.getModel().getSendMoneyLongKey())) {
                            roomViewHolder.onSendMoneyLong();
                        }

                        // Passes 1 when no PK or connection state was found on entering, and 2
                        // otherwise.
                        roomViewHolder.initPrankProgress(pkAllowed ? 1 : 2);
                    }

                    @Override
                    public void onError(String error)
                    {
                        // On failure the viewer only gets a toast. The activity banner is still
                        // shown, and nothing else in the room is set up.
                        ToastUtil.show(WordUtil.isNewZh()? "抱歉！出錯了！" : "i \\'m sorry! An error occurred");
                        roomViewHolder.showLiveRoomActivityBanner();
                    }
                });
        // Runs right after the request is sent, not after its response.
        if (activity instanceof LiveActivity)
        {
            //麦位
            ((LiveActivity) activity).showMicList(liveBean.getUid(), roomViewHolder);
        }

    }
    /**
     * Schedules the load-timeout runnable 1 s ahead. The first-frame listener in onAdd removes it
     * again.
     */
    public void loadTimeoutRunnableGone()
    {
        if (handler != null)
        {
            handler.postDelayed(loadTimeoutRunnable, 1 * 1000);
        }
    }

    /**
     * CommonAppContext.playState is reset on every call. playEnded makes the rest run at most
     * once, and it is not cleared anywhere in this class. The Ry and Sw clients are disconnected
     * and the play holder is released and dropped.
     */
    public void endPlay()
    {

        CommonAppContext.playState = 0;
        if (playEnded)
        {
            return;
        }
        playEnded = true;
        if (rySocketClient != null)
        {
            rySocketClient.disConnect();
            rySocketClient = null;
        }
        if (swSocketClient != null)
        {
            swSocketClient.disConnect();
            swSocketClient = null;
        }
        //停止观看
        if (playViewHolder != null)
        {
            playViewHolder.release();
        }
        playViewHolder = null;

    }

    /**
     * Clears the chat list and cancels the stay timer. With backIndex 0 it shows the follow dialog
     * if the viewer does not follow and the dialog is enabled; any other value exits the room
     * without quitting.
     */
    public void end()
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.clearList();
        }
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
            stayTime = 0;
        }
        if (backIndex == 0)
        {
            if (LiveRoomViewHolder.attentionState == 0 && LiveRoomViewHolder.followDialogEnabled)
            {
                LiveRoomViewHolder.showFollowDialog(LiveRoomViewHolder.followAvatar, LiveRoomViewHolder.followName, activity);
            }
        }
        else
        {
            exitLiveRoom(false);
        }
    }

    /**
     * The first call per room sends one light message with RandomUtil.nextInt(6) + 1 and the
     * viewer's guard type, which is 0 without guardInfo. Every call plays the local animation.
     */
    public void light()
    {
        if (!lightSent)
        {
            MobclickAgent.onEvent(activity, "live_room_light", "直播间点亮");
            lightSent = true;
            int myGuardType;
            if (guardInfo != null)
            {
                myGuardType = guardInfo.getMyGuardType();
            }
            else
            {
                myGuardType = 0;
            }
            if (liveSdkSw)
            {
                SocketSwChatUtil.sendLightMessage(liveBean.getUid(), RandomUtil.nextInt(6) + 1, myGuardType);
            }
            else
            {
                SocketRyChatUtil.sendLightMessage(liveBean.getUid(), RandomUtil.nextInt(6) + 1, myGuardType);
            }
        }
        if (roomViewHolder != null)
        {
            roomViewHolder.playLightAnim();
        }
    }

    public void resetLight()
    {
        lightSent = false;
    }

    public LiveRoomPlayViewHolder getmLivePlayViewHolder()
    {
        return playViewHolder;
    }

    /**
     * Closes the PK on the presenter that matches liveSdkSw and resets the PK views. It restores
     * the saved landscape, ends PK on the player with pkUid, and tells a LiveAudienceActivity host
     * that PK is over.
     */
    @Override
    public void onLinkMicPkClose(int type)
    {
        if (liveSdkSw)
        {
            if (swPkPresenter != null)
            {
                swPkPresenter.onLinkMicPkClose(type);
                if (roomViewHolder != null)
                {
                    roomViewHolder.resetViewGone();
                }
            }
        }
        else
        {
            if (ryPkPresenter != null)
            {
                ryPkPresenter.onLinkMicPkClose(type);
                if (roomViewHolder != null)
                {
                    roomViewHolder.resetViewGone();
                }
            }
        }
        if (playViewHolder != null)
        {
            playViewHolder.setLiveBeanLandscape(landscape);
            playViewHolder
                    .endpk(pkUid);
        }
        if (activity instanceof LiveAudienceActivity)
        {
            ((LiveAudienceActivity) activity).setPkStatus(false);
        }
    }

    /**
     * Forwards the winner uid to the presenter that matches liveSdkSw; nothing happens when that
     * presenter is null.
     */
    @Override
    public void onLinkMicPkEnd(String winUid)
    {
        if (liveSdkSw)
        {
            if (swPkPresenter != null)
            {
                swPkPresenter.onLinkMicPkEnd(winUid);
            }
        }
        else
        {
            if (ryPkPresenter != null)
            {
                ryPkPresenter.onLinkMicPkEnd(winUid);
            }
        }
    }

    @Override
    public void onLinkMicPkRefuse()
    {

    }




    /**
     * The order of the two totals depends on which side nums names. With
     * LiveRoomViewHolder.liveUid "100" and nums 100, the presenter gets (numgift, numpk); with
     * nums 200 it gets (numpk, numgift). numsp is not used.
     */
    @Override
    public void onEndPk(long nums, long numsp, long numgift, long numpk, LivePKUserListBean bean)
    {
        if (liveSdkSw)
        {
            if (swPkPresenter != null)
            {
                if (LiveRoomViewHolder.liveUid.equals(nums + ""))
                {
                    swPkPresenter.onPkProgressEnd(numgift, numpk, bean);
                }
                else
                {
                    swPkPresenter.onPkProgressEnd(numpk, numgift, bean);
                }

            }
        }
        else
        {
            if (ryPkPresenter != null)
            {
                if (LiveRoomViewHolder.liveUid.equals(nums + ""))
                {
                    ryPkPresenter.onPkProgressEnd(numgift, numpk, bean);
                }
                else
                {
                    ryPkPresenter.onPkProgressEnd(numpk, numgift, bean);
                }

            }
        }
    }

    @Override
    public void onUpdatePrankProgress(String mGetPK2LiveUid)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.refreshPrank(mGetPK2LiveUid);
        }
    }



    /**
     * Passes the progress values unchanged to the presenter that matches liveSdkSw.
     */
    @Override
    public void onSendGiftPk(long nums, long numsp, LivePKUserListBean bean)
    {
        if (liveSdkSw)
        {
            if (swPkPresenter != null)
            {
                swPkPresenter.onPkProgressChanged(nums, numsp, bean);
            }
        }
        else
        {
            if (ryPkPresenter != null)
            {
                ryPkPresenter.onPkProgressChanged(nums, numsp, bean);
            }
        }

    }

    private boolean backPressed = false;





    /**
     * Leaves the current room. It cancels network calls and timed runnables, leaves the server
     * room, removes player and animation work, disconnects every socket and releases the
     * presenters. With quit true it also destroys the view holders and finishes the activity,
     * possibly into a floating window first.
     */
    @Override
    public void onRemove(boolean quit)
    {
        Log.e("直播间接口调用排查", "onRemove---------------");
        LiveNetManager.get(activity).cancelLive();
        handler.removeCallbacks(userJoinRunnable);
        // Cleared before pkRunnable is removed, so a runnable already running sees null and skips
        // its update.
        pkInfo = null;



        pkHandler.removeCallbacks(pkRunnable);
        LiveHttpUtil.cancel("checkLive");
        LiveHttpUtil.cancel("enterRoom");
        LiveHttpUtil.cancel("roomCharge");
        CommonHttpUtil.cancel("getBalance");
        CommonHttpUtil.cancel("getWishlist");
        IMLoginManager.get(activity).setisNewUserOne(false);
        // exitLiveRoom returns at once when the enter never succeeded, so passing enterRoomFlag
        // does not change whether the leave request is sent.
        exitLiveRoom(enterRoomFlag);



        if (audienceViewHolder != null)
        {
            audienceViewHolder.removeCallbacks();
        }
        if (playViewHolder != null)
        {
            playViewHolder.stopPlay2();
            roomViewHolder.cancelAllAnim();
        }
        if (rySocketClient != null)
        {
            rySocketClient.disConnect();
            rySocketClient = null;
        }
        if (swSocketClient != null)
        {
            swSocketClient.disConnect();
            swSocketClient = null;
        }
        if (socketClient != null)
        {
            socketClient.disConnect();
            socketClient = null;
        }


        // The link-mic presenters are released but kept in their fields unless quit is true. The
        // PK presenters are set to null in both cases, and onAdd recreates them.
        if (linkMicPresenter != null)
        {
            linkMicPresenter.clearData();
            linkMicPresenter.release();
        }
        if (anchorLinkMicPresenter != null)
        {
            anchorLinkMicPresenter.clearData();
            anchorLinkMicPresenter.release();
        }
        if (ryPkPresenter != null)
        {
            ryPkPresenter.clearData();
            ryPkPresenter.release();
            ryPkPresenter = null;
        }
        if (swPkPresenter != null)
        {
            swPkPresenter.clearData();
            swPkPresenter.release();
            swPkPresenter = null;
        }

        // removeLiveEnd also tears down and clears every view holder and presenter, so the next
        // onAdd builds them all again.
        if(liveEndViewHolder != null)
        {
            removeLiveEnd();
        }

        if (quit)
        {
            // Marks the quit so the following onStop does not open a second floating window.
            quitFlag = true;
            if (audienceViewHolder != null)
            {
                audienceViewHolder.removeFromParent();
                audienceViewHolder.removeCallbacks();
                audienceViewHolder.release();
            }
            if (playViewHolder != null)
            {
                //播放销毁
                playViewHolder.removeFromParent();
                playViewHolder.stopPlay();
                playViewHolder.release();
            }
            if (roomViewHolder != null)
            {
                roomViewHolder.clearData();
                roomViewHolder.removeFromParent();
                roomViewHolder.countDownTimer = null;
            }
            if (countDownTimer != null)
            {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            audienceViewHolder = null;
            playViewHolder = null;
            roomViewHolder = null;

            linkMicPresenter = null;
            anchorLinkMicPresenter = null;
            ryPkPresenter = null;

            //浮窗

            if (PermissionUtils.checkPermission(activity) && !kicked)
            {
                // When the PermissionUtils.checkPermission check passes and the viewer was not kicked, the room goes to a
                // system float before the activity finishes.
                LiveFloatView.getInstance().cacheLiveData(liveBean, liveType, liveSdkSw, liveTypeVal).builderSystemFloat(activity, liveBean.getPull());
                activity.finish();
            }
            else
            {
                // Otherwise a LiveFloatEvent is posted when IMLoginManager allows floating, with
                // SDK code 2 for Sw and linkMicType for others. The activity finishes in both
                // cases.
                if (IMLoginManager.get(activity).isFloat() && !kicked)
                {
                    EventBus.getDefault().post(new LiveFloatEvent()
                            .setmLiveBean(liveBean)
                            .setmLiveSDK(liveSdkSw ? 2 : linkMicType)
                            .setmLiveType(liveType)
                            .setmLiveTypeVal(liveTypeVal));
                }
                activity.finish();
            }

        }
    }

    /**
     * Handles the end of the broadcast. Mic state and playback are stopped, the pager is forced to
     * the room page without animation and locked, and a LiveEndViewHolder is created once. Every
     * call refreshes that view with the current attention state.
     */
    @Override
    public void onLiveEnd()
    {
        MicStatusManager.getInstance().clear();
        endPlay();
        if (viewPager != null)
        {
            if (viewPager.getCurrentItem() != 1)
            {
                viewPager.setCurrentItem(1, false);
            }
            viewPager.setCanScroll(false);
        }
        // The end view lies in the room page, under this button, and there is no player left to shrink.
        smallScreenButton.setVisibility(View.GONE);
        // Creation happens only once, so repeated end notices do not stack end views or re-post
        // the gift-dialog and hide events.
        if (liveEndViewHolder == null)
        {
            liveEndViewHolder = new LiveEndViewHolder(activity, audiencePage, liveBean.getUid());
            liveEndViewHolder.setLeaveGroupId(leaveUid);
            liveEndViewHolder.setLeaveStream(leaveStream);
            liveEndViewHolder.subscribeActivityLifeCycle();
            liveEndViewHolder.addToParent();
            Bus.get().post(new LiveGiftDialogEvent());
            Bus.get().post(new HideShowEvent().setClose(false).setHide(true));
            roomViewHolder.hidesudGameMin();
        }
        liveBean.setIsattention("" + attentionState);
        liveEndViewHolder.showData(liveBean, liveBean.getStream());
        // The pull URL is removed after the end view has read the bean.
        liveBean.setPull(null);
    }

    /**
     * Tears down the end view and every holder and presenter, then clears all of their fields.
     * Because playViewHolder ends up null, the next onAdd goes through its full build branch.
     */
    public void removeLiveEnd()
    {
        if (liveEndViewHolder != null)
        {
            liveEndViewHolder.removeFromParent();
            liveEndViewHolder.release();
        }
        liveEndViewHolder = null;
        smallScreenButton.setVisibility(View.VISIBLE);
        if (audienceViewHolder != null)
        {
            audienceViewHolder.removeFromParent();
            audienceViewHolder.removeCallbacks();
            audienceViewHolder.release();
        }
        if (playViewHolder != null)
        {
            playViewHolder.removeFromParent();
            playViewHolder.stopPlay();
            playViewHolder.release();
        }
        if (roomViewHolder != null)
        {
            roomViewHolder.removeFromParent();
            roomViewHolder.clearData();
            roomViewHolder.countDownTimer = null;
        }
        if (ryPkPresenter != null)
        {
            ryPkPresenter.clearData();
            ryPkPresenter.release();
        }
        if (swPkPresenter != null)
        {
            swPkPresenter.clearData();
            swPkPresenter.release();
        }
        audienceViewHolder = null;
        roomViewHolder = null;
        linkMicPresenter = null;
        anchorLinkMicPresenter = null;
        ryPkPresenter = null;
        swPkPresenter = null;
        playViewHolder = null;
    }

    /**
     * Only does work while a room holder exists. The second check re-applies the saved landscape
     * to the player.
     */
    public void removeDetailView()
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.removeDetailView();
        }
        if (roomViewHolder != null)
        {
            playViewHolder.setLiveBeanLandscape(landscape);
        }
    }

    @Override
    public void onLinkMicAnchorPlayUrl(String uid, String pull)
    {

    }

    @Override
    public void onAnchorAcceptLinkMic()
    {

    }

    @Override
    public void onAnchorRefuseLinkMic()
    {

    }

    @Override
    public void onAnchorInvalid()
    {

    }

    @Override
    public void onAnchorBusy()
    {

    }

    @Override
    public void onAnchorNotResponse()
    {

    }

    @Override
    public void onLinkMicAnchorBusy()
    {

    }

    @Override
    public void onLinkMicAnchorNotResponse()
    {

    }

    @Override
    public void onLinkMicAnchorRefuse()
    {

    }

    @Override
    public void onLinkMicAnchorApply(UserBean u, String stream)
    {

    }

    @Override
    public void onAudienceCloseLinkMic(String text, String tip)
    {

    }

    @Override
    public void onAnchorCloseLinkMic(String text, String tip)
    {

    }

    @Override
    public void onAudienceSendLinkMicUrl(String uid, String linkStream, String pull)
    {

    }

    @Override
    public void onAudienceLinkMicExitRoom(String touid)
    {

    }

    /**
     * 1V1申请连麦
     */
    @Override
    public void onAudienceApplyLinkMic(UserBean u)
    {

        DebugLog.eSw("onAudienceApplyLinkMic(2)");

    }

    @Override
    public void onSuperCloseLive()
    {

    }

    @Override
    public void onLinkDRMicPkApply(UserBean mDrBean)
    {

    }
    /**
     * 大乱斗PK连麦断开连麦
     */
    @Override
    public void onLinkDRMicPkQuit(String uid)
    {
        // A user left the multi-person PK. Their view is removed and their row is found by
        // comparing the "id" values with uid; the last match wins. The list is then redrawn with
        // -1, which selects the upDataPkScore overload without a timer.
        DebugLog.eSw("onLinkDRMicPkQuit:" + uid);
        playViewHolder.removeLiveUid(uid);
        int currentIndex = -1;
        for (int i = 0; i < pkUserList.size(); i++)
        {
            JSONObject jsonWrapper = pkUserList.getJSONObject(i);
            String id = jsonWrapper.getString("id");

            if (id.equals(uid))
            {
                currentIndex = i;
            }

        }
        // For ids [A, B, C] and uid C the match is at index 2, so the list becomes [A, B].
        if (currentIndex < 0)
        {
            return;
        }
        pkUserList.remove(currentIndex);
        upDataPkScore(pkUserList, -1);
    }

    @Override
    public void onLinkDRMicPkApplyOk(UserBean ub)
    {
        DebugLog.eSw("onLinkDRMicPkApplyOk(UserBean u)PortraitLiveManager");
    }

    @Override
    public void onLinkDRMicPKToUser(UserBean ub)
    {
        DebugLog.eSw("onLinkDRMicPKToUser(UserBean u)PortraitLiveManager");
        playViewHolder.setDrMicInfo(ub);

    }

    /**
     * Sends a vote update for the current anchor with liveTypeVal through the socket utility that
     * matches liveSdkSw.
     */
    public void sendUpdateVotesMessage()
    {
        if (liveSdkSw)
        {
            SocketSwChatUtil.sendUpdateVotesMessage(liveBean.getUid(), liveTypeVal);
        }
        else
        {
            SocketRyChatUtil.sendUpdateVotesMessage(liveBean.getUid(), liveTypeVal);
        }
    }

    /**
     * 发起或接受PK成功
     */
    @Override
    public void onLinkMicPkStart(String pkUid, String pkHead, String pkName, String isLadders)
    {
        // Stores the opponent's uid, avatar, name and ladder flag for refreshPkRank. The presenter
        // starts and refreshPkRank is scheduled 4 s later, only when the matching presenter and
        // the room holder both exist. The player is switched to landscape 1 and the host is told
        // that PK is active.
        Log.e("ry", "pkUid = " + pkUid + ", pkhead = " + pkHead + ", pkname = " + pkName + ", isLadders = " + isLadders);
        this.pkUid = pkUid;
        pkHeadUrl = pkHead;
        this.pkName = pkName;
        pkIsLadders = isLadders;
        // Replaces any runnable saved earlier, such as the one from enterRoom, so onRemove cancels
        // the latest one.
        pkRunnable = () -> {
            refreshPkRank();
        };
        if (liveSdkSw)
        {
            if (swPkPresenter != null && roomViewHolder != null)
            {
                roomViewHolder.isLive = true;
                swPkPresenter.onLinkMicPkStart(pkUid, 1);
                pkHandler.postDelayed(pkRunnable, 4 * 1000);
            }
        }
        else
        {
            if (ryPkPresenter != null && roomViewHolder != null)
            {
                roomViewHolder.isLive = true;
                ryPkPresenter.onLinkMicPkStart(pkUid, 1);
                pkHandler.postDelayed(pkRunnable, 4 * 1000);
            }
        }

        if (playViewHolder != null)
        {
            playViewHolder.setLiveBeanLandscape(1);
        }

        if (activity instanceof LiveAudienceActivity)
        {
            ((LiveAudienceActivity) activity).setPkStatus(true);
        }
    }

    @Override
    public void onLinkMicPkApply(UserBean u, String stream, int by)
    {

    }

    @Override
    public void onLinkMicToPk(String uid, String pkhead, String pkname)
    {

    }

    @Override
    public void onDisConnect()
    {
    }

    /**
     * Acts only on the first successful connection. Rooms with liveType 2 or 3 send a vote update
     * with the extra flag 1, and every room then requests fake fans, each through the utility that
     * matches liveSdkSw.
     */
    @Override
    public void onConnect(boolean successConn)
    {
        if (successConn && !connected)
        {
            connected = true;
            if (liveType == 2 || liveType == 3)
            {
                if (liveSdkSw)
                {
                    SocketSwChatUtil.sendUpdateVotesMessage(liveBean.getUid(), liveTypeVal, 1);
                }
                else
                {
                    SocketRyChatUtil.sendUpdateVotesMessage(liveBean.getUid(), liveTypeVal, 1);
                }
            }
            if (liveSdkSw)
            {
                SocketSwChatUtil.getFakeFans(liveBean.getUid());
            }
            else
            {
                SocketRyChatUtil.getFakeFans(liveBean.getUid());
            }
        }
    }

    @Override
    public void onLuckGiftWin(LiveLuckGiftWinBean bean)
    {

    }

    @Override
    public void onPrizePoolWin(LiveGiftPrizePoolWinBean bean)
    {

    }

    @Override
    public void onPrizePoolUp(String prizePoolLevel)
    {

    }

    /**
     * 接收到小心心点亮消息
     */
    @Override
    public void onLight()
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.playLightAnim();
        }
    }

    @Override
    public void onSys(LiveReceiveGiftBean bean)
    {
        roomViewHolder.showSysMessage(bean);
    }

    /**
     * 小时榜
     */
    @Override
    public void onHourRank(LiveChatBean bean, JSONObject info)
    {
        // Does nothing without a room holder, a current anchor uid or info. Otherwise the
        // hour-rank value is whatever info.getInteger returns for currentLiveUid, as an int.
        if (roomViewHolder != null)
        {
            if (TextUtils.isEmpty(currentLiveUid))
            {
                return;
            }
            if (info == null)
            {
                return;
            }
            Integer hourRank = info.getInteger(currentLiveUid);
            if (hourRank == null)
            {
                return;
            }
            roomViewHolder.setHourRankData(hourRank.intValue());

        }
    }

    @Override
    public void onUpUserList(JSONObject info)
    {
        if (info != null)
        {
            if (roomViewHolder != null)
            {
                roomViewHolder.refreshUserList(info);
            }
        }
    }

    @Override
    public void onGameZjh(JSONObject obj)
    {

    }

    @Override
    public void onGameHd(JSONObject obj)
    {

    }

    @Override
    public void onGameZp(JSONObject obj)
    {

    }

    @Override
    public void onGameNz(JSONObject obj)
    {

    }

    @Override
    public void onGameEbb(JSONObject obj)
    {

    }

    /**
     * 发送弹幕
     */
    @Override
    public void onSendDanMu(LiveDanMuBean danMuBean)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.showDanmu(danMuBean);
        }
    }

    /**
     * 聊天
     */
    @Override
    public void onChat(LiveChatBean bean, int chatServerType)
    {
        // Type 1 messages are dropped unless they contain the anchor's nickname. With nickname
        // "abc", "welcome abc" is shown and "hi" is not. Type 4 messages are also inserted and
        // then play the light animation.
        Log.e("LiveChatBean", GsonUtils.toJson(bean));
        if (bean.getType() == 1 && !bean.getContent().contains(liveBean.getUserNiceName()))
        {
            return;
        }
        if (roomViewHolder != null)
        {
            LiveRoomViewHolder.insertChat(bean, chatServerType);
        }
        if (bean.getType() == 4)
        {
            onLight();
        }
    }

    /**
     * 送出礼物
     */
    @Override
    public void onSendGift(LiveReceiveGiftBean bean, SendBlindGiftEvent event)
    {
        // A non-null event is a blind-box gift. Its chat lines use type 409 with Chinese or
        // English text. When a dress name and message are both present, a dress line is built and
        // inserted before the gift line.
        if (event != null)
        {
            LiveChatBean liveChatBean = null;
            if (!TextUtils.isEmpty(event.isBlindBoxStatus()) && TextUtils.equals(event.isBlindBoxStatus(), "true"))
            {
                if (!TextUtils.isEmpty(event.getDressName()) && !TextUtils.isEmpty(event.getDressMsg()))
                {
                    liveChatBean = new LiveChatBean();
                    liveChatBean.setUserNiceName(event.getUserNiceName());
                    liveChatBean.setType(409);
                    liveChatBean.setGiftName(event.getDressName());
                    liveChatBean.setContent(WordUtil.isNewZh() ? event.getDressMsg() : event.getDressMsgEN());
                }
                bean.getLiveChatBean().setType(409);
                bean.getLiveChatBean().setContent(WordUtil.isNewZh() ? event.getGiftMsg() : event.getGiftMsgen());
                bean.getLiveChatBean().setGiftName(WordUtil.isNewZh()? event.getGiftname(): event.getGiftname_en());
                bean.getLiveChatBean().setUserNiceName(event.getUserNiceName());
            }
            if (roomViewHolder != null)
            {
                // Chat lines are inserted only when the gift's live uid equals its room number.
                // The gift animation and wish-list update run either way.
                if (bean.getmLiveUId().equals(bean.getRoomnum()))
                {
                    if (liveChatBean != null) //插入 盲盒换装
                    {
                        LiveRoomViewHolder.insertChat(liveChatBean, 1);

                    }
                    LiveRoomViewHolder.insertChat(bean.getLiveChatBean(), 1);
                }
                roomViewHolder.showGiftMessage(bean, false);
                roomViewHolder.updataWishList(bean.getGiftId(), bean.getGiftCount());
            }
            // The blind-box event is posted again on Bus after the room has shown it.
            Bus.get().post(event);
        }
        else
        {
            // Without an event, guard purchases go only to the guard animation. Other gifts follow
            // the same room-number rule as above.
            if (bean.ismTypeBuyGuard())
            {
                if (roomViewHolder != null)
                {
                    roomViewHolder.showGuardGifMessage(bean);
                }
            }
            else
            {
                if (roomViewHolder != null)
                {
                    if (bean.getmLiveUId().equals(bean.getRoomnum()))
                    {
                        LiveRoomViewHolder.insertChat(bean.getLiveChatBean(), 1);
                    }
                    roomViewHolder.showGiftMessage(bean, false);
                    roomViewHolder.updataWishList(bean.getGiftId(), bean.getGiftCount());
                }
            }
        }

    }

    /**
     * 充值余额
     */
    public void onChargeSuccess()
    {
        // Only for a liveType 3 room that is waiting on coins. The flag is cleared before the
        // request, so a second success callback does not send a second charge.
        if (liveType == 3 && coinNotEnough)
        {
            coinNotEnough = false;
            LiveHttpUtil.roomCharge(liveBean.getUid(), liveBean.getStream(), new com.pelbelia.common.http.HttpCallback()
            {
                @Override
                public void onSuccess(int code, String msg, String[] info)
                {
                    // Code 0 sends a vote update and, while a room holder exists, resumes playback
                    // and restarts the timed charge.
                    if (code == 0)
                    {
                        sendUpdateVotesMessage();
                        if (roomViewHolder != null)
                        {
                            resumePlay();
                            roomViewHolder.startRequestTimeCharge();
                        }
                    }
                    else if (code == 1008)
                    {
                        // Code 1008 sets the flag again and asks the viewer to top up. Confirm
                        // opens the coin page and cancel leaves the room. Other codes do nothing.
                        setCoinNotEnough(true);
                        DialogUitl.showSimpleDialog(activity, activity.getString(R.string.live_coin_not_enough), false, new DialogUitl.SimpleCallback2()
                        {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content)
                            {
                                RouteUtil.forwardMyCoin(activity);

                            }

                            @Override
                            public void onCancelClick()
                            {
                                exitLiveRoom(true);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onLinkMicAnchorClose()
    {

    }

    @Override
    public void onLinkMicPkBusy()
    {

    }

    @Override
    public void onLinkMicPkNotResponse()
    {

    }

    public void setGiftRemainingQuantity(String num) {
        if (audienceViewHolder != null) {
            audienceViewHolder.setGiftRemainingQuantity(num);
        }
    }

    @Override
    public void onlinkMicPlayGaming()
    {

    }

    @Override
    public void onChangeTimeCharge(int result)
    {

    }

    @Override
    public void onUpdateVotes(String uid, String addVotes, int first)
    {

    }

    @Override
    public void onBuyGuard(LiveBuyGuardMsgBean bean)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.onGuardInfoChanged(bean);
            // The chat line carries only the buyer's name as content with type 1. It is inserted
            // directly, so it skips the nickname filter in onChat.
            LiveChatBean chatBean = new LiveChatBean();
            chatBean.setContent(bean.getUserName());
            chatBean.setType(1);
            LiveRoomViewHolder.insertChat(chatBean, 1);
        }
    }

    @Override
    public void onBuyNobility(LiveBuyGuardMsgBean bean)
    {

    }

    @Override
    public void onSetAdmin(String touid, int isadmin)
    {

    }

    @Override
    public void onBuyVip(LiveReceiveGiftBean bean)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.showBuyVipMessage(bean);
        }
    }

    @Override
    public void onBuyZuoji(LiveReceiveGiftBean bean)
    {
        if (roomViewHolder != null)
        {

            roomViewHolder.showBuyZuojiMessage(bean);
        }
    }

    @Override
    public void onBuyLiangName(LiveReceiveGiftBean bean)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.showBuyLiangNameMessage(bean);
        }
    }

    public void onLinkMicTxAnchor(boolean openRtc)
    {

    }

    public void onLinkMicTxAccEvent(LinkMicTxAccEvent event)
    {

    }

    @Override
    public void addFakeFans(List<LiveUserGiftBean> list)
    {

    }


    /**
     * The host activity must attach this drawer layout itself; nothing in this class adds it to a
     * window.
     */
    @Override
    public ViewGroup getRootView()
    {
        return drawerLayout;
    }

    @Override
    public void onRedPack(LiveChatBean bean)
    {

    }


    public void pausePlay()
    {
        if (playViewHolder != null)
        {
            playViewHolder.pausePlay();
        }
    }

    public void resumePlay()
    {

        if (playViewHolder != null)
        {
            playViewHolder.resumePlay();

        }

    }

    private JSONObject pkInfo;
    private Handler pkHandler = new Handler();
    private Runnable pkRunnable = null;
    /**
     * Two fixed pages. Position 0 is a new blank view each time it is created. Position 1 is
     * always the same audiencePage. destroyItem is empty, so pages are never removed from the
     * pager.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter()
    {

        @Override
        public boolean isViewFromObject(View view, Object o)
        {
            return view == o;
        }

        @Override
        public int getCount()
        {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position)
        {//这里复用第二个页面
            if (position == 0)
            {
                View blankView = new View(activity);
                blankView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                collection.addView(blankView);
                return blankView;
            }
            collection.addView(audiencePage);
            return audiencePage;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {

        }
    };


    /**
     * 用户关注
     */
    public void onFollowEvent(FollowEvent e)
    {
        // Applies only to follow events aimed at the anchor currently shown. Events arriving
        // before onAdd set currentLiveUid are ignored.
        if (TextUtils.isEmpty(currentLiveUid))
        {
            return;
        }

        if (currentLiveUid.equals(e.getToUid()))
        {
            if(roomViewHolder!=null)
            {
                roomViewHolder.setAttention(e.getIsAttention());
            }

        }
    }

    /**
     * 禁言消息
     */
    @Override
    public void onShutUp(String touid, String tip)
    {
        // Shows the mute tip only when the muted uid is the signed-in user's uid.
        if (TextUtils.isEmpty(touid))
        {
            return;
        }
        if (touid.equals(CommonAppConfig.getInstance().getUid()))
        {
            DialogUitl.showSimpleTipDialog(activity, tip);
        }

    }

    /**
     * 被踢出房间
     */
    @Override
    public void onKick(String touid)
    {
        // Acts only when the kicked uid is the signed-in user. kicked is set before
        // onRemove(true), which then finishes the activity without a floating window.
        if (TextUtils.isEmpty(touid))
        {
            return;
        }
        if (touid.equals(CommonAppConfig.getInstance().getUid()))
        {
            kicked = true;
            ToastUtil.show(activity.getString(R.string.live_kicked_2));
            onRemove(true);
        }
    }




    public void starMessage(MsgModel msgModel)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.showStart(
                    new StarChallengeStatusModel(msgModel.getActivityUrl())
                            .setTaskNum(msgModel.getTaskNum())
                            .setTaskName1(msgModel.getTaskName1())
                            .setTaskName2(msgModel.getTaskName2())
                            .setStarSrc(msgModel.getStarSrc())
                            .setCurrentStarVal(msgModel.getCurrentStarVal())
                            .setTargetStarVal(msgModel.getTargetStarVal())
                            .setAssistSrc(msgModel.getAssistSrc())
                            .setTargetAssistNum(msgModel.getTargetAssistNum())
                            .setCurrentAssistNum(msgModel.getCurrentAssistNum())
            );
        }
    }


    public void starChallengeUpgradeNotify(MsgModel msgModel)
    {
        if (roomViewHolder != null)
        {
            roomViewHolder.starChallengeUpgradeNotify(msgModel);
        }
    }

    public void onGuardRed()
    {
        if (audienceViewHolder != null)
        {
            audienceViewHolder.onGuardRed();
        }
    }

    public void micIngTypeOne(LiveBean liveBean, int type, int bean)
    {

        // Confirms leaving while a voice-mic request is pending; cancel does nothing. On confirm,
        // an end view takes its own back path. Otherwise playback pauses, onBackPressed sets its
        // flag, and a LiveAudienceActivity host enters the given room.
        DialogUitl.showSimpleDialog(activity, null, WordUtil.isNewZh() ? "您已申請，退出將取消語音連麥申請！"
                        : "You have applied, logout will cancel the voice connection application!", false,
                new DialogUitl.SimpleCallback()
                {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content)
                    {
                        if (liveEndViewHolder != null)
                        {
                            liveEndViewHolder.onBackPressed();
                        }
                        else
                        {
                            pausePlay();
                            onBackPressed();
                            if (activity instanceof LiveAudienceActivity)
                            {
                                ((LiveAudienceActivity) activity).enterLive_A(liveBean, type, bean);
                            }
                        }
                    }
                });
    }
    public void micIngTypeTwo(LiveBean liveBean, int type, int bean)
    {
        // Same flow as micIngTypeOne, used while already on the mic; only the warning text
        // differs.
        DialogUitl.showSimpleDialog(activity, null, "連麥中，退出將斷開語音連麥！", false,
                new DialogUitl.SimpleCallback()
                {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content)
                    {
                        if (liveEndViewHolder != null)
                        {
                            liveEndViewHolder.onBackPressed();
                        }
                        else
                        {
                            pausePlay();
                            onBackPressed();
                            if (activity instanceof LiveAudienceActivity)
                            {
                                ((LiveAudienceActivity) activity).enterLive_A(liveBean, type, bean);
                            }
                        }
                    }
                });
    }


    /**
     * Switches to another room. The enter flag and a fresh parametersModel are set synchronously.
     * The rest runs on the UI thread: the old PK presenters are released, the new room is stored,
     * the loading cover is shown, the holders are built on the first call or reused after that, a
     * new socket client is opened and enterRoom is called.
     */
    @Override
    public synchronized void onAdd(final LiveBean bean, final int type, final int typeval, final int linkMicType, final boolean liveSdkIsSw)
    {
        //onAdd表明切换直播间
        Log.e("直播间接口调用排查", "onAdd  onAdd   onAdd   onAdd");
        enterRoomFlag = false;
        MobclickAgent.onEvent(activity, "live_room_chat_list", "滑动直播间聊天列表");
        parametersModel = new OpenParametersModel();
        // UpPkTwo runs on the previous room holder before any UI-thread work.
        if (roomViewHolder != null)
        {

            roomViewHolder.UpPkTwo();

        }


        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Log.e("ImgLoader1", bean.getAvatar());
                    // The PK presenters are released on every switch so they are rebuilt for this
                    // room's SDK argument. The first-build branch creates one, and the block after
                    // it creates one only if it is still missing.
                    if(ryPkPresenter != null)
                    {
                        ryPkPresenter.clearData();
                        ryPkPresenter.release();
                        ryPkPresenter = null;
                    }
                    if(swPkPresenter != null)
                    {
                        swPkPresenter.clearData();
                        swPkPresenter.release();
                        swPkPresenter = null;
                    }
                    OpenAdManager.getInstance().dismiss();
                    liveBean = bean;
                    PortraitLiveManager.this.linkMicType = linkMicType;
                    liveType = type;
                    liveTypeVal = typeval;

                    // Set before the OPEN_PARAMETERS post and before enterRoom, because follow and
                    // hour-rank handlers compare against it.
                    currentLiveUid = bean.getUid();

                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.OPEN_PARAMETERS)
                            .setParametersModel(parametersModel.setmLiveType(liveType)
                                    .setmLiveTypeVal(liveTypeVal)));


                    loadingView.setVisibility(View.VISIBLE);
                    ImgLoader.displayBlurLive(activity, liveBean.getAvatar(), bgImage);
                    ((AnimationDrawable) loadingImage.getBackground()).start();
                    // Removes the previous room's pending hide and timeout callbacks so they
                    // cannot hide this room's loading cover early.
                    handler.removeCallbacks(hideLoadingRunnable);
                    handler.removeCallbacks(loadTimeoutRunnable);
                    // playViewHolder is null on the first switch and after removeLiveEnd or
                    // onRemove(true). Only then are the view holders and presenters constructed
                    // and attached.
                    if (playViewHolder == null)
                    {
                        //横竖屏sdk区分
                        if (liveSdkIsSw)
                        {
                            playViewHolder = new LivePlaySwViewHolder(activity, playContainer, liveBean.getLandscape());
                        }
                        else
                        {
                            // The Ry player is always built with landscape 1, while the Sw player
                            // takes the bean's landscape.
                            playViewHolder = new LivePlayRyViewHolder(activity, playContainer, 1);
                        }
                        roomViewHolder = new LiveRoomViewHolder(false, 1, activity, pageContainer,
                                (GifImageView) audiencePage.findViewById(R.id.gift_gif),
                                (SVGAImageView) audiencePage.findViewById(R.id.gift_svga),
                                pageWrap, activity.getWindowManager(), liveSdkIsSw);

                        audienceViewHolder = new LiveAudienceViewHolder(activity, pageContainer);
                        linkMicPresenter = new LiveLinkMicPresenter(activity, playViewHolder,
                                false, linkMicType, audienceViewHolder.getContentView());

                        anchorLinkMicPresenter = new LiveLinkMicAnchorPresenter(activity, playViewHolder,
                                false, linkMicType, null);

                        if (liveSdkIsSw)
                        {
                            swPkPresenter = new LiveSwLinkMicPkPresenter(activity, playViewHolder, false, null);
                            swPkPresenter.setmLiveRoomViewHolder(roomViewHolder);
                        }
                        else
                        {
                            ryPkPresenter = new LiveRyLinkMicPkPresenter(activity, playViewHolder, false, null);
                            ryPkPresenter.setmLiveRoomViewHolder(roomViewHolder);
                        }
                        playViewHolder.initSwEngine(liveBean.getUid());

                        playViewHolder.addToParent();

                        playViewHolder.subscribeActivityLifeCycle();
                        // On the first frame the loading cover is hidden after 350 ms and the
                        // load-timeout callback is cancelled.
                        playViewHolder.setLoadViewListener(new LiveRoomPlayViewHolder.LoadingListener()
                        {
                            @Override
                            public void onPlayer()
                            {
                                handler.postDelayed(hideLoadingRunnable, 350);
                                handler.removeCallbacks(loadTimeoutRunnable);
                            }
                        });
                        //添加评论公聊等信息
                        roomViewHolder.subscribeActivityLifeCycle();
                        audienceViewHolder.addToParent();
                        roomViewHolder.addToParent();
                        audienceViewHolder.subscribeActivityLifeCycle();

                    }
                    else
                    {
                        // Reuse path: the existing player is re-initialised for the new uid, and
                        // the link-mic presenters switch to this room's linkMicType.
                        playViewHolder.initSwEngine(currentLiveUid);
                        playViewHolder.setLiveBeanLandscape(liveBean.getLandscape());
                        linkMicPresenter.setLiveSdk(linkMicType);
                        anchorLinkMicPresenter.setLiveSdk(linkMicType);
                    }


                    if (liveSdkIsSw)
                    {
                        if (swPkPresenter == null)
                        {
                            swPkPresenter = new LiveSwLinkMicPkPresenter(activity, playViewHolder, false, null);
                            swPkPresenter.setmLiveRoomViewHolder(roomViewHolder);
                        }
                    }
                    else
                    {
                        if (ryPkPresenter == null)
                        {
                            ryPkPresenter = new LiveRyLinkMicPkPresenter(activity, playViewHolder, false, null);
                            ryPkPresenter.setmLiveRoomViewHolder(roomViewHolder);
                        }
                    }


                    // Leave views from the previous room are hidden; enterRoom shows them again
                    // when leaveState is 1.
                    if (LivePlayRyViewHolder.leaveView != null)
                    {
                        LivePlayRyViewHolder.leaveView.setVisibility(View.GONE);
                    }
                    if (LivePlaySwViewHolder.leaveView != null)
                    {
                        LivePlaySwViewHolder.leaveView.setVisibility(View.GONE);
                    }
                    ImgLoader.displayBlurLive(activity, liveBean.getAvatar(), liveBackButton, 400, 600);
                    maskView.setVisibility(View.VISIBLE);
                    playViewHolder.clearFrame();
                    playViewHolder.setLiveBean(liveBean);
                    playViewHolder.removeDetailView();
                    playViewHolder.setCover(liveBean.getAvatar());
                    playViewHolder.setLiveBeanLandscape(liveBean.getLandscape());
                    roomViewHolder.changeMessageLandscape(liveBean.getLandscape());

                    playViewHolder.setOnMicCallback(new LiveRoomPlayViewHolder.OnMicCallback()
                    {
                        @Override
                        public void onMikUpdate()
                        {
                            if (activity instanceof LiveActivity)
                            {
                                ((LiveActivity) activity).showMicList(liveBean.getUid(), roomViewHolder);
                            }
                        }
                    });

                    // Resets the views for the new room. The high-grade entrance queue and its
                    // pending runnable are cleared so the previous room's entries never show here.
                    roomViewHolder.resetView();
                    audienceViewHolder.resetView();
                    fansUserList.clear();
                    giftHandler.removeCallbacks(highGradeRunnable);


                    roomViewHolder.setAvatar(bean.getAvatar());
                    roomViewHolder.setAnchorLevel(bean.getLevelAnchor());
                    roomViewHolder.setName(bean.getUserNiceName());
                    roomViewHolder.setRoomNum(bean.getLiangNameTip());
                    roomViewHolder.setTitle(bean.getTitle());
                    roomViewHolder.setAnchorGoodNumber(bean.getGoodNum());
                    roomViewHolder.clearGuardIcon();
                    roomViewHolder.clearChat();
                    roomViewHolder.releaseGift();

                    if (liveSdkIsSw)
                    {
                        swPkPresenter.setLiveUid(bean.getUid(),"");
                    }
                    else
                    {
                        ryPkPresenter.setLiveUid(bean.getUid(),"");

                    }

                    // The client field is overwritten without a disconnect. Clients are
                    // disconnected only in onRemove and endPlay.
                    if (liveSdkIsSw)
                    {
                        swSocketClient = new SocketSwClient(liveBean.getUid(), PortraitLiveManager.this, activity);
                    }
                    else
                    {
                        rySocketClient = new SocketRyClient(liveBean.getUid(), PortraitLiveManager.this, activity);
                    }
                    if (linkMicPresenter != null)
                    {
                        linkMicPresenter.setSocketClient(socketClient);
                    }
                    // Called last because its callback reads liveBean, parametersModel, the
                    // holders and the presenters set above. Any exception in this block is caught
                    // and printed.
                    enterRoom();

                    Bus.get().post(new LiveOpenSuccessEvent());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLeaveRoom(UserBean bean)
    {

        //在线人数改变
        if (linkMicPresenter != null)
        {
            linkMicPresenter.onAudienceLeaveRoom(bean);
        }
        try
        {
            if (roomViewHolder != null)
            {
                roomViewHolder.onExitRoom(bean);
                // The hot number is shown, formatted by formatBigNum, only when it is neither
                // empty nor "0". Exceptions here are swallowed so a malformed leave event is
                // ignored.
                if (roomViewHolder != null && !"".equals(bean.getHot_num()) && !"0".equals(bean.getHot_num()))
                {
                    roomViewHolder.setHotData(formatBigNum.formatBigNum(bean.getHot_num()));
                }
            }
        }
        catch (Exception e)
        {

        }
    }


    /**
     * 退出直播间
     */
    public void exitLiveRoom(boolean quitLoginRoom)
    {
        // Only runs after a successful enter. It leaves all Agora channels through SWAuManager and
        // sends leaveRoomNew with the ids captured on entry, ignoring the result. It then clears
        // those ids and quits the Rong chat room named "g" plus the anchor uid. quitLoginRoom is
        // not read.
        if (!enterRoomFlag)
        {
            return;
        }
        SWAuManager.get().exitChannelAll();
        LiveNetManager.get(activity).leaveRoomNew(leaveStream, leaveUid, new HttpCallback<String>()
        {
            @Override
            public void onSuccess(String info)
            {
            }

            @Override
            public void onError(String error)
            {
            }
        });
        leaveStream = "";
        leaveUid = "";
        // Without a liveBean the method returns before clearing enterRoomFlag, so the flag stays
        // true.
        if (liveBean == null)
        {
            return;
        }
        enterRoomFlag = false;
        RongChatRoomClient.getInstance().quitChatRoom("g" + liveBean.getUid(), new IRongCoreCallback.OperationCallback()
        {
            @Override
            public void onSuccess()
            {
                try {
                    Log.i("tx", "退出成功" + liveBean.getUid());
                } catch (Exception e) {
                e.printStackTrace();
                }

            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode errorCode)
            {

            }

        });
    }


    /**
     * Runs highGradeRunnable; onAdd removes its pending posts on each room switch.
     */
    private Handler giftHandler = new Handler();

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public void setCreateSudRoomModel(CreateSudRoomModel createSudRoomModel) {
        this.sudRoomModel = createSudRoomModel;
    }

    public void onSendMoneyLongEndEvent(SendMoneyLongEndEvent event) {
        if (roomViewHolder != null) {
            roomViewHolder.onSendMoneyLongEndEvent(event);
        }
    }

    public void onSendMoneyLongModel(SendMoneyLongModel model) {
        if (roomViewHolder != null) {
            roomViewHolder.onSendMoneyLongModel(model);
        }
    }

    public void onShowHideEvent() {
        if (roomViewHolder != null) {
            roomViewHolder.onShowHideEvent();
        }
    }

    public void setGiftWall(String lightenNumber, String lightenTotal){
        if (roomViewHolder != null) {
            roomViewHolder.setGiftWall(lightenNumber, lightenTotal);
        }
    }

    public void showGiftWall(String giftId, boolean isLightUp, String name, String avatar) {
        if (roomViewHolder != null) {
            roomViewHolder.showGiftWall(giftId, isLightUp, name, avatar);
        }
    }

    public void setSudName(String gameName, SudGameDateModel sudGameDateModel) {
        if (roomViewHolder != null) {
            roomViewHolder.setSudName(gameName, sudGameDateModel);
        }
    }

    public void redPacketManage(RedPacketModel model) {
        if (roomViewHolder != null) {
            roomViewHolder.redPacketManage(model);
        }
    }

    public void setRedPacketInfoModel(RedPacketInfoModel model) {
        if (roomViewHolder != null) {
            roomViewHolder.setRedPacketInfoModel(model);
        }
    }

    public void onQuickGifting2(boolean type) {
        if (roomViewHolder != null) {
            roomViewHolder.onQuickGifting2(type);
        }
    }

    public void onQuickGifting(int giftID, String swf) throws MalformedURLException {
        if (roomViewHolder != null) {
            roomViewHolder.onQuickGifting(giftID, swf);
        }
    }

    public void onQuickGifting3() {
        if (roomViewHolder != null) {
            roomViewHolder.onQuickGifting3();
        }
    }

    public void showAtMessage() {
        if (roomViewHolder != null) {
            roomViewHolder.showAtMessage();
        }
    }

    public void showNewMessage() {
        if (roomViewHolder != null) {
            roomViewHolder.showNewMessage();
        }
    }

    public void showFullScreen(MsgModel model) {
        roomViewHolder.showFullScreen(model);
    }

    public void setAttention(int isAttention) {
        if (roomViewHolder != null) {
            roomViewHolder.setAttention(isAttention);
        }
    }

    /**
     * Fluent setters for the flags read by onStop and end().
     */
    public PortraitLiveManager setQuitF(boolean quit) {
        quitFlag = quit;
        return this;
    }

    public void setSecondPageEnableScroll(boolean enable) {
        viewPager.setCanScroll(enable);
    }


    public PortraitLiveManager setBackIndex(int value) {
        backIndex = value;
        return this;
    }

    /**
     * Created by setTime and cancelled by end, enterRoom and onRemove(true), which sets the room
     * holder's own timer to null.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * Starts at 1 but enterRoom resets it to 0. Every tick increases it by one, and the new-user
     * and blow-kiss dialogs are keyed to its value.
     */
    private int stayTime = 1;
    /**
     * Entrance queue filled by onEnterRoom and taken from its head by highGradeRunnable.
     */
    private List fansUserList = new ArrayList();
    private String pkIsLadders;
    private String pkUid;
    private String pkHeadUrl;
    private String pkName;
    private LiveImDeletUtil imDeleteUtil;

    /**
     * Last list handed to upDataPkScore, with the current anchor moved to index 0.
     * onLinkDRMicPkQuit removes rows from it and redraws.
     */
    public JSONArray pkUserList;

    /**
     * Posted 350 ms after the first frame. It hides the loading cover, starts the high-grade queue
     * and shows ad type 2 with the viewer's guard flag.
     */
    final Runnable hideLoadingRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            loadingView.setVisibility(View.GONE);
            giftHandler.post(highGradeRunnable);
            OpenAdManager.getInstance().show(2, LiveGuardInfo.isGuard(guardInfo));
        }
    };

    /**
     * Same steps as hideLoadingRunnable, run when the timeout path fires instead of the
     * first-frame path.
     */
    final Runnable loadTimeoutRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            loadingView.setVisibility(View.GONE);
            giftHandler.post(highGradeRunnable);
            OpenAdManager.getInstance().show(2, LiveGuardInfo.isGuard(guardInfo));

        }
    };

    /**
     * Polls every 200 ms while the queue is empty. When an entry exists, the head is shown for 3
     * s, then hidden, and the runnable is posted again. Two queued entries are shown at 0 s and 3
     * s, then polling resumes. A non-empty queue with no room holder posts nothing, which stops
     * the loop.
     */
    private Runnable highGradeRunnable = new Runnable()
    {

        @Override
        public void run() {
            if (fansUserList.size() > 0) {
                if (roomViewHolder != null) {

                    LiveUserGiftBean liveUserGiftBean = (LiveUserGiftBean) fansUserList.get(0);

                    roomViewHolder.showHighGrade(liveUserGiftBean);
                    fansUserList.remove(0);
                    giftHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (roomViewHolder != null) {
                                roomViewHolder.hideHighGrade();
                                roomViewHolder.hideFansGroupEnter();
                            }
                            giftHandler.post(highGradeRunnable);
                        }
                    }, 3 * 1000L);
                }

                // A pending game-room model is posted only once the queue has an entry, and then
                // cleared so it is shown once.
                if (sudRoomModel != null) {
                    Bus.get().post(new LiveSudGamePopupShowOrHideEvent().setType(0).setCreateSudRoomModel(sudRoomModel));
                    sudRoomModel = null;
                }
            } else {

                giftHandler.postDelayed(highGradeRunnable, 200L);
            }
        }
    };

    /**
     * 统计房间停留时间
     */
    public void setTime(){
        // Starts the stay timer: stayRoomTime seconds, ticking every second. For a stayRoomTime of
        // 60 the timer runs 60000 ms. The dialogs cast activity to LiveActivity, so the host must
        // be a LiveActivity when stayTime reaches 10 for a new user or reaches blowkissTime.
        backIndex = 0;
        countDownTimer = new CountDownTimer(CommonAppConfig.getInstance().stayRoomTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (IMLoginManager.get(activity).isisNewUserOne()) {
                    if (stayTime == 10) {
                        NewUserDialog newUserDialog = new NewUserDialog();
                        newUserDialog.show(((LiveActivity)activity).getSupportFragmentManager(), "NewUserDialog");
                    }
                }
                // The blow-kiss dialog only appears if the viewer still does not follow at the
                // tick where stayTime equals blowkissTime.
                if (stayTime == CommonAppConfig.getInstance().blowkissTime) {
                    if (LiveRoomViewHolder.attentionState == 0) {
                        //非关注弹出飞吻弹窗
                        BlowkissDialog blowkissDialog = new BlowkissDialog();
                        blowkissDialog.show(((LiveActivity)activity).getSupportFragmentManager(), "BlowkissDialog");
                    }
                }
                stayTime++;
                if (roomViewHolder != null){
                    // While stayTime is below stayRoomTime the room is marked as not yet stayed.
                    // onFinish marks it stayed once the count has reached stayRoomTime.
                    if (stayTime < CommonAppConfig.getInstance().stayRoomTime) {
                        LiveRoomViewHolder.isStayRoom(false);
                    }
                }

            }

            @Override
            public void onFinish() {
                if (stayTime >= CommonAppConfig.getInstance().stayRoomTime) {
                    if (roomViewHolder != null) {
                        LiveRoomViewHolder.isStayRoom(true);
                    }
                }
            }
        }.
                start();
    }


    public void wishListProgress(WishModel wishModel, String num, int showProgressBar) {
        if (roomViewHolder != null) {
            roomViewHolder.wishListProgress(wishModel, num , showProgressBar);
        }
    }


    /**
     * 实时显示pk信息
     */
    private void refreshPkRank() {
        // Shows the opponent's PK info only while a room holder exists, the viewer is not the
        // anchor being shown, and pkInfo carries pkuid, pkuimg and pkuname. The values come from
        // the fields set in onLinkMicPkStart.
        if (roomViewHolder == null) {
            return;
        }
        Log.e("tasdsdg", currentLiveUid + "1111" + CommonAppConfig.getInstance().getUid());
        if (currentLiveUid.equals(CommonAppConfig.getInstance().getUid())) {
            return;
        }
        if (pkInfo == null || !pkInfo.containsKey("pkuid") || !pkInfo.containsKey("pkuimg") || !pkInfo.containsKey("pkuname")) {
            return;
        }
        roomViewHolder.setOtherInfo(pkUid, pkHeadUrl, pkName);
        roomViewHolder.initPkRank(pkIsLadders);
    }


    /**
     * Stores the list and moves the current anchor's row to the front, so [B, A, C] with anchor A
     * becomes [A, B, C]. A pkTime of -1 updates only the scores. Any other value also starts the
     * timer and clears the player's multi-PK info view. LIVE_PK_ING is posted even without a room
     * holder.
     */
    public void upDataPkScore(JSONArray userlist, int pkTime) {

        DebugLog.eSw("upDataPkScore" + pkTime + "|" + userlist);
        if (userlist == null) return;
        pkUserList = userlist;
        if (roomViewHolder != null) {
            JSONObject indexData = null;
            String liveUid = liveBean.getUid();
            int index = 0;
            for (int i = 0; i < userlist.size(); i++) {
                JSONObject jsonWrapper = userlist.getJSONObject(i);

                // Rows are matched by their "id" text. The last matching row is the one moved.
                if (TextUtils.equals(jsonWrapper.getString("id"), liveUid)) {
                    index = i;
                    indexData = jsonWrapper;
                }

            }
            if (indexData != null) {
                userlist.remove(index);
                userlist.add(0, indexData);
            }
            if (pkTime == -1) {
                roomViewHolder.upDataPkScore(userlist);
            } else {
                roomViewHolder.upDataPkScore(userlist, pkTime);
                this.playViewHolder.claerDrPkInfoView();
            }
            setPkStatus(true);
        }
        EventBus.getDefault().post(new LiveAudienceEvent()
                .setType(LiveAudienceEvent.LiveAudienceType.LIVE_PK_ING));
    }


    public void setPkStatus(boolean mPKStatus)
    {

    }


}
