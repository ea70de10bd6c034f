// Stand-in for Google Play Games services (not served; sign-in and a game's server): the members this game calls.
package com.google.android.gms.games.leaderboard;

import java.util.List;

public class LeaderboardScoreBuffer {
    private final List<LeaderboardScore> mScores;

    public LeaderboardScoreBuffer(final List<LeaderboardScore> pScores) {
        this.mScores = pScores;
    }

    public int getCount() {
        return this.mScores.size();
    }

    public LeaderboardScore get(final int pIndex) {
        return this.mScores.get(pIndex);
    }
}
