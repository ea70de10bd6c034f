// Stand-in for Google Mobile Ads rewarded video (an ad service): the members this game calls.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewarded(RewardItem pReward);

    void onRewardedVideoAdClosed();
}
