/*
 * Plays a live room for a viewer and can turn the viewer into a voice co-host. An ExoPlayer-backed
 * manager plays the room's FLV URL, rewritten with suffixes chosen from the play mode, the room
 * orientation (`landscape`) and the PK state, and the layout of the video, RTC and cover views is
 * reshaped to match. String events on the event bus drive co-hosting. `UsertoRY` joins a RongCloud
 * RTC room as audience and subscribes its live streams, stopping the ExoPlayer when a video stream
 * appears. `toMic` then switches to broadcaster and subscribes the remote users' streams, and
 * "endMic" leaves the room and restores FLV playback from `lastPlayUrl`. `init` must run before
 * any play call, and `release` stops the player and unregisters from both buses.
 */
package com.pelbelia.live.views;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.RCRTCRoomConfig;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.callback.IRCRTCSwitchRoleCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCSwitchRoleDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoInputFrameListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCLiveRole;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCRemoteVideoFrame;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.base.RCRTCStreamType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.RendererCommon;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.video.VideoSize;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.pelbelia.common.bean.EnterRoomNewModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.LiveFontSizeSettingDialog;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.LiveClarityCustomPopup;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.utils.LiveExoPlayerManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lzf.easyfloat.EasyFloat;

import stats.StatsHelper;

import threading.ThreadUtil;

/**
 * Player holder for one room: `init` wires views and the player, `play`/`switchStream` pick the
 * URL, and the layout methods move the same three views (video, RTC container, cover) between
 * portrait, landscape and PK shapes.
 */
public class LivePlayRyViewHolder extends LiveRoomPlayViewHolder {
    /**
     * URL last handed to the player after suffix rewriting; "endMic" switches back to it if
     * playback does not resume on its own.
     */
    String lastPlayUrl;
    /**
     * URL as the caller passed it, before any suffix was added; `switchStreamPk` and the clarity
     * popup derive new URLs from this, not from `lastPlayUrl`.
     */
    String currentUrl;
    /**
     * Static, so every instance shares the height last computed in `init`; the 16:9 and PK layouts
     * size the video to it.
     */
    static int playerHeight;
    /**
     * -1 until known; 1 when the video is at least as wide as it is tall, 2 when it is taller.
     * `onVideoSizeChanged` and `setLiveBeanLandscape` both overwrite it, and `onPrepared` reads it
     * to choose heights and margins.
     */
    int videoOrientation = -1;
    private ViewGroup rootContainer;
    private ViewGroup smallContainer;
    private ViewGroup leftContainer;
    private ViewGroup rightContainer;
    private RelativeLayout pkContainer;
    public StyledPlayerView videoView;
    public FrameLayout ryViewContainer;
    /**
     * Static field, so it holds the leave view found by the most recent `init` of any instance.
     */
    public static ImageView leaveView;
    private View loadingView;
    private View loadingView2;
    private ImageView coverView;
    private LiveExoPlayerManager playerManager;
    private TextView errorView;
    private boolean resumeFlag;
    private boolean activeFlag;
    public int landscape;
    /**
     * Set only by `release`; `onPrepared` checks it so that a play call arriving after leaving the
     * room releases again instead of laying out views.
     */
    private boolean released;
    private boolean isPk = false; // 是否是连麦下
    public Context context;
    /**
     * True once `joinRoom` has succeeded and until the room is left; `UsertoRY` uses it to
     * resubscribe instead of joining a second time.
     */
    private boolean rtcJoined = false;
    /**
     * Makes the PK stream switch happen once per PK session; `setPkEndview` and `setViewUP` clear
     * it to allow the next switch.
     */
    boolean pkStreamSwitched = false;
    /**
     * URL to switch to as soon as the player reports it is playing; `onIsPlayingChanged` consumes
     * it once, and `play` clears it so a stale switch cannot follow a new stream.
     */
    String waitNextUrl = null;
    private int counter = 0;
    public LivePlayRyViewHolder(Context context, ViewGroup parentView, int landscape) {
        super(context, parentView);
        this.context = context;
        this.landscape = landscape;

        Log.i("收收收" ,  "" + this.landscape);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_play_ksy;
    }

    @Override
    public void init() {
        Log.i("LivePlayViewHolder", "init: 初始化播放器ViewHolder");
        EventBus.getDefault().register(this);
        Bus.getOn(this);
        rootContainer = findViewById(R.id.root);
        smallContainer = findViewById(R.id.small_container);
        leftContainer = findViewById(R.id.left_container);
        rightContainer = findViewById(R.id.right_container);
        pkContainer = findViewById(R.id.pk_container);
        videoView = findViewById(R.id.video_view);
        ryViewContainer = findViewById(R.id.ry_view);
        leaveView = findViewById(R.id.leave);
        loadingView = findViewById(R.id.loading);
        loadingView2 = findViewById(R.id.loading2);
        coverView = findViewById(R.id.cover);
        // Height for a 3:4 area from the screen width; multiplying before dividing keeps integer
        // precision, e.g. width 1080 gives 1080 * 720 / 960 = 810 px.
        playerHeight = ScreenDimenUtil.getInstance().getScreenWdith() * 720 / 960;
        // The PK container gets the same height so PK content lines up with the video sized by
        // `playerHeight`.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pkContainer.getLayoutParams();
        layoutParams.height = playerHeight;
        pkContainer.requestLayout();
        // The player manager renders into `videoView` and reports through `ExoPlayerListener`;
        // every play, switch and stop call below goes through this instance, so it must exist
        // before `play`.
        playerManager = new LiveExoPlayerManager(mContext);
        playerManager.setMainView(videoView);
        playerManager.setListener(new ExoPlayerListener());
        // Built outside the layout and never added to it; it only collects player error and frame
        // text, which the "Debug" event shows in a floating overlay.
        errorView = new TextView(mContext);
        errorView.setBackgroundColor(Color.WHITE);
    }

