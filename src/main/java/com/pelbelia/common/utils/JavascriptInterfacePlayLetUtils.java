/*
 * Bridge object for an H5 page in a WebView, whose script calls its @JavascriptInterface methods.
 * postEvent only logs its two arguments. postWeakBalance turns its JSON into a CoolConfig and
 * publishes it on Bus.get() as a JavascriptInterfaceEvent tagged "postWeakBalance", so a screen
 * can act on it.
 */
package com.pelbelia.common.utils;

import com.google.gson.Gson;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelbelia.common.bean.CoolConfig;
import com.pelbelia.common.event.JavascriptInterfaceEvent;

public class JavascriptInterfacePlayLetUtils {
    private static JavascriptInterfacePlayLetUtils instance;
    private WebView webView;
    private Activity activity;

    public static JavascriptInterfacePlayLetUtils getInstance() {
        synchronized (JavascriptInterfacePlayLetUtils.class) {
            // Each call builds a new object and overwrites the static field, so the returned
            // instance has no context until setmContext runs on it.
            instance = new JavascriptInterfacePlayLetUtils();
            return instance;
        }
    }

    @JavascriptInterface
    public void postEvent(String name, String data) {
        Log.e("TAG", "postEvent  name==" + name);
        Log.e("TAG", "postEvent  data==" + data);
    }


    @JavascriptInterface
    public void postWeakBalance(String data) {
        CoolConfig coolConfig = new Gson().fromJson(data, CoolConfig.class);
        Log.e("TAG", "postWeakBalance  data==" + data);
        Bus.get().post(new JavascriptInterfaceEvent().setCoolConfig(coolConfig).setMethod("postWeakBalance"));
    }


    /**
     * 初始化调用者环境
     */
    public JavascriptInterfacePlayLetUtils setmContext(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        return this;
    }
}
