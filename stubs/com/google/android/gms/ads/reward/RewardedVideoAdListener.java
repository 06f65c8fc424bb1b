// Stand-in for Google Mobile Ads (an ad service): rewarded ad events.
package com.google.android.gms.ads.reward;

/**
 * The SDK's listener also has opened, started and failed-to-load callbacks.
 */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdClosed();
}
