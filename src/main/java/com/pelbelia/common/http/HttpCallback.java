/*
 * Base for OkGo string callbacks. It reads the body as text, shows an optional loading dialog
 * while the request runs, and unwraps the server's data object to hand code, msg and info to
 * onSuccess. Replies without a data object, and network failures, go to onError instead. A data
 * code of 700 opens the login-invalid screen and calls neither method.
 */
package com.pelbelia.common.http;

import android.app.Dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.pelbelia.common.R;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;

/**
 * Callback of HttpClient requests. The server answers {ret, msg, data: {code, msg, info}}; info
 * reaches onSuccess as one JSON text per element.
 */
public abstract class HttpCallback extends AbsCallback<String> {

    /**
     * Set in onStart only when a subclass asks for a dialog; dismissed when the request succeeds
     * or fails.
     */
    private Dialog mLoadingDialog;

    public abstract void onSuccess(int code, String msg, String[] info);

    public void onError() {
    }

    @Override
    public void onFinish() {
    }

    /**
     * A subclass must both return true here and return a dialog from createLoadingDialog for one
     * to be shown; either alone shows nothing.
     */
    public boolean showLoadingDialog() {
        return false;
    }

    public Dialog createLoadingDialog() {
        return null;
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body() == null ? null : response.body().string();
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if (showLoadingDialog()) {
            mLoadingDialog = createLoadingDialog();
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            }
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        dismissLoadingDialog();
        // A null or empty body parses to null and ends in onError.
        JSONObject body = JSON.parseObject(response.body());
        JSONObject data = body == null ? null : body.getJSONObject("data");
        if (data == null) {
            onError();
            return;
        }
        if (data.getIntValue("code") == 700) {
            // the token is no longer valid (signed in elsewhere): the notice signs out
            ARouter.getInstance().build("/main/LoginInvalidActivity").withString("tip", data.getString("msg")).navigation();
            // Neither onSuccess nor onError runs for code 700, so the caller gets no reply at all.
            return;
        }
        // For example, info [{"id":1},"x"] arrives as ["{\"id\":1}", "x"], and a single object
        // arrives as a one-element array.
        onSuccess(data.getIntValue("code"), data.getString("msg"), toInfo(data.get("info")));
    }

    @Override
    public void onError(Response<String> response) {
        dismissLoadingDialog();
        Throwable e = response.getException();
        // OkHttp reports a cancelled call with the message "Canceled"; such calls skip the toast
        // but still reach onError.
        if (e == null || !"Canceled".equals(e.getMessage())) {
            ToastUtil.show(WordUtil.getNewString(R.string.net_error));
        }
        onError();
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Null gives an empty array, a JSON array gives one string per element with non-string values
     * re-serialised, and any other value gives a one-element array.
     */
    private static String[] toInfo(Object info) {
        if (info == null) {
            return new String[0];
        }
        if (info instanceof JSONArray) {
            JSONArray array = (JSONArray) info;
            String[] result = new String[array.size()];
            for (int i = 0; i < result.length; i++) {
                Object o = array.get(i);
                result[i] = o == null || o instanceof String ? (String) o : JSON.toJSONString(o);
            }
            return result;
        }
        return new String[]{info instanceof String ? (String) info : JSON.toJSONString(info)};
    }
}
