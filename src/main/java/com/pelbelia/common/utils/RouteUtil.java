/*
 * Starts the app's screens, either through ARouter by path string or by building an explicit
 * Intent from a fully qualified class name, with extras under the keys each screen reads. Intent
 * routes all go through intent() and start(), which launch from the top Activity when there is one
 * and otherwise from the application with FLAG_ACTIVITY_NEW_TASK. A few routes call a target
 * class's own static forward method with that same context instead.
 */
package com.pelbelia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.LiveBean;

/**
 * Opens the app's screens. Screens with an ARouter path are reached by it; the others by class
 * name.
 */
public class RouteUtil {

    /**
     * Each path must match the route registered on its target Activity, or ARouter finds no
     * destination.
     */
    public static final String PATH_USER_HOME = "/main/UserHomeActivity";
    public static final String PATH_EDIT_PROFILE = "/main/EditProfileActivity";
    public static final String PATH_SETTING = "/main/SettingActivity";
    public static final String PATH_FANS = "/main/FansActivity";
    public static final String PATH_LIVE_REPORT = "/live/LiveReportActivity";
    public static final String PATH_RED_PACKET_LIST = "/main/RedPacketListActivity";

    public static void forwardActivity(String path) {
        // Navigates with no extras, for screens opened by path alone.
        ARouter.getInstance().build(path).navigation();
    }

    /** from: where the user card was opened (0 list, 1 message, 2 own page...). */
    public static void forwardUserHome(Context context, String toUid, int from) {
        // Treated as not from a live room, with an empty liveUid.
        forwardUserHome(context, toUid, false, "", from);
    }

    /**
     * fromLiveRoom travels as an int extra, 1 or 0, not a boolean, so the receiving screen must
     * read it as an int.
     */
    public static void forwardUserHome(Context context, String toUid, boolean fromLiveRoom, String liveUid, int from) {
        ARouter.getInstance().build(PATH_USER_HOME)
                .withString("toUid", toUid)
                .withInt("fromLiveRoom", fromLiveRoom ? 1 : 0)
                .withString("liveUid", liveUid)
                .withInt("from", from)
                .navigation();
    }

    /**
     * Opens a room as a viewer. liveType: the room type (0 public, 1 password, 2 fee, 3 timed);
     * liveSdk: 1 Rong, 2 Agora; liveTypeVal: the type's value; isSw: the room runs on Agora.
     */
    public static void forwardLiveAudienceActivity(LiveBean liveBean, int liveType, int liveSdk, int liveTypeVal, boolean isSw) {
        // Built by class name, so a renamed or moved LiveAudienceActivity fails only at launch,
        // with ActivityNotFoundException.
        Intent intent = intent("com.pelbelia.live.activity.LiveAudienceActivity");
        // The LiveBean goes as a JSON string that the receiver must parse back; isSw travels under
        // the key liveSdkIsSw.
        intent.putExtra("liveBean", JSON.toJSONString(liveBean));
        intent.putExtra("liveType", liveType);
        intent.putExtra("liveSdk", liveSdk);
        intent.putExtra("liveTypeVal", liveTypeVal);
        intent.putExtra("liveSdkIsSw", isSw);
        start(intent);
    }

    public static void forwardZhuangBanActivity(String url) {
        // Defaults to adding uid and token to the address.
        forwardZhuangBanActivity(url, true);
    }

    /** needToken adds uid and token to the address. */
    public static void forwardZhuangBanActivity(String url, boolean needToken) {
        // Goes through the screen's own forward method, with the top Activity or, when none is on
        // top, the application.
        com.pelbelia.main.activity.ZhuangBanActivity.forward(context(), url, needToken);
    }

    public static void forwardZhuangBanActivity(String url, String title) {
        // Starts the same screen by class name with a title extra, without going through its
        // forward method.
        Intent intent = intent("com.pelbelia.main.activity.ZhuangBanActivity");
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        start(intent);
    }

    public static void forwardLiveZhuangBanActivity(String url, boolean needBaseParams) {
        com.pelbelia.live.activity.ZhuangBanActivity.forward(context(), url, needBaseParams, 0);
    }

    public static void forwardLiveZhuangBanActivity(String url, String title) {
        Intent intent = intent("com.pelbelia.live.activity.ZhuangBanActivity");
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        start(intent);
    }

