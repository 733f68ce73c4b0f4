/*
 * On a successful login response, reads uid, token and the isreg and isagent flags from info[0],
 * saves the login, sets the flags on activity and calls fetchBaseInfo. The activity field must be
 * assigned before any response arrives.
 */
package com.pelbelia.main.activity;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class LoginCallback extends HttpCallback {

    BindUserActivity activity;

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // An empty info array is treated like an error code: the message is toasted.
        if (code == 0 && info.length > 0) {
            JSONObject obj = JSON.parseObject(info[0]);
            String uid = obj.getString("id");
            String token = obj.getString("token");
            activity.isReg = obj.getIntValue("isreg") == 1;
            activity.isAgent = obj.getIntValue("isagent") == 1;
            CommonAppConfig.getInstance().setLoginInfo(uid, token, true);
            activity.fetchBaseInfo();
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onError() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
