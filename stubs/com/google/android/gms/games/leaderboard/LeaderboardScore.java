// Stand-in for Google Play Games services (not served; sign-in and a game's server): the members this game calls.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
    private final long mRank;
    private final String mScoreHolderDisplayName;
    private final long mRawScore;

    public LeaderboardScore(final long pRank, final String pScoreHolderDisplayName, final long pRawScore) {
        this.mRank = pRank;
        this.mScoreHolderDisplayName = pScoreHolderDisplayName;
        this.mRawScore = pRawScore;
    }

    public long getRank() {
        return this.mRank;
    }

    public String getScoreHolderDisplayName() {
        return this.mScoreHolderDisplayName;
    }

    public String getDisplayScore() {
        return String.valueOf(this.mRawScore);
    }
}
