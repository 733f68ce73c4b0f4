/*
 * Drives the gift and broadcast effects of a live room: two combo rows for ordinary gifts, one
 * full-screen GIF, SVGA or image effect, and banners that slide in from the right, pause, then
 * slide left while fading out. Each effect kind has a busy flag and a FIFO queue. A show method
 * either starts its banner at once or queues the bean. The in-animator's end posts a delayed
 * handler message that starts the out-animator, and that animator's end posts a message that
 * clears the flag, frees the vertical slot and starts the next queued item. The all-server gift,
 * guard, new guard, VIP, system, blind box and new full-server banners share allServerQueue, while
 * zuoji, liang and the full-screen effect keep their own flags and queues. The constructor must
 * run before any show call, and setLiveUidStream must run before the show methods that call
 * liveUid.equals; after release() the handler is null, so the guarded posts do nothing.
 */
package com.pelbelia.live.presenter;

import org.greenrobot.eventbus.EventBus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARect;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.event.AllServerNotifyEvent;
import com.pelbelia.common.event.AllServerNotifyFFGGGDJANEvent;
import com.pelbelia.common.event.LiveRoomChangeEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.GiftCacheUtil;
import com.pelbelia.common.utils.HtmlTagHandler;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.activity.ZhuangBanActivity;
import com.pelbelia.live.bean.LiveGiftPrizePoolWinBean;
import com.pelbelia.live.bean.LiveLuckGiftWinBean;
import com.pelbelia.live.bean.LiveReceiveGiftBean;
import com.pelbelia.live.bean.NewAllServerNotifyGuardEvent;
import com.pelbelia.live.custom.FrameImageView;
import com.pelbelia.live.dialog.LiveHDDialogFragment;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.utils.AllMsgTextRender;
import com.pelbelia.live.utils.LiveIconUtil;
import com.pelbelia.live.views.LiveGiftLuckTopViewHolder;
import com.pelbelia.live.views.LiveGiftPrizePoolViewHolder;
import com.pelbelia.live.views.LiveGiftViewHolder;
import com.pelbelia.live.views.LiveTitleAnimViewHolder;

import com.alibaba.fastjson.JSON;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * One instance serves one room layout: it looks up every view it animates in the root passed to
 * the constructor and creates only the gift row holders and the title, luck and prize pool holders
 * itself. The owner ends its use with release().
 */
public class LiveGiftAnimPresenter {

    // --- Handler消息码 ---
    private static final int WHAT_GIF_END = -1;
    /**
     * The handler codes are negative so they never collide with 0 and 1, the giftHolders indices
     * that scheduleMessage uses as message codes; the handler's final else treats any other code
     * as a holder index.
     */
    private static final int WHAT_GIF_TIP_OUT = -2;
    private static final int WHAT_ALL_SERVER_OUT_SP = -4;
    private static final int WHAT_GUARD_OUT = -5;
    private static final int WHAT_GUARD_ALL_SERVER_OUT_ING_SP = -6;
    private static final int WHAT_ALL_SERVER_OUT_ING_X = -7;
    private static final int WHAT_ALL_SERVER_OUT_END = -8;
    private static final int WHAT_ZUOJI_OUT = -9;
    private static final int WHAT_ZUOJI_OUT_ING = -10;
    private static final int WHAT_LIANG_OUT = -11;
    private static final int WHAT_LIANG_OUT_ING = -12;
    private static final int WHAT_VIP_OUT = -13;
    private static final int WHAT_VIP_OUT_ING = -14;
    private static final int WHAT_GUARD_NEW_OUT = -15;
    private static final int WHAT_GUARD_NEW_ALL_SERVER_OUT_ING_SP = -16;
    private static final int WHAT_FULL_SERVER_NEW_OUT = -17;
    /**
     * Posted 100 ms after the new full-server banner's out-animation ends, and by the same path
     * when releaseServiceNotice triggers that out-animation early.
     */
    private static final int FULL_SERVER_NEW_ALL_SHOW_ANIM_ING = -18;

    // --- 队列中通知的类型 ---
    private static final int SENDTYPE_ALL_SERVER = 61;
    /**
     * Compared with getSendtype() in dispatchGiftBean to pick the banner for a queued bean; 90 and
     * 91 are also set here on placeholder beans that stand in for events queued while another
     * banner is showing.
     */
    private static final int SENDTYPE_BUY_GUARD = 62;
    private static final int SENDTYPE_BUY_VIP = 66;
    private static final int SENDTYPE_SYST = 71;
    private static final int SENDTYPE_GUARD_NEW = 90;
    private static final int SENDTYPE_FULL_SERVER_NEW = 91;

    /**
     * Base slide-in time: the gift tip uses it as is (1000 ms), the guard, new guard, zuoji,
     * liang, VIP and service notice banners double it (2000 ms), and the all-server banner uses
     * twice plus 500 (2500 ms).
     */
    private static final int DURATION_IN = 1000;
    /**
     * Pause before the slide-out: the gift tip waits 2000 ms after arriving, and every other
     * banner waits SHOW_TIME * 2 + 1000 = 5000 ms.
     */
    private static final int SHOW_TIME = 2000;//停留时间

    private TextView allServerTipText;
    private TextView guardTipText;
    private TextView vipTipText;
    /**
     * Delay before a banner's text is selected to start its marquee; the blind box banner adds 600
     * ms, so its marquee starts 1600 ms after the banner starts sliding in.
     */
    private static int tipDelay = 1000;
    /**
     * Frame-by-frame overlay driven by allFrameAnimator; it is shown only between
     * setCountDownTimerStartAll and the end of that method's 2400 ms timer.
     */
    private FrameImageView allFrameImage;
    private ValueAnimator allFrameAnimator;
    /**
     * Both timer fields hold only the most recently created timer. setCountDownTimerStart and
     * setCountDownTimerStartAll both assign countDownTimerStart, so after the chain runs it refers
     * to the final 2400 ms timer.
     */
    public CountDownTimer countDownTimerEnd;
    public CountDownTimer countDownTimerStart;

    // --- 动画 ---
    private ObjectAnimator gifTipInAnimator;
    private ObjectAnimator gifTipOutAnimator;
    private ObjectAnimator allServerInAnimator;
    private ObjectAnimator allServerOutAnimator;
    private ObjectAnimator guardTipInAnimator;
    private ObjectAnimator guardTipOutAnimator;
    private ObjectAnimator guardNewInAnimator;
    private ObjectAnimator guardNewOutAnimator;
    private ObjectAnimator serviceNoticeInAnimator;
    private ObjectAnimator serviceNoticeOutAnimator;
    private ObjectAnimator zuojiInAnimator;
    private ObjectAnimator zuojiOutAnimator;
    private ObjectAnimator liangInAnimator;
    private ObjectAnimator liangOutAnimator;
    private ObjectAnimator vipInAnimator;
    private ObjectAnimator vipOutAnimator;
    /**
     * Created anew on every startGiftTipAnimatormSud call rather than in the constructor, and
     * stopAllAnimations does not touch it.
     */
    private ObjectAnimator sudNameAnimator;

    private LiveTitleAnimViewHolder titleAnimHolder;
    /**
     * Copied from the last bean given to showGiftAnim; in the own-room branch it decides whether
     * the all-server banner is started alongside the full-screen effect.
     */
    private boolean isAllServerNotify;
    private String anchorName;
    private String roomNum;
    private LiveRoomCheckLivePresenter roomCheckPresenter;
    /**
     * True when the last bean given to showGiftAnim has a roomnum equal to its mLiveUId.
     * showGifFile then skips the gift tip text, and the WHAT_ALL_SERVER_OUT_SP branch skips its
     * slide-out.
     */
    private boolean isOwnRoomGift;

    // --- 坑位管理 ---
    private int slotAllServer;
    /**
     * Each banner kind records here the row index it took in slotOccupied, so its end message can
     * free the same row; the value is -1 when every row was busy. slotGuard is written by the
     * guard, new guard and new full-server banners, and each of their end messages frees
     * slotGuard.
     */
    private int slotGuard;
    private int slotZuoji;
    private int slotLiang;
    private int slotVip;
    /**
     * Five vertical rows for banners: 0 marks a free row and 1 a taken row. A banner in row n gets
     * topMargin n * 60 dp, so the rows sit at 0, 60, 120, 180 and 240 dp.
     */
    private int[] slotOccupied;

    /**
     * liveUid is the room being watched. It is compared with sender and event uids to hide the
     * watch and join buttons in one's own room, and it is sent with liveStream in the gift popup
     * event.
     */
    public String liveUid;
    public String liveStream;
    /**
     * Built by initHandler with the no-argument Handler constructor, so it runs on the looper of
     * the constructing thread. Every animator listener checks it for null, so once release()
     * clears it the chained steps stop.
     */
    private Handler handler;
    private MediaController mediaController;
    /**
     * The new full-server event currently on screen; the click handler of that banner's button
     * reads its jump type, link and H5 type at click time.
     */
    AllServerNotifyFFGGGDJANEvent allServerEvent;
    NewAllServerNotifyGuardEvent guardEvent;

    /**
     * gifPlaying guards the full-screen effect. allServerPlaying guards the shared banner group,
     * and blindBoxPlaying guards only the blind box path of that group. zuojiPlaying and
     * liangPlaying guard their own banners.
     */
    private boolean gifPlaying;
    private boolean allServerPlaying;
    private boolean zuojiPlaying;
    private boolean liangPlaying;
    private boolean blindBoxPlaying;

    /**
     * Both callbacks are built once in the constructor and passed to GiftCacheUtil.getFile; a null
     * File means the download or cache step failed.
     */
    private CommonCallback gifFileCallback;
    private CommonCallback svgaFileCallback;
    /**
     * 10 dp of extra travel, so a banner's slide-out target is -(slideOffset + width) and it
     * leaves fully past the left edge.
     */
    private int slideOffset;
    /**
     * Start X of every slide-in animator, 500 dp to the right. startGiftTipAnimatormSud reassigns
     * it to -300 dp, and cancelAllAnim resets the tip groups to whatever value it holds at that
     * time.
     */
    private int hiddenOffset;
    /**
     * The bean of the item most recently started, and for zuoji and liang also of a bean that was
     * only queued. The tip text, the room check in enterRoomByRoomNum and the SVGA cache keys all
     * read it, so each show method overwrites what the others see.
     */
    private LiveReceiveGiftBean currentGift;

    // --- SVGA解析器（每个队列独立，互不干扰）---
    private SVGAParser giftSvgaParser; // 普通礼物
    private SVGAParser allServerSvgaParser; // 全服通知
    private SVGAParser.ParseCompletion giftSvgaCallback;
    private SVGAParser.ParseCompletion allServerSvgaCallback;
    /**
     * Set just before an SVGA starts, so the finish callback can pad the effect to at least 4000
     * ms in total.
     */
    private long giftSvgaStartTime;
    private long allServerSvgaStartTime;
    private GifDrawable gifDrawable;
    /**
     * Maps a gift id to a SoftReference of the decoded SVGA, so the GC can drop entries under
     * memory pressure; stopAllAnimations empties it.
     */
    private Map giftSvgaCache;
    /**
     * Written and read only under giftSvgaKey, so it holds at most one entity, which is replaced
     * by each new decode.
     */
    private Map allServerSvgaCache;
    private String giftSvgaKey = "gift_front";

    private LiveGiftLuckTopViewHolder luckTopHolder;
    private LiveGiftPrizePoolViewHolder prizePoolHolder;
    private Animation prizePoolScaleAnim;
    private Animation prizePoolTranslateAnim;
    /**
     * The last bean passed to showSendGiftAnimAllServer2, even one that was only queued; the join
     * click reads its blind box id one second after the tap.
     */
    private LiveReceiveGiftBean blindBoxBean = null;

