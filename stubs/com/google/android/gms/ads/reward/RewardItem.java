// Stand-in for Google Mobile Ads (an ad service): the reward a rewarded ad grants.
package com.google.android.gms.ads.reward;

/**
 * Empty here; the SDK's RewardItem has getType and getAmount.
 */
public interface RewardItem {
}
