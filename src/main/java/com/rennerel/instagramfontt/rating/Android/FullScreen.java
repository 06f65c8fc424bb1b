/*
 * Gson model of one full-screen promotion, filled from the JSON keys named on its fields.
 * FullScreenAdd passes both colour strings through utils_marketing.color before Color.parseColor
 * and labels its button from language entry 0.
 */
package com.rennerel.instagramfontt.rating.Android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FullScreen {

    @SerializedName("mediaUrl")
    @Expose
    private String mediaUrl;

    @SerializedName("appLink")
    @Expose
    private String appLink;

    @SerializedName("buttonColor")
    @Expose
    private String buttonColor;

    @SerializedName("buttonTextColor")
    @Expose
    private String buttonTextColor;

    @SerializedName("language")
    @Expose
    private List<Language> language;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public List<Language> getLanguage() {
        return language;
    }
}
