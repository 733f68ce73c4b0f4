/*
 * Builds Retrofit service interfaces. The shorter createApi and createRxApi overloads fill in
 * missing pieces and call down the chain. A missing converter becomes null, and missing headers
 * become an empty map wrapped in CommonInterceptor. The interceptor form builds a fresh
 * OkHttpClient, and create then does the Retrofit work. createRxApi differs only in always using
 * RxJava2CallAdapterFactory.
 */
package com.pelbelia.common.http.base;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 基础请求接口创建
 */

public class BaseApi {

    /**
     * Null factories are left off the builder, so Retrofit falls back to its built-in converters
     * and call adapters.
     */
    public <T> T create(OkHttpClient client, Converter.Factory factory, CallAdapter.Factory callAdapterFactory, String baseUrl, Class<T> cls){
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl).client(client);
        if (factory!=null)
            builder.addConverterFactory(factory);
        if (callAdapterFactory!=null)
            builder.addCallAdapterFactory(callAdapterFactory);
        return builder.build().create(cls);
    }


    public <T> T createApi(Interceptor interceptor,Converter.Factory factory,CallAdapter.Factory callAdapterFactory,String baseUrl, Class<T> cls){
        // Every call builds a new OkHttpClient, so services created here do not share a client or
        // its connection pool.
        OkHttpClient.Builder client = new OkHttpClient().newBuilder();
        if (interceptor!=null)
            client.addInterceptor(interceptor);
        return create(client.build(),factory,callAdapterFactory,baseUrl,cls);
    }



    public <T> T createRxApi(Interceptor interceptor,Converter.Factory factory,String baseUrl, Class<T> cls){
        OkHttpClient.Builder client = new OkHttpClient().newBuilder();
        if (interceptor!=null)
            client.addInterceptor(interceptor);
        return create(client.build(),factory, RxJava2CallAdapterFactory.create(),baseUrl,cls);
    }


    public <T> T createApi(Map<String,String> headers,Converter.Factory factory,CallAdapter.Factory callAdapterFactory,String baseUrl, Class<T> cls){
        return createApi(new CommonInterceptor(headers), factory, callAdapterFactory, baseUrl, cls);
    }


    public <T> T createRxApi(Map<String,String> headers,Converter.Factory factory,String baseUrl, Class<T> cls){
        return createRxApi(new CommonInterceptor(headers),factory,baseUrl,cls);
    }



    public <T> T createApi(Converter.Factory factory,CallAdapter.Factory callAdapterFactory,String baseUrl, Class<T> cls){
       // Example: createApi(url, Service.class) passes through the overloads with a null call
       // adapter and then a null converter. It then gets an empty header map and a
       // CommonInterceptor that adds no headers, and finally reaches create.
       return createApi(new HashMap<String, String>(),factory,callAdapterFactory,baseUrl,cls);
    }


    public <T> T createRxApi(Converter.Factory factory,String baseUrl, Class<T> cls){

        return createRxApi(new HashMap<String, String>(),factory,baseUrl,cls);
    }


    public <T> T createApi(CallAdapter.Factory callAdapterFactory,String baseUrl, Class<T> cls){
        return createApi(null,callAdapterFactory,baseUrl,cls);
    }


    public <T> T createRxApi(String baseUrl, Class<T> cls){
        return createRxApi(null,baseUrl,cls);
    }


    public <T> T createApi(String baseUrl, Class<T> cls){
        return createApi(null,baseUrl,cls);
    }


}
