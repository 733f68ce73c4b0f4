/*
 * Application subclass that, in the main process only, starts crash capture, an HTTP response
 * cache, routing, Rong Cloud and Tencent IM message listeners, and activity tracking. Rong Cloud
 * text messages carrying a "_method_" marker are wrapped in android.os.Message objects with what =
 * 1 and sent to the live-room socket handlers held statically by SocketSwClient and
 * SocketRyClient, or turned into bus events. Tencent IM texts go to SocketClient's handler. A
 * static list of weak activity references, filled by the lifecycle tracker, is shared with the
 * crash path, which reports its size and finishes those activities. The static instance field is
 * set in onCreate and read by the listeners and by the crash upload.
 */
package com.vallelio.phonelive;

import bootstrap.EarlyInitializer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.AnchorStartLiveBean;
import com.pelbelia.common.bean.CrashSaveBean;
import com.pelbelia.common.event.SudGameSocketImEvent;
import com.pelbelia.common.manager.OpenAdManager;
import com.pelbelia.common.manager.imrongcloud.InstructorSendReward;
import com.pelbelia.common.manager.imrongcloud.InstructorSendRewardProvider;
import com.pelbelia.common.manager.imrongcloud.MessageIMManager;
import com.pelbelia.common.manager.imrongcloud.RecommendLiveRoom;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.common.utils.AppManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.GoogleUtils;
import com.pelbelia.common.utils.LogUtils;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.live.socket.SocketClient;
import com.pelbelia.live.socket.SocketReceiveBean;
import com.pelbelia.live.socket.SocketRyClient;
import com.pelbelia.live.socket.SocketSwClient;
import com.pelbelia.live.utils.LiveImDeletUtil;
import com.pelbelia.live.views.PortraitLiveManager;
import com.pelbelia.live.views.RecommendLiveRoomProvider;
import com.pelbelia.main.activity.LoginActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import crash.CrashReportListener;

import org.greenrobot.eventbus.EventBus;

import startup.MainProcessInitializer;

/**
 * onCreate runs once per process, so every step after the main-process check is limited to the
 * process whose name equals the package name.
 */
public class AppContext extends CommonAppContext {

    /**
     * Assigned in onCreate only after initCrashHandler and initFirebase have run; in non-main
     * processes it stays null, because onCreate returns before reaching the assignment.
     */
    public static AppContext instance;

    /**
     * Created in onCreate in the main process only; it stays null in other processes.
     */
    public LiveImDeletUtil liveImDeletUtil;

