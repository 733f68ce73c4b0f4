/*
 * Hosts a Sud mini-game inside a voice room. The game view comes from QuickStartGameViewModel and
 * sits in a container, while GameRyMicManager handles RongCloud RTC audio, seat publishing and
 * room chat. main registers on the event bus, builds the views from the CreateSudRoom intent JSON
 * in initView, and then loadRoomState asks the server which features are allowed before joining
 * the RTC room. Game states arrive on the bus as CheckRemainingBalanceEvent and drive balance
 * checks, deductions and the settlement dialogs. Mic-manager callbacks keep the seat and mic icons
 * in step with the shared onWheat and micMuted flags, and onDestroy releases the mic on the server
 * and leaves the RTC room.
 */
package com.pelbelia.live.activity;

import org.greenrobot.eventbus.Subscribe;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.SudGameChatAdapter;
import com.pelbelia.common.adapter.SudGameUserListAdapter;
import com.pelbelia.common.bean.CheckRemainingBalance;
import com.pelbelia.common.bean.CreateSudRoomModel;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.RoomMicStatusModel;
import com.pelbelia.common.bean.SudGameChatImModel;
import com.pelbelia.common.bean.SudGameInfoBean;
import com.pelbelia.common.bean.SudGameScoreBean;
import com.pelbelia.common.bean.SudGameUserModel;
import com.pelbelia.common.dialog.SudGameDoubleDialog;
import com.pelbelia.common.dialog.SudGameInputPopupWindow;
import com.pelbelia.common.dialog.SudGameMultipleDialog;
import com.pelbelia.common.dialog.SudLoadDialog;
import com.pelbelia.common.event.CheckRemainingBalanceEvent;
import com.pelbelia.common.event.SubGameEvent;
import com.pelbelia.common.event.SudGameSocketImEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.imrongcloud.GameRyMicManager;
import com.pelbelia.common.sud.QuickStartGameViewModel;
import com.pelbelia.common.sud.model.GameConfigModel;
import com.pelbelia.common.sud.model.GameViewInfoModel;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ProcessResultUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.LiveSudGameHistoryPopup;
import com.pelbelia.common.views.TopGradual;
import com.pelbelia.common.views.floatingview.APPEasyFloat;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.dialog.LiveUserDialogFragment;

import com.alibaba.fastjson.JSONObject;

import com.lzf.easyfloat.EasyFloat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through the ARouter path. It implements MeetingCallback so GameRyMicManager can report
 * join, publish, subscribe, mute and chat results back to this screen.
 */
@Route(path = "/live/SudRyGameActivity")
public class SudRyGameActivity extends AbsActivity implements GameRyMicManager.MeetingCallback {

    /**
     * Created with the activity so initView can edit its game UI config before switchGame. It also
     * owns sudFSTAPPDecorator, through which every app-to-game notification in this class is sent.
     */
    private final QuickStartGameViewModel gameViewModel = new QuickStartGameViewModel();
    private FrameLayout gameContainer;
    /**
     * Shown by showSettleDialog when the stored score bean has game_mode 1. multipleDialog is used
     * for any other mode.
     */
    private SudGameDoubleDialog doubleDialog;
    private SudGameMultipleDialog multipleDialog;

