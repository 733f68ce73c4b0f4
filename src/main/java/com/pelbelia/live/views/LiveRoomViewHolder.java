/*
 * Builds and drives the room layer that sits over the video, for both viewers and anchors. init
 * binds every view, routes clicks to onClick, and creates the chat and audience adapters plus the
 * gift, like and vote helpers. The live activity and the socket clients then push room data in
 * through the public setters and the static entry points, which reach the current layer through
 * sInstance. Periodic work (audience refresh, per-minute charge, anchor likes, live clock, live
 * check) runs as self-reposting runnables on the static delayHandler, so clearData stops it all at
 * once. setLiveInfo must run before the timers and requests, which read the static liveUid and
 * liveStreamId.
 */
package com.pelbelia.live.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelbelia.common.bean.AiAutomaticSpeechModel;
import com.pelbelia.common.bean.BannerBean;
import com.pelbelia.common.bean.GuardUserModel;
import com.pelbelia.common.bean.LinkMicUserBean;
import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.bean.LiveRoomVoteModel;
import com.pelbelia.common.bean.LiveUserGiftBean;
import com.pelbelia.common.bean.MsgModel;
import com.pelbelia.common.bean.NewLevelModel;
import com.pelbelia.common.bean.NewPeopleTaskModel;
import com.pelbelia.common.bean.RankHourModel;
import com.pelbelia.common.bean.RedPacketInfoModel;
import com.pelbelia.common.bean.RedPacketModel;
import com.pelbelia.common.bean.SendMoneyLongModel;
import com.pelbelia.common.bean.StarChallengeStatusModel;
import com.pelbelia.common.bean.SudGameDateModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.bean.WishModel;
import com.pelbelia.common.bean.XydCompleteModel;
import com.pelbelia.common.event.AllServerNotifyEvent;
import com.pelbelia.common.event.AllServerNotifyFFGGGDJANEvent;
import com.pelbelia.common.event.SendMoneyLongEndEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.NewLevelManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.faceunity.FaceManager;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.GiftWallActivity;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.adapter.LiveChatAdapter;
import com.pelbelia.live.adapter.LiveChatRecyclerViewLayoutManager;
import com.pelbelia.live.adapter.LiveUserAdapter;
import com.pelbelia.live.bean.LiveBuyGuardMsgBean;
import com.pelbelia.live.bean.LiveChatBean;
import com.pelbelia.live.bean.LiveDanMuBean;
import com.pelbelia.live.bean.LiveEnterRoomBean;
import com.pelbelia.live.bean.LiveGiftPrizePoolWinBean;
import com.pelbelia.live.bean.LiveLuckGiftWinBean;
import com.pelbelia.live.bean.LiveReceiveGiftBean;
import com.pelbelia.live.bean.NewAllServerNotifyGuardEvent;
import com.pelbelia.live.dialog.DragonSendMoneyListPopup;
import com.pelbelia.live.dialog.LiveFaceUnityDialogFragment;
import com.pelbelia.live.dialog.LiveFansMedalDialogFragment;
import com.pelbelia.live.dialog.LiveHDDialogFragment;
import com.pelbelia.live.dialog.LiveTurnTableDialogFragment4Audience;
import com.pelbelia.live.dialog.ReceiveRendPacketPopup;
import com.pelbelia.live.interfaces.IDanmuActionListener;
import com.pelbelia.live.presenter.LiveGiftAnimPresenter;
import com.pelbelia.live.presenter.LiveLightAnimPresenter;
import com.pelbelia.live.utils.LiveRoomVoteManager;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * The room's own layer over the video, shared by viewers and anchors: the anchor header (avatar,
 * name, level, votes, hot value, guards, fans, follow), the chat and audience lists, and the
 * room's notices (gifts, likes, danmu, PK bars, wish list, votes, red packets, pranks...). Gift
 * animations are LiveGiftAnimPresenter's, likes LiveLightAnimPresenter's.
 * <p>
 * One room layer is shown at a time, so the room's anchor uid, the follow state and the entry
 * points used by the socket clients and dialogs (insertChat, follow, setFansNum...) are static.
 */
public class LiveRoomViewHolder extends AbsViewHolder implements View.OnClickListener {

    /**
     * The layer that the static entry points (insertChat, paygzGif, getIsHot, UpPkBar) act on. It
     * is set in init and cleared in release, so while it is null those entry points do nothing.
     */
    private static LiveRoomViewHolder sInstance;
    /**
     * Empty until setLiveInfo runs. follow returns early while it is empty, and paygzGif compares
     * the purchased room against it.
     */
    public static String liveUid = "";
    /**
     * Sent with the audience, charge and live-check requests and handed to the gift presenter.
     */
    public static String liveStreamId = "";
    /**
     * Delayed room work (user-list refresh, timed charge); removed wholesale on release.
     */
    public static Handler delayHandler;
    /**
     * Counts down the multi-person PK; socket clients clear it when a new time arrives.
     */
    public static Handler pkTimeHandler;
    /**
     * 1 when the viewer follows the anchor, 0 when not.
     */
    public static int attentionState;
    /**
     * Set once the viewer has stayed the configured time: leaving then asks to follow.
     */
    public static boolean followDialogEnabled;
    /**
     * Kept by setAvatar and setName so the gift wall screen opened from onClick gets the anchor's
     * avatar and name.
     */
    public static String followAvatar;
    public static String followName;
    /**
     * Set by configBanner3; null when the new-viewer task names no gift.
     */
    public static LiveGiftBean newUserGiftBean;
    public static View bottomView;
    public static View fansMedalView;
    public static View drPkLayout;
    /**
     * Static so setFansNum can update it without an instance; release sets it to null, and
     * setFansNum checks for that.
     */
    private static TextView fansNumView;
    private static View followButton;
    /**
     * Written by showPrizePoolLevel as "Lv." plus the level, so level 3 is kept as "Lv.3";
     * getPrizePoolLevel returns it unchanged.
     */
    private static String prizePoolLevel = "";

    /**
     * Whether the anchor is live in a PK at the moment, and the PK opponent's uid.
     */
    public boolean isLive;
    public String currentUid;
    /**
     * Only cancelled here, in clearData, and only when set; this class never creates it, so
     * whoever assigns it starts it.
     */
    public CountDownTimer countDownTimer;

    private boolean anchor;
    private int roomType;
    private GifImageView gifImageView;
    private SVGAImageView giftSvga;
    private ViewGroup prizePoolContainer;
    private WindowManager windowManager;
    /**
     * Decides which of the two game activities the game entry opens.
     */
    private boolean useSw;
    /**
     * Set by setManager; while it is null the beauty panel never opens.
     */
    private FaceManager faceManager;

    private ImageView avatarView;
    private TextView nameView;
    private ImageView levelAnchorView;
    private TextView roomNumView;
    private TextView titleView;
    private TextView goodNumView;
    private TextView votesView;
    private TextView hotView;
    private TextView guardNumView;
    private ImageView guardIconView;
    private TextView medalRankView;
    private TextView hourRankView;
    private TextView giftWallView;
    private View chatGroup;
    private RecyclerView chatRecyclerView;
    private LiveChatAdapter chatAdapter;
    private TextView newMessageTip;
    private TextView atMessageTip;
    private RecyclerView userRecyclerView;
    private LiveUserAdapter userAdapter;
    private ViewGroup danmuContainer;
    private View highGradeGroup;
    private ImageView highGradeAvatar;
    private TextView highGradeName;
    private View fansGroupEnter;
    private View pkRankGroup;
    private TextView pkRankText;
    private View pkOtherGroup;
    private ImageView pkOtherAvatar;
    private TextView pkOtherName;
    private TextView randomPkTimerView;
    private View prankGroup;
    private ProgressBar prankProgress;
    private TextView prankText;
    private View wishGroup;
    private ImageView wishIcon;
    private TextView wishName;
    private ProgressBar wishProgress;
    private TextView wishNum;
    private ImageView activityBanner;
    private View redPacketGroup;
    private TextView redPacketCount;
    private View redPackButton;
    private View sudGroup;
    private TextView sudName;
    private View dragonGroup;
    private TextView dragonText;
    private View starGroup;
    private TextView starText;
    private View anchorSayGroup;
    private TextView anchorSayText;
    private View floatMsg;
    private View liveTimeGroup;
    private TextView liveTimeText;
    private TextView prizePoolLevelView;
    private View quickGiftGroup;
    private ImageView quickGiftIcon;

