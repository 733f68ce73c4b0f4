/*
 * Handles the live.joinDRPKroom response. It stores the room's userlist on the presenter, sets the
 * multi-PK clarity value on SWManager, and removes the current user from that list. It then
 * requests Live.getDRPKroom for room pkUserId, whose response SwMultiPkRoomCallback
 * handles. An empty info array ends the chain here.
 */
package com.pelbelia.live.presenter;

import com.google.gson.Gson;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.live.bean.DrPkbean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.lzy.okgo.request.GetRequest;

import io.agora.beautyapi.faceunity.agora.SWManager;

import java.util.Arrays;

class SwMultiPkJoinRoomCallback extends HttpCallback {
    final SwMultiPkCountCallback countCallback;

    SwMultiPkJoinRoomCallback(SwMultiPkCountCallback callback) {
        this.countCallback = callback;
    }

    public void onSuccess(int code, String msg, String[] info) {
        DebugLog.eSw("多人PKcode = " + code + ", msg = " + msg + ", info = " + Arrays.deepToString(info));
        if (info.length != 0) {
            JSONObject json = JSON.parseObject(info[0]);
            LiveSwLinkMicPkPresenter.setDrPkUsers(this.countCallback.acceptCallback.presenter, JSON.parseArray(json.getString("userlist"), DrPkbean.class));
            SWManager.get().setDrPkNumClarity(3);
            int selfIndex = -1;

            // If the uid appears more than once, selfIndex ends at the last match and only that
            // entry is removed; with no match it stays -1 and the list is unchanged.
            for(int i = 0; i < LiveSwLinkMicPkPresenter.getDrPkUsers(this.countCallback.acceptCallback.presenter).size(); ++i) {
                if (CommonAppConfig.getInstance().getUid().equals(String.valueOf(((DrPkbean)LiveSwLinkMicPkPresenter.getDrPkUsers(this.countCallback.acceptCallback.presenter).get(i)).getId()))) {
                    selfIndex = i;
                }
            }

            // Removing by index after the scan keeps the loop from shifting indices while it
            // iterates.
            if (selfIndex != -1) {
                LiveSwLinkMicPkPresenter.getDrPkUsers(this.countCallback.acceptCallback.presenter).remove(selfIndex);
                DebugLog.eSw("将自己从多人pk列表里剔除" + (new Gson()).toJson(LiveSwLinkMicPkPresenter.getDrPkUsers(this.countCallback.acceptCallback.presenter)));
            }

            ((GetRequest)((GetRequest)HttpClient.getInstance().get("Live.getDRPKroom", "Live.getDRPKroom").params("uid", CommonAppConfig.getInstance().getUid())).params("roomid", AbsLinkMicPkPresenter.pkUserId)).execute(new SwMultiPkRoomCallback(this));
        }
    }
}
