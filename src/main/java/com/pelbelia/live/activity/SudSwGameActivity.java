/*
 * Runs a Sud game room screen: it reads the room model from the launching intent, embeds the game
 * view that QuickStartGameViewModel supplies, and lays voice seats, a speaker strip and a chat
 * list over it. Once the views are built, loadRoomState asks the server for the room's mic and
 * chat switches. It then creates a GameSwMicManager and either joins an SWAuManager audio channel
 * plus a chat room (sw mode) or lets the manager join the room. MeetingCallback methods and
 * EventBus events from the game (balance, settle, socket IM, seat taps) drive the seat UI, coin
 * checks and settlement dialogs. onDestroy leaves the mic on the server and releases the audio
 * channel and manager.
 */
package com.pelbelia.live.activity;

import android.Manifest;
import android.content.Intent;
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
import com.pelbelia.common.event.SudGameSocketImEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.imrongcloud.GameSwMicManager;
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

import io.agora.beautyapi.faceunity.agora.SWAuManager;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.chatroom.base.RongChatRoomClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lxj.xpopup.XPopup;
import com.lzf.easyfloat.EasyFloat;

@Route(path = "/live/SudSwGameActivity")
public class SudSwGameActivity extends AbsActivity implements GameSwMicManager.MeetingCallback {
    /**
     * Owns the embedded game view, its UI config, the current score bean and the decorator used to
     * notify the game; it exists from construction so initView can change its UI flags before
     * switchGame loads the game.
     */
    private final QuickStartGameViewModel gameViewModel = new QuickStartGameViewModel();
    private FrameLayout gameContainer;
    private TextView roomNameView;
    private TextView roomNumberView;
    private RecyclerView chatList;
    private RecyclerView userList;

    private SudGameDoubleDialog doubleDialog;
    private SudLoadDialog loadDialog;

    private SudGameChatAdapter chatAdapter;
    private SudGameUserListAdapter userListAdapter;

    /**
     * Copied from createRoomModel in initView; every server call uses the room id, and the audio
     * channel and chat room use it prefixed with "v".
     */
    private long sudGameId;
    private String sudGameRoomId;
    private CreateSudRoomModel createRoomModel;
    private ImageView closeWheatView;
    private ImageView seatView;
    private GameSwMicManager micManager;
    private SudGameMultipleDialog multipleDialog;
    private ProcessResultUtil processResultUtil;
    /**
     * Local mic mute flag, true until publishing succeeds; the left button flips it, and outside
     * sw mode it is pushed to RCRTCEngine's default audio stream.
     */
    private boolean microphoneDisabled = true;
    /**
     * True while the local user holds a seat: set by onPublishSuccess, cleared by
     * onUnPublishStreamsSuccess, and it decides whether the seat button takes or leaves a seat.
     */
    private boolean onMic = false;
    /**
     * Ids muted locally; passed to the user list adapter on every refresh so mute marks survive
     * list reloads from the server.
     */
    private List mutedUsers = new ArrayList<>();
    /**
     * Set only when the server reports mic status "1"; both seat buttons ignore taps while it is
     * false, including the time before getRoomMicStatus answers.
     */
    private boolean micOpened;
    /**
     * Read once from the app config when the activity is built; every mic branch below picks
     * between the SWAuManager path and the GameSwMicManager/RCRTCEngine path by this flag.
     */
    private final boolean swMode = CommonAppConfig.getInstance().getConfig().isSw();
    /**
     * Replaced by loadRoomState with the children of sidebar item type "6"; the history popup
     * takes whatever list is current at tap time, so it is empty until that request succeeds.
     */
    private List historyList = new ArrayList();


