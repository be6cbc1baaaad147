/*
 * Builds one Retrofit instance and creates the Request service from it on first use. init() must
 * run before getRequest(), because getRequest() reads the static retrofit field. init() also
 * clears the cached service, so the next getRequest() builds it again from the new Retrofit.
 */
package com.brivolix.yizhan.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit service of the app. The base URL is Request.HOST unless the system
 * property "yizhan.host" names another one.
 */
public class NetWorkManager {

    private static NetWorkManager mInstance;
    private static Retrofit retrofit;
    /**
     * volatile so the double-checked creation in getRequest hands a fully built proxy to other
     * threads.
     */
    private static volatile Request request = null;

    public static NetWorkManager getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkManager();
                }
            }
        }
        return mInstance;
    }

    public void init() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("yizhan.host", Request.HOST))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Reset so that calling init() again never leaves a service tied to the previous client.
        request = null;
    }

    public static Request getRequest() {
        if (request == null) {
            // Locks on Request.class rather than NetWorkManager.class, so this block never waits
            // on getInstance.
            synchronized (Request.class) {
                if (request == null) {
                    request = retrofit.create(Request.class);
                }
            }
        }
        return request;
    }
}
