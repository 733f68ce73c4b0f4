/*
 * Strategy that returns the request with uid and token added as the two flags ask.
 */
package com.pelbelia.common.http.base;

import android.content.Context;

import okhttp3.Request;

public interface IRequestParam {
    Request getRequest(boolean is_ptoken, boolean is_token, Request request, Context mContext);
}