    /**
     * Must run before loadRoomState: it parses the "CreateSudRoom" JSON extra with Gson and reads
     * model fields at once, so the intent has to carry that extra.
     */
    private void initView() {
        Intent intent = getIntent();
        String data = intent.getStringExtra("CreateSudRoom");
        createRoomModel = new Gson().fromJson(data, CreateSudRoomModel.class);
        sudGameId = createRoomModel.getLongSudGameId();
        sudGameRoomId = createRoomModel.getSudGameRoomId();

        gameViewModel.getScore(createRoomModel.getSudGameRoomId(), mContext);
        gameContainer = findViewById(R.id.game_container);
        roomNameView = findViewById(R.id.room_name);
        roomNumberView = findViewById(R.id.room_number);
        closeWheatView = findViewById(R.id.game_close_wheat);
        seatView = findViewById(R.id.game_seat);
        chatList = findViewById(R.id.chat_list);
        userList = findViewById(R.id.user_list);
        // The cast needs the chat list's parent to be a FrameLayout; the list is pushed 65dp down
        // by rewriting its own params.
        FrameLayout.LayoutParams chatListParams = (FrameLayout.LayoutParams) chatList.getLayoutParams();
        chatListParams.topMargin = DpUtil.dp2px(65);
        chatList.setLayoutParams(chatListParams);
        chatList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end keeps the newest message, inserted by insertItem, in view at the
        // bottom while the list grows upward.
        manager.setStackFromEnd(true);
        chatList.setLayoutManager(manager);
        chatList.addItemDecoration(new TopGradual());
        chatList.setItemViewCacheSize(10);
        chatAdapter = new SudGameChatAdapter(mContext);
        chatList.setAdapter(chatAdapter);
        userListAdapter = new SudGameUserListAdapter(new ArrayList<>());
        ImgLoader.display(mContext, WordUtil.isNewZh() ? R.mipmap.icon_game_seat : R.mipmap.icon_game_seat_en, seatView);
        // Callbacks from the speaker strip; position is the adapter row, passed through to
        // onSubscribeSuccess so only that row is redrawn.
        userListAdapter.setSudGameSmallCallBack(new SudGameUserListAdapter.SudGameSmallCallBack() {
            @Override
            public void mute(String uId, int position) {
                // Recorded first, so later refreshSudGameUserList calls keep drawing this user
                // muted.
                mutedUsers.add(uId);
                // The local user's numeric id is compared as a string with the tapped id; a match
                // only shows a toast.
                if (!TextUtils.equals(String.valueOf(IMLoginManager.get(mContext).getUserInfo().getId()), uId)) {
                    if (swMode) {
                        // On the sw path uId must parse as an int or parseInt throws; with no
                        // async callback here, the row and toast are updated by calling
                        // onSubscribeSuccess directly.
                        SWAuManager.get().setMicAudio(Integer.parseInt(uId), true);
                        SudSwGameActivity.this.onSubscribeSuccess(uId, true, position);
                    } else {
                        // Outside sw mode the update is left to micManager.refreshStreams with the
                        // same position.
                        micManager.refreshStreams(uId, true, position);
                    }
                } else {
                    ToastUtil.show(WordUtil.isNewZh() ? "無法對本人靜音" : "Unable to mute myself");
                }
            }

            @Override
            public void unMute(String uId, int position) {
                if (!TextUtils.equals(String.valueOf(IMLoginManager.get(mContext).getUserInfo().getId()), uId)) {
                    if (swMode) {
                        SWAuManager.get().setMicAudio(Integer.parseInt(uId), false);
                        SudSwGameActivity.this.onSubscribeSuccess(uId, false, position);
                    } else {
                        micManager.refreshStreams(uId, false, position);
                    }
                } else {
                    ToastUtil.show(WordUtil.isNewZh() ? "無法對本人靜音" : "Unable to mute myself");
                }
                // Removed after either branch, so the id leaves mutedUsers even when the self
                // check refused the action.
                mutedUsers.remove(uId);
            }

            @Override
            public void viewInformation(SudGameUserModel data) {
                // Opens the profile dialog for the tapped speaker; only toUid comes from the row,
                // the other arguments are fixed.
                LiveUserDialogFragment fragment = new LiveUserDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("liveUid", "uid");
                bundle.putString("stream", "");
                bundle.putString("toUid", data.getId() + "");
                fragment.setArguments(bundle);
                fragment.show(((SudSwGameActivity) mContext).getSupportFragmentManager(), "LiveUserDialogFragment");
            }
        });
        userList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        userList.setAdapter(userListAdapter);

        if (createRoomModel != null) {
            roomNameView.setText(createRoomModel.getRoomName());
            roomNumberView.setText(createRoomModel.getSudGameRoomId());
        }

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.exit), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {//退出房间
                // The game model is torn down before finish so the game view is released; activity
                // onDestroy then handles the mic and audio channel.
                gameViewModel.onDestroy();
                finish();
            }
        });
        //历史战绩弹窗
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.sud_history), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Builds the history popup with the historyList current at the moment of the tap.
                new XPopup.Builder(mContext)
                        .enableDrag(false)
                        .asCustom(new LiveSudGameHistoryPopup(mContext, historyList))
                        .show();
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.game_seat), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                //右中座位 点击上麦下麦
                if (!micOpened || micManager == null) {
                    return;
                }
                // Without RECORD_AUDIO the request runs with an empty callback, so after granting
                // the user has to tap the seat again.
                if (processResultUtil.checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO})) {
                    if (onMic) {//下麦处理
                        // Leaving a seat always mutes first; on the sw path the UI reset runs at
                        // once through onUnPublishStreamsSuccess, while the other path only calls
                        // unPublishStreams and onMic stays true until that callback arrives.
                        microphoneDisabled = true;
                        if (swMode) {
                            SWAuManager.get().setMicAn(false);
                            SudSwGameActivity.this.onUnPublishStreamsSuccess();
                        } else {
                            RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(microphoneDisabled);
                            micManager.unPublishStreams();
                        }
                    } else {//上麦处理
                        // The adapter decides when seats are full; the message states the cap as
                        // 7.
                        if (userListAdapter.isMicMax()) {
                            ToastUtil.show(WordUtil.isNewZh() ? "上麥人數最大7人" : "The maximum number of people on the microphone is 7");
                        } else {
                            if (swMode) {
                                SWAuManager.get().setMicAn(true);
                                // The sw path has no publish callback, so onPublishSuccess is
                                // called directly to switch the seat icon and show the mic button.
                                SudSwGameActivity.this.onPublishSuccess();
                            } else {
                                micManager.publishDefaultAVStream();
                            }
                        }
                    }
                } else {
                    processResultUtil.requestPermissions(new String[]{
                            Manifest.permission.RECORD_AUDIO}, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        });
        //左中座位 关闭和打开麦克风
        ViewClicksAntiShake.clicksAntiShake(closeWheatView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Same guard as the seat button: nothing happens before the manager exists or when
                // the room has mics off.
                if (!micOpened || micManager == null) {
                    return;
                }
                // Posted to the view's queue so the toggle runs on the UI thread after the current
                // click dispatch.
                closeWheatView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unmuting: the engine is unmuted, the icon shows an open mic and the
                        // server is told via onMic; both server replies are ignored, so local
                        // state flips even if the request fails.
                        if (microphoneDisabled) {//开启且上麦逻辑
                            microphoneDisabled = false;
                            if (swMode) {
                                SWAuManager.get().setMicAn(true);
                            } else {
                                RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(microphoneDisabled);
                            }
                            ImgLoader.display(mContext, R.mipmap.icon_game_open_wheat, closeWheatView);
                            LiveNetManager.get(mContext)
                                    .onMic(sudGameRoomId, new HttpCallback<HttpCallbackModel>() {
                                        @Override
                                        public void onSuccess(HttpCallbackModel model) {

                                        }

                                        @Override
                                        public void onError(String error) {

                                        }
                                    });
                            ToastUtil.show(WordUtil.isNewZh() ? "麥克風已開啟" : "Microphone turned on");
                        } else {//静音且下麦逻辑
                            // Muting mirrors the branch above and reports offMic to the server;
                            // the seat is kept, only the audio is closed.
                            microphoneDisabled = true;
                            if (swMode) {
                                SWAuManager.get().setMicAn(false);
                            } else {
                                RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(microphoneDisabled);
                            }
                            ImgLoader.display(mContext, R.mipmap.icon_game_close_wheat, closeWheatView);
                            LiveNetManager.get(mContext)
                                    .offMic(sudGameRoomId, new HttpCallback<HttpCallbackModel>() {
                                        @Override
                                        public void onSuccess(HttpCallbackModel model) {

                                        }

                                        @Override
                                        public void onError(String error) {

                                        }
                                    });
                            ToastUtil.show(WordUtil.isNewZh() ? "麥克風已關閉" : "Microphone turned off");
                        }

                    }
                });
            }
        });

        //发送消息
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.game_review_input), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                new XPopup.Builder(mContext)
                        .enableDrag(false)
                        .asCustom(new SudGameInputPopupWindow(mContext, new SudGameInputPopupWindow.SudGameInputCallBack() {
                            @Override
                            public void sendMessage(String message) {
                                // Chat text goes out through micManager; received messages come
                                // back through insertItem.
                                micManager.sendMessage(message);
                            }
                        }))
                        .show();
            }
        });

        gameViewModel.gameViewLiveData.observe(this, new Observer<View>() {
            @Override
            public void onChanged(View view) {
                // A null view means the game was removed, so the container is emptied; any other
                // view fills it at match_parent size.
                if (view == null) {
                    gameContainer.removeAllViews();
                } else {
                    gameContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        });
        // These flags are set before switchGame so the game loads with ping, network level,
        // settings and the settle view hidden.
        final GameConfigModel.GameUi ui = gameViewModel.getGameConfigModel().ui;
        ui.ping.hide = true;//latency 延遲
        ui.level.hide = true;//net_level 網絡質量
        ui.lobby_game_setting.hide = true;//setting 遊戲設置
        ui.gameSettle.hide = true;//settle_view 結算

        //以下元素交由應用自行處理
        ui.lobby_players.custom = true;
        ui.join_btn.custom = true;
        ui.game_settle_again_btn.custom = true;
        ui.start_btn.custom = true;
        gameViewModel.switchGame(mContext, sudGameRoomId, sudGameId);


        // Insets from the parent's edges in pixels: 180dp reserved at the top for the room header
        // and chat, 155dp at the bottom for the seats and input, none at the sides.
        GameViewInfoModel.GameViewRectModel gameViewRectModel = new GameViewInfoModel.GameViewRectModel();//游戏视图坐标
        gameViewRectModel.left = 0; //px 游戏视图左边
        gameViewRectModel.top = DpUtil.dp2px(180); //px 游戏视图距离父视图顶部
        gameViewRectModel.right = 0; //px 游戏视图距离父视图右边
        gameViewRectModel.bottom = DpUtil.dp2px(155); //px 游戏视图距离父视图底部
        gameViewModel.gameViewRectModel = gameViewRectModel;

        doubleDialog = new SudGameDoubleDialog(this);
        multipleDialog = new SudGameMultipleDialog(this);
        loadDialog = new SudLoadDialog(this);
        // Each settlement list the model publishes goes to showSettleDialog, which shows it only
        // while the loading dialog's click status is still 0.
        gameViewModel.listMutableLiveData.observe(this, new Observer<List>() {
            @Override
            public void onChanged(List value) {
                showSettleDialog(value);
            }
        });

        // Dismissal of the loading dialog may restart a round, depending on its click status.
        loadDialog.setOnDismissListener(() -> onSettleDialogDismissed());
    }

    private void loadRoomState() {
        // Picks the first sidebar item of type "6" as the history source; a failure leaves
        // historyList empty.
        LiveNetManager.get(mContext).getCustomSidebarInfo("1", new HttpCallback<List<CustomSidebarInfoModel>>() {
            @Override
            public void onSuccess(List<CustomSidebarInfoModel> data) {
                for (CustomSidebarInfoModel item : data) {
                    if (item.getType().equals("6")) {
                        historyList = item.getChild();
                        break;
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
        // The mic toggle starts with the closed icon and INVISIBLE, keeping its layout space,
        // until onPublishSuccess shows it.
        ImgLoader.display(mContext, R.mipmap.icon_game_close_wheat, closeWheatView);
        closeWheatView.setVisibility(View.INVISIBLE);
        //权限处理
        processResultUtil = new ProcessResultUtil(this);
        //先获取此房间的麦位状态，再进行rtc与im加入此房间
        LiveNetManager.get(mContext).getRoomMicStatus(new HttpCallback<RoomMicStatusModel>() {
            @Override
            public void onSuccess(RoomMicStatusModel data) {
                //正常加入
                micManager = new GameSwMicManager();
                micManager.attachView(SudSwGameActivity.this);
                micManager.config(SudSwGameActivity.this);
                //微秀引擎初始化
                SWAuManager.get().initRtcEngineAudio(mContext);
                if (TextUtils.equals(data.getMicStatus(), "1")) {//开麦
                    micOpened = true;
                    //座位
                    seatView.setVisibility(View.VISIBLE);
                    userList.setVisibility(View.VISIBLE);

                    // The permission prompt is delayed 1500 ms after the room state arrives and
                    // only shown when RECORD_AUDIO is missing.
                    new Handler().postDelayed(new Runnable() {//弹出权限
                        @Override
                        public void run() {
                            if (!processResultUtil.checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO})) {
                                ToastUtil.show("拒绝权限将无法使用上麦功能");
                                processResultUtil.requestPermissions(new String[]{
                                        Manifest.permission.RECORD_AUDIO}, new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }
                        }
                    }, 1500);
                } else {
                    // With mics off for the room, the seat button and speaker strip are removed
                    // from the layout entirely.
                    micOpened = false;
                    seatView.setVisibility(View.GONE);
                    userList.setVisibility(View.GONE);
                }
                // Chat status "1" shows both the input and the list; any other value removes them.
                if (TextUtils.equals(data.getImStatus(), "1")) {//开启聊天
                    findViewById(R.id.game_review_input).setVisibility(View.VISIBLE);
                    chatList.setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.game_review_input).setVisibility(View.GONE);
                    chatList.setVisibility(View.GONE);
                }
                // The room id is set on the manager before either join path uses it.
                micManager.setmRoomID(sudGameRoomId);
                if (swMode) {
                    // The channel name is "v" plus the room id and the local uid must parse as an
                    // int; onJoinRoomSuccess is then called directly (its argument is unused) to
                    // load current speakers before the chat room is joined.
                    SWAuManager.get().joinAudioRoom("v" + sudGameRoomId, CommonAppConfig.swToken, Integer.parseInt(CommonAppConfig.getInstance().getUid()));
                    SudSwGameActivity.this.onJoinRoomSuccess(null);
                    joinChatRoom2();
                } else {
                    micManager.joinRoom(sudGameRoomId, micOpened);
                }
            }

            @Override
            public void onError(String error) {
                // A failed status request hides every room control, so the screen shows only the
                // game.
                micOpened = false;
                findViewById(R.id.game_review_input).setVisibility(View.GONE);
                chatList.setVisibility(View.GONE);
                closeWheatView.setVisibility(View.GONE);
                seatView.setVisibility(View.GONE);
                userList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Click status 0 is set when settlement starts; any other status means the user already acted
     * on the loading dialog, so the result is dropped. Game mode 1 uses the two-player dialog,
     * every other mode the multi-player one.
     */
    private void showSettleDialog(List list) {
        if (loadDialog.getClickStatus() == 0) {
            loadDialog.dismiss();
            if (gameViewModel.getSudGameScoreBean().getGame_mode() == 1) {
                doubleDialog.setSudSettleList(list);
                doubleDialog.showDialog();
            } else {
                multipleDialog.setSudSettleList(list);
                multipleDialog.showDialog();
            }

        }
    }

    /**
     * Status 2 re-posts the settle-again state with subReady false, so
     * onCheckRemainingBalanceEvent rechecks coins and seats the user without marking ready.
     */
    private void onSettleDialogDismissed() {
        if (loadDialog.getClickStatus() == 2) {
            Bus.get().post(new CheckRemainingBalanceEvent().setSudMGPMGState("mg_common_self_click_game_settle_again_btn").setSubReady(false));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sud_game;
    }

    @Override
    public void insertItem(SudGameChatImModel data) {
        chatAdapter.insertItem(data);
    }

    @Override
    protected void main() {
        // Subscribed before initView; the matching Bus.getOff is in onDestroy.
        Bus.getOn(SudSwGameActivity.this);
        super.main();
        initView();
        EasyFloat.dismiss("LiveFloatView", true);
        // Any floating live window is dismissed on entering the game room.
        APPEasyFloat.getInstance().dismiss(mContext);
        loadRoomState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckRemainingBalanceEvent(CheckRemainingBalanceEvent event) {
        String sudMGPMGState = event.getSudMGPMGState();

        switch (sudMGPMGState) {
            // Each game state event triggers a server deduction for this room.
            case "mg_common_game_state":
                LiveNetManager.get(mContext)
                        .deductMoney(createRoomModel.getSudGameRoomId());
                break;
            // Settlement: the game is notified with false as the first argument, the reverse of
            // the join branch; the loading dialog is reset to click status 0 so showSettleDialog
            // will act, then player info is fetched.
            case "mg_common_game_settle":
                //游戏结算
                gameViewModel.sudFSTAPPDecorator.notifyAPPCommonSelfIn(false, event.getSeatIndex(), true, 1);
                loadDialog.setClickStatus(0);
                loadDialog.setDouble(gameViewModel.getSudGameScoreBean().getGame_mode());
                loadDialog.showDialog();
                LiveNetManager.get(mContext)
                        .getSudGameInfo(createRoomModel.getSudGameRoomId(), new HttpCallback<List<SudGameInfoBean>>() {
                            @Override
                            public void onSuccess(List<SudGameInfoBean> data) {
                                // An empty player list cannot be ranked, so only a network toast
                                // is shown and the loading dialog stays up.
                                if (data.isEmpty()) {
                                    ToastUtil.show(getString(R.string.net_error));
                                } else {
                                    gameViewModel.setSudGameInfoBeanList(data);
                                    // The ranking is built from the settle payload carried by the
                                    // event, using the player info just stored.
                                    gameViewModel.sudGameRank(event.getMgCommonGameSettle());
                                }
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.show(error);
                            }
                        });
                break;
            // Start is allowed only when the server returns status 1; any other status does
            // nothing and shows nothing.
            case "mg_common_self_click_start_btn":
                LiveNetManager.get(mContext)
                        .gameStartCheckRemainingBalance(createRoomModel.getSudGameId(), createRoomModel.getSudGameRoomId(), new HttpCallback<CheckRemainingBalance>() {
                            @Override
                            public void onError(String error) {
                                ToastUtil.show(error);
                            }

                            @Override
                            public void onSuccess(CheckRemainingBalance data) {
                                if (data.getStatus() == 1) {
                                    gameViewModel.sudFSTAPPDecorator.notifyAPPCommonSelfPlaying(true);
                                }
                            }
                        });
                break;
            // Join and play-again share one path: score is fetched, and a remaining-balance flag
            // of 1 stores the score bean (its game mode picks the settle dialog later), seats the
            // user at the event's seat index and sets ready from subReady.
            case "mg_common_self_click_game_settle_again_btn":
            case "mg_common_self_click_join_btn":
                LiveNetManager.get(mContext).getScore(createRoomModel.getSudGameRoomId(), new HttpCallback<SudGameScoreBean>() {
                    @Override
                    public void onSuccess(SudGameScoreBean data) {
                        if (data.getGolden_bean_remaining_balance() == 1) {
                            gameViewModel.setSudGameScoreBean(data);
                            gameViewModel.sudFSTAPPDecorator.notifyAPPCommonSelfIn(true, event.getSeatIndex(), true, 1);
                            gameViewModel.sudFSTAPPDecorator.notifyAPPCommonSelfReady(event.getSubReady());
                        } else {
                            // Both the low-balance and error cases show the same toast, chosen by
                            // comparing the locale reference with SIMPLIFIED_CHINESE.
                            if (IMLoginManager.get(mContext).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                ToastUtil.show("貨幣数量不足 ");
                            } else {
                                ToastUtil.show("Insufficient number of currency");
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (IMLoginManager.get(mContext).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                            ToastUtil.show("貨幣数量不足 ");
                        } else {
                            ToastUtil.show("Insufficient number of currency");
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The server is told the user left the mic whether or not a seat was held; the reply is
        // ignored.
        LiveNetManager.get(mContext).leaveMic(sudGameRoomId, new HttpCallback<HttpCallbackModel>() {
            @Override
            public void onSuccess(HttpCallbackModel data) {

            }

            @Override
            public void onError(String error) {

            }
        });
        if (swMode) {
            SWAuManager.get().exitChannelAll();
        }
        // micManager is null when the room status request failed, so it is only released when it
        // exists.
        if (micManager != null) {
            micManager.leaveRoom();
            micManager.detachView();
        }
        gameViewModel.onDestroy();
        Bus.getOff(this);
        super.onDestroy();
    }

    @Override
    public void onJoinRoomFailed(RTCErrorCode code) {
        ToastUtil.show("加入失败 " + code.toString());
    }

    @Override
    public void onJoinRoomSuccess(RCRTCRoom rcrtcRoomAttributes) {
        //弹出正在上麦用户
        LiveNetManager.get(mContext)
                .getRoomMicData(sudGameRoomId, new HttpCallback<List<SudGameUserModel>>() {
                    @Override
                    public void onSuccess(List<SudGameUserModel> data) {
                        micManager.refreshStreams(data);
                        userListAdapter.refreshSudGameUserList(data, mutedUsers);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                    }
                });
    }

    @Override
    public void onPublishFailed() {
        ToastUtil.show(WordUtil.isNewZh() ? "語音加入失敗" : "Voice joining failed");
    }

    /**
     * UI changes are marshalled to the main thread: the seat shows hang-up, onMic becomes true and
     * the mic toggle appears open, matching microphoneDisabled false.
     */
    @Override
    public void onPublishSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImgLoader.display(mContext, WordUtil.isNewZh() ? R.mipmap.icon_game_hang_up : R.mipmap.icon_game_hang_up_en, seatView);
                onMic = true;
                closeWheatView.setVisibility(View.VISIBLE);
                microphoneDisabled = false;
                RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(microphoneDisabled);
                ImgLoader.display(mContext, R.mipmap.icon_game_open_wheat, closeWheatView);

            }
        });
        // The server joinMic call sits outside the runnable, so it runs on whichever thread called
        // this method; its reply is ignored.
        LiveNetManager.get(mContext)
                .joinMic(sudGameRoomId, new HttpCallback<HttpCallbackModel>() {
                    @Override
                    public void onSuccess(HttpCallbackModel data) {

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    @Override
    public void onSubscribeFailed() {
        ToastUtil.show("订阅失败 ");
    }

    @Override
    public void onSubscribeSuccess(List<RCRTCInputStream> streams) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameSocketImEvent(SudGameSocketImEvent event) {
        // Socket IM events are handed to micManager; they are ignored until it exists.
        if (micManager != null) {
            micManager.processingMessage(event);
        }
    }

    /**
     * Only an empty seat acts; the user must not be seated, must grant RECORD_AUDIO and seats must
     * not be full, then the mic is opened through SWAuManager and onPublishSuccess updates the UI,
     * or outside sw mode the default stream is published through micManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameUserModel(SudGameUserModel data) {
        if (data.isNullUser()) {
            if (!onMic) {
                if (processResultUtil.checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO})) {
                    if (userListAdapter.isMicMax()) {
                        ToastUtil.show(WordUtil.isNewZh() ? "上麥人數最大7人" : "The maximum number of people on the microphone is 7");
                    } else {
                        if (swMode) {
                            microphoneDisabled = false;
                            SWAuManager.get().setMicAn(true);
                            onPublishSuccess();
                        } else {
                            micManager.publishDefaultAVStream();
                        }
                    }
                } else {
                    processResultUtil.requestPermissions(new String[]{
                            Manifest.permission.RECORD_AUDIO}, new Runnable() {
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

    @Override
    public void onUnPublishStreamsFailed() {

    }

    /**
     * Resets the seat to the take-seat icon and hides the mic toggle on the main thread;
     * microphoneDisabled is not touched here, since the leave branch set it to true first.
     */
    @Override
    public void onUnPublishStreamsSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImgLoader.display(mContext, WordUtil.isNewZh() ? R.mipmap.icon_game_seat : R.mipmap.icon_game_seat_en, seatView);
                onMic = false;
                closeWheatView.setVisibility(View.INVISIBLE);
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
    public void onUserJoined(RCRTCRemoteUser rcrtcRemoteUser) {

    }

    @Override
    public void onUserLeft(RCRTCRemoteUser rcrtcRemoteUser) {

    }

    @Override
    public void refreshSudGameUserList(List<SudGameUserModel> voiceRoomTeam) {
        userListAdapter.refreshSudGameUserList(voiceRoomTeam, mutedUsers);
    }

    @Override
    public void onSubscribeFailed(String s) {
        ToastUtil.show("订阅失败 ");
    }

    @Override
    public void onSubscribeSuccess(String uid, boolean mute, int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mute) {
                    ToastUtil.show(WordUtil.isNewZh() ? "已靜音該用戶" : "The user has been muted");
                } else {
                    ToastUtil.show(WordUtil.isNewZh() ? "已取消該用戶靜音" : "The user has been unmuted");
                }
                userListAdapter.muteUser(uid, mute, position);
            }
        });

    }

    private void joinChatRoom2() {
        // The chat room id uses the same "v" prefix as the audio channel; only on success does
        // micManager.enterRoom run, while failure just logs and asks the user to re-enter.
        RongChatRoomClient.getInstance().joinChatRoom("v" + sudGameRoomId, -1, new IRongCoreCallback.OperationCallback() {
            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                Log.i("tx", "加入失败" + coreErrorCode);
                if (WordUtil.isNewZh()) {
                    ToastUtil.show("網絡不佳無法連接，請重新進入");
                } else {
                    ToastUtil.show("The network is not connected, please re-enter");
                }

            }

            @Override
            public void onSuccess() {
                Log.i("tx", "加入成功");
                micManager.enterRoom();
            }
        });
    }
}