    /**
     * Parsed from the intent JSON in initView. Its room id is the key for every balance,
     * deduction, score and game-info request.
     */
    private CreateSudRoomModel createRoomModel;
    private TextView roomName;
    private TextView roomNumber;
    /**
     * Toggles local mute while seated. It is invisible whenever the user is off the seat.
     */
    private ImageView closeWheatIcon;
    private ImageView gameSeatIcon;
    private RecyclerView chatList;
    private RecyclerView userList;
    private SudGameChatAdapter chatAdapter;
    private SudGameUserListAdapter userListAdapter;
    /**
     * Shown at settlement. Its click status decides whether the settle list opens a result dialog
     * (status 0) and whether dismissal starts another round (status 2).
     */
    private SudLoadDialog loadDialog;
    /**
     * Starts true, so the microphone is disabled from the first moment. Every setMicrophoneDisable
     * call in this class passes this field, so it must stay in step with the engine.
     */
    private boolean micMuted = true;
    /**
     * True from onPublishSuccess until onUnPublishStreamsSuccess. The seat click reads it to
     * choose between leaving and joining.
     */
    private boolean onWheat = false;
    private long sudGameId;
    private String sudGameRoomId;
    /**
     * Ids muted by this user. The list is passed to the adapter on every user-list refresh, so
     * local mute marks survive when the server sends a fresh list.
     */
    private List mutedUserIds = new ArrayList<>();
    /**
     * Null until getRoomMicStatus succeeds. The seat and mic click handlers check for null before
     * using it.
     */
    private GameRyMicManager micManager;
    /**
     * Set only from the server's micStatus. It gates the seat and mic-toggle clicks.
     */
    private boolean micAllowed;
    private ProcessResultUtil processResultUtil;
    /**
     * Filled with the children of the sidebar entry of type "6". It stays empty until that request
     * returns, and the history popup receives whatever it holds at click time.
     */
    private List customSidebarList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sud_game;
    }

    @Override
    public void insertItem(SudGameChatImModel model) {
        // Called by the mic manager for each incoming room chat message. The adapter appends it,
        // and the list stacks from the end so the newest message shows at the bottom.
        chatAdapter.insertItem(model);
    }

    /**
     * Needs the views from initView, so main calls it second. It fires two independent requests:
     * the sidebar list, and the mic/chat permission status, whose success creates the mic manager
     * and joins the RTC room.
     */
    private void loadRoomState() {
        CommonAppConfig.getInstance().getConfig().isSw();

        // Only the first entry whose type is "6" is kept. If none matches, or the request fails,
        // customSidebarList stays empty.
        LiveNetManager.get(mContext)
                .getCustomSidebarInfo("1", new HttpCallback<List<CustomSidebarInfoModel>>() {
                    @Override
                    public void onSuccess(List<CustomSidebarInfoModel> customSidebarInfoModels) {
                        for (CustomSidebarInfoModel customSidebarInfoModel : customSidebarInfoModels) {
                            if (customSidebarInfoModel.getType().equals("6")) {
                                customSidebarList = customSidebarInfoModel.getChild();
                                break;
                            }

                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });

        //获取当前房间状态
        RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(micMuted);
        // Because micMuted starts true, the closed-mic icon is loaded now. The icon stays
        // invisible until a seat is published.
        ImgLoader.display(mContext, R.mipmap.icon_game_close_wheat, closeWheatIcon);
        closeWheatIcon.setVisibility(View.INVISIBLE);
        // Created before the status request so the delayed permission check and the click handlers
        // always find it.
        processResultUtil = new ProcessResultUtil(SudRyGameActivity.this);
        LiveNetManager.get(mContext)
                .getRoomMicStatus(new HttpCallback<RoomMicStatusModel>() {
                    @Override
                    public void onError(String error) {
                        // On failure, chat, seat and user list are all hidden and micManager is
                        // never created. The RTC room is not joined and the seat and mic clicks do
                        // nothing.
                        micAllowed = false;
                        findViewById(R.id.game_review_input).setVisibility(View.GONE);
                        chatList.setVisibility(View.GONE);
                        closeWheatIcon.setVisibility(View.GONE);
                        gameSeatIcon.setVisibility(View.GONE);
                        userList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(RoomMicStatusModel data) {
                        // The manager gets this activity as its view and config before joinRoom.
                        // Its callbacks land in the MeetingCallback methods below.
                        micManager = new GameRyMicManager();
                        micManager.attachView(SudRyGameActivity.this);
                        micManager.config(SudRyGameActivity.this);
                        //是否允许上麦 1：允许
                        if (TextUtils.equals(data.getMicStatus(), "1")) {
                            micAllowed = true;
                            gameSeatIcon.setVisibility(View.VISIBLE);
                            userList.setVisibility(View.VISIBLE);
                            // When seating is allowed, the audio permission is checked 1.5 s
                            // later. If it is missing, a toast warns and a request is made, but
                            // the grant callback is empty, so the user must tap the seat again
                            // afterwards.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!processResultUtil.checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO})) {
                                        ToastUtil.show("拒绝权限将无法使用上麦功能");
                                        processResultUtil.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        });
                                    }
                                }
                            },1500);
                        }else {
                            micAllowed = false;
                            gameSeatIcon.setVisibility(View.GONE);
                            userList.setVisibility(View.GONE);
                        }

                        //是否允许聊天 1：允许
                        if (TextUtils.equals(data.getImStatus(), "1")) {
                            findViewById(R.id.game_review_input).setVisibility(View.VISIBLE);
                            chatList.setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.game_review_input).setVisibility(View.GONE);
                            chatList.setVisibility(View.GONE);
                        }

                        // Joined whether or not seating is allowed, so listeners still receive
                        // audio. The result returns through onJoinRoomSuccess or onJoinRoomFailed.
                        micManager.joinRoom(sudGameRoomId,micAllowed);
                    }
                });
    }

    @Override
    protected void main() {
        Bus.getOn(SudRyGameActivity.this);
        super.main();

        initView();
        // Sets the LiveFloatView preference and dismisses any APPEasyFloat window before the game
        // takes the screen.
        EasyFloat.dismiss("LiveFloatView",true);
        APPEasyFloat.getInstance().dismiss(mContext);
        loadRoomState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckRemainingBalanceEvent(CheckRemainingBalanceEvent event){
        switch (event.getSudMGPMGState()){
            //游戏准入
            case "mg_common_self_click_start_btn":
                // Start button. Playing is reported to the game only when the check returns status
                // 1. Any other status does nothing, and a request error shows the server message.
                LiveNetManager.get(mContext).gameStartCheckRemainingBalance(
                        createRoomModel.getSudGameId()
                        , createRoomModel.getSudGameRoomId()
                        , new HttpCallback<CheckRemainingBalance>() {
                    @Override
                    public void onSuccess(CheckRemainingBalance checkRemainingBalance) {
                        if (checkRemainingBalance.getStatus() == 1) {
                        gameViewModel.sudFSTAPPDecorator.notifyAPPCommonSelfPlaying(true);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                    }
                });
                break;
            //游戏状态回调，扣款
            case "mg_common_game_state":
                // Every mg_common_game_state event triggers a deduction request for this room. No
                // response is handled.
                LiveNetManager.get(mContext).deductMoney(createRoomModel.getSudGameRoomId());
                break;

            case "mg_common_game_settle":
                //退出座位并显示结算加载弹窗
                gameViewModel.sudFSTAPPDecorator.notifyAPPCommonSelfIn(false,event.getSeatIndex(), true, 1);
                loadDialog.setClickStatus(0);
                // game_mode comes from the score bean stored when the player joined, and the load
                // dialog is styled for it.
                int game_mode = gameViewModel.getSudGameScoreBean().getGame_mode();
                loadDialog.setDouble(game_mode);
                loadDialog.showDialog();
                LiveNetManager.get(mContext)
                        .getSudGameInfo(createRoomModel.getSudGameRoomId(),new HttpCallback<List<SudGameInfoBean>>() {
                            @Override
                            public void onError(String error) {
                                ToastUtil.show(error);
                            }

                            @Override
                            public void onSuccess(List<SudGameInfoBean> sudGameInfoBeans) {
                                // A non-empty info list is stored on the view model and used to
                                // rank the settle payload. An empty list only shows a network
                                // error, so the load dialog stays up.
                                if (!sudGameInfoBeans.isEmpty()) {
                                    gameViewModel.setSudGameInfoBeanList(sudGameInfoBeans);
                                    gameViewModel.sudGameRank(event.getMgCommonGameSettle());
                                } else {
                                    ToastUtil.show(getString(R.string.net_error));
                                }
                            }
                        });
                break;

            //玩家加入或再来一局
            case "mg_common_self_click_game_settle_again_btn":
            // Join and play-again share one path. A golden_bean_remaining_balance of 1 stores the
            // score bean (later read for game_mode), seats the player at the event's seat index
            // and sends the event's ready flag. Any other value shows an insufficient-balance
            // toast.
            case "mg_common_self_click_join_btn":
                LiveNetManager.get(mContext)
                        .getScore(createRoomModel.getSudGameRoomId(), new HttpCallback<SudGameScoreBean>() {
                            @Override
                            public void onSuccess(SudGameScoreBean sudGameScoreBean) {
                                if (sudGameScoreBean.getGolden_bean_remaining_balance() == 1){
                                    gameViewModel.setSudGameScoreBean(sudGameScoreBean);
                                    gameViewModel.sudFSTAPPDecorator.notifyAPPCommonSelfIn(true,event.getSeatIndex(), true, 1);
                                    gameViewModel.sudFSTAPPDecorator.notifyAPPCommonSelfReady(event.getSubReady());
                                } else {
                                    // The toast language follows the login manager's locale. The
                                    // error path shows the same insufficient-balance text.
                                    if (IMLoginManager.get(mContext).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                        ToastUtil.show("貨幣数量不足 ");
                                    }else {
                                        ToastUtil.show("Insufficient number of currency");
                                    }
                                }
                            }

                            @Override
                            public void onError(String error) {
                                if (IMLoginManager.get(mContext).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                    ToastUtil.show("貨幣数量不足 ");
                                }else {
                                    ToastUtil.show("Insufficient number of currency");
                                }
                            }
                        });

                break;
        }

    }

    @Override
    protected void onDestroy() {
        LiveNetManager.get(mContext).leaveMic(sudGameRoomId, new HttpCallback<HttpCallbackModel>() {
            @Override
            public void onSuccess(HttpCallbackModel data) {

            }

            @Override
            public void onError(String error) {

            }
        });
        if (micManager != null) {
            micManager.leaveRoom();
            micManager.detachView();
        }
        gameViewModel.onDestroy();
        Bus.getOff(SudRyGameActivity.this);
        super.onDestroy();
    }

    @Override
    public void onJoinRoomFailed(RTCErrorCode errorCode) {
        ToastUtil.show("加入失败 " + errorCode.toString());
    }

    @Override
    public void onJoinRoomSuccess(RCRTCRoom room) {
        LiveNetManager.get(mContext)
                .getRoomMicData(sudGameRoomId,new HttpCallback<List<SudGameUserModel>>() {
                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                    }

                    @Override
                    public void onSuccess(List<SudGameUserModel> data) {
                        //添加远端流订阅
                        micManager.refreshStreams(data);
                        //刷新游戏房间用户列表
                        userListAdapter.refreshSudGameUserList(data, mutedUserIds);

                    }
                });

    }

    @Override
    public void onPublishFailed() {
        ToastUtil.show(WordUtil.isNewZh() ? "語音加入失敗" : "Voice joining failed");
    }

    @Override
    public void onPublishSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImgLoader.display(mContext, (WordUtil.isNewZh()) ? R.mipmap.icon_game_hang_up : R.mipmap.icon_game_hang_up_en, gameSeatIcon);
                onWheat = true;
                closeWheatIcon.setVisibility(View.VISIBLE);
                micMuted = false;
                RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(micMuted);
                ImgLoader.display(mContext, R.mipmap.icon_game_open_wheat, closeWheatIcon);
            }
        });

        // Reports the seat to the server after publishing. Its result is ignored.
        LiveNetManager.get(mContext).joinMic(sudGameRoomId, new HttpCallback<HttpCallbackModel>() {
            @Override
            public void onSuccess(HttpCallbackModel data) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onSubscribeSuccess(List<RCRTCInputStream> streamList) {

    }

    @Override
    public void onSubscribeFailed() {
        ToastUtil.show("订阅失败 ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameSocketImEvent(SudGameSocketImEvent giftNumSocketIMData) {
        if (micManager == null) {
            return;
        }
        micManager.processingMessage(giftNumSocketIMData);
    }

    @Override
    public void onUnPublishStreamsSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImgLoader.display(mContext, WordUtil.isNewZh() ? R.mipmap.icon_game_seat : R.mipmap.icon_game_seat_en, gameSeatIcon);
                onWheat = false;
                closeWheatIcon.setVisibility(View.INVISIBLE);
            }
        });
        LiveNetManager.get(mContext).leaveMic(sudGameRoomId, new HttpCallback<HttpCallbackModel>() {
            @Override
            public void onSuccess(HttpCallbackModel data) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onUnPublishStreamsFailed() {

    }

    @Override
    public void refreshSudGameUserList(List<SudGameUserModel> sudGameUserModels) {
        userListAdapter.refreshSudGameUserList(sudGameUserModels, mutedUserIds);
    }

    @Override
    public void onSubscribeFailed(String msg) {
        ToastUtil.show("订阅失败 ");
    }

    @Override
    public void onSubscribeSuccess(String userId, boolean mute, int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mute) {
                    ToastUtil.show(WordUtil.isNewZh() ? "已靜音該用戶" : "The user has been muted");
                } else {
                    ToastUtil.show(WordUtil.isNewZh() ? "已取消該用戶靜音" : "The user has been unmuted");
                }
                userListAdapter.muteUser(userId, mute ,position);
            }
        });

    }

    @Override
    public void onUserJoined(RCRTCRemoteUser user) {

    }

    @Override
    public void onUserLeft(RCRTCRemoteUser user) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameStatus(SubGameEvent event) {
        if (event.getType() == 0) {
            Log.i("游戏回调", "onGameStateChange: event :" + event.toString());
            if (event.getModel().getCode() == 1001 || event.getModel().getCode() == 1002) {
                JSONObject jsonWrapper = new JSONObject();
                jsonWrapper.put("result", 0);
                gameViewModel.sudFSTAPPDecorator.notifyStateChange("app_common_game_create_order_result", jsonWrapper.toString());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameUserModel(SudGameUserModel sudGameUserModel) {
        if (sudGameUserModel.isNullUser()) {
            if (!onWheat) {
                if (processResultUtil.checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO})) {
                    if (userListAdapter.isMicMax()) {
                        ToastUtil.show(WordUtil.isNewZh() ? "上麥人數最大7人" : "The maximum number of people on the microphone is 7");
                    } else {
                        micManager.publishDefaultAVStream();
                    }
                } else {
                    processResultUtil.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            } else {
                ToastUtil.show(WordUtil.isNewZh() ? "已經是上麥狀態" : "It is already in the wheat state");
            }
        }
    }

    /**
     * Receives the ranked settle list from the view model. It acts only while click status is 0,
     * as reset at settlement, then closes the load dialog and opens the double dialog for
     * game_mode 1 or the multiple dialog otherwise.
     */
    private void showSettleDialog(List list) {
        if (loadDialog.getClickStatus() == 0) {
            loadDialog.dismiss();

            if (gameViewModel.getSudGameScoreBean().getGame_mode() == 1){
                doubleDialog.setSudSettleList(list);
                doubleDialog.showDialog();
            } else {
                multipleDialog.setSudSettleList(list);
                multipleDialog.showDialog();
            }
        }
    }

    /**
     * Dismissing the load dialog with click status 2 posts a play-again event with ready false.
     * That event re-enters the join branch of onCheckRemainingBalanceEvent, which re-checks the
     * score before seating.
     */
    private void onSettleDialogDismissed() {
        if (loadDialog.getClickStatus() == 2) {
            Bus.get().post(new CheckRemainingBalanceEvent()
                    .setSudMGPMGState("mg_common_self_click_game_settle_again_btn")
                    .setSubReady(false));
        }
    }

    /**
     * Reads CreateSudRoom from the intent and uses the parsed model at once for the game and room
     * ids, then sets up the lists, the click handlers, the game UI config and the observers.
     */
    private void initView() {
        String createSudRoom = getIntent().getStringExtra("CreateSudRoom");
        createRoomModel = new Gson().fromJson(createSudRoom, CreateSudRoomModel.class);
        sudGameId = createRoomModel.getLongSudGameId();
        sudGameRoomId = createRoomModel.getSudGameRoomId();
        //打开游戏进行获取用户余额
        gameViewModel.getScore(createRoomModel.getSudGameRoomId(),mContext);

        gameContainer = findViewById(R.id.game_container);

        roomName = findViewById(R.id.room_name);
        roomNumber = findViewById(R.id.room_number);
        closeWheatIcon = findViewById(R.id.game_close_wheat);
        gameSeatIcon = findViewById(R.id.game_seat);
        chatList = findViewById(R.id.chat_list);
        userList = findViewById(R.id.user_list);

        //留空处理
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) chatList.getLayoutParams();
        // Leaves 65 dp at the top of the chat list for the room header.
        layoutParams.topMargin = DpUtil.dp2px(65);
        chatList.setLayoutParams(layoutParams);
        chatList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end keeps the newest messages at the bottom.
        linearLayoutManager.setStackFromEnd(true);
        chatList.setLayoutManager(linearLayoutManager);
        //为聊天列表顶部添加渐变
        chatList.addItemDecoration(new TopGradual());
        //缓存聊天条目
        chatList.setItemViewCacheSize(10);
        chatAdapter = new SudGameChatAdapter(mContext);
        chatList.setAdapter(chatAdapter);

        userListAdapter = new SudGameUserListAdapter(new ArrayList<>());
        //设置上麦座位图标
        ImgLoader.display(mContext, (WordUtil.isNewZh()) ? R.mipmap.icon_game_seat : R.mipmap.icon_game_seat_en, gameSeatIcon);
        userListAdapter.setSudGameSmallCallBack(new SudGameUserListAdapter.SudGameSmallCallBack() {
            @Override
            public void mute(String userId,int position) {
                // The id is recorded first, then another user's stream is resubscribed as muted.
                // The result arrives in onSubscribeSuccess, which updates the row. Muting oneself
                // only shows a toast.
                mutedUserIds.add(userId);
                if (!TextUtils.equals(String.valueOf(IMLoginManager.get(mContext).getUserInfo().getId()), userId)) {
                    micManager.refreshStreams(userId, true, position);
                } else {
                    ToastUtil.show((WordUtil.isNewZh()) ? "無法對本人靜音" : "Unable to mute myself");
                }
            }

            @Override
            public void unMute(String userId ,int position) {
                if (!TextUtils.equals(String.valueOf(IMLoginManager.get(mContext).getUserInfo().getId()), userId)) {
                    micManager.refreshStreams(userId, false,position);
                } else {
                    ToastUtil.show((WordUtil.isNewZh()) ? "無法對本人靜音" : "Unable to mute myself");
                }
                // The id is removed after the unmute request, whichever branch ran.
                mutedUserIds.remove(userId);
            }

            @Override
            public void viewInformation(SudGameUserModel data) {
                LiveUserDialogFragment fragment = new LiveUserDialogFragment();
                Bundle bundle = new Bundle();
                // Opens the profile dialog for the tapped seat user, with their id as toUid.
                bundle.putString("liveUid","uid");
                bundle.putString("stream","");
                bundle.putString("toUid", "" + data.getId());
                fragment.setArguments(bundle);

                // mContext is this activity, so the cast gives access to its fragment manager.
                fragment.show(((SudRyGameActivity) mContext).getSupportFragmentManager(), "LiveUserDialogFragment");
            }
        });
        userList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        userList.setAdapter(userListAdapter);

        //不为空时显示房间名称和房间号
        if (createRoomModel!=null){
            roomName.setText(createRoomModel.getRoomName());
            roomNumber.setText(createRoomModel.getSudGameRoomId());
        }

        //返回
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.exit), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The view model is torn down before finish. The activity's onDestroy then
                // releases the mic and the RTC room.
                gameViewModel.onDestroy();
                finish();
            }
        });

        //游戏记录
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.sud_history), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Shows the game history popup with whatever sidebar children have loaded so far.
                new XPopup.Builder(mContext)
                        .enableDrag(false)
                        .asCustom(new LiveSudGameHistoryPopup(mContext, customSidebarList))
                        .show();
            }
        });

        //上麦座位图标点击事件
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.game_seat), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Acts only once seating is allowed and the manager exists. When seated, the mic
                // is disabled before the streams are unpublished, and onUnPublishStreamsSuccess
                // finishes the UI change. When not seated, the user publishes unless the adapter
                // reports the seat cap, and onPublishSuccess updates the icons.
                if (micAllowed && micManager != null) {
                    if (processResultUtil.checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO})) {
                        //是否在麦上
                        if (onWheat) {
                            micMuted = true;
                            RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(micMuted);
                            micManager.unPublishStreams();
                        } else {
                            if (userListAdapter.isMicMax()) {
                                ToastUtil.show((WordUtil.isNewZh()) ? "上麥人數最大7人" : "The maximum number of people on the microphone is 7");
                            } else {
                                micManager.publishDefaultAVStream();
                            }
                        }
                    } else {
                        // The grant callback is empty, so the user must tap again after granting
                        // permission.
                        processResultUtil.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                }

            }
        });

        //开关麦克风
        ViewClicksAntiShake.clicksAntiShake(closeWheatIcon, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Flips micMuted and applies it to the engine, the icon and the server through
                // onMic or offMic, whose results are ignored. The work is posted on the icon so it
                // runs on its UI thread.
                if (micAllowed) {
                    if (micManager == null)
                        return;
                    closeWheatIcon.post(new Runnable() {
                        @Override
                        public void run() {
                            if (micMuted) {
                                micMuted = false;
                                RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(micMuted);
                                ImgLoader.display(mContext, R.mipmap.icon_game_open_wheat, closeWheatIcon);
                                LiveNetManager.get(mContext)
                                        .onMic(sudGameRoomId, new HttpCallback<HttpCallbackModel>() {
                                            @Override
                                            public void onSuccess(HttpCallbackModel data) {

                                            }

                                            @Override
                                            public void onError(String error) {

                                            }
                                        });
                                ToastUtil.show((WordUtil.isNewZh()) ? "麥克風已開啟" : "Microphone turned on");
                            } else {
                                micMuted = true;
                                RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(micMuted);
                                ImgLoader.display(mContext, R.mipmap.icon_game_close_wheat, closeWheatIcon);
                                LiveNetManager.get(mContext)
                                        .offMic(sudGameRoomId, new HttpCallback<HttpCallbackModel>() {
                                            @Override
                                            public void onSuccess(HttpCallbackModel data) {

                                            }

                                            @Override
                                            public void onError(String error) {

                                            }
                                        });
                                ToastUtil.show((WordUtil.isNewZh()) ? "麥克風已關閉" : "Microphone turned off");
                            }

                        }
                    });
                }


            }
        });

        //输入房间信息(群发)
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.game_review_input), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The popup's text is sent to the room through the mic manager.
                SudGameInputPopupWindow sudGameInputPopupWindow = new SudGameInputPopupWindow(mContext, new SudGameInputPopupWindow.SudGameInputCallBack() {
                    @Override
                    public void sendMessage(String content) {
                        micManager.sendMessage(content);
                    }
                });
                new XPopup.Builder(mContext)
                        .enableDrag(false)
                        .asCustom(sudGameInputPopupWindow)
                        .show();
            }
        });
        //处理游戏页面
        gameViewModel.gameViewLiveData.observe(this, new Observer<View>() {
            @Override
            public void onChanged(View view) {
                if (view == null) {
                    //移除旧view
                    gameContainer.removeAllViews();
                } else {
                    //加载游戏view
                    gameContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        });

        // The game UI config is edited before switchGame is called. Ping, level, lobby settings
        // and the game's own settle screen are hidden, since settlement is shown by this
        // activity's dialogs.
        GameConfigModel.GameUi GameUi = gameViewModel.getGameConfigModel().ui;
        GameUi.ping.hide = true;
        GameUi.level.hide = true;
        GameUi.lobby_game_setting.hide = true;
        GameUi.gameSettle.hide = true;
        //自定义游戏主页上各角色(玩家)状态：准备/退出/房主标识
        GameUi.lobby_players.custom = true;
        //自定义游戏主页上各角色(玩家)在加入/开始/再来一局按钮
        GameUi.join_btn.custom = true;
        GameUi.game_settle_again_btn.custom = true;
        GameUi.start_btn.custom = true;

        gameViewModel.switchGame(mContext, sudGameRoomId, sudGameId);

        // Keeps the game drawing clear of 180 dp at the top and 155 dp at the bottom, where the
        // header, chat and seat controls sit.
        GameViewInfoModel.GameViewRectModel gameViewRectModel = new GameViewInfoModel.GameViewRectModel();
        gameViewRectModel.left = 0;
        gameViewRectModel.top = DpUtil.dp2px(180);
        gameViewRectModel.right = 0;
        gameViewRectModel.bottom = DpUtil.dp2px(155);
        //设置游戏画面的上下留白
        gameViewModel.gameViewRectModel = gameViewRectModel;
        // The dialogs are built before the observers below, because showSettleDialog and
        // onSettleDialogDismissed use them.
        doubleDialog = new SudGameDoubleDialog(this);
        multipleDialog = new SudGameMultipleDialog(this);

        loadDialog = new SudLoadDialog(this);

        // Each ranked settle list from the view model goes to showSettleDialog.
        gameViewModel.listMutableLiveData.observe(this,list -> showSettleDialog(list));

        loadDialog.setOnDismissListener(() -> onSettleDialogDismissed());

    }

}
