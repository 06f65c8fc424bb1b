/*
 * Gson model of the payload's "data" object, the part both marketing dialogs read from. The
 * counters are boxed Integers, so a key missing from the JSON leaves null rather than 0. The
 * fullScreen list feeds FullScreenAdd, which uses entry 0, and the banner list feeds Moreapp,
 * which shows every entry.
 */
package com.rennerel.instagramfontt.rating.Android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("showMarketing")
    @Expose
    private Integer showMarketing;

    @SerializedName("fullScreenShow")
    @Expose
    private Integer fullScreenShow;

    @SerializedName("bannerShow")
    @Expose
    private Integer bannerShow;

    @SerializedName("openTime")
    @Expose
    private Integer openTime;

    @SerializedName("fullScreen")
    @Expose
    private List<FullScreen> fullScreen;

    @SerializedName("banner")
    @Expose
    private List<Banner> banner;

    public Integer getShowMarketing() {
        return showMarketing;
    }

    public Integer getFullScreenShow() {
        return fullScreenShow;
    }

    public Integer getBannerShow() {
        return bannerShow;
    }

    public Integer getOpenTime() {
        return openTime;
    }

    public List<FullScreen> getFullScreen() {
        return fullScreen;
    }

    public List<Banner> getBanner() {
        return banner;
    }
}
