/*
 * Shows a short toast from any thread: the text, or a string resource resolved in the app
 * language, is posted to the main looper and shown with the application context. Empty text, or no
 * application context yet, shows nothing.
 */
package com.pelbelia.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelbelia.common.CommonAppContext;

/**
 * Short toasts from any thread.
 */
public class ToastUtil {

    /**
     * Bound to the main looper, so Toast.makeText runs on the UI thread whichever thread called
     * show.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void show(int res) {
        show(WordUtil.getNewString(res));
    }

    public static void show(final String s) {
        if (TextUtils.isEmpty(s) || CommonAppContext.sInstance == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CommonAppContext.sInstance, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shown only in debug mode. */
    public static void showDebug(String s) {
        if (DebugLog.debug) {
            show(s);
        }
    }
}
