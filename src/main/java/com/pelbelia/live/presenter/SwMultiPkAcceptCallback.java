/*
 * Starts the multi-PK chain from an earlier HTTP response: only code 0 leads to fetching
 * live.getdrnum. It keeps the presenter and the target user for the nested callbacks, which reach
 * them through acceptCallback.
 */
package com.pelbelia.live.presenter;

import android.util.Log;

import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

import java.util.Arrays;

class SwMultiPkAcceptCallback extends HttpCallback {
    final UserBean user;
    final LiveSwLinkMicPkPresenter presenter;
    SwMultiPkAcceptCallback(LiveSwLinkMicPkPresenter presenter, UserBean user) {

        this.presenter = presenter;
        this.user = user;
    }

    public void onSuccess(int code, String msg, String[] info) {
        // Any nonzero code ends the chain silently.
        if (code == 0) {
            Log.i("多人PK", "1code = " + code + ", msgs = " + msg + ", info = " + Arrays.deepToString(info) + " mApplyUid = " + AbsLinkMicPkPresenter.pkUserId);
            HttpClient.getInstance().get("live.getdrnum", "live.getdrnum").execute(new SwMultiPkCountCallback(this));
        }

    }
}
