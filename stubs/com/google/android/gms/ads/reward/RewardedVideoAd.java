// Stand-in for Google Mobile Ads rewarded video (an ad service): the members this game calls.
// An ad loads at once, on the main looper; showing it is watching it to the end.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener mListener;
    private boolean mLoaded;

    public void setRewardedVideoAdListener(final RewardedVideoAdListener pListener) {
        this.mListener = pListener;
    }

    public void loadAd(final String pAdUnitId, final AdRequest pAdRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                mListener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return this.mLoaded;
    }

    /** A loaded ad rewards 500 coins, closes and is used up; otherwise nothing happens. */
    public void show() {
        if (this.mLoaded) {
            this.mLoaded = false;
            this.mListener.onRewarded(new RewardItem("coins", 500));
            this.mListener.onRewardedVideoAdClosed();
        }
    }
}
