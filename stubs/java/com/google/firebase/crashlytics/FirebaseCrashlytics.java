// Stand-in for Firebase (com.google.firebase), which needs a google-services project and its servers: only the members this app calls.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Logs the keys locally; nothing is sent.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setUserId(String id) {
        Log.d("FirebaseCrashlytics", "userId=" + id);
    }

    public void setCustomKey(String key, String value) {
        Log.d("FirebaseCrashlytics", key + "=" + value);
    }

    public void setCustomKey(String key, long value) {
        Log.d("FirebaseCrashlytics", key + "=" + value);
    }
}