    public static void forwardCustomerService(String url) {
        // Only the url extra is sent; the target is resolved by class name like the other intent
        // routes.
        Intent intent = intent("com.pelbelia.main.activity.CustomerServiceWebViewActivity");
        intent.putExtra("url", url);
        start(intent);
    }

    public static void forwardMyWebViewActivity2(String url) {
        // Passes false to the screen's own forward method, with the same context choice as the
        // other forward calls.
        com.pelbelia.main.activity.MyWebViewActivity.forward(context(), url, false);
    }

    /** The wallet, on its coin page. */
    public static void forwardMyCoin(Context context) {
        ARouter.getInstance().build("/main/MyWalletActivity").withInt("p", 0).navigation();
    }

    public static void forwardSwSudGameActivity(String createSudRoom, boolean isCreate, boolean openGame) {
        forwardSudGame("com.pelbelia.live.activity.SudSwGameActivity", createSudRoom);
    }

    public static void forwardRySudGameActivity(String createSudRoom, boolean isCreate, boolean openGame) {
        forwardSudGame("com.pelbelia.live.activity.SudRyGameActivity", createSudRoom);
    }

    /**
     * Both game routes differ only in the target class; the room value goes under the key
     * CreateSudRoom.
     */
    private static void forwardSudGame(String className, String createSudRoom) {
        Intent intent = intent(className);
        intent.putExtra("CreateSudRoom", createSudRoom);
        start(intent);
    }

    public static void forwardCommunityActivity() {
        forwardActivity("/main/MainHomeCommunityActivity");
    }

    public static void forwardBattlePass() {
        forwardActivity("/main/BattlePassActivity");
    }

    /** Back to the sign-in screen, which logs out first. */
    public static void forwardEntry() {
        Intent intent = intent("com.pelbelia.main.activity.EntryActivity");
        intent.putExtra("forwardEntry", true);
        // NEW_TASK with CLEAR_TASK finishes every Activity in the task before the entry screen
        // starts, so Back cannot return to the earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        start(intent);
    }

    public static void forwardEditProfileActivity() {
        forwardActivity(PATH_EDIT_PROFILE);
    }

    public static void forwardSettingActivity() {
        forwardActivity(PATH_SETTING);
    }

    public static void forwardFansActivity(String uid) {
        // The uid goes as a string extra under the key uid.
        ARouter.getInstance().build(PATH_FANS).withString("uid", uid).navigation();
    }

    public static void forwardRedPacketList() {
        forwardActivity(PATH_RED_PACKET_LIST);
    }

    /** Reports a user. */
    public static void forwardLiveReportActivity(String toUid) {
        ARouter.getInstance().build(PATH_LIVE_REPORT).withString("toUid", toUid).navigation();
    }

    /** Reports a community post (type 1) or its comment. */
    public static void forwardLiveReportActivity(String dynamicId, int type, String communityType, String commentId) {
        // Same destination as the user report above, but it sends dynamicId, type, communityType
        // and commentId instead of toUid.
        ARouter.getInstance().build(PATH_LIVE_REPORT)
                .withString("dynamicId", dynamicId)
                .withInt("type", type)
                .withString("communityType", communityType)
                .withString("commentId", commentId)
                .navigation();
    }

    /** A compensation message; receive: its gift was already taken. */
    public static void forwardLiveCompensateActivity(Context context, String msgId, String banner, String title, String content,
                                                     String time, String link, boolean receive) {
        Intent intent = intent("com.pelbelia.live.activity.CompensateActivity");
        // The message id key is spelled msgid, all lowercase, and the receiver must read it that
        // way.
        intent.putExtra("msgid", msgId);
        intent.putExtra("banner", banner);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("time", time);
        intent.putExtra("link", link);
        intent.putExtra("receive", receive);
        start(intent);
    }

    private static Context context() {
        // Prefers the top Activity so new screens join its task; falls back to the application
        // when no Activity is tracked.
        Activity top = CommonAppContext.getTopActivity();
        return top != null ? top : CommonAppContext.sInstance;
    }

    private static Intent intent(String className) {
        // The component is resolved against the application package, whichever context later
        // starts it.
        return new Intent().setClassName(CommonAppContext.sInstance, className);
    }

    private static void start(Intent intent) {
        Context context = context();
        // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
