/*
 * Routes error logging through a static debug switch. When it is on, messages go straight to
 * logcat. When it is off, logcat gets only a random UUID, and the timestamped message is passed to
 * LogUtils.addSafeLog tagged with that UUID so the two can be matched.
 */
package com.pelbelia.common.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class DebugLog {
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Defaults to false, so the safe-log path applies until setDeBug(true) is called.
     */
    public   static boolean  debug;

    public static void e(String msg) {
        e("log--->", msg);
    }

    public static void eSw(String msg){
        if(debug){
            Log.e("log--->"+"TAG_SW", msg);
        }
    }

    public static void setDeBug(boolean isDeBug){
        debug = isDeBug;
    }

    public static void e(String tag, String msg) {
        if(debug){
            Log.e(tag, msg);
        }else{
            // 非调试模式下只向logcat输出随机id，正文写入安全日志
            String path = UUID.randomUUID().toString();
            Log.e(tag, path);
            String time;
            synchronized (dateFormat) {
                time = dateFormat.format(new Date());
            }
            LogUtils.addSafeLog(time + " [" + path + "|" + tag + "] " + msg);
        }

    }

    public static void e(Exception e) {
        Log.e("Exception", e.getMessage(), e);

    }
}