    private LiveGiftAnimPresenter giftAnimPresenter;
    private LiveLightAnimPresenter lightAnimPresenter;
    private LiveRoomVoteManager voteManager;
    private LiveLinkMicDrPkViewHolder drPkViewHolder;
    /**
     * Danmu views are pooled: obtainDanmuHolder reuses an idle one before creating another, and
     * release frees all of them.
     */
    private final List<DanmuViewHolder> danmuHolders = new ArrayList<>();
    /**
     * Danmu waiting for a free line, taken from the front.
     */
    private final List<LiveDanMuBean> danmuQueue = new ArrayList<>();
    /**
     * One flag per danmu line; nextDanmu fills as many lines as this array is long.
     */
    private final boolean[] danmuLineBusy = new boolean[3];
    /**
     * Only the first entry is ever shown, by showLiveRoomActivityBanner.
     */
    private List<BannerBean> activityBanners = new ArrayList<>();
    /**
     * Last model from redPacketManage, kept even when the bar is hidden; openRedPacket reads it.
     */
    private RedPacketModel redPacketModel;
    private RedPacketInfoModel redPacketInfoModel;
    private WishModel wishModel;
    private SudGameDateModel sudGameDateModel;
    /**
     * Milliseconds between audience refreshes, as handed to postDelayed; zero or less turns the
     * timed refresh off.
     */
    private int userListInterval;
    /**
     * Wall-clock start of the anchor's on-screen clock, set by startAnchorLiveTime.
     */
    private long liveStartTime;
    private boolean isHot;
    /**
     * Set by setFansGroup and passed on to the red packet popup.
     */
    private boolean fansGroupMember;

    public LiveRoomViewHolder(boolean anchor, int roomType, Context context, ViewGroup parentView, GifImageView gifImageView,
                              SVGAImageView giftSvga, ViewGroup prizePoolContainer, WindowManager windowManager, boolean useSw) {
        // The extra arguments go to the super constructor in the same order in which
        // processArguments reads them back.
        super(context, parentView, anchor, roomType, gifImageView, giftSvga, prizePoolContainer, windowManager, useSw);
    }

    @Override
    protected void processArguments(Object... args) {
        // The casts depend on the constructor's argument order: anchor, room type, gif view, SVGA
        // view, prize-pool container, window manager, useSw. Reordering one side without the other
        // breaks the casts.
        anchor = (boolean) args[0];
        roomType = (int) args[1];
        gifImageView = (GifImageView) args[2];
        giftSvga = (SVGAImageView) args[3];
        prizePoolContainer = (ViewGroup) args[4];
        windowManager = (WindowManager) args[5];
        useSw = (boolean) args[6];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_room;
    }