    private Context context;
    private WindowManager windowManager;
    private AllMsgTextRender msgTextRender;
    private ViewGroup giftGroup1;
    private ViewGroup luckContainer;
    private GifImageView gifImageView;
    private SVGAImageView giftSvga;
    private ViewGroup prizePoolContainer;
    private TextView prizePoolLevelText;
    private View prizePoolLevelGlow;
    private ViewGroup title;
    private SVGAImageView allServerSvga;
    private final TextView participateText;
    private View superNotice;
    private LinearLayout allServerBg;
    private final View guardBuyClick;
    TextView guardNewText;
    private View gifTipGroup;
    private final View allServerTipGroup;
    private TextView gifTipText;
    private final View guardTipGroup;
    View guardNewTipGroup;
    LinearLayout guardAllServerBg;
    TextView guardNewTipText;
    private final View zuojiTipGroup;
    private TextView zuojiTipText;
    private TextView liangNameTipText;
    private final View liangNameTipGroup;
    private final View vipTipGroup;
    private TextView vipBuyText;
    private final ImageView guardTypeIcon;
    View fullServiceNewView;
    View sudLayoutName;
    ImageView fullServiceNewBg;
    ImageView fullServiceNewIcon;
    TextView fullServiceNewText;
    TextView fullServiceNewButtonText;
    View fullServiceNewButton3;
    ImageView fullServiceNewButton2;

    // 礼物x送赠语
    private String sendVerb;
    /**
     * Two combo rows; the index of each row is also the handler message code for that row's 5 s
     * idle timeout. Slot 1 stays null until a second distinct gift needs a row.
     */
    private LiveGiftViewHolder[] giftHolders;

    // --- 队列相关 ---
    private ConcurrentLinkedQueue pendingGifts;
    /**
     * Full-screen effects waiting while gifPlaying is set; WHAT_GIF_END polls one at a time, and
     * getmQueue hands out this same instance.
     */
    private ConcurrentLinkedQueue gifQueue;
    /**
     * spareQueue holds zuoji banners that are waiting and reserveQueue holds liang banners that
     * are waiting; each is drained by its own end message.
     */
    private ConcurrentLinkedQueue spareQueue;
    private ConcurrentLinkedQueue reserveQueue;
    private ConcurrentLinkedQueue backupQueue;
    private ConcurrentLinkedQueue standbyQueue;
    /**
     * Holds the real new guard events in step with the placeholder beans put into allServerQueue.
     * Both are offered together, so each SENDTYPE_GUARD_NEW placeholder polled from allServerQueue
     * matches the head of this queue.
     */
    private ConcurrentLinkedQueue auxiliaryQueue;
    /**
     * Shared queue of every banner kind that uses allServerPlaying or blindBoxPlaying; the end
     * messages of those banners poll it and route each bean by type.
     */
    private ConcurrentLinkedQueue allServerQueue;
    /**
     * Indexes pendingGifts by bean key, so repeats of a gift that is already waiting raise that
     * bean's lianCount instead of adding a second entry.
     */
    private Map pendingGiftMap;

