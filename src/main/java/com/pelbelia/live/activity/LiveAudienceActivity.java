/*
 * One PortraitLiveManager is built in main and its view is added to the layout. Every room then
 * goes through enterLive_A, both the first room from the intent extras and any later room from
 * LiveRoomChangeEvent: it removes the current room from the manager, adds the new one and fetches
 * its info. Room-wide statics (liveUid, stream, fan and follow state, liveType) are written here
 * for dialogs and other screens to read. LiveAudienceEvent is routed through one switch that
 * either opens a dialog or calls the manager. Lifecycle callbacks and socket messages are
 * forwarded to the manager, and onDestroy tears it down and clears the statics this screen owns.
 */
package com.pelbelia.live.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.LiveRoomVoteModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.event.FollowEvent;
import com.pelbelia.common.event.GiftWallIlluminateEvent;
import com.pelbelia.common.event.LiveRoomChangeEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.ProcessResultUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.OpenParametersModel;
import com.pelbelia.live.dialog.LiveGiftPopup;
import com.pelbelia.live.dialog.LiveInputDialogFragment;
import com.pelbelia.live.dialog.LiveTotalDialog;
import com.pelbelia.live.dialog.LiveTrickeryDialogFragment4Audience;
import com.pelbelia.live.dialog.LiveWishListDialogFragment4Audience;
import com.pelbelia.live.dialog.SidebarLiveAudience;
import com.pelbelia.live.dialog.SignDialogFragment;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.views.LiveRoomPlayViewHolder;
import com.pelbelia.live.views.LiveRoomViewHolder;
import com.pelbelia.live.views.PortraitLiveManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Watching a room: the room itself (player, room layer, bottom bar, sockets) is run by
 * PortraitLiveManager, whose view this screen shows and whose lifecycle it drives. The screen
 * opens the room dialogs the room's events ask for and keeps the room's state that dialogs read
 * (statics below).
 */
public class LiveAudienceActivity extends LiveActivity {

    /**
     * Set in main and cleared in onDestroy only while it still points at this screen, so an older
     * screen that closes late leaves a newer one's reference in place.
     */
    public static LiveAudienceActivity instance;
    /**
     * Created for each screen in main, released in onDestroy, and used by requestPermissions.
     */
    public static ProcessResultUtil permissionHelper;
    /**
     * Fans-club members of the room.
     */
    public static int fansNum;
    /**
     * "1" when the viewer is in the anchor's fans club, "2" when not.
     */
    public static String fansClubStatus;
    /**
     * Follow state of the room's anchor: as text ("1", "0"; "-2" once unfollowed from a web page)
     * and as a number.
     */
    public static String attentionState;
    /**
     * The numeric twin of attentionState; onFollowEvent sets both from the same value.
     */
    public static int attentionStatus;
    /**
     * The stream's orientation, "1" for landscape, which allows the full-screen player.
     */
    public static String liveType = "0";

    /**
     * Static so the static helpers below can reach the room without a screen reference; it is null
     * before main and after onDestroy, and those helpers check for that.
     */
    private static PortraitLiveManager liveManager;
    /**
     * The room's info (Live.getLiveInfo), e.g. "ifpk".
     */
    public JSONObject mRoomInfo;
    /**
     * Covers the room layer while the player is full screen; a tap goes back.
     */
    public View fullScreenView;
    /**
     * Read from the screen's extras (RouteUtil.forwardLiveAudienceActivity): liveBean (JSON),
     * liveType (room type), liveSdk (1 Rong, 2 Agora), liveTypeVal, liveSdkIsSw.
     */
    private int liveSdk;
    /**
     * Also copied into the base class's useSwChat in main.
     */
    private boolean liveSdkIsSw;
    /**
     * The anchor of the room shown, null before the first.
     */
    private String roomLiveUid;

    /**
     * Null when no manager exists, or when the manager has no player holder.
     */
    public static LiveRoomPlayViewHolder getmLivePlayViewHolder() {
        return liveManager != null ? liveManager.getmLivePlayViewHolder() : null;
    }

