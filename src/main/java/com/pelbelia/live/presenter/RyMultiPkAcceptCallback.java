/*
 * First step of accepting a multi-anchor PK request. When the request returns code 0, it logs and
 * asks live.getdrnum for the remaining daily count, and RyMultiPkCountCallback takes the reply. Any other code does
 * nothing.
 */
package com.pelbelia.live.presenter;

import android.util.Log;

import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

import java.util.Arrays;

class RyMultiPkAcceptCallback extends HttpCallback {

    /**
     * The inviting anchor. Nested callbacks reach it through their chain of outer instances to get
     * the room id.
     */
    final UserBean user;

    final LiveRyLinkMicPkPresenter presenter;

    @Override
    public void onSuccess(int code, String msg, String info[]) {
        if (code == 0) {
            Log.i("多人PK", "1code = " + code + ", msgs = " + msg + ", info = " + Arrays.deepToString(info) + " mApplyUid = " + AbsLinkMicPkPresenter.pkUserId);
            HttpClient.getInstance().get("live.getdrnum", "live.getdrnum").execute(new RyMultiPkCountCallback(this));
        }
    }

    RyMultiPkAcceptCallback(LiveRyLinkMicPkPresenter presenter, UserBean userbean) {
        this.presenter = presenter;
        this.user = userbean;
    }
}
