// Stand-in for OkGo (com.lzy.okgo), not served by Maven Central: only the members this app calls. Requests go to OkHttp 3.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/** Told on the main thread: onStart, then onSuccess or onError, then onFinish. */
public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    /** Runs on OkHttp's thread and turns the HTTP response into the body. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
