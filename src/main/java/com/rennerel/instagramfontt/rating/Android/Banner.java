/*
 * Gson model of one banner entry in the marketing JSON; each field is filled from the key named in
 * its @SerializedName. Moreapp shows one row per entry, using the icon, the app link and only the
 * first language entry.
 */
package com.rennerel.instagramfontt.rating.Android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Banner {

    @SerializedName("mediaUrl")
    @Expose
    private String mediaUrl;

    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;

    @SerializedName("appLink")
    @Expose
    private String appLink;

    @SerializedName("language")
    @Expose
    private List<Language__> language;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppLink() {
        return appLink;
    }

    public List<Language__> getLanguage() {
        return language;
    }
}
