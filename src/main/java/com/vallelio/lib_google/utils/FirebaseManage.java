package com.vallelio.lib_google.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import io.rong.push.PushManager;
import io.rong.push.PushType;

public class FirebaseManage {
    private Activity mActivity;

    public FirebaseManage(Activity activity) {
        mActivity = activity;
    }

    String token = "";

    public FirebaseManage(Context context) {
        mContext = context;
    }


    public String getToken() {
        return token;
    }

    public void initToken(){

        FirebaseMessaging.l().o().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.n()) {
                    Log.w("TAG", "Fetching FCM registration token failed", task.i());

                    return;
                }

                token = task.j();
                Log.d("TAG", token);
                PushManager.getInstance().onReceiveToken(mActivity,  PushType.GOOGLE_FCM,  token);
            }
        });




    }

    private Context mContext;

    public void initializeApp(){
        A5.d_2.p(mContext);
    }

    public void setFirebaseCrashData(String UID,String UserData,String google,
                                     String CPU,String startRunTime,String enterRoom,String slidingRoom,String playSvga,String ActivitySize) {
        FirebaseCrashlytics.a().e(UID);

        if (UID != null && !UID.isEmpty()) {
            FirebaseCrashlytics.a().setCustomKey("uid", UID);
        }else {
            FirebaseCrashlytics.a().setCustomKey("uid", "uid is null");
        }
        FirebaseCrashlytics.a().setCustomKey("userData", UserData);
        FirebaseCrashlytics.a().setCustomKey("isGoogle", google);
        FirebaseCrashlytics.a().setCustomKey("PhoneName", Build.BRAND);
        FirebaseCrashlytics.a().setCustomKey("Phone", Build.MODEL);
        FirebaseCrashlytics.a().setCustomKey("CPU",CPU);
        FirebaseCrashlytics.a().setCustomKey("RunTime",System.currentTimeMillis() - Long.parseLong(startRunTime));
        FirebaseCrashlytics.a().setCustomKey("enterRoom",enterRoom);
        FirebaseCrashlytics.a().setCustomKey("slidingRoom",slidingRoom);
        FirebaseCrashlytics.a().setCustomKey("playSvga",playSvga);
        FirebaseCrashlytics.a().setCustomKey("ActivitySize",ActivitySize);




    }
}
