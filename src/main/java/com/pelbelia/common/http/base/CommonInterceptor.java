/*
 * OkHttp interceptor that copies every entry of the given map onto each outgoing request as a
 * header, then continues the chain.
 */
package com.pelbelia.common.http.base;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为每个请求添加公共请求头
 */

public class CommonInterceptor implements Interceptor{

    private Map headers;

    public CommonInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if(headers != null) {
            // addHeader appends, so a name already on the request is sent twice rather than
            // replaced. A null map leaves the headers unchanged.
            for (String name : (Set<String>) headers.keySet())
                builder.addHeader(name, (String) headers.get(name));
        }

        return chain.proceed(builder.build());
    }
}
