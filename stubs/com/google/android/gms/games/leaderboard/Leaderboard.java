// Stand-in for Google Play Games services (not served; sign-in and a game's server): the members this game calls.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

/** One board with one variant, the one that was loaded. */
public class Leaderboard {
    private final ArrayList<LeaderboardVariant> mVariants = new ArrayList<LeaderboardVariant>();

    public Leaderboard(final long pPlayerRank) {
        this.mVariants.add(new LeaderboardVariant(pPlayerRank));
    }

    public ArrayList<LeaderboardVariant> getVariants() {
        return this.mVariants;
    }
}