    private void replayPlayer() {
        playerManager.replay();
    }

    /**
     * Maps player callbacks onto the spinner, cover, stats and the queued URL switch in
     * `waitNextUrl`.
     */
    private class ExoPlayerListener implements Player.Listener {
        String logTag = "播放流";
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Player.Listener.super.onPlaybackStateChanged(playbackState);

            // Only the buffering state shows the spinner and counts a buffering event; ready, idle
            // and ended all hide it.
            if (playbackState == Player.STATE_BUFFERING) {
                loadingView.setVisibility(View.VISIBLE);
                // 记录缓存
                StatsHelper.getInstance().onBuffering();
                Log.i(logTag, "onPlaybackStateChanged: 缓存中");
            } else {
                loadingView.setVisibility(View.INVISIBLE);
                Log.i(logTag, "onPlaybackStateChanged: 播放中");
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            Player.Listener.super.onPlayerError(error);
            // Keeps only the latest error, as text in the debug view; playback is not retried
            // here.
            errorView.setText("播放出错code=" + error.errorCode + " msg=" + error.getMessage());
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Player.Listener.super.onIsPlayingChanged(isPlaying);
            // Starting playback hides the cover and the spinner, records the playing state and
            // tells `loadingListener`. Any queued URL is then switched to.
            if (isPlaying) {
                hideCover();
                loadingView.setVisibility(View.INVISIBLE);
                Log.i(logTag, "onIsPlayingChanged: 开始播放 | waitNextUrl = " + waitNextUrl);
                StatsHelper.getInstance().onPlaying();
                if (loadingListener != null) {
                    loadingListener.onPlayer();
                }

                // Second half of the two-step switch in `switchStreamPk`: the plain URL plays
                // first, and once it is playing the suffixed URL replaces it. The field is cleared
                // so the switch happens only once.
                if (waitNextUrl != null) {
                    playerManager.switchUrl(waitNextUrl);
                    waitNextUrl = null;
                }
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            Player.Listener.super.onVideoSizeChanged(videoSize);
            Log.i(logTag, "onVideoSizeChanged: width = " + videoSize.width + " height = " + videoSize.height);
            // A square frame counts as landscape; for example 720x1280 gives 2 and 1280x720 gives
            // 1.
            if (videoSize.height > videoSize.width) {
                videoOrientation = 2;
            } else {
                videoOrientation = 1;
            }
        }

    }

    /**
     * Starts co-hosting. It clears collected streams, then either resubscribes in the joined room
     * or joins room `LiveActivity.liveUid` as an audience member in audio-video live mode. The
     * subscription chain then ends in `toMic`.
     */
    public void UsertoRY() {
        liveStreams.clear();
        Log.e("ry" , "主播同意了UsertoRY");
        if (rtcJoined) {
            subscribeRoomStreams(rcRoom);
            return;
        }
        RCRTCRoomConfig config = RCRTCRoomConfig.Builder.create()
                .setRoomType(RCRTCRoomType.LIVE_AUDIO_VIDEO)//设置语音视频直播模式：RCRTCRoomType.LIVE_AUDIO_VIDEO，纯语音直播模式：RCRTCRoomType.LIVE_AUDIO
                .setLiveRole(RCRTCLiveRole.AUDIENCE)
                .build();
        RCRTCEngine.getInstance().joinRoom(LiveActivity.liveUid, config, new IRCRTCResultDataCallback<RCRTCRoom>() {
            @Override
            public void onSuccess(RCRTCRoom rcrtcRoom) {
                rtcJoined = true;
                // `rcRoom` is what `subscribeRoomStreams`, `toMic` and "endMic" use afterwards, so
                // it has to be set before subscribing.
                rcRoom = rcrtcRoom;
                // 2、订阅资源。
                subscribeRoomStreams(rcrtcRoom);
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                Log.e("ry", LiveActivity.liveUid + errorCode + "");
                // Only this error code triggers a leave and a fresh `UsertoRY` call after leaving
                // succeeds; if leaving fails nothing more happens, and any other code only shows a
                // toast.
                if (errorCode.getValue() == 50007) {
                    //如果以前加入过房间，清退一下
                    rtcJoined = false;
                    RCRTCEngine.getInstance().leaveRoom(new IRCRTCResultCallback() {
                        @Override
                        public void onSuccess() {
                            UsertoRY();
                        }

                        @Override
                        public void onFailed(RTCErrorCode rtcErrorCode) {

                        }
                    });
                } else {
                    ToastUtil.show("房间失败" + errorCode);
                }
            }
        });

    }

