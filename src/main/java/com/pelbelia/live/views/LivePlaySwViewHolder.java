/*
 * Drives the audience-side live room view. It lays out the stream view, cover and containers for
 * portrait, landscape and PK modes, builds stream URLs with quality and frame-rate suffixes, and
 * joins the viewer to room, PK and mic channels through an SWAuManager instance. init registers
 * with EventBus and Bus, and release undoes that; initSwEngine must run before any method that
 * uses swManager. Room events arrive on the main thread as LiveAudienceEvent objects and plain
 * String commands, which open clarity and font dialogs, start PK views and run the mic invite and
 * join flow against the server. The fields isPk, pkStreamActive, landscape and drMicUsers are
 * shared state that the layout, URL and mic-slot methods all read and rewrite.
 */
package com.pelbelia.live.views;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.EnterRoomNewModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.LiveFontSizeSettingDialog;
import com.pelbelia.common.http.API;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.MicedUserManager;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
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
import com.pelbelia.live.bean.DrPkbean;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.socket.SocketSendBean;

import io.agora.beautyapi.faceunity.agora.SWAuManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lzf.easyfloat.EasyFloat;
import com.lzy.okgo.request.GetRequest;
import com.alibaba.fastjson.JSON;

/**
 * Holds one room's view state; the order of drMicUsers decides which preview frame each mic user
 * gets.
 */
public class LivePlaySwViewHolder extends LiveRoomPlayViewHolder {

    public StyledPlayerView videoView;
    private ViewGroup rootContainer;//根容器
    private ViewGroup smallContainer;//小窗口容器
    private ViewGroup leftContainer;//大窗口容器
    private ViewGroup rightContainer;//大窗口容器
    private ViewGroup pkContainer;//pk容器
    private View loadingView;
    private View loadingView2;
    private ImageView coverView;//封面图
    public FrameLayout audienceContainer;//连麦容器
    /**
     * Static, so it holds the view found by whichever instance ran init last.
     */
    public static ImageView leaveView;

    private boolean playing;
    private boolean paused;
    private boolean released;

    /**
     * Stays -1 until setLiveBeanLandscape runs; onPrepared wraps content for any value other than
     * 2 and adds the top margin only for 1.
     */
    int videoLandscape = -1;//视频横竖屏
    /**
     * 2 is portrait and 1 landscape in the branches below; the constructor's value is replaced
     * whenever setLiveBeanLandscape runs.
     */
    public int landscape;//横竖屏
    /**
     * Static and computed in init from the screen width at a 960:720 ratio, so every instance
     * shares it and it is 0 before the first init.
     */
    static int videoHeight;//视频流高度
    private boolean isPk = false;//是否处于PK状态
    private boolean isMicd = false;//麦位是否打开
    /**
     * Recomputed at the start of every setDrMicInfo call and only meaningful inside that method.
     */
    private boolean isAdd = true;//是否需要添加该麦上用户
    /**
     * Anchor uid of the room; only initSwEngine assigns it, and several methods parse it with
     * Integer.parseInt, so it must be numeric.
     */
    String liveUid;
    private TextView blankView;
    private LinearLayout drPkView;//连麦view容器
    private FrameLayout dr1Preview;//麦上用户渲染画面容器1
    private FrameLayout dr2Preview;//麦上用户渲染画面容器2
    private FrameLayout dr3Preview;//麦上用户渲染画面容器3
    private FrameLayout dr4Preview;//麦上用户渲染画面容器4
    private View dr1View;//麦上用户渲染画面容器1
    private View dr2View;//麦上用户渲染画面容器2
    private View dr3View;//麦上用户渲染画面容器3
    private View dr4View;//麦上用户渲染画面容器4
    /**
     * Raw list of UserBean. With three users, index 0 shows in dr2Preview, 1 in dr3Preview and 2
     * in dr4Preview. endPk and stopPlay2 replace it with a new list instead of clearing it.
     */
    List drMicUsers = new ArrayList<>();//麦上用户
    /**
     * Last URL chosen by play or switchStream, suffixes included; baseUrl keeps the unsuffixed
     * form that later switches start from.
     */
    String playUrl;
    String baseUrl;
    public Context hostContext;
    /**
     * Set when switchStreamPk first computes a PK URL and cleared on the way out; setPkEndview
     * clears it itself before calling that method.
     */
    boolean pkStreamActive = false;
    String pkStreamUrl = null;
    /**
     * These pending flags keep a second dialog from opening while one for the same command is
     * still unanswered.
     */
    boolean usertoRyPending = false;
    boolean inviteMicPending = false;
    public List pendingUsers = new ArrayList<>();
    /**
     * Null until initSwEngine runs; every channel call below assumes it is set.
     */
    SWAuManager swManager;

