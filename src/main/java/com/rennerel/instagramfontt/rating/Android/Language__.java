/*
 * Gson model of a banner entry's per-language text; Moreapp puts the title and description of list
 * entry 0 into each row.
 */
package com.rennerel.instagramfontt.rating.Android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language__ {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