    @Override
    public void onResume() {
        // Clears `resumeFlag` when resumed.
        resumeFlag = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenDrawer(LiveAudienceEvent event) {
        int selected = 0;
        if (event.getType() == LiveAudienceEvent.LiveAudienceType.LIVE_VIDEO) {
            // Maps the room's clarity type to the popup's preselected row: a type of 0 or 1
            // selects row 1, 2 selects row 2, and anything else leaves row 0 (e.g. 3 gives
            // clarityType 2 and row 0).
            int clarityType = enterRoomModel.getClarityType() - 1;
            if (clarityType == -1 || clarityType == 0) {
                selected = 1;
            } else if (clarityType == 1) {
                selected = 2;
            }
            LiveClarityCustomPopup clarityPopup = new LiveClarityCustomPopup(mContext,
                    IMLoginManager.get(mContext).getInt("user_audience_play_model", anchorPlayModel), selected, true);
            new XPopup.Builder(mContext)
                    .setPopupCallback(new XPopupCallback() {
                        private void showSwitchedToast() {
                            if (WordUtil.isNewZh()) {
                                DialogUitl.showToast(mContext, "設置成功\n正在為你轉換中", 3000L);
                            } else {
                                DialogUitl.showToast(mContext, "successful\nIt's being converted for you", 3000L);
                            }
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            int selectClarity = clarityPopup.getSelectClarity();
                            // Acts only when the pick differs from both the current play mode and
                            // the stored preference, so reselecting the same clarity does not
                            // restart the stream.
                            if (selectClarity != audiencePlayModel && selectClarity
                                    != IMLoginManager.get(mContext).getInt("user_audience_play_model", anchorPlayModel)) {
                                // Choosing the default mode switches to the unsuffixed URL via
                                // mode -1, then passes the selection to `setAudiencePlayModel`,
                                // because `switchStream` leaves `audiencePlayModel` at -1.
                                if (selectClarity == anchorPlayModel) {
                                    switchStream(currentUrl, -1);
                                    setAudiencePlayModel(selectClarity);
                                } else {
                                    switchStream(currentUrl, selectClarity);
                                }
                                // Stored per user under the key the popup reads its initial value
                                // from, so the choice is preselected next time.
                                IMLoginManager.get(mContext).put("user_audience_play_model", selectClarity);
                                showSwitchedToast();
                            }
                        }

                        @Override
                        public void beforeDismiss(BasePopupView popupView) {

                        }

                        @Override
                        public void beforeShow(BasePopupView popupView) {

                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }

                        @Override
                        public void onClickOutside(BasePopupView popupView) {

                        }

                        @Override
                        public void onCreated(BasePopupView popupView) {

                        }

                        @Override
                        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                        }

                        @Override
                        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                        }

                        @Override
                        public void onShow(BasePopupView popupView) {

                        }
                    })
                    .asCustom(clarityPopup)
                    .show();
        } else if (event.getType() == LiveAudienceEvent.LiveAudienceType.FONT_SIZE) {
            // Any read or parse failure, including a missing value, leaves `selected` at 0.
            try {
                selected = Integer.parseInt(SpUtil.getStringValue("pd_live_room_fount_size"));
            } catch (Exception e) {
                // 读取失败时使用默认字号
            }
            new LiveFontSizeSettingDialog(mContext, selected).setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer bean, int position) {
                    // The size is posted as a `LIVE_FONT_SIZE` event for other subscribers; this
                    // handler ignores that type, so the post cannot loop back here.
                    EventBus.getDefault().post(new LiveAudienceEvent()
                            .setNums(bean)
                            .setType(LiveAudienceEvent.LiveAudienceType.LIVE_FONT_SIZE));
                }
            }).showDialog();
        }
    }

    @Override
    public void play(String purl, int playMode) {
        currentUrl = purl;
        audiencePlayModel = playMode;
        waitNextUrl = null;
        Log.i("LivePlayViewHolder", "play url:" + purl + " playModel: " + playMode + " landscape: " + landscape + " videoLandscape" + videoOrientation);
        if (playMode != -1 && !purl.contains(fpsSuffixes[0] + ".flv")) {
            playerManager.setViewResizeMode(landscape == 2);
            // When `landscape` is neither 1 nor 2 and there is no PK, no branch matches and the
            // URL plays unchanged.
            if (landscape == 2 && !isPk) {
                purl = purl.replace(".flv", portraitSuffixes[playMode] + fpsSuffixes[0] + ".flv");
            } else if (landscape == 1 || isPk) {
                purl = purl.replace(".flv", landscapeSuffixes[playMode] + fpsSuffixes[0] + ".flv");
            }

        } else {
            // Mode -1 with an unsuffixed URL turns resize mode off; an already suffixed URL keeps
            // whatever resize mode was set before.
            if (!purl.contains(fpsSuffixes[0] + ".flv")) {
                playerManager.setViewResizeMode(false);
            }
        }
        Log.e("purl121" ,purl);
        if (TextUtils.isEmpty(purl) || videoView == null) {
            return;
        }
        if (TextUtils.isEmpty(purl) || videoView == null) {
            return;
        }
        // A playing stream is stopped and its URL cleared first; otherwise `startUrl` is called
        // directly.
        if (playerManager.isPlaying()) {
            playerManager.stop();
            playerManager.clearUrl();
        }
        playerManager.startUrl(purl);
        lastPlayUrl = purl;
        // Runs right after starting, not on a player-ready event, so the layout uses the
        // `videoOrientation` known at this moment, which may still come from the previous stream.
        onPrepared();
    }

    /**
     * Lays out the video, RTC container and cover for the current room orientation. Portrait rooms
     * put all three at the top with no margin. Other rooms add the `live_top` margin to video and
     * RTC views only for landscape video, and place the cover 120dp down.
     */
    public void onPrepared() {
        // Playback started after leaving the room is torn down again at once.
        if (released) { // 如果在准备的时候就已经退出房间了
            release();
            return;
        }
        // Portrait video fills the parent; landscape or unknown (-1) video wraps its content.
        int layoutHeight = videoOrientation == 2 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams layoutParams;

        playerManager.setViewResizeMode(landscape == 2);
        if (landscape == 2) {
            Log.i("LivePlayViewHolder", "onPrepared:还原9：16 land=" + videoOrientation);

            layoutParams = videoView.getLayoutParams();
            layoutParams.height = layoutHeight;
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_TOP);
            videoView.setLayoutParams(layoutParams);
            videoView.requestLayout();


            layoutParams = ryViewContainer.getLayoutParams();
            layoutParams.height = layoutHeight;
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
            ryViewContainer.setLayoutParams(layoutParams);
            ryViewContainer.requestLayout();


            layoutParams = coverView.getLayoutParams();
            layoutParams.height = layoutHeight;
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
            coverView.setLayoutParams(layoutParams);
            coverView.requestLayout();
        } else {
            Log.i("LivePlayViewHolder", "onPrepared:还原16：9");

            layoutParams = videoView.getLayoutParams();
            layoutParams.height = layoutHeight;
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
            // The top margin is reset to 0 first, so a portrait or unknown video ends flush with
            // the top even if a margin was set earlier.
            if (videoOrientation == 1) {
                ((RelativeLayout.LayoutParams) layoutParams).topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
            }
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_TOP);
            videoView.setLayoutParams(layoutParams);
            videoView.requestLayout();


            layoutParams = ryViewContainer.getLayoutParams();
            layoutParams.height = layoutHeight;
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_TOP);
            if (videoOrientation == 1) {
                ((RelativeLayout.LayoutParams) layoutParams).topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
            }
            ryViewContainer.setLayoutParams(layoutParams);
            ryViewContainer.requestLayout();


            layoutParams = coverView.getLayoutParams();
            layoutParams.height = layoutHeight;
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = DpUtil.dp2px(120);
            coverView.setLayoutParams(layoutParams);
            coverView.requestLayout();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdata(String event) {
        if ("UsertoRY".equals(event)) {
            DialogUitl.showSimpleDialog(mContext, mContext.getString(R.string.mic_tag), new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    UsertoRY();
                }
            });
        } else if ("inviteMic".equals(event)) {
            String content, confirm, cancel;
            if (!WordUtil.isNewZh()) {
                content = "You are invited to join the voice connection";
                confirm = "accept";
                cancel = "cancel";
            }else {
                content = "邀請您進行語音連麥";
                confirm = "接受";
                cancel = "拒絕";
            }

            new DialogUitl.Builder(mContext)
                    .setContent(content)
                    .setTitle(liveBean.getUserNiceName())
                    .setConfirmString(confirm)
                    .setCancelString(cancel)
                    .setView(R.layout.dialog_live_mic_invite)
                    .setClickCallback(new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            String[] rationaleList;
                            // From API 33 the storage permissions are replaced by
                            // `READ_MEDIA_IMAGES`; `RECORD_AUDIO` is requested in both cases, and
                            // `UsertoRY` is passed to the permission helper as its follow-up
                            // action.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                rationaleList = new String[]{
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.RECORD_AUDIO
                                };
                            } else {
                                rationaleList = new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO
                                };
                            }
                            LiveAudienceActivity.permissionHelper.requestPermissions(rationaleList, new Runnable() {
                                @Override
                                public void run() {
                                    UsertoRY();
                                }
                            });

                        }
                    })
                    .build()
                    .show();
        } else if ("endMic".equals(event)) {
            // Does nothing when no room was joined. The user switches back to audience and then
            // leaves the room whether that switch succeeds or fails, so a failed role change
            // cannot keep the user in the room.
            if (rcRoom != null) {
                RCRTCEngine.getInstance().getRoom().getLocalUser()
                        .switchToAudience(new IRCRTCSwitchRoleCallback() {
                            private void leaveRoom() {
                                // 退出房间
                                RCRTCEngine.getInstance().leaveRoom(new IRCRTCResultCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // Cleared so the next `UsertoRY` performs a full join
                                        // rather than a resubscribe.
                                        rtcJoined = false;
                                        Log.e("ry", "退出多人房间成功");
                                        // The view and player work below is posted to the main
                                        // looper, since it touches views from an RTC callback.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (WordUtil.isNewZh()) {
                                                    ToastUtil.show("已成功退出語音連麥");
                                                }else {
                                                    ToastUtil.show("You have successfully exited the voice connection");
                                                }

                                                // Playback is resumed, and if the player is still
                                                // not playing the last FLV URL is switched in. The
                                                // RTC video views are removed, the container shrinks
                                                // back, the layout is redone, and the room and mic
                                                // state are cleared. `resumePlay` then schedules a
                                                // replay if needed.
                                                if (playerManager.getNowPlayer() != null) {
                                                    playerManager.play();
                                                    Log.e("ry", playerManager.isPlaying() + "purl"+lastPlayUrl);

                                                    if (!playerManager.isPlaying()){
                                                        playerManager.switchUrl(lastPlayUrl);
                                                    }
                                                    ryViewContainer.removeAllViews();
                                                    ryViewContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                                                    onPrepared();

                                                    rcRoom = null;
                                                    MicStatusManager.getInstance().clear();

                                                    resumePlay();
                                                }
                                                // Runs even when there is no player, so the mic UI
                                                // is refreshed whenever leaving succeeds.
                                                if (onMicCallback != null) {
                                                    onMicCallback.onMikUpdate();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailed(RTCErrorCode rtcErrorCode) {
                                        Log.e("ry", rtcErrorCode + "退出多人房间成功");
                                        // A failed leave also clears `rtcJoined`, so the next
                                        // attempt joins from scratch.
                                        rtcJoined = false;

                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                Log.e("ry", "下麦成功");
                                leaveRoom();
                            }

                            @Override
                            public void onFailed(RTCErrorCode rtcErrorCode) {
                                Log.e("ry", "下麦失败" + rtcErrorCode);
                                leaveRoom();
                            }

                            @Override
                            public void onKicked() {

                            }
                        });
            }

        } else if ("Debug".equals(event)) {
            // Toggles one overlay tagged "Debug" that shows `errorView`, where player errors and
            // RTC frame details are written.
            if (EasyFloat.isShow("Debug")) {
                EasyFloat.dismiss("Debug");
            } else {
                EasyFloat.with(mContext)
                        .setDragEnable(true)
                        .setTag("Debug")
                        .setLayout(errorView)
                        .show();
            }
        }
    }


    @Override
    public void onPause() {

    }

    @Override
    public void pausePlay() {

    }

    @Override
    public void hideCover() {

    }



    /**
     * If the player is not playing, schedules `replayPlayer` on the main looper 100 ms later; an
     * already playing stream is left alone.
     */
    @Override
    public void resumePlay() {
        if (!playerManager.isPlaying()) {
            new Handler(Looper.getMainLooper()).postDelayed(this::replayPlayer, 100);
        }
    }

    @Override
    public void stopPlay() {
        Log.i("LivePlayViewHolder", "stopPlay: ");
        if (coverView != null) {
            coverView.setAlpha(1f);
            if (coverView.getVisibility() != View.VISIBLE) {
                coverView.setVisibility(View.VISIBLE);
            }
        }
        if (playerManager != null) {
            playerManager.stop();
        }
        stopPlay2();
    }

    @Override
    public void switchStream(String url, int playMode) {
        currentUrl = url;
        audiencePlayModel = playMode;
        Log.i("LivePlayViewHolder", "switchStream: " + " url:" + url + " playModel: " + playMode + " landscape: " + landscape + " videoLandscape = " + videoOrientation
                + " ispk = " + isPk + " bean = " + enterRoomModel.getEnterRoomInfo().getIsconnection());
        if (playMode != -1 && !url.contains(fpsSuffixes[0] + ".flv")) {
            playerManager.setViewResizeMode(landscape == 2);
            if (landscape == 2 && !isPk) {
                url = url.replace(".flv", portraitSuffixes[playMode] + fpsSuffixes[0] + ".flv");
            } else if (landscape == 1 || isPk) {
                url = url.replace(".flv", landscapeSuffixes[playMode] + fpsSuffixes[0] + ".flv");
            }
        } else {
            if (!url.contains(fpsSuffixes[0] + ".flv")) {
                playerManager.setViewResizeMode(false);
            }
        }
        Log.e("purl121" ,url);
        if (TextUtils.isEmpty(url) || videoView == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || videoView == null) {
            return;
        }
        playerManager.switchUrl(url);
        lastPlayUrl = url;
    }

    /**
     * 切换pk流
     */
    @Override
    public void switchStreamPk(boolean isPk) {
        super.switchStreamPk(isPk);
        String url;
        Log.i("LivePlayViewHolder", "switchStreamPk: isPk1" + isPk + " tmp = " + !pkStreamSwitched + " isPk2 = " + this.isPk);

        // Tests the field, not the parameter: once PK is recorded and the switch has been made,
        // repeated calls return early.
        if (this.isPk && pkStreamSwitched) {
            return;
        }else if (isPk && !pkStreamSwitched || this.isPk) {
            playerManager.setViewResizeMode(false);
            if (audiencePlayModel != -1) {
                url = currentUrl.replace(".flv", landscapeSuffixes[audiencePlayModel] + fpsSuffixes[0] + ".flv");
            } else {
                url = currentUrl.replace(".flv", landscapeSuffixes[1] + fpsSuffixes[0] + ".flv");
            }
            if (!pkStreamSwitched) {
                waitNextUrl = url;
            }
            playerManager.switchUrl(currentUrl);
            pkStreamSwitched = true;
        } else if (!isPk) {
            pkStreamSwitched = false;
            if (landscape == 2 && audiencePlayModel != -1) {
                url = currentUrl.replace(".flv", portraitSuffixes[audiencePlayModel] + fpsSuffixes[0] + ".flv");
            } else {
                if (landscape == 1 && audiencePlayModel != -1) {
                    url = currentUrl.replace(".flv", landscapeSuffixes[audiencePlayModel] + fpsSuffixes[0] + ".flv");
                } else {
                    url = null;
                }

            }
            waitNextUrl = url;
            playerManager.switchUrl(currentUrl);
        }
    }

    @Override
    public void stopPlay2() {

    }

    @Override
    public void setCover(String url) {

    }

    @Override
    public void clearFrame() {
        super.clearFrame();
        playerManager.clearFrame();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        videoView.setLayoutParams(layoutParams);
        videoView.requestLayout();

        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) ryViewContainer.getLayoutParams();
        containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        containerParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
        containerParams.addRule(RelativeLayout.ALIGN_TOP);
        ryViewContainer.setLayoutParams(containerParams);
        ryViewContainer.requestLayout();

        RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        coverParams.height = DpUtil.dp2px(270);
        coverParams.topMargin = DpUtil.dp2px(120);
        coverView.setLayoutParams(coverParams);
        coverView.requestLayout();
    }


    @Override
    public void smallScreen() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.height = playerHeight;
        params.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
        params.addRule(RelativeLayout.ALIGN_TOP);
        videoView.requestLayout();
    }

    @Override
    public void changeToLeft() {
        if (videoView != null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams.height = playerHeight;
            layoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP);
            videoView.requestLayout();
        }
        if (loadingView != null && leftContainer != null) {
            // The spinner is detached from its current parent first, because a view can have only
            // one parent and `addView` would fail otherwise.
            ViewParent parent = loadingView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(loadingView);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DpUtil.dp2px(24), DpUtil.dp2px(24));
            layoutParams.gravity = Gravity.CENTER;
            loadingView.setLayoutParams(layoutParams);
            leftContainer.addView(loadingView);
        }
    }

    @Override
    public void changeToBig() {
        if (videoView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(layoutParams);
        }
        if (loadingView != null && rootContainer != null) {
            ViewParent parent = loadingView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(loadingView);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DpUtil.dp2px(24), DpUtil.dp2px(24));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingView.setLayoutParams(layoutParams);
            System.out.println(" changeToBig changeToBig changeToBig" + loadingView.getParent());

            if (loadingView.getParent() != rootContainer) {
                rootContainer.addView(loadingView);
            }

        }


    }

    @Override
    public void fullScreen() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.topMargin = 0;
        params.addRule(RelativeLayout.ALIGN_TOP);
        videoView.requestLayout();
    }

    @Override
    public ViewGroup getSmallContainer() {
        return smallContainer;
    }

    @Override
    public ViewGroup getRightContainer() {
        return rightContainer;
    }

    @Override
    public ViewGroup getPkContainer() {
        return pkContainer;
    }

    public int getLandscape() {
        return landscape;
    }

    @Override
    public void setViewUP(int pkStatus) {
        if (videoView == null) {
            return;
        }
        Log.e("PK状态" , pkStatus + "");
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.height = playerHeight;
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.live_top);
        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_TOP);
        videoView.requestLayout();


        ViewGroup.LayoutParams containerParams = ryViewContainer.getLayoutParams();
        containerParams.height = playerHeight;
        ((RelativeLayout.LayoutParams) containerParams).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.live_top);
        ((RelativeLayout.LayoutParams) containerParams).addRule(RelativeLayout.ALIGN_TOP);
        ryViewContainer.requestLayout();
        isPk = true;


        // If the current URL carries either of these suffixed names, the flag is cleared so
        // `switchStreamPk` passes its early return and re-derives the PK stream.
        if (playerManager.getUrl().contains("848_24.flv") || playerManager.getUrl().contains("1280_24.flv")) {
            pkStreamSwitched = false;
            LivePlayRyViewHolder.this.switchStreamPk(true);
        }

    }

    @Override
    public synchronized void setLiveBeanLandscape(int landscape) {
        Log.i("LivePlayViewHolder", "setLiveBeanLandscape: " + landscape + " isPk: " + isPk);
        this.landscape = landscape;
        videoOrientation = landscape;
        if (playerManager != null) {
            playerManager.setViewResizeMode(landscape == 2);
        }
        ViewGroup.LayoutParams layoutParams;

        if (landscape == 2) {
            Log.i("LivePlayViewHolder", "还原9：16");
            layoutParams = videoView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
            videoView.setLayoutParams(layoutParams);
            videoView.requestLayout();


            layoutParams = ryViewContainer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
            ryViewContainer.setLayoutParams(layoutParams);
            ryViewContainer.requestLayout();


            layoutParams = coverView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
            coverView.setLayoutParams(layoutParams);
            coverView.requestLayout();
        } else {
            Log.i("LivePlayViewHolder", "还原16:9");
            layoutParams = videoView.getLayoutParams();
            layoutParams.height = playerHeight;
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_TOP);
            videoView.setLayoutParams(layoutParams);
            videoView.requestLayout();


            layoutParams = ryViewContainer.getLayoutParams();
            layoutParams.height = playerHeight;
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_TOP);
            ryViewContainer.setLayoutParams(layoutParams);
            ryViewContainer.requestLayout();


            layoutParams = coverView.getLayoutParams();
            layoutParams.height = DpUtil.dp2px(270);
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = DpUtil.dp2px(120);
            coverView.setLayoutParams(layoutParams);
            coverView.requestLayout();
        }
    }

    @Override
    public void setLiveEnterRoomNewModel(EnterRoomNewModel data) {
        super.setLiveEnterRoomNewModel(data);
        isPk = data.getEnterRoomInfo().getIsconnection().equals("1");
        if (isPk) {
            setLiveBeanLandscape(1);
        }
    }

    @Override
    public void setPkview() {
        Log.i("收到socket--->" , "变成16：9");
        isPk = true;
        switchStreamPk(true);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.height = playerHeight;
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_TOP);
        videoView.requestLayout();

    }

    @Override
    public synchronized void setPkEndview() {
        Log.i("收收收" ,   "" + landscape);

        isPk = false;
        pkStreamSwitched = false;
        switchStreamPk(false);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        if (landscape == 2) {
            Log.i("收到socket--->" , "还原9：16");

            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
            videoView.requestLayout();
        } else {
            layoutParams.height = playerHeight;
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_TOP);
            videoView.requestLayout();
        }
    }

    @Override
    public void setPkView(String pkModelJson) {

    }

    @Override
    public void setDrMicInfo(UserBean bean) {

    }

    @Override
    public void claerDrPkInfoView() {

    }

    @Override
    public void endLiveMic() {

    }

    @Override
    public void endPk() {

    }

    @Override
    public void endpk(String matchInfo) {

    }

    @Override
    public void initSwEngine(String bean) {


    }

    @Override
    public void removeDetailView() {

    }

    @Override
    public void removeLiveUid(String ty) {

    }


    @Override
    public void setLoadViewListener(LoadingListener loadingListener) {
        super.setLoadViewListener(loadingListener);
    }
