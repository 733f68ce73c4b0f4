/*
 * Serves as the shared base for live-room screens with anchor and audience subclasses; isAnchor is
 * true only for LiveAnchorActivity. Incoming socket events arrive through the
 * SocketMessageListener callbacks and are passed on to the room view holder, the link-mic
 * presenters or the PK presenters, and most callbacks skip silently when their target is null.
 * Outgoing room messages go through SocketSwChatUtil when the static useSwChat flag is set and
 * SocketRyChatUtil otherwise, always keyed by the static liveUid. main() must run before dialogs
 * are tracked, and onDestroy calls release(), which unregisters EventBus and releases and nulls
 * the presenters and page holders.
 */
package com.pelbelia.live.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.Constants;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.bean.AnchorRecommendModel;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.bean.LinkMicUserBean;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.bean.LiveUserGiftBean;
import com.pelbelia.common.bean.NobleRankHideUserListModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.EffectsSettingsDialog;
import com.pelbelia.common.dialog.FloatSettingsDialog;
import com.pelbelia.common.dialog.SlideSettingsDialog;
import com.pelbelia.common.dialog.SudGameListPopup;
import com.pelbelia.common.event.CoinChangeEvent;
import com.pelbelia.common.event.CustomDrawerPopupEvent;
import com.pelbelia.common.event.FollowEvent;
import com.pelbelia.common.event.LiveRoomChangeEvent;
import com.pelbelia.common.event.SendBlindGiftEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.http.main.MainNetManager;
import com.pelbelia.common.interfaces.KeyBoardHeightChangeListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.KeyBoardHeightUtil2;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.ProcessImageUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.utils.formatBigNum;
import com.pelbelia.common.views.CustomDrawerPopupView;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.GuardUserModel;
import com.pelbelia.live.bean.LiveBuyGuardMsgBean;
import com.pelbelia.live.bean.LiveChatBean;
import com.pelbelia.live.bean.LiveDanMuBean;
import com.pelbelia.live.bean.LiveEnterRoomBean;
import com.pelbelia.live.bean.LiveGiftPrizePoolWinBean;
import com.pelbelia.live.bean.LiveGuardInfo;
import com.pelbelia.live.bean.LiveLuckGiftWinBean;
import com.pelbelia.live.bean.LivePKUserListBean;
import com.pelbelia.live.bean.LiveReceiveGiftBean;
import com.pelbelia.live.dialog.GiftPrizePoolFragment;
import com.pelbelia.live.dialog.LiveChatRoomDialogFragment;
import com.pelbelia.live.dialog.LiveFansFragment;
import com.pelbelia.live.dialog.LiveFansMedalOkDialogFragment;
import com.pelbelia.live.dialog.LiveGameDialogFragment;
import com.pelbelia.live.dialog.LiveGiveHotDialogFragment;
import com.pelbelia.live.dialog.LiveGuardDialog;
import com.pelbelia.live.dialog.LiveNewGuardDialogFragment;
import com.pelbelia.live.dialog.LiveHDDialogFragment;
import com.pelbelia.live.dialog.LiveInputDialogFragment;
import com.pelbelia.live.dialog.LiveMicAnchorDialogFragment;
import com.pelbelia.live.dialog.LiveMoreDialogFragment;
import com.pelbelia.live.dialog.LiveNewGuardBuyDialogFragment;
import com.pelbelia.live.dialog.LiveRedPackListDialogFragment;
import com.pelbelia.live.dialog.SendRendPacketPopup;
import com.pelbelia.live.dialog.LiveShareDialogFragment;
import com.pelbelia.live.dialog.LiveUserAnchorMailBoxPopDialog;
import com.pelbelia.live.dialog.LiveUserDialogFragment;
import com.pelbelia.live.dialog.LiveUserMoreDialogFragment;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.presenter.LiveLinkMicAnchorPresenter;
import com.pelbelia.live.presenter.LiveLinkMicPkPresenter;
import com.pelbelia.live.presenter.LiveLinkMicPresenter;
import com.pelbelia.live.presenter.LiveRyLinkMicPkPresenter;
import com.pelbelia.live.presenter.LiveSwLinkMicPkPresenter;
import com.pelbelia.live.socket.SocketClient;
import com.pelbelia.live.socket.SocketMessageListener;
import com.pelbelia.live.socket.SocketRyChatUtil;
import com.pelbelia.live.socket.SocketRyClient;
import com.pelbelia.live.socket.SocketSwChatUtil;
import com.pelbelia.live.socket.SocketSwClient;
import com.pelbelia.live.utils.LoadDian9TuUtil;
import com.pelbelia.live.views.AbsLiveViewHolder;
import com.pelbelia.live.views.LiveAddImpressViewHolder;
import com.pelbelia.live.views.LiveAdminListViewHolder;
import com.pelbelia.live.views.LiveContributeViewHolder;
import com.pelbelia.live.views.LiveEndViewHolder;
import com.pelbelia.live.views.LiveMedalRankViewHolder;
import com.pelbelia.live.views.OlineListActivity;
import com.pelbelia.live.views.LiveRoomViewHolder;
import com.pelbelia.live.views.LiveWebViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class LiveActivity extends AbsActivity implements SocketMessageListener, LiveShareDialogFragment.ActionListener, KeyBoardHeightChangeListener,
        CustomDrawerPopupView.CustomDrawerPopupCallBack {

    /**
     * Dialogs registered through addDialogFragment, all dismissed when the live ends, the anchor
     * becomes invalid or a super-admin closes the room; the set is created in main(), so
     * registrations before that are dropped.
     */
    private HashSet<DialogFragment> dialogFragments;
    protected KeyBoardHeightUtil2 keyBoardHeightUtil;
    protected ViewGroup pageContainer;//页面切换的容器
    protected LiveLinkMicPresenter linkMicPresenter;
    protected LiveLinkMicAnchorPresenter linkMicAnchorPresenter;
    protected LiveLinkMicPkPresenter linkMicPkPresenter;
    protected AbsLiveViewHolder liveViewHolder;
    public LiveRoomViewHolder roomViewHolder;
    protected LiveContributeViewHolder contributeViewHolder;//贡献榜
    protected LiveMedalRankViewHolder medalRankViewHolder;
    protected LiveAddImpressViewHolder addImpressViewHolder;
    protected LiveAdminListViewHolder adminListViewHolder;//管理员列表
    protected LiveWebViewHolder webViewHolder;//网页容器
    protected LiveEndViewHolder endViewHolder;//结束页面
    public SocketRyClient socketRyClient;
    public SocketClient socketClient;
    public SocketSwClient socketSwClient;
    protected LiveBean liveBean;
    /**
     * Rank-hidden users returned by the first successful openUserMoreListWindow call; later calls
     * serialize this cached list instead of asking the server again.
     */
    private List outRankHideList = new ArrayList<>();
    /**
     * True until the rank-hidden list has loaded once; a failed load leaves it true so the next
     * call retries, and nothing in this class sets it back.
     */
    private boolean rankHideLoaded = true;
    protected String danmuPrice;//弹幕价格
    protected String coinName;//平台币名称
    protected String anchorName;
    protected String anchorIcon;
    protected String txAppId;
    protected int liveType;
    public ViewGroup mRootContainer;
    protected boolean isAnchor;
    /**
     * Static so the static send methods and every instance share one stream and anchor uid; this
     * class only reads them.
     */
    public static String stream;
    public static String liveUid;//主播uid
    /**
     * Picks the transport for every outgoing room message, SocketSwChatUtil when true and
     * SocketRyChatUtil when false, and also decides which anchor activity openMicWindow casts to.
     */
    public static boolean useSwChat;
    public static boolean pendingFlag;
    public static int pendingCount;
    /**
     * Multi-person PK state written by SocketRyClient (1 on LiveDRPK action 3, 0 on action 5) and
     * the one-to-one PK flag cleared by LiveSwLinkMicPkPresenter.
     */
    public static int drPkStatus;
    public static boolean isPking;
    /**
     * Set on the first successful connect and never cleared here, so the vote sync and fake-fan
     * request in onConnect run once per instance even across reconnects.
     */
    private boolean isConnected;
    protected LiveGuardInfo guardInfo;
    /**
     * Admin level sent with every chat message; onSetAdmin changes it when the event names the
     * current user.
     */
    protected int adminLevel;
    /**
     * Minimum user levels for danmu and chat; only non-anchor users are checked, and with the
     * default 0 only a negative level would be blocked.
     */
    protected int danmuLevelLimit;
    protected int chatLevelLimit;
    /**
     * Values 2 and 3 make onConnect push the current votes right after connecting.
     */
    protected int linkMicType;
    protected int votes;
    /**
     * Mic-queue and audience collections handed to each LiveMicAnchorDialogFragment that
     * openMicWindow creates.
     */
    protected TreeMap micQueueMap = new TreeMap<>();//申请排麦队列
    protected List audienceList = new ArrayList<>();//可邀请连麦的观众列表
    public static int pendingType = -1;
    /**
     * Listener of the most recently opened mic dialog; stays null until openMicWindow runs.
     */
    protected LiveMicAnchorDialogFragment.OnMicListener micListener = null;//连麦监听
    /**
     * Set together through setChatRoomOpened; while the flag is true, keyboard changes scroll this
     * dialog instead of resizing the room layout.
     */
    private boolean chatRoomOpened;
    private LiveChatRoomDialogFragment chatRoomDialog;
    private ProcessImageUtil processImageUtil;
    private boolean gamePlaying;
    /**
     * Bound to the looper of the thread that builds the activity; used to post the delayed
     * pkRunnable.
     */
    public Handler handler = new Handler();
    /**
     * Static PK presenters, one per transport; the PK callbacks below reach them without an
     * instance reference and check each for null.
     */
    public static LiveRyLinkMicPkPresenter rySwPkPresenter;
    public static LiveSwLinkMicPkPresenter swPkPresenter;

    @Override
    protected boolean isStatusBarWhite() {
        return true;
    }

    public String getStream() {
        return stream;
    }

    public String getTxAppId() {
        return txAppId;
    }

    /**
     * Created on first use and released and nulled in release(), so a call after release builds a
     * new instance.
     */
    public ProcessImageUtil getProcessImageUtil() {
        if (processImageUtil == null) {
            processImageUtil = new ProcessImageUtil(this);
        }
        return processImageUtil;
    }

    /**
     * 清除点九图缓存
     */
    private void clearBitmaps() {
        LoadDian9TuUtil.clearBitmap();
    }

    @Override
    protected void main() {
        // Keeps the screen awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        coinName = CommonAppConfig.getInstance().getCoinName();
        // Decided by the runtime subclass; it drives the level limits, the anchor flag passed to
        // dialogs and which purchase notices are shown.
        isAnchor = this instanceof LiveAnchorActivity;
        pageContainer = (ViewGroup) findViewById(R.id.page_container);
        // Matched by the unregister at the start of release(); the @Subscribe handlers below
        // depend on it.
        EventBus.getDefault().register(this);
        // Created only here, so addDialogFragment, removeDialogFragment and dismissDialogFragments
        // do nothing before main() runs.
        dialogFragments = new HashSet<>();
    }


    /**
     * Empty by default; a subclass must override it to use the list.
     */
    @Override
    public void addFakeFans(List<LiveUserGiftBean> userGiftBeanList) {
    }

    /**
     * 关闭房间
     */
    protected void release() {
        // Unregistering first stops EventBus handlers before the holders and presenters they touch
        // are released and nulled below.
        EventBus.getDefault().unregister(this);
        LiveHttpUtil.cancel("sendDanmu");
        if (keyBoardHeightUtil != null) {
            keyBoardHeightUtil.release();
        }
        if (linkMicPresenter != null) {
            linkMicPresenter.release();
        }
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.release();
        }
        if (linkMicPkPresenter != null) {
            linkMicPkPresenter.release();
        }
        if (roomViewHolder != null) {
            roomViewHolder.release();
        }
        if (addImpressViewHolder != null) {
            addImpressViewHolder.release();
        }
        if (contributeViewHolder != null) {
            contributeViewHolder.release();
        }
        if (medalRankViewHolder != null) {
            medalRankViewHolder.release();
        }
        if (webViewHolder != null) {
            webViewHolder.release();
        }
        if (processImageUtil != null) {
            processImageUtil.release();
        }
        // The delay handler is a static of LiveRoomViewHolder, so it outlives this activity;
        // removeCallbacksAndMessages(null) drops every queued callback and message on it.
        Handler delayHandler = LiveRoomViewHolder.delayHandler;
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        // Nulling the references turns any null-checked socket or lifecycle callback that still
        // arrives into a no-op.
        keyBoardHeightUtil = null;
        linkMicPresenter = null;
        linkMicAnchorPresenter = null;
        linkMicPkPresenter = null;
        roomViewHolder = null;
        addImpressViewHolder = null;
        contributeViewHolder = null;
        medalRankViewHolder = null;
        webViewHolder = null;
        processImageUtil = null;
        SVGAViewUtils.clearSVGA();
        DebugLog.e("LiveActivity--------release------>");
        Constants.LIVE_ROOM_STATUS = "0";
    }

    /**
     * 获取页面切换的容器
     */
    public ViewGroup getPageContainer() {
        return pageContainer;
    }

    /**
     * False when no link-mic presenter exists.
     */
    public boolean isLinkMic() {
        return linkMicPresenter != null && linkMicPresenter.isLinkMic();
    }

    public boolean isLinkMicAnchor() {
        return linkMicAnchorPresenter != null && linkMicAnchorPresenter.isLinkMic();
    }

    /**
     * 键盘是否显示
     */

    @Override
    public boolean isSoftInputShowed() {
        // False when the keyboard helper was never set or has already been released.
        return keyBoardHeightUtil != null && keyBoardHeightUtil.isSoftInputShowed();
    }

    @Override
    public void onKeyBoardHeightChanged(int keyBoardHeight, int navHeight) {
        // While the chat room dialog is open, only its list is scrolled to the bottom and the
        // heights are ignored; otherwise the room holder uses both heights to move its layout.
        if (chatRoomOpened) {
            if (chatRoomDialog != null) {
                chatRoomDialog.scrollToBottom();
            }
        } else if (roomViewHolder != null) {
            roomViewHolder.onKeyBoardChanged(keyBoardHeight, navHeight);
        }
    }



    @Override
    public void onConnect(boolean successConn) {
        // Acts only on the first successful connection; a failed connect or any later connect does
        // nothing because isConnected stays true.
        if (successConn && !isConnected) {
            isConnected = true;
            // 类型为2或3时同步票数
            if (linkMicType == 2 || linkMicType == 3) {
                if (useSwChat) {
                    SocketSwChatUtil.sendUpdateVotesMessage(liveUid, votes, 1);
                } else {
                    SocketRyChatUtil.sendUpdateVotesMessage(liveUid, votes, 1);
                }
            }


            // Fake fans are requested on every first connection, whatever the link-mic type.
            if (useSwChat) {
                SocketSwChatUtil.getFakeFans(liveUid);
            } else {
                SocketRyChatUtil.getFakeFans(liveUid);
            }
        }
    }

    @Override
    public void onDisConnect() {

    }

    @Override
    public void onAudienceCloseLinkMic(String uid, String toUid) {
        if (linkMicPresenter != null) {
            linkMicPresenter.onAudienceCloseLinkMic(uid, toUid);
        }
    }

    @Override
    public void onAudienceApplyLinkMic(UserBean u) {
        if (linkMicPresenter != null) {
            linkMicPresenter.onAudienceApplyLinkMic(u);
        }
    }

    @Override
    public void onAudienceSendLinkMicUrl(String type, String url, String uid) {
        if (linkMicPresenter != null) {
            linkMicPresenter.onAudienceSendLinkMicUrl(type, url, uid);
        }
    }

    /**
     * Builds the anchor's mic-management dialog with the room ids and the caller's type as the
     * "By" string, keeps its listener in micListener, and shows it through the anchor activity
     * matching useSwChat; the cast requires context to be that activity type.
     */
    protected void openMicWindow(int type) {
        LiveMicAnchorDialogFragment fragment = new LiveMicAnchorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", liveUid);
        bundle.putString("stream", stream);
        bundle.putString("By", type + "");
        fragment.setArguments(bundle);
        micListener = fragment.getMicListener();
        fragment.setMicQueueList(micQueueMap);
        fragment.setAudienceList(audienceList);
        if (useSwChat) {
            fragment.show(((LiveSwAnchorActivity) context).getSupportFragmentManager(), "LiveMicAnchorDialogFragment");
        } else {
            fragment.show(((LiveRyAnchorActivity) context).getSupportFragmentManager(), "LiveMicAnchorDialogFragment");
        }
    }

    /**
     * The set ignores duplicates; a null fragment or a call before main() is ignored.
     */
    public void addDialogFragment(DialogFragment fragment) {
        if (dialogFragments != null && fragment != null) {
            dialogFragments.add(fragment);
        }

    }

    public void removeDialogFragment(DialogFragment fragment) {
        if (dialogFragments != null && fragment != null) {
            dialogFragments.remove(fragment);
        }
    }

    /**
     * The static variants need no activity instance and use the static liveUid;
     * sendSystemMessageRy, sendSystemMessageSw and sendSystemMessage all pick the transport from
     * useSwChat in the same way.
     */
    public static void sendSystemMessageRy(String content) {
        if (useSwChat) {
            SocketSwChatUtil.sendSystemMessage(liveUid, content);
        } else {
            SocketRyChatUtil.sendSystemMessage(liveUid, content);
        }
    }

    public static void sendSystemMessageSw(String content) {
        if (useSwChat) {
            SocketSwChatUtil.sendSystemMessage(liveUid, content);
        } else {
            SocketRyChatUtil.sendSystemMessage(liveUid, content);
        }
    }

    public void sendSystemMessage(String content) {
        if (useSwChat) {
            SocketSwChatUtil.sendSystemMessage(liveUid, content);
        } else {
            SocketRyChatUtil.sendSystemMessage(liveUid, content);
        }
    }

    /**
     * Forwards a vote-update type for this room; unlike the sync in onConnect, it sends no vote
     * count.
     */
    public void sendUpdateVotesMessage(int type) {
        if (useSwChat) {
            SocketSwChatUtil.sendUpdateVotesMessage(liveUid, type);
        } else {
            SocketRyChatUtil.sendUpdateVotesMessage(liveUid, type);
        }
    }

    public void sendRedPackMessage() {
        if (useSwChat) {
            SocketSwChatUtil.sendRedPackMessage(liveUid);
        } else {
            SocketRyChatUtil.sendRedPackMessage(liveUid);
        }
    }

    public void sendBuyGuardMessage(String votes, int guardNum, int guardType) {
        if (useSwChat) {
            SocketSwChatUtil.sendBuyGuardMessage(liveUid, votes, guardNum, guardType);
        } else {
            SocketRyChatUtil.sendBuyGuardMessage(liveUid, votes, guardNum, guardType);
        }
    }

    public void sendBuyGuardMessage2(String votes, int guardNum, int guardType, String guardName, String nickName) {
        // No buy-guard broadcast is sent when guardType is 1; every other type goes out with the
        // guard and user names.
        if (guardType != 1) {
            if (useSwChat) {
                SocketSwChatUtil.sendBuyGuardMessage2(liveUid, votes, guardNum, guardType, guardName, nickName);
            } else {
                SocketRyChatUtil.sendBuyGuardMessage2(liveUid, votes, guardNum, guardType, guardName, nickName);
            }
        }
    }

    public void setGamePlaying(boolean gamePlaying) {
        this.gamePlaying = gamePlaying;
    }

    public boolean isGamePlaying() {
        return gamePlaying;
    }

    /**
     * Called with the chat room dialog and a flag; onKeyBoardHeightChanged reads both.
     */
    public void setChatRoomOpened(LiveChatRoomDialogFragment fragment, boolean chatRoomOpened) {
        this.chatRoomOpened = chatRoomOpened;
        this.chatRoomDialog = fragment;
    }

    public void showUserDialog(String targetUid) {
        // Does nothing unless both the room anchor uid and the target uid are non-empty; context
        // is cast to LiveActivity to reach its fragment manager.
        if (!TextUtils.isEmpty(liveUid) && !TextUtils.isEmpty(targetUid)) {
            LiveUserDialogFragment fragment = new LiveUserDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("liveUid", liveUid);
            bundle.putString("stream", stream);
            bundle.putString("toUid", targetUid);
            fragment.setArguments(bundle);
            fragment.show(((LiveActivity) context).getSupportFragmentManager(), "LiveUserDialogFragment");
        }
    }

    public void showMicList(String uid, LiveRoomViewHolder holder) {
        // Loads the mic user list for uid; errors are only printed, and the list reaches the
        // holder only when one was passed.
        LiveNetManager.get(context).getDRMicUserList(uid, new com.pelbelia.common.http.base.HttpCallback<List<LinkMicUserBean>>() {
            @Override
            public void onError(String error) {
                System.out.println("live.getDrLm error = " + error);
            }

            @Override
            public void onSuccess(List<LinkMicUserBean> list) {
                if (holder != null) {
                    holder.updataMicList(list);
                }
            }
        });
    }

    /**
     * 超管关播
     **/
    public void superCloseRoom() {
        if (useSwChat) {
            SocketSwChatUtil.superCloseRoom(liveUid);
        } else {
            SocketRyChatUtil.superCloseRoom(liveUid);
        }
    }

    /**
     * 打开更多的弹窗
     **/
    public void openMoreWindow() {
        LiveMoreDialogFragment fragment = new LiveMoreDialogFragment();
        fragment.show(getSupportFragmentManager(), "LiveMoreDialogFragment");
    }

    public void openRedPackSendWindow() {
        new XPopup.Builder(this).asCustom(new SendRendPacketPopup(this, liveUid)).show();
    }

    public void openRedPackListWindow() {
        LiveRedPackListDialogFragment fragment = new LiveRedPackListDialogFragment();
        fragment.setStream(stream);
        fragment.setCoinName(coinName);
        fragment.show(getSupportFragmentManager(), "LiveRedPackListDialogFragment");
    }

    public void openFansMedalOkWindow() {
        LiveFansMedalOkDialogFragment fragment = new LiveFansMedalOkDialogFragment();
        // The guard info is set on the fragment directly, while the anchor flag and room uid go
        // through the arguments.
        fragment.setLiveGuardInfo(guardInfo);
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", liveUid);
        bundle.putBoolean("anchor", isAnchor);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "LiveFansMedalOkDialogFragment");
    }

    public void openFansWindow() {
        // Null means the current room's anchor.
        openFansWindow(null);
    }

    public void openFansWindow(String anchorUid) {
        // A null anchorUid falls back to liveUid; the "liveUid" argument below is always the room
        // anchor, even when another anchorUid is given.
        if (anchorUid == null) {
            anchorUid = liveUid;
        }
        LiveFansFragment fragment = new LiveFansFragment(context);
        Bundle bundle = new Bundle();
        String fansClubStatus = LiveAudienceActivity.fansClubStatus;
        // Language flag for the web page: "1" when WordUtil.isNewZh() is true, else "0".
        String isZh = WordUtil.isNewZh() ? "1" : "0";
        // The status published by LiveAudienceActivity chooses the page: "2" loads the join-club
        // page, and any other value or null loads the fans-club page; both carry the user's uid
        // and token, anchorUid and the language flag.
        if (fansClubStatus != null && fansClubStatus.equals("2")) {
            bundle.putString("url", CommonAppConfig.HOST + "/h5/live/joinFansClub.html?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&anchorUid=" + anchorUid + "&isZh=" + isZh);
        } else {
            bundle.putString("url", CommonAppConfig.HOST + "/h5/live/fansClub.html?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&anchorUid=" + anchorUid + "&isZh=" + isZh);
        }
        bundle.putString("liveUid", liveUid);
        bundle.putString("anchorName", anchorName);
        bundle.putString("mStream", stream);
        fragment.setArguments(bundle);
        // The tag string is the same one openGuardListWindow uses.
        fragment.show(getSupportFragmentManager(), "LiveGuardDialogFragment");
    }

    public void openNewGuardListWindow(boolean isMine) {
        openNewGuardListWindow(isMine, null);
    }

    public void openGuardListWindow() {
        LiveNewGuardDialogFragment fragment = new LiveNewGuardDialogFragment();
        fragment.setLiveGuardInfo(guardInfo);
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", liveUid);
        bundle.putBoolean("anchor", isAnchor);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "LiveGuardDialogFragment");
    }

    /**
     * Nothing is shown unless liveUid, stream and guardInfo are all present.
     */
    public void openBuyGuardWindow() {
        if (!TextUtils.isEmpty(liveUid) && !TextUtils.isEmpty(stream) && guardInfo != null) {
            LiveNewGuardBuyDialogFragment fragment = new LiveNewGuardBuyDialogFragment();
            fragment.setLiveGuardInfo(guardInfo);
            Bundle bundle = new Bundle();
            bundle.putString("coinName", coinName);
            bundle.putString("liveUid", liveUid);
            bundle.putString("stream", stream);
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "LiveGuardBuyDialogFragment");
        }
    }

    public void openNewBuyGuardWindow(boolean isMine) {
        // Same preconditions as openBuyGuardWindow; this dialog also receives the anchor name and
        // icon, the user's avatar, and isMine under the "guard" key.
        if (!TextUtils.isEmpty(liveUid) && !TextUtils.isEmpty(stream) && guardInfo != null) {
            LiveNewGuardBuyDialogFragment fragment = new LiveNewGuardBuyDialogFragment();
            fragment.setLiveGuardInfo(guardInfo);
            Bundle bundle = new Bundle();
            bundle.putString("coinName", coinName);
            bundle.putString("liveUid", liveUid);
            bundle.putString("ancherName", anchorName);
            bundle.putString("stream", stream);
            bundle.putString("ancherIcon", anchorIcon);
            String avatar = CommonAppConfig.getInstance().getUserBean().getAvatar();
            bundle.putString("userIcon", avatar);
            bundle.putBoolean("guard", isMine);
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "LiveGuardBuyDialogFragment");
        }
    }

    public void openNewBuyGuardWindow(String otherInfo) {
        if (!TextUtils.isEmpty(liveUid) && !TextUtils.isEmpty(stream) && guardInfo != null) {
            // Requests page 1 of the room's guard list; only onSuccess is overridden, and the
            // response code is not checked.
            LiveHttpUtil.getGuardList(liveUid, 1, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Arrays.toString joins the info elements into one array string; for example
                    // {"{a}", "{b}"} becomes "[{a}, {b}]", which is then parsed as a
                    // GuardUserModel list.
                    List<GuardUserModel> guardUserModels = JSON.parseArray(Arrays.toString(info), GuardUserModel.class);
                    Log.e("getGuardList", guardUserModels.toString());
                    // An empty guard list opens LiveGuardDialog with true, and a non-empty one
                    // with false.
                    if (guardUserModels.isEmpty()) {
                        new LiveGuardDialog(context, true, liveUid, stream).showDialog();
                    } else {
                        new LiveGuardDialog(context, false, liveUid, stream).showDialog();
                    }
                }
            });
        }
    }

    public void openNewGuardListWindow(boolean isMine, String otherInfo) {
        // The guard list is fetched for otherInfo when given, otherwise for the room anchor, but
        // the dialog below is always built with liveUid and stream.
        String aliUid;
        aliUid = otherInfo;
        if (aliUid == null) {
            aliUid = liveUid;
        }
        // The analytics event is posted on a new Handler 500 ms later, independent of the
        // guard-list request.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onEvent(context, "guardian_people", "守护席点击次数及人数");
            }
        }, 500);
        LiveHttpUtil.getGuardList(aliUid, 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                List<GuardUserModel> guardUserModels = JSON.parseArray(Arrays.toString(info), GuardUserModel.class);
                Log.e("getGuardList", guardUserModels.toString());
                if (guardUserModels.isEmpty()) {
                    new LiveGuardDialog(context, true, liveUid, stream).showDialog();
                } else {
                    new LiveGuardDialog(context, false, liveUid, stream).showDialog();
                }
            }
        });
    }

    public void openContributeWindow() {
        // The holder is created, tied to the activity lifecycle and attached to pageContainer only
        // once; later calls just show it again, and canBackPressed hides it.
        if (contributeViewHolder == null) {
            contributeViewHolder = new LiveContributeViewHolder(context, pageContainer, liveUid);
            contributeViewHolder.subscribeActivityLifeCycle();
            contributeViewHolder.addToParent();
        }
        contributeViewHolder.show();
    }

    public void openUserMoreListWindow(int kickLevel, boolean isFirstTime, boolean hasReport, boolean isShowShare) {
        // The first call fetches the noble rank-hidden users before showing the dialog; after one
        // success the cached list is reused and the dialog opens at once.
        if (rankHideLoaded) {
            LiveNetManager.get(context).getNobleRankHideUserList(new com.pelbelia.common.http.base.HttpCallback<NobleRankHideUserListModel>() {
                @Override
                public void onError(String error) {
                    //错误信息
                    Log.e("LiveUserMoreDialog", error);
                    // On failure only a toast appears, no dialog is shown, and rankHideLoaded
                    // stays true.
                    ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "i \\'m sorry! An error occurred");
                }

                @Override
                public void onSuccess(NobleRankHideUserListModel info) {
                    // The whole cached list is replaced by the in-rank-hidden part of the
                    // response.
                    outRankHideList = info.getInRankHide();
                    LiveUserMoreDialogFragment userMoreDialog = new LiveUserMoreDialogFragment();
                    userMoreDialog.setLiveGuardInfo(guardInfo);
                    Bundle userMoreArgs = new Bundle();
                    userMoreArgs.putString("liveUid", liveUid);
                    userMoreArgs.putString("stream", stream);
                    // Parameters map to argument keys as they stand: kickLevel to "By",
                    // isFirstTime to "only" and hasReport to "noble", while "showBuyView" is the
                    // negation of isShowShare.
                    userMoreArgs.putString("By", kickLevel + "");
                    userMoreArgs.putBoolean("only", isFirstTime);
                    userMoreArgs.putBoolean("noble", hasReport);
                    userMoreArgs.putString("outRankHide", GsonUtils.toJson(outRankHideList));
                    userMoreArgs.putBoolean("showBuyView", !isShowShare);
                    userMoreDialog.setArguments(userMoreArgs);
                    userMoreDialog.show(getSupportFragmentManager(), "LiveUserMoreDialogFragment");
                    // Flipped only after the dialog is shown, so later calls take the cached
                    // branch.
                    rankHideLoaded = false;
                }
            });
        } else {
            LiveUserMoreDialogFragment fragment = new LiveUserMoreDialogFragment();
            fragment.setLiveGuardInfo(guardInfo);
            Bundle bundle = new Bundle();
            bundle.putString("liveUid", liveUid);
            bundle.putString("stream", stream);
            bundle.putString("By", kickLevel + "");
            bundle.putBoolean("only", isFirstTime);
            bundle.putBoolean("noble", hasReport);
            bundle.putBoolean("showBuyView", !isShowShare);
            bundle.putString("outRankHide", GsonUtils.toJson(outRankHideList));
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "LiveUserMoreDialogFragment");
        }


    }

    /**
     * Sends a mute message without blacklist data; the overload below also sends isDelBlack and
     * blackType.
     */
    public void setShutUp(String toUid, String toName, int isSilent) {
        if (useSwChat) {
            SocketSwChatUtil.sendShutUpMessage(liveUid, toUid, toName, isSilent);
        } else {
            SocketRyChatUtil.sendShutUpMessage(liveUid, toUid, toName, isSilent);
        }
    }

    public void setShutUp(String toUid, String toName, int isDelBlack, int blackType) {
        if (useSwChat) {
            SocketSwChatUtil.sendShutUpMessage(liveUid, toUid, toName, isDelBlack, blackType);
        } else {
            SocketRyChatUtil.sendShutUpMessage(liveUid, toUid, toName, isDelBlack, blackType);
        }
    }

    public void kickUser(String touid, String toName) {
        if (useSwChat) {
            SocketSwChatUtil.sendKickMessage(liveUid, touid, toName);
        } else {
            SocketRyChatUtil.sendKickMessage(liveUid, touid, toName);
        }
    }

    public void sendSetAdminMessage(int isAdmin, String toUid, String toName) {
        if (useSwChat) {
            SocketSwChatUtil.sendSetAdminMessage(liveUid, isAdmin, toUid, toName);
        } else {
            SocketRyChatUtil.sendSetAdminMessage(liveUid, isAdmin, toUid, toName);
        }
    }

    public void openChatListWindow() {
        LiveUserAnchorMailBoxPopDialog liveUserMailBoxDialog = new LiveUserAnchorMailBoxPopDialog(context);
        liveUserMailBoxDialog.showDialog();
    }

    public void openChatWindow() {
        LiveInputDialogFragment fragment = new LiveInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("danmuPrice", danmuPrice);
        bundle.putString("coinName", coinName);
        bundle.putString("liveUid", liveUid);
        bundle.putString("liveStream", stream);
        bundle.putString("liveUid", liveUid);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "LiveInputDialogFragment");
    }


    public void openMedalRankWindow() {
        if (medalRankViewHolder == null) {
            medalRankViewHolder = new LiveMedalRankViewHolder(context, pageContainer, liveUid);
            medalRankViewHolder.subscribeActivityLifeCycle();
            medalRankViewHolder.addToParent();
        }
        medalRankViewHolder.show();
    }

    public void openAddImpressWindow(String touid) {
        // Unlike the other page holders, this one is attached and given its target uid on every
        // call, so reopening it for another user retargets the same holder.
        if (addImpressViewHolder == null) {
            addImpressViewHolder = new LiveAddImpressViewHolder(context, pageContainer);
            addImpressViewHolder.subscribeActivityLifeCycle();
        }
        addImpressViewHolder.setToUid(touid);
        addImpressViewHolder.addToParent();
        addImpressViewHolder.show();
    }

    public void openAdminListWindow() {
        if (adminListViewHolder == null) {
            adminListViewHolder = new LiveAdminListViewHolder(context, pageContainer, liveUid);
            adminListViewHolder.subscribeActivityLifeCycle();
            adminListViewHolder.addToParent();
        }
        adminListViewHolder.show();
    }

    public void openShareWindow() {
        LiveShareDialogFragment fragment = new LiveShareDialogFragment();
        fragment.setActionListener(this);
        fragment.show(getSupportFragmentManager(), "LiveShareDialogFragment");
    }

    public void openPrizePoolWindow() {
        GiftPrizePoolFragment fragment = new GiftPrizePoolFragment();
        fragment.setLiveUid(liveUid);
        fragment.setStream(stream);
        fragment.show(getSupportFragmentManager(), "GiftPrizePoolFragment");
    }

    public void openHotListWindow(int type) {
        LiveGiveHotDialogFragment fragment = new LiveGiveHotDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", liveUid);
        bundle.putString("stream", stream);
        bundle.putString("By", type + "");
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "LiveHotDialogFragment");
    }

    public void openLuckGiftTip() {
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
        // Built by plain concatenation of the user's nickname, noble id, token and uid with the
        // anchor uid, anchor name and a language flag of "1" or "0", then opened in
        // ZhuangBanActivity with an empty title.
        String url = CommonAppConfig.HOST + "/h5/Noble/index.html?nickname=" + Uri.encode(userBean.getUserNiceName()) + "&usernobId=" + userBean.getNoble_id() + "&token=" + CommonAppConfig.getInstance().getToken() + "&uid=" + CommonAppConfig.getInstance().getUid() + "&anchorUid=" + liveUid + "&anchorName=" + Uri.encode(anchorName) + "&isZh=" + (WordUtil.isNewZh() ? "1" : "0");
        Intent it = new Intent(this, ZhuangBanActivity.class);
        it.putExtra("url", url);
        it.putExtra("title", "");
        startActivity(it);
    }

    // ===================== 侧边栏 =====================

    /**
     * Opens the room's side drawer from the right edge; the anchor's screens open it in anchor
     * mode. Its recommended row lists the sidebar's recommended rooms but this one (none when
     * they can't be had). Its entries come back through the CustomDrawerPopupCallBack methods below.
     */
    public void openDrawerPopup() {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("num", "9");
        map.put("live_recommend", "sidebar");
        MainNetManager.get(this).anchorRecommend(map, new com.pelbelia.common.http.base.HttpCallback<AnchorRecommendModel>() {
            @Override
            public void onSuccess(AnchorRecommendModel model) {
                List<AnchorRecommendItemModel> list = model.getList();
                list.removeIf(item -> TextUtils.equals(item.getUid(), liveUid));
                openDrawerPopup(list);
            }

            @Override
            public void onError(String error) {
                openDrawerPopup(new ArrayList<>());
            }
        });
    }

    private void openDrawerPopup(List<AnchorRecommendItemModel> recommended) {
        new XPopup.Builder(this).popupPosition(PopupPosition.Right)
                .asCustom(new CustomDrawerPopupView(this, isAnchor).setList(recommended).setLiveId(liveUid).setCallBack(this)).show();
    }

    /**
     * A rights tile sends its title: noble, guard or fans club.
     */
    @Override
    public void informationTransfer(CustomDrawerPopupEvent drawerPopupEvent) {
        String title = drawerPopupEvent.getRightsInterests();
        if (title.equals(getString(R.string.noble))) {
            openLuckGiftTip();
        } else if (title.equals(getString(R.string.guard_guard))) {
            openNewGuardListWindow(isAnchor);
        } else if (title.equals(getString(R.string.fan_club))) {
            openFansWindow();
        }
    }

    /**
     * A full-screen page opens in its own screen, any other in the room's web dialog.
     */
    @Override
    public void showerHtml(String html, boolean screen) {
        if (screen) {
            ZhuangBanActivity.forward(this, html, false, 0);
            return;
        }
        LiveHDDialogFragment fragment = new LiveHDDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", html);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "LiveHDDialogFragment");
    }

    @Override
    public void funGamesID(int id) {
        LiveGameDialogFragment fragment = new LiveGameDialogFragment();
        fragment.setActivityId(id);
        fragment.setRoomId(liveUid);
        fragment.show(getSupportFragmentManager(), "LiveGameDialogFragment");
    }

    /**
     * Checks the recommended room (password, ticket) and asks the audience screen to switch to it.
     */
    @Override
    public void goToLive(AnchorRecommendItemModel itemModel) {
        LiveHttpUtil.getLiveInfo(itemModel.getUid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    LiveBean bean = JSON.parseObject(info[0], LiveBean.class);
                    new LiveRoomCheckLivePresenter(context, bean.getUid(), bean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                        @Override
                        public void onLiveRoomChanged(String uid, String stream, int type, String typeVal, String liveSdk, boolean isSw) {
                            EventBus.getDefault().post(new LiveRoomChangeEvent(bean, type, Integer.parseInt(typeVal)));
                        }

                        @Override
                        public void onCheckError(String errMsg) {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void effectsSetting() {
        new EffectsSettingsDialog().show(getSupportFragmentManager(), "EffectsSettingsDialog");
    }

    @Override
    public void share() {
        openShareWindow();
    }

    /**
     * The room's player shows its clarity choices.
     */
    @Override
    public void changeVideo() {
        EventBus.getDefault().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.LIVE_VIDEO));
    }

    @Override
    public void systemNotice() {
        openChatListWindow();
    }

    /**
     * The room's online viewers, with a search by name.
     */
    @Override
    public void online() {
        startActivity(new Intent(this, OlineListActivity.class).putExtra("liveID", liveUid).putExtra("stream", stream));
    }

    @Override
    public void reportLayout() {
        LiveReportActivity.forward(this, liveUid);
    }

    @Override
    public void slideSetting() {
        new SlideSettingsDialog().show(getSupportFragmentManager(), "SlideSettingsDialog");
    }

    /**
     * The room's player shows the font sizes.
     */
    @Override
    public void changeFontSize() {
        EventBus.getDefault().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.FONT_SIZE));
    }

    @Override
    public void floatSetting() {
        new FloatSettingsDialog().show(getSupportFragmentManager(), "FloatSettingsDialog");
    }

    /**
     * An interaction tile opens the room's game list at that game.
     */
    @Override
    public void interaction(long interactionId, List<CustomSidebarChildModel> child) {
        new XPopup.Builder(this).enableDrag(false).moveUpToKeyboard(false)
                .asCustom(new SudGameListPopup(this, interactionId, child, liveUid)).show();
    }

    /**
     * 发送聊天消息
     **/
    public void sendChatMessage(String content, String guardJoinTime, String taoxinUid) {
        // Empty or null content is dropped before any other check.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Only audience users face the level limit, and a missing user bean skips the check; for
        // example, level 3 with chatLevelLimit 5 shows the formatted limit toast and sends
        // nothing.
        if (!isAnchor) {
            UserBean u = CommonAppConfig.getInstance().getUserBean();
            if (u != null) {
                if (u.getLevel() < chatLevelLimit) {
                    ToastUtil.show(String.format(context.getString(R.string.live_level_chat_limit), "" + chatLevelLimit));
                    return;
                }
            }
        }
        // Guard type defaults to 0 when the room has no guard info.
        int guardType = guardInfo != null ? guardInfo.getMyGuardType() : 0;
        if (useSwChat) {
            // The anchor user type from IMLoginManager and the admin level travel with the
            // message.
            SocketSwChatUtil.sendChatMessage(liveUid, content, IMLoginManager.get(context).getUserInfo().anchorUserType(), adminLevel, guardType, guardJoinTime, taoxinUid);
        } else {
            SocketRyChatUtil.sendChatMessage(liveUid, content, IMLoginManager.get(context).getUserInfo().anchorUserType(), adminLevel, guardType, guardJoinTime, taoxinUid);
        }
    }


    public void sendDanmuMessage(String content) {
        // Applies the same level rule as chat, but against danmuLevelLimit.
        if (!isAnchor) {
            UserBean u = CommonAppConfig.getInstance().getUserBean();
            if (u != null) {
                if (u.getLevel() < danmuLevelLimit) {
                    ToastUtil.show(String.format(context.getString(R.string.live_level_danmu_limit), "" + danmuLevelLimit));
                    return;
                }
            }
        }
        // Each request gets its own callback holding its text, which it broadcasts once the
        // server approves; the socket message is sent only from that callback.
        LiveHttpUtil.sendDanmu(content, liveUid, stream, sendDanmuCallback(content));
    }


    public void sendGiftMessage(LiveGiftBean liveGiftBean, String totalCoin, String guardPic, String pk_uid) {
        // Only the gift type is taken from the bean; the total coin, guard picture, guard type and
        // PK uid complete the message.
        int guardType = guardInfo != null ? guardInfo.getMyGuardType() : 0;
        if (useSwChat) {
            SocketSwChatUtil.sendGiftMessage(liveGiftBean.getType(), totalCoin, liveUid, guardPic, guardType, pk_uid);
        } else {
            SocketRyChatUtil.sendGiftMessage(liveGiftBean.getType(), totalCoin, liveUid, guardPic, guardType, pk_uid);
        }
    }

    private HttpCallback sendDanmuCallback(final String pendingDanmu) {
        return new HttpCallback() {

        @Override
        public void onSuccess(int code, String msg, String[] info) {
            // Success needs code 0 and at least one info element; the first element carries the
            // new level, the coin balance and the fan level attached to the danmu.
            if (code == 0 && info.length > 0) {
                JSONObject obj = JSON.parseObject(info[0]);
                UserBean userBean = CommonAppConfig.getInstance().getUserBean();
                if (userBean != null) {
                    // The user bean is updated first, so its balance matches the value
                    // onCoinChanged receives.
                    userBean.setLevel(obj.getIntValue("level"));
                    String coin = obj.getString("coin");
                    userBean.setCoin(coin);
                    onCoinChanged(coin);
                }
                obj.getString("barragetoken");
                if (useSwChat) {
                    SocketSwChatUtil.sendDanmuMessage(liveUid, pendingDanmu, obj.getIntValue("level_fans"));
                } else {
                    SocketRyChatUtil.sendDanmuMessage(liveUid, pendingDanmu, obj.getIntValue("level_fans"));
                }
            } else if (code == 1001) {
                DialogUitl.showSimpleDialog(context, msg, new DialogUitl.SimpleCallback2() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        dialog.dismiss();
                        ARouter.getInstance().build("/main/MyWalletActivity")
                                .withInt("p", 0)
                                .navigation();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            } else {
                // Any other code only shows the server message.
                ToastUtil.show(msg);
            }
        }
    };
    }


    /**
     * Hook with an empty body; it is called after a paid danmu succeeds and on every
     * CoinChangeEvent.
     */
    public void onCoinChanged(String coin) {

    }


    /**
     * Runs on the main thread per the subscription mode; a charge success is forwarded only to
     * LiveAudienceActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinChangeEvent(CoinChangeEvent e) {
        onCoinChanged(e.getCoin());
        if (e.isChargeSuccess()) {
            if (this instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) this).onChargeSuccess();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        // The follow state is updated only when the followed user is this room's anchor; audience
        // activities still receive every follow event.
        if (!TextUtils.isEmpty(liveUid) && liveUid.equals(e.getToUid())) {
            if (roomViewHolder != null) {
                roomViewHolder.setAttention(e.getIsAttention());
            }
        }
        if (this instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) this).onFollowEvent(e);
        }

    }

    @Override
    protected void onPause() {
        // Presenters pause before the activity's own pause and resume after its resume.
        if (linkMicPresenter != null) {
            linkMicPresenter.pause();
        }
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (linkMicPresenter != null) {
            linkMicPresenter.resume();
        }
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.resume();
        }
        // Any exit type other than -1 finishes the activity on resume.
        if (Constants.LIVE_EXIT_TYPE != -1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // release() runs before the nine-patch cache is cleared and before the superclass tears
        // down.
        release();
        clearBitmaps();
        super.onDestroy();
    }

    @Override
    public void onSuperCloseLive() {
        // A super-admin close and an invalid anchor both only dismiss the tracked dialogs here.
        dismissDialogFragments();
    }

    @Override
    public void onLeaveRoom(UserBean u) {
        // The presenter hears about every leaver; the hot count is updated only for a non-empty
        // value other than "0".
        if (linkMicPresenter != null) {
            linkMicPresenter.onAudienceLeaveRoom(u);
        }
        // Any exception while reading or formatting the hot value is caught and ignored, leaving
        // the previous hot display.
        try {
            if (roomViewHolder != null) {
                if (!"".equals(u.getHot_num()) && !"0".equals(u.getHot_num())) {
                    roomViewHolder.setHotData(formatBigNum.formatBigNum(u.getHot_num()));
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onAnchorAcceptLinkMic() {
        DebugLog.eSw("onAnchorAcceptLinkMic(1)");
        if (linkMicPresenter != null) {
            linkMicPresenter.onAnchorAcceptLinkMic();
        }
    }

    @Override
    public void onAnchorNotResponse() {
        if (linkMicPresenter != null) {
            linkMicPresenter.onAnchorNotResponse();
        }
    }

    @Override
    public void onAnchorCloseLinkMic(String roomUid, String liveUid) {
        if (linkMicPresenter != null) {
            linkMicPresenter.onAnchorCloseLinkMic(roomUid, liveUid);
        }
    }

    @Override
    public void onAnchorInvalid() {
        dismissDialogFragments();
    }

    @Override
    public void onAnchorRefuseLinkMic() {
        if (linkMicPresenter != null) {
            linkMicPresenter.onAnchorRefuseLinkMic();
        }
    }

    @Override
    public void onAudienceLinkMicExitRoom(String roomUid) {
        if (linkMicPresenter != null) {
            linkMicPresenter.onAudienceLinkMicExitRoom(roomUid);
        }
    }

    /**
     * When null, onLinkMicAnchorPlayUrl plays without consulting it; when set, only "0" lets the
     * stream play.
     */
    public String anchorPlayType;
    /**
     * Last PK info task posted by onLinkMicPkStart.
     */
    public pkRunnable pkRunnableTask;

    protected boolean canBackPressed() {
        // Hides at most one page per back press, checking the contribute, medal rank, impress,
        // admin list and web pages in that order; false means the press was consumed, and true
        // means no page was open.
        if (contributeViewHolder != null && contributeViewHolder.isShowed()) {
            contributeViewHolder.hide();
            return false;
        }
        if (medalRankViewHolder != null && medalRankViewHolder.isShowed()) {
            medalRankViewHolder.hide();
            return false;
        }
        if (addImpressViewHolder != null && addImpressViewHolder.isShowed()) {
            addImpressViewHolder.hide();
            return false;
        }
        if (adminListViewHolder != null && adminListViewHolder.isShowed()) {
            adminListViewHolder.hide();
            return false;
        }
        if (webViewHolder != null && webViewHolder.isShowed()) {
            webViewHolder.hide();
            return false;
        }
        return true;
    }

    @Override
    public void onSys(LiveReceiveGiftBean bean) {
        if (roomViewHolder != null) {
            roomViewHolder.showSysMessage(bean);
        }
    }

    @Override
    public void onLight() {
        if (roomViewHolder != null) {
            roomViewHolder.playLightAnim();
        }
    }

    @Override
    public void onEnterRoom(LiveEnterRoomBean bean) {
        if (roomViewHolder != null) {
            // A non-empty car greeting of the entering user replaces the chat line text before it
            // is inserted as type 1.
            if (!bean.getUserBean().getCar().getWords().equals("")) {
                bean.getLiveChatBean().setContent(bean.getUserBean().getCar().getWords());
            }
            LiveRoomViewHolder.insertChat(bean.getLiveChatBean(), 1);
            roomViewHolder.onEnterRoom(bean);

        }
    }

    @Override
    public void onChat(LiveChatBean bean, int type) {
        // The chat line is inserted only when a room holder exists, but onLight runs for a type 4
        // message either way.
        if (roomViewHolder != null) {
            LiveRoomViewHolder.insertChat(bean, type);
        }
        // 类型4的消息同时播放点亮动画
        if (bean.getType() == 4) {
            onLight();
        }
    }

    @Override
    public void onUpdateVotes(String votes, String totalVotes, int isShow) {
        // The update is skipped only when votes equals the current uid and isShow is 1; for
        // example, uid "7" with votes "7" and isShow 1 skips, while isShow 0 updates totalVotes.
        if (!CommonAppConfig.getInstance().getUid().equals(votes) || isShow != 1) {
            if (roomViewHolder != null) {
                roomViewHolder.updateVotes(totalVotes);
            }
        }
    }

    @Override
    public void onKick(String uid) {

    }

    @Override
    public void onSetAdmin(String bean, int type) {
        // Only an event naming the current user changes adminLevel; type 1 gives 40 and anything
        // else gives 30.
        if (!TextUtils.isEmpty(bean)) {
            if (bean.equals(CommonAppConfig.getInstance().getUid())) {
                // 40: 管理员, 30: 普通用户
                adminLevel = type == 1 ? 40 : 30;
            }
        }
    }



    @Override
    public void onLiveEnd() {
        dismissDialogFragments();
    }

    /**
     * Uses dismissAllowingStateLoss so dismissal also works after the state is saved; the set
     * itself is not cleared.
     */
    private void dismissDialogFragments() {
        if (dialogFragments != null) {
            for (DialogFragment fragment : dialogFragments) {
                if (fragment != null) {
                    fragment.dismissAllowingStateLoss();
                }

            }
        }
    }

    /**
     * 关闭连麦
     **/
    @Override
    public void onLinkMicAnchorClose() {
        // Ends the anchor link and closes both static PK presenters with act 1; audience
        // activities are also told the anchor link is off.
        if (linkMicAnchorPresenter != null) {
            linkMicAnchorPresenter.onLinkMicAnchorClose();
        }
        if (rySwPkPresenter != null) {
            rySwPkPresenter.onLinkMicPkClose(1);
        }
        if (swPkPresenter != null) {
            swPkPresenter.onLinkMicPkClose(1);
        }
        if (this instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) this).onLinkMicTxAnchor(false);
        }
    }

    @Override
    public void onLinkMicAnchorPlayUrl(String url, String length) {
        // With anchorPlayType null, the play URL goes straight to the presenter if there is one;
        // otherwise it plays only for "0" with a presenter present, and audience activities are
        // told the link is on in both cases.
        if (anchorPlayType == null) {
            if (linkMicAnchorPresenter != null) {
                linkMicAnchorPresenter.onLinkMicAnchorPlayUrl(url, length);
            }
        } else {
            if (linkMicAnchorPresenter != null && anchorPlayType.equals("0")) {
                linkMicAnchorPresenter.onLinkMicAnchorPlayUrl(url, length);
            }
        }
        if (this instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) this).onLinkMicTxAnchor(true);
        }

    }

    @Override
    public void onLinkMicAnchorApply(UserBean liveUserGiftBean, String toUid) {
    }

    @Override
    public void onLinkMicPkApply(UserBean u, String nodeprice, int notebid) {
        DebugLog.eSw("onLinkMicPkApply----------------------------------------------");
    }

    @Override
    public void onLinkMicPkStart(String uid, String isLadders, String name, String nodeprice) {
        // Audience screens ignore the PK start; only an anchor-side context goes on.
        if (context instanceof LiveAudienceActivity) {
            return;
        }
        DebugLog.eSw("pkUid = " + uid + ", pkhead = " + isLadders + ", pkname = " + name + ", isLadders = " + nodeprice);
        // The presenter for the active transport starts the PK, and the opponent info is posted
        // 4000 ms later through pkRunnable; the Sw path also resets the anchor-say view, and both
        // close the prank view. Nothing happens when that presenter or the room holder is missing.
        if (useSwChat) {
            if (swPkPresenter != null && roomViewHolder != null) {
                swPkPresenter.onLinkMicPkStart(uid, 1);
                // The isLadders argument is stored as the runnable's pkhead, and nodeprice as its
                // isLadders.
                pkRunnableTask = new pkRunnable(uid, isLadders, name, nodeprice);
                handler.postDelayed(pkRunnableTask, 4000);
                roomViewHolder.initAnchorSay();
                roomViewHolder.closePrankView();
            }

        } else {
            if (rySwPkPresenter != null && roomViewHolder != null) {
                rySwPkPresenter.onLinkMicPkStart(uid, 1);
                pkRunnableTask = new pkRunnable(uid, isLadders, name, nodeprice);
                handler.postDelayed(pkRunnableTask, 4000);
                roomViewHolder.closePrankView();
            }
        }
    }

    /**
     * Carries the PK opponent values to the room holder after the delay.
     */
    public class pkRunnable implements Runnable {
        private String pkUid, pkhead, pkname, isLadders;

        public pkRunnable(String uid, String head, String name, String price) {
            pkUid = uid;
            pkhead = head;
            pkname = name;
            isLadders = price;
        }

        @Override
        public void run() {
            // Skips everything in the anchor's own room, where liveUid equals the current uid;
            // otherwise it sets the opponent uid, head and name and starts the PK rank with the
            // isLadders value.
            if (roomViewHolder != null) {
                Log.e("tasdsdg", liveUid + "1111" + CommonAppConfig.getInstance().getUid());
                if (liveUid.equals(CommonAppConfig.getInstance().getUid())) {

                } else {
                    roomViewHolder.setOtherInfo(pkUid, pkhead, pkname);
                    roomViewHolder.initPkRank(isLadders);
                }
            }
        }
    }

    @Override
    public void onLinkMicPkEnd(String uid) {
        // Exactly one presenter handles the end, chosen in the order Ry PK, link-mic PK, Sw PK;
        // each branch also clears the opponent info on the room holder (the Ry and Sw presenters
        // outlive release(), which nulls the holder).
        if (rySwPkPresenter != null) {
            rySwPkPresenter.onLinkMicPkEnd(uid);
            if (roomViewHolder != null) {
                roomViewHolder.setDelOtherInfo();
            }
        } else if (linkMicPkPresenter != null) {
            linkMicPkPresenter.onLinkMicPkEnd(uid);
            roomViewHolder.setDelOtherInfo();
        } else {
            if (swPkPresenter != null) {
                swPkPresenter.onLinkMicPkEnd(uid);
                if (roomViewHolder != null) {
                    roomViewHolder.setDelOtherInfo();
                }
            }
        }

    }

    @Override
    public void onLinkMicPkClose(int act) {
        // Uses the same priority as onLinkMicPkEnd, so only the first non-null presenter receives
        // act.
        if (rySwPkPresenter != null) {
            rySwPkPresenter.onLinkMicPkClose(act);
        } else if (linkMicPkPresenter != null) {
            linkMicPkPresenter.onLinkMicPkClose(act);
        } else {
            if (swPkPresenter != null) {
                swPkPresenter.onLinkMicPkClose(act);
            }
        }
    }

    @Override
    public void onSendGiftPk(long pkTxTid, long uid, LivePKUserListBean bean) {
        // Unlike end and close, progress goes to both static presenters when both exist.
        if (rySwPkPresenter != null) {
            rySwPkPresenter.onPkProgressChanged(pkTxTid, uid, bean);
        }
        if (swPkPresenter != null) {
            swPkPresenter.onPkProgressChanged(pkTxTid, uid, bean);
        }
    }

    @Override
    public void onEndPk(long pkTxTid, long uid, long anchorZhimaScore, long pkzhimascore, LivePKUserListBean bean) {
        if (rySwPkPresenter != null) {
            DebugLog.eSw("onEndPk 结束PK  mLiveRyLinkMicPkPresenter");
            // Score order follows whose room this is: if pkTxTid as text equals liveUid, the
            // anchor score is passed first, else the two swap; for liveUid "100", pkTxTid 100
            // gives (anchorZhimaScore, pkzhimascore) and 200 gives (pkzhimascore,
            // anchorZhimaScore).
            if (liveUid.equals(pkTxTid + "")) {
                rySwPkPresenter.onPkProgressEnd(anchorZhimaScore, pkzhimascore, bean);
            } else {
                rySwPkPresenter.onPkProgressEnd(pkzhimascore, anchorZhimaScore, bean);
            }
        }
        if (swPkPresenter != null) {
            DebugLog.eSw("onEndPk 结束PK  mLiveSwLinkMicPkPresenter");
            if (liveUid.equals(pkTxTid + "")) {
                swPkPresenter.onPkProgressEnd(anchorZhimaScore, pkzhimascore, bean);
            } else {
                swPkPresenter.onPkProgressEnd(pkzhimascore, anchorZhimaScore, bean);
            }
        }
    }

    /**
     * 直播间购买守护的成功广播
     **/
    @Override
    public void onBuyGuard(LiveBuyGuardMsgBean bean) {
        if (roomViewHolder != null) {
            // The guard info is refreshed, and the buyer's name is posted as a chat line.
            roomViewHolder.onGuardInfoChanged(bean);
            LiveChatBean chatBean = new LiveChatBean();
            chatBean.setContent(bean.getUserName());
            // 111: 购买守护的聊天消息类型
            chatBean.setType(111);
            LiveRoomViewHolder.insertChat(chatBean, 1);
        }
    }

    @Override
    public void onBuyNobility(LiveBuyGuardMsgBean bean) {
        if (roomViewHolder != null) {
            roomViewHolder.onGuardInfoChanged(bean);
            // Same as onBuyGuard, but the chat line keeps the bean's default type.
            LiveChatBean chatBean = new LiveChatBean();
            chatBean.setContent(bean.getUserName());
            LiveRoomViewHolder.insertChat(chatBean, 1);
        }
    }

    @Override
    public void onSendDanMu(LiveDanMuBean bean) {
        if (roomViewHolder != null) {
            roomViewHolder.showDanmu(bean);
        }
    }


    @Override
    public void onUpUserList(JSONObject data) {
        //刷新观众列表
        if (roomViewHolder != null) {
            // A null payload leaves the audience list untouched.
            if (data != null) {
                roomViewHolder.refreshUserList(data);
            }
        }

    }


    @Override
    public void onSendGift(LiveReceiveGiftBean bean, SendBlindGiftEvent e) {
        // Handled only when no blind-gift event is attached; a guard purchase shows its notice
        // only to non-anchors, and other gifts always animate but add a chat line only when the
        // bean's live uid equals its room number.
        if (e == null) {
            if (bean.ismTypeBuyGuard()) {
                if (roomViewHolder != null && !isAnchor) {
                    roomViewHolder.showGuardGifMessage(bean);
                }
            } else {
                if (roomViewHolder != null) {

                    if (bean.getmLiveUId().equals(bean.getRoomnum())) {
                        LiveRoomViewHolder.insertChat(bean.getLiveChatBean(), 1);
                    }
                    roomViewHolder.showGiftMessage(bean, isAnchor);
                }
            }
        }

    }

    @Override
    public void onPrizePoolUp(String leftNum) {
        if (roomViewHolder != null) {
            roomViewHolder.onPrizePoolUp(leftNum);
        }
    }

    @Override
    public void onPrizePoolWin(LiveGiftPrizePoolWinBean bean) {
        if (roomViewHolder != null) {
            roomViewHolder.onPrizePoolWin(bean);
        }
    }

    @Override
    public void onLuckGiftWin(LiveLuckGiftWinBean bean) {
        if (roomViewHolder != null) {
            roomViewHolder.onLuckGiftWin(bean);
        }
    }

    @Override
    public void onRedPack(LiveChatBean bean) {
        if (roomViewHolder != null) {
            roomViewHolder.setRedPackBtnVisible(true);
            LiveRoomViewHolder.insertChat(bean, 1);
        }
    }

    /**
     * The VIP, mount and special-name purchase notices here and below are shown only to non-anchor
     * users.
     */
    @Override
    public void onBuyVip(LiveReceiveGiftBean bean) {
        if (roomViewHolder != null && !isAnchor) {
            roomViewHolder.showBuyVipMessage(bean);
        }
    }

    @Override
    public void onBuyZuoji(LiveReceiveGiftBean bean) {
        if (roomViewHolder != null && !isAnchor) {
            roomViewHolder.showBuyZuojiMessage(bean);
        }
    }

    @Override
    public void onBuyLiangName(LiveReceiveGiftBean bean) {
        if (roomViewHolder != null && !isAnchor) {
            roomViewHolder.showBuyLiangNameMessage(bean);
        }
    }

    @Override
    public void onHourRank(LiveChatBean bean, JSONObject data) {
        if (roomViewHolder != null) {
            // The hour-rank value is read from the data under the room anchor's uid.
            roomViewHolder.setHourRankData(data.getInteger(liveUid).intValue());
        }
    }

    @Override
    public void onChangeTimeCharge(int type) {

    }

    @Override
    public void onItemClick(String type) {
        // Only the "link" action of the share dialog is handled; other types are ignored.
        if ("link".equals(type)) {
            copyLiveLink();
        }
    }

    private void copyLiveLink() {
        // Needs both a room uid and the app config; the link is the share-url prefix with liveUid
        // appended, so prefix P and uid 123 give P123.
        if (TextUtils.isEmpty(liveUid)) {
            return;
        }
        ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
        if (configBean == null) {
            return;
        }
        String link = configBean.getLiveWxShareUrl() + liveUid;
        // Copied as plain text under the label "text" and confirmed by a toast.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", link);
        cmb.setPrimaryClip(clipData);
        ToastUtil.show(context.getString(R.string.copy_success));
    }

    /**
     * Game callbacks have empty bodies here; subclasses override the ones they need.
     */
    @Override
    public void onGameHd(JSONObject data) {

    }

    @Override
    public void onGameZp(JSONObject data) {

    }

    @Override
    public void onGameZjh(JSONObject data) {

    }

    @Override
    public void onGameNz(JSONObject data) {

    }

    @Override
    public void onGameEbb(JSONObject data) {

    }

    @Override
    public void onLinkDRMicPkQuit(String pktid) {
        // Only the Sw PK presenter handles the quit.
        if (swPkPresenter != null) {
            swPkPresenter.onLinkDRMicPkQuit(pktid);
        }
    }

    @Override
    public void onAnchorBusy() {
        if (linkMicPresenter != null) {
            linkMicPresenter.onAnchorBusy();
        }
    }

    /**
     * The remaining mute and link-mic or PK response callbacks are empty in this base class.
     */
    @Override
    public void onShutUp(String touid, String toName) {

    }

    @Override
    public void onlinkMicPlayGaming() {

    }

    @Override
    public void onLinkMicAnchorBusy() {

    }

    @Override
    public void onLinkMicAnchorNotResponse() {

    }

    @Override
    public void onLinkMicAnchorRefuse() {

    }

    @Override
    public void onLinkMicPkNotResponse() {

    }


    @Override
    public void onLinkMicPkRefuse() {

    }

    @Override
    public void onLinkMicPkBusy() {

    }



}
