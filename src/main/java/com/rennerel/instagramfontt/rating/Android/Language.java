/*
 * Gson model of a full-screen entry's per-language text; FullScreenAdd reads its button title.
 */
package com.rennerel.instagramfontt.rating.Android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language {

    @SerializedName("buttontitle")
    @Expose
    private String buttontitle;

    public String getButtontitle() {
        return buttontitle;
    }
}