    @Override
    public void init() {
        // Published first so the static entry points reach this layer. Each init replaces both
        // static handlers with fresh ones on the main looper, where all delayed room work runs.
        sInstance = this;
        delayHandler = new Handler(Looper.getMainLooper());
        pkTimeHandler = new Handler(Looper.getMainLooper());
        avatarView = (ImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        levelAnchorView = (ImageView) findViewById(R.id.level_anchor);
        roomNumView = (TextView) findViewById(R.id.id_val);
        titleView = (TextView) findViewById(R.id.live_title);
        goodNumView = (TextView) findViewById(R.id.good_num);
        votesView = (TextView) findViewById(R.id.votes);
        hotView = (TextView) findViewById(R.id.hot_num);
        guardNumView = (TextView) findViewById(R.id.guard_num);
        guardIconView = (ImageView) findViewById(R.id.guard_icon);
        // fansNumView, followButton, fansMedalView, bottomView and drPkLayout are static, so the
        // latest init overwrites them for every caller.
        fansNumView = (TextView) findViewById(R.id.fans_num);
        followButton = findViewById(R.id.btn_follow);
        fansMedalView = findViewById(R.id.btn_fans_medal);
        medalRankView = (TextView) findViewById(R.id.medal_rank_num);
        hourRankView = (TextView) findViewById(R.id.hour_rank);
        giftWallView = (TextView) findViewById(R.id.gift_wall_num);
        chatGroup = findViewById(R.id.chat_group);
        chatRecyclerView = (RecyclerView) findViewById(R.id.chat_recyclerView);
        newMessageTip = (TextView) findViewById(R.id.new_message_tip);
        atMessageTip = (TextView) findViewById(R.id.at_message_tip);
        userRecyclerView = (RecyclerView) findViewById(R.id.user_recyclerView);
        danmuContainer = (ViewGroup) findViewById(R.id.danmu_container);
        highGradeGroup = findViewById(R.id.high_grade_group);
        highGradeAvatar = (ImageView) findViewById(R.id.high_grade_avatar);
        highGradeName = (TextView) findViewById(R.id.high_grade_name);
        fansGroupEnter = findViewById(R.id.fans_group_enter);
        bottomView = findViewById(R.id.bottom);
        drPkLayout = findViewById(R.id.dr_pk_layout);
        pkRankGroup = findViewById(R.id.pk_rank_group);
        pkRankText = (TextView) findViewById(R.id.pk_rank_text);
        pkOtherGroup = findViewById(R.id.pk_other_group);
        pkOtherAvatar = (ImageView) findViewById(R.id.pk_other_avatar);
        pkOtherName = (TextView) findViewById(R.id.pk_other_name);
        randomPkTimerView = (TextView) findViewById(R.id.random_pk_timer);
        prankGroup = findViewById(R.id.prank_group);
        prankProgress = (ProgressBar) findViewById(R.id.prank_progress);
        prankText = (TextView) findViewById(R.id.prank_text);
        wishGroup = findViewById(R.id.wish_group);
        wishIcon = (ImageView) findViewById(R.id.wish_icon);
        wishName = (TextView) findViewById(R.id.wish_name);
        wishProgress = (ProgressBar) findViewById(R.id.wish_progress);
        wishNum = (TextView) findViewById(R.id.wish_num);
        activityBanner = (ImageView) findViewById(R.id.activity_banner);
        redPacketGroup = findViewById(R.id.red_packet_group);
        redPacketCount = (TextView) findViewById(R.id.red_packet_count);
        redPackButton = findViewById(R.id.btn_red_pack_list);
        sudGroup = findViewById(R.id.sud_game_group);
        sudName = (TextView) findViewById(R.id.sud_game_name);
        dragonGroup = findViewById(R.id.dragon_group);
        dragonText = (TextView) findViewById(R.id.dragon_text);
        starGroup = findViewById(R.id.star_group);
        starText = (TextView) findViewById(R.id.star_text);
        anchorSayGroup = findViewById(R.id.anchor_say_group);
        anchorSayText = (TextView) findViewById(R.id.anchor_say_text);
        floatMsg = findViewById(R.id.float_msg);
        liveTimeGroup = findViewById(R.id.live_time_group);
        liveTimeText = (TextView) findViewById(R.id.live_time);
        prizePoolLevelView = (TextView) findViewById(R.id.prize_pool_level);
        quickGiftGroup = findViewById(R.id.quick_gift_group);
        quickGiftIcon = (ImageView) findViewById(R.id.quick_gift_icon);

        avatarView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        fansMedalView.setOnClickListener(this);
        guardNumView.setOnClickListener(this);
        votesView.setOnClickListener(this);
        newMessageTip.setOnClickListener(this);
        atMessageTip.setOnClickListener(this);
        activityBanner.setOnClickListener(this);
        redPacketGroup.setOnClickListener(this);
        redPackButton.setOnClickListener(this);
        dragonGroup.setOnClickListener(this);
        hourRankView.setOnClickListener(this);
        sudGroup.setOnClickListener(this);
        prizePoolLevelView.setOnClickListener(this);
        giftWallView.setOnClickListener(this);
        prankGroup.setOnClickListener(this);
        findViewById(R.id.btn_sidebar).setOnClickListener(this);

        // Taps on both the chat list and the audience list open the user card through
        // showUserDialog.
        chatRecyclerView.setHasFixedSize(true);
        chatRecyclerView.setLayoutManager(new LiveChatRecyclerViewLayoutManager(mContext));
        chatAdapter = new LiveChatAdapter(mContext);
        chatAdapter.setOnItemClickListener((bean, position) -> showUserDialog(bean.getId()));
        chatRecyclerView.setAdapter(chatAdapter);

        userRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        userAdapter = new LiveUserAdapter(mContext);
        userAdapter.setOnItemClickListener((bean, position) -> showUserDialog(bean.getId()));
        userRecyclerView.setAdapter(userAdapter);

        // The presenter gets the static uid and stream as they stand at init, possibly still
        // empty. setLiveInfo updates them once the room is known.
        giftAnimPresenter = new LiveGiftAnimPresenter(mContext, mContentView, gifImageView, giftSvga, prizePoolContainer, windowManager);
        giftAnimPresenter.setLiveUidStream(liveUid, liveStreamId);
        lightAnimPresenter = new LiveLightAnimPresenter(mContext, (ViewGroup) mContentView);
        voteManager = new LiveRoomVoteManager(mContext, findViewById(R.id.vote_container));
        // The red-packet list button starts hidden until setRedPackBtnVisible shows it.
        redPackButton.setVisibility(View.GONE);
    }

    /**
     * Opens the user card only from a LiveActivity and only for a non-empty uid, so tapping the
     * avatar before setLiveInfo does nothing.
     */
    private void showUserDialog(String uid) {
        if (mContext instanceof LiveActivity && !TextUtils.isEmpty(uid)) {
            ((LiveActivity) mContext).showUserDialog(uid);
        }
    }

    @Override
    public void onClick(View v) {
        // Branch order matters: a viewer's fans-medal tap while fansClubStatus is "2" is caught
        // before the general fans-medal branch, which opens the fans window. The prank bar reacts
        // only inside LiveAudienceActivity; in the anchor's room its click matches no branch. Most
        // other branches cast mContext to LiveActivity, so this layer expects to live in one.
        int i = v.getId();
        if (i == R.id.avatar) {
            showUserDialog(liveUid);
        } else if (i == R.id.btn_follow) {
            follow();
        } else if (i == R.id.btn_fans_medal && mContext instanceof LiveAudienceActivity && "2".equals(LiveAudienceActivity.fansClubStatus)) {
            // a viewer with no fans medal yet gets its sheet, whose button opens the gift window
            LiveFansMedalDialogFragment medal = new LiveFansMedalDialogFragment();
            android.os.Bundle bundle = new android.os.Bundle();
            // The anchor is both the room and the receiver of the medal sheet's gift.
            bundle.putString("liveUid", liveUid);
            bundle.putString("toUid", liveUid);
            bundle.putString("stream", liveStreamId);
            medal.setArguments(bundle);
            medal.show(((FragmentActivity) mContext).getSupportFragmentManager(), "LiveFansMedalDialogFragment");
        } else if (i == R.id.btn_fans_medal) {
            ((LiveActivity) mContext).openFansWindow();
        } else if (i == R.id.prank_group && mContext instanceof LiveAudienceActivity) {
            // a viewer's prank bar opens the anchor's prank turntable
            LiveTurnTableDialogFragment4Audience turnTable = new LiveTurnTableDialogFragment4Audience();
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("liveUid", liveUid);
            turnTable.setArguments(bundle);
            turnTable.show(((FragmentActivity) mContext).getSupportFragmentManager(), "LiveTurnTableDialogFragment4Audience");
        } else if (i == R.id.guard_num) {
            ((LiveActivity) mContext).openNewGuardListWindow(false);
        } else if (i == R.id.votes) {
            ((LiveActivity) mContext).openContributeWindow();
        } else if (i == R.id.new_message_tip) {
            // Each tip hides itself once used; scrollToBottom moves the chat to the newest message
            // and scrollToAt to the message that mentions the user.
            newMessageTip.setVisibility(View.GONE);
            chatAdapter.scrollToBottom();
        } else if (i == R.id.at_message_tip) {
            atMessageTip.setVisibility(View.GONE);
            chatAdapter.scrollToAt();
        } else if (i == R.id.activity_banner) {
            // The tag is the BannerBean set by showLiveRoomActivityBanner; its link opens in the
            // web dialog, and no tag means no action.
            Object tag = v.getTag();
            if (tag instanceof BannerBean) {
                openWebDialog(((BannerBean) tag).getLink());
            }
        } else if (i == R.id.red_packet_group) {
            openRedPacket();
        } else if (i == R.id.btn_red_pack_list) {
            ((LiveActivity) mContext).openRedPackListWindow();
        } else if (i == R.id.dragon_group) {
            // The dragon list popup is told whether this is the anchor's side and whether the
            // viewer follows, which is the case only when attentionState is 1.
            new XPopup.Builder(mContext)
                    .asCustom(new DragonSendMoneyListPopup(mContext, liveUid, anchor, attentionState == 1))
                    .show();
        } else if (i == R.id.hour_rank) {
            // The tag is the hour-rank page URL set by initHourRank; without it the click does
            // nothing.
            Object tag = v.getTag();
            if (tag instanceof String) {
                openWebDialog((String) tag);
            }
        } else if (i == R.id.gift_wall_num) {
            // The gift wall screen gets the room, the stream, the name and avatar kept by setName
            // and setAvatar, and the follow state.
            Intent intent = new Intent(mContext, GiftWallActivity.class);
            intent.putExtra("liveUid", liveUid);
            intent.putExtra("stream", liveStreamId);
            intent.putExtra("mAnchorName", followName);
            intent.putExtra("mAvatarUrl", followAvatar);
            intent.putExtra("isAttention", attentionState);
            intent.putExtra("isLive", true);
            mContext.startActivity(intent);
        } else if (i == R.id.prize_pool_level) {
            ((LiveActivity) mContext).openPrizePoolWindow();
        } else if (i == R.id.btn_sidebar) {
            ((LiveActivity) mContext).openDrawerPopup();
        } else if (i == R.id.sud_game_group) {
            // Joins the game the anchor runs in the room.
            if (sudGameDateModel != null) {
                // The game model is passed as JSON made with Gson, and useSw picks which of the
                // two game activities opens it. Before setSudName has stored a model the tap does
                // nothing.
                String room = new com.google.gson.Gson().toJson(sudGameDateModel);
                if (useSw) {
                    RouteUtil.forwardSwSudGameActivity(room, true, true);
                } else {
                    RouteUtil.forwardRySudGameActivity(room, true, true);
                }
            }
        }
    }

    /**
     * Does nothing for an empty URL or for a host that cannot show fragments.
     */
    private void openWebDialog(String url) {
        if (TextUtils.isEmpty(url) || !(mContext instanceof FragmentActivity)) {
            return;
        }
        LiveHDDialogFragment fragment = new LiveHDDialogFragment();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        fragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "LiveHDDialogFragment");
    }

    // ===================== 主播信息 =====================

