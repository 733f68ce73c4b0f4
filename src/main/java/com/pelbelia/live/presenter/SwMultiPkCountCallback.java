/*
 * Checks the daily multi-PK allowance returned by live.getdrnum. When some remain, it asks to join
 * the multi-PK room keyed by the user's id and passes the response to
 * SwMultiPkJoinRoomCallback.
 */
package com.pelbelia.live.presenter;

import android.util.Log;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.ToastUtil;

import com.alibaba.fastjson.JSON;

import com.lzy.okgo.request.GetRequest;

import java.util.Arrays;

class SwMultiPkCountCallback extends HttpCallback {
    final SwMultiPkAcceptCallback acceptCallback;

    SwMultiPkCountCallback(SwMultiPkAcceptCallback callback) {
        this.acceptCallback = callback;
    }

    public void onSuccess(int code, String msg, String[] info) {
        Log.i(LiveSwLinkMicPkPresenter.getMultiPkTitle(this.acceptCallback.presenter), "code = " + code + ", msg = " + msg + ", info = " + Arrays.deepToString(info));
        // Example: a pk_num_day of 0 or less shows the used-up toast and stops, while 1 or more
        // sends the join request. With an empty info array, the server's message is shown instead.
        if (info.length > 0) {
            // join the room only while multi-PKs are left for today
            if (JSON.parseObject(info[0]).getIntValue("pk_num_day") <= 0) {
                ToastUtil.show("多人PK次数已用完");
            } else {
                ((GetRequest)((GetRequest)HttpClient.getInstance().get("live.joinDRPKroom", "live.joinDRPKroom").params("uid", CommonAppConfig.getInstance().getUid())).params("roomid", this.acceptCallback.user.getId())).execute(new SwMultiPkJoinRoomCallback(this));
            }

        } else {
            ToastUtil.show(msg);
        }
    }
}
