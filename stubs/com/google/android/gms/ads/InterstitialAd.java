// Stand-in for Google Mobile Ads (an ad service): a full-screen ad, filled at once; show() opens it, and it closes right after (posted, as a user closing it would).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded synchronously, unlike the SDK, which loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener == null) return;
        listener.onAdOpened();
        final AdListener shown = listener;
        new Handler(Looper.getMainLooper()).post(shown::onAdClosed);
    }
}
