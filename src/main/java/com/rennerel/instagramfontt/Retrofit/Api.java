/*
 * Retrofit service declaring one GET call whose JSON body is mapped to Response.
 */
package com.rennerel.instagramfontt.Retrofit;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Api {

    @GET("settings/fontforInsta_Android.php")
    Call<Response> get_rating_response();


}
