// Stand-in for the ARouter runtime (com.alibaba:arouter-api), whose route tables come from its annotation processor: only the members this app calls.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class Postcard {

    private final Context context;
    private final String path;
    private final String className;
    private final Bundle extras = new Bundle();

    public Postcard(Context context, String path, String className) {
        this.context = context;
        this.path = path;
        this.className = className;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    /**
     * Starts the activity of the path from the application context, on the main thread.
     */
    public Object navigation() {
        if (className == null) {
            Log.w("ARouter", "There is no route match the path [" + path + "]");
            return null;
        }
        Intent intent = new Intent().setClassName(context, className).putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            context.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
        }
        return null;
    }
}
