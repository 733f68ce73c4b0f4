/*
 * The HTTP client the beauty features download with, made once by init; debug logs each request.
 */
package com.pelbelia.faceunity.utils.net;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    /**
     * Created when the class loads, but the client stays null until init runs, so getClient
     * returns null before that.
     */
    private static final OkHttpUtils instance = new OkHttpUtils();
    private OkHttpClient client;

    public static OkHttpUtils getInstance() {
        return instance;
    }

    /**
     * Each call builds a new client and replaces the previous one; connecting may take up to 15
     * seconds and each read up to 30.
     */
    public void init(Context context, boolean debug) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        if (debug) {
            // Added only in debug mode: logs each request's URL at debug level, then passes the
            // request on unchanged.
            builder.addInterceptor(chain -> {
                Log.d("OkHttpUtils", chain.request().url().toString());
                return chain.proceed(chain.request());
            });
        }
        client = builder.build();
    }

    public OkHttpClient getClient() {
        return client;
    }
}
