/*
 * For POST requests with a form body, rebuilds the body with the original fields plus uid and
 * token when a user is logged in. Any other body type is returned untouched.
 */
package com.pelbelia.common.http.base;

import android.content.Context;
import android.text.TextUtils;

import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.RouteUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequestParams implements IRequestParam{

    @Override
    public Request getRequest(boolean is_ptoken, boolean is_token, Request request, Context mContext) {

            if (request.body() instanceof FormBody) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                //把原来的参数添加到新的构造器，（因为没找到直接添加，所以就new新的）
                for (int i = 0; i < formBody.size(); i++) {
                    bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }

                // When logged out or the token is empty, formBody still points at the original
                // body, so the request is rebuilt with its fields unchanged. For example, a=1
                // becomes a=1&uid=42&token=abc only when logged in with both flags true.
                if (IMLoginManager.isLogin(mContext)){

                    IMLoginModel userBean = IMLoginManager.get(mContext).getUserInfo();
                    if(TextUtils.isEmpty(userBean.getToken())){
                        RouteUtil.forwardEntry();
                    }else {
                        if (is_ptoken)
                            bodyBuilder.addEncoded("uid", String.valueOf(userBean.getId()));
                        if (is_token)
                            bodyBuilder.addEncoded("token", userBean.getToken());


                        formBody = bodyBuilder.build();
                    }

                }
                request = request.newBuilder().post(formBody).build();


            } else {
                return request;
            }

        return request;
    }
}
