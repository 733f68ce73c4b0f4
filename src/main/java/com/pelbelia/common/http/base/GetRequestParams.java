/*
 * For GET requests, adds login fields to the query string when a user is logged in; otherwise it
 * returns the request unchanged.
 */
package com.pelbelia.common.http.base;

import android.content.Context;
import android.text.TextUtils;

import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.RouteUtil;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequestParams implements IRequestParam {


    @Override
    public Request getRequest(boolean is_ptoken, boolean is_token, Request request, Context context) {

        // 已登录时把 uid 和 token 追加到查询参数
        if (IMLoginManager.isLogin(context)){
            IMLoginModel userBean = IMLoginManager.get(context).getUserInfo();
            HttpUrl.Builder httpBuilder = request.url().newBuilder();
            // An empty token calls RouteUtil.forwardEntry, and the request goes on with its URL
            // unchanged. Otherwise uid and token are appended as flagged: /path?a=1 becomes
            // /path?a=1&uid=42&token=abc.
            if(TextUtils.isEmpty(userBean.getToken())){
                RouteUtil.forwardEntry();
            }else {
                if (is_ptoken)
                    httpBuilder.addQueryParameter("uid", String.valueOf(userBean.getId()));
                if (is_token)
                    httpBuilder.addQueryParameter("token", userBean.getToken());
            }

            return  request.newBuilder().url(httpBuilder.build()).build();

        }

        return request;
    }
}