    @Override
    public void onCreate() {
        // super.onCreate runs in every process; only the steps after the check below are limited
        // to the main process.
        super.onCreate();
        //判断app启动进程，防止app重复初始化
        if (!isMainProcess()) return;
        // Recorded first, so the crash report's runTime (now minus this value) covers everything
        // initialized after it.
        CrashSaveBean.getInstance().setStartTime(System.currentTimeMillis());
        // start only posts the catching loop to the main looper, so it takes effect once onCreate
        // has returned and the looper reaches that message; exceptions thrown during the rest of
        // onCreate are not caught by it.
        initCrashHandler();
        initFirebase();

        LogUtils.start(this);

        instance = this;
        DebugLog.setDeBug(false);
        EarlyInitializer.init(this);
        // 设置响应缓存
        File httpCacheDir = new File(getCacheDir(), "https");
        try {
            // Caps the cache at 128 * 1024 * 1024 = 134,217,728 bytes in the "https" folder under
            // the cache directory; an IOException is only printed, and startup goes on without the
            // cache.
            HttpResponseCache.install(httpCacheDir, 128 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ARouter.init(this);
        // Always true at this point, since non-main processes already returned at the top; it
        // repeats the ActivityManager lookup.
        if (isMainProcess()) {
            MainProcessInitializer.init(this);
        }
        MobclickAgent.setCatchUncaughtExceptions(false);
        //统计Activity的生命周期
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        Utils.init(this);
        //清理互动im供房间用
        liveImDeletUtil = new LiveImDeletUtil();
        //融云sdk初始化
        RongcloudIMManager.initRongIM(this);
        //注册自定义消息类型
        List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
        // Registers the two custom content classes with RongIMClient; the two providers added just
        // below render these same types in conversation views.
        messageTypes.add(RecommendLiveRoom.class);
        messageTypes.add(InstructorSendReward.class);
        RongIMClient.registerMessageType(messageTypes);
        //自定义推荐直播间和礼物消息用
        RongConfigCenter.conversationConfig()
                .addMessageProvider(new InstructorSendRewardProvider(getApplicationContext()));
        RongConfigCenter.conversationConfig().addMessageProvider(new RecommendLiveRoomProvider(getApplicationContext()));
        //消息监听器，解析融云的系统消息
        RongcloudIMManager
                .addRongcloudIMOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
                    @Override
                    public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                        Log.e("wewe", message.getConversationType() + "112121  " + message.getContent());
                        //自定义消息处理
                        MessageIMManager.get(AppContext.instance).getSystemForRongcloud(message);
                        // One pooled Message with what = 1 carries the raw text to whichever
                        // socket handler takes it below.
                        android.os.Message rymsg = android.os.Message.obtain();
                        rymsg.what = 1;
                        try {
                            // Only TextMessage content passes the cast below; any other content
                            // type throws ClassCastException, which the catch at the end swallows,
                            // so such messages reach only MessageIMManager.
                            if (!"".equals(message.getContent()) && message.getContent() != null) {
                                TextMessage textMessage = (TextMessage) message.getContent();
                                // Texts containing "_method_" are routed to the live-room socket
                                // handlers or to events; all other texts fall to the private-chat
                                // branch at the end.
                                if (textMessage.getContent().contains("_method_")) {
                                    rymsg.obj = textMessage.getContent();
                                    // Arrival time in milliseconds, stamped onto sud-game events
                                    // in the second routing block.
                                    String time = String.valueOf(new Date().getTime());
                                    // Set once the first routing block posts an anchor-start notice.
                                    boolean anchorStartPosted = false;
                                    // The first routing block targets SocketSwClient. It takes
                                    // system messages, the room's own messages (target "g" plus
                                    // the current room uid) and the anchor's private messages
                                    // (target the room uid); for example, uid 123 matches targets
                                    // "g123" and "123" only. Anchor-start notices are parsed
                                    // instead, and the "v" branch here does nothing.
                                    if (SocketSwClient.currentHandler != null && (TextUtils.equals("__system__", message.getTargetId()) || TextUtils.equals("g" + PortraitLiveManager.currentLiveUid, message.getTargetId()) || TextUtils.equals(PortraitLiveManager.currentLiveUid, message.getTargetId()))) {
                                        SocketSwClient.currentHandler.sendMessage(rymsg);
                                    } else if (textMessage.getContent().contains("LivePK_anchorStartLiveNotify")) {
                                        SocketReceiveBean data = JSON.parseObject(textMessage.getContent(), SocketReceiveBean.class);
                                        // Reads the first entry of the message's msg array; the
                                        // second block repeats this parse but does not post a
                                        // notice already posted here.
                                        JSONObject msg = data.getMsg().getJSONObject(0);
                                        handleAnchorStartLive(msg);
                                        anchorStartPosted = true;
                                    } else if (message.getTargetId().contains("v")) {
                                        // sudgame游戏房间
                                    }
                                    // With no room uid set, every "_method_" message is also
                                    // handed to SocketSwClient's handler if one exists (once: a
                                    // system message the first block sent is not sent again).
                                    if (TextUtils.isEmpty(PortraitLiveManager.currentLiveUid)) {
                                        if (SocketSwClient.currentHandler != null && rymsg.getTarget() != SocketSwClient.currentHandler) {
                                            SocketSwClient.currentHandler.sendMessage(rymsg);
                                        }
                                    }
                                    // The second routing block applies the same target test to
                                    // SocketRyClient's handler, so one message can reach both
                                    // socket clients; here the "v" branch handles sud-game rooms.
                                    // (a message goes to one handler only, so this block sends its own copy)
                                    android.os.Message ryMsg = android.os.Message.obtain(rymsg);
                                    if (SocketRyClient.socketHandler != null && (TextUtils.equals("__system__", message.getTargetId()) || TextUtils.equals("g" + PortraitLiveManager.currentLiveUid, message.getTargetId()) || TextUtils.equals(PortraitLiveManager.currentLiveUid, message.getTargetId()))) {
                                        SocketRyClient.socketHandler.sendMessage(ryMsg);
                                    } else if (textMessage.getContent().contains("LivePK_anchorStartLiveNotify")) {
                                        SocketReceiveBean data = JSON.parseObject(textMessage.getContent(), SocketReceiveBean.class);
                                        JSONObject msg = data.getMsg().getJSONObject(0);
                                        if (!anchorStartPosted) {
                                            handleAnchorStartLive(msg);
                                        }
                                    } else if (message.getTargetId().contains("v")) {
                                        // sudgame游戏房间
                                        String jsonData = ((TextMessage) message.getContent()).getContent();
                                        Log.e("wewe", jsonData);

                                        // Parsed into the bus event with Gson; an empty msg list
                                        // ends the callback with false before any time is stamped
                                        // or any event is posted.
                                        SudGameSocketImEvent gameEvent = new Gson().fromJson(jsonData, SudGameSocketImEvent.class);
                                        if (gameEvent.getMsg().isEmpty()) {
                                            return false;
                                        }
                                        // Only the first entry gets the arrival time; the whole
                                        // event is then posted on Bus.
                                        gameEvent.getMsg().get(0).setTime(time);
                                        Bus.get().post(gameEvent);
                                    }
                                    // Same empty-uid fallback as above, this time for
                                    // SocketRyClient's handler.
                                    if (TextUtils.isEmpty(PortraitLiveManager.currentLiveUid)) {
                                        if (SocketRyClient.socketHandler != null && ryMsg.getTarget() != SocketRyClient.socketHandler) {
                                            SocketRyClient.socketHandler.sendMessage(ryMsg);
                                        }
                                    }
                                } else {
                                    // Texts without the marker are forwarded to EventBus
                                    // only from private conversations; group and system texts are
                                    // dropped here.
                                    if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                                        EventBus.getDefault().post(message);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or cast failure is only printed, and the listener still
                            // returns false.
                            e.printStackTrace();
                        }
                        return false;
                    }

                    // Copies the anchorName, roomid and avatar fields of one notice entry into a
                    // new bean and posts that bean on EventBus.
                    private void handleAnchorStartLive(JSONObject msg) {
                        AnchorStartLiveBean liveBean = new AnchorStartLiveBean();
                        liveBean.setAnchorName(msg.getString("anchorName"));
                        liveBean.setRoomId(msg.getString("roomid"));
                        liveBean.setAvatar(msg.getString("avatar"));
                        EventBus.getDefault().post(liveBean);
                    }
                });

        // Tencent IM texts bypass the Rong routing above; each one becomes a what = 1 Message for
        // SocketClient's handler.
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                super.onRecvC2CTextMessage(msgID, sender, text);

                android.os.Message msg = android.os.Message.obtain();
                msg.what = 1;
                msg.obj = text;
                if (SocketClient.socketHandler != null) {
                    // A one-to-one text sets the shared c2cMessageFlag to 1 whenever a handler
                    // exists. This class never resets the flag, so group texts are forwarded only
                    // after at least one such text has arrived.
                    CommonAppContext.c2cMessageFlag = 1;
                    SocketClient.socketHandler.sendMessage(msg);
                }
            }

            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                Log.e("asasas", text);
                android.os.Message msg = android.os.Message.obtain();
                msg.what = 1;
                msg.obj = text;
                // Group texts pass only when a handler exists and an earlier C2C text has set the
                // flag.
                if (SocketClient.socketHandler != null && CommonAppContext.c2cMessageFlag == 1) {
                    SocketClient.socketHandler.sendMessage(msg);
                }
            }
        });

        // Writes true only when the key has never been stored, so a false value chosen later
        // survives restarts.
        initPrivateChatSetting(); // 初始化私聊消息开关

    }

    @Override
    public void onTerminate() {
        // Removes the Rong receive listener added in onCreate. Android does not call onTerminate
        // on production devices, so this runs only in emulated environments.
        RongcloudIMManager.removeRongcloudIMOnReceiveMessageListener();
        super.onTerminate();
    }

    /**
     * 初始化Firebase
     */
    public void initFirebase() {
        // Firebase is skipped entirely when Google services are off, and for packageType 2 even
        // when they are on; uploadCrashData applies the same two checks.
        if (!CommonAppConfig.googleServiceEnabled) {
            return;
        }
        if (CommonAppConfig.packageType != 2) {
            GoogleUtils googleUtils = GoogleUtils.newInstance(this);
            googleUtils.initializeApp(this);
        }
    }

    /**
     * 判断是否是主进程
     */
    public boolean isMainProcess() {
        // Finds this pid among the running processes and compares that entry's process name with
        // the package name. A null process list counts as the main process; a pid missing from the
        // list counts as not main.
        int myPid = android.os.Process.myPid();
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        if (am.getRunningAppProcesses() == null) return true;
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid) {
                return getApplicationInfo().packageName.equals(info.processName);
            }
        }
        return false;
    }

    /**
     * Raw list of WeakReference<Activity> shared by the lifecycle tracker, the crash snapshot and
     * exitApp. Weak references let destroyed activities be collected even if an entry remains.
     * Access is unsynchronized; lifecycle callbacks arrive on the main thread.
     */
    private static final List activityRefs = new ArrayList<>();

    /**
     * Keeps activityRefs and AppManager's stack in step with activity creation and destruction;
     * the other callbacks are empty.
     */
    private final static class ActivityLifecycleTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            activityRefs.add(new WeakReference<>(activity));
            // Creating LoginActivity clears AppManager's stack before the new activity is added,
            // so it becomes the only entry there; activityRefs is not cleared.
            if (activity instanceof LoginActivity) {
                AppManager.getInstance().clear();
            }
            CrashSaveBean.getInstance().setActivitySize(activityRefs);
            AppManager.getInstance().addActivity(activity);
            // Any open ad is dismissed whenever an activity is created.
            OpenAdManager.getInstance().dismiss();
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {

        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {

        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            AppManager.getInstance().removeActivity(activity);
            // Removes the first entry that refers to this activity. The break right after remove
            // keeps the iterator from advancing over the modified list, which would throw
            // ConcurrentModificationException.
            for (Iterator<WeakReference<Activity>> iterator = activityRefs.iterator(); iterator.hasNext(); ) {
                WeakReference<Activity> next = iterator.next();
                if (next.get() == activity) {
                    activityRefs.remove(next);
                    break;
                }
            }
        }
    }


    /**
     * Gives the CrashHandler singleton a callback into handleUncaughtException. The setters store
     * fields that the loop reads at each crash.
     */
    private void initCrashHandler() {
        CrashHandler.getInstance()
                .setDebug(false)
                .setHandler((t, e) -> handleUncaughtException(t, e))
                .setListener(new CrashReportListener())
                .start(this);
    }

    /**
     * Called by CrashHandler from its main-loop catch, after the crash report has been saved;
     * exitApp is reached only through AppManager.runDebugCode.
     */
    private static void handleUncaughtException(Thread t, Throwable e) {
        Log.e("ApplicationError", "主线程异常");
        e.printStackTrace();
        AppManager.runDebugCode(() -> exitApp(e));
    }

    private static void exitApp(Throwable e) {
        // Finishes every activity still reachable through its weak reference.
        for (Iterator<WeakReference<Activity>> iterator = activityRefs.iterator(); iterator.hasNext(); ) {
            WeakReference<Activity> next = iterator.next();
            if (next != null && next.get() != null) {
                next.get().finish();
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        uploadCrashData();
        new Handler(Looper.getMainLooper()).postDelayed(() -> rethrow(e), 100);
    }


    /**
     * Wraps the original throwable so it surfaces as the cause of a RuntimeException.
     */
    private static void rethrow(Throwable e) {
        throw new RuntimeException(e);
    }

    /**
     * Public so that CrashHandler can call it from its catch. It sends the uid, the stored
     * userInfo string, packageType, the supported ABIs and the CrashSaveBean counters to
     * GoogleUtils as strings, under the same Google-services and packageType checks as
     * initFirebase.
     */
    public static void uploadCrashData() {
        if (!CommonAppConfig.googleServiceEnabled) {
            return;
        }
        String person = CommonAppConfig.getInstance().getUid();
        int packageType = CommonAppConfig.packageType;
        if (packageType != 2) {
            GoogleUtils googleUtils = GoogleUtils.newInstance(AppContext.instance);
            googleUtils.setFirebaseCrashData(person, SpUtil.getInstance().getStringValue("userInfo"), packageType + "", Arrays.toString(Build.SUPPORTED_ABIS), CrashSaveBean.getInstance().getStartTime() + ""
                    , CrashSaveBean.getInstance().getEnterRoom() + "", CrashSaveBean.getInstance().getSlidingRoom() + "", CrashSaveBean.getInstance().getPlaySvga() + "", CrashSaveBean.getInstance().getActivitySize());
        }
    }

    /**
     * 私聊消息开关
     */
    private void initPrivateChatSetting() {
        // 判断用户是否第一次安装
        if (!SpUtil.getInstance().isExists("private_chat_message_switch")) {
            // 设置默认打开
            SpUtil.getInstance().setBooleanValue("private_chat_message_switch", true);
        }
    }
}
