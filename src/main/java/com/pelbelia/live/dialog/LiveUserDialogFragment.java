/*
 * Shows a bottom-anchored profile card for a user tapped in a live room, and offers follow, home
 * page, report, guard list, gift wall, room entry and moderation actions. onActivityCreated reads
 * liveUid, toUid and stream from the arguments, picks a viewer role with resolveUserRole, binds
 * views, inflates a role-specific bottom bar and calls loadData. loadData passes the first result
 * entry to showData, which fills every view and stores action; action later selects the entries in
 * showOperationMenu. Fields such as following, isAnchor, nickname, userBean and action are shared
 * by the asynchronous callbacks and the click handlers, so handlers that read them rely on
 * showData having run. Most actions return early when liveUid is the literal "uid", and many of
 * them dismiss the card before calling into the object cast to LiveActivity.
 */
package com.pelbelia.live.dialog;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.Constants;
import com.pelbelia.common.bean.FansModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.NewLevelModel;
import com.pelbelia.common.bean.OlineUserlistModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.dialog.GiftWallDialog;
import com.pelbelia.common.event.LiveRoomChangeEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.manager.NewLevelManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.NobleUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveReportActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.utils.LiveTextRender;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * A single onClick handles avatar, report, guard, live, settings, noble-layout, follow and
 * home-page clicks by comparing view ids. The honor layout, gift wall and ai_te views get their
 * own listeners instead.
 */
