/*
 * Configures RongCloud IM routing, list providers and click handling once, in a lazily created
 * singleton. It also loads user profiles from the app server into the Rong user-info cache.
 * Opening a conversation records pendingTargetId, routes at once, and posts a task that fetches
 * the profile. The profile, with the remark name taking priority,
 * goes to the cache, and admin users (is_admin "1") are pinned to the top. targetId holds an
 * admin's id and is filled by that task, by conversation paging or by the instructor request.
 * addUserInfoProvider makes the SDK ask fetchUserInfo about unknown users.
 */
package com.pelbelia.main.manager.imrongcloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.VipModel;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.InstructorRemarkManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.activity.PDLIiveChatActivity;
import com.pelbelia.live.activity.QuareFenConversationActivity;
import com.pelbelia.live.bean.SearchUserBean;
import com.pelbelia.live.dialog.PDLIiveChatConversationFragment;
import com.pelbelia.main.activity.QuareFenConversationListActivity;
import com.pelbelia.main.dialog.ConversationPopuwWindow;
import com.pelbelia.main.utils.QuareFenCustomConversationProvider;
import com.pelbelia.main.utils.QuareFenMessageProcessor;
import com.pelbelia.main.utils.PDSightMessageItemProvider;

import com.alibaba.fastjson.JSON;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.messgelist.provider.SightMessageItemProvider;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.sight.SightExtensionModule;

import java.util.List;

public class ConversationIMListManager {
    /**
     * Created on the first get call and reused afterwards.
     */
    private static ConversationIMListManager instance;
    /**
     * Context from the first get call; later calls' contexts are ignored.
     */
    private Context context;
    private String targetId;
    private String pendingTargetId;
    /**
     * Built with no Looper argument, so it is bound to the looper of the thread that creates the
     * singleton.
     */
    private Handler handler = new Handler();
    /**
     * Reads pendingTargetId once when it runs, so it acts on the most recent openConversation call
     * at that moment, and the response is applied to that same id.
     */
    private Runnable fetchUserInfoTask = new Runnable() {
        @Override
        public void run() {
            final String pendingTargetId = ConversationIMListManager.this.pendingTargetId;
            CommonHttpUtil.getUserBaseinfo(pendingTargetId, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Needs code 0 and at least one info entry; the "__system__" account is never
                    // fetched into the cache.
                    if (code == 0 && info.length > 0) {
                        if (!TextUtils.equals("__system__", pendingTargetId)) {
                            SearchUserBean userBean = JSON.toJavaObject(JSON.parseObject(info[0]), SearchUserBean.class);
                            // A remark name from InstructorRemarkManager overrides the server
                            // nickname.
                            String remarkName = InstructorRemarkManager.get(context).getInstructorRemark().get(pendingTargetId);
                            if (TextUtils.isEmpty(remarkName)) {
                                remarkName = userBean.getUserNiceName();
                            }
                            // Without both a name and an avatar, nothing is cached or pinned.
                            if (TextUtils.isEmpty(remarkName) || TextUtils.isEmpty(userBean.getAvatar())) {
                                return;
                            }
                            UserInfo userInfo = new UserInfo(pendingTargetId, remarkName, Uri.parse(userBean.getAvatar()));
                            // The whole bean is stored as JSON in extra, and the click handlers
                            // below parse it back to read the admin flag.
                            userInfo.setExtra(GsonUtils.toJson(userBean));
                            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                            // Admin users become targetId and are pinned to the top of the private
                            // conversation list.
                            if (TextUtils.equals(userBean.getIs_admin(), "1")){
                                targetId = pendingTargetId;
                                setConversationTop(userInfo.getUserId());
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Private: runs only through get, so the SDK registrations below happen once per process.
     */
    private ConversationIMListManager(Context context) {
        this.context = context;
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationListActivity, QuareFenConversationListActivity.class);
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationListActivity, PDLIiveChatActivity.class);
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, QuareFenConversationActivity.class);
        RongConfigCenter.conversationListConfig().setDataProcessor(new QuareFenMessageProcessor());
        RongConfigCenter.conversationListConfig().getProviderManager().replaceProvider(PrivateConversationProvider.class,new QuareFenCustomConversationProvider());
        RongExtensionManager.getInstance().registerExtensionModule(new SightExtensionModule());
        RongConfigCenter.conversationConfig().replaceMessageProvider(SightMessageItemProvider.class, new PDSightMessageItemProvider());
        /**
         * 会话列表界面行为监听器
         */
        RongIM.setConversationListBehaviorListener(behaviorListener);

    }

    /**
     * This field initializer runs before the constructor body even though it is declared after it,
     * so the listener is non-null when the constructor registers it.
     */
    private ConversationListBehaviorListener behaviorListener = new ConversationListBehaviorListener() {

        /**
         * 当点击会话头像后执行。
         *
         * @return 已处理返回 true, 未处理返回 false。
         */
        @Override
        public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
            // Opens the user's home page only when extra JSON exists and its admin flag is not
            // "1". Returning true in all cases suppresses the SDK's default action.
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getExtra())){
                IMLoginModel imLoginModel = new Gson().fromJson(userInfo.getExtra(), IMLoginModel.class);
                if (!TextUtils.equals(imLoginModel.getIsAdmin(),"1")){
                    RouteUtil.forwardUserHome(ConversationIMListManager.this.context, targetId, 0);
                }
            }
            return true;
        }

        /**
         * 当长按会话头像后执行。
         *
         * @return 已处理返回 true, 未处理返回 false。
         */
        @Override
        public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
            // false leaves a long press on the portrait to the SDK's default handling.
            return false;
        }

