/*
 * Drives the anchor's control overlay in a live room. Buttons for closing, the function menu, PK,
 * link-mic and multi-person PK are wired to HTTP requests or to the hosting activity, which is
 * cast to one of two anchor activities depending on LiveActivity.useSwChat. A shared banners list
 * collects a star-challenge card, a wish-list card and anchor activity images from separate HTTP
 * replies and event-bus messages, and pushes them to the Banner widget through updateBanner. A
 * Handler ticks a live-duration counter once per uptime second, aligned to whole seconds. init
 * must run first, since it looks up the views and creates the handler, and setLiveBean then starts
 * the banner loading.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.ms.banner.Banner;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.BannerBean;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.MsgModel;
import com.pelbelia.common.bean.StarChallengeStatusModel;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.activity.ZhuangBanActivity;
import com.pelbelia.live.bean.WishlistModel;
import com.pelbelia.live.dialog.LiveHDDialogFragment;
import com.pelbelia.live.event.LiveAudienceEvent;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.alibaba.fastjson.JSON;
import com.ms.banner.listener.OnBannerClickListener;

public class LiveRyAnchorViewHolder extends AbsLiveViewHolder {

    /**
     * Static, so these views are shared by every instance and each call to init overwrites them
     * with that layout's views; the PK request callbacks reach them through these fields.
     */
    public static LinearLayout startDrPkLayout;  //开始PK的按钮
    public static LinearLayout startDrPkViewLayout;  //开始PK的按钮的背景
    public static LinearLayout endPkLayout;  //结束PK的按钮
    public static TextView drPkCountText; //剩余PK次数的文本显示
    /**
     * Room id of the multi-person PK the anchor is in, set by setDrpkRoomId and sent when leaving
     * through endPkDrLayout; until it is set it is null.
     */
    private String drpkRoomId;
    private static LinearLayout endPkDrLayout;//结束连麦背景按钮

    private View closeGameView;
    private View pkView;
    private TextView redMenuText;
    private ImageView functionImage;
    private Drawable functionIconDefault;
    private Drawable functionIconActive;
    private ImageView leaveImage;
    private Drawable linkMicOffIcon;
    private Drawable linkMicOnIcon;
    private ImageView linkMicIcon;
    private TextView linkMicTip;
    /**
     * Created on the first toggle and reused for later requests; it flips linkMicEnabled only when
     * the server answers with code 0.
     */
    private HttpCallback linkMicCallback;
    /**
     * Local mirror of the link-mic switch: it picks the icon and tip that updateLinkMicUi shows
     * and the value toggleLinkMic requests next.
     */
    private boolean linkMicEnabled;
    TextView drButton;
    private Banner banner;
    /**
     * Raw list of BannerBean entries. showStart adds a star card only when none is marked,
     * addWishList replaces a show_type "2" card in place, and setLiveUid appends activity images.
     * updateBanner may replace the reference, and the click listeners read the field at click
     * time.
     */
    private List banners = new ArrayList();
    //主播时长
    private TextView liveTimeText;
    /**
     * Milliseconds accumulated by tickLiveTime, one second per tick; it starts at zero and nothing
     * here resets it.
     */
    private long anchorLiveTime;
    private LiveBean liveBean;
    /**
     * Compared with yaoqingUsers.size() in the drButton listener, so the invite window opens only
     * while fewer than three users are recorded.
     */
    private final int maxParticipants = 3;//参与与人数
    /**
     * Filled by setYaoqing, trimmed by removeYaoqing and cleared when the multi-person PK is
     * ended.
     */
    private Map yaoqingUsers = new HashMap();//邀请的用户列表
    /**
     * Cached from the star-challenge status reply so that updateStart can rebuild a
     * StarChallengeStatusModel from a push message that carries no url.
     */
    private String activityUrl;
    private LiveRoomHandler liveRoomHandler;


    public LiveRyAnchorViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ry_live_anchor;
    }

    @Override
    public void init() {
        super.init();
        // Registers for event-bus delivery so updateStart receives star and wish-list events;
        // onDestroy unregisters.
        Bus.getOn(this);
        functionIconDefault = ContextCompat.getDrawable(mContext, R.mipmap.icon_live_func_0);
        functionIconActive = ContextCompat.getDrawable(mContext, R.mipmap.icon_live_func_1);
        // Assigned to a static field, so the most recent init wins across instances.
        endPkDrLayout = findViewById(R.id.btn_end_pk_dr);
        functionImage = (ImageView) findViewById(R.id.btn_function);
        leaveImage = (ImageView) findViewById(R.id.leave_img);
        drButton = findViewById(R.id.btn_dr);
        banner = findViewById(R.id.banner);
        functionImage.setImageDrawable(functionIconDefault);
        functionImage.setOnClickListener(this);
        closeGameView = findViewById(R.id.btn_close_game);
        closeGameView.setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        pkView = findViewById(R.id.btn_pk);
        pkView.setOnClickListener(this);
        linkMicOffIcon = ContextCompat.getDrawable(mContext, R.mipmap.icon_live_link_mic);
        linkMicOnIcon = ContextCompat.getDrawable(mContext, R.mipmap.icon_live_link_mic_1);
        linkMicIcon = (ImageView) findViewById(R.id.link_mic_icon);
        linkMicTip = (TextView) findViewById(R.id.link_mic_tip);
        //多人PK按钮
        startDrPkLayout = (LinearLayout) findViewById(R.id.btn_start_dr_pk);
        startDrPkViewLayout = (LinearLayout) findViewById(R.id.btn_start_dr_pk_view);
        endPkLayout = (LinearLayout) findViewById(R.id.btn_end_pk);
        // The multi-person PK area starts hidden; showEndPkBt relies on this GONE state to decide
        // whether the leave button may appear.
        startDrPkViewLayout.setVisibility(View.GONE);
        drPkCountText = (TextView) findViewById(R.id.btn_dr_pk_nub);
        startDrPkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // drPkNumDay is the day's remaining multi-person PK count, held statically by
                // LiveSwAnchorActivity; at zero or below no request is sent.
                if (LiveSwAnchorActivity.drPkNumDay <= 0) {
                    ToastUtil.show("多人PK次数已用完");

                } else {
                    // The anchor's own uid is sent as the room id.
                    HttpClient.getInstance().get("live.startDRPK", "live.startDRPK")
                            .params("roomid", CommonAppConfig.getInstance().getUid())
                            .execute(new HttpCallback() {

                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                    if (code == 0) {
                                        // Marks the anchor as in a PK so the invite button refuses
                                        // new invitations until pendingFlag is cleared. The
                                        // remaining count is then decremented locally, e.g. 3
                                        // becomes 2, and the label shows the new value.
                                        LiveActivity.pendingFlag = true;
                                        LiveSwAnchorActivity.drPkNumDay--;
                                        drPkCountText.setText("剩餘次數:" + LiveSwAnchorActivity.drPkNumDay);
                                    } else {
                                        ToastUtil.show(msg);
                                    }
                                }
                            });
                }

            }
        });
        //结束多人PK的点击事件
        endPkLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Sends the anchor's uid as the room id. The success handler runs for any code: it
                // broadcasts LEAVE_DR_ROOM and clears pendingFlag.
                HttpClient.getInstance().get("live.endDRpk", "live.endDRpk")
                        .params("roomid", CommonAppConfig.getInstance().getUid())
                        .execute(new HttpCallback() {

                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                //发起方发出离开房间的广播
                                Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.LEAVE_DR_ROOM));
                                LiveActivity.pendingFlag = false;

                            }

                        });
                // These lines run right after the request is queued, not after its reply, so the
                // start area hides and the invite list empties even if the request fails.
                startDrPkViewLayout.setVisibility(View.GONE);
                yaoqingUsers.clear();

            }
        });
        //结束连麦点击事件
        endPkDrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The leave button is hidden before the request, so it disappears whatever the
                // outcome; the reply is only logged.
                closeEndPkBt();
                HttpClient.getInstance().post("live.leaveDRPKroom", "live.leaveDRPKroom")
                        .params("roomid", drpkRoomId)
                        .params("uid", CommonAppConfig.getInstance().getUid())
                        .execute(new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                DebugLog.eSw("live.leaveDRPKroom:code:" + code + "  info" + new Gson().toJson(info));

                            }
                        });
            }
        });
        drButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are two gates. The number of distinct invited uids must be below
                // maxParticipants, and no PK may be pending. Only then is the invite window opened
                // on whichever anchor activity hosts this view, chosen by useSwChat.
                if (yaoqingUsers.size() < maxParticipants) {
                    if (!LiveActivity.pendingFlag) {
                        //发送邀请
                        if (LiveActivity.useSwChat) {
                            ((LiveSwAnchorActivity) mContext).openLinkMicAnchorWindow(true);
                        } else {
                            ((LiveRyAnchorActivity) mContext).openLinkMicAnchorWindow(true);
                        }

                    } else {
                        ToastUtil.show(WordUtil.isNewZh() ? "您已在PK中" : "You are already in the PK");
                    }
                } else {
                    ToastUtil.show(WordUtil.isNewZh() ? "多人PK最大參與人數為4人" : "The maximum number of participants in a multiplayer PK is 4 people");
                }
            }
        });
        findViewById(R.id.btn_link_mic).setOnClickListener(this);


        liveTimeText = (TextView) findViewById(R.id.live_time);
        liveTimeText.setVisibility(View.VISIBLE);

        // Created here, so it binds to the Looper of the thread running init; startAnchorLiveTime
        // does nothing before this.
        liveRoomHandler = new LiveRoomHandler();

        // tag 显示红点
        redMenuText = findViewById(R.id.red_menu);

    }

    /**
     * Sets the local state without any request, for example to apply a value reported elsewhere,
     * then refreshes the icon and tip.
     */
    public void setLinkMicEnable(boolean isLinkMic) {
        linkMicEnabled = isLinkMic;
        updateLinkMicUi();
    }

    /**
     * The null checks let this run safely before init has found the views.
     */
    private void updateLinkMicUi() {
        if (linkMicEnabled) {
            if (linkMicIcon != null) {
                linkMicIcon.setImageDrawable(linkMicOnIcon);
            }
            if (linkMicTip != null) {
                linkMicTip.setText(R.string.live_link_mic_5);
            }
        } else {
            if (linkMicIcon != null) {
                linkMicIcon.setImageDrawable(linkMicOffIcon);
            }
            if (linkMicTip != null) {
                linkMicTip.setText(R.string.live_link_mic_4);
            }
        }
    }

    public void setDrpkRoomId(String drpkRoomId) {
        this.drpkRoomId = drpkRoomId;
    }

    /**
     * liveBean must be non-null, because its uid is read both here and by initWishList. The Banner
     * is configured first with whatever banners holds. The three requests then add entries as
     * their replies arrive, in any order.
     */
    public void setLiveBean(LiveBean liveBean) {
        this.liveBean = liveBean;
        showBanner();
        initStarData();
        initWishList();
        setLiveUid(liveBean.getUid());

    }

    /**
     * Queries by the static LiveActivity.liveUid rather than liveBean. On success the activity url
     * is cached before showStart inserts or refreshes the star card; on error a network-error
     * toast is shown.
     */
    public void initStarData() {
        LiveNetManager.get(mContext).getStarChallengeStatus(LiveActivity.liveUid, new com.pelbelia.common.http.base.HttpCallback<StarChallengeStatusModel>() {
            @Override
            public void onError(String error) {
                Log.e("PortraitLiveManager", error);
                ToastUtil.show(mContext.getString(R.string.net_error));
            }

            @Override
            public void onSuccess(StarChallengeStatusModel starChallengeStatusModel) {
                activityUrl = starChallengeStatusModel.getActivityUrl();
                showStart(starChallengeStatusModel);
                Log.e("PortraitLiveManager", starChallengeStatusModel.toString());
            }

        });
    }

    /**
     * Each info element is parsed as a JSON object, and only those whose is_hidden equals "0"
     * become image entries. Entries are appended on every call without checking for earlier ones.
     * The widget is refreshed only if the Banner has already been started by showBanner.
     */
    public void setLiveUid(String liveUid) {
        LiveHttpUtil.getAnchorActiveImgStatus(liveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {

                    for (String s : info) {
                        JSONObject data = JSON.parseObject(s);
                        if (data.getString("is_hidden").equals("0")) {
                            BannerBean bean = new BannerBean();
                            bean.setImageUrl(data.getString("img"));
                            bean.setLink(data.getString("link"));
                            bean.setShow_type(data.getString("show_type"));
                            banners.add(bean);
                        }
                    }
                    if (banners.size() > 0) {
                        if (banner.isStart()) {
                            banner.update(banners);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only info[0] is parsed. When its wishlist is non-empty, a wish card with show_type "2", the
     * host's index.php as link and the model image goes through addWishList. An empty wishlist
     * adds nothing and leaves any earlier wish card in place.
     */
    public void initWishList() {
        LiveHttpUtil.getWishList(liveBean.getUid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {

                if (info.length > 0) {
                    WishlistModel model = GsonUtils.fromJson(info[0], WishlistModel.class);
                    if (model != null) {
                        if (model.getWishlist().size() > 0) {
                            BannerBean bannerBean = new BannerBean();
                            bannerBean.setShow_type("2");
                            bannerBean.setLink(CommonAppConfig.HOST + "/index.php");
                            bannerBean.setImageUrl(model.getImg());
                            addWishList(bannerBean);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Replaces the first entry whose show_type is "2" and stops; otherwise it appends. So with
     * [star, image, wish] a new wish card takes index 2 and the size stays 3, while [star] grows
     * to [star, wish]. Both paths refresh the Banner.
     */
    public void addWishList(BannerBean bannerBean) {
        for (int i = 0; i < banners.size(); i++) {
            if ("2".equals(((BannerBean) banners.get(i)).getShow_type())) {
                banners.set(i, bannerBean);
                updateBanner(banners);
                return;
            }
        }
        banners.add(bannerBean);
        updateBanner(banners);
    }

    @Override
    public void onClick(View v) {
        // When canClick is false the click is dropped before the base handler runs.
        if (!canClick()) {
            return;
        }
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_close) {// 关播
            closeLiveRoom();

        } else if (i == R.id.btn_function) {
            showFunctionMenu();

        } else if (i == R.id.btn_close_game) {
            // 无操作

        } else if (i == R.id.btn_pk) {// 主播PK
            applyPk();

        } else if (i == R.id.btn_link_mic) {
            toggleLinkMic();
        }
    }


    /**
     * The host activity is cast according to useSwChat, so mContext must be the matching anchor
     * activity for the cast to succeed.
     */
    private void applyPk() {
        if (LiveActivity.useSwChat) {
            ((LiveSwAnchorActivity) mContext).applyLinkMicPk();
        } else {
            ((LiveRyAnchorActivity) mContext).applyLinkMicPk();
        }
    }

    /**
     * Requests the opposite of the current state. The local flag and UI flip only when the reply
     * code is 0, so a failed request leaves both unchanged.
     */
    private void toggleLinkMic() {
        if (linkMicCallback == null) {
            linkMicCallback = new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        linkMicEnabled = !linkMicEnabled;
                        updateLinkMicUi();
                    }
                }
            };
        }
        LiveHttpUtil.setLinkMicEnable(!linkMicEnabled, linkMicCallback);
    }

    private void closeLiveRoom() {
        if (LiveActivity.useSwChat) {
            ((LiveSwAnchorActivity) mContext).closeLive();
        } else {
            ((LiveRyAnchorActivity) mContext).closeLive();
        }
    }


    /**
     * 显示功能弹窗
     */
    private void showFunctionMenu() {
        // Switches to the active icon while the dialog is open; setBtnFunctionDark puts the
        // default one back.
        if (functionImage != null) {
            functionImage.setImageDrawable(functionIconActive);
        }
        if (LiveActivity.useSwChat) {
            ((LiveSwAnchorActivity) mContext).showFunctionDialog();
        } else {
            ((LiveRyAnchorActivity) mContext).showFunctionDialog();
        }
    }


    public void setBtnFunctionDark() {
        if (functionImage != null) {
            functionImage.setImageDrawable(functionIconDefault);
        }
    }

    public void showEndPkBt() {
        // The leave button appears only while the multi-person start area is GONE, so the two
        // never show together.
        if (null != endPkDrLayout && startDrPkViewLayout.getVisibility() == View.GONE) {
            endPkDrLayout.setVisibility(View.VISIBLE);
        }
    }

    public void closeEndPkBt() {
        if (null != endPkDrLayout) {
            endPkDrLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置游戏按钮是否显示
     */
    public void setGameBtnVisible(boolean visible) {
        // Hiding uses INVISIBLE, so the game button keeps its space in the layout; setVisibility
        // is called only when the state actually changes.
        if (closeGameView != null) {
            if (visible) {
                if (closeGameView.getVisibility() != View.VISIBLE) {
                    closeGameView.setVisibility(View.VISIBLE);
                }
            } else {
                if (closeGameView.getVisibility() == View.VISIBLE) {
                    closeGameView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 设置PK按钮是否显示
     */
    public void setPkBtnVisible(boolean visible) {
        // Same pattern as the game button: INVISIBLE keeps the layout space, and only real changes
        // are applied.
        if (pkView != null) {
            if (visible) {
                if (pkView.getVisibility() != View.VISIBLE) {
                    pkView.setVisibility(View.VISIBLE);
                }
            } else {
                if (pkView.getVisibility() == View.VISIBLE) {
                    pkView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 主播暂离标识
     */
    public void setLeaveFlag(boolean away) {
        // leaveImage is found in init, so this must be called after init.
        leaveImage.setVisibility(away ? View.VISIBLE : View.GONE);
    }

    //关闭功能菜单中的红点显示
    public void closeMenuRed() {
        redMenuText.setVisibility(View.GONE);
    }

    // 是否显示红点
    public boolean isShowMenuRed() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both report false.
        return redMenuText.getVisibility() == View.VISIBLE;
    }


    @Override
    public void onDestroy() {
        // Unregisters from the bus and then runs release, which stops the live-time ticks.
        super.onDestroy();
        Bus.getOff(this);
        release();
    }

    @Override
    public void release() {
        super.release();
        // Removing the pending messages ends the tick chain, because each tick schedules the next
        // one.
        if (liveRoomHandler != null) {
            liveRoomHandler.release();
        }
    }

    /**
     * 获取主播直播时长
     */
    public long getmAnchorLiveTime() {
        return anchorLiveTime;
    }

    /**
     * Returns an uptime for sendEmptyMessageAtTime. Delays under a second are added unchanged.
     * Otherwise the result is snapped to a whole second, because (-now) % 1000 in Java is zero or
     * negative and equals -(now % 1000). For now = 5300 and delay = 1000: 5300 + 1000 - 300 =
     * 6000.
     */
    private long uptimeAt(int delay) {
        long now = SystemClock.uptimeMillis();
        return delay < 1000 ? now + delay : now
                + delay + (-now) % 1000;
    }

    //进入计时
    public void startAnchorLiveTime() {
        if (liveRoomHandler != null) {
            // Message 3 is the tick the handler maps to tickLiveTime. Each tick calls this again,
            // giving one tick per uptime second.
            liveRoomHandler.sendEmptyMessageAtTime(3, uptimeAt(1000));
        }
    }

    /**
     * 显示轮播图
     */
    public void showBanner() {
        // Must run before the image replies arrive, since setLiveUid refreshes only a started
        // Banner. A single entry is shown without autoplay, while any other count, including zero,
        // autoplays; updateBanner later switches autoplay on once there are two or more entries.
        if (this.banners == null || banner == null) {
            return;
        }
        if (this.banners.size() == 1) {
            banner.setAutoPlay(false)
                    .setPages(banners, new CustomViewHolder())
                    .setDelayTime(3200)
                    .setBannerStyle(0)
                    .setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onBannerClick(List list, int position) {
                            // banners is read at click time, so a list replaced by updateBanner is
                            // the one indexed; an out-of-range position does nothing.
                            if (banners == null || position < 0 || position >= banners.size()) {
                                return;
                            }
                            IMLoginModel model = IMLoginManager.get(mContext).getUserInfo();
                            BannerBean bean = (BannerBean) banners.get(position);
                            String linkType = "";
                            StringBuffer buffer = new StringBuffer();
                            // Star cards build the url from the host and the model's activity
                            // path, followed by query pairs for nickname, token, anchor and user
                            // ids and a timestamp. Other cards append the same user data to their
                            // own link, using "?" or "&" depending on whether the link already has
                            // a query.
                            if (bean.isStart()) {
                                linkType = bean.getModel().getType();
                                buffer.append(CommonAppConfig.HOST).append("/").append(bean.getModel().getActivityUrl())
                                        .append("&nickname=").append(Uri.encode(model.getUserNicename())).append("&token=").
                                        append(model.getToken()).append("&anchorUid=").append(LiveActivity.liveUid).
                                        append("&uid=").append(model.getId()).append("&k=").append(System.currentTimeMillis())
                                        .append("&isZh=").append(WordUtil.isNewZh() ? "1" : 0);
                            } else {
                                linkType = bean.getShow_type();
                                buffer.append(bean.getLink()).append(bean.getLink().contains("?") ? "&" : "?")
                                        .append("uid=").append(model.getId()).append("&token=").
                                        append(model.getToken()).append("&anchorUid=").append(LiveActivity.liveUid)
                                        .append("&t=").append(System.currentTimeMillis()).append("&isZh=")
                                        .append(WordUtil.isNewZh() ? "1" : 0);
                            }

                            // Type "1" opens the link in ZhuangBanActivity. Every other type opens
                            // it in a LiveHDDialogFragment on the host LiveActivity's fragment
                            // manager.
                            if (TextUtils.equals(linkType, "1")) {
                                ZhuangBanActivity.forward(mContext, buffer.toString(), false, 0);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", buffer.toString());
                                LiveHDDialogFragment fragment = new LiveHDDialogFragment();
                                fragment.setArguments(bundle);
                                fragment.show(((LiveActivity) mContext).getSupportFragmentManager(), "LiveHDDialogFragment");
                            }
                        }
                    })
                    .start();
        } else {
            // With any count other than one, the banner autoplays every 3200 ms.
            banner.setAutoPlay(true)
                    .setPages(banners, new CustomViewHolder())
                    .setDelayTime(3200)
                    .setBannerStyle(0)
                    .setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onBannerClick(List list, int position) {
                            if (banners == null || position < 0 || position >= banners.size()) {
                                return;
                            }
                            IMLoginModel model = IMLoginManager.get(mContext).getUserInfo();
                            BannerBean bean = (BannerBean) banners.get(position);
                            String linkType = "";
                            StringBuffer buffer = new StringBuffer();
                            if (bean.isStart()) {
                                linkType = bean.getModel().getType();
                                buffer.append(CommonAppConfig.HOST).append("/").append(bean.getModel().getActivityUrl())
                                        .append("&nickname=").append(Uri.encode(model.getUserNicename())).append("&token=").
                                        append(model.getToken()).append("&anchorUid=").append(LiveActivity.liveUid).
                                        append("&uid=").append(model.getId()).append("&k=").append(System.currentTimeMillis())
                                        .append("&isZh=").append(WordUtil.isNewZh() ? "1" : 0);
                            } else {
                                // Unlike the single-card listener, non-star links here also carry
                                // liveUid and fixed g, m and a query values.
                                linkType = bean.getShow_type();
                                buffer.append(bean.getLink()).append(bean.getLink().contains("?") ? "&" : "?")
                                        .append("uid=").append(model.getId()).append("&token=").
                                        append(model.getToken()).append("&anchorUid=").append(LiveActivity.liveUid)
                                        .append("&liveUid=").append(LiveActivity.liveUid)
                                        .append("&t=").append(System.currentTimeMillis()).append("&g=Appapi&m=Wish&a=index")
                                        .append("&isZh=").append(WordUtil.isNewZh() ? "1" : 0);
                            }

                            if (TextUtils.equals(linkType, "1")) {
                                ZhuangBanActivity.forward(mContext, buffer.toString(), false, 0);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", buffer.toString());
                                LiveHDDialogFragment fragment = new LiveHDDialogFragment();
                                fragment.setArguments(bundle);
                                fragment.show(((LiveActivity) mContext).getSupportFragmentManager(), "LiveHDDialogFragment");
                            }
                        }
                    })
                    .start();
        }


    }

    /**
     * Adds one second and redraws before rescheduling, so after 65 ticks the counter holds 65000
     * ms for getDurationText. If liveTimeText were null, the chain would stop.
     */
    private void tickLiveTime() {
        if (liveTimeText != null) {
            anchorLiveTime += 1000;
            liveTimeText.setText(StringUtil.getDurationText(anchorLiveTime));
            startAnchorLiveTime();
        }

    }

    /**
     * 更新轮播图
     */
    public void updateBanner(List<BannerBean> datas) {
        // Stores the passed list as banners, so a caller handing in another list replaces the
        // shared one. Autoplay is switched on once the size exceeds one, but it is never switched
        // off here.
        this.banners = datas;
        banner.update(banners);
        if (this.banners.size() > 1) {
            banner.setAutoPlay(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStart(LiveAudienceEvent e) {
        // Runs on the main thread. A star message becomes a status model built with the cached
        // activityUrl and is shown through showStart; a wish-list update re-requests the whole
        // list.
        if (e.getType() == LiveAudienceEvent.LiveAudienceType.START_MESSAGE) {
            MsgModel messageModel = e.getMsgModel();
            StarChallengeStatusModel model = new StarChallengeStatusModel(activityUrl).setTaskNum(messageModel.getTaskNum())
                    .setTaskName1(messageModel.getTaskName1())
                    .setTaskName2(messageModel.getTaskName2())
                    .setStarSrc(messageModel.getStarSrc())
                    .setCurrentStarVal(messageModel.getCurrentStarVal())
                    .setTargetStarVal(messageModel.getTargetStarVal())
                    .setAssistSrc(messageModel.getAssistSrc())
                    .setTargetAssistNum(messageModel.getTargetAssistNum())
                    .setCurrentAssistNum(messageModel.getCurrentAssistNum());
            Log.i("测试", "更新星级任务=" + model);
            showStart(model);
        } else if (e.getType() == LiveAudienceEvent.LiveAudienceType.WISH_LIST_UPDATE) {
            initWishList();
        }
    }

    /**
     * 显示星级
     */
    public synchronized void showStart(StarChallengeStatusModel model) {
        // An empty list gets a new star card. Otherwise every entry marked as star has its model
        // replaced, and a new star card is appended only when none was found. Either way the
        // Banner is refreshed afterwards.
        if (this.banners != null && this.banners.size() == 0) {
            Log.e("PortraitLiveManager", "直接添加星级任务");
            BannerBean bannerBean = new BannerBean();
            bannerBean.setStart(true);
            bannerBean.setModel(model);
            this.banners.add(bannerBean);
        } else {
            Log.e("PortraitLiveManager", "遍历添加星级任务");
            boolean isAdd = false;
            for (BannerBean bannerBean : (List<BannerBean>) this.banners) {
                if (bannerBean.isStart()) {
                    Log.e("PortraitLiveManager", "更新添加星级任务");
                    bannerBean.setModel(model);
                    isAdd = true;
                }
            }
            if (!isAdd) {
                Log.e("PortraitLiveManager", "更新添加星级任务2");
                BannerBean bannerBean = new BannerBean();
                bannerBean.setStart(true);
                bannerBean.setModel(model);
                this.banners.add(bannerBean);
            }

        }
        updateBanner(this.banners);
    }


    public void setYaoqing(String uid) {
        // The uid is both key and value, so inviting the same user again still counts once toward
        // maxParticipants.
        yaoqingUsers.put(uid, uid);
    }

    public void removeYaoqing(String uid) {
        yaoqingUsers.remove(uid);
    }

    /**
     * Handles only what == 3, the live-time tick; other codes are ignored.
     */
    private class LiveRoomHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                tickLiveTime();
            }
        }

        public void release() {
            // Passing null removes every pending message and callback, ending the tick chain.
            removeCallbacksAndMessages(null);
        }
    }
}