    /**
     * The landscape argument is kept; liveUid is still null at this point because only initSwEngine
     * assigns it.
     */
    public LivePlaySwViewHolder(Context context, ViewGroup parentView, int landscape) {
        super(context, parentView);
        hostContext = context;
        this.landscape = landscape;
        Log.i("收收收", landscape + "");
        L.eSw("liveUid:" + liveUid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_play_sw;
    }

    @Override
    public void init() {
        // Must run before the other methods: it registers this object for EventBus and Bus and
        // looks up every view they use.
        Log.i("LivePlayViewHolder", "init: 初始化播放器ViewHolder");
        EventBus.getDefault().register(this);
        Bus.getOn(this);
        rootContainer = (ViewGroup) findViewById(R.id.root);
        smallContainer = (ViewGroup) findViewById(R.id.small_container);
        leftContainer = (ViewGroup) findViewById(R.id.left_container);
        rightContainer = (ViewGroup) findViewById(R.id.right_container);
        pkContainer = (FrameLayout) findViewById(R.id.pk_container);
        videoView = (StyledPlayerView) findViewById(R.id.video_view);
        audienceContainer = (FrameLayout) findViewById(R.id.ry_view);
        leaveView = (ImageView) findViewById(R.id.leave);
        loadingView = findViewById(R.id.loading);
        loadingView2 = findViewById(R.id.loading2);
        coverView = (ImageView) findViewById(R.id.cover);

        // Example: a 1080 px wide screen gives 1080 * 720 / 960 = 810 px; integer division drops
        // any fraction.
        videoHeight = ScreenDimenUtil.getInstance().getScreenWdith() * 720 / 960;//视频流的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pkContainer.getLayoutParams();
        layoutParams.height = videoHeight;
        pkContainer.requestLayout();

        // Plain white view used only as the layout of the Debug float window toggled in onUpdata.
        blankView = new TextView(context);
        blankView.setBackgroundColor(Color.WHITE);

        //pk
        drPkView = (LinearLayout) findViewById(R.id.dr_pk_view);
        dr1Preview = (FrameLayout) findViewById(R.id.dr1_preview);
        dr2Preview = (FrameLayout) findViewById(R.id.dr2_preview);
        dr3Preview = (FrameLayout) findViewById(R.id.dr3_preview);
        dr4Preview = (FrameLayout) findViewById(R.id.dr4_preview);
        // The mic-user row starts hidden; setDrMicInfo shows it when the first user is added.
        drPkView.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread for every LiveAudienceEvent, including the LIVE_FONT_SIZE event this
     * method posts itself, which matches none of its branches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenDrawer(LiveAudienceEvent event) {

        if (event.getType() == LiveAudienceEvent.LiveAudienceType.LIVE_VIDEO) {//清晰度切换

            // Maps the room's clarity type to the popup's preselected item: type 0 or 1 gives 1,
            // type 2 gives 2, any other type leaves 0. Example: getClarityType() = 2 switches on 1
            // and selects 2.
            int clarity = 0;
            switch (enterRoomModel.getClarityType() - 1) {
                case -1:
                case 0:
                    clarity = 1;
                    break;
                case 1:
                    clarity = 2;
                    break;
            }
            // The popup opens on the viewer's saved play model, with anchorPlayModel passed as the
            // default.
            LiveClarityCustomPopup popup = new LiveClarityCustomPopup(context, IMLoginManager.get(context).getInt("user_audience_play_model", anchorPlayModel), clarity, true);
            new XPopup.Builder(context).setPopupCallback(new XPopupCallback() {
                @Override
                public void beforeShow(BasePopupView popupView) {

                }

                @Override
                public void onCreated(BasePopupView popupView) {

                }

                @Override
                public void onShow(BasePopupView popupView) {

                }

                @Override
                public void onDismiss(BasePopupView popupView) {
                    // The choice is read only when the popup closes, so nothing switches while it
                    // is open.
                    int videoType = popup.getSelectClarity();
                    //设置了同样的清晰度 不刷新界面
                    if (videoType != audiencePlayModel && videoType != IMLoginManager.get(context).getInt("user_audience_play_model", anchorPlayModel)) {

                        // switchStream with -1 sets audiencePlayModel to -1 and keeps the URL
                        // unsuffixed, so setAudiencePlayModel has to come after it to record the
                        // follow-anchor choice.
                        if (videoType == anchorPlayModel) {//跟随主播 之前不是跟随，现在选择跟随
                            switchStream(baseUrl, -1);
                            setAudiencePlayModel(videoType);
                        } else {
                            // Here switchStream stores videoType as audiencePlayModel itself and
                            // uses it as an index into the suffix arrays.
                            switchStream(baseUrl, videoType);
                        }

                        // Saved after the switch so the next popup and the skip check above both
                        // see the new choice.
                        IMLoginManager.get(context).put("user_audience_play_model", videoType);

                        showClarityToast();//显示提示
                    }
                }

                @Override
                public void beforeDismiss(BasePopupView popupView) {

                }

                @Override
                public boolean onBackPressed(BasePopupView popupView) {
                    return false;
                }

                @Override
                public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                }

                @Override
                public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                }

                @Override
                public void onClickOutside(BasePopupView popupView) {

                }
            }).asCustom(popup).show();
        } else if (event.getType() == LiveAudienceEvent.LiveAudienceType.FONT_SIZE) {
            int fontSize=0;
            try {
                // A missing or non-numeric stored size leaves fontSize at 0.
                fontSize=Integer.parseInt(SpUtil.getStringValue("pd_live_room_fount_size"));
            }catch (Exception e){

            }
            LiveFontSizeSettingDialog dialog = new LiveFontSizeSettingDialog(context,fontSize);
            dialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer bean, int position) {
                    // The picked size is re-broadcast as a LIVE_FONT_SIZE event instead of being
                    // applied here.
                    EventBus.getDefault().post(new LiveAudienceEvent().setNums(bean).setType(LiveAudienceEvent.LiveAudienceType.LIVE_FONT_SIZE));
                }
            });
            dialog.showDialog();
        } else if (event.getType() == LiveAudienceEvent.LiveAudienceType.PK_TWO_START) {//收到PK开始通知

            // The event object must be the PK anchor's uid as a String, since setPkView parses it
            // as an int.
            Object objuid = event.getObject();
            setPkView((String) objuid);//设置PK画面
        } else if (event.getType() == LiveAudienceEvent.LiveAudienceType.LIVE_PK_END) {

            String objuid = (String) event.getObject();
        }

    }

    private void showClarityToast() {
        String tip = "successful\nIt's being converted for you";
        if (WordUtil.isNewZh()) {
            tip = "設置成功\n正在為你轉換中";
        }
        // Shown for 3000 ms after a clarity change.
        DialogUitl.showToast(context, tip, 3000);
    }

    @Override
    public void play(String url, int playModel) {
        // Records the model and URLs, clears any PK URL, then lays out the views through
        // onPrepared; unlike switchStream, no quality suffix is added.
        audiencePlayModel = playModel;
        baseUrl = url;//基础url
        pkStreamUrl = null;//pk流地址
        Log.i("LivePlayViewHolder", "play url:" + url + " playModel: " + playModel + " landscape: " + landscape + " videoLandscape" + videoLandscape);
        playUrl = url;//合并后的流地址
        onPrepared();
    }

    public void UsertoRY() {
        // Drops any queued users before asking the server for a mic slot.
        pendingUsers.clear();
        Log.e("ry", "主播同意了UsertoRY");
        joinLiveMic();

    }

    private void joinLiveMic() {//请求加入连麦

        L.eSw("joinLiveMic");
        // Uses the room id from LiveActivity.liveUid, not this holder's liveUid field.
        GetRequest request = HttpClient.getInstance().get("live.joinDrLm", "live.joinDrLm");
        request.params("roomid", LiveActivity.liveUid);
        request.execute(new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("ry", code + "热热热");
                // Only code 0 changes state; any other code leaves the mic off and shows nothing.
                if (code == 0) {//如果加麦成功
                    // Status 2 is the value onUpdata checks to ignore further mic prompts while on
                    // mic.
                    MicStatusManager.getInstance().setMicData(2, LiveActivity.liveUid);
                    AudioManager audioManager = (AudioManager) hostContext.getSystemService(Context.AUDIO_SERVICE);
                    // Communication mode with speakerphone on is set before setMicAn(true) is
                    // called.
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    audioManager.setSpeakerphoneOn(true);
                    swManager.setMicAn(true);
                    isMicd = true;
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdata(String event) {
        if ("UsertoRY".equals(event)) {
            // Ignored while a prompt is already open or while the mic status is 2.
            if (!usertoRyPending && MicStatusManager.getInstance().getMicStatus() != 2) {
                usertoRyPending = true;
                DialogUitl.showSimpleDialog(context, context.getString(R.string.mic_tag), new DialogUitl.SimpleCallback2() {
                    @Override
                    public void onCancelClick() {
                        // Declining resets the mic status to 0 and releases the pending flag so a
                        // later request can prompt again.
                        MicStatusManager.getInstance().setMicData(0, LiveActivity.liveUid);
                        isMicd = false;
                        usertoRyPending = false;
                    }

                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        // UsertoRY runs before the flag is cleared, but the join itself finishes
                        // later in its HTTP callback.
                        UsertoRY();
                        usertoRyPending = false;
                    }
                });
            }

        } else if ("inviteMic".equals(event)) {//收到连麦邀请
            // Same guard as above with its own flag, so an invite and a request can each have one
            // open dialog.
            if (!inviteMicPending && MicStatusManager.getInstance().getMicStatus() != 2) {
                inviteMicPending = true;
                String cancel = "cancel";//拒绝
                String content = "You are invited to join the voice connection";
                String confirm = "accept";//接受

                if (WordUtil.isNewZh()) {
                    content = "邀請您進行語音連麥";
                    cancel = "拒絕";

                    confirm = "接受";

                }
                new DialogUitl.Builder(context)
                        .setContent(content)
                        .setTitle(liveBean.getUserNiceName())
                        .setConfirmString(confirm)
                        .setCancelString(cancel)
                        .setView(R.layout.dialog_live_mic_invite)
                        .setClickCallback3(new DialogUitl.SimpleCallback3() {
                            @Override
                            public void onCancel() {
                                inviteMicPending = false;
                            }

                            @Override
                            public void onConfirmClick(Dialog dialog) {

                                // From API level 33 (TIRAMISU) the list asks for READ_MEDIA_IMAGES
                                // instead of the storage permissions; RECORD_AUDIO is in both
                                // lists.
                                String[] permission= Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU?
                                        new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                                                Manifest.permission.RECORD_AUDIO}:new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO};

                                // The join and the flag reset happen only inside this callback, so
                                // inviteMicPending stays true until it runs.
                                // LiveAudienceActivity.instance must be set at this point.
                                LiveAudienceActivity.instance.requestPermissions(permission, new Runnable() {
                                    @Override
                                    public void run() {
                                        L.eSw("将自己设置成给主播,和主播连麦");
                                        joinLiveMic();
                                        inviteMicPending = false;

                                    }
                                });
                            }
                        }).build().show();

            }
        } else if ("Debug".equals(event)) {
            // Toggles a float window tagged Debug that shows blankView.
            if (EasyFloat.isShow("Debug")) {
                EasyFloat.dismiss("Debug");
            } else {
                EasyFloat.with(context)
                        .setDragEnable(true)
                        .setTag("Debug")
                        .setLayout(blankView)
                        .show();
            }
        } else if ("endMic".equals(event)) {//收到连麦结束通知
            L.eSw("endMic.equals(str))" + event);
            // endLiveMic does nothing while swManager is still null.
            endLiveMic();
        }

    }

    @Override
    public void pausePlay() {

    }

    @Override
    public void resumePlay() {

    }

    @Override
    public void removeLiveUid(String uid) {//去掉本人退出房间的UID

        if (drMicUsers != null) {

            List drMicUserList = new ArrayList<>();
            for (int i = 0; i < drMicUsers.size(); i++) {
                if (!((UserBean) drMicUsers.get(i)).getId().equals(uid)) {
                    drMicUserList.add((UserBean) drMicUsers.get(i));
                }
            }


            endPk();//退出所有小窗
            for (int i = 0; i < drMicUserList.size(); i++) {
                setDrMicInfo((UserBean) drMicUserList.get(i));
            }

        }
    }

    @Override
    public void setDrMicInfo(UserBean uid) {//加载连麦主播
        // isAdd starts true on each call and is cleared on a duplicate id or when uid is the
        // anchor.
        isAdd = true;
        L.eSw("setDrMicInfo:" + "-----------------" + uid.getId() + "  drMicUserList" + new Gson().toJson(drMicUsers));
        for (int i = 0; i < drMicUsers.size(); i++) {
            if (uid.getId().equals(((UserBean) drMicUsers.get(i)).getId())) {
                isAdd = false;
            }
        }
        // This check runs whether or not the list already holds users.
        if (uid.getId().equals(liveUid)) {//连麦的是主播本人时不添加
            isAdd = false;
        }
        L.eSw("setDrMicInfo:" + "---------------isAdd--" + isAdd);
        if (isAdd) {
            drPkView.setVisibility(View.VISIBLE);//显示连麦PK视窗
            drMicUsers.add(uid);

            // Slots by list size: one user puts the anchor's own view in dr1Preview and the user
            // in dr2Preview; a second user goes to dr4Preview; a third moves the second to
            // dr3Preview and takes dr4Preview. A fourth or later user joins the list but gets no
            // frame.
            if (drMicUsers.size() == 1) {
                L.eSw("setDrMicInfo:" + "-----------------drMicUserList.size() == 1");
                // Clears the anchor's full view, since the anchor now shows in dr1Preview.
                audienceContainer.removeAllViews();
                swManager.updateMyChannelView(dr1Preview, Integer.parseInt(liveUid));
                swManager.joinChannelDrEx(dr2Preview, CommonAppConfig.getInstance().getUid(), CommonAppConfig.swToken, uid.getId(), SWAuManager.getChannelName(uid.getId()));
                dr1Preview.setVisibility(View.VISIBLE);
                dr2Preview.setVisibility(View.VISIBLE);
                dr3Preview.setVisibility(View.GONE);
                dr4Preview.setVisibility(View.GONE);
            } else if (drMicUsers.size() == 2) {
                L.eSw("setDrMicInfo:" + "-----------------drMicUserList.size() == 2");
                dr4Preview.setVisibility(View.VISIBLE);
                swManager.joinChannelDrEx(dr4Preview, CommonAppConfig.getInstance().getUid(), CommonAppConfig.swToken, uid.getId(), SWAuManager.getChannelName(uid.getId()));
            } else if (drMicUsers.size() == 3) {
                L.eSw("setDrMicInfo:" + "-----------------drMicUserList.size() == 3");
                dr4Preview.setVisibility(View.VISIBLE);
                dr3Preview.setVisibility(View.VISIBLE);
                // The second user's channel, joined on dr4Preview at size 2, is exited and joined
                // again on dr3Preview, freeing dr4Preview for the third user.
                swManager.exitChannelToUid(Integer.parseInt(CommonAppConfig.getInstance().getUid()), ((UserBean) drMicUsers.get(1)).getId());
                swManager.joinChannelDrEx(dr3Preview, CommonAppConfig.getInstance().getUid(), CommonAppConfig.swToken, ((UserBean) drMicUsers.get(1)).getId(), SWAuManager.getChannelName(((UserBean) drMicUsers.get(1)).getId()));
                swManager.joinChannelDrEx(dr4Preview, CommonAppConfig.getInstance().getUid(), CommonAppConfig.swToken, ((UserBean) drMicUsers.get(2)).getId(), SWAuManager.getChannelName(((UserBean) drMicUsers.get(2)).getId()));
            }
        }

        // Runs on every call, even when the user was not added.
        GetRequest request = HttpClient.getInstance().get("Live.getDRPKroom", "Live.getDRPKroom");
        request.params("uid", CommonAppConfig.getInstance().getUid());
        request.params("roomid", liveUid);
        request.execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // info[0] is a JSON object whose userlist field holds the room's users; the
                // anchor's entry is removed before the list is passed on, and if the anchor
                // appears more than once only the last match is dropped.
                if (info.length > 0) {
                    List<DrPkbean> list = JSON.parseArray(JSON.parseObject(info[0]).getString("userlist"), DrPkbean.class);
                    int uidindex = -1;
                    for (int j = 0; j < list.size(); j++) {
                        if (liveUid.equals(String.valueOf(list.get(j).getId()))) {

                            uidindex = j;
                        }
                    }

                    if (uidindex != -1) {
                        list.remove(uidindex);
                    }
                    setDrPkView(list);
                }
            }


        });


    }

    /**
     * Receives the room user list from setDrMicInfo; it only detaches dr1View from dr1Preview when
     * that view is set.
     */
    public void setDrPkView(List<DrPkbean> pKbean) {
        if (dr1View != null) {
            dr1Preview.removeView(dr1View);
        }

    }

    @Override
    public void claerDrPkInfoView() {
        if (dr1View != null) {
            dr1Preview.removeView(dr1View);
        }
        if (dr2View != null) {
            dr2Preview.removeView(dr2View);
        }
        if (dr3View != null) {
            dr3Preview.removeView(dr3View);
        }
        if (dr4View != null) {
            dr4Preview.removeView(dr4View);
        }
    }

    @Override
    public void switchStream(String url, int level) {
        audiencePlayModel = level;
        baseUrl = url;//基础url
        Log.i("LivePlayViewHolder", "switchStream: " + " url:" + url + " playModel: " + level + " landscape: " + landscape + " videoLandscape = " + videoLandscape + " ispk = " + isPk + " bean = " + enterRoomModel.getEnterRoomInfo().getIsconnection());
        if (level == -1 || url.contains(fpsSuffixes[0] + ".flv")) {
            if (url.contains(fpsSuffixes[0] + ".flv")) {
                //url不增加后缀信息
            }
        } else {
            // Portrait without PK uses portraitSuffixes[level]; landscape or any PK state uses
            // landscapeSuffixes[level]; any other orientation keeps the URL. Example: a portrait
            // room at level 1 turns x.flv into x + portraitSuffixes[1] + fpsSuffixes[0] + .flv.
            // level must be a valid index into those arrays.
            if (landscape == 2 && !isPk) {//竖屏且非PK状态
                url = url.replace(".flv", portraitSuffixes[level] + fpsSuffixes[0] + ".flv");
            } else {
                //横屏或PK状态
                if (landscape == 1 || isPk) {
                    url = url.replace(".flv", landscapeSuffixes[level] + fpsSuffixes[0] + ".flv");
                }
            }
        }
        Log.e("purl121", url);
        // playUrl is replaced only by a non-empty URL and only while videoView exists.
        if (!TextUtils.isEmpty(url) && videoView != null) {

            if (!TextUtils.isEmpty(url) && videoView != null) {

                playUrl = url;
            }
        }
    }

    @Override
    public void switchStreamPk(boolean tmp) {
        super.switchStreamPk(tmp);
        Log.i("LivePlayViewHolder", "switchStreamPk: isPk1" + tmp + " tmp = " + (!pkStreamActive) + " isPk2 = " + isPk);
        // Already in PK with a PK URL active, so a repeated call does nothing; a second setPkview
        // during the same PK therefore leaves the URL alone.
        if (isPk && pkStreamActive) return;
        // Taken when tmp asks for PK and none is active, or whenever isPk is true, so tmp false
        // with isPk true still enters this branch.
        if ((tmp && !pkStreamActive) || isPk) {//从直播间切换到PK和双主播连麦流
            String tmpUrl;
            // Both branches use the landscape suffix, so PK URLs are landscape whatever the room's
            // orientation; follow-anchor (-1) falls back to landscapeSuffixes[1].
            if (audiencePlayModel != -1) {
                if (landscape == 2 && !isPk) {
                    tmpUrl = baseUrl.replace(".flv", landscapeSuffixes[audiencePlayModel] + fpsSuffixes[0] + ".flv");
                } else {
                    tmpUrl = baseUrl.replace(".flv", landscapeSuffixes[audiencePlayModel] + fpsSuffixes[0] + ".flv");
                }
            } else {
                tmpUrl = baseUrl.replace(".flv", landscapeSuffixes[1] + fpsSuffixes[0] + ".flv");
            }
            // The first PK URL is kept; later entries only reassert pkStreamActive.
            if (!pkStreamActive) {
                pkStreamUrl = tmpUrl;
            }
            pkStreamActive = true;
        } else if (!tmp) {//从双主播或PK切回直播间流
            pkStreamActive = false;
            // Leaving PK restores the orientation's suffix for the chosen model; follow-anchor or
            // an orientation other than 1 or 2 clears pkStreamUrl.
            if (landscape == 2 && audiencePlayModel != -1) {
                pkStreamUrl = baseUrl.replace(".flv", portraitSuffixes[audiencePlayModel] + fpsSuffixes[0] + ".flv");
            } else if (landscape == 1 && audiencePlayModel != -1) {
                pkStreamUrl = baseUrl.replace(".flv", landscapeSuffixes[audiencePlayModel] + fpsSuffixes[0] + ".flv");
            } else {
                pkStreamUrl = null;
            }
        }
    }

    @Override
    public synchronized void setLiveBeanLandscape(int landscape) {
        Log.i("LivePlayViewHolder", "setLiveBeanLandscape: " + landscape + " isPk: " + isPk);

        this.landscape = landscape;
        videoLandscape = landscape;
        if (landscape == 2) {
            Log.i("LivePlayViewHolder", "还原9：16");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) audienceContainer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = 0;
            audienceContainer.setLayoutParams(layoutParams);
            audienceContainer.requestLayout();

            //盖一层图
            RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
            coverParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            coverParams.topMargin = 0;
            coverView.setLayoutParams(coverParams);
            coverView.requestLayout();
        } else {
            Log.i("LivePlayViewHolder", "还原16:9");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) audienceContainer.getLayoutParams();
            layoutParams.height = videoHeight;
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.live_top);

            layoutParams.addRule(RelativeLayout.ALIGN_TOP);
            audienceContainer.setLayoutParams(layoutParams);
            audienceContainer.requestLayout();

            //盖一层图
            RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
            coverParams.height = DpUtil.dp2px(270);
            coverParams.topMargin = DpUtil.dp2px(120);


            coverView.setLayoutParams(coverParams);
            coverView.requestLayout();
        }

    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void stopPlay() {
        // Shows the cover fully opaque over the stream, then leaves all channels through
        // stopPlay2.
        Log.i("LivePlayViewHolder", "stopPlay: ");


        if (coverView != null) {
            coverView.setAlpha(1.0f);
            if (coverView.getVisibility() != View.VISIBLE) {
                coverView.setVisibility(View.VISIBLE);
            }
        }
        stopPlay2();
    }

    @Override
    public void stopPlay2() {
        // swManager must already be set by initSwEngine. The list is replaced, not cleared, so any
        // earlier reference to the old list keeps its contents.
        swManager.exitChannelAll();
        drMicUsers = new ArrayList<>();//上麦用户
    }

    @Override
    public void hideCover() {

    }

    @Override
    public void setCover(String url) {

    }

    @Override
    public void removeDetailView() {

    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void release() {
        // Marks the holder released so a later onPrepared calls release again instead of touching
        // the layout, then detaches the listeners and empties audienceContainer.
        released = true;
        playing = false;
        Bus.getOff(this);
        if (audienceContainer != null) {
            audienceContainer.removeAllViews();
        }
        if (leaveView != null && leaveView.getContext() == context) {
            leaveView = null;
        }
        EventBus.getDefault().unregister(this);
        L.e("LivePlayViewHolder", "release------->");
    }

    /**
     * Lays out videoView and coverView for the current orientation; play calls it after recording
     * the URL.
     */
    public void onPrepared() {

        if (released) {
            release();
        } else {
            // videoLandscape 2 fills the parent; any other value, including the initial -1, wraps
            // the content.
            int height = videoLandscape == 2 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            //如果是竖屏
            if (landscape == 2) {
                Log.i("LivePlayViewHolder", "onPrepared:还原9：16" + " land=" + videoLandscape);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                layoutParams.height = height;
                layoutParams.topMargin = 0;
                layoutParams.addRule(RelativeLayout.ALIGN_TOP);

                videoView.setLayoutParams(layoutParams);
                videoView.requestLayout();

                //盖一层图
                RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
                coverParams.height = height;
                coverParams.topMargin = 0;
                coverView.setLayoutParams(coverParams);
                coverView.requestLayout();
            } else {
                Log.i("LivePlayViewHolder", "onPrepared:还原16：9");
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                layoutParams.height = height;
                layoutParams.topMargin = 0;
                // Only a stream marked landscape is pushed below the live_top margin; in this
                // branch the cover always sits 120 dp down.
                if (videoLandscape == 1) {  //横屏的时候
                    layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.live_top);
                }
                layoutParams.addRule(RelativeLayout.ALIGN_TOP);
                videoView.setLayoutParams(layoutParams);
                videoView.requestLayout();
                //盖一层图
                RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
                coverParams.height = height;
                coverParams.topMargin = DpUtil.dp2px(120);

                coverView.setLayoutParams(coverParams);
                coverView.requestLayout();
            }
        }

    }

    @Override
    public ViewGroup getSmallContainer() {
        return smallContainer;
    }

    @Override
    public ViewGroup getPkContainer() {
        return pkContainer;
    }

    @Override
    public ViewGroup getRightContainer() {
        return rightContainer;
    }

    @Override
    public void changeToBig() {
        if (videoView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(layoutParams);
        }

        if (loadingView != null && rootContainer != null) {
            ViewParent parent = loadingView.getParent();
            // A view can have only one parent, so it is detached first; addView on a view that
            // still has a parent throws IllegalStateException.
            if (parent != null) {
                ((ViewGroup) parent).removeView(loadingView);
            }

            RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(DpUtil.dp2px(24), DpUtil.dp2px(24));
            loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingView.setLayoutParams(loadingParams);
            rootContainer.addView(loadingView);
        }


    }

    @Override
    public void changeToLeft() {
        if (videoView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams.height = videoHeight;
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.live_top);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP);
            // The existing params object is edited in place, so requestLayout alone applies the
            // change.
            videoView.requestLayout();
        }

        if (loadingView != null && leftContainer != null) {
            ViewParent parent = loadingView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(loadingView);
            }

            FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(DpUtil.dp2px(24), DpUtil.dp2px(24));
            loadingParams.gravity = Gravity.CENTER;
            loadingView.setLayoutParams(loadingParams);
            leftContainer.addView(loadingView);
        }
    }

    @Override
    public synchronized void setPkEndview() {//结束pk,连麦
        Log.i("收收收", landscape + "");
        isPk = false;
        pkStreamActive = false;
        switchStreamPk(false);
        if (landscape == 2) {
            Log.i("收到socket--->", "还原9：16");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = 0;

            videoView.requestLayout();
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams.height = videoHeight;
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.live_top);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP);
            videoView.requestLayout();
        }
    }

    @Override
    public void setPkview() {
        Log.i("收到socket--->", "变成16：9");
        isPk = true;
        switchStreamPk(true);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        layoutParams.height = videoHeight;
        layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.live_top);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP);


        videoView.requestLayout();
    }

    @Override
    public void smallScreen() {
        // Same geometry as the landscape and PK layouts: videoHeight tall, below the live_top
        // margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        layoutParams.height = videoHeight;
        layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.live_top);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        videoView.requestLayout();
    }

    @Override
    public void fullScreen() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        // The video fills the parent from the top.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = 0;
        layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        videoView.requestLayout();
    }

    @Override
    public void clearFrame() {
        super.clearFrame();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        // The cover gets the same 270 dp height and 120 dp top as in the landscape branch of
        // setLiveBeanLandscape.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.live_top);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        videoView.setLayoutParams(layoutParams);
        videoView.requestLayout();


        //盖一层图
        RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        coverParams.height = DpUtil.dp2px(270);
        coverParams.topMargin = DpUtil.dp2px(120);
        coverView.setLayoutParams(coverParams);
        coverView.requestLayout();
    }


    @Override
    public void setPkView(String pkUid) {

        // Moves the anchor's view from audienceContainer into leftContainer and joins the PK
        // anchor's channel with rightContainer as its frame. pkUid must be numeric, and both
        // containers are cast to FrameLayout.
        L.eSw("setPkView " + " Uid " + pkUid);
        pkContainer.setVisibility(View.VISIBLE);
        swManager.updateMyChannelView((FrameLayout) leftContainer, Integer.parseInt(liveUid));
        audienceContainer.removeAllViews();

        swManager.setPkContainer1((FrameLayout) rightContainer);
        swManager.joinExRoomEx(Integer.parseInt(pkUid), CommonAppConfig.swToken, SWAuManager.getChannelName(pkUid));
    }


    @Override
    public void endPk() {
        // Hides and empties all four preview frames, exits every mic user's channel, replaces the
        // list and puts the anchor's view back in audienceContainer; removeLiveUid relies on it
        // resetting drMicUsers.
        drPkView.setVisibility(View.GONE);

        dr1Preview.setVisibility(View.GONE);
        dr2Preview.setVisibility(View.GONE);
        dr3Preview.setVisibility(View.GONE);
        dr4Preview.setVisibility(View.GONE);
        dr1Preview.removeAllViews();
        dr2Preview.removeAllViews();
        dr3Preview.removeAllViews();
        dr4Preview.removeAllViews();

        for(int i=0;i<drMicUsers.size();i++){
            // One exit per mic user, keyed by that user's id.
            swManager.exitChannelToUid(Integer.parseInt(CommonAppConfig.getInstance().getUid()),((UserBean) drMicUsers.get(i)).getId());
        }
        drMicUsers = new ArrayList<>();//上麦用户
        swManager.updateMyChannelView(audienceContainer,Integer.parseInt(liveUid));

    }

    @Override
    public void endpk(String Uid) {//结束pk
        // Reverses setPkView: hides the PK container, leaves the PK anchor's channel, returns the
        // anchor's view to audienceContainer and empties both side containers.
        L.eSw("endpk " + Uid);
        pkContainer.setVisibility(View.GONE);
        swManager.exitChannelToUid(Integer.parseInt(CommonAppConfig.getInstance().getUid()), SWAuManager.getChannelName(Uid));
        swManager.updateMyChannelView(audienceContainer, Integer.parseInt(liveUid));
        audienceContainer.setVisibility(View.VISIBLE);
        leftContainer.removeAllViews();
        rightContainer.removeAllViews();
    }

    @Override
    public void endLiveMic() {
        // Turns the mic off and clears the mic status so onUpdata can prompt again; with no
        // swManager nothing happens, not even the status reset.
        L.eSw("endLiveMic");
        if(swManager!=null){
            swManager.setMicAn(false);
            if (isMicd) {
                AudioManager audioManager = (AudioManager) hostContext.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
            isMicd = false;
            MicStatusManager.getInstance().clear();
        }

    }

    public void endLiveMicUser() {
        endLiveMic();
    }

    public int getLandscape() {
        return landscape;
    }

    @Override
    public void setViewUP(int status) {
        // Marks the room as PK whatever status is; status is only logged, and nothing happens when
        // videoView is missing.
        if (videoView == null) return;
        Log.e("PK状态", status + "");
        isPk = true;
    }

    @Override
    public void setLoadViewListener(LiveRoomPlayViewHolder.LoadingListener listener) {
        super.setLoadViewListener(listener);
    }

    @Override
    public void setLiveEnterRoomNewModel(EnterRoomNewModel enterRoomModel) {
        super.setLiveEnterRoomNewModel(enterRoomModel);

        // An isconnection value of "1" marks PK or mic connection; only then is the live info's
        // orientation applied here.
        isPk = enterRoomModel.getEnterRoomInfo().getIsconnection().equals("1");
        if (isPk) {//PK或连麦
            setLiveBeanLandscape(enterRoomModel.getLiveInfo().getLandscape());
        }

    }

    @Override
    public void initSwEngine(String liveUid) {
        // Must run before any mic, PK or stop call, since it assigns liveUid and swManager. The
        // order is container, engine (context must be an Activity), the anchor's remote video, the
        // listener, then joinRoom last, so the listener is set before joining.
        drPkView.setVisibility(View.GONE);//隐藏连麦PK视窗
        this.liveUid = liveUid;
        swManager = SWAuManager.get();
        swManager.setAudienceContainer(audienceContainer);
        swManager.initRtcEngine((Activity) context);
        swManager.setupRemoteVideo(Integer.parseInt(liveUid));
        swManager.setSwListener(new SWAuManager.SwListener() {
            @Override
            public void onUserOffline(int uid) {

                // When a user goes offline, the server is asked to drop the mic link between the
                // viewer and that uid; the request runs on an IO thread and its result arrives on
                // the main thread.
                API.get().createQuareFenApi(false).killDrLm(CommonAppConfig.getInstance().getUid(), String.valueOf(uid))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<ResponseModel<BaseModel>>() {
                                       @Override
                                       public void accept(ResponseModel<BaseModel> baseModelResponseModel) throws Exception {
                                           // Builds a LivePKDRLM socket payload with action 8 and
                                           // the viewer's name, avatar and uid, and sends its JSON
                                           // as a private Rong text message addressed to the
                                           // viewer's own uid.
                                           SocketSendBean sendBean = new SocketSendBean().param("_method_", "LivePKDRLM")
                                                   .param("uname", CommonAppConfig.getInstance().getUserBean().getUserNiceName())
                                                   .param("avatar", CommonAppConfig.getInstance().getUserBean().getAvatar())
                                                   .param("uid", CommonAppConfig.getInstance().getUid());
                                           ToastUtil.show(context.getString(R.string.live_mic_user_down));
                                           sendBean.param("action", 8);
                                           sendBean.create();
                                           String json = sendBean.json.toString();
                                           Conversation.ConversationType targetType = Conversation.ConversationType.PRIVATE;
                                           TextMessage textMessage = TextMessage.obtain(json);
                                           Message message = Message.obtain(CommonAppConfig.getInstance().getUid(), targetType, textMessage);
                                           RongcloudIMManager.sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                               @Override
                                               public void onAttached(Message message) {

                                               }

                                               @Override
                                               public void onSuccess(Message message) {
                                                   Log.e("ry", "发送成功");
                                                   // Once sent, the remote copy is deleted, the
                                                   // conversation is marked read and the viewer is
                                                   // removed from MicedUserManager's list.
                                                   IMCenter.getInstance().deleteRemoteMessages(Conversation.ConversationType.PRIVATE, message.getTargetId(), new Message[]{message}, null);
                                                   IMCenter.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, message.getTargetId(), null);
                                                   MicedUserManager.get().removeMiscUser(CommonAppConfig.getInstance().getUid());//从队列中消除

                                               }

                                               @Override
                                               public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                                   Log.e("ry", "发送失敗" + errorCode.toString());
                                               }
                                           });
                                       }
                                   },
                                new Consumer() {
                                    // Request errors are only printed; no state changes.
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        ((Throwable) o).printStackTrace();

                                    }
                                }).isDisposed();
            }
        });
        // Joins the anchor's channel as the current user with the shared token; this must come
        // after the listener above is set.
        swManager.joinRoom(CommonAppConfig.getInstance().getUid(), CommonAppConfig.swToken, liveUid, SWAuManager.getChannelName(liveUid));
    }
}