    /**
     * root must contain every id looked up below, because most results are used without null
     * checks. The SVGA views and prizePoolContainer come in from the caller, while the other views
     * are found in root.
     */
    public LiveGiftAnimPresenter(
            Context context,
            View root,
            GifImageView gifImageView,
            SVGAImageView svgaImageView,
            ViewGroup prizePoolContainer,
            WindowManager windowManager) {
        this.context = context;
        this.windowManager = windowManager;
        // The renderer receives this presenter and the windowManager, and formats banner text into
        // the TextViews it is handed later.
        msgTextRender = new AllMsgTextRender(this);
        giftGroup1 = root.findViewById(R.id.gift_group_1);
        luckContainer = root.findViewById(R.id.luck_container);
        this.gifImageView = gifImageView;
        giftSvga = svgaImageView;
        this.prizePoolContainer = prizePoolContainer;
        prizePoolLevelText = (TextView) root.findViewById(R.id.prize_pool_level);
        prizePoolLevelGlow = root.findViewById(R.id.prize_pool_level_guang);
        title = root.findViewById(R.id.title_container);
        allServerSvga = root.findViewById(R.id.svga_iv_all_server);
        participateText = (TextView) root.findViewById(R.id.iv_look);
        superNotice = root.findViewById(R.id.super_notice);
        allServerBg = (LinearLayout) root.findViewById(R.id.bg_all_server);
        guardBuyClick = root.findViewById(R.id.iv_look_buy_guard);
        guardNewText = root.findViewById(R.id.iv_look_buy_guard_new);
        // Must come after giftSvga and allServerSvga are assigned above, since it sets callbacks
        // on both.
        initSvgaCallbacks();
        gifTipGroup = root.findViewById(R.id.gif_gift_tip_group);
        allServerTipGroup = root.findViewById(R.id.gif_gift_tip_group_all_server);
        gifTipText = (TextView) root.findViewById(R.id.gif_gift_tip);
        allServerTipText = (TextView) root.findViewById(R.id.gif_gift_tip_all_server);
        guardTipGroup = root.findViewById(R.id.gif_gift_tip_group_buy_guard);
        guardNewTipGroup = root.findViewById(R.id.gif_gift_tip_group_buy_guard_new);
        guardAllServerBg = (LinearLayout) root.findViewById(R.id.guard_all_server_notify_bg);
        guardTipText = (TextView) root.findViewById(R.id.gif_gift_tip_buy_guard);
        guardNewTipText = (TextView) root.findViewById(R.id.gif_gift_tip_buy_guard_new);
        zuojiTipGroup = root.findViewById(R.id.gif_gift_tip_group_buy_zuoji);
        zuojiTipText = (TextView) root.findViewById(R.id.gif_gift_tip_buy_zuoji);

        liangNameTipText = (TextView) root.findViewById(R.id.gif_gift_tip_buy_liang_name);
        liangNameTipGroup = root.findViewById(R.id.gif_gift_tip_group_buy_liang_name);

        vipTipGroup = root.findViewById(R.id.gif_gift_tip_group_buy_vip);
        vipTipText = (TextView) root.findViewById(R.id.gif_gift_tip_buy_vip);
        vipBuyText = root.findViewById(R.id.iv_look_buy_vip);
        guardTypeIcon = root.findViewById(R.id.ivGuardType);

        allFrameImage = root.findViewById(R.id.all_frame_img);

        fullServiceNewView = root.findViewById(R.id.full_service_notice_new);
        sudLayoutName = root.findViewById(R.id.sud_layout_name);
        fullServiceNewBg = (ImageView) root.findViewById(R.id.full_service_notice_new_bg);
        fullServiceNewIcon = (ImageView) root.findViewById(R.id.full_service_notice_new_icon);
        fullServiceNewText = (TextView) root.findViewById(R.id.full_service_notice_new_text);
        fullServiceNewButtonText = root.findViewById(R.id.iv_look_full_service_notice_new);
        fullServiceNewButton3 = root.findViewById(R.id.iv_look_full_service_notice_new3);
        fullServiceNewButton2 = (ImageView) root.findViewById(R.id.iv_look_full_service_notice_new2);
        // The click listeners read roomNum, currentGift, blindBoxBean and allServerEvent when the
        // click happens, not when the listeners are installed.
        initParticipateClick();

        initGuardClicks();
        initZuojiClick();
        initGiftLinkClick();
        initVipClick();
        initGuardNewClick();
        initFullServiceClick();
        // Each ObjectAnimator captures its target view now, so every tip group must already be
        // assigned; the listeners reach the handler through the field, so creating the handler
        // afterwards is fine.
        initGiftTipAnimators();
        initAllServerAnimators();
        initGuardTipAnimators();
        initZuojiAnimators();
        initLiangAnimators();
        initVipAnimators();
        initGuardNewAnimators();
        initServiceNoticeAnimators();
        sendVerb = "送了";
        initGiftHolders(context, root);
        initPendingGifts();
        initHandler();
        initGifFileCallback();
        initSvgaFileCallback();
        initSlots();
        // 全服帧动画
        allFrameAnimator = ValueAnimator.ofFloat(0f, 32f);
        allFrameAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (allFrameImage != null) {
                    allFrameImage.play((int) value);
                }
            }
        });
        allFrameAnimator.setDuration(800);
        allFrameAnimator.setRepeatCount(3);
        allFrameAnimator.setInterpolator(new LinearInterpolator());
    }

    private void initSlots() {
        // All rows start free; cancelAllAnim resets them to this state with Arrays.fill.
        slotOccupied = new int[5]; // 初始化为 {0,0,0,0,0}
    }

    /**
     * Returns the first index whose value equals type, or -1. Callers pass 0 to find a free row:
     * {1,1,0,0,0} gives 2. When all five rows are taken the caller skips the layout change, so the
     * banner keeps its previous topMargin.
     */
    private int findFreeSlot(int[] slots, int type) {
        for (int i = 0, len = slots.length; i < len; i++) {
            if (slots[i] == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only row 0 is created here; enqueueGift adds row 1 under giftGroup1 the first time a second
     * distinct gift arrives while row 0 is busy.
     */
    private void initGiftHolders(Context context, View root) {
        giftHolders = new LiveGiftViewHolder[2];
        giftHolders[0] = new LiveGiftViewHolder(context, (ViewGroup) root.findViewById(R.id.gift_group_2));
        giftHolders[0].addToParent();
    }

    /**
     * currentGift must be non-null. The verb is glued to the gift name with no space: nickname "A"
     * and gift "Rose" give "A  送了Rose".
     */
    private String buildGiftText() {
        return currentGift.getUserNiceName() + "  " + sendVerb + currentGift.getGiftName();
    }

    // 全服通知 参与/围观按钮
    private void initParticipateClick() {
        participateText.setOnClickListener(v -> {
            if (TextUtils.equals(participateText.getText().toString(), this.context.getString(R.string.participate_in))) {//参与
                // The event is posted one second after the tap and reads blindBoxBean only then,
                // so a blind box bean queued meanwhile supplies the box id.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.GIFT_POPUP).setmLiveUid(liveUid).setmStream(liveStream).setmWishGiftId(blindBoxBean.getEvent().getBlindBoxId() + "").setIsContactGift(true));
                    }
                }, 1000);//1秒后执行
            } else {
                if (participateText.getTag() != null && (participateText.getTag() instanceof LiveReceiveGiftBean)) {
                    enterRoomByBean((LiveReceiveGiftBean) participateText.getTag());

                } else {
                    enterRoomByRoomNum();
                }
            }
        });
        // Tapping anywhere on the all-server tip jumps to roomNum, the room of the last banner
        // that set it.
        allServerTipGroup.setOnClickListener(v -> {
            enterRoomByRoomNum();
        });
    }

    //守护
    private void initGuardClicks() {
        // Both the button and the whole guard tip open the room in roomNum.
        guardBuyClick.setOnClickListener(v -> enterRoomByRoomNum());
        guardTipGroup.setOnClickListener(v -> enterRoomByRoomNum());
    }

    //靓号
    private void initGiftLinkClick() {
        // The isZh flag is "1" only when getLocaleLanguage() returns Locale.SIMPLIFIED_CHINESE and
        // "0" otherwise; the trailing true is passed straight to WebViewActivity.forward.
        liangNameTipGroup.setOnClickListener(v -> {
            WebViewActivity.forward(context, HtmlConfig.SHOP_URL + "&isZh=" + (IMLoginManager.get(context).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE ? "1" : "0"), true);
        });
    }

    //贵族
    private void initVipClick() {
        // Opens roomNum, which showBuyVipGiftAnim sets from the bean.
        vipTipGroup.setOnClickListener(v -> enterRoomByRoomNum());
    }

    //坐骑
    private void initZuojiClick() {
        // Opens the same shop page as the liang tip, with the same isZh rule.
        zuojiTipGroup.setOnClickListener(v -> {
            WebViewActivity.forward(context, HtmlConfig.SHOP_URL + "&isZh=" + (IMLoginManager.get(context).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE ? "1" : "0"), true);
        });
    }

    //新守护
    private void initGuardNewClick() {
        // The anti-shake wrapper filters rapid repeated taps. The button hides itself before the
        // jump, so a second tap cannot start another room lookup.
        ViewClicksAntiShake.clicksAntiShake(guardNewText, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                guardNewText.setVisibility(View.GONE);
                enterRoomByRoomNum();
            }
        });
    }

    //全服通知
    private void initFullServiceClick() {
        // The route comes from allServerEvent.getJumpType(): "1" enters roomNum, "2" opens the
        // event link, and any other value does nothing after the analytics event. The link gets
        // uid, token and isZh appended, so "page?a=1" becomes
        // "page?a=1&uid=<id>&token=<token>&isZh=0". An empty link skips this, and an H5 type other
        // than "1" or "2" opens nothing.
        ViewClicksAntiShake.clicksAntiShake(fullServiceNewButtonText, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(context, "new_full_server", "全服的埋点");
                String jumpType = allServerEvent.getJumpType();
                if (TextUtils.equals(jumpType, "1")) {//进入直播间
                    enterRoomByRoomNum();
                } else if (TextUtils.equals(jumpType, "2")) {//跳转H5

                    IMLoginModel userInfo = IMLoginManager.get(context).getUserInfo();
                    if (!TextUtils.isEmpty(allServerEvent.getLink())) {
                        StringBuffer tempString = new StringBuffer();
                        tempString.append(allServerEvent.getLink());
                        tempString.append(allServerEvent.getLink().contains("?") ? ("&uid=") : ("?uid="));
                        tempString.append(userInfo.getId());
                        tempString.append("&token=");
                        tempString.append(userInfo.getToken());
                        tempString.append("&isZh=").append(IMLoginManager.get(context).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE ? "1" : "0");

                        if (!TextUtils.isEmpty(allServerEvent.getH5Type())) {
                            if (TextUtils.equals(allServerEvent.getH5Type(), "1")) {//底部弹窗
                                Bundle bundle = new Bundle();
                                bundle.putString("url", tempString.toString());
                                // Integer math divides first: a 2400 px screen gives 2400 / 5 * 3
                                // = 1440. Both casts require context to be a LiveAudienceActivity.
                                bundle.putInt("height", DeviceUtils.getScreenHeight((Activity) context) / 5 * 3);
                                LiveHDDialogFragment dialogFragment = new LiveHDDialogFragment();
                                dialogFragment.setArguments(bundle);
                                dialogFragment.show(((LiveAudienceActivity) context).getSupportFragmentManager(), "LiveHDDialogFragment");
                            } else if (TextUtils.equals(allServerEvent.getH5Type(), "2")) {//装扮页

                                ZhuangBanActivity.forwardqeqweqq(context, tempString.toString(), 1);
                            }
                        }

                    }
                }
            }
        });
    }

    // --- 初始化动画 ---
    private void initGiftTipAnimators() {
        // The gift tip slides in over 1000 ms and, on arrival, schedules WHAT_GIF_TIP_OUT 2000 ms
        // later. The out-animator gets a dummy single value here; the handler sets the real range
        // when it fires, after layout has given the group its width.
        hiddenOffset = DpUtil.dp2px(500);
        gifTipInAnimator = ObjectAnimator.ofFloat(gifTipGroup, "translationX", hiddenOffset, 0);
        gifTipInAnimator.setDuration(DURATION_IN);
        gifTipInAnimator.setInterpolator(new LinearInterpolator());
        gifTipInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_GIF_TIP_OUT, SHOW_TIME);
                }
            }
        });
        slideOffset = DpUtil.dp2px(10);
        gifTipOutAnimator = ObjectAnimator.ofFloat(gifTipGroup, "translationX", 0);
        gifTipOutAnimator.setDuration(800);
        gifTipOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Alpha follows the animated fraction, going from 1 to 0 while the group moves left; each
        // show method resets alpha to 1 before sliding in again.
        gifTipOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                gifTipGroup.setAlpha(1f - fraction);
            }
        });

    }

    /**
     * Timeline of an all-server banner: 2500 ms slide-in, 5000 ms pause, 3500 ms fading slide-out,
     * then WHAT_ALL_SERVER_OUT_END 100 ms later frees the row and starts the next queued banner,
     * about 11.1 s in all.
     */
    private void initAllServerAnimators() {
        hiddenOffset = DpUtil.dp2px(500);
        allServerInAnimator = ObjectAnimator.ofFloat(allServerTipGroup, "translationX", hiddenOffset, 0);
        allServerInAnimator.setDuration(DURATION_IN * 2 + 500);
        allServerInAnimator.setInterpolator(new LinearInterpolator());
        allServerInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_ALL_SERVER_OUT_ING_X, SHOW_TIME * 2 + 1000);
                }
            }
        });
        slideOffset = DpUtil.dp2px(10);
        allServerOutAnimator = ObjectAnimator.ofFloat(allServerTipGroup, "translationX", 0);
        allServerOutAnimator.setDuration(3500);
        allServerOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        allServerOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                allServerTipGroup.setAlpha(1f - fraction);
            }
        });
        // This end step is what makes the shared queue advance; without it allServerPlaying and
        // blindBoxPlaying would stay set and every later banner would only be queued.
        allServerOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_ALL_SERVER_OUT_END, 100);
                }
            }
        });
    }

    //守护通知动画
    private void initGuardTipAnimators() {
        // Guard banner timeline: 2000 ms in, 5000 ms pause, 3000 ms out, then
        // WHAT_GUARD_ALL_SERVER_OUT_ING_SP frees slotGuard and polls allServerQueue.
        hiddenOffset = DpUtil.dp2px(500);
        guardTipInAnimator = ObjectAnimator.ofFloat(guardTipGroup, "translationX", hiddenOffset, 0);
        guardTipInAnimator.setDuration(DURATION_IN * 2);
        guardTipInAnimator.setInterpolator(new LinearInterpolator());
        guardTipInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_GUARD_OUT, SHOW_TIME * 2 + 1000);
                }
            }
        });
        slideOffset = DpUtil.dp2px(10);
        guardTipOutAnimator = ObjectAnimator.ofFloat(guardTipGroup, "translationX", 0);
        guardTipOutAnimator.setDuration(3000);
        guardTipOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        guardTipOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                guardTipGroup.setAlpha(1f - fraction);
            }
        });
        guardTipOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_GUARD_ALL_SERVER_OUT_ING_SP, 100);
                }
            }
        });
    }

    //坐骑通知动画
    private void initZuojiAnimators() {
        // Zuoji banner, same 2000/5000/3000 ms timing; its end message WHAT_ZUOJI_OUT_ING polls
        // spareQueue, not the shared queue.
        hiddenOffset = DpUtil.dp2px(500);
        zuojiInAnimator = ObjectAnimator.ofFloat(zuojiTipGroup, "translationX", hiddenOffset, 0);
        zuojiInAnimator.setDuration(DURATION_IN * 2);
        zuojiInAnimator.setInterpolator(new LinearInterpolator());
        zuojiInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_ZUOJI_OUT, SHOW_TIME * 2 + 1000);
                }
            }
        });
        slideOffset = DpUtil.dp2px(10);
        zuojiOutAnimator = ObjectAnimator.ofFloat(zuojiTipGroup, "translationX", 0);
        zuojiOutAnimator.setDuration(3000);
        zuojiOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        zuojiOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                zuojiTipGroup.setAlpha(1f - fraction);
            }
        });
        zuojiOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_ZUOJI_OUT_ING, 100);
                }
            }
        });
    }

    //靓号通知动画
    private void initLiangAnimators() {
        // Liang banner, same timing; its end message WHAT_LIANG_OUT_ING drains reserveQueue.
        hiddenOffset = DpUtil.dp2px(500);
        liangInAnimator = ObjectAnimator.ofFloat(liangNameTipGroup, "translationX", hiddenOffset, 0);
        liangInAnimator.setDuration(DURATION_IN * 2);
        liangInAnimator.setInterpolator(new LinearInterpolator());
        liangInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_LIANG_OUT, SHOW_TIME * 2 + 1000);
                }
            }
        });
        slideOffset = DpUtil.dp2px(10);
        liangOutAnimator = ObjectAnimator.ofFloat(liangNameTipGroup, "translationX", 0);
        liangOutAnimator.setDuration(3000);
        liangOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        liangOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                liangNameTipGroup.setAlpha(1f - fraction);
            }
        });
        liangOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_LIANG_OUT_ING, 100);
                }
            }
        });
    }

    //贵族通知动画
    private void initVipAnimators() {
        // VIP banner, same timing; WHAT_VIP_OUT_ING clears allServerPlaying, frees slotVip and
        // polls the shared queue.
        hiddenOffset = DpUtil.dp2px(500);
        vipInAnimator = ObjectAnimator.ofFloat(vipTipGroup, "translationX", hiddenOffset, 0);
        vipInAnimator.setDuration(DURATION_IN * 2);
        vipInAnimator.setInterpolator(new LinearInterpolator());
        vipInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_VIP_OUT, SHOW_TIME * 2 + 1000);
                }
            }
        });
        slideOffset = DpUtil.dp2px(10);
        vipOutAnimator = ObjectAnimator.ofFloat(vipTipGroup, "translationX", 0);
        vipOutAnimator.setDuration(3000);
        vipOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        vipOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                vipTipGroup.setAlpha(1f - fraction);
            }
        });
        vipOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_VIP_OUT_ING, 100);
                }
            }
        });
    }

    //新守护通知动画
    private void initGuardNewAnimators() {
        // New guard banner, same timing; its end message frees slotGuard, the row recorded by
        // showBuyGuardGiftAnimNew.
        hiddenOffset = DpUtil.dp2px(500);
        guardNewInAnimator = ObjectAnimator.ofFloat(guardNewTipGroup, "translationX", hiddenOffset, 0);
        guardNewInAnimator.setDuration(DURATION_IN * 2);
        guardNewInAnimator.setInterpolator(new LinearInterpolator());
        guardNewInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_GUARD_NEW_OUT, SHOW_TIME * 2 + 1000);
                }
            }
        });
        slideOffset = DpUtil.dp2px(10);
        guardNewOutAnimator = ObjectAnimator.ofFloat(guardNewTipGroup, "translationX", 0);
        guardNewOutAnimator.setDuration(3000);
        guardNewOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        guardNewOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                guardNewTipGroup.setAlpha(1f - fraction);
            }
        });
        guardNewOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_GUARD_NEW_ALL_SERVER_OUT_ING_SP, 100);
                }
            }
        });
    }

    //全服通知动画
    private void initServiceNoticeAnimators() {
        // New full-server banner, same timing; releaseServiceNotice can trigger its out step early
        // through WHAT_FULL_SERVER_NEW_OUT.
        hiddenOffset = DpUtil.dp2px(500);
        serviceNoticeInAnimator = ObjectAnimator.ofFloat(fullServiceNewView, "translationX", hiddenOffset, 0);
        serviceNoticeInAnimator.setDuration(DURATION_IN * 2);
        serviceNoticeInAnimator.setInterpolator(new LinearInterpolator());
        serviceNoticeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_FULL_SERVER_NEW_OUT, SHOW_TIME * 2 + 1000);
                }
            }
        });
        slideOffset = DpUtil.dp2px(10);
        serviceNoticeOutAnimator = ObjectAnimator.ofFloat(fullServiceNewView, "translationX", 0);
        serviceNoticeOutAnimator.setDuration(3000);
        serviceNoticeOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        serviceNoticeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                fullServiceNewView.setAlpha(1f - fraction);
            }
        });
        serviceNoticeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(FULL_SERVER_NEW_ALL_SHOW_ANIM_ING, 100);
                }
            }
        });
    }

    /**
     * Slides sudLayoutName in from 300 dp to the left over 600 ms. It builds a new animator on
     * each call and leaves hiddenOffset at -300 dp for later use by cancelAllAnim.
     */
    public void startGiftTipAnimatormSud() {

        hiddenOffset = DpUtil.dp2px(-300);
        sudNameAnimator = ObjectAnimator.ofFloat(sudLayoutName, "translationX", hiddenOffset, 0);
        sudNameAnimator.setDuration(600);
        sudNameAnimator.setInterpolator(new LinearInterpolator());
        sudNameAnimator.start();
    }

    // ===================== 普通礼物入队 =====================

    private void enqueueGift(LiveReceiveGiftBean item) {
        // Row choice. If row 0 is idle, a gift matching row 1 adds to row 1's combo, and anything
        // else takes row 0. If row 0 is busy, a matching gift adds to its combo; otherwise row 1
        // is created if needed and either takes the gift, adds to its combo, or both rows are busy
        // with other gifts. Each show restarts that row's 5 s timeout.
        if (giftHolders[0].isIdle()) {
            if (giftHolders[1] != null && giftHolders[1].isSameGift(item)) {
                giftHolders[1].show(item, true);
                scheduleMessage(1);

            } else {
                giftHolders[0].show(item, false);
                scheduleMessage(0);
            }
        } else {

            if (giftHolders[0].isSameGift(item)) {
                giftHolders[0].show(item, true);
                scheduleMessage(0);
            } else {
                if (giftHolders[1] == null) {
                    giftHolders[1] = new LiveGiftViewHolder(context, giftGroup1);

                    giftHolders[1].addToParent();
                }
                if (giftHolders[1].isIdle()) {
                    giftHolders[1].show(item, false);
                    scheduleMessage(1);
                } else {
                    if (giftHolders[1].isSameGift(item)) {
                        giftHolders[1].show(item, true);
                        scheduleMessage(1);
                    } else {
                        // When both rows show other gifts, the gift waits in pendingGifts. With A
                        // and B on screen and C arriving twice, the first C is queued and the
                        // second only raises the queued C's lianCount by 1.
                        String key = item.getKey();
                        if (!pendingGiftMap.containsKey(key)) {
                            pendingGiftMap.put(key, item);
                            pendingGifts.offer(item);
                        } else {
                            LiveReceiveGiftBean bean = (LiveReceiveGiftBean) pendingGiftMap.get(key);
                            bean.setLianCount(bean.getLianCount() + 1);
                        }
                    }
                }
            }
        }
    }

    // ===================== 初始化 =====================

    private void initPendingGifts() {
        // All queues are created once and are only cleared afterwards, so the getmQueue result
        // stays the live queue for the presenter's whole life.
        pendingGifts = new ConcurrentLinkedQueue();
        gifQueue = new ConcurrentLinkedQueue();
        spareQueue = new ConcurrentLinkedQueue();
        reserveQueue = new ConcurrentLinkedQueue();
        backupQueue = new ConcurrentLinkedQueue();
        standbyQueue = new ConcurrentLinkedQueue();
        auxiliaryQueue = new ConcurrentLinkedQueue();
        allServerQueue = new ConcurrentLinkedQueue();
        pendingGiftMap = new HashMap();
    }

    private void initSvgaCallbacks() {

        // Keeps a full-screen SVGA on screen for at least 4000 ms: a 1500 ms animation waits
        // another 2500 ms before WHAT_GIF_END, and a 5000 ms one ends at once. playGiftSvga
        // replaces this callback with its own on each play.
        giftSvga.setCallback(new SVGACallback() {

            @Override
            public void onFinished() {
                long elapsed = System.currentTimeMillis() - giftSvgaStartTime;
                long delay = 4000L - elapsed;
                if (delay < 0) {
                    delay = 0;
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(WHAT_GIF_END, delay);
                }
                giftSvga.clear();
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });

        // The all-server SVGA only clears itself when done; it posts no handler message, so it
        // never advances a queue or changes allServerPlaying.
        allServerSvga.setCallback(new SVGACallback() {

            @Override
            public void onFinished() {
                long elapsed = System.currentTimeMillis() - allServerSvgaStartTime;
                allServerSvga.clear();
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    // ===================== 文件缓存回调 =====================

    private void initGifFileCallback() {
        // On a null file the effect counts as over at once: the flag is cleared and WHAT_GIF_END
        // is sent with no delay, so the next queued effect gets its turn.
        gifFileCallback = new CommonCallback<File>() {
            @Override
            public void callback(File file) {
                if (file != null) {
                    showGifFile(file);

                } else {
                    gifPlaying = false;
                    if (handler != null) {
                        handler.sendEmptyMessage(WHAT_GIF_END);
                    }
                }
            }
        };
    }

    private void initSvgaFileCallback() {
        // A failed all-server download clears allServerPlaying and nothing more; no end message is
        // posted, so the shared queue advances on the next show call.
        svgaFileCallback = new CommonCallback<File>() {
            @Override
            public void callback(File file) {
                if (file != null) {
                    showAllServerFile(file);
                } else {
                    allServerPlaying = false;
                }
            }
        };
    }

    /**
     * getGitType() 0 selects the GIF path, which shows the sender tip unless the gift is for this
     * room and then plays the file. Any other type is decoded as SVGA through loadGiftSvga.
     */
    private void showGifFile(File file) {
        if (currentGift.getGitType() == 0) {
            if (currentGift != null && !isOwnRoomGift) {
                gifTipText.setText(buildGiftText());
                gifTipGroup.setAlpha(1f);
                gifTipGroup.setVisibility(View.VISIBLE);

                gifTipInAnimator.start();
            }
            showGifDrawable(file);
        } else {
            SVGAVideoEntity svgaVideoEntity = null;
            if (giftSvgaCache != null) {
                SoftReference ref = (SoftReference) giftSvgaCache.get(currentGift.getGiftId());
                if (ref != null) {
                    svgaVideoEntity = (SVGAVideoEntity) ref.get();
                }
            }
            Log.i("--> ", "-->svgaVideoEntity" + " file");
            // 使用独立giftSvgaParser加载
            loadGiftSvga(file);
        }
    }

    /**
     * The all-server cache always uses the fixed key giftSvgaKey, so whatever entity was cached
     * last is replayed whatever the file; only an empty or cleared cache decodes the file.
     */
    private void showAllServerFile(File file) {
        if (allServerSvga != null) {
            SVGAVideoEntity svgaVideoEntity = null;
            if (allServerSvgaCache != null) {
                SoftReference ref = (SoftReference) allServerSvgaCache.get(giftSvgaKey);
                if (ref != null) {
                    svgaVideoEntity = (SVGAVideoEntity) ref.get();
                }
            }
            if (svgaVideoEntity != null) {
                allServerSvgaStartTime = System.currentTimeMillis();
                allServerSvga.setVideoItem(svgaVideoEntity);
                allServerSvga.startAnimation();
            } else {
                // 使用独立allServerSvgaParser加载
                loadAllServerSvga(file);
            }
        }
    }

    /**
     * Hides both combo rows at once through the holders' cancel path; row 1 may still be null.
     */
    private void cancelGiftHolders() {
        if (giftHolders[0] != null) {
            giftHolders[0].cancelAnimAndHide();
        }

        if (giftHolders[1] != null) {
            giftHolders[1].cancelAnimAndHide();
        }
    }

    /**
     * The view is resized before playback so its height keeps the SVGA's aspect ratio. The
     * callback set here hides the view and pads to at least 4000 ms before WHAT_GIF_END frees the
     * effect slot.
     */
    private void playGiftSvga(SVGAVideoEntity entity) {
        if (giftSvga != null) {
            giftSvga.setVisibility(View.VISIBLE);
            // A 750 x 1334 movie in a 1080 px wide view gives a height of 1080 * 1334 / 750 = 1920
            // px.
            SVGARect size = entity.getVideoSize();
            resizeSvgaView(size.getWidth(), size.getHeight());
            giftSvgaStartTime = System.currentTimeMillis();
            giftSvga.setVideoItem(entity);
            giftSvga.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    giftSvga.clear();
                    giftSvga.setVisibility(View.GONE);
                    long elapsed = System.currentTimeMillis() - giftSvgaStartTime;
                    long delay = 4000L - elapsed;
                    if (delay < 0) delay = 0;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(WHAT_GIF_END, delay);
                    }
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int frame, double percentage) {
                }
            });
            giftSvga.startAnimation();
        }
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Ends the full-screen effect: it clears the flag, detaches and recycles the GIF,
                // then starts the next queued effect. showGifGift sees gifPlaying false and plays
                // it rather than queueing it again.
                if (msg.what == WHAT_GIF_END) {
                    Log.d("WHAT_GIF", "1");
                    gifPlaying = false;
                    if (gifImageView != null) {
                        gifImageView.setImageDrawable(null);
                    }
                    if (gifDrawable != null && !gifDrawable.isRecycled()) {
                        gifDrawable.stop();
                        gifDrawable.recycle();
                    }
                    LiveReceiveGiftBean next = (LiveReceiveGiftBean) gifQueue.poll();
                    if (next != null) {
                        showGifGift(next);
                    }
                } else if (msg.what == WHAT_GIF_TIP_OUT) {
                    // The target is computed at fire time from the laid-out width: a 300 px wide
                    // group with a 30 px slideOffset (10 dp at density 3) slides to -330.
                    gifTipOutAnimator.setFloatValues(0f, -slideOffset - gifTipGroup.getWidth());
                    gifTipOutAnimator.start();
                } else if (msg.what == WHAT_ALL_SERVER_OUT_SP) {
                    if (!isOwnRoomGift) {
                        allServerOutAnimator.setFloatValues(0f, -slideOffset - allServerTipGroup.getWidth());
                        allServerOutAnimator.start();
                    }
                } else if (msg.what == WHAT_ALL_SERVER_OUT_ING_X) {
                    allServerOutAnimator.setFloatValues(0f, -slideOffset - allServerTipGroup.getWidth());
                    allServerOutAnimator.start();
                } else if (msg.what == WHAT_ALL_SERVER_OUT_END) {//全服通知飞出结束
                    allServerPlaying = false;
                    blindBoxPlaying = false;
                    slotOccupied[slotAllServer] = 0;

                    LiveReceiveGiftBean next = (LiveReceiveGiftBean) allServerQueue.poll();
                    if (next != null) {
                        if (next.isBlindBox()) {
                            showSendGiftAnimAllServer2(next);
                        } else {
                            dispatchGiftBean(next);
                        }
                    }
                } else if (msg.what == WHAT_GUARD_OUT) {//守护飞出
                    guardTipOutAnimator.setFloatValues(0f, -slideOffset - guardTipGroup.getWidth());
                    guardTipOutAnimator.start();
                } else if (msg.what == WHAT_GUARD_NEW_OUT) {//新守护飞出
                    guardNewOutAnimator.setFloatValues(0f, -slideOffset - guardNewTipGroup.getWidth());
                    guardNewOutAnimator.start();
                } else if (msg.what == WHAT_FULL_SERVER_NEW_OUT) {//全服通知飞出
                    serviceNoticeOutAnimator.setFloatValues(0f, -slideOffset - fullServiceNewView.getWidth());
                    serviceNoticeOutAnimator.start();
                } else if (msg.what == WHAT_GUARD_ALL_SERVER_OUT_ING_SP) {//守护飞出结束
                    allServerPlaying = false;
                    slotOccupied[slotGuard] = 0;

                    LiveReceiveGiftBean next = (LiveReceiveGiftBean) allServerQueue.poll();
                    if (next != null) {
                        dispatchGiftBean(next);
                    }
                } else if (msg.what == WHAT_GUARD_NEW_ALL_SERVER_OUT_ING_SP) {//新守护飞出结束
                    allServerPlaying = false;
                    slotOccupied[slotGuard] = 0;

                    LiveReceiveGiftBean next = (LiveReceiveGiftBean) allServerQueue.poll();
                    if (next != null) {
                        dispatchGiftBean(next);
                    }
                } else if (msg.what == FULL_SERVER_NEW_ALL_SHOW_ANIM_ING) {//全服通知飞出结束
                    allServerPlaying = false;
                    slotOccupied[slotGuard] = 0;

                    LiveReceiveGiftBean next = (LiveReceiveGiftBean) allServerQueue.poll();
                    if (next != null) {
                        dispatchGiftBean(next);
                    }
                } else if (msg.what == WHAT_ZUOJI_OUT) {
                    zuojiOutAnimator.setFloatValues(0f, -slideOffset - zuojiTipGroup.getWidth());
                    zuojiOutAnimator.start();
                } else if (msg.what == WHAT_ZUOJI_OUT_ING) {
                    zuojiPlaying = false;
                    slotOccupied[slotZuoji] = 0;
                    LiveReceiveGiftBean next = (LiveReceiveGiftBean) spareQueue.poll();
                    if (next != null) {
                        showBuyZuojiGiftAnim(next);
                    }
                } else if (msg.what == WHAT_LIANG_OUT) {
                    liangOutAnimator.setFloatValues(0f, -slideOffset - liangNameTipGroup.getWidth());
                    liangOutAnimator.start();
                } else if (msg.what == WHAT_LIANG_OUT_ING) {
                    liangPlaying = false;
                    slotOccupied[slotLiang] = 0;
                    LiveReceiveGiftBean next = (LiveReceiveGiftBean) reserveQueue.poll();
                    if (next != null) {
                        showBuyLiangNameGiftAnim(next);
                    }
                } else if (msg.what == WHAT_VIP_OUT) {//贵族飞出
                    vipOutAnimator.setFloatValues(0f, -slideOffset - vipTipGroup.getWidth());
                    vipOutAnimator.start();
                } else if (msg.what == WHAT_VIP_OUT_ING) {//贵族飞出结束
                    allServerPlaying = false;
                    slotOccupied[slotVip] = 0;
                    LiveReceiveGiftBean next = (LiveReceiveGiftBean) allServerQueue.poll();
                    if (next != null) {
                        dispatchGiftBean(next);
                    }
                } else {
                    LiveGiftViewHolder holder = giftHolders[msg.what];
                    if (holder != null) {
                        LiveReceiveGiftBean next = (LiveReceiveGiftBean) pendingGifts.poll();
                        if (next != null) {
                            pendingGiftMap.remove(next.getKey());
                            holder.show(next, false);
                            scheduleMessage(msg.what);
                        } else {
                            holder.hide();
                        }
                    }
                }
            }
        };
    }

    /**
     * Removing the earlier message restarts the countdown, so a row that gets combos at 0 s and 3
     * s hides or refills at 8 s, not at 5 s.
     */
    private void scheduleMessage(int what) {
        if (handler != null) {
            handler.removeMessages(what);
            handler.sendEmptyMessageDelayed(what, 5000L);
        }
    }

    /**
     * The GIF plays once. The hidden MediaController is given the GifDrawable as its player and
     * shown for the GIF's duration. WHAT_GIF_END comes after at least 4000 ms: a 2500 ms GIF ends
     * at 4000, a 6000 ms GIF at 6000.
     */
    private void showGifDrawable(File file) {
        try {
            gifDrawable = new GifDrawable(file);
            gifDrawable.setLoopCount(1);
            resizeGifView(gifDrawable);
            gifImageView.setImageDrawable(gifDrawable);
            if (mediaController == null) {
                mediaController = new MediaController(context);
                mediaController.setVisibility(View.GONE);
            }
            mediaController.setMediaPlayer((GifDrawable) gifImageView.getDrawable());
            mediaController.setAnchorView(gifImageView);
            int duration = gifDrawable.getDuration();
            mediaController.show(duration);
            // 至少展示4秒
            if (duration < 4000) {
                duration = 4000;
            }
            if (handler != null) {
                handler.sendEmptyMessageDelayed(WHAT_GIF_END, duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
            gifPlaying = false;
        }

    }

    /**
     * Keeps the image's aspect ratio at the view's current width: a 400 x 300 image in a 1080 px
     * wide view gets height 810. Before layout the width is 0, so the height becomes 0.
     */
    private void resizeGifView(Drawable gif) {
        float width = (float) gif.getIntrinsicWidth();
        float height = (float) gif.getIntrinsicHeight();
        ViewGroup.LayoutParams params = gifImageView.getLayoutParams();
        params.height = (int) (gifImageView.getWidth() * height / width);
        gifImageView.setLayoutParams(params);
    }

    private void resizeSvgaView(double svgaWidth, double svgaHeight) {
        ViewGroup.LayoutParams params = giftSvga.getLayoutParams();
        params.height = (int) (giftSvga.getWidth() * svgaHeight / svgaWidth);
        giftSvga.setLayoutParams(params);
    }

    /**
     * Stops everything through stopAllAnimations, then resets every busy flag and frees all five
     * rows. The handler and callbacks stay in place, so the presenter can take new items
     * afterwards, unlike after release().
     */
    public void cancelAllAnim() {
        stopAllAnimations();
        gifPlaying = false;
        allServerPlaying = false;
        blindBoxPlaying = false;
        zuojiPlaying = false;
        liangPlaying = false;
        Arrays.fill(slotOccupied, 0);

        cancelGiftHolders();
        if (gifTipGroup != null && gifTipGroup.getTranslationX() != hiddenOffset) {
            gifTipGroup.setTranslationX(hiddenOffset);
        }
        if (allServerTipGroup != null && allServerTipGroup.getTranslationX() != hiddenOffset) {
            allServerTipGroup.setTranslationX(hiddenOffset);
        }
    }

    /**
     * Returns the live effect queue, not a copy, so items the caller adds are played by
     * WHAT_GIF_END.
     */
    public ConcurrentLinkedQueue<LiveReceiveGiftBean> getmQueue() {
        return gifQueue;
    }

    /**
     * stopAllAnimations must run while the handler still exists, so pending messages are removed
     * before the field is nulled. Afterwards the animator listeners skip their posts, and giftSvga
     * and allServerSvga are null, so this instance is not reused.
     */
    public void release() {

        stopAllAnimations();
        if (giftHolders[0] != null) {
            giftHolders[0].hideNormal();
            giftHolders[0].release();
        }
        if (giftHolders[1] != null) {
            giftHolders[1].hideNormal();
            giftHolders[1].release();
        }
        if (giftSvga != null) {
            giftSvga.setCallback(null);
        }
        if (allServerSvga != null) {
            allServerSvga.setCallback(null);
        }
        if (titleAnimHolder != null) {
            titleAnimHolder.release();
        }
        if (luckTopHolder != null) {
            luckTopHolder.release();
        }
        if (prizePoolHolder != null) {
            prizePoolHolder.release();
        }
        if (prizePoolTranslateAnim != null) {
            prizePoolTranslateAnim.cancel();
            prizePoolTranslateAnim.setAnimationListener(null);
        }
        if (prizePoolScaleAnim != null) {
            prizePoolScaleAnim.cancel();
            prizePoolScaleAnim.setAnimationListener(null);
        }
        if (roomCheckPresenter != null) {
            roomCheckPresenter.cancel();
        }
        if (allFrameAnimator != null) {
            allFrameAnimator.cancel();
        }
        roomCheckPresenter = null;

        giftSvga = null;
        allServerSvga = null;
        gifFileCallback = null;
        svgaFileCallback = null;
        handler = null;

        titleAnimHolder = null;
        luckTopHolder = null;
        prizePoolHolder = null;
    }

    /**
     * Hides the new full-server view at once and triggers its out step 100 ms later, whose end
     * frees slotGuard and advances the shared queue; the handler is used without a null check, so
     * this must be called before release().
     */
    public void releaseServiceNotice() {//---释放全局通知
        DebugLog.eSw("releaseServiceNotice  釋放全局通知");
        handler.sendEmptyMessageDelayed(WHAT_FULL_SERVER_NEW_OUT, 100);
        fullServiceNewView.setVisibility(View.GONE);
    }

    /**
     * Cancels the "downloadGif" HTTP tag and drops every handler message, including the combo row
     * timeouts. It then cancels the banner animators, empties the queues and pendingGiftMap, frees
     * the GIF and stops both SVGA views. It also empties both SVGA caches and clears the holder
     * and prize pool animations.
     */
    private void stopAllAnimations() {
        CommonHttpUtil.cancel("downloadGif");

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (gifTipInAnimator != null) gifTipInAnimator.cancel();

        if (gifTipOutAnimator != null) gifTipOutAnimator.cancel();

        if (allServerInAnimator != null) allServerInAnimator.cancel();

        if (guardTipInAnimator != null) guardTipInAnimator.cancel();

        if (guardNewInAnimator != null) guardNewInAnimator.cancel();

        if (allServerOutAnimator != null) allServerOutAnimator.cancel();

        if (guardTipOutAnimator != null) guardTipOutAnimator.cancel();

        if (guardNewOutAnimator != null) guardNewOutAnimator.cancel();

        if (serviceNoticeOutAnimator != null) serviceNoticeOutAnimator.cancel();

        if (serviceNoticeInAnimator != null) serviceNoticeInAnimator.cancel();

        if (zuojiInAnimator != null) zuojiInAnimator.cancel();

        if (zuojiOutAnimator != null) zuojiOutAnimator.cancel();

        if (liangInAnimator != null) liangInAnimator.cancel();

        if (liangOutAnimator != null) liangOutAnimator.cancel();

        if (vipInAnimator != null) vipInAnimator.cancel();

        if (vipOutAnimator != null) vipOutAnimator.cancel();

        if (pendingGifts != null) pendingGifts.clear();

        if (gifQueue != null) gifQueue.clear();

        if (spareQueue != null) spareQueue.clear();

        if (reserveQueue != null) reserveQueue.clear();

        if (auxiliaryQueue != null) auxiliaryQueue.clear();

        if (allServerQueue != null) allServerQueue.clear();

        if (pendingGiftMap != null) pendingGiftMap.clear();

        if (mediaController != null) {
            mediaController.hide();
            mediaController.setAnchorView(null);
        }

        if (gifImageView != null) {
            gifImageView.setImageDrawable(null);
        }
        if (gifDrawable != null && !gifDrawable.isRecycled()) {
            gifDrawable.stop();
            gifDrawable.recycle();
            gifDrawable = null;
        }

        if (giftSvga != null) {
            giftSvga.stopAnimation(true);
        }

        if (allServerSvga != null) {
            allServerSvga.stopAnimation(true);
        }

        if (giftSvgaCache != null) {
            giftSvgaCache.clear();
        }
        if (allServerSvgaCache != null) {
            allServerSvgaCache.clear();
        }

        if (titleAnimHolder != null) {
            titleAnimHolder.clearAnim();
        }
        if (luckTopHolder != null) {
            luckTopHolder.clearAnim();
        }
        if (prizePoolHolder != null) {
            prizePoolHolder.clearAnim();
        }
        if (prizePoolLevelGlow != null) {
            prizePoolLevelGlow.clearAnimation();
        }
        if (prizePoolLevelText != null) {
            prizePoolLevelText.clearAnimation();
        }
    }

    /**
     * The parser and callback are created on first use and reused. The callback caches the result
     * under the gift id of currentGift at completion time, then plays it. A decode error clears
     * gifPlaying without posting WHAT_GIF_END.
     */
    private void loadGiftSvga(File file) {
        if (giftSvgaParser == null) {
            giftSvgaParser = new SVGAParser(this.context);
        }
        if (giftSvgaCallback == null) {
            giftSvgaCallback = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if (giftSvgaCache == null) {
                        giftSvgaCache = new HashMap();
                    }
                    if (currentGift != null) {
                        SoftReference ref = new SoftReference(svgaVideoEntity);
                        giftSvgaCache.put(currentGift.getGiftId(), ref);
                    }
                    playGiftSvga(svgaVideoEntity);
                }

                @Override
                public void onError() {
                    gifPlaying = false;
                }
            };
        }
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            giftSvgaParser.decodeFromInputStream(bis, file.getAbsolutePath(), giftSvgaCallback, true, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            gifPlaying = false;
        }
    }

    /**
     * Same pattern for the all-server view: the decoded entity is stored under the fixed
     * giftSvgaKey and played at once, and failure or an exception clears allServerPlaying.
     */
    private void loadAllServerSvga(File file) {
        if (allServerSvgaParser == null) {
            allServerSvgaParser = new SVGAParser(this.context);
        }
        if (allServerSvgaCallback == null) {
            allServerSvgaCallback = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if (allServerSvgaCache == null) {
                        allServerSvgaCache = new HashMap();
                    }
                    if (currentGift != null) {
                        SoftReference ref = new SoftReference(svgaVideoEntity);
                        allServerSvgaCache.put(giftSvgaKey, ref);
                    }
                    allServerSvgaStartTime = System.currentTimeMillis();
                    if (allServerSvga != null) {
                        allServerSvga.setVideoItem(svgaVideoEntity);
                        allServerSvga.startAnimation();
                    }
                }

                @Override
                public void onError() {
                    allServerPlaying = false;
                }
            };
        }
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            allServerSvgaParser.decodeFromInputStream(bis, file.getAbsolutePath(), allServerSvgaCallback, true, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            allServerPlaying = false;
        }
    }

    /**
     * If the current gift's uid is the room being watched (or the viewer's own uid when liveUid is
     * empty), it shows a toast and stops. An empty roomNum does nothing. Otherwise it fetches the
     * live info, checks the room, and posts a LiveRoomChangeEvent unless the viewer is on mic with
     * that host, in which case the down-mic dialog is shown.
     */
    private void enterRoomByRoomNum() {
        if (currentGift != null) {
            final String uid = currentGift.getUid();
            String myUid = CommonAppConfig.getInstance().getUid();
            String liverUid = !TextUtils.isEmpty(liveUid) ? liveUid : myUid;
            if (liverUid.equals(uid)) {//在当前自己房间不进入
                ToastUtil.show(WordUtil.isNewZh() ? "已在当前直播间" : "Already in the current studio");
                return;
            }
        }
        if (null == roomNum || roomNum.isEmpty()) {
            return;
        }
        LiveHttpUtil.getLiveInfo(roomNum, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        final LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                        new LiveRoomCheckLivePresenter(context, liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                            @Override
                            public void onLiveRoomChanged(final String uid, String stream, final int liveType, final String liveTypeVal, String recordRoom, boolean isMicVideo) {
                                if (liveBean == null) {
                                    return;
                                }
                                if (MicStatusManager.getInstance().isMic(uid)) {//正在和这个主播连麦
                                    MicStatusManager.getInstance().showDownMicDialog(context);
                                    return;
                                }
                                EventBus.getDefault().post(new LiveRoomChangeEvent(liveBean, liveType, Integer.parseInt(liveTypeVal)).setLiveEnd(true));//发布切换房间
                            }

                            @Override
                            public void onCheckError(final String msg) {
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Same flow as enterRoomByRoomNum, but the uid and room number come from the bean tagged on
     * the watch button, so the room shown on that banner is used even if roomNum has moved on.
     */
    private void enterRoomByBean(LiveReceiveGiftBean receiveFFGGGDJANEvent) {
        if (receiveFFGGGDJANEvent != null) {
            final String uid = receiveFFGGGDJANEvent.getUid();
            String myUid = CommonAppConfig.getInstance().getUid();
            String liverUid = !TextUtils.isEmpty(liveUid) ? liveUid : myUid;
            if (liverUid.equals(uid)) {//在当前自己房间不进入
                ToastUtil.show(WordUtil.isNewZh() ? "已在当前直播间" : "Already in the current studio");
                return;
            }
        }
        if (null == receiveFFGGGDJANEvent.getRoomnum() || receiveFFGGGDJANEvent.getRoomnum().isEmpty()) {
            return;
        }
        LiveHttpUtil.getLiveInfo(receiveFFGGGDJANEvent.getRoomnum(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        final LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                        new LiveRoomCheckLivePresenter(context, liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                            @Override
                            public void onLiveRoomChanged(final String uid, String stream, final int liveType, final String liveTypeVal, String recordRoom, boolean isMicVideo) {
                                if (liveBean == null) {
                                    return;
                                }
                                if (MicStatusManager.getInstance().isMic(uid)) {//正在和这个主播连麦
                                    MicStatusManager.getInstance().showDownMicDialog(context);
                                    return;
                                }
                                EventBus.getDefault().post(new LiveRoomChangeEvent(liveBean, liveType, Integer.parseInt(liveTypeVal)).setLiveEnd(true));//发布切换房间
                            }

                            @Override
                            public void onCheckError(final String msg) {
                            }
                        });
                    }
                }
            }
        });

    }

    // 按通知类型分发队列中的下一条通知
    private void dispatchGiftBean(LiveReceiveGiftBean nextA) {
        if (nextA.isBlindBox()) {//红包 / 盲盒
            showSendGiftAnimAllServer2(nextA);
        } else if (nextA.getSendtype() == SENDTYPE_ALL_SERVER) {//全服礼物
            showSendGiftAnimAllServer(nextA);
        } else if (nextA.getSendtype() == SENDTYPE_BUY_GUARD) {//购买守护
            showBuyGuardGiftAnim(nextA);
        } else if (nextA.getSendtype() == SENDTYPE_BUY_VIP) {//贵族
            showBuyVipGiftAnim(nextA);
        } else if (nextA.getSendtype() == SENDTYPE_SYST) {//系统通知
            showSystAnim(nextA);
        } else if (nextA.getSendtype() == SENDTYPE_GUARD_NEW) {//新守护通知
            showBuyGuardGiftAnimNew((NewAllServerNotifyGuardEvent) auxiliaryQueue.poll());
        } else if (nextA.getSendtype() == SENDTYPE_FULL_SERVER_NEW) {//全服通知
            showAllServerNotifyFFGGGD(nextA.getNotifyFFGGGDJANEvent(), nextA.isShowB());
        }
    }

    // 守护
    public void showBuyGuardGiftAnim(LiveReceiveGiftBean bean) {
        // The watch button is hidden when the buyer's uid equals liveUid; liveUid must be set
        // before this call.
        if (liveUid.equals(bean.getUid())) {
            guardBuyClick.setVisibility(View.GONE);
        } else {
            guardBuyClick.setVisibility(View.VISIBLE);
        }

        // Only beans flagged as guard purchases go further; any other bean is neither shown nor
        // queued.
        if (bean.ismTypeBuyGuard() == true) {
            if (allServerPlaying) {
                if (allServerQueue != null) {
                    allServerQueue.offer(bean);
                }
            } else {
                allServerPlaying = true;
                currentGift = bean;
                slotGuard = findFreeSlot(slotOccupied, 0);
                if (slotGuard >= 0) {
                    slotOccupied[slotGuard] = 1;
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) guardTipGroup.getLayoutParams();
                    lp.topMargin = DpUtil.dp2px(slotGuard * 60);
                    guardTipGroup.setLayoutParams(lp);
                }

                roomNum = bean.getRoomnum();
                anchorName = bean.getAncherName();
                guardTipGroup.setAlpha(1f);
                guardTipGroup.setVisibility(View.VISIBLE);
                guardTipInAnimator.start();

                // Text type 2 asks the renderer for the guard layout, and the guard type passed
                // last selects the variant.
                msgTextRender.render(context, guardTipText, "", currentGift.getUserNiceName(), anchorName, "", 2, windowManager, currentGift.getGuardType());
            }
        }
    }

    // 新守护
    public void showBuyGuardGiftAnimNew(NewAllServerNotifyGuardEvent bean) {
        // While the shared group is busy, a placeholder with sendtype 90 goes into allServerQueue
        // and the event goes into auxiliaryQueue, both in the same call, so their order stays in
        // step. guardEvent is overwritten even when the event is only queued.
        this.guardEvent = bean;
        if (allServerPlaying) {
            if (allServerQueue != null) {
                LiveReceiveGiftBean liveReceiveGiftBean = new LiveReceiveGiftBean();
                liveReceiveGiftBean.setSendtype(SENDTYPE_GUARD_NEW);
                auxiliaryQueue.offer(bean);
                allServerQueue.offer(liveReceiveGiftBean);
            }
        } else {
            allServerPlaying = true;
            roomNum = bean.getLiveuid();
            slotGuard = findFreeSlot(slotOccupied, 0);
            if (slotGuard >= 0) {
                slotOccupied[slotGuard] = 1;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) guardNewTipGroup.getLayoutParams();
                lp.topMargin = DpUtil.dp2px(slotGuard * 60);
                guardNewTipGroup.setLayoutParams(lp);
            }
            guardNewTipGroup.setAlpha(1f);
            guardNewTipGroup.setVisibility(View.VISIBLE);
            String guardType = bean.getGuardType();
            // Guard type "1", "2" or "3" picks the background, text colour and button art. Any
            // other value keeps the styling of the previous new guard banner.
            switch (guardType) {
                case "1":
                    guardAllServerBg.setBackgroundResource(WordUtil.isNewZh() ? R.mipmap.background_all_server_notify_star_zh : R.mipmap.background_all_server_notify_star_en);
                    guardNewTipText.setTextColor(Color.parseColor("#072A93"));
                    guardNewText.setBackgroundResource(R.mipmap.btn_star_guard_onlookers);
                    break;
                case "2":
                    guardAllServerBg.setBackgroundResource(WordUtil.isNewZh() ? R.mipmap.background_all_server_notify_king_zh : R.mipmap.background_all_server_notify_king_en);
                    guardNewTipText.setTextColor(Color.parseColor("#BF0B0A"));
                    guardNewText.setBackgroundResource(R.mipmap.btn_king_guard_onlookers);
                    break;
                case "3":
                    guardAllServerBg.setBackgroundResource(WordUtil.isNewZh() ? R.mipmap.background_all_server_notify_god_zh : R.mipmap.background_all_server_notify_sgod_en);
                    guardNewTipText.setTextColor(Color.parseColor("#41057E"));
                    guardNewText.setBackgroundResource(R.mipmap.btn_god_guard_onlookers);
                    break;
            }
            // The watch button is hidden when isOnlookers is "0", when the event's room is the one
            // being watched, or when the viewer is that room's host; otherwise it shows a
            // localised label.
            if (!TextUtils.isEmpty(bean.getIsOnlookers()) && TextUtils.equals("0", bean.getIsOnlookers())) {
                guardNewText.setVisibility(View.GONE);
            } else {
                if (bean.getLiveuid().equals(liveUid) || CommonAppConfig.getInstance().getUid().equals(liveUid)) {
                    guardNewText.setVisibility(View.GONE);
                } else {
                    guardNewText.setVisibility(View.VISIBLE);
                    guardNewText.setText(WordUtil.isNewZh() ? "圍觀" : "Views");
                }
            }
            guardNewInAnimator.start();
            // The message text, marquee mode and focus are applied 500 ms after the slide-in
            // starts, and the text is read from the event captured for this call.
            guardNewTipText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (guardNewTipText != null) {
                        guardNewTipText.setSelected(true);
                        guardNewTipText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        guardNewTipText.requestFocus();
                        guardNewTipText.setText(WordUtil.isNewZh() ? bean.getMsgCn() : bean.getMsgEn());
                    }
                }
            }, 500);

        }
    }

    // 坐骑
    public void showBuyZuojiGiftAnim(LiveReceiveGiftBean bean) {
        // currentGift is assigned before the busy check, so a zuoji bean that is only queued still
        // replaces the bean other banners and room clicks read.
        currentGift = bean;
        if (zuojiPlaying) {
            if (spareQueue != null) {
                spareQueue.offer(bean);
            }
        } else {
            zuojiPlaying = true;
            slotZuoji = findFreeSlot(slotOccupied, 0);
            if (slotZuoji >= 0) {
                slotOccupied[slotZuoji] = 1;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) zuojiTipGroup.getLayoutParams();
                lp.topMargin = DpUtil.dp2px(slotZuoji * 60);
                zuojiTipGroup.setLayoutParams(lp);
            }
            // The middle phrase is wrapped in a custom myfont tag that HtmlTagHandler handles when
            // the HTML is parsed; the nickname and car name are put into the markup as they are.
            CharSequence span = Html.fromHtml(currentGift.getUserNiceName() + "  <myfont size='24px'>" + context.getString(R.string.live_send_buy_zuoji_1) + "</myfont>  " + currentGift.getCarName(), null, new HtmlTagHandler("myfont"));
            zuojiTipText.setText(span);
            zuojiTipText.setSelected(false);
            zuojiTipText.setVisibility(View.VISIBLE);
            // The text starts unselected and is selected tipDelay (1000 ms) later, halfway through
            // the 2000 ms slide-in, since a TextView marquee only scrolls while selected.
            zuojiTipText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (zuojiTipText != null) {
                        zuojiTipText.setSelected(true);
                    }
                }
            }, LiveGiftAnimPresenter.tipDelay);
            zuojiTipGroup.setAlpha(1f);
            zuojiInAnimator.start();
        }
    }

    // 靓号
    public void showBuyLiangNameGiftAnim(LiveReceiveGiftBean bean) {
        // Same flow as the zuoji banner, with its own flag and reserveQueue; currentGift is
        // likewise replaced before the busy check.
        currentGift = bean;
        if (liangPlaying) {
            if (reserveQueue != null) {
                reserveQueue.offer(bean);
            }
        } else {
            liangPlaying = true;
            slotLiang = findFreeSlot(slotOccupied, 0);
            if (slotLiang >= 0) {
                slotOccupied[slotLiang] = 1;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) liangNameTipGroup.getLayoutParams();
                lp.topMargin = DpUtil.dp2px(slotLiang * 60);
                liangNameTipGroup.setLayoutParams(lp);
            }
            CharSequence span = Html.fromHtml(currentGift.getUserNiceName() + "  <myfont size='24px'>" + context.getString(R.string.live_send_buy_liang_name_1) + "</myfont>  " + currentGift.getLiangName(), null, new HtmlTagHandler("myfont"));
            liangNameTipText.setText(span);
            liangNameTipText.setSelected(false);
            liangNameTipText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (liangNameTipText != null) {
                        liangNameTipText.setSelected(true);
                    }
                }
            }, LiveGiftAnimPresenter.tipDelay);
            liangNameTipGroup.setVisibility(View.VISIBLE);
            liangNameTipGroup.setAlpha(1f);
            liangInAnimator.start();
        }
    }

    // 贵族
    public void showBuyVipGiftAnim(LiveReceiveGiftBean bean) {
        // Uses the shared flag and queue. The buy button's visibility is set up to four times and
        // the last assignment wins: it ends GONE when liveUid equals the buyer uid or mLiveUId is
        // "0", and VISIBLE otherwise. So a vipName containing 直播间 does not decide the result.
        if (allServerPlaying) {
            if (allServerQueue != null) {
                allServerQueue.offer(bean);
            }
        } else {
            allServerPlaying = true;
            currentGift = bean;
            roomNum = bean.getRoomnum();
            slotVip = findFreeSlot(slotOccupied, 0);
            if (slotVip >= 0) {
                slotOccupied[slotVip] = 1;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vipTipGroup.getLayoutParams();
                lp.topMargin = DpUtil.dp2px(slotVip * 60);
                vipTipGroup.setLayoutParams(lp);
            }
            Log.e("1111", "2222" + currentGift.getVipName());
            vipBuyText.setVisibility(View.VISIBLE);
            if (currentGift.getVipName().contains("直播间")) {
                vipBuyText.setVisibility(View.VISIBLE);
            } else {
                vipBuyText.setVisibility(View.GONE);
            }
            if (liveUid.equals(bean.getUid())) {
                vipBuyText.setVisibility(View.GONE);
            } else {
                vipBuyText.setVisibility(View.VISIBLE);
            }

            vipTipText.setSelected(false);
            if (!"0".equals(bean.getmLiveUId())) {
                anchorName = bean.getAncherName();
            } else {
                anchorName = "";
                vipBuyText.setVisibility(View.GONE);
            }
            vipTipGroup.setAlpha(1f);
            // Only an avatar value of "1" shows the banner; any other value posts WHAT_VIP_OUT_ING
            // at once, which frees the row just taken and moves the shared queue on.
            if (bean.getAvatar() != null && bean.getAvatar().equals("1")) {
                vipTipGroup.setVisibility(View.VISIBLE);
                vipInAnimator.start();
                msgTextRender.render(context, vipTipText, "", currentGift.getUserNiceName(), anchorName, bean.getNobilityname(), 3, windowManager, bean.getOpentype());
            } else if (handler != null) {
                handler.sendEmptyMessage(WHAT_VIP_OUT_ING);
            }
        }
    }

    // 全屏礼物（gif / svga / 图片）
    public void showGifGift(LiveReceiveGiftBean bean) {
        // An empty URL is ignored. While an effect plays the bean waits in gifQueue. URLs ending
        // in .gif or .svga go through GiftCacheUtil under the key "gif_gift_" plus the gift id.
        // Other URLs load as a static image that shows with the gift tip for 4000 ms, and a failed
        // load ends the effect at once.
        String gifUrl = bean.getGifUrl();
        DebugLog.e("gif礼物----->" + anchorName + " " + bean.getAncherName() + bean.getGiftName() + "----->" + gifUrl);
        if (TextUtils.isEmpty(gifUrl)) {
            Log.e("--> ", "v110");
            return;
        }
        if (gifPlaying) {
            Log.e("--> ", "v11112" + gifPlaying);
            if (gifQueue != null) {
                Log.e("--> ", "v111123" + gifQueue);
                gifQueue.offer(bean);
            }
            Log.e("--> ", "v112");
        } else {
            gifPlaying = true;
            currentGift = bean;
            Log.e("--> ", "v113");
            if (gifUrl.endsWith(".gif") || gifUrl.endsWith(".svga")) {
                GiftCacheUtil.getFile(context, "gif_gift_" + bean.getGiftId(), gifUrl, "1", gifFileCallback);
            } else {
                Log.e("--> ", "v114");
                ImgLoader.displayDrawable(context, gifUrl, new ImgLoader.DrawableCallback() {
                    @Override
                    public void onLoadFailed() {
                        Log.e("--> ", "v117");
                        if (handler != null) {
                            handler.sendEmptyMessage(WHAT_GIF_END);
                        }
                    }

                    @Override
                    public void onLoadSuccess(Drawable drawable) {
                        resizeGifView(drawable);
                        gifImageView.setImageDrawable(drawable);
                        Log.e("--> ", "v115");
                        gifTipText.setText(buildGiftText());
                        gifTipGroup.setAlpha(1f);
                        gifTipGroup.setVisibility(View.VISIBLE);
                        gifTipInAnimator.start();
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(WHAT_GIF_END, 4000);
                        }
                    }
                });
            }
        }
    }

    /**
     * For a gift to another room only the all-server banner can show, and only when noAllServer is
     * false and drpk_status is not "1". For this room, a URL containing "svga" or "gif" with gift
     * effects enabled also plays the full-screen effect and combo row; otherwise only the combo
     * row is used.
     */
    public void showGiftAnim(LiveReceiveGiftBean item, boolean noAllServer) {
        isAllServerNotify = item.isAllServerNotify();
        roomNum = item.getRoomnum();
        anchorName = item.getAncherName();
        if (roomNum != null && roomNum.equals(item.getmLiveUId())) {
            isOwnRoomGift = true;
        } else {
            isOwnRoomGift = false;
        }
        if (!isOwnRoomGift) {
            if (!noAllServer) {
                if (item.getDrpk_status() == null || !item.getDrpk_status().equals("1")) {
                    showSendGiftAnimAllServer(item);
                }
            }
        } else {
            // This is a substring test, while showGifGift tests the URL ending: a URL containing
            // "gif" but ending ".png" passes here and is then shown as a static image.
            if ((item.getGifUrl().contains("svga") || item.getGifUrl().contains("gif")) && IMLoginManager.get(context).isGiftEffect()) {
                String myUid = CommonAppConfig.getInstance().getUid();
                String operatorUid = item.getUid();
                if (isAllServerNotify && !noAllServer) {
                    if (item.getDrpk_status() == null || !item.getDrpk_status().equals("1")) {
                        showSendGiftAnimAllServer(item);
                    }
                }
                showGifGift(item);//超级礼物
                enqueueGift(item);
            } else {
                enqueueGift(item);
            }
        }
    }

    /**
     * The holder is created on first use with the shared handler; after release() the null handler
     * turns this into a no-op.
     */
    public void showLiveTitleAnim(String title) {
        if (this.title == null) {
            return;
        }
        if (handler == null) {
            return;
        }
        if (titleAnimHolder == null) {
            titleAnimHolder = new LiveTitleAnimViewHolder(context, this.title, handler);
            titleAnimHolder.addToParent();
        }
        titleAnimHolder.show(title);
    }

    /**
     * The holder is created lazily under luckContainer and reused for each later win; a null bean
     * is ignored.
     */
    public void showLuckGiftWinAnim(LiveLuckGiftWinBean bean) {
        if (luckContainer == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (luckTopHolder == null) {
            luckTopHolder = new LiveGiftLuckTopViewHolder(context, luckContainer);
            luckTopHolder.addToParent();
        }
        luckTopHolder.show(bean);
    }

    /**
     * The glow sweeps from -48 dp to 100 dp in 1000 ms and repeats once, so two passes. When it
     * ends, the level text scales to 1.2 around its centre for 400 ms and back once. Both
     * animations are built on first use and reused.
     */
    public void showPrizePoolUp(String count) {
        if (prizePoolLevelText == null || prizePoolLevelGlow == null) {
            return;
        }
        if (prizePoolTranslateAnim == null) {
            prizePoolTranslateAnim = new TranslateAnimation(-DpUtil.dp2px(48), DpUtil.dp2px(100), 0, 0);
            prizePoolTranslateAnim.setDuration(1000);
            prizePoolTranslateAnim.setRepeatCount(1);
            prizePoolTranslateAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (prizePoolLevelText != null) {
                        if (prizePoolScaleAnim == null) {
                            prizePoolScaleAnim = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            prizePoolScaleAnim.setDuration(400);
                            prizePoolScaleAnim.setRepeatCount(1);
                        }
                        prizePoolLevelText.startAnimation(prizePoolScaleAnim);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        String prizePoolLevelString = context.getString(R.string.live_gift_prize_pool_3);
        prizePoolLevelText.setText(String.format(prizePoolLevelString, count));
        prizePoolLevelGlow.startAnimation(prizePoolTranslateAnim);
    }

    /**
     * The prize pool holder is created on first use inside prizePoolContainer and reused; it only
     * needs the container, not the handler.
     */
    public void showPrizePoolWinAnim(LiveGiftPrizePoolWinBean bean) {
        if (prizePoolContainer == null) {
            return;
        }
        if (prizePoolHolder == null) {
            prizePoolHolder = new LiveGiftPrizePoolViewHolder(context, prizePoolContainer);
            prizePoolHolder.addToParent();
        }
        prizePoolHolder.show(bean);
    }

    // 全服礼物通知
    public void showSendGiftAnimAllServer(LiveReceiveGiftBean bean) {
        // Sets the watch button text to the onlookers string so a tap takes the room path, and
        // tags it with the bean so enterRoomByBean uses this banner's room. Its visibility is set
        // twice and the liveUid-versus-sender check is the one that stays.
        if (allServerPlaying) {
            if (allServerQueue != null) {
                allServerQueue.offer(bean);
            }
        } else {
            allServerPlaying = true;
            currentGift = bean;
            slotAllServer = findFreeSlot(slotOccupied, 0);
            if (slotAllServer >= 0) {
                slotOccupied[slotAllServer] = 1;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) allServerTipGroup.getLayoutParams();
                lp.topMargin = DpUtil.dp2px(slotAllServer * 60);
                allServerTipGroup.setLayoutParams(lp);
            }
            allServerBg.setBackgroundResource(R.drawable.bg_live_gift_tip);
            participateText.setBackgroundResource(R.drawable.bg_all_server_icon);
            superNotice.setBackgroundResource(R.mipmap.super_notice);
            participateText.setText(R.string.live_onlookers);//围观
            anchorName = currentGift.getAncherName();
            roomNum = bean.getRoomnum();
            allServerTipText.setSelected(false);
            allServerTipGroup.setAlpha(1f);
            allServerTipGroup.setVisibility(View.VISIBLE);
            msgTextRender.render(context, allServerTipText, currentGift.getGiftIcon(), currentGift.getUserNiceName(), anchorName, currentGift.getGiftName(), 1, windowManager, "");
            if (CommonAppConfig.getInstance().getUid().equals(liveUid)) {
                participateText.setVisibility(View.GONE);
            } else {
                participateText.setVisibility(View.VISIBLE);
            }
            participateText.setTag(bean);
            if (liveUid.equals(bean.getUid())) {
                participateText.setVisibility(View.GONE);
            } else {
                participateText.setVisibility(View.VISIBLE);
            }
            allServerInAnimator.start();
        }
    }

    // 红包 / 盲盒全服通知
    public void showSendGiftAnimAllServer2(LiveReceiveGiftBean bean) {
        // Starts only when neither the blind box nor the shared banner is busy. It takes no row
        // and leaves allServerPlaying unset, so a regular all-server banner can start while it
        // shows. Red packets hide the join button, and blind boxes pick their art from boxType: 1,
        // 2, or any other value.
        blindBoxBean = bean;
        if (blindBoxPlaying || allServerPlaying) {
            if (allServerQueue != null) {
                allServerQueue.offer(bean);
            }
        } else {
            blindBoxPlaying = true;
            anchorName = bean.getAncherName();
            allServerTipText.setSelected(false);
            allServerTipGroup.setAlpha(1f);
            allServerTipGroup.setVisibility(View.VISIBLE);
            AllServerNotifyEvent event = bean.getEvent();


            if (event.isRedPacket()) {

                participateText.setVisibility(View.GONE);
                allServerBg.setBackgroundResource(R.mipmap.backdrop_luck);
                superNotice.setBackgroundResource(R.mipmap.icon_luck);

                msgTextRender.redPacket(context, allServerTipText, event);
            } else {
                switch (Integer.parseInt(event.getBoxType())) {
                    case 1:
                        allServerBg.setBackgroundResource(R.mipmap.bg_kirin_notify);
                        participateText.setBackgroundResource(R.drawable.bg_all_server_336cf7);
                        break;
                    case 2:
                        allServerBg.setBackgroundResource(R.mipmap.bg_phoenix_notify);
                        participateText.setBackgroundResource(R.drawable.bg_all_server_fd5a9d);

                        break;
                    default:
                        allServerBg.setBackgroundResource(R.mipmap.bg_dragon_notify);
                        participateText.setBackgroundResource(R.drawable.bg_all_server_fcb50e);
                        break;
                }
                participateText.setText(R.string.participate_in);
                if (CommonAppConfig.getInstance().getUid().equals(liveUid)) {
                    participateText.setVisibility(View.GONE);
                } else {
                    participateText.setVisibility(View.VISIBLE);
                }

                superNotice.setBackgroundResource(R.mipmap.icon_blind_box_headlines);
                msgTextRender.blindBoxText(context, allServerTipText, event);
            }

            allServerInAnimator.start();
            allServerTipText.postDelayed(() -> selectAllServerTip(), tipDelay + 600);
        }
    }

    /**
     * Reads the field when the delayed post runs, so it does nothing if the view has been detached
     * by then.
     */
    private void selectAllServerTip() {
        TextView tipText = allServerTipText;
        if (tipText != null) {
            tipText.setSelected(true);
        }
    }

    // 新版全服通知
    public void showAllServerNotifyFFGGGD(AllServerNotifyFFGGGDJANEvent event, boolean showB) {
        // An event with no background image is dropped, from the queue as well. While busy, a
        // sendtype 91 placeholder carries the event and showB until dispatchGiftBean hands them
        // back here.
        if (TextUtils.isEmpty(event.getBackgroundImage())) {
            return;
        }
        if (allServerPlaying) {
            DebugLog.eSw("mGifAll != null");
            if (allServerQueue != null) {
                LiveReceiveGiftBean liveReceiveGiftBean = new LiveReceiveGiftBean();
                liveReceiveGiftBean.setSendtype(SENDTYPE_FULL_SERVER_NEW);
                liveReceiveGiftBean.setNotifyFFGGGDJANEvent(event);
                liveReceiveGiftBean.setShowB(showB);
                allServerQueue.offer(liveReceiveGiftBean);
            }

        } else {
            DebugLog.eSw("mGifAll != nullnullnullnullnullnull");
            allServerEvent = event;
            allServerPlaying = true;
            roomNum = event.getLiveuid();
            slotGuard = findFreeSlot(slotOccupied, 0);
            if (slotGuard >= 0) {
                slotOccupied[slotGuard] = 1;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fullServiceNewView.getLayoutParams();
                lp.topMargin = DpUtil.dp2px(slotGuard * 60);
                fullServiceNewView.setLayoutParams(lp);
            }
            fullServiceNewView.setAlpha(1f);
            fullServiceNewView.setVisibility(View.VISIBLE);

            ImgLoader.display(context, event.getBackgroundImage(), fullServiceNewBg);
            if (!StringUtil.isEmpty(event.getLeftImage())) {
                fullServiceNewIcon.setVisibility(View.VISIBLE);
                ImgLoader.display(context, event.getLeftImage(), fullServiceNewIcon);
            } else {
                fullServiceNewIcon.setVisibility(View.GONE);
            }

            SpannableStringBuilder span = new SpannableStringBuilder();
            String cnMsg = WordUtil.isNewZh() ? event.getMsgCn() : event.getMsgEn();
            span.append(cnMsg);
            //多文字多颜色
            for (AllServerNotifyFFGGGDJANEvent.StyleDTO dto : event.getStyle()) {
                String cnStrCn = WordUtil.isNewZh() ? dto.getStrCn() : dto.getStrEn();
                int start = cnMsg.indexOf(cnStrCn);
                if (start < 0) {
                    continue;
                }
                int length = cnStrCn.length();
                span.setSpan(new ForegroundColorSpan(Color.parseColor(dto.getColour())), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //是否显示围观按钮
            if(showB && !CommonAppConfig.getInstance().getUid().equals(liveUid)){
                if(TextUtils.equals(event.getJumpType(),"0") || CommonAppConfig.getInstance().getUid().equals(liveUid)){//暂不跳转
                    fullServiceNewButton3.setVisibility(View.GONE);
                }else{
                    fullServiceNewButton3.setVisibility(View.VISIBLE);
                }
            }else{
                fullServiceNewButton3.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(event.getButtonImage())) {
                ImgLoader.display(context, event.getButtonImage(), fullServiceNewButton2);
                SpannableStringBuilder span2 = new SpannableStringBuilder();
                String cnMsg2 = WordUtil.isNewZh() ? event.getButtonMsgCn() : event.getButtonMsgEn();
                span2.append(cnMsg2);
                // The button styles are not checked for a missing string, so indexOf returns -1
                // and setSpan throws. A colour that Color.parseColor rejects also throws, and the
                // catch covers both.
                try {
                    //多文字多颜色
                    for (AllServerNotifyFFGGGDJANEvent.ButtonStyleDTO dto : event.getButtonStyle()) {
                        String cnStrCn = WordUtil.isNewZh() ? dto.getStrCn() : dto.getStrEn();
                        int start = cnMsg2.indexOf(cnStrCn);
                        int length = cnStrCn.length();
                        span2.setSpan(new ForegroundColorSpan(Color.parseColor(dto.getColour())), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    fullServiceNewButtonText.setText(cnMsg2);
                }
                fullServiceNewButtonText.setText(span2);
            }

            // Text, marquee and focus are applied 500 ms after the slide-in starts, with the span
            // built above.
            fullServiceNewText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fullServiceNewText != null) {
                        fullServiceNewText.setSelected(true);
                        fullServiceNewText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        fullServiceNewText.requestFocus();
                        fullServiceNewText.setText(span);
                    }
                }
            }, 500);
            serviceNoticeInAnimator.start();
        }
    }

    // 系统通知
    public void showSystAnim(LiveReceiveGiftBean bean) {
        if (allServerPlaying) {
            if (allServerQueue != null) {
                allServerQueue.offer(bean);
            }
        } else {
            allServerPlaying = true;
            currentGift = bean;
            roomNum = bean.getRoomnum();
            slotAllServer = findFreeSlot(slotOccupied, 0);
            if (slotAllServer >= 0) {
                slotOccupied[slotAllServer] = 1;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) allServerTipGroup.getLayoutParams();
                lp.topMargin = DpUtil.dp2px(slotAllServer * 60);
                allServerTipGroup.setLayoutParams(lp);
            }
            allServerTipText.setSelected(false);
            participateText.setVisibility(View.GONE);
            allServerTipGroup.setAlpha(1f);
            allServerTipGroup.setVisibility(View.VISIBLE);
            allServerInAnimator.start();
            msgTextRender.render(context, allServerTipText, "", bean.getVipName(), "", "", 4, windowManager, "");
        }
    }

    // type 1:全服通知 2:守护 3:贵族，文字跑马灯开始后再播放全服帧动画
    public void setCountDownTimerEnd(final int type) {
        countDownTimerEnd = new CountDownTimer(500, 250) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (type == 1) {
                    if (allServerTipText != null) {
                        allServerTipText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (allServerTipText != null) {
                                    allServerTipText.setSelected(true);
                                }
                            }
                        }, tipDelay);
                        setCountDownTimerStart(type);
                    }
                } else if (type == 2) {
                    if (guardTipText != null) {
                        guardTipText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (guardTipText != null) {
                                    guardTipText.setSelected(true);
                                }
                            }
                        }, tipDelay);
                        setCountDownTimerStart(type);
                    }
                } else if (type == 3 && vipTipText != null) {
                    vipTipText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (vipTipText != null) {
                                vipTipText.setSelected(true);
                            }
                        }
                    }, tipDelay);
                    setCountDownTimerStart(type);
                }
            }
        };
        countDownTimerEnd.start();
    }

    /**
     * After 2000 ms it calls setCountDownTimerStartAll when the TextView for that type still
     * exists; it replaces the countDownTimerStart field.
     */
    public void setCountDownTimerStart(final int type) {
        countDownTimerStart = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (type == 1) {
                    if (allServerTipText != null) {
                        setCountDownTimerStartAll();
                    }
                } else if (type == 2) {
                    if (guardTipText != null) {
                        setCountDownTimerStartAll();
                    }
                } else if (type == 3 && vipTipText != null) {
                    setCountDownTimerStartAll();
                }
            }
        };
        countDownTimerStart.start();
    }

    /**
     * Shows the overlay and starts the 3200 ms frame sweep. After 2400 ms it hides the overlay and
     * calls end(), which jumps the animator to its last value, frame 32, so the sweep stops
     * partway through its third pass.
     */
    public void setCountDownTimerStartAll() {
        allFrameImage.setVisibility(View.VISIBLE);
        allFrameAnimator.start();
        allFrameImage.setImageList(LiveIconUtil.getSAllMSG());
        countDownTimerStart = new CountDownTimer(2400, 400) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                allFrameImage.setVisibility(View.GONE);
                allFrameAnimator.end();
            }
        };
        countDownTimerStart.start();
    }

    /**
     * liveUid is compared with .equals in the guard, VIP, all-server and new guard paths, so this
     * must run before any of those banners is shown.
     */
    public void setLiveUidStream(String uid, String stream) {
        liveUid = uid;
        liveStream = stream;
    }
}
