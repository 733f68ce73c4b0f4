/*
 * Rong operation callback that logs one fixed message on success and another on failure, ignoring
 * the error code.
 */
package com.pelbelia.live.activity;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class SystemMessageActivity$2
extends RongIMClient.OperationCallback {
    SystemMessageActivity$2() {
    }

    @Override
    public void onSuccess() {
        Log.i("Log", "\u6e05\u9664\u672a\u8bfb\u6570\u6210\u529f");
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.i("Log", "\u6e05\u9664\u672a\u8bfb\u6570\u5931\u8d25");
    }
}
