/*
 * Receives a CheckLiveModel through one of three forward methods, or an error message through
 * onError.
 */
package com.pelbelia.common.http.base;

import com.pelbelia.common.bean.CheckLiveModel;

/**
 * 检查直播间状态后的跳转回调
 */

public interface CheckLiveCallBack {
    void forwardPayRoom(CheckLiveModel bean);

    void forwardNormalRoom(CheckLiveModel bean);

    void forwardPwdRoom(CheckLiveModel bean);

    void onError(String msg);

}
