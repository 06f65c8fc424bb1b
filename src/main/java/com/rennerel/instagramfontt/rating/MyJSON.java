/*
 * Fetches marketing data over Retrofit, caches it as Marketing.json in the app files directory and
 * hands a parsed Marketing_new to a jsonres callback. The flow runs get_data, then saveData, then
 * json_data, which reads the file through loadJSONFromcachedir and parses it with Gson. json_data
 * can also be called alone to read the last cached copy. MoreApp and fullscreenAdd only show
 * dialogs built from data the caller already has.
 */
package com.rennerel.instagramfontt.rating;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rennerel.instagramfontt.rating.Android.Marketing_new;
import com.rennerel.instagramfontt.rating.Dialoug.FullScreenAdd;
import com.rennerel.instagramfontt.rating.Dialoug.Moreapp;
import com.rennerel.instagramfontt.rating.Interfaces.jsonres;
import com.rennerel.instagramfontt.rating.Retrofit.RetrofitClient_pixster;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyJSON {

    /**
     * Shared by saveData and loadJSONFromcachedir, so both always point at the same file in
     * getFilesDir.
     */
    static String fileName = "Marketing.json";

    static public void MoreApp(Context context, Marketing_new marketing_new) {
        Moreapp dialog = new Moreapp(context, marketing_new);
        dialog.show();
    }

    static public void fullscreenAdd(Context context, Marketing_new marketing_new) {
        FullScreenAdd fullScreenAdd = new FullScreenAdd(context, marketing_new);
        fullScreenAdd.show();
    }

    static public void get_data(Context context, jsonres jsonres) {
        RetrofitClient_pixster.getInstance().getApi().Marketing_call().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        if (response.body() != null) {
                            JSONObject jsonObject;
                            JsonObject jsonResponse = response.body();
                            Gson gson = new Gson();
                            // The body is serialized to a string and passed through org.json
                            // before saving, so the file holds JSONObject.toString output.
                            String json = gson.toJson(jsonResponse);
                            jsonObject = new JSONObject(json);
                            String res = jsonObject.toString();
                            MyJSON.saveData(context, res, jsonres);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network failures are dropped, and the jsonres callback is not invoked in that case.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    static public Marketing_new json_data(Context context) {
        String jsondata = loadJSONFromcachedir(context);
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing or unreadable file yields a null
        // Marketing_new.
        Marketing_new marketing_new = gson.fromJson(jsondata, Marketing_new.class);
        return marketing_new;
    }

    public static String loadJSONFromcachedir(Context context) {
        String json = null;
        File file = new File(context.getFilesDir().getPath(), fileName);
        try {
            FileInputStream fis = new FileInputStream(file);
            // available() is used as the file size, and a single read is expected to fill the
            // buffer.
            int size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            fis.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;
    }

    public static void saveData(Context context, String res, jsonres jsonres) {
        try {
            // FileWriter without append overwrites the previous cache completely.
            FileWriter file = new FileWriter(context.getFilesDir().getPath() + "/" + fileName);
            file.write(res);
            file.flush();
            file.close();
            loadJSONFromcachedir(context);
        } catch (IOException e) {
        }
        // Runs even if writing failed, so the callback then gets the older cached data, or null if
        // nothing was ever saved.
        jsonres.get_data(json_data(context));
    }
}
