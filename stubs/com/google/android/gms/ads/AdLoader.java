// Stand-in for Google Mobile Ads (an ad service): loads native ads, each request filled at once with a blank ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private int remaining;

    /**
     * Delivers every ad synchronously inside this call, so isLoading is false on return; the real
     * SDK loads in the background and calls back later.
     */
    public void loadAds(AdRequest request, int count) {
        remaining = count;
        while (remaining > 0) {
            remaining--;
            if (nativeListener != null) nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
        }
    }

    public boolean isLoading() {
        return remaining > 0;
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
