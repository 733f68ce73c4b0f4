/*
 * Hands out one Retrofit QuareFenApi service per combination of two flags. The services are built
 * lazily and cached in a four-slot array on one shared API instance. Each service gets an OkHttp
 * interceptor that rebuilds every outgoing request through ParamsContext, passing on whether to
 * add the uid and the token.
 */
package com.pelbelia.common.http;

import android.content.Context;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.http.base.BaseApi;
import com.pelbelia.common.http.base.ParamsContext;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit service QuareFenApi on {HOST}/api/public/, with uid and token added to each request
 * as the flags say when a user is logged in.
 */
public class API extends BaseApi {

    private static final String BASE_URL = CommonAppConfig.HOST + "/api/public/";
    private static API sInstance;
    /**
     * Slot index is 2 for isPtoken plus 1 for isToken, so each of the four flag pairs has its own
     * service.
     */
    private final QuareFenApi[] mApis = new QuareFenApi[4];

    public static API get() {
        if (sInstance == null) {
            synchronized (API.class) {
                if (sInstance == null) {
                    sInstance = new API();
                }
            }
        }
        return sInstance;
    }

    public QuareFenApi quareFenApi(Context context) {
        // The context argument is not used; this returns the service with both flags set.
        return createQuareFenApi(true, true);
    }

    public QuareFenApi createQuareFenApi(boolean isPtoken) {
        return createQuareFenApi(isPtoken, true);
    }

    /** isPtoken adds uid, isToken adds token. */
    public synchronized QuareFenApi createQuareFenApi(final boolean isPtoken, final boolean isToken) {
        // For example, isPtoken true and isToken false give 2 + 0, slot 2.
        int i = (isPtoken ? 2 : 0) + (isToken ? 1 : 0);
        if (mApis[i] == null) {
            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // A new ParamsContext is made for each request, so the parameters are worked
                    // out when the request is sent, not when the service is built.
                    return chain.proceed(new ParamsContext(chain.request(), CommonAppContext.sInstance)
                            .getInRequest(isPtoken, isToken));
                }
            };
            mApis[i] = createRxApi(interceptor, GsonConverterFactory.create(), BASE_URL, QuareFenApi.class);
        }
        return mApis[i];
    }
}
