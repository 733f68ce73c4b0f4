/*
 * Picks the login-field strategy by HTTP method, PostRequestParams for POST and GetRequestParams
 * for GET, and runs it on the stored request and context.
 */
package com.pelbelia.common.http.base;

import android.content.Context;

import okhttp3.Request;

public class ParamsContext {
    private Context context;
    private IRequestParam requestParams;
    private Request request;
    public ParamsContext(Request request, Context context) {
        this.context = context;
        this.request = request;
    }


    public Request getInRequest(boolean is_ptoken,boolean is_token){
        // Only "POST" and "GET" set requestParams, and a new strategy object is created on every
        // call.
        switch (request.method()){
            case "POST":
                 requestParams = new PostRequestParams();
                break;
            case "GET":
                 requestParams = new GetRequestParams();
                break;
            default:
                return request;
        }
      return   requestParams.getRequest(is_ptoken,is_token,request,context);
    }

}
