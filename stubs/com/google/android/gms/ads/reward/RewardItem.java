// Stand-in for Google Mobile Ads rewarded video (an ad service): the members this game calls.
package com.google.android.gms.ads.reward;

public class RewardItem {
    private final String mType;
    private final int mAmount;

    public RewardItem(final String pType, final int pAmount) {
        this.mType = pType;
        this.mAmount = pAmount;
    }

    public String getType() {
        return this.mType;
    }

    public int getAmount() {
        return this.mAmount;
    }
}