        /**
         * 当长按会话项后执行。
         *
         * @return 已处理返回 true, 未处理返回 false。
         */
        @Override
        public boolean onConversationLongClick(Context context, View view, BaseUiConversation uiConversation) {
            // Shows the conversation popup only for non-admin users with extra data; otherwise the
            // long press is consumed silently.
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(uiConversation.mCore.getTargetId());
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getExtra())){
                IMLoginModel imLoginModel = new Gson().fromJson(userInfo.getExtra(), IMLoginModel.class);
                if (!TextUtils.equals(imLoginModel.getIsAdmin(),"1")){
                    ConversationPopuwWindow conversationPopuwWindow = new ConversationPopuwWindow((Activity) context).setIsAdmin(uiConversation.mCore.getTargetId());
                    conversationPopuwWindow.show(view);
                }
            }
            return true;
        }

        /**
         * 当点击会话项后执行。
         *
         * @return 已处理返回 true, 未处理返回 false。
         */
        @Override
        public boolean onConversationClick(Context context, View view, BaseUiConversation uiConversation) {
            // Inside PDLIiveChatActivity, the chat opens as a dialog fragment that takes the
            // target id. Elsewhere it goes through jumpConversation, which needs the context to be
            // an Activity.
            if (context instanceof PDLIiveChatActivity) {
                Bundle bundle = new Bundle();
                bundle.putString("targetId", uiConversation.mCore.getTargetId());

                PDLIiveChatActivity pdlIiveChatActivity = (PDLIiveChatActivity) context;
                PDLIiveChatConversationFragment pdlIiveChatConversationFragment = new PDLIiveChatConversationFragment();
                pdlIiveChatConversationFragment.setArguments(bundle);
                pdlIiveChatConversationFragment.show(pdlIiveChatActivity.getSupportFragmentManager(), "PDLIiveChatConversationFragment");
            } else {
                jumpConversation((Activity) context, uiConversation.mCore.getTargetId());
            }
            return true;
        }
    };

    public void addUserInfoProvider() {
        RongUserInfoManager.getInstance().setUserInfoProvider(targetId -> fetchUserInfo(targetId), true);
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Sent-time cursor for paging; 0 asks for the newest conversations.
     */
    private long lastSentTime = 0;
    @Deprecated
    public void getConversationListByPage(boolean isRead) {
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations == null) {
                    return;
                }
                if(!isRead){
                    for (Conversation conversation : conversations) {
                        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getExtra())){
                            IMLoginModel iMLoginModel = GsonUtils.fromJson(userInfo.getExtra(), IMLoginModel.class);
                            if (TextUtils.equals(iMLoginModel.getIsAdmin(),"1")){
                                targetId = userInfo.getUserId();
                            }
                        }
                    }
                }else{
                    for (Conversation conversation : conversations) {
                        IMCenter.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, conversation.getTargetId(), null);
                    }
                }
                // Fewer than 10 results is treated as the last page.
                if (conversations.size() < 10) {
                    lastSentTime = 0;
                } else {
                    // A full page stores the sent time of its 10th conversation as the cursor for
                    // the next call.
                    Conversation conversation = conversations.get(9);
                    //这里可以获得单个最后一条会话消息的时间
                    lastSentTime = conversation.getSentTime();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                //获取会话列表失败回调
            }
        }, lastSentTime, 10, Conversation.ConversationType.PRIVATE);
    }

    public static ConversationIMListManager get(Context context) {
        // Lazy creation: the first caller's context and the SDK setup are fixed from then on.
        if (instance == null) {
            instance = new ConversationIMListManager(context);
        }
        return instance;
    }

    private void openConversation(String targetId, Activity activity) {
        // Must be set before the task is posted, because the task reads it.
        this.pendingTargetId = targetId;

        // Routes immediately whether or not the user is already cached; the profile fetch runs
        // in both cases.
        activity.runOnUiThread(() -> routeToConversation(activity, targetId));
        // Posted instead of run inline, so the fetch starts after the current message on the
        // handler's looper.
        handler.post(fetchUserInfoTask);
    }

    /**
     * Always returns null. The SDK gets the profile only through refreshUserInfoCache after the
     * request succeeds. Unlike the posted task, this pins admins but never sets targetId.
     */
    private UserInfo fetchUserInfo(String targetId) {
        CommonHttpUtil.getUserBaseinfo(targetId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    if (!TextUtils.equals("__system__", targetId)) {
                        SearchUserBean userBean = JSON.toJavaObject(JSON.parseObject(info[0]), SearchUserBean.class);
                        String remarkName = InstructorRemarkManager.get(context).getInstructorRemark().get(targetId);
                        if (TextUtils.isEmpty(remarkName)) {
                            remarkName = userBean.getUserNiceName();
                        }
                        if (TextUtils.isEmpty(remarkName) || TextUtils.isEmpty(userBean.getAvatar())) {
                            return;
                        }
                        UserInfo userInfo = new UserInfo(targetId, remarkName, Uri.parse(userBean.getAvatar()));
                        userInfo.setExtra(GsonUtils.toJson(userBean));
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                        if (TextUtils.equals(userBean.getIs_admin(), "1")){
                            setConversationTop(userInfo.getUserId());
                        }
                    }
                }
            }
        });
        return null;
    }

    private static void routeToConversation(Activity activity, String targetId) {
        RouteUtils.routeToConversationActivity(activity, Conversation.ConversationType.PRIVATE, targetId, null);
    }

    private void setConversationTop(String targetId) {
        // Pins the private conversation with this user to the top.
        IMCenter.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, targetId, true, false,null);
    }

    public void jumpPDLIiveChat(Bundle bundle) {
        // Registers PDLIiveChatActivity for the conversation list route type before starting it;
        // the conversation route keeps QuareFenConversationActivity for later conversations.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationListActivity, PDLIiveChatActivity.class);
        Intent intent = new Intent(context, PDLIiveChatActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void jumpConversationList(Bundle bundle) {
        Intent intent = new Intent(context, QuareFenConversationListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void jumpConversationList(String title) {
        RouteUtils.routeToConversationListActivity(context, title);
    }

    public void jumpConversation(Activity activity, String targetId) {
        // Routing starts before PDLIiveChatActivity is finished, so the new screen opens from a
        // live activity.
        openConversation(targetId, activity);
        if (activity instanceof PDLIiveChatActivity) ((PDLIiveChatActivity) activity).finish();
    }

    public void getUserInstructor(Activity activity) {
        // The first returned record's admin id becomes targetId. An empty result or an error
        // leaves targetId unchanged.
        LiveNetManager.get(activity).getUserInstructor(new com.pelbelia.common.http.base.HttpCallback<List<VipModel>>(){

            @Override
            public void onSuccess(List<VipModel> vipModels) {
                if(vipModels!=null&&vipModels.size()>0){
                    targetId=vipModels.get(0).getAdminId();
                }
            }

            @Override
            public void onError(String error) {

            }
        });

    }
}
