// Stand-in for Google Play Games services (not served; sign-in and a game's server): the members this game calls.
package com.google.android.gms.games.leaderboard;

public class LeaderboardVariant {
    public static final int TIME_SPAN_ALL_TIME = 2;
    public static final int COLLECTION_PUBLIC = 0;

    private final long mPlayerRank;

    public LeaderboardVariant(final long pPlayerRank) {
        this.mPlayerRank = pPlayerRank;
    }

    /** The signed-in player's rank, or -1 while the player has no score. */
    public long getPlayerRank() {
        return this.mPlayerRank;
    }
}
