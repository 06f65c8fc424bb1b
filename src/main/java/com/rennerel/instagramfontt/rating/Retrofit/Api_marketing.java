/*
 * Retrofit endpoint for the marketing JSON; the path resolves against the client's base URL and
 * the body comes back as an untyped Gson JsonObject.
 */
package com.rennerel.instagramfontt.rating.Retrofit;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Api_marketing {

    @GET("marketing/fontforInsta_Android.json")
    Call<JsonObject> Marketing_call();
}
