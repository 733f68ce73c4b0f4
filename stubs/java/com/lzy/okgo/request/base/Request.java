// Stand-in for OkGo (com.lzy.okgo), not served by Maven Central: only the members this app calls. Requests go to OkHttp 3.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/** A request with its url, tag and parameters; execute() sends it through OkHttp. */
public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, File> files = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A later value for the same key replaces the earlier one. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        // isReplace is ignored here, so a key keeps only its last value, whereas OkGo with
        // isReplace false keeps every value given for that key.
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** A file makes the body multipart. */
    @SuppressWarnings("unchecked")
    public R params(String key, File file, boolean... isReplace) {
        files.put(key, file);
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        MAIN.post(() -> callback.onStart(this));
        OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(callback, new Response<>(null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    finish(callback, new Response<>(callback.convertResponse(response), null), true);
                } catch (Throwable e) {
                    finish(callback, new Response<>(null, e), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void finish(Callback<T> callback, Response<T> response, boolean success) {
        MAIN.post(() -> {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
