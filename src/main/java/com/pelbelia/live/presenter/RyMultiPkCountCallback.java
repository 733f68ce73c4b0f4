/*
 * Reads the daily multi-PK allowance from the live.getdrnum reply and answers the pending invite
 * from pkUserId over IMRTCManager. Whether the answer is agree or refuse, RyMultiPkAnswerCallback handles the RTC
 * result.
 */
package com.pelbelia.live.presenter;

import android.util.Log;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.manager.IMRTCManager;
import com.pelbelia.common.utils.ToastUtil;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;

class RyMultiPkCountCallback extends HttpCallback {

    final RyMultiPkAcceptCallback acceptCallback;

    @Override
    public void onSuccess(int code, String msg, String info[]) {
        Log.i(LiveRyLinkMicPkPresenter.getMultiPkTitle(acceptCallback.presenter), (new StringBuilder("code = ")).append(code).append(", msg = ").append(msg).append(", info = ").append(Arrays.deepToString(info)).toString());
        if (info.length > 0) {
            // The answer is agree only if pk_num_day read from info[0] is above zero. At 0 a toast
            // says the count is used up, and a refusal is still sent to the inviter.
            boolean agree = JSON.parseObject(info[0]).getIntValue("pk_num_day") > 0;
            if (!agree){
                ToastUtil.show("多人PK次数已用完");
            }else {
                agree = true;
            }
            IMRTCManager.getInstance().responseJoinOtherRoom(AbsLinkMicPkPresenter.pkUserId, agree, "LiveDRPK", new RyMultiPkAnswerCallback(this, agree));

        } else {
            // With empty info only the server's msg is shown, and the invite gets no answer at
            // all.
            ToastUtil.show(msg);
        }
    }

    RyMultiPkCountCallback(RyMultiPkAcceptCallback acceptCallback) {
        this.acceptCallback = acceptCallback;
    }
}