//  设置播放器宽高的借口
    public interface PlayViewLayoutInterface{
        void playViewLayout(int width , int height);
    }
    /**
     * Posted to the view's queue so that measurement is read after a pending layout pass instead
     * of returning stale or zero sizes; a null callback is skipped when the task runs.
     */
    public void setLayoutInterface(PlayViewLayoutInterface layoutInterface){
        //  设置playview的宽高  回调接口 读取
        videoView.post(new Runnable() {
            @Override
            public void run() {
                int width = videoView.getMeasuredWidth();
                int height = videoView.getMeasuredHeight();
                if (layoutInterface !=null){
                    layoutInterface.playViewLayout(width,height);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void release() {
        released = true;
        activeFlag = false;
        if (playerManager != null) {
            playerManager.stop();
            playerManager.release();
        }
        Bus.getOff(this);
        if (leaveView != null && leaveView.getContext() == context) {
            leaveView = null;
        }
        EventBus.getDefault().unregister(this);
        L.e("LivePlayViewHolder", "release------->");
    }

    //其他人
    RCRTCRoom rcRoom;
    /**
     * Registered in `toMic` once the user is a broadcaster. Only newly published remote resources
     * are acted on: they are subscribed through `rcRoom`, and a failure shows the link-error
     * toast.
     */
    public IRCRTCRoomEventsListener roomListener = new IRCRTCRoomEventsListener() {

        @Override
        public void onUserJoined(RCRTCRemoteUser remoteUser) {

        }

        @Override
        public void onUserLeft(RCRTCRemoteUser remoteUser) {

        }

        @Override
        public void onUserOffline(RCRTCRemoteUser remoteUser) {

        }

        @Override
        public void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
            // 3、加入房间后远端用户发布自己的资源
            Log.e("ry", "远端来了" + streams.size());
            rcRoom.getLocalUser().subscribeStreams(streams, new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    Log.e("ry", "远端成功" + streams.size());
                }

                @Override
                public void onFailed(RTCErrorCode rtcErrorCode) {
                    Log.e("ry", "远端失败" + streams.size());
                    ToastUtil.show(mContext.getString(R.string.live_pk_link_error));

                }
            });
        }

        @Override
        public void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {

        }

        @Override
        public void onRemoteUserMuteAudio(RCRTCRemoteUser remoteUser, RCRTCInputStream mediaType, boolean mute) {

        }

        @Override
        public void onRemoteUserMuteVideo(RCRTCRemoteUser remoteUser, RCRTCInputStream mediaType, boolean mute) {

        }

        @Override
        public void onPublishLiveStreams(List<RCRTCInputStream> streams) {

        }

        @Override
        public void onUnpublishLiveStreams(List<RCRTCInputStream> streams) {

        }
    };
    /**
     * Raw list of the live streams gathered by `subscribeRoomStreams`; `UsertoRY` clears it before
     * each attempt so subscriptions do not pile up.
     */
    public List liveStreams = new ArrayList<RCRTCStream>();

    //自己
    public void toMic() {
        RCRTCEngine.getInstance().getDefaultAudioStream()
                .setAudioQuality(RCRTCParamsType.AudioQuality.MUSIC, RCRTCParamsType.AudioScenario.MUSIC_CLASSROOM);
        videoStreams.clear();
        allStreams.clear();
        RCRTCParamsType.RCRTCVideoResolution resolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_848;
        int minRate = 200, maxRate = 900;
        int level = IMLoginManager.get(mContext).getSelectClarity();
        switch (level) {
            case 0:
                if (landscape == 1) {
                    resolution = RCRTCParamsType.RCRTCVideoResolution.parseVideoResolution(960, 720);
                }
                minRate = landscape == 1 ? 700 : 200;
                maxRate = landscape == 1 ? 900 : 900;
                break;
            case 1:
                resolution = landscape == 1
                        ? RCRTCParamsType.RCRTCVideoResolution.parseVideoResolution(960, 720)
                        : RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_720_1280;
                minRate = landscape == 1 ? 700 : 250;
                maxRate = landscape == 1 ? 900 : 2200;
                break;
            case 2:
                resolution = landscape == 1
                        ? RCRTCParamsType.RCRTCVideoResolution.parseVideoResolution(960, 720)
                        : RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_1080_1920;
                minRate = landscape == 1 ? 700 : 400;
                maxRate = landscape == 1 ? 900 : 4000;
                break;
        }

        RCRTCVideoStreamConfig config = RCRTCVideoStreamConfig.Builder.create()
                .setVideoResolution(resolution)
                .setVideoFps(RCRTCParamsType.RCRTCVideoFps.Fps_24)
                .setMinRate(minRate)
                .setMaxRate(maxRate)
                .build();

        RCRTCEngine.getInstance().getDefaultVideoStream().setVideoConfig(config);

        // 需要上麦，则需调用切换角色接口。比如：角色切换为主播，并发布了自己的outputStream：
        List<RCRTCOutputStream> streams = new ArrayList<>();
        // Only the default audio stream is published when switching roles, so a co-host is heard
        // but sends no video.
        streams.add(RCRTCEngine.getInstance().getDefaultAudioStream());
        // A landscape room is given the 16:9 layout on the main looper, because this method runs
        // from a subscription callback.
        if (landscape == 1) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setLiveBeanLandscape(1);
                }
            });

        }
        RCRTCEngine.getInstance().getRoom().getLocalUser()
                .switchToBroadcaster(streams, new IRCRTCSwitchRoleDataCallback<RCRTCLiveInfo>() {
                    @Override
                    public void onSuccess(RCRTCLiveInfo rcrtcLiveInfo) {
                        // The listener is registered only after becoming broadcaster, so streams
                        // published from then on are subscribed automatically.
                        rcRoom.registerRoomListener(roomListener);
                        Log.e("ry", "切换成功");

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (onMicCallback != null) {
                                    onMicCallback.onMikUpdate();
                                }

                                // Every stream of every remote user goes into `allStreams`. Only
                                // the first video stream found gets an `RCRTCVideoView` in the RTC
                                // container; later video streams are only recorded in
                                // `videoStreams`.
                                for (int i = 0; i < rcRoom.getRemoteUsers().size(); i++) {
                                    Log.e("ry",
                                            rcRoom.getRemoteUsers().get(i).getUserId() + "收到rcrtcOtherRoom"
                                                    + rcRoom.getRemoteUsers().size());
                                    for (RCRTCInputStream rcrtcOutputStream : rcRoom.getRemoteUsers()
                                            .get(i).getStreams()) {
                                        Log.e("ry", i + "收到" + rcrtcOutputStream.getMediaType() + "实打实打算"
                                                + rcRoom.getRemoteUsers().get(i).getUserId());
                                        if (rcrtcOutputStream.getMediaType() == RCRTCMediaType.VIDEO) {

                                            if (videoStreams.size() == 0) {
                                                final RCRTCVideoView rtcVideoView = new RCRTCVideoView(context);
                                                ((RCRTCVideoInputStream) rcrtcOutputStream).setStreamType(RCRTCStreamType.NORMAL);
                                                ((RCRTCVideoInputStream) rcrtcOutputStream).setVideoView(rtcVideoView);
                                                ((RCRTCVideoInputStream) rcrtcOutputStream)
                                                        .setVideoFrameListener(new IRCRTCVideoInputFrameListener() {
                                                            // Each remote frame writes its type, rotation,
                                                            // timestamp, size and the current time to the debug
                                                            // view, posting to the main looper because frames
                                                            // arrive off it.
                                                            @Override
                                                            public void onFrame(RCRTCRemoteVideoFrame rcrtcRemoteVideoFrame) {
                                                                showFrameText(
                                                                        " 2、安卓主播开播， 安卓用户申请连麦后 ，安卓用户这边底部画面不全 :" + rcrtcRemoteVideoFrame.getFrameType().name() + "\nrotation:" + rcrtcRemoteVideoFrame.getRotation() + "\ntimestampNs:" + rcrtcRemoteVideoFrame
                                                                                .getTimestampNs() + "\n分辨率:" + rcrtcRemoteVideoFrame.getBuffer()
                                                                                .getHeight() + "x" + rcrtcRemoteVideoFrame.getBuffer()
                                                                                .getWidth() + "\n当前时间:" + new SimpleDateFormat(
                                                                                "HH:mm:ss", Locale.CHINA)
                                                                                .format(new Date()) + "\n");
                                                            }

                                                            private void showFrameText(String s) {
                                                                new Handler(Looper.getMainLooper()).post(() -> {
                                                                    errorView.setText(s);
                                                                });
                                                            }
                                                        });

                                                // The container is emptied first so the single
                                                // fill-scaled remote view replaces any view added
                                                // while subscribing as audience.
                                                ryViewContainer.removeAllViews();
                                                rtcVideoView.setLayoutParams(
                                                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                                rtcVideoView.setScalingType(
                                                        RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                                                ryViewContainer.addView(rtcVideoView);
                                            }

                                            videoStreams.add(rcrtcOutputStream);
                                        }
                                        allStreams.add(rcrtcOutputStream);
                                    }
                                }
                                rcRoom.getLocalUser()
                                        .subscribeStreams(allStreams, new IRCRTCResultCallback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.e("ry",
                                                        "订阅资源成功"
                                                );
                                                // Once the streams are subscribed, the mic state is
                                                // recorded for this room and audio is routed to the
                                                // speaker in communication mode. The server is then
                                                // told through `live.joinDrLm` with the room id; its
                                                // reply is only logged.
                                                MicStatusManager.getInstance().setMicData(2, LiveActivity.liveUid);
                                                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                                                RCRTCEngine.getInstance().enableSpeaker(true);
                                                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                                audioManager.setSpeakerphoneOn(true);

                                                HttpClient.getInstance().get("live.joinDrLm", "live.joinDrLm")
                                                        .params("roomid", LiveActivity.liveUid).execute(new HttpCallback() {
                                                    @Override
                                                    public void onSuccess(int code, String msg, String[] info) {
                                                        Log.e("ry" , code+"热热热");
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onFailed(RTCErrorCode rtcErrorCode) {
                                                Log.e("ry", "订阅资源失败： " + rtcErrorCode.getReason());
                                                ToastUtil.show(mContext.getString(R.string.live_pk_link_error));

                                            }
                                        });
                            }
                        });

                    }

                    @Override
                    public void onFailed(RTCErrorCode rtcErrorCode) {
                        Log.e("ry", rtcErrorCode + "切换失败");
                    }

                    @Override
                    public void onKicked() {
                        Log.e("ry", "切换onKicked");
                    }

                });
    }

    /**
     * Both lists are cleared at the start of each `toMic` call; `videoStreams` only serves to
     * detect the first video stream.
     */
    public List videoStreams = new ArrayList<RCRTCStream>();
    public List allStreams = new ArrayList<RCRTCStream>();

    /**
     * Runs on a worker thread through `ThreadUtil`. Every live stream of the room is collected;
     * each video stream also stops the FLV player and gets a fit-scaled view in the RTC container.
     * All of them are then subscribed, and `toMic` runs on success.
     */
    private void subscribeRoomStreams(RCRTCRoom rcrtcOtherRoom) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                RCRTCEngine.getInstance().enableSpeaker(true);
                Log.i("LivePlayViewHolder", "软件资源数量:" + rcrtcOtherRoom.getLiveStreams().size());
                for (RCRTCInputStream stream : rcrtcOtherRoom.getLiveStreams()) {
                    Log.i("LivePlayViewHolder", "资源流 type: " + stream.getMediaType());
                    if (stream.getMediaType() == RCRTCMediaType.VIDEO) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            playerManager.stop();
                            final RCRTCVideoView softView = new RCRTCVideoView(context);
                            ((RCRTCVideoInputStream) stream).setVideoView(softView);
                            softView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            softView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                            ryViewContainer.addView(softView);
                        });
                        Log.e("ry", stream.getMediaType() + "rcrtcOtherRoom成功 ：" + rcrtcOtherRoom.getLiveStreams().size());
                    }
                    liveStreams.add(stream);
                }
                // Subscribes through the `rcRoom` field, not the parameter; both callers pass
                // `rcRoom` itself, so they are the same room.
                rcRoom.getLocalUser()
                        .subscribeStreams(liveStreams, new IRCRTCResultCallback() {
                            @Override
                            public void onSuccess() {
                                Log.e("ry", "订阅资源成功");
                                toMic();
                            }

                            @Override
                            public void onFailed(RTCErrorCode rtcErrorCode) {
                                Log.e("ry", liveStreams.size() + LiveActivity.liveUid + "订阅失败" + rtcErrorCode.toString());
                                ToastUtil.show(mContext.getString(R.string.live_pk_link_error));

                            }
                        });
            }
        });
    }
}
