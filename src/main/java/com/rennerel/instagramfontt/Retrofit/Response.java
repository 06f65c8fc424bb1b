/*
 * Gson-mapped response body holding one string, read from the JSON key showRating; it stays null
 * when that key is absent.
 */
package com.rennerel.instagramfontt.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("showRating")
    @Expose
    private String showRating;

    public String getShowRating() {
        return showRating;
    }

    public void setShowRating(String showRating) {
        this.showRating = showRating;
    }
}
