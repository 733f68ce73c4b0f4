/*
 * Holds the new-user instructor record and the home popup flag, and tells the UI what to show by
 * posting NoviceInstructorEvent on EventBus after a short delay. getNetNoviceInstructor parses
 * server JSON for non-admin users, stores it under NoviceInstructor and schedules the home icon.
 * getNoviceInstructor falls back to the stored copy. setHomeZdyPop and checktHomeZdyPop schedule
 * the home dialog, and removeNoviceInstructor and deleteOfLogin clear the record and hide the
 * icon. The delayed tasks read the instructor and homeZdyPopValue fields when they run, not when
 * they are posted.
 */
package com.pelbelia.common.manager;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.NoviceInstructorModel;
import com.pelbelia.common.event.NoviceInstructorEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.manager.base.BaseCacheManager;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

/**
 * <p>描述：新人助教信息管理</p>
 */
public class NoviceInstructorManager extends BaseCacheManager {
    private static  NoviceInstructorManager instance;
    private Context context;
    private NoviceInstructorModel instructor = null;
    /**
     * Built on the thread that first calls get, whose looper runs every delayed task below.
     */
    private Handler handler = new Handler();
    private String homeZdyPopValue= "";
    /**
     * Starts true, so checktHomeZdyPop schedules nothing until setFrist(false) is called.
     */
    private boolean firstLaunch = true;
    public NoviceInstructorManager(Context ctx){
        super(ctx);
        context = ctx;
    }
    public static NoviceInstructorManager get(Context context){
        if(instance == null){
            instance = new NoviceInstructorManager(context);
        }
        return instance;
    }
    /**
     * Removes only the stored copy and hides the icon; the in-memory instructor is left as it is.
     */
    public void deleteOfLogin(){
        deleteByKey("NoviceInstructor");
        EventBus.getDefault().post(new NoviceInstructorEvent()
                .setShowHomeIcon(false));
    }
    public void getNetNoviceInstructor(String netInfo) {
        // Users whose isAdmin is "1" never get an instructor record through this path. A JsonSyntaxException
        // thrown here is caught and ignored.
        if(!TextUtils.equals(IMLoginManager.get(context).getUserInfo().getIsAdmin(),"1")) {
            try {
                Log.e("MainActivity","getNetNoviceInstructor:"+netInfo);
                instructor = new Gson().fromJson(netInfo, NoviceInstructorModel.class);
                setNoviceInstructor(instructor);
                if (instructor != null) {
                    handler.postDelayed(showIconTask, 800);
                }
            } catch (JsonSyntaxException e) {
            }
        }
    }
    /**
     * 显示助教图标
     */
    private Runnable showIconTask = new Runnable() {
        @Override
        public void run() {
            // The icon shows only when msgZdySend equals "1".
            EventBus.getDefault().post(new NoviceInstructorEvent()
                    .setShowHomeIcon(TextUtils.equals(instructor.getMsgZdySend(),"1")));
        }
    };
    /**
     * 显示首页助教弹窗
     */
    private Runnable showDialogTask = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new NoviceInstructorEvent()
                    .setShowHomeIcon(false)
                    .setShowHomeDialoh(TextUtils.equals(homeZdyPopValue,"1")));
        }
    };
    /**
     * 获取新人助教
     */
    public NoviceInstructorModel getNoviceInstructor(){
        // The first call loads the stored record and posts nothing. Later calls, with a record
        // already in memory, schedule the icon event after 1000 ms.
        if(instructor == null){
            instructor = new Gson().fromJson(getString("NoviceInstructor"),NoviceInstructorModel.class);
        }else{
            handler.postDelayed(showIconTask, 1000);
        }
        return instructor;
    }
    public void setNoviceInstructor(NoviceInstructorModel instructor){
        this.instructor = instructor;
        put("NoviceInstructor",new Gson().toJson(instructor));
    }

    /**
     * 获取首页弹窗标记
     */
    public String getHomeZdyPop(){
        return homeZdyPopValue;
    }
    public NoviceInstructorManager setHomeZdyPop(String value){
        homeZdyPopValue = value;
        // Posts the dialog task on every call, whatever the value. The dialog itself shows only
        // when the value is "1".
        handler.postDelayed(showDialogTask, 800);
        return this;
    }
    public NoviceInstructorManager setFrist(boolean firstLaunch){
        this.firstLaunch = firstLaunch;
        return this;
    }
    public void checktHomeZdyPop(){
        if(!TextUtils.isEmpty(homeZdyPopValue) && TextUtils.equals(homeZdyPopValue,"1") && !firstLaunch){
            handler.postDelayed(showDialogTask, 800);
        }
    }
    /**
     * 删除助教信息
     */
    public void removeNoviceInstructor(String userId){
        // The target user's extra field is parsed as an IMLoginModel. Message.setZdyMsg is sent
        // with the logged-in user's id only when that target user is an admin.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        IMLoginModel user = new Gson().fromJson(userInfo.getExtra(),IMLoginModel.class);
        if(user != null && TextUtils.equals(user.getIsAdmin(),"1")){
            final IMLoginModel loginModel = IMLoginManager.get(context).getUserInfo();
            HttpClient.getInstance().get("Message.setZdyMsg", "setZdyMsg")
                    .params("uid", loginModel.getId(), true)
                    .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // Runs on any reply, without checking the code: it clears the record
                            // from memory and storage, then hides the icon.
                            NoviceInstructorManager.this.instructor = null;
                            NoviceInstructorManager.this.deleteByKey("NoviceInstructor");
                            EventBus.getDefault().post(new NoviceInstructorEvent()
                                    .setShowHomeIcon(false));
                        }
                    });
        }
    }

}
