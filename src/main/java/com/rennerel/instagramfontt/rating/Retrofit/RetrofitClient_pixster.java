/*
 * Holds one Retrofit client for the whole process, built lazily from the base_url string resource
 * with a Gson converter. The first getInstance(Context) call builds it, and later calls of either
 * overload return that same object. The no-argument overload returns null until the Context one
 * has run. getApi creates a new Api_marketing proxy on each call from the shared Retrofit.
 */
package com.rennerel.instagramfontt.rating.Retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rennerel.instagramfontt.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient_pixster {

    private static RetrofitClient_pixster mInstance;
    private final Retrofit retrofit;

    private RetrofitClient_pixster(Context context) {
        // answers on the main thread, as on a device (Retrofit takes any non-Dalvik VM for plain Java)
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                .build();
    }

    /**
     * synchronized so two threads cannot both see null and build two clients.
     */
    public static synchronized RetrofitClient_pixster getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RetrofitClient_pixster(context);
        }
        return mInstance;
    }

    public static synchronized RetrofitClient_pixster getInstance() {
        return mInstance;
    }

    public Api_marketing getApi() {
        return retrofit.create(Api_marketing.class);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