    public void setLiveInfo(String liveUid, String stream, int userListInterval) {
        // The statics are written so that the static entry points and the timed runnables all read
        // the current room.
        LiveRoomViewHolder.liveUid = liveUid;
        liveStreamId = stream;
        this.userListInterval = userListInterval;
        giftAnimPresenter.setLiveUidStream(liveUid, stream);
    }

    public void setAvatar(String url) {
        followAvatar = url;
        ImgLoader.displayAvatar(mContext, url, avatarView);
    }

    public void setName(String name) {
        followName = name;
        nameView.setText(name);
    }

    public void setAnchorLevel(int level) {
        String thumb = null;
        // The last level range that contains the level wins: ranges 1-10 and 11-20 with level 15
        // pick the second range's thumb. With no match the thumb stays null and is handed to
        // ImgLoader as is.
        for (NewLevelModel model : new NewLevelManager(mContext).getNewAnchorLevelModels()) {
            if (model.getLeveMin() <= level && level <= model.getLeveMax()) {
                thumb = model.getThumb();
            }
        }
        ImgLoader.display(mContext, thumb, levelAnchorView);
    }

    public void setRoomNum(String roomNum) {
        roomNumView.setText(roomNum);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setAnchorGoodNumber(String goodNum) {
        goodNumView.setText(goodNum);
        // Hidden for an empty value or "0", so only an actual good number shows.
        goodNumView.setVisibility(TextUtils.isEmpty(goodNum) || "0".equals(goodNum) ? View.GONE : View.VISIBLE);
    }

    public void setVotes(String votes) {
        votesView.setText(votes);
    }

    public void updateVotes(String totalVotes) {
        votesView.setText(totalVotes);
    }

    public void setHotData(String hot) {
        hotView.setText(hot);
    }

    public void setHotNum(String num) {
        hotView.setText(num);
    }

    public void setGuardNum(int guardNum) {
        guardNumView.setText(String.valueOf(guardNum));
    }

    public void setGuardIcon(GuardUserModel model) {
        // Shown only for a model that has an avatar; otherwise the icon is cleared and hidden.
        if (model != null && !TextUtils.isEmpty(model.getGuardUserAvatar())) {
            guardIconView.setVisibility(View.VISIBLE);
            ImgLoader.displayAvatar(mContext, model.getGuardUserAvatar(), guardIconView);
        } else {
            clearGuardIcon();
        }
    }

    public void clearGuardIcon() {
        guardIconView.setImageDrawable(null);
        guardIconView.setVisibility(View.GONE);
    }

    public void onGuardInfoChanged(LiveBuyGuardMsgBean bean) {
        setGuardNum(bean.getGuardNum());
        // An empty votes value leaves the shown total as it was; the guard count is always
        // replaced.
        if (!TextUtils.isEmpty(bean.getVotes())) {
            setVotes(bean.getVotes());
        }
    }

    public void setMedaRankNum(String num) {
        medalRankView.setText(num);
    }

    public void initHourRank(RankHourModel model) {
        // Hidden unless the server sends isshow "1". The tag keeps the page URL that onClick
        // opens, and an empty rank counts as 0.
        if (model == null || !"1".equals(model.getIsshow())) {
            hourRankView.setVisibility(View.GONE);
            return;
        }
        hourRankView.setVisibility(View.VISIBLE);
        hourRankView.setTag(model.getHourchartH5Url());
        setHourRankData(TextUtils.isEmpty(model.getRank()) ? 0 : Integer.parseInt(model.getRank()));
    }

    /**
     * The anchor's own room shows the hour rank from the start.
     */
    public void initHourRankList() {
        hourRankView.setVisibility(View.VISIBLE);
    }

    public void setHourRankData(int rank) {
        String label = WordUtil.isNewZh() ? "小時榜" : "Hourly";
        // A rank above 0 is appended: rank 3 shows "Hourly No.3" in English, while rank 0 shows
        // the label alone.
        hourRankView.setText(rank > 0 ? label + " No." + rank : label);
    }

    public void setGiftWall(String lightenNumber, String lightenTotal) {
        giftWallView.setText(lightenNumber + "/" + lightenTotal);
    }

    /**
     * A gift lit on the gift wall: the number goes up and the room is told in the chat.
     */
    public void showGiftWall(String giftId, boolean isLightUp, String name, String avatar) {
        // Only a lit gift posts anything, as a type 3 chat notice naming the user.
        if (!isLightUp) {
            return;
        }
        LiveChatBean bean = new LiveChatBean();
        bean.setType(3);
        bean.setContent(WordUtil.isNewZh() ? name + " 點亮了禮物牆" : name + " lit up the gift wall");
        insertChat(bean, 1);
    }

    public void showPrizePoolLevel(String level) {
        prizePoolLevel = "Lv." + level;
        prizePoolLevelView.setText(prizePoolLevel);
    }

    public static String getPrizePoolLevel() {
        return prizePoolLevel;
    }

    // ===================== 关注 / 粉丝 =====================

    public void setAttention(int attention) {
        attentionState = attention;
        // Only 1 counts as followed; any other value shows the follow button again.
        followButton.setVisibility(attention == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Follows the room's anchor; the state comes back through FollowEvent.
     */
    public static void follow() {
        // Needs setLiveInfo to have run first. The request goes out with a null callback, so no
        // result is handled here.
        if (TextUtils.isEmpty(liveUid)) {
            return;
        }
        CommonHttpUtil.setAttention(liveUid, null);
    }

    public static void setFansNum(int num) {
        // Skipped once release has cleared the static view.
        if (fansNumView != null) {
            fansNumView.setText(String.valueOf(num));
        }
    }

    public void setFansGroup(String isFans) {
        // "1" marks a member: the medal button is hidden and the chat adapter is given the same
        // value.
        fansGroupMember = "1".equals(isFans);
        fansMedalView.setVisibility("1".equals(isFans) ? View.GONE : View.VISIBLE);
        chatAdapter.setFans(isFans);
    }

    public void updateFansMessageRed() {
        if (fansGroupEnter != null) {
            fansGroupEnter.setVisibility(View.GONE);
        }
    }

    public static void isStayRoom(boolean stay) {
        followDialogEnabled = stay;
    }

    /**
     * Asked on leaving a room the viewer does not follow: follow and leave, or just leave.
     */
    public static void showFollowDialog(String avatar, String name, final Activity activity) {
        // The text language follows WordUtil.isNewZh, as everywhere else in this layer.
        String content = WordUtil.isNewZh() ? "關注主播 " + name + " 再離開嗎？" : "Follow " + name + " before leaving?";
        DialogUitl.showSimpleDialog(activity, content, new DialogUitl.SimpleCallback2() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
                follow();
                leave(activity);
            }

            @Override
            public void onCancelClick() {
                leave(activity);
            }
        });
    }

    /**
     * A viewer leaves through exitLiveRoom; any other activity, such as the anchor's, is simply
     * finished.
     */
    private static void leave(Activity activity) {
        if (activity instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) activity).exitLiveRoom();
        } else {
            activity.finish();
        }
    }

    // ===================== 聊天 =====================

    public static void insertChat(LiveChatBean bean, int type) {
        // Static so socket clients can post chat. The message is dropped when no layer exists or
        // before init has built the adapter.
        if (sInstance != null && sInstance.chatAdapter != null) {
            sInstance.chatAdapter.insertItem(bean);
        }
    }

    public void switchFount(int size) {
        chatAdapter.switchFount(size);
    }

    public void chatScrollToBottom() {
        chatAdapter.scrollToBottom();
    }

    public void clearChat() {
        chatAdapter.clear();
    }

    public void clearList() {
        chatAdapter.clear();
        userAdapter.clear();
    }

    public void showNewMessage() {
        newMessageTip.setVisibility(View.VISIBLE);
    }

    public void showAtMessage() {
        atMessageTip.setVisibility(View.VISIBLE);
    }

    /**
     * The chat line is added only when the bean carries one; the system animation plays either
     * way.
     */
    public void showSysMessage(LiveReceiveGiftBean bean) {
        if (bean.getLiveChatBean() != null) {
            insertChat(bean.getLiveChatBean(), 1);
        }
        giftAnimPresenter.showSystAnim(bean);
    }

    /**
     * A landscape stream leaves room above the chat for the video, a portrait one lets the chat
     * use the lower part of the screen.
     */
    public void changeMessageLandscape(int landscape) {
        ViewGroup.LayoutParams params = chatRecyclerView.getLayoutParams();
        int height = mContext.getResources().getDisplayMetrics().heightPixels;
        // On a 2400 px tall screen, a landscape stream gives the chat 800 px and a portrait one
        // 600 px.
        params.height = landscape == 1 ? height / 3 : height / 4;
        chatRecyclerView.setLayoutParams(params);
    }

    public void onKeyBoardChanged(int keyBoardHeight, int navHeight) {
        // The chat moves up by the keyboard height minus the navigation bar: 900 and 120 give
        // -780. A zero height puts it back, and an open keyboard also jumps the chat to the newest
        // message.
        chatGroup.setTranslationY(keyBoardHeight > 0 ? -(keyBoardHeight - navHeight) : 0);
        if (keyBoardHeight > 0) {
            chatAdapter.scrollToBottom();
        }
    }

    public void aiAutomaticSpeech(AiAutomaticSpeechModel model) {
        LiveChatBean bean = new LiveChatBean();
        // AI speech shows as a type 3 chat line under the AI's name.
        bean.setType(3);
        bean.setUserNiceName(model.getAiName());
        bean.setContent(model.getContent());
        insertChat(bean, 1);
    }

    public void lucky100(MsgModel model) {
        // Both lucky notices become a type 3 chat line reading the user's name, a space, then the
        // gift name.
        insertNotice(model.getUserName(), model.getGiftName());
    }

    public void luckyAngel(MsgModel model) {
        insertNotice(model.getUserName(), model.getGiftName());
    }

    private void insertNotice(String name, String what) {
        LiveChatBean bean = new LiveChatBean();
        bean.setType(3);
        bean.setContent(name + " " + what);
        insertChat(bean, 1);
    }

    public void starChallengeUpgradeNotify(MsgModel model) {
        // Both the upgrade notice and the status reply show the star bar, with the star value or
        // the task count as its text.
        starGroup.setVisibility(View.VISIBLE);
        starText.setText(model.getStar());
    }

    public void showStart(StarChallengeStatusModel model) {
        starGroup.setVisibility(View.VISIBLE);
        starText.setText(model.getTaskNum());
    }

    /**
     * The anchor's greeting and contact card show in the room; they are loaded by the anchor
     * tools, so here the panel only starts hidden.
     */
    public void initAnchorSay() {
        anchorSayGroup.setVisibility(View.GONE);
    }

    public void initAnchorSayData() {
        initAnchorSay();
    }

    public void hideFloatMsg() {
        floatMsg.setVisibility(View.GONE);
    }

    // ===================== 观众列表 =====================

    public void setUserList(List<LiveUserGiftBean> list) {
        // Replaces the whole audience list.
        userAdapter.refreshList(list);
    }

    public void refreshUserList(JSONObject data) {
        // The reply's "userlist" and "votestotal" are each applied only when non-empty, so a
        // partial reply keeps the other value.
        String list = data.getString("userlist");
        if (!TextUtils.isEmpty(list)) {
            userAdapter.refreshList(JSON.parseArray(list, LiveUserGiftBean.class));
        }
        String votes = data.getString("votestotal");
        if (!TextUtils.isEmpty(votes)) {
            setVotes(votes);
        }
    }

    /**
     * A viewer with a mount enters with the mount's animation; the viewer list is fetched again at
     * once, so the newcomer shows in it before the next timed refresh.
     */
    public void onEnterRoom(LiveEnterRoomBean bean) {
        if (delayHandler != null) {
            // Removing before posting keeps a single pending refresh. Because the refresh
            // reschedules itself, the timed cycle restarts from this entry.
            delayHandler.removeCallbacks(refreshUserListRunnable);
            delayHandler.post(refreshUserListRunnable);
        }
        LiveUserGiftBean u = bean.getUserBean();
        // Only a mount with an animation URL plays, through the gif channel, as a gift bean
        // carrying the viewer's uid and name.
        if (u != null && u.getCar() != null && !TextUtils.isEmpty(u.getCar().getSwf())) {
            LiveReceiveGiftBean car = new LiveReceiveGiftBean();
            car.setUid(u.getId());
            car.setUserNiceName(u.getUserNiceName());
            car.setGifUrl(u.getCar().getSwf());
            giftAnimPresenter.showGifGift(car);
        }
    }

    public void onExitRoom(UserBean bean) {
        userAdapter.removeItem(bean.getId());
    }

    private final Runnable refreshUserListRunnable = new Runnable() {
        @Override
        public void run() {
            // Applies the first info element as the audience reply; a non-zero code or an empty
            // info changes nothing.
            LiveHttpUtil.getUserList(liveUid, liveStreamId, "0", 1, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info.length > 0) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        if (obj != null) {
                            refreshUserList(obj);
                        }
                    }
                }
            });
            // The next run is scheduled whatever the reply, as long as delayHandler exists and the
            // interval is positive. Removing the handler's callbacks in clearData is what stops
            // it.
            if (delayHandler != null && userListInterval > 0) {
                delayHandler.postDelayed(this, userListInterval);
            }
        }
    };

    public void startRefreshUserList() {
        if (delayHandler != null && userListInterval > 0) {
            // Removing first keeps one pending run, so calling this twice does not start two
            // cycles.
            delayHandler.removeCallbacks(refreshUserListRunnable);
            delayHandler.postDelayed(refreshUserListRunnable, userListInterval);
        }
    }

    private final Runnable timeChargeRunnable = new Runnable() {
        @Override
        public void run() {
            // Only a success (code 0) schedules the next charge. Any other code ends the cycle and
            // hands the code to LiveActivity.
            LiveHttpUtil.roomCharge(liveUid, liveStreamId, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        if (delayHandler != null) {
                            delayHandler.postDelayed(timeChargeRunnable, 60000);
                        }
                    } else if (mContext instanceof LiveActivity) {
                        ((LiveActivity) mContext).onChangeTimeCharge(code);
                    }
                }
            });
        }
    };

    /**
     * A paid room charges once a minute while the viewer stays.
     */
    public void startRequestTimeCharge() {
        if (delayHandler != null) {
            delayHandler.removeCallbacks(timeChargeRunnable);
            // The first charge comes 60 seconds after this call, not at once; a pending charge is
            // dropped first so only one cycle runs.
            delayHandler.postDelayed(timeChargeRunnable, 60000);
        }
    }

    public void showHighGrade(LiveUserGiftBean bean) {
        highGradeGroup.setVisibility(View.VISIBLE);
        ImgLoader.displayAvatar(mContext, bean.getAvatar(), highGradeAvatar);
        highGradeName.setText(bean.getUserNiceName());
    }

    public void hideHighGrade() {
        highGradeGroup.setVisibility(View.GONE);
    }

    public void hideFansGroupEnter() {
        fansGroupEnter.setVisibility(View.GONE);
    }

    // ===================== 礼物 =====================

    public void showGiftMessage(LiveReceiveGiftBean bean, boolean noAllServer) {
        giftAnimPresenter.showGiftAnim(bean, noAllServer);
    }

    public void showGuardGifMessage(LiveReceiveGiftBean bean) {
        giftAnimPresenter.showBuyGuardGiftAnim(bean);
    }

    public void buyGuardNew(NewAllServerNotifyGuardEvent event) {
        giftAnimPresenter.showBuyGuardGiftAnimNew(event);
    }

    public void guardSpecialEffect(LiveReceiveGiftBean bean) {
        giftAnimPresenter.showGifGift(bean);
    }

    public void showBuyVipMessage(LiveReceiveGiftBean bean) {
        giftAnimPresenter.showBuyVipGiftAnim(bean);
    }

    public void showBuyZuojiMessage(LiveReceiveGiftBean bean) {
        giftAnimPresenter.showBuyZuojiGiftAnim(bean);
    }

    public void showBuyLiangNameMessage(LiveReceiveGiftBean bean) {
        giftAnimPresenter.showBuyLiangNameGiftAnim(bean);
    }

    public void onPrizePoolUp(String leftNum) {
        giftAnimPresenter.showPrizePoolUp(leftNum);
    }

    public void onPrizePoolWin(LiveGiftPrizePoolWinBean bean) {
        giftAnimPresenter.showPrizePoolWinAnim(bean);
    }

    public void onLuckGiftWin(LiveLuckGiftWinBean bean) {
        giftAnimPresenter.showLuckGiftWinAnim(bean);
    }

    public void showAllServerNotifyFFGGGD(AllServerNotifyFFGGGDJANEvent event, boolean showB) {
        giftAnimPresenter.showAllServerNotifyFFGGGD(event, showB);
    }

    public void blindBoxAllServerNotify(AllServerNotifyEvent event) {
        // The event is wrapped in a bean flagged as a blind box and played on the all-server
        // channel.
        LiveReceiveGiftBean bean = new LiveReceiveGiftBean();
        bean.setEvent(event);
        bean.setBlindBox(true);
        giftAnimPresenter.showSendGiftAnimAllServer2(bean);
    }

    /**
     * A noble bought for this room plays its entrance animation here.
     */
    public static void paygzGif(String swf, String anchorUid) {
        // Plays only when the animation URL is set and the purchase names the room now on screen,
        // compared with the static liveUid.
        if (sInstance != null && !TextUtils.isEmpty(swf) && liveUid.equals(anchorUid)) {
            LiveReceiveGiftBean bean = new LiveReceiveGiftBean();
            bean.setGifUrl(swf);
            sInstance.giftAnimPresenter.showGifGift(bean);
        }
    }

    public void showXydComplete(XydCompleteModel model, boolean showAnim, LiveReceiveGiftBean bean) {
        LiveChatBean chat = new LiveChatBean();
        chat.setType(3);
        chat.setContent(model.getMsg());
        insertChat(chat, 1);
        // The chat notice always goes in; the animation needs a bean plus either showAnim or a gif
        // URL.
        if (bean != null && (showAnim || !TextUtils.isEmpty(bean.getGifUrl()))) {
            giftAnimPresenter.showGifGift(bean);
        }
    }

    public void cancelAllAnim() {
        giftAnimPresenter.cancelAllAnim();
    }

    public void releaseGift() {
        giftAnimPresenter.cancelAllAnim();
    }

    /**
     * Opens the gift panel on the given gift (a gift link the viewer came in by).
     */
    public void openGiftDialog(String giftId) {
        // Only a viewer's room has a gift panel to open; elsewhere the call does nothing.
        if (mContext instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) mContext).openGiftWindow(giftId);
        }
    }

    /**
     * Hot card: "1" when a hot card is running in the room.
     */
    public void getIsHot(String isUseHotCard) {
        isHot = "1".equals(isUseHotCard);
        hotView.setSelected(isHot);
    }

    /**
     * A hot card was used in the current room.
     */
    public static void getIsHot() {
        // Static entry: marks the room on screen as running a hot card by selecting its hot view.
        if (sInstance != null) {
            sInstance.getIsHot("1");
        }
    }

    public void onQuickGifting(int giftId, String swf) throws java.net.MalformedURLException {
        quickGiftGroup.setVisibility(View.VISIBLE);
        ImgLoader.display(mContext, swf, quickGiftIcon);
    }

    public void onQuickGifting2(boolean show) {
        quickGiftGroup.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onQuickGifting3() {
        quickGiftGroup.setVisibility(View.GONE);
    }

    public void showFullScreen(MsgModel model) {
        // A full-screen message is shown as a chat line with the sender's name, noble id and
        // message text.
        LiveChatBean bean = new LiveChatBean();
        bean.setUserNiceName(model.getUserName());
        bean.setNobleId(model.getNobleId());
        bean.setContent(model.getTrumpetMsg());
        insertChat(bean, 1);
    }

    // ===================== 点亮 / 弹幕 =====================

    public void playLightAnim() {
        lightAnimPresenter.play();
    }

    /**
     * Danmu run on three lines; a line takes the next danmu once the previous one has moved far
     * enough.
     */
    public void showDanmu(LiveDanMuBean bean) {
        danmuQueue.add(bean);
        nextDanmu();
    }

    private void nextDanmu() {
        for (int line = 0; line < danmuLineBusy.length && !danmuQueue.isEmpty(); line++) {
            if (!danmuLineBusy[line]) {
                danmuLineBusy[line] = true;
                // The line index tells the holder where to run and comes back through onCanNext
                // when that line can take the next one.
                obtainDanmuHolder().show(danmuQueue.remove(0), line);
            }
        }
    }

    private DanmuViewHolder obtainDanmuHolder() {
        for (DanmuViewHolder holder : danmuHolders) {
            if (holder.isIdle()) {
                holder.setIdle(false);
                return holder;
            }
        }
        // A holder is created only when every pooled one is busy, gets the shared listener and
        // joins the pool.
        DanmuViewHolder holder = new DanmuViewHolder(mContext, danmuContainer);
        holder.setActionListener(danmuActionListener);
        danmuHolders.add(holder);
        return holder;
    }

    private final IDanmuActionListener danmuActionListener = new IDanmuActionListener() {
        @Override
        public void onCanNext(int position) {
            // Frees the line the holder reported and pulls the next queued danmu onto it.
            danmuLineBusy[position] = false;
            nextDanmu();
        }

        @Override
        public void onAnimEnd(DanmuViewHolder holder) {
        }
    };

    // ===================== PK =====================

    public void initRankPKInfo(String liveUid, String pkUid) {
        currentUid = pkUid;
    }

    /**
     * A ranked PK ("1") shows the rank bar; null or anything else hides it.
     */
    public void initPkRank(String isLadders) {
        pkRankGroup.setVisibility("1".equals(isLadders) ? View.VISIBLE : View.GONE);
    }

    public void setOtherInfo(String uid, String head, String name) {
        // The opponent's uid is kept in currentUid while their avatar and name show.
        currentUid = uid;
        pkOtherGroup.setVisibility(View.VISIBLE);
        ImgLoader.displayAvatar(mContext, head, pkOtherAvatar);
        pkOtherName.setText(name);
    }

    public void setDelOtherInfo() {
        pkOtherGroup.setVisibility(View.GONE);
        pkRankGroup.setVisibility(View.GONE);
    }

    public void removeDetailView() {
        setDelOtherInfo();
    }

    public void resetViewGone() {
        setDelOtherInfo();
        randomPkTimerView.setVisibility(View.GONE);
    }

    public void setRandomPkTimer(String text) {
        // A null text hides the timer; any other text, even empty, shows it.
        randomPkTimerView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        randomPkTimerView.setText(text);
    }

    /**
     * Multi-person PK scores: the panel is created on the first update, and time starts its
     * countdown.
     */
    public void upDataPkScore(JSONArray userlist, int pkTime) {
        if (drPkViewHolder == null) {
            // The first update creates the panel with pkTime. Later updates go through the static
            // UpPkBar with the score list only, so pkTime is used just once.
            drPkViewHolder = new LiveLinkMicDrPkViewHolder(liveUid, userlist, mContext, (ViewGroup) drPkLayout, pkTime);
            drPkViewHolder.addToParent();
        } else {
            LiveLinkMicDrPkViewHolder.UpPkBar(userlist, liveUid);
        }
        drPkLayout.setVisibility(View.VISIBLE);
    }

    public void upDataPkScore(JSONArray userlist) {
        if (drPkViewHolder == null) {
            // With no panel yet, the panel is created with a time of 0.
            upDataPkScore(userlist, 0);
        } else {
            LiveLinkMicDrPkViewHolder.UpPkBar(userlist, liveUid);
        }
    }

    public static void UpPkBar(JSONArray userlist, String uid, int pkTime) {
        // Static entry for socket clients; nothing happens when no layer exists.
        if (sInstance != null) {
            sInstance.upDataPkScore(userlist, pkTime);
        }
    }

    /**
     * The multi-person PK has ended: its panel goes away.
     */
    public void endDRGif() {
        if (drPkViewHolder != null) {
            drPkViewHolder.removeFromParent();
            drPkViewHolder = null;
        }
        if (pkTimeHandler != null) {
            // Removes every pending message on the PK handler, not just one countdown step.
            pkTimeHandler.removeCallbacksAndMessages(null);
        }
        drPkLayout.setVisibility(View.GONE);
    }

    public void seisShowGif(boolean show) {
        // Showing needs a panel, so an empty layout is never revealed.
        drPkLayout.setVisibility(show && drPkViewHolder != null ? View.VISIBLE : View.GONE);
    }

    public void UpPkTwo() {
        // Back to a two-person PK: opponent info, the rank bar and the multi-person panel all go.
        setDelOtherInfo();
        endDRGif();
    }

    // ===================== 连麦 =====================

    public void updataMicList(List<LinkMicUserBean> list) {
        if (list == null) {
            return;
        }
        // Link-mic users are copied into audience items (id, avatar, name) that replace the
        // audience list; a null list leaves it as it was.
        List<LiveUserGiftBean> users = new ArrayList<>();
        for (LinkMicUserBean bean : list) {
            LiveUserGiftBean u = new LiveUserGiftBean();
            u.setId(bean.getId());
            u.setAvatar(bean.getAvatar());
            u.setUserNiceName(bean.getUserNicename());
            users.add(u);
        }
        userAdapter.refreshList(users);
    }

    public void updataCleanMic() {
        userAdapter.clear();
    }

    // ===================== 心愿单 / 活动 =====================

    public void setWishListProgress(WishModel model) {
        // A null model is passed with a show flag of 0, so wishListProgress hides the bar without
        // reading it.
        wishListProgress(model, null, model == null ? 0 : model.getIsShow());
    }

    private void showWishProgress(String progress, String num) {
        // Empty strings count as 0, and the bar's max is at least 1. Progress "12" of "10" fills
        // the bar and reads "12/10"; an empty num gives a max of 1 and text such as "3/0".
        int max = TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num);
        int value = TextUtils.isEmpty(progress) ? 0 : Integer.parseInt(progress);
        wishProgress.setMax(Math.max(max, 1));
        wishProgress.setProgress(Math.min(value, Math.max(max, 1)));
        wishNum.setText(value + "/" + max);
    }

    /**
     * A gift sent in the room counts toward the wish when it is the wished gift.
     */
    public void updataWishList(String giftId, int count) {
        // Counts only when a wish exists and the gift id equals the wished gift's id.
        if (wishModel == null || giftId == null || !giftId.equals(wishModel.getLid())) {
            return;
        }
        // The stored progress string grows by count, so "3" plus 2 becomes "5", and then the bar
        // and text redraw.
        int value = TextUtils.isEmpty(wishModel.getWishlistProgress()) ? 0 : Integer.parseInt(wishModel.getWishlistProgress());
        wishModel.setWishlistProgress(String.valueOf(value + count));
        showWishProgress(wishModel.getWishlistProgress(), wishModel.getWishlistNum());
    }

    public void wishListProgress(WishModel model, String num, int showProgressBar) {
        // Stored even when hidden, so updataWishList keeps counting. A show flag other than 0
        // needs a non-null model.
        wishModel = model;
        if (showProgressBar == 0) {
            wishGroup.setVisibility(View.GONE);
            return;
        }
        wishGroup.setVisibility(View.VISIBLE);
        ImgLoader.display(mContext, model.getWishlistIcon(), wishIcon);
        wishName.setText(model.getWishlistName());
        showWishProgress(model.getWishlistProgress(), model.getWishlistNum());
    }

    public void addWishListActivity(List<BannerBean> list) {
        // Stored as given; nothing shows until showLiveRoomActivityBanner runs.
        activityBanners = list;
    }

    public void showLiveRoomActivityBanner() {
        if (activityBanners == null || activityBanners.isEmpty()) {
            activityBanner.setVisibility(View.GONE);
            return;
        }
        // The first banner is shown and set as the view's tag, which onClick reads to open its
        // link.
        BannerBean bean = activityBanners.get(0);
        activityBanner.setVisibility(View.VISIBLE);
        activityBanner.setTag(bean);
        ImgLoader.display(mContext, bean.getImageUrl(), activityBanner);
    }

    public void initTopBanner() {
        showLiveRoomActivityBanner();
    }

    public void updateTopBanner() {
        showLiveRoomActivityBanner();
    }

    /**
     * New-viewer task: its gift, when the reply names one, is kept for the gift panel's hot tab.
     */
    public void configBanner3(NewPeopleTaskModel model) {
        // Cleared first, so a task with no gift drops the previous gift. A named gift is copied
        // into a LiveGiftBean by a JSON round trip.
        newUserGiftBean = null;
        if (model != null && model.getGift() != null && !TextUtils.isEmpty(model.getGift().getId())) {
            newUserGiftBean = JSON.parseObject(JSON.toJSONString(model.getGift()), LiveGiftBean.class);
        }
    }

    public void setVoteData(LiveRoomVoteModel model) {
        // A null model hides the vote; anything else is handed to the vote manager.
        if (model == null) {
            voteManager.hide();
        } else {
            voteManager.setCreateVoteModel(model);
        }
    }

    public void endVote(String result) {
        voteManager.endTimerTask(result);
    }

    public void setSudName(String gameName, SudGameDateModel model) {
        sudGameDateModel = model;
        // An empty game name hides the entry, and the model is kept for the entry's click.
        sudGroup.setVisibility(TextUtils.isEmpty(gameName) ? View.GONE : View.VISIBLE);
        sudName.setText(gameName);
    }

    public boolean getsudGameMin() {
        return sudGroup.getVisibility() == View.VISIBLE;
    }

    public void hidesudGameMin() {
        sudGroup.setVisibility(View.GONE);
    }

    // ===================== 红包 =====================

    public void setRedPackBtnVisible(boolean visible) {
        redPackButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void redPacketManage(RedPacketModel model) {
        redPacketModel = model;
        // Hidden when there is no model, the show flag is 0 or no packets are left; otherwise the
        // bar shows the packet count.
        if (model == null || model.getIsShow() == 0 || model.getRedPacketCount() <= 0) {
            hindeRedPacket();
            return;
        }
        redPacketGroup.setVisibility(View.VISIBLE);
        redPacketCount.setText(String.valueOf(model.getRedPacketCount()));
    }

    public void setRedPacketInfoModel(RedPacketInfoModel model) {
        redPacketInfoModel = model;
    }

    public void hindeRedPacket() {
        redPacketGroup.setVisibility(View.GONE);
    }

    private void openRedPacket() {
        if (redPacketModel == null) {
            return;
        }
        // The model is captured so a packet arriving during the request cannot change the popup
        // opened for this one. The popup gets the countdown, the anchor uid twice, the packet id,
        // the reply, its super-jackpot flag and fans membership.
        final RedPacketModel model = redPacketModel;
        LiveNetManager.get(mContext).redPacketInfo(liveUid, model.getRedPacketId(), new com.pelbelia.common.http.base.HttpCallback<RedPacketInfoModel>() {
            @Override
            public void onSuccess(RedPacketInfoModel info) {
                redPacketInfoModel = info;
                new XPopup.Builder(mContext)
                        .asCustom(new ReceiveRendPacketPopup(mContext, model.getCountdown(), liveUid, liveUid,
                                model.getRedPacketId(), info, info.isSuperJackpot(), fansGroupMember))
                        .show();
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(error);
            }
        });
    }

    // ===================== 送钱龙 =====================

    public void onSendMoneyLong() {
        dragonGroup.setVisibility(View.VISIBLE);
    }

    public void onSendMoneyLongModel(SendMoneyLongModel model) {
        dragonGroup.setVisibility(View.VISIBLE);
        dragonText.setText(model.getUserNicename());
    }

    public void onSendMoneyLongEndEvent(SendMoneyLongEndEvent event) {
        dragonGroup.setVisibility(View.GONE);
    }

    /**
     * The room layer's extra notices hide or come back together.
     */
    public void onShowHideEvent() {
        // Flips the floating message view between shown and hidden on each call.
        int visibility = floatMsg.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        floatMsg.setVisibility(visibility);
    }

    // ===================== 整蛊 =====================

    /**
     * 1: the viewer sees the prank progress; 2: it is the anchor's room, where pranks are set up
     * by the anchor, so the bar starts hidden.
     */
    public void initPrankProgress(int type) {
        prankGroup.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // The progress restarts at 0 for either type.
        prankProgress.setProgress(0);
    }

    public void refreshPrank(String progress) {
        if (TextUtils.isEmpty(progress)) {
            return;
        }
        prankGroup.setVisibility(View.VISIBLE);
        // A number such as "45" sets the progress. Anything else is read as a JSON object whose
        // "msg" or "msg_en" text, chosen by language, replaces the prank text.
        try {
            prankProgress.setProgress(Integer.parseInt(progress));
        } catch (NumberFormatException e) {
            prankText.setText(JSON.parseObject(progress).getString(WordUtil.isNewZh() ? "msg" : "msg_en"));
        }
    }

    public void closePrankView() {
        prankGroup.setVisibility(View.GONE);
    }

    /**
     * A prank turntable message: status 1 opens the prank bar with the prank's text, anything
     * else closes it.
     */
    public void closeAndOpenTrickery(String num, int status, JSONObject data) {
        if (status == 1) {
            prankGroup.setVisibility(View.VISIBLE);
            // The text comes from the data's "prank" field when data is present, otherwise from
            // num.
            prankText.setText(data != null ? data.getString("prank") : num);
        } else {
            closePrankView();
        }
    }

    /**
     * The anchor's room announces the prank turntable when it is on.
     */
    public void sendMsgPrank() {
        // With useSwChat set the method does nothing; otherwise the prank icon goes out through
        // the other chat channel.
        if (LiveActivity.useSwChat) {
            return;
        }
        com.pelbelia.live.socket.SocketRyChatUtil.sendPrankIcon();
    }

    // ===================== 主播 =====================

    public void setManager(FaceManager faceManager) {
        this.faceManager = faceManager;
    }

    /**
     * Applies the saved beauty settings: the beauty panel is opened and closed at once.
     */
    public void startFace() {
        showFaceUnity(true);
    }

    public void changeFaceUnityView() {
        showFaceUnity(false);
    }

    /**
     * Returns without a FaceManager or a fragment host. The layer's content view is made invisible
     * while the panel shows, and with dismiss true the panel is closed right after it is shown.
     */
    private void showFaceUnity(boolean dismiss) {
        if (faceManager == null || !(mContext instanceof FragmentActivity)) {
            return;
        }
        LiveFaceUnityDialogFragment fragment = new LiveFaceUnityDialogFragment(mContext);
        fragment.setManager(faceManager);
        fragment.setDismissShowUi(mContentView);
        fragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "FaceUnity");
        mContentView.setVisibility(View.INVISIBLE);
        if (dismiss) {
            fragment.dismiss();
        }
    }

    /**
     * The anchor sees a like from time to time while live.
     */
    public void startAnchorLight() {
        if (delayHandler != null) {
            // The first like comes after 3 seconds, then one every 3 seconds until the handler's
            // callbacks are removed.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playLightAnim();
                    if (delayHandler != null) {
                        delayHandler.postDelayed(this, 3000);
                    }
                }
            }, 3000);
        }
    }

    /**
     * The anchor's live time, counted from now.
     */
    public void startAnchorLiveTime() {
        liveStartTime = System.currentTimeMillis();
        liveTimeGroup.setVisibility(View.VISIBLE);
        if (delayHandler != null) {
            delayHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Whole seconds since the start, split into hours, minutes and seconds: 3725
                    // seconds shows "01:02:05". Hours keep counting past 99.
                    long s = (System.currentTimeMillis() - liveStartTime) / 1000;
                    liveTimeText.setText(String.format(java.util.Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60));
                    if (delayHandler != null) {
                        delayHandler.postDelayed(this, 1000);
                    }
                }
            });
        }
    }

    /**
     * The anchor's room asks the server every minute whether it is still live.
     */
    public void startAnchorCheckLive() {
        if (delayHandler != null) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any non-zero code ends the live through LiveActivity. The next check is
                    // scheduled whatever the reply.
                    LiveHttpUtil.anchorCheckLive(liveUid, liveStreamId, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code != 0 && mContext instanceof LiveActivity) {
                                ((LiveActivity) mContext).onLiveEnd();
                            }
                        }
                    });
                    if (delayHandler != null) {
                        delayHandler.postDelayed(this, 60000);
                    }
                }
            }, 60000);
        }
    }

    // ===================== 重置 / 释放 =====================

    /**
     * A new room is shown in this layer: everything from the previous room goes.
     */
    public void resetView() {
        // Clears one room's header, PK, prank, wish, red packet, game, dragon, star, vote and
        // audience state. The chat list is kept, and timers keep running until clearData.
        nameView.setText("");
        roomNumView.setText("");
        votesView.setText("0");
        hotView.setText("0");
        guardNumView.setText("0");
        medalRankView.setText("");
        setFansNum(0);
        isLive = false;
        currentUid = null;
        newMessageTip.setVisibility(View.GONE);
        atMessageTip.setVisibility(View.GONE);
        highGradeGroup.setVisibility(View.GONE);
        resetViewGone();
        endDRGif();
        closePrankView();
        wishGroup.setVisibility(View.GONE);
        hindeRedPacket();
        sudGroup.setVisibility(View.GONE);
        dragonGroup.setVisibility(View.GONE);
        starGroup.setVisibility(View.GONE);
        voteManager.hide();
        userAdapter.clear();
    }

    public void clearData() {
        // Removing every callback stops all the self-reposting runnables (audience refresh,
        // charge, anchor likes, clock, live check), since each one reposts only through this
        // handler.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Requests still in flight are cancelled by their tags.
        LiveHttpUtil.cancel("getUserLists");
        LiveHttpUtil.cancel("roomCharge");
    }

    @Override
    public void release() {
        clearData();
        giftAnimPresenter.release();
        lightAnimPresenter.release();
        // Pooled danmu views are released before the pool is emptied.
        for (DanmuViewHolder holder : danmuHolders) {
            holder.release();
        }
        danmuHolders.clear();
        // Statics are cleared only while this is still the current layer, so releasing an older
        // layer does not cut off a newer one.
        if (sInstance == this) {
            sInstance = null;
            fansNumView = null;
            followButton = null;
            fansMedalView = null;
            bottomView = null;
            drPkLayout = null;
        }
        super.release();
    }
}
