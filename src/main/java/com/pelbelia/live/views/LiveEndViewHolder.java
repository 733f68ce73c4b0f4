/*
 * Builds and fills the screen shown when a live stream ends, with one layout for the streamer and
 * another for viewers. The constructor compares the logged-in user's id with the streamer's uid to
 * pick the viewer type. init() and showData() use that type to bind one set of views and hide the
 * other. Viewers also get a grid of recommended streamers and leave the chat room. The viewer type
 * and most text views are static, so the static upData() writes to whichever instance bound its
 * views last. Event-bus registration in init() is undone in onDestroy().
 */
package com.pelbelia.live.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.AnchorRecommendModel;
import com.pelbelia.common.bean.BanDownLiveEvent;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.SetAttentsModel;
import com.pelbelia.common.event.CloseEvent;
import com.pelbelia.common.event.LiveRoomChangeEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.http.main.MainNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.common.views.weight.ClipPathCircleImage;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAnchorActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.adapter.SearchRecommendBodyAdapter;
import com.pelbelia.live.event.JumpUserHomeEvent;

import com.alibaba.fastjson.JSON;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.chatroom.base.RongChatRoomClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间（观众和主播）结束界面的视图
 */
public class LiveEndViewHolder extends AbsViewHolder implements View.OnClickListener {
    /**
     * Pairs a numeric code with a display label for the two kinds of viewer; only the constant
     * identity is compared elsewhere in this class.
     */
    public enum LiveOfType {
        USER(0, "用户"),
        ANCHOR(1, "主播");
        
        // 成员变量
        private int typeCode;
        private String displayName;

        // 私有的构造方法
        private LiveOfType(int type, String name) {
            this.typeCode = type;
            this.displayName = name;
        }

        public String getName() {
            return this.displayName;
        }
        public int getType() {
            return this.typeCode;
        }
        /**
         * Enum constants are single shared instances, so these setters change the label or code
         * for every user of the constant, not just one screen; each returns the constant for
         * chaining.
         */
        public LiveOfType setName(String displayName) {
            this.displayName = displayName;
            return this;
        }
        public LiveOfType setType(int typeCode) {
            this.typeCode = typeCode;
            return this;
        }
    }

    private RelativeLayout userLiveEndLayout;
    private RelativeLayout anchorLiveEndLayout;
    private ClipPathCircleImage anchorAvatarImage;
    private ClipPathCircleImage userAvatarImage;
    /**
     * Static, so these views belong to the last instance that ran bindAnchorViews() or
     * bindUserViews(); the static upData() can reach them without an instance.
     */
    private static TextView liveVotes;
    private static TextView liveWatchNum;
    /**
     * Written by the constructor and by showData(), and read by init() and both upData()
     * overloads; being static, the latest instance's choice applies to all of them.
     */
    private static LiveOfType viewerType;



    private LinearLayout followLayout;
    private LinearLayout listShowLayout;
    private ImageView changeBatchButton;
    private SearchRecommendBodyAdapter recommendAdapter;
    private RecyclerView likeList;
    private ImageView blurAvatar;
    /**
     * The constructor dereferences this right away, so IMLoginManager must already hold a
     * logged-in user when the holder is built.
     */
    private IMLoginModel loginUser = null;
    /**
     * Both values must be set through the setters before init() runs for a viewer, since
     * quitChatRoom2() sends them to the server and then clears them.
     */
    private String leaveStream;
    private String leaveGroupId;
    private static TextView userDuration;
    private static TextView goHomeUser;
    private static TextView liveNameUser;
    private static TextView anchorDuration;
    private static TextView anchorName;

    private TextView banTitle, banReason, banContent, banTimer;

    private View banLayout;

    private String anchorUid;