public class LiveUserDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    /**
     * Uid of the room's anchor, read from the "liveUid" argument; compared with toUid and the
     * signed-in uid to work out role.
     */
    private String liveUid;
    /**
     * Uid of the user whose card is shown, read from the "toUid" argument; the target of follow,
     * kick, mute, report and admin requests.
     */
    private String toUid;
    /**
     * Stream from the arguments; passed to mute requests and copied to Constants.currentStream
     * before opening the user home page.
     */
    private String stream;
    private String logTag = "用户弹窗";
    /**
     * Follow state for toUid. It is first set from "isattention" in showData, then from each
     * setAttention callback, and it drives refreshFollowView and handleFollowClick.
     */
    private boolean following;
    private UserBean userBean;
    private ImageView avatarView;
    private TextView nameText;
    private TextView idText;
    private TextView fansText;
    private TextView praiseText;
    private TextView signText;
    private TextView nobleText;
    private TextView guardText;
    private TextView unionText;
    private TextView honorText;
    private ImageView sexIcon;
    private ImageView shawlIcon;
    GifImageView liveBtn;
    private ImageView goodNumIcon;
    private TextView cardLevelVal;
    private ImageView levelIcon;
    private ImageView liveIcon;
    private ImageView nobleCardIcon;
    private ImageView nobleIcon;
    private ImageView honorIcon;
    private ImageView settingBtn;
    private TextView reportBtn;
    private ViewGroup bottomContainer;
    private TextView followText;
    private TextView levelText;
    private TextView levelDescText;
    private LinearLayout userLevelLayout;
    private LinearLayout nobleIconLayout;
    private TextView nobleTitleText;
    private LinearLayout unionBtn;
    private LinearLayout guardBtn;
    private LinearLayout honorLayout;
    private ImageView followImg;
    private ImageView titleBg;
    private LinearLayout giftWallLayout;
    private TextView giftWallText;
    private TextView giftWallValue;
    private ImageView giftWallIcon;
    /**
     * Viewer role from resolveUserRole: 1 viewer sees another viewer, 2 anchor sees a viewer, 3
     * viewer sees the anchor, 4 viewer sees themself, 5 anchor sees themself.
     */
    private int role;
    /**
     * Menu scope read from the "action" field in showData and overwritten by setAdmin with 501 or
     * 502; showOperationMenu switches on it, so it only matters after data has arrived.
     */
    private int action;
    private String nickname;
    private String avatarUrl;
    SVGAImageView giftSvga;
    /**
     * Stays false until showData reads "is_anchor", so a click before the profile loads takes the
     * non-anchor analytics and layout branches.
     */
    boolean isAnchor = false;

    /**
     * Receives the string-resource id chosen in the menu built by showOperationMenu and runs the
     * matching moderation action. The tag is the resource id itself, so the menu items and these
     * branches must use the same R.string constants.
     */
    private DialogUitl.StringArrayDialogCallback arrayDialogCallback = new DialogUitl.StringArrayDialogCallback() {
        @Override
        public void onItemClick(String text, int tag) {
            if (TextUtils.equals(liveUid,"uid")){
             return;
            }
            if (tag == R.string.live_setting_kick) {//踢人
                kickUser();
            } else if (tag == R.string.live_setting_gap) {//解除禁言
                unmuteUser();
            } else if (tag == R.string.live_setting_gap_2) {//禁言
                muteUser();
            } else if (tag == R.string.live_setting_admin || tag == R.string.live_setting_admin_cancel) {
                setAdmin();
            } else if (tag == R.string.live_setting_admin_list) {
                openAdminList();
            } else if (tag == R.string.live_setting_close_live) {
                closeLiveRoom();
            } else if (tag == R.string.live_setting_forbid_account) {
                forbidAccount();
            } else if (tag == R.string.live_setting_close_live_2) {
                closeLiveRoomAlt();
            } else if (tag == R.string.live_setting_gap_3) {
                showSilenceDialog();
            }

        }
    };
    /**
     * Shared by closeLiveRoom, closeLiveRoomAlt and forbidAccount. On code 0 it shows the "msg"
     * value from info[0] and closes the room through the activity; any other code only shows the
     * server message.
     */
    private HttpCallback closeRoomCallback = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            if (code == 0) {
                ToastUtil.show(JSON.parseObject(info[0]).getString("msg"));
                ((LiveActivity) mContext).superCloseRoom();
            } else {
                ToastUtil.show(msg);
            }
        }

    };

    /**
     * Dismisses the card first so the admin list window opened by the activity is not covered by
     * it.
     */
    private void openAdminList() {
        if (TextUtils.equals(liveUid,"uid")){
            return;
        }
        dismiss();
        ((LiveActivity) mContext).openAdminListWindow();
    }

    /**
     * Sends the follow request for toUid; the callback reports the resulting state (1 means
     * following) instead of the code flipping the flag itself.
     */
    private void toggleFollow() {
        CommonHttpUtil.setAttention(toUid, new CommonCallback<Integer>() {
            @Override
            public void callback(Integer isAttention) {
                following = isAttention == 1;
                refreshFollowView();
                if (isAttention == 1) {
                    // A system message announcing the follow is sent only when the followed user
                    // is this room's anchor, never for ordinary viewers.
                    if (liveUid.equals(toUid)){
                     ((LiveActivity) mContext).sendSystemMessage(CommonAppConfig.getInstance().getUserBean().getUserNiceName()+mContext.getString(R.string.live_follow_anchor));
                    }
                }
            }
        });
    }

    /**
     * The three close actions differ only in the second argument to superCloseRoom: 0 here, 1 in
     * closeLiveRoomAlt and 2 in forbidAccount. All three report through closeRoomCallback.
     */
    private void closeLiveRoom() {
        if (TextUtils.equals(liveUid,"uid")){
            return;
        }
        dismiss();
        LiveHttpUtil.superCloseRoom(liveUid, 0, closeRoomCallback);
    }

    private void closeLiveRoomAlt() {
        if (TextUtils.equals(liveUid,"uid")){
            return;
        }
        dismiss();
        LiveHttpUtil.superCloseRoom(liveUid, 1, closeRoomCallback);
    }

    private void forbidAccount() {
        if (TextUtils.equals(liveUid,"uid")){
            return;
        }
        dismiss();
        LiveHttpUtil.superCloseRoom(liveUid, 2, closeRoomCallback);
    }

    /**
     * 跳转用户主页
     */
    private void goUserHome() {
        if (TextUtils.equals(liveUid,"uid")){
            return;
        }
        dismiss();
        // Records the current stream globally before routing away, because the dialog is dismissed
        // and its fields are no longer reachable.
        Constants.currentStream = stream;
        RouteUtil.forwardUserHome(mContext, toUid, true, liveUid, 0);
    }

    /**
     * Example: with liveUid "100" and toUid "200", a signed-in uid of "300" gives role 1, "100"
     * gives 2 and "200" gives 4. The anchor check comes first, so an anchor tapping a viewer
     * always gets 2. toUid must be non-null here, which onActivityCreated's empty check
     * guarantees.
     */
    private void resolveUserRole() {
        String selfUid = CommonAppConfig.getInstance().getUid();
        if (toUid.equals(liveUid)) {//查看的是主播
            if (liveUid.equals(selfUid)) {
                role = 5;//看的是自己主播, 本人的主页, 本人就是主播
            } else {
                role = 3;//看的是别的主播
            }
        } else {//查看的围观群众 (非主播)
            if (liveUid.equals(selfUid)) {
                role = 2;//点击的非主播, 自己是主播
            } else if (toUid.equals(selfUid)) {
                role = 4;//点击的非主播, 查看的自己, 别人正在看的直播
            } else {
                role = 1;//其他观众
            }
        }
    }

    /**
     * Flow: confirmation dialog, then fetch the live info for anchorID, then run a
     * LiveRoomCheckLivePresenter check, and finally post a LiveRoomChangeEvent unless the user is
     * on the mic. The card is dismissed before the dialog opens.
     */
    private void joinAnchorRoom(String anchorID) {
        if (TextUtils.equals(liveUid,"uid")){
            return;
        }
        dismiss();
        DialogUitl.showSimpleDialog(mContext, mContext.getString(R.string.party_studio), new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                LiveHttpUtil.getLiveInfo(anchorID, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // An empty info array skips the switch with no feedback; non-zero
                            // codes are also ignored here.
                            if (info.length > 0) {
                                LiveBean bean = JSON.parseObject(info[0], LiveBean.class);
                                new LiveRoomCheckLivePresenter(mContext, bean.getUid(), bean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                                    @Override
                                    public void onLiveRoomChanged(String uid, String stream, int type, String typeVal, String pkuid, boolean isPk) {
                                        if (bean == null) {
                                            return;
                                        }
                                        //当前正在麦上, 不开启切换直播间操作
                                        if (MicStatusManager.getInstance().isMic(uid)) {
                                            MicStatusManager.getInstance().showDownMicDialog(mContext);
                                            return;
                                        }
                                        //执行切换直播间操作
                                        EventBus.getDefault().post(new LiveRoomChangeEvent(bean, type, Integer.parseInt(typeVal)).setLiveEnd(true));
                                    }

                                    @Override
                                    public void onCheckError(String errCode) {

                                    }
                                });

                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // This empty listener does nothing lasting, because a view keeps only its last listener
        // and liveBtn is given this fragment a few lines below.
        liveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //点击头像，跳转用户主页
        avatarView.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
        //点击守护
        guardBtn.setOnClickListener(this);
        //点击进入房间
        liveBtn.setOnClickListener(this);
    }

    /**
     * 踢人
     */
    private void kickUser() {
        if (TextUtils.equals(liveUid,"uid")){
            return;
        }
        // Needs nickname, which is set in showData, so the activity receives null if the kick runs
        // before the profile loads.
        LiveHttpUtil.kicking(liveUid, toUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    ((LiveActivity) mContext).kickUser(toUid, nickname);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * silenceTime is the tag from LiveSettingSilenceDialog, sent to the server as a string and
     * passed to setShutUp with type 2. The card closes only on success; on failure it stays open
     * and shows the server message.
     */
    private void silenceUser(Integer silenceTime, int position) {

        LiveHttpUtil.setShutUp(liveUid, stream, 1, toUid, silenceTime + "", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    ((LiveActivity) mContext).setShutUp(toUid, nickname, 2, silenceTime);
                    dismiss();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });

    }

    private void reportUser() {
        if (TextUtils.equals(liveUid,"uid")){
            return;
        }
        LiveReportActivity.forward(mContext, toUid);//点击举报
    }

    /**
     * The server toggles admin status and returns isadmin. Setting action to 502 (admin) or 501
     * (not admin) makes the next showOperationMenu list the matching grant or cancel entry without
     * reloading the profile.
     */
    private void setAdmin() {
        if (TextUtils.equals(liveUid,"uid")){
            return;
        }
        LiveHttpUtil.setAdmin(liveUid, toUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The activity message is sent only on success with a non-empty info array;
                // failures are silent.
                if (code == 0 && info.length > 0) {
                    int isadmin = JSON.parseObject(info[0]).getIntValue("isadmin");
                    if (isadmin == 1) {
                        action = 502;
                    } else {
                        action = 501;
                    }
                    ((LiveActivity) mContext).sendSetAdminMessage(isadmin, toUid, nickname);
                }
            }
        });
    }

    /**
     * Following a user takes a single tap, but unfollowing goes through a confirmation dialog. In
     * that dialog onCancel calls toggleFollow and onConfirmClick only closes the dialog, so the
     * layout's button mapping decides which button unfollows.
     */
    private void handleFollowClick() {
        if (following) {
            new DialogUitl.Builder(mContext)
                    .setContent(mContext.getString(R.string.unfollow))
                    .setConfirmString(mContext.getString(R.string.unfollow_confrim))
                    .setCancelString(mContext.getString(R.string.unfollow_cancel))
                    .setView(R.layout.dialog_live_unfollow)
                    .setClickCallback3(new DialogUitl.SimpleCallback3() {
                        @Override
                        public void onConfirmClick(Dialog dialog) {
                            dialog.dismiss();

                        }

                        @Override
                        public void onCancel() {
                            toggleFollow();

                        }
                    })
                    .build()
                    .show();
        } else {
            toggleFollow();
        }

    }


    /**
     * Finds every card view by id and attaches the listeners that do not depend on loaded data. It
     * must run before showData, which writes to these fields without null checks.
     */
    private void initView() {
        giftSvga = mContentView.findViewById(R.id.gift_svga);
        liveBtn = (GifImageView) mContentView.findViewById(R.id.btn_live);//进入
        bottomContainer = (ViewGroup) mContentView.findViewById(R.id.bottom_container);
        sexIcon = (ImageView) mContentView.findViewById(R.id.sex);
        nameText = (TextView) mContentView.findViewById(R.id.name);//昵称
        idText = (TextView) mContentView.findViewById(R.id.id_val);//id
        goodNumIcon = mContentView.findViewById(R.id.good_nub_ico);
        levelText = (TextView) mContentView.findViewById(R.id.lv_val);//等级值
        levelDescText = (TextView) mContentView.findViewById(R.id.lv_desc);//等级描述
        levelIcon = (ImageView) mContentView.findViewById(R.id.user_card_lv_icon);//等级图标
        liveIcon = (ImageView) mContentView.findViewById(R.id.live_icon);//主播等级图标
        nobleCardIcon = (ImageView) mContentView.findViewById(R.id.user_card_noble);//vip, 贵族图标
        fansText = (TextView) mContentView.findViewById(R.id.fans_val);//粉丝数
        praiseText = (TextView) mContentView.findViewById(R.id.praise_val);//获赞数
        signText = (TextView) mContentView.findViewById(R.id.sign);//个性签名
        avatarView = (ImageView) mContentView.findViewById(R.id.avatar);//头像
        nobleText = (TextView) mContentView.findViewById(R.id.noble_val);//贵族, 斗牛士
        shawlIcon = (ImageView) mContentView.findViewById(R.id.shawl);//披肩
        reportBtn = (TextView) mContentView.findViewById(R.id.btn_report);//举报
        guardBtn = (LinearLayout) mContentView.findViewById(R.id.btn_guard);//守护点击跳转
        guardText = (TextView) mContentView.findViewById(R.id.guard_val);//守护人数
        nobleIcon = (ImageView) mContentView.findViewById(R.id.noble_icon);//贵族图标, 斗牛士图标
        honorIcon = (ImageView) mContentView.findViewById(R.id.honor_icon);//荣誉
        unionBtn = (LinearLayout) mContentView.findViewById(R.id.btn_union);//公会
        unionText = (TextView) mContentView.findViewById(R.id.union_val);//公会名称
        honorText = (TextView) mContentView.findViewById(R.id.honor_val);//勋章数

        userLevelLayout = (LinearLayout) mContentView.findViewById(R.id.user_level_layout);
        nobleIconLayout = (LinearLayout) mContentView.findViewById(R.id.noble_icon_layout);
        nobleTitleText = (TextView) mContentView.findViewById(R.id.noble_title_val);
        honorLayout = (LinearLayout) mContentView.findViewById(R.id.honor_layout);
        giftWallLayout = (LinearLayout) mContentView.findViewById(R.id.gift_wall);//礼物墙
        giftWallText = (TextView) mContentView.findViewById(R.id.text_gift_wall);//礼物墙描述
        giftWallValue = (TextView) mContentView.findViewById(R.id.value_gift_wall);//礼物墙点亮数
        giftWallIcon = (ImageView) mContentView.findViewById(R.id.icon_gift_wall);//礼物墙图标
        titleBg = (ImageView) mContentView.findViewById(R.id.title_bg);//标题背景
        settingBtn = (ImageView) mContentView.findViewById(R.id.btn_setting);//头部设置点击
        cardLevelVal = mContentView.findViewById(R.id.user_card_lv_val);

        nobleIconLayout.setOnClickListener(this);
        settingBtn.setOnClickListener(this);

        honorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event name depends on isAnchor, which holds its value from
                // showData, or false if the profile has not loaded.
                if(!isAnchor){
                    MobclickAgent.onEvent(mContext,"user_avatar_honor","荣誉墙按钮");
                }else{
                    MobclickAgent.onEvent(mContext,"anchor_avatar_honor","主播荣誉墙");
                }
                goUserHome();
            }
        });

        // The anti-shake wrapper filters rapid repeat taps so only one GiftWallDialog opens. The
        // new dialog is shown before this card is dismissed.
        ViewClicksAntiShake.clicksAntiShake(giftWallLayout, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (TextUtils.equals(liveUid,"uid")){
                    return;
                }
                new GiftWallDialog(mContext, toUid + "", nickname, liveUid ,isAnchor).setFullWindows(false).showDialog();
                dismiss();
            }
        });
    }

    //解除禁言
    private void unmuteUser() {
        if (TextUtils.equals(liveUid,"uid")){
            return;
        }
        // Unmuting sends "0" as the stream and 0 as the flag, then reports type 0 to the activity;
        // muteUser sends the real stream with flag 1 and reports type 1.
        LiveHttpUtil.setShutUp(liveUid, "0", 0, toUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    ((LiveActivity) mContext).setShutUp(toUid, nickname, 0);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void muteUser() {
        if (TextUtils.equals(liveUid,"uid")){
            return;
        }
        LiveHttpUtil.setShutUp(liveUid, stream, 1, toUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    ((LiveActivity) mContext).setShutUp(toUid, nickname, 1);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Opens the timed-mute picker; the selected tag becomes the mute duration passed to
     * silenceUser.
     */
    private void showSilenceDialog() {
        if (TextUtils.equals(liveUid,"uid")){
            return;
        }
        LiveSettingSilenceDialog silenceDialog = new LiveSettingSilenceDialog(mContext)
                .setItemClickListener((tag, position) -> silenceUser(tag, position));
        silenceDialog.showDialog();
    }


    /**
     * 请求用户资料
     */
    private void loadData() {
        // Only info[0] is used. A non-zero code or an empty array leaves the card with its layout
        // defaults and shows no error.
        LiveHttpUtil.getLiveUser(toUid, liveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        showData(info[0]);
                    }
                }
            }
        });
    }

    /**
     * 根据作用域显示操作菜单
     */
    private void showOperationMenu() {
        // Builds the menu from action. 40 gives kick plus two mute options, 60 gives the three
        // room-close options, and 501 and 502 add the admin entries (502 swaps grant for cancel).
        // Any other value leaves the list empty, but the dialog is still shown with no items.
        List<Integer> arrays = new ArrayList<>();
        switch (this.action) {
            case 40:
                arrays.add(R.string.live_setting_kick);
                arrays.add(R.string.live_setting_gap_2);
                arrays.add(R.string.live_setting_gap_3);
                break;
            case 60:
                arrays.add(R.string.live_setting_close_live);
                arrays.add(R.string.live_setting_close_live_2);
                arrays.add(R.string.live_setting_forbid_account);
                break;
            case 501: {
                arrays.add(R.string.live_setting_kick);
                arrays.add(R.string.live_setting_admin);
                arrays.add(R.string.live_setting_admin_list);
                arrays.add(R.string.live_setting_gap_2);
                arrays.add(R.string.live_setting_gap_3);
                break;
            }
            case 502: {
                arrays.add(R.string.live_setting_kick);
                arrays.add(R.string.live_setting_admin_list);
                arrays.add(R.string.live_setting_admin_cancel);
                arrays.add(R.string.live_setting_gap_2);
                arrays.add(R.string.live_setting_gap_3);
                break;
            }
            default: {
                break;
            }
        }
        // The list is copied to an Integer[] because showStringArrayDialog takes an array of
        // resource ids, which come back as the tag in arrayDialogCallback.
        Integer[] items = arrays.toArray(new Integer[arrays.size()]);
        DialogUitl.showStringArrayDialog(mContext, items, arrayDialogCallback);
    }

    //请求成功 有返回数据回调执行
    private void showData(String data) {
        // Logs the whole response under logTag before any parsing, which helps when a field below
        // is missing.
        Log.i(logTag, "showData: " + data);
        JSONObject object = JSON.parseObject(data);
        isAnchor = object.getInteger("is_anchor") == 1;//是否为主播
        userBean = JSON.toJavaObject(object, UserBean.class);//转换成user对象
        nickname = object.getString("user_nicename");
        avatarUrl = object.getString("avatar");
        this.action = object.getIntValue("action");
        // getIslive must not be null, since equals is called on it; only "1" shows the enter-room
        // button.
        if (userBean.getIslive().equals("1")) {
            liveBtn.setVisibility(View.VISIBLE);
        } else {
            liveBtn.setVisibility(View.GONE);
        }
        if ((role == 2 || role == 40 || role == 60 || role == 501 || role == 502)) {
            settingBtn.setVisibility(View.VISIBLE);
        }
        // Once shown, the settings button is never hidden again in this method, so it stays
        // visible if either role or action matches a listed value.
        if ((this.action == 2 || this.action == 40 || this.action == 60 || this.action == 501 || this.action == 502)) {
            settingBtn.setVisibility(View.VISIBLE);
        }
        nameText.setText(object.getString("user_nicename"));
        // A non-empty good number replaces the plain id and shows a badge; anchors and viewers get
        // different badge images.
        if (userBean.getGoodnum() != null && !userBean.getGoodnum().equals("")) {
            if(!isAnchor){
                goodNumIcon.setImageResource(R.mipmap.good_nub);
            }else{
                goodNumIcon.setImageResource(R.mipmap.usercard_good_nub);
            }
            goodNumIcon.setVisibility(View.VISIBLE);
            idText.setText(userBean.getGoodnum());
        } else {
            goodNumIcon.setVisibility(View.GONE);
            idText.setText(userBean.getId());
        }

        giftWallLayout.setBackgroundResource(R.drawable.bg_gift_wall_lv);
        ImgLoader.display(mContext, R.drawable.icon_gift_wall, giftWallIcon);
        giftWallText.setText(mContext.getString(R.string.gift_wall));
        // has_been_lit is a format string filled with the lit-gift count taken straight from the
        // response.
        giftWallValue.setText(String.format(mContext.getString(R.string.has_been_lit), object.getString("gift_wall_lighten_number")));
        sexIcon.setImageResource(CommonIconUtil.getSexIconForUserCard(object.getIntValue("sex")));

        // Anchors get the guard button, an optional guild name (shown only when
        // "user_president_name" exists and is non-empty), and fan-themed backgrounds; viewers only
        // get a different level background.
        if (isAnchor) {
            guardBtn.setVisibility(View.VISIBLE);
            if (object.containsKey("user_president_name") && !StringUtil.isEmpty(object.getString("user_president_name"))) {
                unionText.setText(object.getString("user_president_name"));
                unionBtn.setVisibility(View.VISIBLE);
            }
            nobleCardIcon.setVisibility(View.GONE);
            userLevelLayout.setBackgroundResource(R.drawable.bg_user_card_lv);//充值等级背景
            honorLayout.setBackgroundResource(R.drawable.bg_user_card_honor);
            nobleTitleText.setText(R.string.live_noble_fens_anchor);//设置描述
            nobleIconLayout.setBackgroundResource(R.drawable.bg_user_card_fans);//设置背景

        } else {
            userLevelLayout.setBackgroundResource(R.drawable.bg_user_card_au_lv);//背景设置
        }
        if (isAnchor) {//是否主播
            levelText.setText("Lv." + userBean.getLevelAnchor());//设置等级值
            levelDescText.setText(R.string.live_user_level_anchor);//设置等级描述
        } else {
            levelText.setText("Lv." + userBean.getLevel());//设置等级值
            levelDescText.setText(R.string.live_user_card_level);//设置等级描述
        }
        if (isAnchor) {
            List<NewLevelModel> anchorLevelModels = new NewLevelManager(mContext).getNewAnchorLevelModels();
            int levelAnchor = userBean.getLevelAnchor();
            String thumb = "";
            // Picks the thumb of the range that contains levelAnchor, and the last match wins if
            // ranges overlap. Example: level 15 with ranges 1–10 and 11–20 uses the 11–20 thumb;
            // with no match, thumb stays "" and is still passed to display2.
            for (NewLevelModel n : anchorLevelModels
            ) {
                if (n.getLeveMin() <= levelAnchor && levelAnchor <= n.getLeveMax()) {
                    thumb = n.getThumb();
                }
            }
            cardLevelVal.setText(object.getInteger("level_anchor") + "");
            ImgLoader.display2(mContext, thumb, levelIcon);
        } else {
            // Viewer level icons are rendered asynchronously; a failed load leaves levelIcon
            // unchanged.
            new LiveTextRender().getLevelImage(mContext, userBean.getLevel(), new ImgLoader.DrawableCallback() {
                @Override
                public void onLoadSuccess(Drawable drawable) {
                    ImgLoader.display2(mContext, drawable, levelIcon);
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }
        FansModel fansModel = new NewLevelManager(mContext).getFansModel(object.getIntValue("medal_level"));//粉丝等级勋章
        // The fan-medal image is shown only to viewers with a known medal level; anchors, or a
        // null model, hide nobleCardIcon.
        if (fansModel != null && !isAnchor) {
            ImgLoader.display(mContext, fansModel.getThumb(), nobleCardIcon);
        } else {
            nobleCardIcon.setVisibility(View.GONE);
        }

        // The layout's current guard text is used as the format string, so this depends on it
        // still holding its placeholder; a second showData would format the already-filled text.
        guardText.setText(String.format(guardText.getText().toString(), object.getInteger("guard_num")));
        fansText.setText(mContext.getString(R.string.fans) + ":" + userBean.getFans());//粉丝
        praiseText.setText(mContext.getString(R.string.praise) + ":" + object.getInteger("user_love_num"));//点赞数
        signText.setText(userBean.getSignature());//个性签名
        if (isAnchor) {
            nobleText.setText(object.getInteger("level_fans_num") + "");
        } else {
            // Integer.parseInt requires getNoble_id to be numeric; null or other text throws and
            // aborts the rest of showData.
            nobleText.setText(NobleUtil.nobleIdToStringName(Integer.parseInt(userBean.getNoble_id())));//斗牛士

            // The title background changes only for a non-zero noble_id, otherwise it keeps its
            // layout default.
            if(object.getInteger("noble_id") != 0){
                // 贵族可见
                titleBg.setBackgroundResource(NobleUtil.getUserCardTitleBackgroundId(object.getInteger("noble_id")));
            }
        }
        ImgLoader.displayAvatar(mContext, object.getString("avatar"), avatarView);

        // The dress object feeds the medal count, medals, honor icon, wraps and avatar frame
        // below.
        JSONObject dress = object.getJSONObject("dress");
        honorText.setText(dress.getInteger("medal_num") + "");
        // Without a "level_thumb" entry the anchor-level icon is made INVISIBLE, so it still takes
        // up layout space.
        if (object.containsKey("level_thumb")) {
            JSONObject levelThumn = object.getJSONObject("level_thumb");
            ImgLoader.display(mContext, levelThumn.getString("icon"), liveIcon);
        } else {
            liveIcon.setVisibility(View.INVISIBLE);
        }


        //贵族或斗牛士 勋章
        if (dress.containsKey("medal") && !isAnchor) {
            JSONObject userMedal = null;
            for (Object item : dress.getJSONArray("medal")
            ) {
                JSONObject medal = (JSONObject) item;
                if (medal.getInteger("is_use") == 1) {//佩戴状态
                    userMedal = medal;
                    break;
                } else {
                    continue;
                }
            }
            if (userMedal != null) {
                String nobleMedal = userMedal.getString("display_src");
                if (userMedal.containsKey("noble_medal")) {
                    nobleCardIcon.setVisibility(View.VISIBLE);
                    ImgLoader.display(mContext, userMedal.getString("noble_medal"), nobleCardIcon);//贵族image
                }
                if (nobleMedal != null) {
                    nobleMedal.replace("img-old.example", "img.example");
                    // The noble background is picked from noble_id; if that lookup throws, the
                    // background for id 0 is used.
                    try {
                        nobleIconLayout.setBackgroundResource(NobleUtil.getNobleBackgroundId(object.getInteger("noble_id")));
                    } catch (Exception e) {
                        nobleIconLayout.setBackgroundResource(NobleUtil.getNobleBackgroundId(0));
                    }
                }
            }
        } else {
            // Anchors, and viewers without a "medal" key, always get the noble layout and icon
            // made visible.
            nobleIconLayout.setVisibility(View.VISIBLE);
            nobleIcon.setVisibility(View.VISIBLE);
        }

        //荣誉墙图标数据
        if (dress.containsKey("medal_no") && dress.getJSONArray("medal_no").size() > 0) {
            JSONObject userMedalNo = dress.getJSONArray("medal_no").getJSONObject(0);
            String honorMedal = userMedalNo.getString("display_src").replace("img-old.example", "img.example");
            ImgLoader.display(mContext, honorMedal, honorIcon);//荣誉
        }


        // following is set before refreshFollowView so the bottom bar shows the server's follow
        // state.
        following = object.getIntValue("isattention") == 1;
        //关注, 或已关注的点击处理
        refreshFollowView();

        // Only the first wrap entry is shown as the shawl; an empty list leaves shawlIcon as it
        // is.
        if (dress.getJSONArray("wraps").size() >= 1) {
            JSONObject jsonWrapper = (JSONObject) dress.getJSONArray("wraps").get(0);
            ImgLoader.display(mContext, jsonWrapper.getString("display_src"), shawlIcon);
        }
        // The avatar frame is drawn only when exactly one frame entry exists. Sources containing
        // "svga" are parsed and played through SVGAViewUtils.playEndClear; any other source is
        // loaded as a plain image into the same view.
        if (dress.getJSONArray("avatar_frame").size() == 1) {
            JSONObject avatarFrame = (JSONObject) dress.getJSONArray("avatar_frame").get(0);
            if (avatarFrame.getString("effect_src") != null) {
                if (avatarFrame.getString("effect_src").contains("svga")) {
                    SVGAParser parser = null;
                    try {
                        parser = new SVGAParser(mContext);
                        parser.parse(new URL(avatarFrame.getString("effect_src")), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(svgaVideoEntity);
                                giftSvga.setImageDrawable(drawable);
                                SVGAViewUtils.playEndClear( giftSvga);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                } else {
                    Log.e("eee", avatarFrame.getString("effect_src"));
                    ImgLoader.display(mContext, avatarFrame.getString("effect_src"), giftSvga);
                }
            }
        }

        // This click handler is attached inside showData because it needs userBean, so ai_te does
        // nothing until the profile loads, and each showData call attaches it again.
        View aiTe = findViewById(R.id.ai_te);
        ViewClicksAntiShake.clicksAntiShake(aiTe, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (TextUtils.equals(liveUid,"uid")){
                    return;
                }
                // The INPUT_DIALOG event is posted, and the card dismissed, only when both id and
                // nickname are non-empty.
                if (!TextUtils.isEmpty(userBean.getId()) && !TextUtils.isEmpty(userBean.getUserNiceName()))  {
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.INPUT_DIALOG)
                            .setOlineUserlistModel(new OlineUserlistModel()
                                    .setId(userBean.getId())
                                    .setUserNicename(userBean.getUserNiceName())));
                    dismiss();
                }

            }
        });
    }

    /**
     * Both views are null-checked because role 5 inflates no bottom bar. Following shows grey
     * "following" text and hides followImg; otherwise the text is orange and followImg is visible.
     */
    private void refreshFollowView() {
        if (followText != null) {
            followText.setText(following ? R.string.following : R.string.follow);
            if (following){
                followText.setTextColor(Color.parseColor("#B1B1B1"));
            }else {
                followText.setTextColor(Color.parseColor("#FA6400"));
            }
        }
        if (followImg != null) {
            if (following) {
                followImg.setVisibility(View.GONE);
            } else {
                followImg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_live_user;
    }

    /**
     * Sets full width, content height and bottom gravity, so the card slides up from the bottom
     * edge.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);  //添加动画
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Order matters: arguments, then role, views, listeners, bottom bar, and finally the data
     * request, because showData writes to the views created here. Missing arguments or an empty
     * liveUid or toUid return early, leaving an unfilled card with no data request.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        liveUid = bundle.getString("liveUid");//主播uid
        toUid = bundle.getString("toUid");//被点击头像的人
        if (TextUtils.isEmpty(liveUid) || TextUtils.isEmpty(toUid)) {//主播id, 被点击的人的id为null时
            return;
        }
        stream = bundle.getString("stream");

        resolveUserRole(); //根据id判断查看身份
        initView();
        bindClickListeners();//绑定事件
        View bottomView;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Roles 1, 2 and 3 share bottom_1, role 4 gets bottom_3, and role 5 (anchor viewing
        // themself) gets no bottom bar, so followText and followImg stay null.
        if (role == 3) {
            bottomView = inflater.inflate(R.layout.dialog_live_user_bottom_1, bottomContainer, false);//查看别的主播
        } else if (role == 1) {
            bottomView = inflater.inflate(R.layout.dialog_live_user_bottom_1, bottomContainer, false);//查看其他观众
        } else if (role == 2) {
            bottomView = inflater.inflate(R.layout.dialog_live_user_bottom_1, bottomContainer, false);//主播查看观众
        } else if (role == 4) {
            bottomView = inflater.inflate(R.layout.dialog_live_user_bottom_3, bottomContainer, false);//在别人房间点击自己查看
        } else {
            bottomView = null;
        }
        if (bottomView != null) {
            bottomContainer.addView(bottomView);
            //关注
            followText = (TextView) bottomView.findViewById(R.id.follow_text);//已关注
            // followImg is looked up on the dialog rather than on bottomView, unlike the other
            // bottom-bar views.
            followImg = (ImageView) findViewById(R.id.follow_img);
            View followBtn = bottomView.findViewById(R.id.btn_follow);//关注按钮
            // Each bottom-bar button is optional, because the two layouts do not contain the same
            // set of buttons.
            if (followBtn != null) {
                followBtn.setOnClickListener(this);
            }
            //消息
            View priMsgBtn = bottomView.findViewById(R.id.btn_pri_msg);
            if (priMsgBtn != null) {
                priMsgBtn.setOnClickListener(this);
            }
            //主页
            View pageBtn = bottomView.findViewById(R.id.btn_home_page);
            if (pageBtn != null) {
                pageBtn.setOnClickListener(this);
            }
        }
        loadData();//请求数据
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The follow event name depends on isAnchor, which is only accurate once showData has run.
        if (id == R.id.btn_follow) {//关注
            if(isAnchor){
                MobclickAgent.onEvent(mContext,"anchor_avatar_follow","点关注主播");
            }else{
                MobclickAgent.onEvent(mContext,"user_avatar_follow","点关注用户");
            }

            handleFollowClick();

        } else if (id == R.id.btn_home_page) {//主页
            if (TextUtils.equals(liveUid,"uid")){
                return;
            }
            if(isAnchor){
                MobclickAgent.onEvent(mContext,"anchor_avatar_index","点主播主页");
            }else{
                MobclickAgent.onEvent(mContext,"user_avatar_index","主页按钮");
            }

            goUserHome();
        } else if (id == R.id.btn_report) {//举报
            if (TextUtils.equals(liveUid,"uid")){
                return;
            }
            reportUser();
        } else if (id == R.id.avatar) {//头像
            if (TextUtils.equals(liveUid,"uid")){
                return;
            }
            if(isAnchor){
                MobclickAgent.onEvent(mContext,"anchor_avatar_btn","点主播头像");
            }
            goUserHome();
        } else if (id == R.id.btn_guard) {
            if (TextUtils.equals(liveUid,"uid")){
                return;
            }
            MobclickAgent.onEvent(mContext,"anchor_avatar_guard","守护按钮");
            ((LiveActivity) mContext).openNewGuardListWindow(mContext instanceof LiveSwAnchorActivity,toUid);

        } else if (id == R.id.btn_live) {
            joinAnchorRoom(toUid);
        } else if (id == R.id.noble_icon_layout) {
            if (TextUtils.equals(liveUid,"uid")){
                return;
            }
            // For anchors the card closes and the fans window opens for toUid; viewers stay on the
            // card while a NOBLE event is posted on the bus.
            if (isAnchor) {
                dismiss();
                ((LiveActivity) mContext).openFansWindow(toUid);
            } else {
                MobclickAgent.onEvent(mContext,"user_avatar_noble","贵族按钮");
                Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.NOBLE));
            }
        } else if (id == R.id.btn_setting) {
            if (TextUtils.equals(liveUid,"uid")){
                return;
            }
            showOperationMenu();
        }
    }


}
