/*
 * Builds OkGo requests for the server's service endpoints, tags each so it can be cancelled, and
 * adds uid and token from CommonAppConfig while a user is logged in. The varargs get and post add
 * key/value parameters and send at once with an HttpCallback. The two-argument ones return the
 * request so the caller can add parameters and execute it.
 */
package com.pelbelia.common.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.pelbelia.common.CommonAppConfig;

import java.io.File;

/**
 * Requests to the server's "Module.action" services: {HOST}/api/public/?service=Module.action,
 * with uid and token added when a user is logged in.
 */
public class HttpClient {

    private static final String URL = CommonAppConfig.HOST + "/api/public/?service=";
    private static HttpClient sInstance;

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient();
                }
            }
        }
        return sInstance;
    }

    public GetRequest<String> get(String serviceName, String tag) {
        // The service name is appended to the URL, so "Live.getCoin" gives
        // .../api/public/?service=Live.getCoin.
        GetRequest<String> request = OkGo.<String>get(URL + serviceName).tag(tag);
        CommonAppConfig config = CommonAppConfig.getInstance();
        // Login state is read when the request is built, so a request built before login carries
        // no uid or token.
        if (config.isLogin()) {
            request.params("uid", config.getUid()).params("token", config.getToken());
        }
        return request;
    }

    public PostRequest<String> post(String serviceName, String tag) {
        PostRequest<String> request = OkGo.<String>post(URL + serviceName).tag(tag);
        CommonAppConfig config = CommonAppConfig.getInstance();
        if (config.isLogin()) {
            request.params("uid", config.getUid()).params("token", config.getToken());
        }
        return request;
    }

    /** Sends serviceName with the params given as key, value, key, value... */
    public void get(String serviceName, String tag, HttpCallback callback, Object... params) {
        send(get(serviceName, tag), callback, params);
    }

    public void post(String serviceName, String tag, HttpCallback callback, Object... params) {
        send(post(serviceName, tag), callback, params);
    }

    private static void send(Request<String, ?> request, HttpCallback callback, Object[] params) {
        // Params come in key/value pairs, so the array needs an even length and String keys;
        // "touid", "5", "p", 1 sends touid=5 and p=1.
        for (int i = 0; i < params.length; i += 2) {
            Object value = params[i + 1];
            if (value instanceof File) {
                request.params((String) params[i], (File) value);
            } else {
                // Numbers and other values are sent through toString; a null value is passed on as
                // null.
                request.params((String) params[i], value == null ? null : value.toString());
            }
        }
        request.execute(callback);
    }

    public void cancel(String tag) {
        // Cancels every pending OkGo request carrying this tag, whoever started it.
        OkGo.getInstance().cancelTag(tag);
    }
}