    /**
     * Example: login id 1001 and anchorUid "1001" compare equal as strings, so viewerType becomes
     * ANCHOR; any other uid gives USER.
     */
    public LiveEndViewHolder(Context context, ViewGroup parentView, String anchorUid) {
        super(context, parentView);
        this.loginUser = IMLoginManager.get(this.mContext).getUserInfo();
        this.anchorUid = anchorUid;

        if (TextUtils.equals(loginUser.getId()+"", anchorUid)) {
            viewerType = LiveOfType.ANCHOR;
        } else {
            viewerType = LiveOfType.USER;
        }
    }

    /**
     * Leaves the chat room for this streamer, whose id is "g" followed by anchorUid. Both the
     * success and error callbacks then send leaveRoomNew with the stored stream and group id. The
     * server-side leave therefore happens whatever the chat room result, and its own outcome is
     * ignored.
     */
    private void quitChatRoom2() {
        //退出融云聊天室
        RongChatRoomClient.getInstance().quitChatRoom("g" + anchorUid, new IRongCoreCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                try {

                    Log.i("tx", "退出成功" + anchorUid);
                    LiveNetManager.get(mContext).leaveRoomNew(leaveStream, leaveGroupId, new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String message) {

                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                    // Cleared after the request is built, so a second call would send empty
                    // strings unless the setters run again.
                    leaveStream = "";
                    leaveGroupId = "";

                } catch (Exception exception) {
                    exception.printStackTrace();
                }


            }

            // Mirrors the success path so that a failed chat room quit still reports the leave to
            // the server.
            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                try {

                    Log.i("tx", "退出成功" + anchorUid);
                    LiveNetManager.get(mContext).leaveRoomNew(leaveStream, leaveGroupId, new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String message) {

                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                    leaveStream = "";
                    leaveGroupId = "";


                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_live_end;
    }

    @Override
    public void init() {
        // Registration must happen before any JumpUserHomeEvent is posted, or onJumpUserHome never
        // fires; Bus.getOff in onDestroy() is its pair.
        Bus.getOn(this);

        blurAvatar = findViewById(R.id.avatar_1);
        userLiveEndLayout = findViewById(R.id.user_live_end);
        anchorLiveEndLayout = findViewById(R.id.anchor_live_end);

        // Only viewers load recommendations and leave the chat room here; the streamer branch
        // binds its views and shows the stats and ban fields.
        if (viewerType == LiveOfType.USER) {

            bindUserViews();
            loadRecommendations();
            quitChatRoom2();

            anchorLiveEndLayout.setVisibility(View.GONE);
        } else { // 主播
            userLiveEndLayout.setVisibility(View.GONE);
            bindAnchorViews();
        }
    }


    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    /**
     * Leaves the end screen and the room screen with it.
     */
    public void onBackPressed() {
        if (mContext instanceof LiveAnchorActivity){
            ((LiveAnchorActivity) mContext).superBackPressed();
        }else if (mContext instanceof LiveAudienceActivity){
            ((LiveAudienceActivity) mContext).exitLiveRoom();
        }else if (mContext instanceof LiveSwAnchorActivity){
            ((LiveSwAnchorActivity) mContext).superBackPressed();
        }else if (mContext instanceof LiveRyAnchorActivity){
            ((LiveRyAnchorActivity) mContext).superBackPressed();
        }

        Bus.get().post(new CloseEvent());
    }


    @Override
    public void onDestroy() {
        // Cancels any pending request tagged "getLiveEndInfo" so its callback cannot run after the
        // screen is gone.
        LiveHttpUtil.cancel("getLiveEndInfo");
        Bus.getOff(this);
        liveVotes = null;
        liveWatchNum = null;
        userDuration = null;
        goHomeUser = null;
        liveNameUser = null;
        anchorDuration = null;
        anchorName = null;
    }


    /**
     * 点击主播头像：正在直播则切换到该直播间，否则进入用户主页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpUserHome(JumpUserHomeEvent e) {
        // Looks up the clicked user's live info. With code 0 and at least one entry, it starts a
        // live-room check that may switch rooms. Otherwise it opens the user's home page and exits
        // the current room.
        LiveHttpUtil.getLiveInfo(e.getModel().getId() + "", new com.pelbelia.common.http.HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {

                    LiveBean bean = JSON.parseObject(info[0], LiveBean.class);
                    new LiveRoomCheckLivePresenter(mContext, bean.getUid(), bean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                        @Override
                        public void onLiveRoomChanged(String touid, String stream, int liveSDK, String roomNumber, String playUrl, boolean isLoop) {

                            // Guards the listener, which runs later, when the check presenter
                            // reports back.
                            if (bean == null) return;

                                // While the viewer is on mic with this user, only the step-down
                                // dialog is shown and no room switch is posted.
                                if (MicStatusManager.getInstance().isMic(touid)) {
                                    MicStatusManager.getInstance().showDownMicDialog(mContext);
                                } else {
                                    // roomNumber must be a decimal string; anything else makes
                                    // parseInt throw NumberFormatException before the change event
                                    // is posted.
                                    int nums = Integer.parseInt(roomNumber);
                                    EventBus.getDefault().post(new LiveRoomChangeEvent(bean, liveSDK, nums).setLiveEnd(true));

                                }
                        }

                        @Override
                        public void onCheckError(String msg) {

                        }
                    });

                    // Posted as soon as the check starts, before its callback fires, so the end
                    // screen closes without waiting for the switch.
                    Bus.get().post(new CloseEvent());


                } else {
                    // Not live, or the lookup returned nothing: close this screen, open the home
                    // page, then leave the room through the activity-specific exit.
                    Bus.get().post(new CloseEvent());
                    RouteUtil.forwardUserHome(mContext, String.valueOf(e.getModel().getId()), 0);

                    if (mContext instanceof LiveAnchorActivity){
                        ((LiveAnchorActivity) mContext).superBackPressed();
                    }else if (mContext instanceof LiveAudienceActivity){
                        ((LiveAudienceActivity) mContext).exitLiveRoom();
                    }else if (mContext instanceof LiveSwAnchorActivity){
                        ((LiveSwAnchorActivity) mContext).superBackPressed();
                    }else if (mContext instanceof LiveRyAnchorActivity){
                        ((LiveRyAnchorActivity) mContext).superBackPressed();
                    }
                }
            }
        });
    }

    /**
     * Used by quitChatRoom2(); must be called before init() to take effect.
     */
    public void setLeaveGroupId(String leaveGroupId) {
        this.leaveGroupId = leaveGroupId;
    }

    public void setLeaveStream(String leaveStream) {
        this.leaveStream = leaveStream;
    }

    /**
     * The ban views are bound only in bindAnchorViews(), so this needs the streamer layout bound
     * first. The reason fills the title template and the reason field.
     */
    public void showBanDownLive(BanDownLiveEvent e) {
        banTitle.setText(String.format(WordUtil.getNewString(R.string.live_end_view_ban_title), e.getReason()));
        banReason.setText(String.format("%s", e.getReason()));
        banContent.setText(e.getContent());
        banTimer.setText(e.getTimer());
        banLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Works out the viewer type again from the bean's uid instead of the constructor's anchorUid,
     * then rebinds the matching views. Each viewer call builds a new adapter and starts another
     * recommendation request.
     */
    public void showData(LiveBean bean, String eTime) {

        if (TextUtils.equals(loginUser.getId()+"", bean.getUid())) {
            viewerType = LiveOfType.ANCHOR;
        } else {
            viewerType = LiveOfType.USER;
        }

        if (viewerType == LiveOfType.USER) {
            bindUserViews();
            loadRecommendations();

            anchorLiveEndLayout.setVisibility(View.GONE); // 隐藏主播结束界面
            userLiveEndLayout.setVisibility(View.VISIBLE);
        } else {
            anchorLiveEndLayout.setVisibility(View.VISIBLE);
            userLiveEndLayout.setVisibility(View.GONE);
            bindAnchorViews();
        }

        if (viewerType == LiveOfType.USER) {

            // Fetches the login user again; only this viewer branch refreshes it.
            loginUser = IMLoginManager.get(mContext).getUserInfo();
            ImgLoader.displayAvatar(mContext, bean.getAvatar(), userAvatarImage);
            // Example: isattention "1" means already followed, so the follow button is hidden; any
            // other value, including null, shows it.
            followLayout.setVisibility(TextUtils.equals(bean.getIsattention(), "1") ? View.GONE : View.VISIBLE);
            followLayout.setOnClickListener(v -> followAnchor(bean, v));
        } else {

            anchorName.setText(bean.getUserNiceName());
            ImgLoader.displayAvatar(mContext, bean.getAvatar(), anchorAvatarImage);
        }
        // The blurred background uses the streamer's avatar in both layouts.
        ImgLoader.displayBlur(mContext, bean.getAvatar(), blurAvatar);

    }

    /**
     * Asks for three sidebar recommendations. The context must be an Activity, because it is cast
     * both for the request and for the finishing check.
     */
    private void loadRecommendations() {
        Map<String, Object> param = new HashMap<>();
        param.put("num", "3");
        param.put("live_recommend", "sidebar");


        MainNetManager.get(((Activity) mContext)).anchorRecommend(param, new HttpCallback<AnchorRecommendModel>() {
            @Override
            public void onSuccess(AnchorRecommendModel anchorRecommendModel) {
                // Drops the response if the activity is closing, so views are not touched while it
                // shuts down.
                if (((Activity) mContext).isFinishing()) return;

                if (anchorRecommendModel.getListShow() == 1) {
                    listShowLayout.setVisibility(View.VISIBLE);
                } else {
                    listShowLayout.setVisibility(View.GONE);
                }
                if (anchorRecommendModel.getUpShow() == 1) {
                    changeBatchButton.setVisibility(View.VISIBLE);
                } else {
                    changeBatchButton.setVisibility(View.GONE);
                }
                // Runs after the listShow flag and overrides it: with listShow 1 but only 2 items
                // the list still ends up hidden, and with 3 items it is shown even if listShow is
                // 0.
                if (anchorRecommendModel.getList().size() > 2) {
                    listShowLayout.setVisibility(View.VISIBLE);
                    recommendAdapter.showData(anchorRecommendModel.getList());
                } else {
                    listShowLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                // Chooses the message language with WordUtil.isNewZh(), as the other localized
                // texts do.
                ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "i'm sorry! An error occurred");
            }
        });
    }

    /**
     * Binds the viewer layout's views and sets up the recommendation grid. It must run before
     * loadRecommendations(), whose callback writes to listShowLayout, changeBatchButton and
     * recommendAdapter.
     */
    private void bindUserViews() {
        userDuration = (TextView) findViewById(R.id.live_duration_user);
        liveNameUser = (TextView) findViewById(R.id.live_name_user);
        goHomeUser = (TextView) findViewById(R.id.go_home_user);
        userAvatarImage = (ClipPathCircleImage) findViewById(R.id.clip_image_user);
        followLayout = (LinearLayout) findViewById(R.id.follow_user);
        listShowLayout = (LinearLayout) findViewById(R.id.list_show);
        changeBatchButton = findViewById(R.id.change_batch_user);
        likeList = findViewById(R.id.like_list);

        // 返回首页
        goHomeUser.setOnClickListener(view -> {
            // Only three activity types are handled here; unlike onClick(), LiveAnchorActivity is
            // not matched, though CloseEvent is still posted.
            if (mContext instanceof LiveRyAnchorActivity){
                ((LiveRyAnchorActivity) mContext).superBackPressed();
            }else if (mContext instanceof LiveAudienceActivity){
                ((LiveAudienceActivity) mContext).exitLiveRoom();
            }else if (mContext instanceof LiveSwAnchorActivity){
                ((LiveSwAnchorActivity) mContext).superBackPressed();
            }
            Bus.get().post(new CloseEvent());
        });

        // Three columns, matching the num=3 request in loadRecommendations().
        GridLayoutManager s = new GridLayoutManager(mContext, 3);
        likeList.setLayoutManager(s);
        recommendAdapter = new SearchRecommendBodyAdapter(((Activity) mContext));
        likeList.setAdapter(recommendAdapter);

        // Each tap issues a fresh request; results replace the adapter data in the callback.
        changeBatchButton.setOnClickListener(this::onChangeBatchClick);
    }

    private void onChangeBatchClick(View button) {
        loadRecommendations();
    }

    /**
     * Also binds the ban views used by showBanDownLive(), so a ban can only be shown once this has
     * run.
     */
    private void bindAnchorViews() {
        anchorAvatarImage = (ClipPathCircleImage) findViewById(R.id.clip_image_anchor);
        anchorName = (TextView) findViewById(R.id.anchor_name);
        anchorDuration = (TextView) findViewById(R.id.live_duration_anchor);
        liveVotes = (TextView) findViewById(R.id.live_votes);
        liveWatchNum = (TextView) findViewById(R.id.live_watch_num);
        banContent = (TextView) findViewById(R.id.ban_content);
        banReason = (TextView) findViewById(R.id.ban_reason);
        banTimer = (TextView) findViewById(R.id.ban_timer);
        banTitle = (TextView) findViewById(R.id.ban_title);
        banLayout = findViewById(R.id.banLayout);

        // Same three-way exit as the viewer layout's home button, followed by CloseEvent.
        findViewById(R.id.go_home_anchor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof LiveRyAnchorActivity){
                    ((LiveRyAnchorActivity) mContext).superBackPressed();
                }else if (mContext instanceof LiveAudienceActivity){
                    ((LiveAudienceActivity) mContext).exitLiveRoom();
                }else if (mContext instanceof LiveSwAnchorActivity){
                    ((LiveSwAnchorActivity) mContext).superBackPressed();
                }


                Bus.get().post(new CloseEvent());
            }
        });

    }


    /**
     * Follows the streamer by uid and hides the follow layout on success; on failure nothing
     * changes and the button stays visible.
     */
    private void followAnchor(LiveBean bean, View buttonFollow) {
        LiveNetManager.get(mContext).setAttents(String.valueOf(bean.getUid()), new HttpCallback<SetAttentsModel>() {
            @Override
            public void onSuccess(SetAttentsModel setAttentsModel) {
                followLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Reaches views only through the static fields, so it works without an instance but updates
     * whichever views were bound last. Null checks skip views never bound. Viewers get the
     * duration and name; the streamer gets duration, votes and a viewer count formatted by
     * StringUtil.toWan.
     */
    public static void upData(String votesHand, String sendTime, int nums, String formUserName) {

        Log.e("收", votesHand + "votes" + sendTime + "length" + nums + "nums");

        if (viewerType == LiveOfType.USER) {

            if (userDuration != null) {
                userDuration.setText(sendTime);
            }
            if (liveNameUser != null) {
                liveNameUser.setText(formUserName);
            }
            
        } else {
            
            if (anchorDuration != null) {
                anchorDuration.setText(sendTime);
            }
            if (liveVotes != null) {
                liveVotes.setText(votesHand);
            }
            if (liveWatchNum != null) {
                liveWatchNum.setText(StringUtil.toWan(nums));
            }

        }
    }

    /**
     * Same split as the static overload, but viewers get only the duration and the count is a
     * long.
     */
    public void upData(String votesHand, String sendTime, long nums) {
        Log.e("收", votesHand + "votes" + sendTime + "length" + nums + "nums");

        if (viewerType == LiveOfType.USER) {

            if (userDuration != null) {
                userDuration.setText(sendTime);
            }
            
        } else {
            if (anchorDuration != null) {
                anchorDuration.setText(sendTime);
            }
            if (liveVotes != null) {
                liveVotes.setText(votesHand);
            }
            if (liveWatchNum != null) {
                liveWatchNum.setText(StringUtil.toWan(nums));
            }
        }
    }
}