    /**
     * 0 shows only the video, 1 the room layer over it.
     */
    public static void setCurrentItem(int item) {
        // Does nothing when no manager exists, e.g. after onDestroy.
        if (liveManager != null) {
            liveManager.viewPager.setCurrentItem(item);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_audience_2;
    }

    @Override
    protected void main() {
        super.main();
        instance = this;
        permissionHelper = new ProcessResultUtil(this);
        Intent intent = getIntent();
        // Defaults to 1 when the extra is absent.
        liveSdk = intent.getIntExtra("liveSdk", 1);
        liveSdkIsSw = intent.getBooleanExtra("liveSdkIsSw", false);
        useSwChat = liveSdkIsSw;
        // Built before the liveBean check, so the lifecycle forwards and onDestroy still find a
        // manager when the screen finishes straight away.
        liveManager = new PortraitLiveManager(this, intent);
        mRootContainer = (ViewGroup) findViewById(R.id.live_container);
        mRootContainer.addView(liveManager.getRootView());
        fullScreenView = findViewById(R.id.full_screen);
        fullScreenView.setOnClickListener(v -> exitFullScreen());
        // A missing extra parses to null; the screen then closes without entering any room.
        LiveBean liveBean = JSON.parseObject(intent.getStringExtra("liveBean"), LiveBean.class);
        if (liveBean == null) {
            finish();
            return;
        }
        // Room type and type value default to 0 when absent.
        enterLive_A(liveBean, intent.getIntExtra("liveType", 0), intent.getIntExtra("liveTypeVal", 0));
    }

    /**
     * Shows the given room in this screen, leaving the current one first.
     */
    public void enterLive_A(LiveBean liveBean, int type, int typeVal) {
        // A null bean is ignored, leaving the current room as it is.
        if (liveBean == null) {
            return;
        }
        // roomLiveUid is non-null only once a room has been shown, so the first call skips the
        // removal. A switch removes the old room with false, while exitLiveRoom passes true.
        if (roomLiveUid != null) {
            liveManager.onRemove(false);
        }
        roomLiveUid = liveBean.getUid();
        // These statics are shared with dialogs and the gift popup, so they must change before the
        // manager adds the new room.
        LiveActivity.liveUid = liveBean.getUid();
        LiveActivity.stream = liveBean.getStream();
        anchorName = liveBean.getUserNiceName();
        anchorIcon = liveBean.getAvatar();
        // The landscape number is stored as text, e.g. 1 becomes "1", which is the value that
        // allows the full-screen player.
        liveType = String.valueOf(liveBean.getLandscape());
        // Cleared so nothing reads the previous room's info while the new room's info is loading.
        mRoomInfo = null;
        liveManager.resetLight();
        liveManager.onAdd(liveBean, type, typeVal, liveSdk, liveSdkIsSw);
        LiveHttpUtil.getLiveInfo(liveBean.getUid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Keeps the reply only with code 0, at least one entry and the room still shown:
                // if the user moved from room A to room B before A's reply came, A's info is
                // dropped.
                if (code == 0 && info.length > 0 && liveBean.getUid().equals(roomLiveUid)) {
                    mRoomInfo = JSON.parseObject(info[0]);
                }
            }
        });
    }

    /**
     * Hides the cover, brings the room layer back as page 1, then returns the player to small size
     * when a player holder exists.
     */
    private void exitFullScreen() {
        fullScreenView.setVisibility(View.GONE);
        setCurrentItem(1);
        LiveRoomPlayViewHolder holder = getmLivePlayViewHolder();
        if (holder != null) {
            holder.smallScreen();
        }
    }

    // ===================== 房间里的操作 =====================

    public void openGiftWindow() {
        openGiftWindow(null, null);
    }

    public void openGiftWindow(String giftId) {
        openGiftWindow(giftId, null);
    }

    /**
     * by is set when the gift goes to a PK (its sends are marked so).
     */
    public void openGiftWindow(String giftId, String by) {
        // The public overloads never mark a contact gift; only the GIFT_POPUP event passes that
        // flag.
        openGiftPopup(giftId, by, false);
    }

    /**
     * Packs the room, guard and gift values as the popup's arguments, and the popup reads them
     * from its Bundle.
     */
    private void openGiftPopup(String giftId, String by, boolean contactGift) {
        LiveGiftPopup fragment = new LiveGiftPopup();
        Bundle bundle = new Bundle();
        bundle.putString("mLiveUid", LiveActivity.liveUid);
        bundle.putString("mStream", LiveActivity.stream);
        bundle.putParcelable("GuardInfo", guardInfo);
        bundle.putString("WishGiftId", giftId);
        bundle.putBoolean("ContactGift", contactGift);
        bundle.putString("by", by);
        // The "pk" argument takes the room layer's isLive flag, and is false when no room layer
        // exists.
        bundle.putBoolean("pk", roomViewHolder() != null && roomViewHolder().isLive);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "LiveGiftPopup");
    }

    /**
     * Null when no manager exists or the manager has no room layer.
     */
    private LiveRoomViewHolder roomViewHolder() {
        return liveManager != null ? liveManager.roomViewHolder : null;
    }

    /**
     * Shows a sign-in reward: its icon, name and text.
     */
    public void openSignWindow(String icon, String name, String desc) {
        SignDialogFragment fragment = new SignDialogFragment();
        fragment.setIcon(icon);
        fragment.setName(name);
        fragment.setDesc(desc);
        fragment.show(getSupportFragmentManager(), "SignDialogFragment");
    }

    public void light() {
        liveManager.light();
    }

    /**
     * The stay timer of a viewer who does not follow the anchor (null for a follower).
     */
    public CountDownTimer getCountDownTimer() {
        return liveManager.getCountDownTimer();
    }

    /**
     * Whether a PK runs in the room: the room layer may not be swiped away meanwhile.
     */
    public void setPkStatus(boolean pk) {
        // One switch does both: a running PK also locks the swipe off the room layer, and its end
        // unlocks it.
        liveManager.setPkStatus(pk);
        liveManager.setSecondPageEnableScroll(!pk);
    }

    public void setEnableScroll(boolean enable) {
        liveManager.setSecondPageEnableScroll(enable);
    }

    public void onLinkMicTxAnchor(boolean openRtc) {
        liveManager.onLinkMicTxAnchor(openRtc);
    }

    public void onChargeSuccess() {
        liveManager.onChargeSuccess();
    }

    public void onFollowEvent(FollowEvent e) {
        // Events for other users are ignored, as are all events before a room is entered, while
        // liveUid is still empty.
        if (!TextUtils.isEmpty(LiveActivity.liveUid) && LiveActivity.liveUid.equals(e.getToUid())) {
            attentionStatus = e.getIsAttention();
            // For example, isAttention 1 gives attentionStatus 1 and attentionState "1".
            attentionState = String.valueOf(e.getIsAttention());
            liveManager.onFollowEvent(e);
        }
    }

    /**
     * Leaves the room and this screen.
     */
    public void exitLiveRoom() {
        // Marks the quit before removal; onRemove gets true here, against the false that
        // enterLive_A passes on a switch.
        liveManager.setQuitF(true);
        liveManager.onRemove(true);
        finish();
    }

    /**
     * Closes the room the way the back button does: a viewer who does not follow is asked to
     * follow first (that question leaves the room itself).
     */
    public void closeRoom() {
        // Reads LiveRoomViewHolder's own static follow state and dialog switch, not this screen's
        // attentionState or attentionStatus.
        if (LiveRoomViewHolder.attentionState == 0 && LiveRoomViewHolder.followDialogEnabled) {
            liveManager.end();
        } else {
            exitLiveRoom();
        }
    }

    /**
     * Asks for the permissions, then runs granted.
     */
    public void requestPermissions(String[] permissions, Runnable granted) {
        permissionHelper.requestPermissions(permissions, granted);
    }

    @Override
    public void onBackPressed() {
        // While full screen, Back only leaves full screen and stays in the room.
        if (fullScreenView.getVisibility() == View.VISIBLE) {
            exitFullScreen();
            return;
        }
        // The base class's canBackPressed can swallow Back entirely.
        if (!canBackPressed()) {
            return;
        }
        // The manager handles Back first, and then the room is closed.
        liveManager.onBackPressed();
        closeRoom();
    }

    // ===================== 房间事件 =====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveAudienceEvent(LiveAudienceEvent e) {
        // Events without a type are dropped before the switch.
        if (e.getType() == null) {
            return;
        }
        // One Bundle serves whichever case needs arguments; each case gives it to a fresh
        // fragment.
        Bundle bundle = new Bundle();
        switch (e.getType()) {
            case OPEN_PARAMETERS:
                OpenParametersModel model = e.getParametersModel();
                if (model != null) {
                    // These base-class fields are read later, e.g. danmuPrice goes into
                    // INPUT_DIALOG's arguments.
                    danmuPrice = model.getmDanmuPrice();
                    chatLevelLimit = model.getmChatLevel();
                    danmuLevelLimit = model.getmDanMuLevel();
                    linkMicType = model.getmLiveType();
                    // Replaced only when present, so the previous guard info stays when the model
                    // has none.
                    if (model.getmLiveGuardInfo() != null) {
                        guardInfo = model.getmLiveGuardInfo();
                    }
                    fansNum = model.getFansNum();
                    if (model.getIs_fans() != null) {
                        // Any value other than "1" maps to "2", e.g. "0" gives "2"; a null value
                        // leaves the previous status.
                        fansClubStatus = "1".equals(model.getIs_fans()) ? "1" : "2";
                    }
                }
                break;
            case GIFT_POPUP:
                openGiftPopup(e.getmWishGiftId(), null, e.isContactGift());
                break;
            case BOTTOM_COLLECTION:
                LiveTotalDialog totalDialog = new LiveTotalDialog();
                bundle.putBoolean("isActivity", e.isActivity());
                totalDialog.setArguments(bundle);
                totalDialog.show(getSupportFragmentManager(), "LiveTotalDialog");
                break;
            case SIDEBAR:
                new SidebarLiveAudience().show(getSupportFragmentManager(), "SidebarLiveAudience");
                break;
            case FAN_CLUB:
                openFansWindow();
                break;
            case GUARD:
                openNewGuardListWindow(false);
                break;
            case NOBLE:
                openLuckGiftTip();
                break;
            case ONLINE:
                openUserMoreListWindow(1, false, false, false);
                break;
            case LIVE_WKS:
                // Passes the viewer's uid and token and the anchor's uid as query parameters to
                // the week-star page.
                String url = CommonAppConfig.HOST + "/h5/activity/weekStar/index.html?&uid=" + CommonAppConfig.getInstance().getUid()
                        + "&token=" + CommonAppConfig.getInstance().getToken() + "&anchorUid=" + LiveActivity.liveUid;
                ZhuangBanActivity.forward(this, url, false, 0);
                break;
            case WISH_LIST:
                LiveWishListDialogFragment4Audience wish = new LiveWishListDialogFragment4Audience();
                bundle.putString("liveUid", LiveActivity.liveUid);
                wish.setArguments(bundle);
                wish.show(getSupportFragmentManager(), "LiveWishListDialogFragment4Audience");
                break;
            case WE_CHEAT:
                LiveTrickeryDialogFragment4Audience trickery = new LiveTrickeryDialogFragment4Audience();
                bundle.putString("liveUid", LiveActivity.liveUid);
                trickery.setArguments(bundle);
                trickery.show(getSupportFragmentManager(), "LiveTrickeryDialogFragment4Audience");
                break;
            case INPUT_DIALOG:
                LiveInputDialogFragment input = new LiveInputDialogFragment();
                bundle.putString("danmuPrice", danmuPrice);
                bundle.putString("coinName", coinName);
                bundle.putString("liveUid", LiveActivity.liveUid);
                bundle.putString("liveStream", LiveActivity.stream);
                // An empty string when nobody is tagged; otherwise the tagged user as JSON.
                bundle.putString("TagUser", e.getOlineUserlistModel() == null ? "" : GsonUtils.toJson(e.getOlineUserlistModel()));
                input.setArguments(bundle);
                input.show(getSupportFragmentManager(), "LiveInputDialogFragment");
                break;
            case NEW_MESSAGE_REMINDER:
                liveManager.showNewMessage();
                break;
            case AT_MESSAGE:
                liveManager.showAtMessage();
                break;
            case MESSAGE_BOTTOM:
                liveManager.messageBottom();
                break;
            case RED_PACKET:
                liveManager.redPacketManage(e.getRedPacketModel());
                break;
            case AI_AUTOMATIC_SPEECH:
                liveManager.aiAutomaticSpeech(e.getAiAutomaticSpeechModel());
                break;
            case GIFT_WALL:
                liveManager.showGiftWall(e.getUid(), e.isVoicePress(), e.getUname(), e.getAvatar());
                break;
            case BLIND_BOX:
                if (e.getAllServerNotifyEvent() != null) {
                    liveManager.blindBoxAllServerNotify(e.getAllServerNotifyEvent());
                }
                break;
            case GuardSpecialEffect:
                liveManager.guardSpecialEffect(e.getLiveReceiveGiftBean());
                break;
            case LUCKY_100_CHECK:
                liveManager.lucky100(e.getMsgModel());
                break;
            case LUCKY_ANGEL:
                liveManager.luckyAngel(e.getMsgModel());
                break;
            case START_MESSAGE:
                liveManager.starMessage(e.getMsgModel());
                break;
            case STAR_CHALLENGE_UPGRADE_NOTIFY:
                liveManager.starChallengeUpgradeNotify(e.getMsgModel());
                break;
            case TRUMPET_NOTIFY:
            // Both notices go to the same full-screen display.
            case RECOMMEND_CARD_NOTIFY:
                liveManager.showFullScreen(e.getMsgModel());
                break;
            case XYD_COMPLETE:
                liveManager.showXydComplete(e.getXydCompleteModel(), e.getLiveReceiveGiftBean());
                break;
            case WISH_LIST_PROGRESS:
                liveManager.wishListProgress(e.getWishListProgress(), e.getNums() + "", e.getLiveType());
                break;
            case LEAVE_PK_SCORE:
                liveManager.upDataPkScore(e.getPkScores(), e.getTime());
                break;
            // Both cases end the DR animation.
            case PK_TIME_COUNT:
            case LEAVE_DR_ROOM:
                liveManager.endDRGif();
                break;
            case SOCKET_LIVE_DRPK_SET_PK_VIEW:
                // These two cases do nothing when there is no player holder.
                if (getmLivePlayViewHolder() != null) {
                    getmLivePlayViewHolder().setPkview();
                }
                break;
            case SOCKET_LIVE_DRPK_SET_PK_END_VIEW:
                if (getmLivePlayViewHolder() != null) {
                    getmLivePlayViewHolder().setPkEndview();
                }
                break;
            case CLOSE_LIVE_ROOM:
                // Leaves directly, without the follow question that closeRoom may ask.
                exitLiveRoom();
                break;
            case VOTE_CREATE:
            case VOTE_UPDATE:
                // The payload is turned back into text with toString and then parsed into a vote
                // model; the end case passes only its result.
                roomViewHolder().setVoteData(GsonUtils.fromJson(e.getObject().toString(), LiveRoomVoteModel.class));
                break;
            case VOTE_END:
                roomViewHolder().endVote(GsonUtils.fromJson(e.getObject().toString(), LiveRoomVoteModel.class).getResult());
                break;
            case LIVE_FONT_SIZE:
                roomViewHolder().switchFount(e.getNums());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftWallIlluminateEvent(GiftWallIlluminateEvent e) {
        // The new count and the maximum are passed as text.
        roomViewHolder().setGiftWall(String.valueOf(e.getNewNumber()), String.valueOf(e.getMaxNumber()));
    }

    /**
     * Another room asked for (a recommended anchor on the end view or in the side drawer, a room
     * card, a user's card): this screen shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomChangeEvent(LiveRoomChangeEvent e) {
        // Takes the same path as the first room, so the current room is left before the new one is
        // shown.
        enterLive_A(e.getLiveBean(), e.getLiveType(), e.getLiveTypeVal());
    }

    /**
     * The side drawer's link mic: the room's Mic button.
     */
    @Override
    public void evenTheWheat() {
        // Works by clicking the Mic button in the audience view, so the mic flow and its checks
        // are the button's own.
        liveManager.audienceViewHolder.getContentView().findViewById(R.id.btn_mic).performClick();
    }

    // ===================== 生命周期 =====================

    @Override
    protected void onStart() {
        super.onStart();
        liveManager.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        liveManager.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        liveManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        liveManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        liveManager.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        liveManager.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        liveManager.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        liveManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The stay timer would otherwise go on and open its dialogs on this screen once closed.
        if (liveManager.getCountDownTimer() != null) {
            liveManager.getCountDownTimer().cancel();
        }
        // Playback ends before the manager itself is destroyed.
        liveManager.endPlay();
        liveManager.onDestroy();
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        // Clears the statics only when this screen is still the current one, so a newer screen's
        // manager and helper survive.
        if (instance == this) {
            instance = null;
            permissionHelper = null;
            liveManager = null;
        }
        super.onDestroy();
    }

    // ===================== 房间消息 =====================
    // The room's socket client reports to PortraitLiveManager; messages that reach this screen
    // are passed on to it.

    @Override
    public void prankTurntable(String num, int status, JSONObject e) {
        liveManager.prankTurntable(num, status, e);
    }

    @Override
    public void onUpdatePrankProgress(String mGetPK2LiveUid) {
        liveManager.onUpdatePrankProgress(mGetPK2LiveUid);
    }

    @Override
    public void onLinkDRMicPkApply(UserBean u) {
        liveManager.onLinkDRMicPkApply(u);
    }

    @Override
    public void onLinkDRMicPkApplyOk(UserBean u) {
        liveManager.onLinkDRMicPkApplyOk(u);
    }

    @Override
    public void onLinkDRMicPKToUser(UserBean u) {
        liveManager.onLinkDRMicPKToUser(u);
    }

    @Override
    public void onLinkMicToPk(String uid, String pkhead, String pkname) {
        liveManager.onLinkMicToPk(uid, pkhead, pkname);
    }
}
