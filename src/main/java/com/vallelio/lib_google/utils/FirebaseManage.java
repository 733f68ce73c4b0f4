/*
 * Connects the app to Firebase: it fetches the messaging token and forwards it to the push
 * library, initializes the Firebase app, and attaches user and device details to crash reports.
 * Each constructor sets only its own field. initToken uses the Activity from one constructor, and
 * initializeApp uses the Context from the other.
 */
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

    /**
     * Stays empty until a token fetch succeeds; getToken returns the current value without waiting
     * for the fetch.
     */
    String token = "";

    public FirebaseManage(Context context) {
        mContext = context;
    }


    public String getToken() {
        return token;
    }

    public void initToken(){

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // On failure the token keeps its previous value and the push library is not given
                // a new one.
                if (!task.isSuccessful()) {
                    Log.w("TAG", "Fetching FCM registration token failed", task.getException());

                    return;
                }

                token = task.getResult();
                Log.d("TAG", token);
                PushManager.getInstance().onReceiveToken(mActivity,  PushType.GOOGLE_FCM,  token);
            }
        });




    }

    private Context mContext;

    public void initializeApp(){
        com.google.firebase.FirebaseApp.initializeApp(mContext);
    }

    public void setFirebaseCrashData(String UID,String UserData,String google,
                                     String CPU,String startRunTime,String enterRoom,String slidingRoom,String playSvga,String ActivitySize) {
        FirebaseCrashlytics.getInstance().setUserId(UID);

        // setUserId above receives the raw value, while the uid key falls back to a placeholder
        // text for null or empty input.
        if (UID != null && !UID.isEmpty()) {
            FirebaseCrashlytics.getInstance().setCustomKey("uid", UID);
        }else {
            FirebaseCrashlytics.getInstance().setCustomKey("uid", "uid is null");
        }
        FirebaseCrashlytics.getInstance().setCustomKey("userData", UserData);
        FirebaseCrashlytics.getInstance().setCustomKey("isGoogle", google);
        FirebaseCrashlytics.getInstance().setCustomKey("PhoneName", Build.BRAND);
        FirebaseCrashlytics.getInstance().setCustomKey("Phone", Build.MODEL);
        FirebaseCrashlytics.getInstance().setCustomKey("CPU",CPU);
        // startRunTime must be a decimal millisecond count or parseLong throws; a start of 2000
        // with a current time of 5000 stores 3000.
        FirebaseCrashlytics.getInstance().setCustomKey("RunTime",System.currentTimeMillis() - Long.parseLong(startRunTime));
        FirebaseCrashlytics.getInstance().setCustomKey("enterRoom",enterRoom);
        FirebaseCrashlytics.getInstance().setCustomKey("slidingRoom",slidingRoom);
        FirebaseCrashlytics.getInstance().setCustomKey("playSvga",playSvga);
        FirebaseCrashlytics.getInstance().setCustomKey("ActivitySize",ActivitySize);




    }
}
