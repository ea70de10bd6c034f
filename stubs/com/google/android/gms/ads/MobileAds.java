// Stand-in for Google Mobile Ads rewarded video (an ad service): the members this game calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(final Context pContext) {
        return new RewardedVideoAd();
    }
}
